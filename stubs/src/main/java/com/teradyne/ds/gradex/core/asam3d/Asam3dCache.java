// Stand-in for the host runtime (Softing (core) asam3d layer): the layer's cache of database look-ups (database locations per logical link).
package com.teradyne.ds.gradex.core.asam3d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class Asam3dCache
{
	private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

	private Asam3dCache()
	{
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(String key, Function<String, T> load)
	{
		return (T) CACHE.computeIfAbsent(key, load);
	}

	public static int size()
	{
		return CACHE.size();
	}

	public static void clearAll()
	{
		CACHE.clear();
	}
}
