/*
 * Models a part as a container whose RepairState children form an enumeration, with exactly one of
 * them reported as selected. The selection is not a field: it is read and written through
 * ConfigurationUtil under the PSK_PART_STATE key. When nothing is stored yet, the child with
 * identifier "unknown" is chosen and stored. A separate pskName is kept in PSKPartNucleus and is
 * used for descriptions, link codes and message arguments, with the identifier or an explicit name
 * as fallbacks.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.ConfigurationUtil;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.HighlightablePresenterElement;
import com.teradyne.ds.gradex.base.Named;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.message.MessageArgumentValue;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.value.list.EnumerationValue;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.util.Collection;

public class PSKPart extends ContainerAtom implements EnumerationValue, Configurable, ComponentChild, MessageArgumentValue, Named, HighlightablePresenterElement {

	// config key
	private static final String PSK_PART_STATE = "PSKPartState";

	/**
	 * Property name fired by setPskName; PSKPartBeanInfo builds its pskName descriptor from it.
	 */
	public static final String PROPERTY_PSKNAME = "pskName";

	/**
	 * Identifiers of the RepairState children. PSKPartManipulator.initialise creates one child per
	 * value, and its check flags any child whose identifier is not among them.
	 */
	static final String REPAIR_STATE_REPAIR = "repair";
	static final String REPAIR_STATE_REPLACE = "replace";
	static final String REPAIR_STATE_OKAY = "okay";
	static final String REPAIR_STATE_UNDER_TEST = "under_test";
	static final String REPAIR_STATE_UNKNOWN = "unknown";

	@Override
	protected Nucleus createNucleus() {
		return new PSKPartNucleus();
	}

	@Override
	public String getXmlTag() {
		return "DAI-PSKPart";
	}

	@Override
	public Object getValue() {
		// The value is the selected RepairState item, so reading it can store the "unknown"
		// default as a side effect.
		return getSelectedItem();
	}

	@Override
	public boolean canBeUndefined() {
		// Pairs with getSelectedItem, which falls back to the "unknown" child instead of leaving
		// the selection empty.
		return false;
	}

	@Override
	public ListItem[] getEnabledItems() {
		// Only the selected item is reported as enabled; null is returned if no item can be found,
		// for example with nothing stored and no "unknown" child.
		final ListItem item = getSelectedItem();
		if (item != null) {
			return new ListItem[] { item };
		} else {
			return null;
		}
	}

	@Override
	public ListItem[] getItems() {
		// Items are this container's RepairState contents, in the order getContents returns them.
		final Collection<ListItem> col = getContents(RepairState.class);
		return col.toArray(new ListItem[col.size()]);
	}

	@Override
	public ListItem getSelectedItem() {
		// The stored selection comes first; the fallback below only runs when nothing is stored
		// under PSK_PART_STATE.
		ListItem item = ConfigurationUtil.getValue(this, PSK_PART_STATE, ListItem.class);
		if (item == null) {
			// The default is saved so later reads return the same item; if no "unknown" child
			// exists, saveValue is still called, with null.
			item = FuSoKoCommon.findChild(this, REPAIR_STATE_UNKNOWN, ListItem.class);
			ConfigurationUtil.saveValue(this, PSK_PART_STATE, item);
		}
		return item;
	}

	@Override
	public ListItem[] getSelectedItems() {
		final ListItem item = getSelectedItem();
		if (item != null) {
			return new ListItem[] { item };
		} else {
			// Unlike getEnabledItems, an empty array is returned here rather than null.
			return new ListItem[0];
		}
	}

	public String getPskName() {
		// The cast relies on createNucleus returning a PSKPartNucleus.
		return ((PSKPartNucleus) getNucleus()).getPskName();
	}

	public void setPskName(String pskName) {
		// The nucleus setter returns the previous name, so listeners receive both the old and the
		// new value.
		String old = ((PSKPartNucleus) getNucleus()).setPskName(pskName);
		firePropertyChange(PROPERTY_PSKNAME, old, pskName);
	}

	@Override
	public String getDesignDescription(int descriptionType) {
		String pskName = getPskName();
		if (pskName == null) {
			// Falls back to the identifier only when pskName is null; an empty name is returned as
			// it is.
			return getIdentifier();
		}
		return pskName;
	}

	public void setRepairStateItem(ListItem listItem) {
		// RepairState.setActive passes itself here, and RepairState.getBooleanValue then compares
		// identifiers against this stored item.
		ConfigurationUtil.saveValue(this, PSK_PART_STATE, listItem);
	}

	@Override
	public String getMessageArgumentHtml() {
		// An explicit name wins over pskName; the result is null when neither is set.
		MessageModel name = getExplicitName();
		if (name != null) {
			return name.getLocalisedHtml(this);
		}
		return getPskName();
	}

	@Override
	public String getMessageArgumentString() {
		MessageModel name = getExplicitName();
		if (name != null) {
			return name.getLocalisedString();
		}
		return getPskName();
	}

	@Override
	public String getLinkCode() {
		// Same fallback as getDesignDescription: pskName, or the identifier when pskName is null.
		String pskName = getPskName();
		if (pskName == null) {
			return getIdentifier();
		}
		return pskName;
	}
}
