/*
 * Holds DelegatingPingEcu's state: three delegate references and the identifier-as-name flag. Each
 * setter returns the previous value so the atom can fire a property change. writeObject and
 * readObject persist these fields after the inherited container data.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DelegatingPingEcuNucleus extends ContainerNucleus {
    /**
     * Stored untyped; DelegatingPingEcu resolves these to PingEcuInterface only when queried, and
     * null means not set.
     */
    private Object DtcPingEcu;
    private Object EcuIdentPingEcu;
    private Object EcuAvailablePingEcu;
    private boolean useIdentifierAsAquaEcuName;

    public Object getDtcPingEcu() {
        return DtcPingEcu;
    }

    public Object setDtcPingEcu(Object DtcPingEcu) {
    	Object old = this.DtcPingEcu;
        this.DtcPingEcu = DtcPingEcu;
        return old;
    }
    
    public Object getEcuIdentPingEcu() {
        return EcuIdentPingEcu;
    }

    public Object setEcuIdentPingEcu(Object EcuIdentPingEcu) {
    	Object old = this.EcuIdentPingEcu;
        this.EcuIdentPingEcu = EcuIdentPingEcu;
        return old;
    }
    
    public Object getEcuAvailablePingEcu() {
        return EcuAvailablePingEcu;
    }

    public Object setEcuAvailablePingEcu(Object EcuAvailablePingEcu) {
    	Object old = this.EcuAvailablePingEcu;
        this.EcuAvailablePingEcu = EcuAvailablePingEcu;
        return old;
    }
    
    public boolean getUseIdentifierAsAquaEcuName() {
        return useIdentifierAsAquaEcuName;
    }

    public boolean setUseIdentifierAsAquaEcuName(boolean useIdentifierAsAquaEcuName) {
        boolean old = this.useIdentifierAsAquaEcuName;
        this.useIdentifierAsAquaEcuName = useIdentifierAsAquaEcuName;
        return old;
    }

	/**
	 * The field order here must match readObject exactly: the Dtc, EcuIdent and EcuAvailable
	 * references, then the boolean; a change on one side only misaligns every field read after it.
	 */
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		writeReference(out, owner, this.DtcPingEcu);
		writeReference(out, owner, this.EcuIdentPingEcu);
		writeReference(out, owner, this.EcuAvailablePingEcu);
		out.writeBoolean(this.useIdentifierAsAquaEcuName);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// These references are written with writeReference and read back as plain Objects, so both
		// sides must change together.
		this.DtcPingEcu = in.readObject(Object.class);
		this.EcuIdentPingEcu = in.readObject(Object.class);
		this.EcuAvailablePingEcu = in.readObject(Object.class);
		this.useIdentifierAsAquaEcuName = in.readBoolean();
	}
}
