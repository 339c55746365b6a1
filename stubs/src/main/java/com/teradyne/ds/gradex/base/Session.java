// Stand-in for the host runtime (sessions): a diagnosis session: the loaded program's atom tree
// (its repository, under the root URL) and the session services.
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.service.ServiceDescriptor;
import com.teradyne.ds.gradex.service.ServiceSelector;

import java.net.URL;

public interface Session
{
	/** @return the URL under which the atoms of the repository have their URLs */
	URL getRoot();

	/** @return the root folder of the loaded program */
	Object getRepository();

	/** @return the last added service that the selector matches, or null */
	Object getService(ServiceSelector selector);

	/** @return the service known by that class or interface (or being an instance of it), or null */
	<T> T getService(Class<T> serviceClass);

	/** @return the service for a selector given as a ServiceSelector or a Class, or null */
	default Object getService(Object selector)
	{
		if (selector instanceof ServiceSelector)
		{
			return getService((ServiceSelector) selector);
		}
		if (selector instanceof Class)
		{
			return getService((Class<?>) selector);
		}
		return null;
	}

	/** Adds a session service. */
	void add(ServiceDescriptor descriptor, Object service);
}
