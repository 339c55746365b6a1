/*
 * Holds the persistent state of a LocalPing: three object references and a retry count. Each
 * setter returns the replaced value so the tactic can fire change events. The write and read
 * methods serialise the fields in one fixed order.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class LocalPingNucleus extends ContainerTacticSupportNucleus {
	private Object ping;
	private Object pingEcusFolder;
	private Object mandatoryPingEcus;
	private int maxRetries;

	public Object getPing() {
		return this.ping;
	}

	public Object setPing(Object ping) {
		Object old = this.ping;
		this.ping = ping;
		return old;
	}
	
	public Object getPingEcusFolder() {
		return this.pingEcusFolder;
	}
	
	public Object setPingEcusFolder(Object pingEcusFolder) {
		Object old = this.pingEcusFolder;
		this.pingEcusFolder = pingEcusFolder;
		return old;
	}

	public Object getMandatoryPingEcus() {
		return this.mandatoryPingEcus;
	}
	
	public Object setMandatoryPingEcus(Object mandatoryPingEcus) {
		Object old = this.mandatoryPingEcus;
		this.mandatoryPingEcus = mandatoryPingEcus;
		return old;
	}
	
	public int getMaxRetries() {
		return this.maxRetries;
	}
	
	public int setMaxRetries(int maxRetries) {
		int old = this.maxRetries;
		this.maxRetries = maxRetries;
		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		writeReference(out, owner, ping);
		writeReference(out, owner, pingEcusFolder);
		writeReference(out, owner, mandatoryPingEcus);		
		out.writeInteger(maxRetries);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Reads the fields back in the order they were written: ping, ECU folder, mandatory ECUs,
		// then the retry count.
		ping = in.readObject(Object.class);
		pingEcusFolder = in.readObject(Object.class);
		mandatoryPingEcus = in.readObject(Object.class);
		maxRetries = in.readInteger();		
	}

}
