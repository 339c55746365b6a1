package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.exception.IntegerSpinnerException;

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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * AbstractIntegerChanger class.
 *
 * <p>
 * Every kind of JComponent (JTextField or JSpinner) can be used to be increased and decreased by pressing buttons. There
 * is a min and a max (filter) value you can set, and if you reach the min or max value one of the buttons gets disabled.
 */
public abstract class AbstractIntegerChanger extends JPanel {

    private static final Logger LOGGER = LogManager.getLogger(AbstractIntegerChanger.class);

    protected static final int WIDTH = 50; // used for button size
    protected static final int HEIGHT = 20; // used for button size
    public static final String PANEL_NAME = "abstractIntegerChangerPanel";
    public static final String DECREASE_BUTTON = "decreaseButton";
    public static final String INCREASE_BUTTON = "increaseButton";

    protected final JPanel panel;
    protected final JButton decreaseButton;
    protected final JButton increaseButton;

    protected int value; // the actual value

    protected final transient IntegerModel model; // the model containing max and min values and allowed filter values

    private transient IntegerChangerListener listener; // broadcasts if the value of the AbstractIntegerChanger changes
    // increasing is by default at >> and decreasing by <<
    // if this boolean gets set to true, increasing and
    // decreasing is switched.

    private final transient IncreaseButtonListener increaseButtonListener;
    private final transient DecreaseButtonListener decreaseButtonListener;

    private boolean inverted = false; // At startup it is usually not inverted.

    /**
     * Constructor
     *
     * @param startValue the default value of the TextField/Spinner
     * @param minValue the minimum value which can be reached
     * @param maxValue the maximum value which can be reached
     * @param inputField the component that has to be increased/decreased (e.g. JSpinner)
     */
    protected AbstractIntegerChanger(int startValue, int minValue, int maxValue, JComponent inputField) {

        this.value = startValue;
        this.model = new IntegerModel(minValue, maxValue);

        // Creating the panel.
        inputField.setMinimumSize(new Dimension(WIDTH, HEIGHT));

        // Create the buttons.
        decreaseButton = new JButton("<<");
        decreaseButton.setName(DECREASE_BUTTON);
        decreaseButton.setMinimumSize(new Dimension(WIDTH, HEIGHT));

        increaseButton = new JButton(">>");
        increaseButton.setName(INCREASE_BUTTON);
        increaseButton.setMinimumSize(new Dimension(WIDTH, HEIGHT));

        // the panel containing the textfield and the buttons
        panel = new JPanel();
        panel.setName(PANEL_NAME);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(decreaseButton);
        panel.add(inputField);
        panel.add(increaseButton);

        // setting ActionListeners to the buttons
        decreaseButtonListener = new DecreaseButtonListener();
        increaseButtonListener = new IncreaseButtonListener();

        // The field initializer has already set inverted to false when this runs, so the else
        // branch always wires the default mapping here; setInverted rewires the buttons later.
        if (inverted) {
            decreaseButton.addActionListener(increaseButtonListener);
            increaseButton.addActionListener(decreaseButtonListener);
        } else {
            decreaseButton.addActionListener(decreaseButtonListener);
            increaseButton.addActionListener(increaseButtonListener);
        }

        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(panel, BorderLayout.CENTER);

        // No listener can be registered yet, so this call only sets the initial button states from
        // startValue and the min/max limits.
        valueChanged();
    }

    /**
     * sets the value of the wrapped JComponent
     *
     * @param newValue the new value
     */
    public abstract void setValue(int newValue);

    /**
     * decreases the value of the JComponent
     *
     * @throws IntegerSpinnerException if the operation failed.
     */
    protected abstract void decrease() throws IntegerSpinnerException;

    /**
     * increases the value of the JComponent
     *
     * @throws IntegerSpinnerException if the operation failed.
     */
    protected abstract void increase() throws IntegerSpinnerException;

    @Override
    public void setEnabled(boolean b) {
        // The buttons follow the panel's enabled state but stay disabled at a limit even when the
        // panel is enabled.
        super.setEnabled(b);
        // also disables the buttons.
        disableButtonOnMinMax(b);
    }

