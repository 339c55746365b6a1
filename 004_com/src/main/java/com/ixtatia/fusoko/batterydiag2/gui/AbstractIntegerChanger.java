package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.fusoko.batterydiag2.exception.IntegerSpinnerException;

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
 * Abstract class to implementing an number changer. The changer is a control
 * panel to modify an integer number, composed of a number input field with
 * two buttons.
 */
public abstract class AbstractIntegerChanger
        extends JPanel {

    /**
     * Default logger.
     */
    private static final Logger LOGGER = LogManager
            .getLogger(AbstractIntegerChanger.class);

    /**
     * Default width of a element.
     */
    protected static final int WIDTH = 50;

    /**
     * Default height of a element.
     */
    protected static final int HEIGHT = 25;

    /**
     * Name of the panel.
     */
    public static final String PANEL_NAME = "abstractIntegerChangerPanel";

    /**
     * Name of the decrease button.
     */
    public static final String DECREASE_BUTTON = "decreaseButton";

    /**
     * Name of the increase button.
     */
    public static final String INCREASE_BUTTON = "increaseButton";

    /**
     * Base panel.
     */
    protected final JPanel panel;

    /**
     * Button to decrease value.
     */
    protected final JButton decreaseButton;

    /**
     * Button to increase value.
     */
    protected final JButton increaseButton;

    /**
     * Current value.
     */
    protected int value;

    /**
     * Model holding min, max values and filter.
     */
    protected final transient IntegerModel model;

    /**
     * Listener to value changes.
     */
    private transient IntegerChangerListener listener;

    /**
     * Listener for pushing the increase button.
     */
    private final transient IncreaseButtonListener increaseButtonListener;

    /**
     * Listener for pushing the decrease button.
     */
    private final transient DecreaseButtonListener decreaseButtonListener;

    /**
     * State of change/inverted button assignment.
     */
    private boolean inverted = false;

    /**
     * Constructor.
     *
     * @param startValue Initial value.
     * @param minValue Minimum value of integer spinner.
     * @param maxValue Maximum value of integer spinner.
     * @param inputField Input component to define the number.
     */
    protected AbstractIntegerChanger(final int startValue, final int minValue,
            final int maxValue, final JComponent inputField) {
        // Swing does not pass a container's enabled flag on to its children, so the buttons are
        // switched separately in setEnabled and disableButtonOnMinMax.
        super();
        value = startValue;

        model = new IntegerModel(minValue, maxValue);

        inputField.setMinimumSize(new Dimension(WIDTH, HEIGHT));

        decreaseButton = new JButton("<<");
        decreaseButton.setName(DECREASE_BUTTON);
        decreaseButton.setMinimumSize(new Dimension(WIDTH, HEIGHT));

        increaseButton = new JButton(">>");
        increaseButton.setName(INCREASE_BUTTON);
        increaseButton.setMinimumSize(new Dimension(WIDTH, HEIGHT));

        panel = new JPanel();
        panel.setName(PANEL_NAME);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(decreaseButton);
        panel.add(inputField);
        panel.add(increaseButton);

        decreaseButtonListener = new DecreaseButtonListener();
        increaseButtonListener = new IncreaseButtonListener();
        if (inverted) {
            decreaseButton.addActionListener(increaseButtonListener);
            increaseButton.addActionListener(decreaseButtonListener);
        } else {
            decreaseButton.addActionListener(decreaseButtonListener);
            increaseButton.addActionListener(increaseButtonListener);
        }

        // set this panel default layout and data
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // No listener can be set yet, so the valueChanged call that follows only applies the
        // initial button states.
        this.add(panel, BorderLayout.CENTER);

        // handle changes
        valueChanged();
    }

    /**
     * Sets a new value to the spinner to be displayed and updates any
     * registered listeners.
     * 
     * @param newValue Value to be updated.
     */
    public abstract void setValue(int newValue);

    /**
     * To be overridden: will decrease the value of this changer to the
     * previous valid value.
     * @throws IntegerSpinnerException Exception thrown if changing operation 
     * failed. 
     */
    protected abstract void decrease() throws IntegerSpinnerException;

    /**
     * To be overridden: will increase the value of this changer to the next
     * valid value.
     * @throws IntegerSpinnerException Exception thrown if changing operation 
     * failed. 
     */
    protected abstract void increase() throws IntegerSpinnerException;

    @Override
    public void setEnabled(final boolean enabled) {
        // The buttons are updated from the given flag rather than from isEnabled(), so they follow
        // the new state right away.
        super.setEnabled(enabled);
        // reset decrease/increase buttons
        disableButtonOnMinMax(enabled);
    }

    /**
     * Sets a new spinner change listener.
     * 
     * @param spinnerListener Listener.
     */
    public void setListener(final IntegerChangerListener spinnerListener) {
        // Only one listener is kept. A new call replaces the previous one, and null stops
        // notification because valueChanged checks for it.
        this.listener = spinnerListener;
    }

    /**
     * Informs the listener and updates the decrease and increase button
     * enabled state.
     */
    protected void valueChanged() {
        // update listener
        if (listener != null) {
            // The listener runs before the button states are refreshed.
            listener.valueChanged(value);
        }
        // reset decrease/increase buttons
        disableButtonOnMinMax(isEnabled());
    }

    /**
     * Removes all set filter from the model.
     */
    public void removeFilter() {
        // Afterwards only min and max bound the value and decide which button is disabled.
        model.setFilter(null);
        // reset decrease/increase buttons
        disableButtonOnMinMax(isEnabled());
    }

    /**
     * Enables or disables the buttons depending on min/max values.
     * 
     * @param enabled
     *            True if initial state enabled, false otherwise.
     */
    protected void disableButtonOnMinMax(final boolean enabled) {
        // With a filter set, both checks use its first and last entries instead of min and max.
        final boolean isMax = model.isMaxValue(value);
        final boolean isMin = model.isMinValue(value);

        // When min equals max, both flags hold and both buttons are disabled. When the changer is
        // disabled, both buttons are disabled whatever the value.
        if (enabled && (isMin || isMax)) {
            // When inverted, the decrease button runs increase(), so it is the one disabled at the
            // maximum. At the maximum only the increase button stays enabled.
            if (inverted) {
                decreaseButton.setEnabled(!isMax);
                increaseButton.setEnabled(!isMin);
            } else {
                decreaseButton.setEnabled(!isMin);
                increaseButton.setEnabled(!isMax);
            }
        } else {
            // The value lies strictly between the bounds, or the changer is disabled, so both
            // buttons simply follow the flag.
            increaseButton.setEnabled(enabled);
            decreaseButton.setEnabled(enabled);
        }
    }

    /**
     * Sets the inverted state of this integer changer panel.
     * @param invertedValue True if this like a mirrored integer changer. 
     * False otherwise. The buttons have changed their behavior, 
     * being the buttons hidden parameters in this method.
     */
    public void setInverted(final boolean invertedValue) {
        // This acts only on an actual change, so repeated calls never register a listener twice.
        if (inverted != invertedValue) {
            inverted = invertedValue;
            // The flag is already flipped here. The two removals therefore pick the listener each
            // button held before, and the two additions pick the swapped one.
            this.increaseButton
                    .removeActionListener(inverted ? increaseButtonListener
                            : decreaseButtonListener);
            this.decreaseButton
                    .removeActionListener(inverted ? decreaseButtonListener
                            : increaseButtonListener);
            this.increaseButton
                    .addActionListener(inverted ? decreaseButtonListener
                            : increaseButtonListener);
            this.decreaseButton
                    .addActionListener(inverted ? increaseButtonListener
                            : decreaseButtonListener);
        }
    }

    /**
     * Decrease button action listener.
     *
     */
    protected class DecreaseButtonListener
            implements ActionListener {

        @Override
        public void actionPerformed(final ActionEvent event) {
            try {
                // A failed change is logged and swallowed, and the event ends without rethrowing.
                decrease();
            } catch (final IntegerSpinnerException e) {
                LOGGER.error("Error decreasing button!", e);
            }
        }
    }

    /**
     * Increase button action listener.
     *
     */
    protected class IncreaseButtonListener
            implements ActionListener {

        @Override
        public void actionPerformed(final ActionEvent event) {
            try {
                // Same handling as for decrease: the error is logged and not rethrown.
                increase();
            } catch (final IntegerSpinnerException e) {
                LOGGER.error("Error increasing button!", e);
            }
        }
    }

    /**
     * Number model.
     *
     */
    protected static class IntegerModel {

        /**
         * Minimum number.
         */
        private int min = Integer.MIN_VALUE;

        /**
         * Maximum number.
         */
        private int max = Integer.MAX_VALUE;

        /**
         * Optional list of allowed values.
         */
        private List<Integer> filter;

        /**
         * Constructor.
         *
         * @param minValue
         *            Minimum number.
         * @param maxValue
         *            Maximum number.
         */
        public IntegerModel(final int minValue, final int maxValue) {
            min = minValue;
            max = maxValue;
        }

        /**
         * Is minimum value for the current filter.
         *
         * @param value Value to check.
         * @return True if the value is the smallest allowed within the
         * filter or the given minimum. False otherwise.
         */
        public boolean isMinValue(final int value) {
            // Comparing the int with the boxed entry unboxes it, so the test is numeric. The
            // filter must hold at least one value, or get(0) throws.
            if (filter == null) {
                if (min == value) {
                    return true;
                }
            } else {
                if (value == filter.get(0)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Is maximum value for the current filter.
         *
         * @param value Value to check.
         * @return True if the value is the largest allowed within the
         * filter or the given maximum. False otherwise.
         */
        public boolean isMaxValue(final int value) {
            if (filter == null) {
                if (max == value) {
                    return true;
                }
            } else {
                // setFilter keeps the list sorted, so the last entry is the largest. The value of
                // max is not consulted here.
                if (value == filter.get(filter.size() - 1)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Verifies a value.
         *
         * @param val
         *            Value to verify.
         * @return True if value feets into given min/max and possibly a filter
         *         is configured, this value is allowed.
         */
        public boolean verify(final int val) {
            // A value must pass both the bounds and, if present, the filter. With min 0, max 10
            // and filter [5, 20], 5 is accepted and 20 is rejected.
            boolean result = false;

            // filter doesn't check for min and max values
            if ((val >= min) && (val <= max)) {
                // return whether value is in filter (if any)
                if (filter == null) {
                    result = true;
                } else {
                    result = filter.contains(val);
                }
            }

            return result;
        }

        /**
         * Sets a filter.
         *
         * @param filterList
         *            List of allowed values for this number.
         */
        public void setFilter(final List<Integer> filterList) {
            // Null clears the filter.
            if (filterList == null) {
                filter = null;
            } else {
                // The caller's list is sorted in place and kept by reference, so later changes to
                // that list act on the model. Sorting lets isMinValue and isMaxValue read the
                // first and last entries.
                Collections.sort(filterList);
                filter = filterList;
            }
        }

        /**
         * Gets a next value.
         *
         * @param val
         *            Given value.
         * @return Next value in filter for the given value or just the given
         *         value incremented by 1.
         */
        public int nextValue(final int val) {
            // The value comes back unchanged when it is at max, outside the bounds, not in the
            // filter, or the filter's last entry. With filter [2, 4, 8], 4 gives 8 and 5 gives 5.
            int result = val;

            // filter doesn't check for min and max values
            if ((val >= min) && (val < max)) {
                if (filter != null) {
                    final int index = filter.indexOf(val);
                    if ((index != -1) && (index != (filter.size() - 1))) {
                        result = filter.get(index + 1);
                    }
                } else {
                    // This cannot overflow, since val is below max here.
                    result++;
                }
            }

            return result;
        }

        /**
         * Gets a previous value.
         *
         * @param val
         *            Given value.
         * @return Previous value in filter for the given value or just the
         *         given value decremented by 1.
         */
        public int previousValue(final int val) {
            // Mirror of nextValue: the value is unchanged at min, outside the bounds, when not in
            // the filter, or at its first entry. With filter [2, 4, 8], 4 gives 2.
            int result = val;

            // filter doesn't check for min and max values
            if ((val > min) && (val <= max)) {
                if (filter != null) {
                    final int index = filter.indexOf(val);
                    if (index > 0) {
                        result = filter.get(index - 1);
                    }
                } else {
                    // This cannot underflow, since val is above min here.
                    result--;
                }
            }

            return result;
        }
    }
}
