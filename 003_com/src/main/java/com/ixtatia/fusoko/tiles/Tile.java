package com.ixtatia.fusoko.tiles;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.message.Message;
import com.teradyne.ds.gradex.value.IntegerValue;

/**
 * Implementation of tiles in order to have simple tactic trees callable.
 * A tile is added to {@link XentryTiles}, it reads the following children:
 * <ul>
 * <li>{@link IntegerValue} xPos - x position of the tile, 0 if missing</li>
 * <li>{@link IntegerValue} yPos - y position of the tile, 0 if missing</li>
 * <li>{@link Message} name - the name of the tile, the identifier if missing</li>
 * <li>{@link Tree} runtime - the tree that is run by the tile</li>
 * </ul>
 */
public class Tile extends ContainerAtom implements ComponentChild {

    @Override
    protected Nucleus createNucleus() {
        return new TileNucleus();
    }

    /**
     * Returns 0 when the xPos child is missing, is not an IntegerValue, or holds null.
     */
    public int getXPos() {
        GrAtom x = findChild("xPos");
        if (x instanceof IntegerValue) {
            Integer value = ((IntegerValue) x).getIntegerValue();
            if (value != null) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Same fallback rules as getXPos, applied to the child yPos.
     */
    public int getYPos() {
        GrAtom y = findChild("yPos");
        if (y instanceof IntegerValue) {
            Integer value = ((IntegerValue) y).getIntegerValue();
            if (value != null) {
                return value;
            }
        }
        return 0;
    }

    public String getTileName() {
        // The identifier is used only when no Message named "name" exists. If a Message exists,
        // its localised string is returned even when null.
        GrAtom name = findChild("name");
        if (name instanceof Message) {
            String value = ((Message<?,?>) name).getLocalisedString();
            return value;
        }
        return getIdentifier();
    }

    public Tree getRuntime() {
        // Returns null when no enabled Tree named "runtime" is found.
        GrAtom runtime = (GrAtom) FuSoKoCommon.getEnabledContentItem(this, "runtime", Tree.class, false);
        if (runtime instanceof Tree) {
            return (Tree) runtime;
        }
        return null;
    }

    @Override
    public String getXmlTag() {
        return "Tile";
    }
}
