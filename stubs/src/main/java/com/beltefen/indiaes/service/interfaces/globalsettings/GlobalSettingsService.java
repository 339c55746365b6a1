// Stand-in for the shell: the global settings service (GSS); values come from the program file's settings.
package com.beltefen.indiaes.service.interfaces.globalsettings;

public interface GlobalSettingsService
{
	/** @return the value, or null when it is not set */
	String getSystemSetting(String key);

	/** @return the current user's value, or null when it is not set */
	String getCurrentUserSettings(String key);

	/** @return the user's language as a locale string such as "de_DE", or null */
	String getUserSettingLanguage();

	/** @return "yes" when the user switched the feedback (log upload) off */
	String getUserSelectedFeedBack();

	boolean getBooleanValue(String key, boolean defaultValue);

	int getIntValue(String key, int defaultValue);

	String getStringValueWithDefault(String key, String defaultValue);
}
