// Stand-in for the host runtime (tactics): a result of a given type; results of equal types are
// equal.
package com.teradyne.ds.gradex.tactic;

import java.io.Serializable;
import java.util.Objects;

public class SimpleTacticResult implements TacticResult, Serializable
{
	private static final long serialVersionUID = 1L;

	private final TacticResultType type;

	public SimpleTacticResult(TacticResultType type)
	{
		this.type = type;
	}

	@Override
	public TacticResultType getTacticResultType()
	{
		return type;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof TacticResult && Objects.equals(type, ((TacticResult) o).getTacticResultType());
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(type);
	}

	/** @return the design name of the type, e.g. "Pass" */
	@Override
	public String toString()
	{
		return type == null ? "null" : type.getDesignName();
	}
}
