package com.ixtatia.fusoko.stdcontext;

import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

/**
 * Boolean of the vehicle context that the vehicle documentation (VeDoc / data card) sets, e.g. one
 * SA code: its identifier is the code.
 */
public class ContextVedocBool extends BooleanVariableAtom implements IContextVedocBool
{
	/**
	 * Sets the value; null clears it. The value is the same whether it comes from the master
	 * reference or not.
	 */
	@Override
	public void setContextValue(Boolean newValue, boolean isMasterReference)
	{
		setBooleanValue(newValue);
	}
}
