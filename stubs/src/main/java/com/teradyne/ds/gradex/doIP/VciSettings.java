// Stand-in for the host runtime (VCI): the VCI's information from the program settings: each child
// variable of a tactic gets the value of the setting "vci.<its identifier>" (when there is one).
package com.teradyne.ds.gradex.doIP;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.launcher.Program;

final class VciSettings {

    private VciSettings() {
    }

    static void fill(ContainerAtom tactic) {
        for (GrAtom child : tactic.getContents()) {
            String value = Program.getSetting("vci." + child.getIdentifier());
            if (value != null && child instanceof Variable) {
                ((Variable) child).setValue(value);
            }
        }
    }
}
