/*
 * Stores the CommDTCView tactic's two references, the short test tool and the DTC map file, and
 * persists them with the rest of the tactic model. Each setter returns the previous value, which
 * CommDTCView passes to firePropertyChange as the old value.
 */
package com.ixtatia.fusoko.xdmopf.dtcmap;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class CommDTCViewNucleus extends ContainerTacticSupportNucleus
{

	private Object shortTestTool;
	private Object dtcMapFile;

	/**
	 * @return Short Test Tool whose parent is in TDS tree
	 */
	public Object getShortTestTool()
	{
		return shortTestTool;
	}

	public Object setShortTestTool(Object shortTestTool)
	{
		Object old = this.shortTestTool;
		this.shortTestTool = shortTestTool;
		return old;
	}

	/**
	 * @return the path to the file that contains the SpassId to DTC Mapping
	 */
	public Object getDtcMapFile()
	{
		return dtcMapFile;
	}

	public Object setDtcMapFile(Object dtcMapFile)
	{
		Object old = this.dtcMapFile;
		this.dtcMapFile = dtcMapFile;
		return old;
	}

	@Override
	public void writeObject(ModelOutput s, GrAtom owner) throws IOException
	{
		// The superclass state is written first, and the two references follow in a fixed order.
		// readObject must read them back in exactly this order, or the tool and map file values
		// would be swapped.
		super.writeObject(s, owner);
		// REF:ShortTestTool
		writeReference(s, owner, shortTestTool);
		writeReference(s, owner, dtcMapFile);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		super.readObject(in, owner);
		shortTestTool = in.readObject(Object.class);
		dtcMapFile = in.readObject(Object.class);
	}

}
