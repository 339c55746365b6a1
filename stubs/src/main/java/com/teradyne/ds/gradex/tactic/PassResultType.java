// Stand-in for the host runtime (tactics): the "Pass" result type (one shared instance).
package com.teradyne.ds.gradex.tactic;

public final class PassResultType extends AbstractTacticResultType
{
	private static final long serialVersionUID = 1L;

	public static final PassResultType passResultType = new PassResultType();

	private PassResultType()
	{
		super("Pass");
	}

	private Object readResolve()
	{
		return passResultType;
	}
}
