// Stand-in for the host runtime (model streams): swaps an object just read for the one to use.
package com.teradyne.ds.io;

import java.io.IOException;

public interface ReadResolver
{
	Object readResolve(ModelInput in) throws IOException;
}
