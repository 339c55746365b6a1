// Stand-in for the host runtime (status bar): an item shown in the status bar; clicking it asks
// (fireNavigateTo) to navigate to its target, announced as the property "navigateTo".
package com.teradyne.ds.gradex.statusbar;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;

public class StatusBar extends GrAtom {

    public static final String PROPERTY_NAVIGATETO = "navigateTo";

    @Override
    protected Nucleus createNucleus() {
        return new StatusBarNucleus();
    }

    public Object getNavigationTarget() {
        return ((StatusBarNucleus) getNucleus()).getNavigationTarget();
    }

    public void setNavigationTarget(Object target) {
        Object old = ((StatusBarNucleus) getNucleus()).setNavigationTarget(target);
        firePropertyChange("navigationTarget", old, target);
    }

    /** Asks to navigate to the item's target. */
    public void fireNavigateTo() {
        firePropertyChange(PROPERTY_NAVIGATETO, null, getRefObject(getNavigationTarget(), GrAtom.class));
    }
}
