// Stand-in for the shell: the session service that provides the I/O error code database.
package com.beltefen.indiaes.service.interfaces.errorcodes;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface IOErrorCodesProviderService
{
	ServiceSelector serviceSelector = new SimpleServiceSelector(IOErrorCodesProviderService.class);

	/** Reads the error code database again. */
	void triggerReload();
}
