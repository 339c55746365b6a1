// Stand-in for the shell: its service registry, vehicle context, online state and feature switches.
package com.beltefen.indiaes.iframe;

import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.iframe.impl.LocalHttpClientService;
import com.beltefen.indiaes.iframe.impl.LocalLogFileBufferService;
import com.beltefen.indiaes.iframe.impl.LocalLoginService;
import com.beltefen.indiaes.iframe.impl.LocalMonstarService;
import com.beltefen.indiaes.iframe.impl.LocalUserInformationService;
import com.beltefen.indiaes.iframe.impl.LocalXDCService;
import com.beltefen.indiaes.iframe.impl.ProgramSettingsService;
import com.beltefen.indiaes.iframe.impl.Settings;
import com.beltefen.indiaes.iframe.state.Feature;
import com.beltefen.indiaes.iframe.vehiclecontext.VehicleContext;
import com.beltefen.indiaes.service.interfaces.XentryService;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.ixtatia.ascc.xentry.AsccXentry;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.helpers.AttributesImpl;

/**
 * Services are found by name. The shell's own ones are there from the start ("GlobalSettingsService",
 * "UserInformationService", "LoginService", "HttpClientService", "LogFileBufferService",
 * "MonstarService", "XDCService", the backend client "ASCC"); the project's starters add theirs with
 * {@link #registerService(String, Object)}.
 * Online is the setting "network.online". A feature is permitted when the setting "feature.NAME" is true.
 */
public final class IntegrationFrameManager
{
	public static final String SETTING_ONLINE = "network.online";
	public static final String SETTING_FEATURE = "feature.";

	private static final IntegrationFrameManager INSTANCE = new IntegrationFrameManager();

	private final Map<String, Object> services = new HashMap<>();
	private final VehicleContext vehicleContext = new VehicleContext();

	private IntegrationFrameManager()
	{
		registerService(ProgramSettingsService.NAME, new ProgramSettingsService());
		registerService(LocalUserInformationService.NAME, new LocalUserInformationService());
		registerService(LocalLoginService.NAME, new LocalLoginService());
		registerService(LocalHttpClientService.NAME, new LocalHttpClientService());
		registerService(LocalLogFileBufferService.NAME, new LocalLogFileBufferService());
		registerService(LocalMonstarService.NAME, new LocalMonstarService());
		registerService(LocalXDCService.NAME, new LocalXDCService());
		registerService(AsccXentry.NAME, new AsccXentry());
	}

	public static IntegrationFrameManager getInstance()
	{
		return INSTANCE;
	}

	public static GlobalSettingsService getSettingsService() throws ServiceNotFoundException
	{
		return (GlobalSettingsService) getInstance().getService(ProgramSettingsService.NAME);
	}

	/**
	 * Registers a service under its name, replacing one of the same name. A {@link XentryService}
	 * is initialized first, as the shell does when it loads a service.
	 */
	public void registerService(String name, Object service)
	{
		if (service instanceof XentryService)
		{
			((XentryService) service).initialize(new AttributesImpl());
		}
		synchronized (services)
		{
			services.put(name, service);
		}
	}

	public Object getService(String name) throws ServiceNotFoundException
	{
		synchronized (services)
		{
			Object service = services.get(name);
			if (service == null)
			{
				throw new ServiceNotFoundException("Service not found: " + name);
			}
			return service;
		}
	}

	/** @return the service of that name when it is of that type, else null */
	public <T> T getServiceSafe(String name, Class<T> type)
	{
		Object service;
		synchronized (services)
		{
			service = services.get(name);
		}
		return type.isInstance(service) ? type.cast(service) : null;
	}

	public VehicleContext getVehicleContext()
	{
		return vehicleContext;
	}

	public boolean isOnline()
	{
		return Boolean.parseBoolean(Settings.get(SETTING_ONLINE));
	}

	/** The shell's feature state: the setting "feature.NAME" (e.g. feature.START_LOGFILE_UPLOAD=true); unset: not permitted. */
	public boolean isFeaturePermitted(Feature feature)
	{
		return Boolean.parseBoolean(Settings.get(SETTING_FEATURE + feature.name()));
	}
}
