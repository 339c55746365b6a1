// Stand-in for the diagnostic server: the event handlers registered on an MCD object (system,
// diag com primitive) under the ids setEventHandler hands out. Its owner calls it under its own lock.
package asam.d.sim;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import asam.d.MCDEventHandler;
import asam.d.MCDException;

final class SimHandlers
{
	private final Map<Long, MCDEventHandler> handlers = new LinkedHashMap<>();
	private long nextHandlerId = 1;

	/** @return the id under which the handler is now registered */
	long add(MCDEventHandler handler)
	{
		long id = nextHandlerId++;
		handlers.put(id, handler);
		return id;
	}

	void release(long handlerId) throws MCDException
	{
		if (handlers.remove(handlerId) == null)
		{
			throw SimError.exception("No event handler with id " + handlerId);
		}
	}

	/** @return the registered handlers, in the order they were registered */
	List<MCDEventHandler> copy()
	{
		return new ArrayList<>(handlers.values());
	}
}
