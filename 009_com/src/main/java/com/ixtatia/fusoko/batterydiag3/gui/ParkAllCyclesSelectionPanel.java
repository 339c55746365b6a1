/*
 * Chart-type selector for the park all-cycles view; the only chart type it offers is parking time.
 * Each combo box tag is placed at its type's index, so the indices must run from 0 to n-1 with no
 * gaps or duplicates.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;

public class ParkAllCyclesSelectionPanel extends AllCyclesSelectionPanel {

	public enum ParkChartType implements ChartType {
		PARKING_TIME(0, BatteryDiag3Text.TXT_PARKING_TIME);

		private final int index;
		private final String tag;

		private ParkChartType(int index, String tag) {
			this.index = index;
			this.tag = tag;
		}

		@Override
		public String getTag() {
			return tag;
		}

		@Override
		public int getIndex() {
			return index;
		}
	}

	public ParkAllCyclesSelectionPanel(AbstractAllCyclesPanel allCyclesPanel, int currentType, int width, int height) {
		super(allCyclesPanel, currentType, width, height);
	}

	@Override
	public String[] getComboBoxTags() {
		// The array is sized by the type count, so an index at or above that count would throw.
		String[] tags = new String[ParkChartType.values().length];

		for (ParkChartType value : ParkChartType.values()) {
			tags[value.getIndex()] = value.getTag();
		}

		return tags;
	}

	/**
	 * Searches the types one by one. An unknown index, such as 1 with the single type, throws
	 * IndexOutOfBoundsException.
	 */
	public static ParkChartType fromIndex(int index) {
		for (ParkChartType value : ParkChartType.values()) {
			if (value.getIndex() == index)
				return value;
		}

		throw new IndexOutOfBoundsException();
	}

}
