// Stand-in for the host runtime (tactics): the "Continue" result type (one shared instance).
package com.teradyne.ds.gradex.tactic;

public final class ContinueResultType extends AbstractTacticResultType
{
	private static final long serialVersionUID = 1L;

	public static final ContinueResultType continueResultType = new ContinueResultType();

	private ContinueResultType()
	{
		super("Continue");
	}

	private Object readResolve()
	{
		return continueResultType;
	}
}
