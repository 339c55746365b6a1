/*
 * Holds the string constants used as Swing component names, grouped into nested classes by the
 * panel they belong to. Every nested class has a private constructor and only static members, so
 * nothing here is ever instantiated. The string values themselves are the names, so changing one
 * changes the name that any lookup by name must match.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

/**
 * All component names.
 *
 */
public final class GuiNames {

    private GuiNames() {
        // empty
    }

    /**
     * Shares its simple name with the SelectionPanel component class in this package, so code
     * elsewhere in the package reaches these constants as GuiNames.SelectionPanel.
     */
    public static final class SelectionPanel {
        private SelectionPanel() {
            // empty
        }
        public static final String PANEL_NAME = "selectionPanel";

        /**
         * The values are kept exactly as written, because the names are compared as exact strings.
         */
        public static final String OVERVIEW_BUTTON = "overwiewButton";
        public static final String PARKLOG_BUTTON = "parkLogButton";
        public static final String PARKLOG_SINGLE_VALUES_BUTTON = "parkLogSingleValuesButton";
        public static final String DRIVELOG_BUTTON = "driveLogButton";
        public static final String DRIVELOG_SINGLE_VALUES_BUTTON = "driveLogSingleValuesButton";
        public static final String OVERVIEW48V_BUTTON = "overwiew48VButton";
        public static final String PARKLOG48V_BUTTON = "parkLog48VButton";
        public static final String DRIVELOG48V_BUTTON = "driveLog48VButton";
        public static final String CURRENTTRACE_BUTTON = "currentTraceButton";
        public static final String FILTER_BUTTON = "filterButton";

    }

    public static final class HeadingPanel {
        private HeadingPanel() {
            // empty
        }
        public static final String PANEL_NAME = "headingPanel";
        public static final String HEADING_LABEL = "headingLabel";

    }

    public static final class AbstractIntegerChanger {
        private AbstractIntegerChanger() {
            // empty
        }

        /**
         * Name of the changer panel itself; its two buttons use the names below.
         */
        public static final String PANEL_NAME = "abstractIntegerChangerPanel";

        public static final String DECREASE_BUTTON = "decreaseButton";
        public static final String INCREASE_BUTTON = "increaseButton";
    }

    public static final class LoadBalancePlotPanel {
        private LoadBalancePlotPanel() {
            // empty
        }

        public static final String NEG_CHARGE_LABEL = "negChargeLabel";
        public static final String POS_CHARGE_LABEL = "posChargeLabel";
        public static final String EFF_CHARGE_LABEL = "effChargeLabel";
    }

    public static final class StackedPercentBarChartPlotPanel {
        private StackedPercentBarChartPlotPanel() {
            // empty
        }

        /**
         * Derives a label name from a caller-supplied key by appending a suffix, for example
         * "energy" becomes "energyLabel"; a null key yields "nullLabel" through Java string
         * concatenation.
         */
        public static String labelFor(final String key) {
            return key + "Label";
        }
    }

    public static final class ValueRangePlotPanel {
        private ValueRangePlotPanel() {
            // empty
        }

        /**
         * Five fixed names, one for each value label of the range plot.
         */
        public static final String MIN_LABEL = "minLabel";
        public static final String MAX_LABEL = "maxLabel";
        public static final String MID_LABEL = "midLabel";
        public static final String START_LABEL = "startLabel";
        public static final String STOP_LABEL = "stopLabel";
    }

    public static final class HeatCoolBalancePanel {
        private HeatCoolBalancePanel() {
            // empty
        }

        public static final String MAX_HEAT_LABEL = "maxHeatLabel";
        public static final String MID_HEAT_LABEL = "midHeatLabel";
        public static final String MAX_COOL_LABEL = "maxCoolLabel";
        public static final String MID_COOL_LABEL = "midCoolLabel";
        /**
         * The only name in this group that does not end in "Label".
         */
        public static final String MID_HEATCOLD_CAPACITY = "midHeatColdCapacity";
    }

    /**
     * Like SelectionPanel, this nested class shares its name with the IntegerSpinner type in this
     * package, which BatteryDiag2GUI uses.
     */
    public static final class IntegerSpinner {
        private IntegerSpinner() {
            // empty
        }

        /**
         * Name of the spinner's text field for typed input.
         */
        public static final String INPUT_TEXTFIELD = "inputTextfield";
    }
}
