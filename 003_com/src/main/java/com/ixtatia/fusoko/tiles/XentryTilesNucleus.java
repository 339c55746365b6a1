/*
 * Holds four untyped model references (symptom tree, module trees, module texts and module action
 * tree) on top of the inherited container tactic state, and serializes them with it. Each setter
 * stores the new value and returns the one it replaced. Writing emits the inherited state first
 * and then the four references in one fixed order, and reading consumes them in that same order.
 */
package com.ixtatia.fusoko.tiles;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class XentryTilesNucleus extends ContainerTacticSupportNucleus
{
	private Object symptomTree;
	private Object modulTrees;
	private Object modulTexts;
	private Object moduleActionTree;

	public Object getSymptomTree()
	{
		return symptomTree;
	}

	public Object setSymptomTree( Object value )
	{
		Object old = symptomTree;
		symptomTree = value;
		return old;
	}

	public Object getModulTrees()
	{
		return modulTrees;
	}

	public Object setModulTrees( Object value )
	{
		Object old = modulTrees;
		modulTrees = value;
		return old;
	}

	public Object getModulTexts()
	{
		return modulTexts;
	}

	public Object setModulTexts( Object value )
	{
		Object old = modulTexts;
		modulTexts = value;
		return old;
	}

	public Object getModuleActionTree()
	{
		return moduleActionTree;
	}

	public Object setModuleActionTree( Object value )
	{
		Object old = moduleActionTree;
		moduleActionTree = value;
		return old;
	}

	@Override
	public void writeObject( ModelOutput out, GrAtom m ) throws IOException
	{
		super.writeObject( out, m );
		writeReference( out, m, symptomTree );
		writeReference( out, m, modulTrees );
		writeReference( out, m, modulTexts );
		writeReference( out, m, moduleActionTree );
	}

	@Override
	public void readObject( ModelInput in, GrAtom m ) throws IOException
	{
		// Fields must be read after the inherited state and in exactly the order writeObject wrote
		// them; swapping two lines would load each value into the wrong field.
		super.readObject( in, m );
		symptomTree = in.readObject( Object.class );
		modulTrees = in.readObject( Object.class );
		modulTexts = in.readObject( Object.class );
		moduleActionTree = in.readObject( Object.class );
	}
}
