// Stand-in for the OSGi container's bundle look-up: outside a container, osgi.core's
// FrameworkUtil.getBundle(Class) asks the FrameworkUtilHelper services (META-INF/services) when the
// class's loader is no BundleReference. This one answers from the parts' descriptors: an entry
// "bundle SYMBOLIC-NAME VERSION" makes the part's classes in package SYMBOLIC-NAME and below a
// bundle of that name and version (the longest matching name wins). Tests go through the same.
package com.teradyne.ds.launcher;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.Version;
import org.osgi.framework.connect.FrameworkUtilHelper;

public final class PartBundles implements FrameworkUtilHelper
{
	private static final Map<String, Bundle> BUNDLES = new HashMap<>();

	@Override
	public Optional<Bundle> getBundle(Class<?> classFromBundle)
	{
		String pkg = classFromBundle.getPackageName();
		String[] best = null;
		for (String[] b : Descriptors.arguments(Descriptors.BUNDLE))
		{
			if (b.length == 2 && (pkg.equals(b[0]) || pkg.startsWith(b[0] + ".")) && (best == null || b[0].length() > best[0].length()))
			{
				best = b;
			}
		}
		return best == null ? Optional.empty() : Optional.of(bundle(best[0], best[1]));
	}

	/** @return the one bundle of that name; it answers its symbolic name, version and state (ACTIVE) */
	private static synchronized Bundle bundle(String name, String version)
	{
		return BUNDLES.computeIfAbsent(name + " " + version, k -> {
			Version v = Version.parseVersion(version);
			return (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class }, (proxy, m, args) -> {
				switch (m.getName())
				{
					case "getSymbolicName":
						return name;
					case "getVersion":
						return v;
					case "getState":
						return Bundle.ACTIVE;
					case "toString":
						return name + "_" + v;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					default:
						throw new UnsupportedOperationException("Bundle." + m.getName() + " outside an OSGi container");
				}
			});
		});
	}
}
