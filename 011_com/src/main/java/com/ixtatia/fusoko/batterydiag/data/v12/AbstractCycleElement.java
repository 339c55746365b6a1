/*
 * Base for cycle records that carry a settable position index and must report abnormalities as a
 * Swing list model, duration validity and a charge balance.
 */
package com.ixtatia.fusoko.batterydiag.data.v12;

import javax.swing.ListModel;

public abstract class AbstractCycleElement extends AbstractElement {

	private int dataIndex;

	public int getIndex() {
		return dataIndex;
	}

	public void setIndex(final int dataIndex) {
		this.dataIndex = dataIndex;
	}

	public abstract ListModel<Object> getAbnormalitiesList();

	public abstract boolean hasAbnormalities();

	public abstract boolean isDurationValid();

	public abstract float getChargeBalance();
}
