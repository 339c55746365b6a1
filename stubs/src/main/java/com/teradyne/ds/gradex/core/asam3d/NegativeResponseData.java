// Stand-in for the host runtime (Softing (core) asam3d layer): the data of an ECU's negative response (7F SID NRC), carried by the
// exception that reports it.
package com.teradyne.ds.gradex.core.asam3d;

public class NegativeResponseData
{
	private final byte[] response;

	public NegativeResponseData(byte[] response)
	{
		this.response = response.clone();
	}

	/** @return the negative response code (third byte), or null when the response is shorter */
	public Byte getNegativeResponseCode()
	{
		return response.length >= 3 ? response[2] : null;
	}

	/** @return the service the ECU refused (second byte), or null */
	public Byte getServiceId()
	{
		return response.length >= 2 ? response[1] : null;
	}

	public byte[] getResponse()
	{
		return response.clone();
	}
}
