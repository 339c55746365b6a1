// Stand-in for the host runtime (status display): the vehicle status panel's configuration: the
// battery voltage observer and the VCI it reads from. Executing it completes with the default
// result (the panel itself is the shell's).
package com.teradyne.ds.gradex.statusDisplay;

import com.teradyne.ds.gradex.asam3d.Asam3dVci;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class StatusDisplayTactic extends ContainerTacticSupport {

    /** Nucleus holding the two references. */
    public static class StatusDisplayNucleus extends ContainerNucleus {
        Object batteryObserver;
        Object asam3dVciLink;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, batteryObserver);
            writeReference(out, owner, asam3dVciLink);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            batteryObserver = in.readObject();
            asam3dVciLink = in.readObject();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new StatusDisplayNucleus();
    }

    private StatusDisplayNucleus n() {
        return (StatusDisplayNucleus) getNucleus();
    }

    public Object getBatteryObserver() {
        return n().batteryObserver;
    }

    public void setBatteryObserver(Object batteryObserver) {
        Object old = n().batteryObserver;
        n().batteryObserver = batteryObserver;
        firePropertyChange("batteryObserver", old, batteryObserver);
    }

    public Object getAsam3dVciLink() {
        return n().asam3dVciLink;
    }

    public void setAsam3dVciLink(Object asam3dVciLink) {
        Object old = n().asam3dVciLink;
        n().asam3dVciLink = asam3dVciLink;
        firePropertyChange("asam3dVciLink", old, asam3dVciLink);
    }

    /** @return the battery voltage observer, or null */
    public QuantityObserverBean getBatteryObserverAsQuantityObserverBean() {
        return getRefObject(getBatteryObserver(), QuantityObserverBean.class);
    }

    /** @return the VCI, or null */
    public Asam3dVci getAsam3dVciLinkAsObject() {
        return getRefObject(getAsam3dVciLink(), Asam3dVci.class);
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        listener.tacticComplete(defaultResult);
    }
}
