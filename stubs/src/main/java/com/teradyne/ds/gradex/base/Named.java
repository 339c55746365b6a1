// Stand-in for the host runtime (models): something with a displayed name.
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.message.MessageModel;

public interface Named
{
	MessageModel getName();
}
