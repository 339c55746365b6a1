package com.ixtatia.fusoko.batterydiag2.parser;

import javax.swing.ListModel;

/**
 * Base for one parsed cycle element. It keeps the element's position and converts raw quantized
 * codes into physical values.
 */
public abstract class AbstractCycleElement {
	private int dataIndex;

	public int getIndex() {
		return dataIndex;
	}

	public void setIndex(int dataIndex) {
		this.dataIndex = dataIndex;
	}

	public abstract ListModel<Object> getAbnormalitiesList();

	public abstract boolean hasAbnormalities();

	public abstract boolean isDurationValid();

	/**
	 * Function calculates the corresponding Current to the given cycleBlock value.
	 * 
	 * @param current
	 * @return current listed by specification
	 */
	protected int get4Bit2StepQuantifiedCurrent(int current) {
		// Codes 0..9 step by 10 (9 -> 90), and codes 10..14 step by 25 from 100 (14 -> 200). Code
		// 15 and anything out of range give -1.
		int quantified;
		if ((current >= 0x00) && (current < 0x0A)) {
			quantified = current * 10;
		} else if ((current >= 0x0A) && (current < 0x0F)) {
			quantified = (current - 10) * 25 + 100;
		} else {
			quantified = -1;
		}
		return quantified;
	}

	/**
	 * Function calculates the corresponding SOC to the given cycleBlock value.
	 * 
	 * @param value
	 * @return SOC listed by specification
	 */
	protected int get5Bit3Step2040QuantifiedPercent(int value) {
		// Codes 0..19 step by 1, 20..23 step by 5 from 20 (23 -> 35), and 24 and up step by 10
		// from 40 (30 -> 100). Higher codes are capped at 100, and negative codes give 0.
		int quantified = 0;

		if ((value >= 0x00) && (value < 0x14)) {
			quantified = value * 1;
		} else if ((value >= 0x14) && (value < 0x18)) {
			quantified = (value - 20) * 5 + 20;
		} else if ((value >= 0x18)) {
			quantified = (value - 24) * 10 + 40;
		}

		if (quantified > 100) {
			quantified = 100;
		}
		return quantified;
	}

	/**
	 * Function calculates the corresponding SOC to the given cycleBlock value.
	 * 
	 * @param value
	 * @return SOC listed by specification
	 */
	protected int get5Bit3Step5080QuantifiedPercent(int value) {
		// Codes 0..4 step by 10 (4 -> 40), 5..10 step by 5 from 50 (10 -> 75), and 11 and up step
		// by 1 from 80 (31 -> 100). Results above 100 are capped.
		int quantified = 0;

		if ((value >= 0x00) && (value < 0x05)) {
			quantified = value * 10;
		} else if ((value >= 0x05) && (value < 0x0B)) {
			quantified = (value - 5) * 5 + 50;
		} else if ((value >= 0x0B)) {
			quantified = (value - 11) * 1 + 80;
		}

		if (quantified > 100) {
			quantified = 100;
		}
		return quantified;
	}

	/**
	 * Function calculates the corresponding SOC to the given cycleBlock value.
	 * 
	 * @param value
	 * @return SOC listed by specification
	 */
	protected float get9Bit3Step4080QuantifiedCharge(int value) {
		// Codes 0..399 are tenths (399 -> 39.9), 400..479 are halves from 40 (479 -> 79.5), and
		// 480 and up are whole steps from 80 (500 -> 100).
		float quantified = 0;

		if ((value >= 0x00) && (value < 0x190)) {
			quantified = value / 10f;
		} else if ((value >= 0x190) && (value < 0x1E0)) {
			quantified = (value - 400) / 2f + 40;
		} else if ((value >= 0x1E0)) {
			quantified = (value - 480) * 1 + 80f;
		}

		if (quantified > 100) {
			quantified = 100;
		}
		return quantified;
	}

	/**
	 * Function calculates the corresponding SOC to the given cycleBlock value.
	 * 
	 * @param state
	 * @return SOC listed by specification
	 */
	protected int get7Bit100StepQuantifiedPercent(int state) {
		int quantified = 0;

		// Limit to 0..100%
		if (state < 0) {
			quantified = 0;
		} else if (state > 100) {
			quantified = 100;
		} else {
			quantified = state;
		}
		return quantified;
	}

	/**
	 * Function calculates the corresponding SOC to the given cycleBlock value.
	 * 
	 * @param balance
	 * @return SOC listed by specification
	 */
	protected float get9Bit2StepQuantifiedCharge(int balance) {
		float quantified = 0;

		// Codes 0..299 are tenths (299 -> 29.9), and 300 and up are halves from 30. The largest
		// 9-bit code, 511, gives 135.5, just under the 136 cap.
		if ((balance >= 0x00) && (balance < 0x12C)) {
			quantified = balance * 0.1f;
		} else if ((balance >= 0x12C)) {
			quantified = (balance - 300) * 0.5f + 30;
		}

		// Limit to 136%
		if (quantified > 136f) {
			quantified = 136f;
		}
		return quantified;
	}
}
