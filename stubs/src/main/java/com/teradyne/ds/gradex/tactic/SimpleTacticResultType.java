// Stand-in for the host runtime (tactics): a named result type (e.g. "CAN"), equal to another of
// the same name.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;

public class SimpleTacticResultType extends AbstractTacticResultType
{
	private static final long serialVersionUID = 1L;

	private final MessageModel name;

	public SimpleTacticResultType(String key)
	{
		this(key, new SimpleMessage(key));
	}

	public SimpleTacticResultType(String key, MessageModel name)
	{
		super(key);
		this.name = name;
	}

	@Override
	public MessageModel getName()
	{
		return name;
	}
}
