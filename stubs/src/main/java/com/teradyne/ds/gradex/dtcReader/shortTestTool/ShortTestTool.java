// Stand-in for the host runtime (DTC reader): the short test over the DTC items its ECU grouping
// folders' groups stand for. Executing it collects, per DTC item, the DTC atoms below the item
// whose value is true (the DTCs the ECU reports) into one DtcContainer each.
package com.teradyne.ds.gradex.dtcReader.shortTestTool;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.dtcReader.common.DtcItem;
import com.teradyne.ds.gradex.dtcReader.common.DtcResult;
import com.teradyne.ds.gradex.dtcReader.common.DtcResultStatus;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxDtc;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ShortTestTool extends ContainerTacticSupport {

    private volatile List<DtcContainer> dtcContainers = Collections.emptyList();

    /** @return the DTC items of all groups of all grouping folders (each once) */
    public List<DtcItem> collectAllDtcItems() {
        Set<DtcItem> items = new LinkedHashSet<>();
        for (EcuGroupingFolder folder : getContents(EcuGroupingFolder.class)) {
            collect(folder, items);
        }
        return new ArrayList<>(items);
    }

    private static void collect(ContainerAtom container, Set<DtcItem> items) {
        for (DtcGroupItem group : container.getContents(DtcGroupItem.class)) {
            if (group.getDtcItemBean() != null) {
                items.add(group.getDtcItemBean());
            }
            collect(group, items);
        }
    }

    /** @return the DTC containers of the last run (empty before the first) */
    public List<DtcContainer> getDtcContainerList() {
        return dtcContainers;
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        List<DtcContainer> result = new ArrayList<>();
        for (DtcItem item : collectAllDtcItems()) {
            String diogName = item.getIdentifier();
            DtcContainer container = new DtcContainer(item.getName(), diogName, item);
            for (GrAtom a : item.getAllDescendants()) {
                if (a instanceof ICAsam3dDcxDtc) {
                    ICAsam3dDcxDtc dtc = (ICAsam3dDcxDtc) a;
                    if (Boolean.TRUE.equals(dtc.getBooleanValue())) {
                        container.addDtc(new DtcResult(dtc.getDisplayTroubleCode(), dtc, dtc.getNameAsString(),
                                DtcResultStatus.STORED));
                    }
                }
            }
            result.add(container);
        }
        dtcContainers = Collections.unmodifiableList(result);
        listener.tacticComplete(defaultResult);
    }
}
