// Stand-in for the host runtime (DTC reader): the tool listing the DTC groups of the ECUs of a
// function (its children).
package com.teradyne.ds.gradex.dtcReader.functionEcuTool;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

public class FunctionECUTool extends ContainerTacticSupport {

    /** Removes the child; @return true when it was one */
    public boolean remove(GrAtom atom) {
        return removeContent(atom);
    }
}
