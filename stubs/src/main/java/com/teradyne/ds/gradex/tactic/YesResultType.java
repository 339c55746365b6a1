// Stand-in for the host runtime (tactics): the "Yes" result type (one shared instance).
package com.teradyne.ds.gradex.tactic;

public final class YesResultType extends AbstractTacticResultType
{
	private static final long serialVersionUID = 1L;

	public static final YesResultType yesResultType = new YesResultType();

	private YesResultType()
	{
		super("Yes");
	}

	private Object readResolve()
	{
		return yesResultType;
	}
}
