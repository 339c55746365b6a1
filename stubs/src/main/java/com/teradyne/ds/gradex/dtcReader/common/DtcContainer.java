// Stand-in for the host runtime (DTC reader): the DTCs a short test read from one ECU, with the
// ECU's name, its diagnosis (Diogenes) name and the component to navigate to.
package com.teradyne.ds.gradex.dtcReader.common;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.message.MessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DtcContainer {

    private final MessageModel ecuName;
    private final String diogenesName;
    private final GrAtom navigationTarget;
    private final List<DtcResult> dtcs = new ArrayList<>();

    public DtcContainer(MessageModel ecuName, String diogenesName, GrAtom navigationTarget) {
        this.ecuName = ecuName;
        this.diogenesName = diogenesName;
        this.navigationTarget = navigationTarget;
    }

    public MessageModel getEcuName() {
        return ecuName;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public GrAtom getNavigationTarget() {
        return navigationTarget;
    }

    public void addDtc(DtcResult dtc) {
        dtcs.add(dtc);
    }

    public List<DtcResult> getDtcs() {
        return Collections.unmodifiableList(dtcs);
    }
}
