/*
 * Callback that receives a new IOE download state.
 */
package com.ixtatia.fusoko.ioe;

import com.ixtatia.fusoko.services.ioe.IOEDownloadService;

public interface WaitThreadListener {
    void downloadStateChanged(IOEDownloadService.DownloadState state);
}
