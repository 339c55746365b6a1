// Stand-in for the host runtime (tactics): the kind of a tactic result (pass, fail, default or a
// named one); its design name is the name that the launcher prints.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.message.MessageModel;

public interface TacticResultType
{
	MessageModel getName();

	String getDesignName();

	/** @return the identifier of the result (its design name) */
	default String getIdentifier()
	{
		return getDesignName();
	}

	/** @return the value a script sees for this result (its identifier) */
	default Object getScriptValue()
	{
		return getIdentifier();
	}
}
