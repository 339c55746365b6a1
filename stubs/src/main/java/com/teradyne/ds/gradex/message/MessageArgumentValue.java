// Stand-in for the host runtime (messages): a value that can be an argument of a message.
package com.teradyne.ds.gradex.message;

public interface MessageArgumentValue
{
	String getMessageArgumentString();

	String getMessageArgumentHtml();
}
