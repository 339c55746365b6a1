package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.features.Refreshable;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reload the specified atom. Walks from the atom up through its parents to the first one that is
 * {@link Refreshable} and refreshes it, or to the first {@link ContainerAtom} and reloads its children.
 * If refreshing an atom fails, the search continues with its parent.
 */
public class ReloadAtom extends ContainerTacticSupport implements ComponentChild {

    private static final Logger LOGGER = LogManager.getLogger(ReloadAtom.class);

    public static final String PROPERTY_ATOM = "atom";

    @Override
    protected Nucleus createNucleus() {
        return new ReloadAtomNucleus();
    }

    @Override
    public String getXmlTag() {
        return "ReloadAtom";
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        GrAtom atom = getRefObject(getAtom(), GrAtom.class);
        if (atom != null) {
            // Walks upward until getParent returns null. If no atom on the path is Refreshable or
            // a ContainerAtom, the loop ends having done nothing.
            for (GrAtom a = atom; a != null; a = a.getParent(GrAtom.class)) {
                // Refreshable is checked first, so an atom that is both Refreshable and a
                // ContainerAtom is refreshed rather than having its children reloaded.
                if (a instanceof Refreshable) {
                    try {
                        ((Refreshable) a).refresh(null);
                        LOGGER.info("Refreshed: " + a.getUrlString());
                        break;
                    } catch (Exception e) {
                        LOGGER.warn("Refresh failed! Atom: " + a.getUrlString(), e);
                    }
                } else if (a instanceof ContainerAtom) {
                    // if the atom is not refreshable, reload its children
                    ((ContainerAtom) a).unloadAllChildren();
                    // and refill it
                    ((ContainerAtom) a).updateChildren();

                    LOGGER.info("Children updated: " + a.getUrlString());
                    break;
                }

            }
        } else {
            LOGGER.warn("No atom specified: " + getUrlString());
        }
        // Completes with defaultResult in every case, including when no atom is set or every
        // refresh failed.
        listener.tacticComplete(defaultResult);
    }

    public Object getAtom() {
        return ((ReloadAtomNucleus) getNucleus()).getAtom();
    }

    public void setAtom(Object atom) {
        // The nucleus returns the previous value so listeners get the correct old value.
        Object old = ((ReloadAtomNucleus) getNucleus()).setAtom(atom);
        firePropertyChange(PROPERTY_ATOM, old, atom);
    }
}
