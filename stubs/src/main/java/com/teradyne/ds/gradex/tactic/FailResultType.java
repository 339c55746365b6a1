// Stand-in for the host runtime (tactics): the "Fail" result type (one shared instance).
package com.teradyne.ds.gradex.tactic;

public final class FailResultType extends AbstractTacticResultType
{
	private static final long serialVersionUID = 1L;

	public static final FailResultType failResultType = new FailResultType();

	private FailResultType()
	{
		super("Fail");
	}

	private Object readResolve()
	{
		return failResultType;
	}
}
