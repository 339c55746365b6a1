/*
 * Reads and writes Asam3dExceptionFolderEx atoms by delegating both directions unchanged to the
 * exception folder nucleus, so the extended folder adds nothing to the stored format.
 */
package com.ixtatia.fusoko.asam3d;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExceptionFolderNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class Asam3dExceptionFolderExNucleus extends Asam3dExceptionFolderNucleus
{
    public Asam3dExceptionFolderExNucleus()
    {
    }

    @Override
    public void readObject( ModelInput in, GrAtom atom )
                    throws IOException
    {
        super.readObject( in, atom );
    }

    @Override
    public void writeObject( ModelOutput out, GrAtom atom ) throws IOException
    {
        super.writeObject( out, atom );
    }
}
