// Stand-in for the host runtime (atom tree): a folder inside a model, e.g. a tactic's variables.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.Model;

public class SimpleInternalFolder extends AbstractFolder implements InternalFolder
{
	public SimpleInternalFolder()
	{
	}

	public SimpleInternalFolder(String identifier)
	{
		setIdentifier(identifier);
	}

	private Class<? extends Model> type;

	/** @return the type the children of this folder are meant to have (any atom when none was set) */
	@Override
	public Class<? extends Model> getType()
	{
		return type != null ? type : GrAtom.class;
	}

	public void setType(Class<? extends Model> type)
	{
		Class<? extends Model> old = this.type;
		this.type = type;
		firePropertyChange("type", old, type);
	}

	@Override
	protected Nucleus createNucleus()
	{
		return new SimpleInternalFolderNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "InternalFolder";
	}
}
