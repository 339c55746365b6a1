/*
 * Nucleus for Tile with no state of its own; writeObject and readObject only delegate to
 * ContainerNucleus, so a tile is persisted exactly as that base persists it.
 */
package com.ixtatia.fusoko.tiles;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class TileNucleus extends ContainerNucleus {

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
    }

}
