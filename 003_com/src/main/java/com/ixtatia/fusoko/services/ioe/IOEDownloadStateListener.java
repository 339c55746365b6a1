/*
 * Callback that receives each new DownloadState from IOEDownloadService.
 */
package com.ixtatia.fusoko.services.ioe;

public interface IOEDownloadStateListener {

	public void downloadStateChanged(IOEDownloadService.DownloadState state);

}
