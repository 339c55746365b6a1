// Stand-in for the host runtime (class registry): the classes that the parts' ClassLists
// register; getClasses(type) answers the registered classes assignable to a type.
package com.teradyne.ds.gradex.base;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ClassRegistry
{
	private static final Set<Class<?>> CLASSES = new LinkedHashSet<>();

	private ClassRegistry()
	{
	}

	public static synchronized void registerClass(Class<?> cls)
	{
		CLASSES.add(cls);
	}

	public static synchronized void registerClasses(Class<?>... classes)
	{
		for (Class<?> c : classes)
		{
			CLASSES.add(c);
		}
	}

	/** @return a new set of the registered classes that are the type or a subtype of it */
	@SuppressWarnings("unchecked")
	public static synchronized <T> Set<Class<? extends T>> getClasses(Class<T> type)
	{
		Set<Class<? extends T>> out = new LinkedHashSet<>();
		for (Class<?> c : CLASSES)
		{
			if (type.isAssignableFrom(c))
			{
				out.add((Class<? extends T>) c);
			}
		}
		return out;
	}
}