    /**
     * Sets a spinner listener which is notified if the integer changes.
     *
     * @param spinnerListener the spinner listener.
     */
    public void setListener(IntegerChangerListener spinnerListener) {
        this.listener = spinnerListener;
    }

    /**
     * when {@link AbstractIntegerChanger#value} changed this function needs to be called. This function notifies the
     * {@link AbstractIntegerChanger#listener} and disables the buttons on min and max value.
     */
    protected void valueChanged() {
        // notify the registered listener if it exists!
        if (listener != null) {
            listener.valueChanged(value);
        }

        // checks the new value for min/max.
        disableButtonOnMinMax(this.isEnabled());
    }

    /**
     * removes the filter set on the IntegerSpinner.
     */
    public void removeFilter() {
        model.setFilter(null);
        // Without a filter the limits fall back to min and max, so a button disabled at a filter
        // end may become enabled again.
        disableButtonOnMinMax(this.isEnabled());
    }

    /**
     * disables the increase/decrease button on min and max value.
     *
     * @param b - if true the buttons shall be enabled if not on min/max value.
     */
    protected void disableButtonOnMinMax(boolean b) {
        boolean maxValue = model.isMaxValue(value);
        boolean minValue = model.isMinValue(value);

        // disable a button only if the spinner is enabled and the min/max.
        if (b && (minValue || maxValue)) {
            // When inverted, "<<" raises the value, so it must be disabled at the maximum and ">>"
            // at the minimum.
            if (inverted) {
                decreaseButton.setEnabled(!maxValue);
                increaseButton.setEnabled(!minValue);
            } else {
                decreaseButton.setEnabled(!minValue);
                increaseButton.setEnabled(!maxValue);
            }
        } else {
            // increase and decrease are in current state, only if this spinner is
            // enabled.
            increaseButton.setEnabled(b);
            decreaseButton.setEnabled(b);
        }
    }

    /**
     * Revert the mapping between the increase-/decreaseButtons and the operations Decrease and Increase.
     *
     * <p>By default pressing the increase button (right one) makes the value increase. When inverted the increase
     * button will make the value decrease.
     *
     * @param invertedValue decide if you want the button mapping to be inverted.
     */
    public void setInverted(boolean invertedValue) {
        // Acting only on a real change keeps exactly one listener on each button; repeating the
        // same value would otherwise add a second one.
        if (inverted != invertedValue) {

            // Assign the new value before the remove/add calls below, because their ternaries read
            // it to pick which listener each button holds now. Example: switching to inverted
            // removes increaseButtonListener from the increase button and adds
            // decreaseButtonListener.
            inverted = invertedValue;

            // remove the previous listeners
            increaseButton.removeActionListener(inverted ? increaseButtonListener : decreaseButtonListener);
            decreaseButton.removeActionListener(inverted ? decreaseButtonListener : increaseButtonListener);

            // invert the listeners and readd to the button so that they do the right things
            increaseButton.addActionListener(inverted ? decreaseButtonListener : increaseButtonListener);
            decreaseButton.addActionListener(inverted ? increaseButtonListener : decreaseButtonListener);

            // the button roles changed, so the min/max button states must follow
            disableButtonOnMinMax(this.isEnabled());
        }
    }

