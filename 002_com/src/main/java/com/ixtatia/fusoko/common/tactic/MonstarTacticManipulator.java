/*
 * Checks a MonstarTactic's references. Function, item and value must each resolve to a string with
 * no semicolon, otherwise an error with its own code is added; for example item "a;b" gives
 * MONSTAR_2. The three tests are independent, so up to three errors can be added.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.tactic.TacticSupportManipulator;

public class MonstarTacticManipulator extends TacticSupportManipulator
{
	private static final char SEPARATOR = ';';
	
	@Override
	public void check()
	{
		// The cast assumes the manipulated atom is a MonstarTactic.
		MonstarTactic t = (MonstarTactic)atom;
		String function = t.getFunctionAsString();
		String item = t.getItemAsString();
		String value = t.getValueAsString();
		if(function == null || (function.indexOf(SEPARATOR) >= 0))
			addError(DefaultCheckError.createError("MONSTAR_1", t, MonstarTacticBeanInfo.getCheckerErrorFunction(), 0, 0));	
		if(item == null || (item.indexOf(SEPARATOR) >= 0))
			addError(DefaultCheckError.createError("MONSTAR_2", t, MonstarTacticBeanInfo.getCheckerErrorItem(), 0, 0));	
		if(value == null || (value.indexOf(SEPARATOR) >= 0))
			addError(DefaultCheckError.createError("MONSTAR_3", t, MonstarTacticBeanInfo.getCheckerErrorValue(), 0, 0));	

		// Base checks run after these, whatever errors were added.
		super.check();
	}
}
