// Stand-in for the shell: a group of model ranges that a VIN can be mapped to (013_fin's decoders create it).
package com.beltefen.indiaes.iframe.vehiclecontext.fin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModelGroup
{
	private final String id;
	private final String name;
	private final List<String> modelRanges;

	public ModelGroup(String id, String name, List<String> modelRanges)
	{
		this.id = id;
		this.name = name;
		this.modelRanges = modelRanges == null ? Collections.<String>emptyList() : new ArrayList<>(modelRanges);
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public List<String> getModelRanges()
	{
		return Collections.unmodifiableList(modelRanges);
	}

	/** @return the group as log lines, like the FIN's own log text */
	public String toLog()
	{
		return "modelgroup id: " + id + "\nmodelgroup name: " + name + "\nmodelgroup modelranges: " + modelRanges + "\n";
	}
}
