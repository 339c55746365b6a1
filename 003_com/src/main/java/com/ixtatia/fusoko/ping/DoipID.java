/*
 * A DoIP node that can hold LIN sub-entries (DoipLinID) but never DoipID members; hasMembers and
 * getMembers always report none. Its LIN members feed into ECU lookup, ECU collection, grouping by
 * LIN bus name, and the cost used to order members. DoipGatewayID builds on this class by adding a
 * member list.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public class DoipID extends AbstractDoipID {

	/**
	 * Null until addLINMember is first called; hasLinMembers uses that as its test.
	 */
	private List<DoipLinID> linMembers;

	public DoipID(int protocolSizeHint) {
		super(protocolSizeHint);
	}

	public void addLINMember(DoipLinID doipLinID) {
		if (this.linMembers == null) {
			this.linMembers = new ArrayList<>();
		}
		linMembers.add(doipLinID);
	}

	@Override
	public boolean hasMembers() {
		return false;
	}

	@Override
	public boolean hasLinMembers() {
		if (this.linMembers != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public List<DoipLinID> getLinMembers() {
		if (hasLinMembers()) {
			return this.linMembers;
		}
		return Collections.emptyList();
	}

	@Override
	public Map<String, List<DoipLinID>> getLinMemberGroups() {
		if (hasLinMembers()) {
			final Map<String, List<DoipLinID>> groups = new HashMap<>();
			for (DoipLinID linID : linMembers) {
				final String linBus = linID.getLinBusName();
				if (!groups.containsKey(linBus)) {
					groups.put(linBus, new ArrayList<>(this.linMembers.size()));
				}
				groups.get(linBus).add(linID);
			}
			return groups;
		}
		return Collections.emptyMap();
	}

	@Override
	public boolean containsEcus(List<PingEcu> ecus) {
		// LIN members are searched before the protocol ECUs held in the base class.
		if (hasLinMembers()) {
			final Predicate<DoipLinID> predicate = linID->{return linID.containsEcus(ecus);}; 
			final Optional<DoipLinID> result = linMembers.stream().filter(predicate).findFirst();
			if (result.isPresent()) {
				return true;
			}
		}
		return super.containsEcus(ecus);
	}

	@Override
	public List<ECU> getAllEcus() {
		// The result starts with this node's protocol ECUs, followed by each LIN member's ECUs in
		// member order.
		List<ECU> ecus = super.getProtocolEcus();
		if (hasLinMembers()) {
			for (DoipLinID doipLinID: this.getLinMembers()) {
				ecus.addAll(doipLinID.getAllEcus());
			}
			return ecus;
		}
		return ecus;
	}

	@Override
	public List<DoipID> getMembers() {
		return Collections.emptyList();
	}

	@Override
	public Integer getCost() {
		// Each LIN member counts 3, so two LIN members give 6; a node without LIN members costs 1.
		if (hasLinMembers()) {
			return this.getLinMembers().size() * 3;
		}
		return 1;
	}

}
