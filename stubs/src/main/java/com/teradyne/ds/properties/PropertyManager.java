// Stand-in for the host runtime (properties): named runtime properties. A value put here wins;
// otherwise the program file's <setting> of that name, otherwise the Java system property.
package com.teradyne.ds.properties;

import com.teradyne.ds.launcher.Program;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PropertyManager
{
	private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

	private PropertyManager()
	{
	}

	public static void put(String name, Object value)
	{
		if (value == null)
		{
			VALUES.remove(name);
		}
		else
		{
			VALUES.put(name, value);
		}
	}

	public static Object get(String name)
	{
		Object v = VALUES.get(name);
		if (v != null)
		{
			return v;
		}
		String s = Program.getSetting(name);
		return s != null ? s : System.getProperty(name);
	}

	/** @return the property as text, or null */
	public static String getProperty(String name)
	{
		Object v = get(name);
		return v == null ? null : v.toString();
	}

	public static String getProperty(String name, String def)
	{
		String v = getProperty(name);
		return v != null ? v : def;
	}

	/** @return "true" or "false" (false when unset) */
	public static String getBooleanProperty(String name)
	{
		return Boolean.toString(getBooleanProperty(name, false));
	}

	public static boolean getBooleanProperty(String name, boolean def)
	{
		String v = getProperty(name);
		return v == null ? def : Boolean.parseBoolean(v.trim());
	}
}
