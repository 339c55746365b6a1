package com.ixtatia.fusoko.ping.gui;

/**
 * Receives the progress of one ping run, from pingStarted to pingFinished.
 */
public interface PingProgressListener {

	public void pingStarted();

	/**
	 * Number of parallel channels, shown as threads.
	 */
	public void numberOfChannels(int channels);

	public void ecuGroupStarted(String channelName);

	/**
	 * @param result SetTimeJob Status
	 */
	public void ecuGroupSetTimeJobResult(String channelName, String result);

	/**
	 * @param foundEcu found ECU(s) of this channel, may be null
	 */
	public void ecuGroupFinished(String channelName,
								 String foundEcu);

	public void pingFinished();


}
