// Stand-in for the host runtime (model streams): an object that writes and reads its own data.
package com.teradyne.ds.io;

import java.io.IOException;

public interface PersistentModel
{
	void writeObject(ModelOutput out) throws IOException;

	void readObject(ModelInput in) throws IOException;
}
