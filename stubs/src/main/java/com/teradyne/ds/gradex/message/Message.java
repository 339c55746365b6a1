// Stand-in for the host runtime (messages): a message model that is an atom of the model (its
// parts: texts and arguments).
package com.teradyne.ds.gradex.message;

public interface Message<A, B> extends MessageModel
{
}
