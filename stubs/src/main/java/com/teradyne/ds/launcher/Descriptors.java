// Stand-in for the host runtime's plug-in registry: reads every part's descriptor
// (META-INF/fusoko/parts) from the class path. One entry a line: "KIND CLASS", "extension POINT-ID CLASS"
// or "bundle SYMBOLIC-NAME VERSION"; '#' starts a comment.
package com.teradyne.ds.launcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Descriptors
{
	public static final String RESOURCE = "META-INF/fusoko/parts";

	/** Kinds: classlist, start (shell start), session (session start), diagnosis (diagnosis start), stop. */
	public static final String CLASSLIST = "classlist";
	public static final String START = "start";
	public static final String SESSION = "session";
	public static final String DIAGNOSIS = "diagnosis";
	public static final String STOP = "stop";
	public static final String EXTENSION = "extension";
	/** "bundle SYMBOLIC-NAME VERSION": the OSGi bundle of the part's classes (see PartBundles). */
	public static final String BUNDLE = "bundle";

	private static List<String[]> entries;

	private Descriptors()
	{
	}

	private static synchronized List<String[]> entries()
	{
		if (entries == null)
		{
			List<String[]> list = new ArrayList<>();
			Set<String> seen = new LinkedHashSet<>();
			try
			{
				Enumeration<URL> urls = Descriptors.class.getClassLoader().getResources(RESOURCE);
				while (urls.hasMoreElements())
				{
					URL url = urls.nextElement();
					try (BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)))
					{
						String line;
						while ((line = r.readLine()) != null)
						{
							int hash = line.indexOf('#');
							String text = (hash >= 0 ? line.substring(0, hash) : line).trim();
							if (!text.isEmpty() && seen.add(text))
							{
								list.add(text.split("\\s+"));
							}
						}
					}
				}
			}
			catch (IOException e)
			{
				throw new IllegalStateException("Cannot read " + RESOURCE, e);
			}
			entries = list;
		}
		return entries;
	}

	/** @return the class names given for a kind, in class path order */
	public static List<String> classes(String kind)
	{
		List<String> out = new ArrayList<>();
		for (String[] a : arguments(kind))
		{
			if (a.length == 1)
			{
				out.add(a[0]);
			}
		}
		return out;
	}

	/** @return the words after the kind of each entry of that kind, in class path order */
	public static List<String[]> arguments(String kind)
	{
		List<String[]> out = new ArrayList<>();
		for (String[] e : entries())
		{
			if (e[0].equals(kind))
			{
				out.add(Arrays.copyOfRange(e, 1, e.length));
			}
		}
		return out;
	}

	/** @return the class names contributed to an extension point, e.g. "plugin.id.pointName" */
	public static List<String> extensions(String pointId)
	{
		List<String> out = new ArrayList<>();
		for (String[] a : arguments(EXTENSION))
		{
			if (a.length == 2 && a[0].equals(pointId))
			{
				out.add(a[1]);
			}
		}
		return out;
	}

	/** Creates an instance of each named class that loads; a class that does not load is skipped. */
	public static <T> List<T> instances(List<String> names, Class<T> type)
	{
		List<T> out = new ArrayList<>();
		for (String name : names)
		{
			try
			{
				Object o = Class.forName(name).getDeclaredConstructor().newInstance();
				out.add(type.cast(o));
			}
			catch (ReflectiveOperationException | ClassCastException | LinkageError e)
			{
				System.err.println("Cannot create " + name + ": " + e);
			}
		}
		return out;
	}
}
