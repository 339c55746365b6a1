/*
 * Models one repair-state option under a PSKPart, acting as both a list item and a boolean. Its
 * boolean is true when the parent's selected item has the same identifier. setActive makes it the
 * parent's selection, and getPSKName reports the parent's pskName.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.list.ListItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RepairState extends GrAtom implements BooleanValue, ListItem {

	private static final Logger LOGGER = LogManager.getLogger(RepairState.class);

	@Override
	protected Nucleus createNucleus() {
		return new RepairStateNucleus();
	}

	@Override
	public String getXmlTag() {
		return "DAI-RepairState";
	}

	@Override
	public Object getValue() {
		return getBooleanValue();
	}

	@Override
	public Boolean getBooleanValue() {
		PSKPart pskPart = getParent(PSKPart.class);
		if (pskPart != null) {
			ListItem item = pskPart.getSelectedItem();
			if (item != null) {
				// The comparison is by identifier, not by object; for example, with "okay"
				// selected only the child with identifier "okay" is true.
				return getIdentifier().equals(item.getIdentifier());
			}
		}
		// Reached when there is no PSKPart parent or no selected item; it logs and returns false.
		LOGGER.error("Unknown value: " + getUrlString());
		return Boolean.FALSE;
	}

	public void setActive() {
		PSKPart pskPart = getParent(PSKPart.class);
		if (pskPart != null) {
			// Without a PSKPart parent nothing is stored and no error is logged.
			pskPart.setRepairStateItem(this);
		}
	}

	public String getPSKName() {
		PSKPart pskPart = getParent(PSKPart.class);
		if (pskPart != null) {
			return pskPart.getPskName();
		}
		LOGGER.error("Unknown PSK Part: " + getUrlString());
		// Returned instead of null when there is no PSKPart parent.
		return "UNKNOWN_PSK";
	}

}
