// Stand-in for the host runtime (tactics): the "Default" result type (one shared instance).
package com.teradyne.ds.gradex.tactic;

public final class DefaultResultType extends AbstractTacticResultType
{
	private static final long serialVersionUID = 1L;

	public static final DefaultResultType defaultResultType = new DefaultResultType();

	private DefaultResultType()
	{
		super("Default");
	}

	private Object readResolve()
	{
		return defaultResultType;
	}
}