    /**
     * "Decrease" button listener class
     */
    protected class DecreaseButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // decrease the value of the JComponent
            try {
                // A failure is only logged. The value and the buttons stay as they were, and the
                // exception never reaches the event dispatch thread.
                decrease();
            } catch (IntegerSpinnerException ex) {
                LOGGER.error("Error decreasing button!", ex);
            }
        }
    }

    /**
     * "Increase" button listener class
     */
    protected class IncreaseButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // increases the value of the JComponent
            try {
                increase();
            } catch (IntegerSpinnerException ex) {
                LOGGER.error("Error increasing button!", ex);
            }
        }
    }

    /**
     * IntegerModel class.
     *
     * <p>The model storing the filter and min/max values for the AbstractIntegerChanger.
     *
     */
    protected static class IntegerModel {
        /**
         * These defaults are always overwritten by the constructor.
         */
        private int min = Integer.MIN_VALUE;
        private int max = Integer.MAX_VALUE;
        private List<Integer> filter;

        /**
         * @param minValue Minimum value which can be set on {@link AbstractIntegerChanger#setValue(int)}.
         * @param maxValue Maximum value which can be set on {@link AbstractIntegerChanger#setValue(int)}.
         */
        public IntegerModel(final int minValue, final int maxValue) {
            this.min = minValue;
            this.max = maxValue;
        }

        /**
         * Is this the smallest value possible?
         *
         * <p>If a filter is set this function returns true if it is the smallest in the filter list.
         *
         * @param value the current value.
         * @return {@code true} if the value is equal to the smallest possible which can be reached with the filters
         *     applied.
         */
        public boolean isMinValue(final int value) {
            if (filter == null) {
                if (min == value) {
                    return true;
                }
            } else {
                // With a filter set, min is ignored and only the first filter entry counts.
                // Example: filter [2, 5, 9] and value 2 gives true even if min is 0. An empty
                // filter list makes get(0) throw. The Integer is unboxed, so values are compared,
                // not references.
                if (value == filter.get(0)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Is this the maximum value possible?
         *
         * <p>If a filter is set this function returns true if it is the largest in the filter list.
         *
         * @param value the current value.
         * @return {@code true} if the value is equal to the maximum possible which can be reached with the filters
         *     applied.
         */
        public boolean isMaxValue(final int value) {
            if (filter == null) {
                if (max == value) {
                    return true;
                }
            } else {
                // This relies on the list being sorted by setFilter, so the last entry is the
                // largest.
                if (value == filter.get(filter.size() - 1)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Check if a value is inside the min/max and filter list.
         *
         * @param val the value to check.
         * @return {@code true} if the value is a valid number.
         */
        public boolean verify(final int val) {
            // A value must be inside [min, max] and, when a filter is set, also appear in it.
            if (val >= min && val <= max) {
                if (filter == null) {
                    return true;
                } else {
                    return filter.contains(val);
                }
            }

            return false;
        }

        /**
         * Create a filter list. If not null the elements of this list can only be selected from the AbstractIntegerSpinner.
         * If the filter gets set to {@code null} it will be ignored.
         *
         * @param filterList create a filter for the AbstractIntegerSpinner.
         */
        public void setFilter(List<Integer> filterList) {
            if (filterList == null) {
                filter = null;
            } else {
                // Sorts the caller's list in place and keeps that same reference, so later changes
                // to the list show up in the model. Ascending order is what the min/max checks and
                // next/previous stepping depend on. Duplicates are kept.
                Collections.sort(filterList);
                filter = filterList;
            }
        }

        /**
         * Gets the next value from {@code val}.
         *
         * <p>The next value is bigger than the current value, either the next value from the filter if this list is set or
         * by simply increasing the current value.
         *
         * <p>If model is at max value or max cannot be reached the val gets returned.
         *
         * @param val the current value.
         * @return the new value
         */
        public int nextValue(final int val) {
            // val < max guarantees val + 1 cannot overflow. At max, the value is returned
            // unchanged even if the filter holds larger entries.
            if (val >= min && val < max) {
                if (filter != null) {
                    int index = filter.indexOf((Integer) val);
                    // Example with filter [2, 5, 9]: 5 gives 9, while 9 (last) and 6 (not in the
                    // list) are returned unchanged.
                    if (index != -1 && index != filter.size() - 1) {
                        return filter.get(index + 1);
                    }
                } else {
                    return val + 1;
                }
            }

            return val;
        }

        /**
         * Gets the previous value from {@code val}.
         *
         * <p>The previous value is smaller than the current value, either the previous value from the filter if this list
         * is set or by simply reducing the current value.
         *
         * <p>If model is at min value or min cannot be reached the val gets returned.
         *
         * @param val the current value.
         * @return the new value
         */
        public int previousValue(final int val) {
            // val > min guarantees val - 1 cannot underflow.
            if (val > min && val <= max) {
                if (filter != null) {
                    int index = filter.indexOf((Integer) val);
                    // index > 0 covers both a value missing from the filter (-1) and the first
                    // entry, which both return val unchanged.
                    if (index > 0) {
                        return filter.get(index - 1);
                    }
                } else {
                    return val - 1;
                }
            }

            return val;
        }
    }
}
