// Stand-in for the host runtime (tactics): a result type with a fixed key; types of the same
// class and key are equal.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;

import java.io.Serializable;
import java.util.Objects;

public abstract class AbstractTacticResultType implements TacticResultType, Serializable
{
	private static final long serialVersionUID = 1L;

	private final String key;

	protected AbstractTacticResultType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	@Override
	public MessageModel getName()
	{
		return new SimpleMessage(key);
	}

	@Override
	public String getDesignName()
	{
		return key;
	}

	@Override
	public boolean equals(Object o)
	{
		return o != null && o.getClass() == getClass() && Objects.equals(key, ((AbstractTacticResultType) o).key);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(getClass().getName(), key);
	}

	@Override
	public String toString()
	{
		return getDesignName();
	}
}
