package com.ixtatia.fusoko.batterydiag.parser;

import javax.swing.ListModel;

/**
 * Base class of cycle elements.
 *
 */
public abstract class AbstractCycleElement {
	
	/**
	 * Defaults to 0 until setIndex is called.
	 */
	private int dataIndex;
	
	/**
	 * Getter of index property. The value denotes the position of the cycle element in a cycle array
	 * if there is one.
	 * 
	 * @return Index value.
	 */
	public int getIndex() {
		return dataIndex;
	}

	/**
	 * Setter of index property. The value denotes the position of the cycle element in a cycle array
	 * if there is one.
	 * 
	 * @param index Index value.
	 */
	public void setIndex(final int index) {
		this.dataIndex = index;
	}
	
	/**
	 * Abstract accessor to the element's abnormalities.
	 * 
	 * @return List of abnormalities
	 */
	public abstract ListModel<Object> getAbnormalitiesList();
	
	
	/**
	 * Abstract method that checks if this element has any abnormalities.
	 * 
	 * @return boolean value true for having abnormalities in between
	 */
	public abstract boolean hasAbnormalities();
	
	
	/**
	 * Abstract method that checks if both start time and end time are valid.
	 * 
	 * @return boolean value true for duration is valid
	 */
	public abstract boolean isDurationValid();
	
	
	/**
	 * Returns the SOC value for 0 to 100 % converted from a 5 bit 3 step input.
	 * <p>
	 * Resolution: (0 to 19) 1 % * step<br>
	 * (20 to 23) 5 % * step<br>
	 * (24 to 31) 10 % * step<br>
	 * 
	 * @param percentValue percent bits value as unsigned char.
	 * @return quantified percent value.
	 */

	public int get5Bit3Step2040QuantifiedPercent(final int percentValue) {
		// Negative input gives 0. Examples: 19 gives 19, 20 gives 20, 23 gives 35, 24 gives 40, 29
		// gives 90. 30 gives 100, and 31 would give 110 but is capped at 100.
		int quantifiedPercent = 0;

		if (percentValue >= 0 && percentValue < 20) {
			quantifiedPercent = percentValue * 1;

		} else if (percentValue >= 20 && percentValue < 24) {
			quantifiedPercent = ((percentValue - 20) * 5) + 20;

		} else if (percentValue >= 24) {
			quantifiedPercent = ((percentValue - 24) * 10) + 40;
		}

		if (quantifiedPercent > 100) {
			quantifiedPercent = 100;
		}

		return quantifiedPercent;
	}

	/**
	 * Returns the SOC value for 0 to 100 % converted from a 5 bit 3 step input.
	 * <p>
	 * Resolution: (0 to 4) 10 % * step<br>
	 * (5 to 10) 5 % * step<br>
	 * (11 to 31) 1 % * step<br>
	 * 
	 * @param percentValue percent bits value as unsigned char.
	 * @return quantified percent value.
	 */

	public int get5Bit3Step5080QuantifiedPercent(int percentValue) {
		// Negative input gives 0. Examples: 4 gives 40, 5 gives 50, 10 gives 75, 11 gives 80, 31
		// gives 100. The step sizes shrink as the value rises, the reverse of the method above.
		int quantifiedPercent = 0;

		if (percentValue >= 0 && percentValue < 5) {
			quantifiedPercent = percentValue * 10;

		} else if (percentValue >= 5 && percentValue < 11) {
			quantifiedPercent = ((percentValue - 5) * 5) + 50;

		} else if (percentValue >= 11) {
			quantifiedPercent = ((percentValue - 11) * 1) + 80;
		}

		if (quantifiedPercent > 100) {
			quantifiedPercent = 100;
		}

		return quantifiedPercent;
	}

	/**
	 * Returns the percent value clamped to 0 to 100 %.
	 * 
	 * @param percentBits unsigned byte value as percent bits.
	 * @return the quantified percent value.
	 */
	protected int get7Bit100StepQuantifiedPercent(int percentBits) {
		// Examples: -3 gives 0, 57 gives 57, 127 gives 100.
		int quantifiedPercent = 0;

		if (percentBits < 0) {
			quantifiedPercent = 0;

		} else if (percentBits > 100) {
			quantifiedPercent = 100;

		} else {
			quantifiedPercent = percentBits;
		}

		return quantifiedPercent;
	}

	/**
	 * Returns the quantified charge value: 0.1 * charge bits below 300, 0.5 per step from 300 on,
	 * capped at 136.
	 * 
	 * @param chargeBits unsigned value as charge bits.
	 * @return the quantified charge value.
	 */
	protected float get9Bit2StepQuantifiedCharge(int chargeBits) {
		// Negative input gives 0. Examples: 299 gives 29.9, 300 gives 30.0, 511 gives 135.5. From
		// 512 on the result is capped at 136.0.
		float quantifiedAh = 0;
		if (chargeBits >= 0 && chargeBits < 300) {
			quantifiedAh = chargeBits * 0.1f;

		} else if (chargeBits >= 300) {
			quantifiedAh = ((chargeBits - 300) * 0.5f) + 30;
		}

		if (quantifiedAh > 136.0f) {
			quantifiedAh = 136.0f;
		}

		return quantifiedAh;
	}

	/**
	 * Returns the quantified value of charging current. The <code>currentBits</code> value is scaled
	 * to A. Values outside 0 to 14 return -1.
	 * 
	 * @param currentBits unsigned byte value as current bits.
	 * @return the quantified current value.
	 */
	protected int get4Bit2StepQuantifiedCurrent(final int currentBits) {
		// Examples: 9 gives 90, 10 gives 100, 14 gives 200. Negative input and anything from 15 on
		// give -1, so callers must treat -1 as "no value".
		int quantifiedCurrent = 0;

		if (currentBits >= 0 && currentBits < 10) {
			quantifiedCurrent = currentBits * 10;

		} else if (currentBits >= 10 && currentBits < 15) {
			quantifiedCurrent = ((currentBits - 10) * 25) + 100;

		} else {
			quantifiedCurrent = -1;
		}

		return quantifiedCurrent;
	}
}
