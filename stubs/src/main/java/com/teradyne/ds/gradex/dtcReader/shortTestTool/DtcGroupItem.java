// Stand-in for the host runtime (DTC reader): a group of a short test standing for one ECU's DTC
// item; it names the component to navigate to and whether all DTCs are shown. LIN ECUs behind it
// are its child groups.
package com.teradyne.ds.gradex.dtcReader.shortTestTool;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.dtcReader.dtcEcuTool.DtcEcuItem;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DtcGroupItem extends ContainerAtom {

    public static final String PROPERTY_DTCITEM = "dtcItem";
    public static final String PROPERTY_NAVIGATECOMPONENT = "navigateComponent";
    public static final String PROPERTY_DISPLAYALL = "displayAll";

    /** Nucleus holding the references and the display-all flag. */
    public static class DtcGroupItemNucleus extends ContainerNucleus {
        private Object dtcItem;
        private Object navigateComponent;
        private boolean displayAll = true;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, dtcItem);
            writeReference(out, owner, navigateComponent);
            out.writeBoolean(displayAll);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            dtcItem = in.readObject();
            navigateComponent = in.readObject();
            displayAll = in.readBoolean();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new DtcGroupItemNucleus();
    }

    private DtcGroupItemNucleus n() {
        return (DtcGroupItemNucleus) getNucleus();
    }

    public Object getDtcItem() {
        return n().dtcItem;
    }

    public void setDtcItem(Object dtcItem) {
        Object old = n().dtcItem;
        n().dtcItem = dtcItem;
        firePropertyChange(PROPERTY_DTCITEM, old, dtcItem);
    }

    /** @return the DTC item this group stands for, or null */
    public DtcEcuItem getDtcItemBean() {
        return getRefObject(getDtcItem(), DtcEcuItem.class);
    }

    public Object getNavigateComponentRef() {
        return n().navigateComponent;
    }

    public void setNavigateComponentRef(Object component) {
        Object old = n().navigateComponent;
        n().navigateComponent = component;
        firePropertyChange(PROPERTY_NAVIGATECOMPONENT, old, component);
    }

    /** @return the component to navigate to for this group, or null */
    public GrAtom getNavigateComponent() {
        return getRefObject(n().navigateComponent, GrAtom.class);
    }

    public boolean getDisplayAll() {
        return n().displayAll;
    }

    public void setDisplayAll(boolean displayAll) {
        boolean old = n().displayAll;
        n().displayAll = displayAll;
        firePropertyChange(PROPERTY_DISPLAYALL, old, displayAll);
    }
}
