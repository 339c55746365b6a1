/*
 * Declares the session service that fetches the IO error DB. It has a switch to enable fetching
 * and reports its DownloadState to listeners.
 */
package com.ixtatia.fusoko.services.ioe;

import com.teradyne.ds.gradex.service.Service;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface IOEDownloadService extends Service {

	public static final ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(IOEDownloadService.class);

	/**
	 * Setting key for the DB file path; the implementation reads the same literal.
	 */
	public static final String GSS_IOE_LOCATION = "system.india.ioerrorcodes.vehicle.xmlFile";

	enum DownloadState {
		NOT_TRIED,
		REQUEST_RUNNING,
		AVAILABLE,
		FAILED
	}

	public void setEnableDownload(boolean enable);

	public void addListener(IOEDownloadStateListener listener);

	public void removeListener(IOEDownloadStateListener listener);

	public DownloadState getDownloadState();
}
