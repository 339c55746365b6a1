// Stand-in for the shell: reads the program file's settings for the shell stand-ins.
package com.beltefen.indiaes.iframe.impl;

import com.teradyne.ds.launcher.Program;

import java.util.ArrayList;
import java.util.List;

public final class Settings
{
	private Settings()
	{
	}

	/** @return the setting, or null when it is not set or empty */
	public static String get(String name)
	{
		String value = Program.getSetting(name);
		return value == null || value.trim().isEmpty() ? null : value.trim();
	}

	/** @return the entries of a comma-separated setting; empty when it is not set */
	public static List<String> list(String name)
	{
		List<String> out = new ArrayList<>();
		String value = get(name);
		if (value != null)
		{
			for (String part : value.split(","))
			{
				if (!part.trim().isEmpty())
				{
					out.add(part.trim());
				}
			}
		}
		return out;
	}
}
