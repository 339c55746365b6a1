// Stand-in for the shell: the active wiring-diagram session service, answered from the program file's settings.
package com.ixtatia.activeschematic;

import com.beltefen.indiaes.iframe.impl.Settings;
import com.teradyne.ds.launcher.Program;

import java.util.Map;
import java.util.TreeMap;

/**
 * Available when the setting "activeschematic.available" is true. The components are the settings
 * "activeschematic.component.CODE" (value: the component's name); a filter keeps the codes that
 * start with it. Without any component the answer is the shell's error answer: only the
 * "ErrorComponent".
 */
public class LocalActiveSchematicService implements ActiveSchematicService
{
	public static final String SETTING_AVAILABLE = "activeschematic.available";
	public static final String SETTING_COMPONENT = "activeschematic.component.";
	public static final String ERROR_COMPONENT = "ErrorComponent";

	@Override
	public boolean isActiveSchematicAvailale()
	{
		return Boolean.parseBoolean(Settings.get(SETTING_AVAILABLE));
	}

	@Override
	public Map<String, Component> getComponents(String filter)
	{
		Map<String, Component> out = new TreeMap<>();
		for (Map.Entry<String, String> e : Program.getSettings(SETTING_COMPONENT).entrySet())
		{
			String code = e.getKey();
			String name = e.getValue();
			if (filter == null || code.startsWith(filter))
			{
				out.put(code, () -> name);
			}
		}
		if (out.isEmpty())
		{
			out.put(ERROR_COMPONENT, () -> "No components");
		}
		return out;
	}
}
