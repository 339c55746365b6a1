package com.ixtatia.fusoko.variables.bool;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * List of booleans whose choice may change, held as children (usually shortcuts to the boolean
 * variables). The list is rebuilt with {@link #clear()} and {@link #add(GrAtom)}.
 */
public class BooleanChanged extends ContainerAtom {

    /**
     * Appends an entry at the end of the list.
     *
     * @param atom the entry, e.g. a shortcut to a boolean variable
     */
    public void add(final GrAtom atom) {
        addContent(atom);
    }

    /**
     * Removes all entries.
     */
    public void clear() {
        removeAllContents();
    }
}
