// Stand-in for the host runtime (atom tree): the data holder of an atom. The base nucleus holds
// the identifier, name, description, comment, the enabled and persistent flags, the enable condition and the base; subclasses add their
// fields and write/read them after super's in writeObject/readObject (a ModelOutput/ModelInput
// data stream). writeReference stores a reference as a RelativeURL from the owning atom.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class Nucleus implements Cloneable
{
	private String identifier;
	private Object name;
	private String description;
	private String comment;
	private boolean enabled = true;
	private boolean persistent = true;
	private Object enable;
	private Object base;

	public String getIdentifier()
	{
		return identifier;
	}

	public String setIdentifier(String identifier)
	{
		String old = this.identifier;
		this.identifier = identifier;
		return old;
	}

	/** @return the name as given: a text or a message, or null */
	public Object getName()
	{
		return name;
	}

	public Object setName(Object name)
	{
		Object old = this.name;
		this.name = name;
		return old;
	}

	public String getDescription()
	{
		return description;
	}

	public String setDescription(String description)
	{
		String old = this.description;
		this.description = description;
		return old;
	}

	public String getComment()
	{
		return comment;
	}

	public String setComment(String comment)
	{
		String old = this.comment;
		this.comment = comment;
		return old;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public boolean setEnabled(boolean enabled)
	{
		boolean old = this.enabled;
		this.enabled = enabled;
		return old;
	}

	public Object getEnable()
	{
		return enable;
	}

	public Object setEnable(Object enable)
	{
		Object old = this.enable;
		this.enable = enable;
		return old;
	}

	public Object getBase()
	{
		return base;
	}

	public Object setBase(Object base)
	{
		Object old = this.base;
		this.base = base;
		return old;
	}

	public boolean isPersistent()
	{
		return persistent;
	}

	public boolean setPersistent(boolean persistent)
	{
		boolean old = this.persistent;
		this.persistent = persistent;
		return old;
	}

	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		out.writeString(identifier);
		writeReference(out, owner, name);
		out.writeString(description);
		out.writeString(comment);
		out.writeBoolean(enabled);
		out.writeBoolean(persistent);
		writeReference(out, owner, enable);
		writeReference(out, owner, base);
	}

	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		identifier = in.readString();
		name = in.readObject(Object.class);
		description = in.readString();
		comment = in.readString();
		enabled = in.readBoolean();
		persistent = in.readBoolean();
		enable = in.readObject(Object.class);
		base = in.readObject(Object.class);
	}

	/**
	 * Writes a reference: an atom as its URL relative to the owner (a RelativeURL), any other value
	 * (a RelativeURL already, a plain value, null) as it is. ModelInput.readObject reads it back.
	 */
	protected void writeReference(ModelOutput out, GrAtom owner, Object reference) throws IOException
	{
		Object ref = reference;
		if (ref instanceof GrAtom && owner != null)
		{
			ref = owner.getRef(ref);
		}
		out.writeObject(ref);
	}

	@Override
	public Nucleus clone()
	{
		try
		{
			return (Nucleus) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
