// Stand-in for the host runtime (VIN verification): verifies the vehicle's VIN: the VIN of its VIN
// proxy children must be a 17-character VIN. Completes with the default result, else ends with the
// shell's ProductOverviewException (a VIN that cannot be placed). (The server, the info presenters
// and the modes are kept for the authoring; silent mode shows nothing, and there is no reading of
// the VIN here.)
package com.teradyne.ds.gradex.vinverification;

import com.beltefen.indiaes.service.diag.india.ProductOverviewException;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class VinVerificationTool extends ContainerTacticSupport {

    /** Nucleus holding the references and flags. */
    public static class VinVerificationNucleus extends ContainerNucleus {
        Object upperInfoPresenter;
        Object lowerInfoPresenter;
        Object asam3dServer;
        Boolean silentMode;
        Boolean skipReadingVin;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, upperInfoPresenter);
            writeReference(out, owner, lowerInfoPresenter);
            writeReference(out, owner, asam3dServer);
            out.writeObject(silentMode);
            out.writeObject(skipReadingVin);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            upperInfoPresenter = in.readObject();
            lowerInfoPresenter = in.readObject();
            asam3dServer = in.readObject();
            silentMode = in.readObject(Boolean.class);
            skipReadingVin = in.readObject(Boolean.class);
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new VinVerificationNucleus();
    }

    private VinVerificationNucleus n() {
        return (VinVerificationNucleus) getNucleus();
    }

    public void setUpperInfoPresenter(Object presenter) {
        n().upperInfoPresenter = presenter;
    }

    public void setLowerInfoPresenter(Object presenter) {
        n().lowerInfoPresenter = presenter;
    }

    public void setAsam3dServer(Object server) {
        n().asam3dServer = server;
    }

    public void setSilentMode(Boolean silentMode) {
        n().silentMode = silentMode;
    }

    public void setSkipReadingVin(Boolean skipReadingVin) {
        n().skipReadingVin = skipReadingVin;
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        for (VinProxy proxy : getEnabledContents(VinProxy.class)) {
            String vin = proxy.getStringValue();
            if (vin != null && vin.trim().length() == 17) {
                listener.tacticComplete(defaultResult);
                return;
            }
        }
        listener.tacticException(new ExceptionEvent(this, new ProductOverviewException("No valid VIN")));
    }
}
