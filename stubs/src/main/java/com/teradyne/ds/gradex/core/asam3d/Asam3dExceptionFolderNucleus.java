// Stand-in for the host runtime (Softing (core) asam3d layer): the nucleus of the exception folder.
package com.teradyne.ds.gradex.core.asam3d;

import java.io.IOException;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

public class Asam3dExceptionFolderNucleus extends ContainerNucleus
{
	@Override
	public void readObject(ModelInput in, GrAtom atom) throws IOException
	{
		super.readObject(in, atom);
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom atom) throws IOException
	{
		super.writeObject(out, atom);
	}
}
