/*
 * Keeps an integer value and a JSlider in step. User drags reach the inherited value field through
 * SliderChangedListener. setValue, increase and decrease first check the model's verify, store the
 * value and then move the slider. Each path calls valueChanged once per real change. The value,
 * model and panel fields come from AbstractIntegerChanger.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.exception.IntegerSpinnerException;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractIntegerChanger;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Integer changer backed by a JSlider.
 *
 */
public class IntegerSlider extends AbstractIntegerChanger {

	private static final Logger LOGGER = LogManager.getLogger(IntegerSlider.class);

	private final JSlider inputSlider;

	public IntegerSlider(int initValue, int minValue, int maxValue) {
		this(initValue, minValue, maxValue, new JSlider(minValue, maxValue, initValue));
	}

	public IntegerSlider(int initValue, int minValue, int maxValue, JSlider slider) {
		super(initValue, minValue, maxValue, slider);
		this.inputSlider = slider;
		// Attached in the constructor, so every slider movement, including setValue on the slider
		// itself, passes through stateChanged.
		this.inputSlider.addChangeListener(new SliderChangedListener());
		this.inputSlider.setMinimumSize(new Dimension(50, 25));
	}

	/**
	 * Sets a border on the slider
	 * 
	 * @param border
	 *            Border
	 */
	public void setSliderBorder(Border border) {
		this.inputSlider.setBorder(border);
	}
	
	/**
	 * Sets the background of the slider and background panel
	 * 
	 * @param color
	 *            Color of the background
	 */
	public void setSliderBackground(Color color) {
		this.inputSlider.setBackground(color);
		this.panel.setBackground(color);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ixtatia.fusoko.batterydiag2.gui.AbstractIntegerChanger#setInverted(
	 * boolean)
	 */
	@Override
	public void setInverted(boolean inverted) {
		super.setInverted(inverted);
		this.inputSlider.setInverted(inverted);
		// Re-applies the current enabled state once both the changer and the slider have the new
		// inversion.
		this.setEnabled(this.isEnabled());
	}

	/**
	 * Listener for slider changes.
	 * 
	 */
	public class SliderChangedListener implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent event) {
			int value = inputSlider.getValue();
			// setValue, increase and decrease store the new value before moving the slider. The
			// change event this triggers therefore finds the values equal and returns, so
			// valueChanged is not called a second time.
			if (value != IntegerSlider.this.value) {
				LOGGER.debug("Old value = " + IntegerSlider.this.value + " new value = " + value);
				IntegerSlider.this.value = value;
				valueChanged();
			}
		}
	}


		@Override
		public void setValue(int newValue) {
			// Nothing changes when the value is already newValue or verify rejects it; for
			// example, setValue(5) while value is 5 does nothing.
			if (this.value != newValue && this.model.verify(newValue)) {
				this.value = newValue;
				this.inputSlider.setValue(this.value);
				valueChanged();
			}
		}

		@Override
		protected void decrease() throws IntegerSpinnerException {
			// Steps down by one only if verify accepts the result. For example, 3 becomes 2 and
			// the slider moves to 2; otherwise the value and the slider stay put.
			int newValue = (this.value - 1);
			if (this.model.verify(newValue)) {
				this.value = newValue;
				this.inputSlider.setValue(this.value);
				valueChanged();
			}
		}

		@Override
		protected void increase() throws IntegerSpinnerException {
			// Same as decrease, but one step upward.
			int newValue = (this.value + 1);
			if (this.model.verify(newValue)) {
				this.value = newValue;
				this.inputSlider.setValue(this.value);
				valueChanged();
			}
		}
}
