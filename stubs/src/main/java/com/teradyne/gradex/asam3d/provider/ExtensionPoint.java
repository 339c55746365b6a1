// Stand-in for the host runtime (asam3d provider): instances of the classes contributed to an
// Eclipse-style extension point, here read from the parts' descriptors
// (Descriptors.extensions(pluginId + "." + extensionPointName)).
package com.teradyne.gradex.asam3d.provider;

import java.util.ArrayList;
import java.util.List;

import com.teradyne.ds.launcher.Descriptors;

public final class ExtensionPoint
{
	private ExtensionPoint()
	{
	}

	/**
	 * @param element the configuration element naming the class (as in plugin.xml; the descriptor
	 *            names the class directly)
	 * @param attribute the attribute holding the class name
	 * @param create whether to create instances (false gives an empty list)
	 * @return an instance of each contributed class of the type
	 */
	public static <T> List<T> getInstances(Class<T> type, String pluginId, String extensionPointName, String element, String attribute, boolean create)
	{
		if (!create)
		{
			return new ArrayList<>();
		}
		return Descriptors.instances(Descriptors.extensions(pluginId + "." + extensionPointName), type);
	}
}
