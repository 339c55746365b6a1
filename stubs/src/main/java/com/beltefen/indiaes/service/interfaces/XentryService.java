// Stand-in for the shell: a service that lives in the shell's service registry (IntegrationFrameManager).
package com.beltefen.indiaes.service.interfaces;

import org.xml.sax.Attributes;

public interface XentryService
{
	/** Called once by the registry when the service is registered; the attributes are its configuration. */
	void initialize(Attributes attributes);

	void logout();

	void onExit();

	default String getId()
	{
		return getClass().getName();
	}
}
