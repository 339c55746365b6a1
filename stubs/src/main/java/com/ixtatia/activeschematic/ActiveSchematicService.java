// Stand-in for the shell: the active wiring-diagram (schematic) session service.
package com.ixtatia.activeschematic;

import java.util.Map;

public interface ActiveSchematicService
{
	/** A component of the wiring diagram. */
	interface Component
	{
		String getName();
	}

	boolean isActiveSchematicAvailale();

	/** @return the components by their code (e.g. DWD code) for the filter; "" gives all */
	Map<String, Component> getComponents(String filter);
}
