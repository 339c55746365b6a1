// Stand-in for the host runtime (status bar): the nucleus of a status bar item: the target to
// navigate to when the item is clicked.
package com.teradyne.ds.gradex.statusbar;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class StatusBarNucleus extends Nucleus {

    private Object navigationTarget;

    public Object getNavigationTarget() {
        return navigationTarget;
    }

    public Object setNavigationTarget(Object navigationTarget) {
        Object old = this.navigationTarget;
        this.navigationTarget = navigationTarget;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        writeReference(out, owner, navigationTarget);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        navigationTarget = in.readObject();
    }
}
