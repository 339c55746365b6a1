// Stand-in for the host runtime (texts): Res.get(classId, n) from the bundles that the parts'
// ClassLists (IResourceBundleSource) name.
//
// Key scheme: the text number n of class id C is the bundle key "C.n", e.g. Res.get(10399, 2)
// reads key "10399.2" ("10399.2=Asam3d link" in a .properties bundle). All registered bundles are
// searched; a bundle registered later wins over an earlier one (so a ClassList's "_author" and
// "_custom" bundles, listed after the base bundle, override it). A missing key gives the key itself.
package com.teradyne.ds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Res
{
	private static final List<ResourceBundle> BUNDLES = new ArrayList<>();
	private static Locale locale = Locale.getDefault();
	private static Locale dataLocale = Locale.getDefault();

	private Res()
	{
	}

	/** Registers the bundles of a ClassList, asked for the current locale. */
	public static void register(IResourceBundleSource source)
	{
		ResourceBundle[] bundles = source.getBundles(getLocale());
		if (bundles != null)
		{
			for (ResourceBundle b : bundles)
			{
				register(b);
			}
		}
	}

	public static synchronized void register(ResourceBundle bundle)
	{
		if (bundle != null && !BUNDLES.contains(bundle))
		{
			BUNDLES.add(bundle);
		}
	}

	public static String key(int classId, int n)
	{
		return classId + "." + n;
	}

	/** @return the text with key "classId.n" of the last registered bundle holding it, else the key */
	public static synchronized String get(int classId, int n)
	{
		String key = key(classId, n);
		for (int i = BUNDLES.size() - 1; i >= 0; i--)
		{
			ResourceBundle b = BUNDLES.get(i);
			if (b.containsKey(key))
			{
				try
				{
					return b.getString(key);
				}
				catch (MissingResourceException | ClassCastException e)
				{
					// not a string: go on
				}
			}
		}
		return key;
	}

	/** @return the text "classId.n" with {0}, {1}, ... filled in by java.text.MessageFormat */
	public static String get(int classId, int n, Object... arguments)
	{
		String text = get(classId, n);
		return arguments == null || arguments.length == 0 ? text : new java.text.MessageFormat(text, getLocale()).format(arguments);
	}

	public static synchronized Locale getLocale()
	{
		return locale;
	}

	public static synchronized void setLocale(Locale l)
	{
		locale = l;
	}

	/** @return the locale of the diagnostic data (texts of the vehicle data) */
	public static synchronized Locale getDataLocale()
	{
		return dataLocale;
	}

	public static synchronized void setDataLocale(Locale l)
	{
		dataLocale = l;
	}
}
