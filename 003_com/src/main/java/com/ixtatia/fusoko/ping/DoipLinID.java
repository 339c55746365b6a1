/*
 * A leaf DoIP entry tied to one named LIN bus. It has no members or LIN members of its own, has a
 * fixed cost of 1, and reports only its protocol ECUs. DoipID groups these entries by the bus name
 * given at construction.
 */
package com.ixtatia.fusoko.ping;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DoipLinID extends AbstractDoipID {

	private final String linBusName;
	
	public DoipLinID(String busName, int protocolSizeHint) {
		super(protocolSizeHint);
		this.linBusName = busName;
	}

	public String getLinBusName() {
		return this.linBusName;
	}

	@Override
	public boolean hasLinMembers() {
		return false;
	}

	@Override
	public boolean hasMembers() {
		return false;
	}

	@Override
	public List<DoipID> getMembers() {
		return Collections.emptyList();
	}
	
	@Override
	public Map<String, List<DoipLinID>> getLinMemberGroups() {
		return Collections.emptyMap();
	}

	@Override
	public List<DoipLinID> getLinMembers() {
		return Collections.emptyList();
	}

	@Override
	public Integer getCost() {
		return 1;
	}

	@Override
	public List<ECU> getAllEcus() {
		return this.getProtocolEcus();
	}

}
