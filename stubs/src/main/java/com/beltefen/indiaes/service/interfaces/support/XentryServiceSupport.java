// Stand-in for the shell: base class of shell services, which name themselves by their service id.
package com.beltefen.indiaes.service.interfaces.support;

import com.beltefen.indiaes.service.interfaces.XentryService;

public abstract class XentryServiceSupport implements XentryService
{
	public abstract String getServiceId();

	@Override
	public String getId()
	{
		return getServiceId();
	}
}
