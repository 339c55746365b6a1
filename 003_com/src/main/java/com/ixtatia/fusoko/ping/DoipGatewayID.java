/*
 * A DoIP gateway entry that holds a list of DoipID members, in addition to its own LIN members
 * inherited from DoipID. ECU lookup and ECU collection recurse into those members. getCost weights
 * the members so that sortMembers can put the most expensive ones first.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class DoipGatewayID extends DoipID {

	/**
	 * Stays null until addMember is first called; hasMembers reports exactly that state.
	 */
	private List<DoipID> members;
	private String gatewayAddrHex;
	
	public DoipGatewayID(int protocolSizeHint) {
		super(protocolSizeHint);
	}

	public void addMember(DoipID doipECU) {
		if (this.members == null) {
			this.members = new ArrayList<>();
		}
		members.add(doipECU);
	}

	@Override
	public boolean hasMembers() {
		if (this.members != null) {
			return true;
		}
		return false;
	}

	@Override
	public List<DoipID> getMembers() {
		if (this.members != null) {
			return this.members;
		}
		// A fresh empty list is returned when there are no members, so adding to it does not
		// change this gateway.
		return new ArrayList<>(0);
	}
	
	@Override
	public void setGatewayAddress(String gwAddr) {
		super.setGatewayAddress(gwAddr);
		this.gatewayAddrHex = gwAddr;
	}

	public String getGatewayAddrHex() {
		return this.gatewayAddrHex;
	}
	
	@Override
	public boolean containsEcus(List<PingEcu> ecus) {
		// Checks this gateway's own ECUs and LIN members through DoipID first, then stops at the
		// first member whose containsEcus returns true.
		if (super.containsEcus(ecus)) {
			return true;
		}
		if (!hasMembers()) {
			return false;
		}
		final Predicate<DoipID> predicate = doipID->{return doipID.containsEcus(ecus);};
		final Optional<DoipID> result = members.stream().filter(predicate ).findFirst();
		return result.isPresent();
	}

	@Override
	public List<ECU> getAllEcus() {
		List<ECU> ecus = super.getAllEcus();
		if (hasMembers()) {
			for (DoipID doipID: this.getMembers()) {
				ecus.addAll(doipID.getAllEcus());
			}
			return ecus;
		}
		return ecus;
	}

	@Override
	public Integer getCost() {
		// For example, 4 members and 2 LIN members give 4 + 2*3 = 10. Without members the cost is
		// 0, even if LIN members exist.
		if (this.members == null) {
			return 0;
		} else if (hasLinMembers()) {
			return this.members.size() + getLinMembers().size() * 3;
		}
		return this.members.size();
	}
	
	public void sortMembers() {
		if (members != null) {
			// highest cost first
			final Comparator<DoipID> compareIDs = (id1, id2) -> id2.getCost().compareTo(id1.getCost());
			Collections.sort(members, compareIDs);
		}
	}
	
}
