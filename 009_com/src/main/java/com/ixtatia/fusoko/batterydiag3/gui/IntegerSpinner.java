/*
 * Integer input built on AbstractIntegerChanger around a text field. The current number lives in
 * the inherited value field, and the inherited model decides which numbers are allowed and which
 * one comes before or after. Three paths change the value: setValue, the decrease and increase
 * steps, and pressing Enter in the field. Each path checks the number with model.verify, then
 * updates value and calls valueChanged. setFilter narrows the allowed numbers to a list.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.exception.IntegerSpinnerException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class IntegerSpinner extends AbstractIntegerChanger {
	public static final String INPUT_TEXTFIELD = "inputTextfield";

	private final JTextField inputField;

	public IntegerSpinner() {
		// Starts at 0 and accepts the full int range.
		this(0, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public IntegerSpinner(int startValue, int minValue, int maxValue) {
		// The text field is three columns wide.
		this(startValue, minValue, maxValue, new JTextField(3));
	}

	private IntegerSpinner(int startValue, int minValue, int maxValue, JTextField inputTextField) {
		super(startValue, minValue, maxValue, inputTextField);
		this.inputField = inputTextField;
		this.inputField.setName(INPUT_TEXTFIELD);
		this.inputField.setText(Integer.toString(startValue));
		this.inputField.setInputVerifier(new IntegerInputVerifier());
		this.inputField.addActionListener(new TextFieldListener());
		this.inputField.setMinimumSize(new Dimension(50, 20));
		// Runs the change handling once for the start value, so that it happens at construction
		// and not only on later changes.
		this.valueChanged();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		inputField.setEnabled(enabled);
	}

	@Override
	public void setValue(int newValue) {
		// An unchanged value returns early, so no duplicate change handling occurs. A value the
		// model rejects is ignored without any error.
		if (value == newValue)
			return;

		if (model.verify(newValue)) {
			value = newValue;
			inputField.setText(Integer.toString(value));
			this.valueChanged();
		}
	}

	public int getValue() {
		return value;
	}

	/**
	 * If the current value is not in the list, the spinner moves to the list's first entry;
	 * otherwise it only refreshes the min/max button state. Example: value 5 with filter [1, 2, 3]
	 * moves to 1 and returns 1. The list must not be empty when the value is absent, because
	 * get(0) would throw.
	 */
	public int setFilter(List<Integer> filterList) {
		model.setFilter(filterList);
		if (!filterList.contains(value)) {
			setValue(filterList.get(0));
		} else {
			disableButtonOnMinMax(this.isEnabled());
		}
		return value;
	}

	@Override
	protected void decrease() throws IntegerSpinnerException {
		// Throws IntegerSpinnerException when the model's previous value fails verify. The message
		// carries both the old and the new number.
		int newValue = model.previousValue(value);

		if (model.verify(newValue)) {
			value = newValue;
			inputField.setText(Integer.toString(value));
			this.valueChanged();
		} else
			throw new IntegerSpinnerException(
					new StringBuilder().append("DEBUG: value: ").append(value).append(" newValue: ").append(newValue).toString());
	}

	@Override
	protected void increase() throws IntegerSpinnerException {
		int newValue = model.nextValue(value);

		if (model.verify(newValue)) {
			value = newValue;
			inputField.setText(Integer.toString(value));
			this.valueChanged();
		} else
			throw new IntegerSpinnerException(
					new StringBuilder().append("DEBUG: value: ").append(value).append(" newValue: ").append(newValue).toString());
	}

	/**
	 * Keeps focus in the field while its text is not an integer that the model accepts.
	 */
	class IntegerInputVerifier extends InputVerifier {
		@Override
		public boolean verify(JComponent input) {
			if (input instanceof JTextField) {
				String value = ((JTextField) input).getText();
				int intValue;
				try {
					intValue = Integer.parseInt(value);
				} catch (NumberFormatException exception) {
					return false;
				}
				return model.verify(intValue);
			}
			return false;
		}
	}

	class TextFieldListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			String valueText = inputField.getText();
			int newValue;
			try {
				newValue = Integer.parseInt(valueText);
			} catch (NumberFormatException exception) {
				// Text that is not a number is reset to the current value.
				inputField.setText(Integer.toString(value));
				return;
			}

			// The field already shows an accepted number, so only value and the change handling
			// are updated. A rejected number stays in the field as typed.
			if (model.verify(newValue)) {
				value = newValue;
				valueChanged();
			}
		}
	}
}
