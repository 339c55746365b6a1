// Stand-in for the shell: the global settings service; every value is a <setting> of the program file.
package com.beltefen.indiaes.iframe.impl;

import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.teradyne.ds.launcher.Program;

/**
 * System and user settings are the same program settings (keys as the callers use them, e.g.
 * "system.logcollector.date"). The user's language is "user.language", the switched-off feedback
 * "user.selectedFeedback".
 */
public class ProgramSettingsService implements GlobalSettingsService
{
	public static final String NAME = "GlobalSettingsService";
	public static final String SETTING_LANGUAGE = "user.language";
	public static final String SETTING_FEEDBACK = "user.selectedFeedback";

	@Override
	public String getSystemSetting(String key)
	{
		return Program.getSetting(key);
	}

	@Override
	public String getCurrentUserSettings(String key)
	{
		return Program.getSetting(key);
	}

	@Override
	public String getUserSettingLanguage()
	{
		return Program.getSetting(SETTING_LANGUAGE);
	}

	@Override
	public String getUserSelectedFeedBack()
	{
		return Program.getSetting(SETTING_FEEDBACK);
	}

	@Override
	public boolean getBooleanValue(String key, boolean defaultValue)
	{
		String value = Settings.get(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	@Override
	public int getIntValue(String key, int defaultValue)
	{
		String value = Settings.get(key);
		if (value != null)
		{
			try
			{
				return Integer.parseInt(value);
			}
			catch (NumberFormatException e)
			{
				// not a number: the default
			}
		}
		return defaultValue;
	}

	@Override
	public String getStringValueWithDefault(String key, String defaultValue)
	{
		return Program.getSetting(key, defaultValue);
	}
}
