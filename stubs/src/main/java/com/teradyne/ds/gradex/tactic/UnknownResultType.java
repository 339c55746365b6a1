// Stand-in for the host runtime (tactics): the "Unknown" result type (one shared instance).
package com.teradyne.ds.gradex.tactic;

public final class UnknownResultType extends AbstractTacticResultType
{
	private static final long serialVersionUID = 1L;

	public static final UnknownResultType unknownResultType = new UnknownResultType();

	private UnknownResultType()
	{
		super("Unknown");
	}

	private Object readResolve()
	{
		return unknownResultType;
	}
}
