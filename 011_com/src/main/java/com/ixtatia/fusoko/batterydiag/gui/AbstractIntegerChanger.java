package com.ixtatia.fusoko.batterydiag.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Common base class for components that change an integer value.
 */
public abstract class AbstractIntegerChanger extends JPanel {
	/** A sub component to arrange the inner components in a horizontal direction. */
	protected final JPanel panel;
	/** Button to decrease the value. */
	protected final JButton decreaseButton;
	/**Button to increase the value. */
	protected final JButton increaseButton;
	/** The current value. */
	protected int value;
	/** The range of possible values. */
	protected final transient IntegerModel model;

	/** The current listener for the value of the widget. */
	private transient IntegerChangerListener listener;
	
	/** The listener of the increase button. */
	private final transient IncreaseButtonListener increaseButtonListener;
	/** The listener of the decrease button. */
	private final transient DecreaseButtonListener decreaseButtonListener;
	
	/** If true the decrease and increase buttons are interchanged and the value of the object has a reversed direction. */
	private boolean inverted;

	
	/**
	 * A new instance of {@code AbstractIntegerChanger}.
	 * 
	 * @param startValue	the initial value
	 * @param minValue		the minimal allowed value
	 * @param maxValue		the maximal allowed value
	 * @param inputField	the input field component
	 */
	protected AbstractIntegerChanger(int startValue,
										int minValue,
										int maxValue,
										JComponent inputField) {
		
		// Not checked against minValue or maxValue; the buttons are disabled only when the value
		// equals a bound exactly.
		this.value = startValue;

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.panel = new JPanel();
		this.panel.setName("abstractIntegerChangerPanel");

		this.decreaseButton = new JButton("<<");
		this.decreaseButton.setName("decreaseButton");
		this.decreaseButton.setMinimumSize(new Dimension(50, 25));

		this.model = new IntegerModel(minValue, maxValue);

		inputField.setMinimumSize(new Dimension(50, 25));

		this.increaseButton = new JButton(">>");
		this.increaseButton.setName("increaseButton");
		this.increaseButton.setMinimumSize(new Dimension(50, 25));
		
		this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.X_AXIS));
		this.panel.add(this.decreaseButton);
		this.panel.add(inputField);
		this.panel.add(this.increaseButton);

		this.decreaseButtonListener = new DecreaseButtonListener();
		this.increaseButtonListener = new IncreaseButtonListener();
		// Each button must hold exactly one of the two listeners, because setInverted removes one
		// and adds the other.
		if (inverted) {
			this.decreaseButton.addActionListener(increaseButtonListener);
			this.increaseButton.addActionListener(decreaseButtonListener);
		}
		else {
			this.decreaseButton.addActionListener(decreaseButtonListener);
			this.increaseButton.addActionListener(increaseButtonListener);
		}

		this.add(this.panel, BorderLayout.CENTER);
		
		// Sets the initial button states; the listener is still null here, so nothing is notified.
		valueChanged();
	}

	/**
	 * Inject the listener of the spinner.
	 * 
	 * @param spinnerListener	the spinner listener
	 */
	public void setListener(IntegerChangerListener spinnerListener) {
		this.listener = spinnerListener;
	}
	
	/**
	 * Decreases the current value of this component.
	 */
	protected abstract void decrease();
	/**
	 * Increases the current value of this component.
	 */
	protected abstract void increase();
	
	/**
	 * Passes the current value of this component to the {@link IntegerChangerListener}
	 * and updates the enabled state of the buttons.
	 */
	protected void valueChanged() {
		if (listener != null) {
			listener.valueChanged(value);
		}
		// Passing isEnabled() keeps both buttons off while the whole component is disabled.
		disableButtonOnMinMax(isEnabled());
	}
    
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        disableButtonOnMinMax(enabled);
    }
	
    /**
     * Disable button if min or max value is reached, otherwise disable button when whole component is disabled. 
     *
     * @param enabled true to enable the component.
     */
    protected void disableButtonOnMinMax(boolean enabled) {
    	boolean isMax = model.isMaxValue(value);
    	boolean isMin = model.isMinValue(value);
    	
		// With min equal to max both flags hold and both buttons are disabled. When inverted, the
		// decrease button raises the value, so it is the one blocked at the maximum.
		if (enabled && (isMin || isMax)) {
			if (inverted) {
				this.decreaseButton.setEnabled(!isMax);
				this.increaseButton.setEnabled(!isMin);
			}
			else {
				this.decreaseButton.setEnabled(!isMin);
				this.increaseButton.setEnabled(!isMax);
			}
		} else {
			this.increaseButton.setEnabled(enabled);
			this.decreaseButton.setEnabled(enabled);
		}
	}
    
	/**
	 * Removes the value filter of the model.
	 * 
	 */
	public void removeFilter() {
		// Without the filter the bounds fall back to min and max, so the button states are
		// recomputed.
		model.setFilter(null);
		disableButtonOnMinMax(isEnabled());
	}

	/**
	 * Sets the value of the {@link AbstractIntegerChanger}. 
	 * All listeners should be fired with the new value!
	 * 
	 * @param newValue	 the new value to set to this IntegerChanger.
	 */
	public abstract void setValue(final int newValue);

	/**
	 * Listener for events in the decrease Button.
	 */
	protected class DecreaseButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			decrease();
		}
	}

	/**
	 * Listener for events in the increase Button.
	 */
	protected class IncreaseButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			increase();
		}
	}
	
	/**
	 * A simple model to manage IntegerChanger values.
	 */
	protected static class IntegerModel {
		/** The minimum value. */
		private int min = Integer.MIN_VALUE;
		/** The maximum value. */
		private int max = Integer.MAX_VALUE;
		
		/** The filter to use. */
		private List<Integer> filter;
		
		/**
		 * Create a new simple model for an IntegerChanger.
		 * 
		 * @param minValue	the minimum
		 * @param maxValue	the maximum
		 */
		public IntegerModel(int minValue, int maxValue) {
			this.min = minValue;
			this.max = maxValue;
		}

		/**
		 * Checks whether the value is the minimum of all allowed values.
		 * 
		 * @param value		the value to check for min value behavior
		 * @return true if the value is the minimum
		 */
		public boolean isMinValue(int value) {
			// With a filter the bounds are its first and last elements, kept sorted by setFilter;
			// min and max are ignored here.
			if (filter == null) {
				return (min == value);
			} else {
				return (value == filter.get(0).intValue());
			}
		}

		/**
		 * Checks whether the value is the maximum of all allowed values.
		 * 
		 * @param value		the value to check for max value behavior
		 * @return true if the value is the maximum
		 */
		public boolean isMaxValue(int value) {
			if (filter == null) {
				return (max == value);
			} else {
				return (value == filter.get(filter.size() - 1).intValue());
			}
		}

		/**
		 * Verify an integer value against all model definitions (filter, min, max).
		 * 
		 * @param val	the value to test
		 * @return true if value matches all model definitions
		 */
		public boolean verify(int val) {
			if (val < min) {
				return false;
			}
			if (val > max) {
				return false;
			}
			// A value must lie in [min, max] and, when a filter is set, also be one of its
			// entries.
			if (filter != null) {
				return filter.contains(Integer.valueOf(val));
			}
			return true;
		}

		/**
		 * The filter to use for this IntegerModel.
		 * 
		 * @param filterList	the filter
		 */
		public void setFilter(List<Integer> filterList) {
			//clear the original filter
			if (filterList == null) {
				filter = null;
			} else {
				// Sorts the caller's list in place and keeps that reference, so later changes to
				// the list alter the model. The list must not be empty, since isMinValue and
				// isMaxValue read its first and last element.
				Collections.sort(filterList);
				filter = filterList;
			}
		}
		
		/**
		 * Next value superior to given value.
		 * 
		 * @param val	the reference value as integer
		 * @return next allowed value
		 */
		public int nextValue(int val) {
			// Values outside [min, max) come back unchanged, so the value stays put at the
			// maximum. Example with min 0, max 10 and filter [2, 5, 8]: nextValue(5) is 8, while
			// nextValue(8) and nextValue(6) return their input.
			if (val < min || val >= max) {
				return val;
			}

			if (filter != null) {
				int index = filter.indexOf(Integer.valueOf(val));
				if (index == -1 || (index == filter.size() - 1)) {
					return val;
				}
				return (filter.get(index + 1).intValue());
			} else {
				return ++val;
			}
		}

		/**
		 * Previous value inferior to given value.
		 * 
		 * @param val	the reference value as integer
		 * @return previous allowed value
		 */
		public int previousValue(int val) {
			// Mirror of nextValue: with the same example previousValue(5) is 2 and
			// previousValue(2) stays 2; without a filter previousValue(0) stays 0.
			if (val <= min || val > max) {
				return val;
			}

			if (filter != null) {
				int index = filter.indexOf(Integer.valueOf(val));
				if (index <= 0) {
					return val;
				}
				return (filter.get(index - 1).intValue());
			} else {
				return --val;
			}
		}
	}

	/**
	 * Inverts the increase and the decrease functionality of this IntegerChanger.
	 * If this is true then the increase button will decrease the value and the
	 * decrease button will increase the value.
	 * 
	 * @param invertedValue		{@code true}, if inverted must be set.
	 */
	public void setInverted(boolean invertedValue) {
		// Skipping an unchanged state keeps the swap below from removing a listener the button
		// does not have.
		if (this.inverted != invertedValue) {
			this.inverted = invertedValue;
			// Each button first drops the listener it had under the old state, then gets the other
			// one. Adding without removing would leave both listeners on a button, and a click
			// would run both decrease and increase.
			this.increaseButton.removeActionListener(
					this.inverted ? this.increaseButtonListener : this.decreaseButtonListener);
			this.decreaseButton.removeActionListener(
					this.inverted ? this.decreaseButtonListener : this.increaseButtonListener);
			this.increaseButton.addActionListener(
					this.inverted ? this.decreaseButtonListener : this.increaseButtonListener);
			this.decreaseButton.addActionListener(
					this.inverted ? this.increaseButtonListener : this.decreaseButtonListener);
		}
	}
}
