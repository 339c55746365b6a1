/*
 * Groups the component name strings used by the GUI into nested classes, one per panel or control.
 * None of these classes can be instantiated, and GuiNames itself cannot be either, so the code
 * reads the constants through the class names.
 */
package com.ixtatia.fusoko.batterydiag.gui;

/**
 * Helper class to list constants used by the GUI.
 */
public final class GuiNames
{

    /**
     * Shares its simple name with the SelectionPanel component that BatteryDiagGUI uses, so code
     * that imports both must qualify one of them, for example GuiNames.SelectionPanel.
     */
    public static final class SelectionPanel
    {
        public static final String PANEL_NAME = "selectionPanel";
        public static final String OVERVIEW_BUTTON = "overwiewButton";
        public static final String PARKLOG_BUTTON = "parkLogButton";
        public static final String PARKLOG_SINGLE_VALUES_BUTTON = "parkLogSingleValuesButton";
        public static final String DRIVELOG_BUTTON = "driveLogButton";
        public static final String DRIVELOG_SINGLE_VALUES_BUTTON = "driveLogSingleValuesButton";
        public static final String CHARGEBALANCE_48V_BUTTON = "chargeBalance48VButton";
        public static final String PARKLOG48V_BUTTON = "parkLog48VButton";
        public static final String DRIVELOG48V_BUTTON = "driveLog48VButton";
        public static final String SINGLEVALUES48V_BUTTON = "singleValues48VButton";
        public static final String CURRENTTRACE_BUTTON = "currentTraceButton";
        public static final String FILTER_BUTTON = "filterButton";
        public static final String PARKLOG_HV_BUTTON = "parkLogHvButton";
        public static final String DRIVELOG_HV_BUTTON = "driveLogHvButton";
        public static final String ENERGYBALANCE_HV_BUTTON = "energyBalanceHvButton";

        private SelectionPanel()
        {
        }
    }

    /**
     * Names for the heading panel and its label.
     */
    public static final class HeadingPanel
    {
        public static final String PANEL_NAME = "headingPanel";
        public static final String HEADING_LABEL = "headingLabel";

        private HeadingPanel()
        {
        }
    }

    /**
     * Label names for the heating and cooling figures and for the combined capacity value.
     */
    public static final class HeatCoolBalancePanel
    {
        public static final String MAX_HEAT_LABEL = "maxHeatLabel";
        public static final String MID_HEAT_LABEL = "midHeatLabel";
        public static final String MAX_COOL_LABEL = "maxCoolLabel";
        public static final String MID_COOL_LABEL = "midCoolLabel";
        public static final String MID_HEATCOLD_CAPACITY = "midHeatColdCapacity";

        private HeatCoolBalancePanel()
        {
        }
    }

    /**
     * Label names for the minimum, middle, maximum, start and stop values of a value range plot.
     */
    public static final class ValueRangePlotPanel
    {
        public static final String MIN_LABEL = "minLabel";
        public static final String MAX_LABEL = "maxLabel";
        public static final String MID_LABEL = "midLabel";
        public static final String START_LABEL = "startLabel";
        public static final String STOP_LABEL = "stopLabel";

        private ValueRangePlotPanel()
        {
        }

    }

    /**
     * Builds label names from a caller-given name instead of fixed constants.
     */
    public static final class StackedPercentBarChartPlotPanel
    {
        /**
         * Appends "Label" to the name, so "charge" becomes "chargeLabel"; a null name gives
         * "nullLabel" through string concatenation.
         */
        public static String labelFor(String name)
        {
            return name + "Label";
        }

        private StackedPercentBarChartPlotPanel()
        {
        }
    }

    /**
     * Label names for the negative, positive and effective charge values.
     */
    public static final class LoadBalancePlotPanel
    {
        public static final String NEG_CHARGE_LABEL = "negChargeLabel";
        public static final String POS_CHARGE_LABEL = "posChargeLabel";
        public static final String EFF_CHARGE_LABEL = "effChargeLabel";

        private LoadBalancePlotPanel()
        {
        }
    }

    /**
     * Names for the changer panel and its decrease and increase buttons.
     */
    public static final class AbstractIntegerChanger
    {
        public static final String PANEL_NAME = "abstractIntegerChangerPanel";
        public static final String DECREASE_BUTTON = "decreaseButton";
        public static final String INCREASE_BUTTON = "increaseButton";

        private AbstractIntegerChanger()
        {
        }

    }

    /**
     * Shares its simple name with the IntegerSpinner control that BatteryDiagGUI holds, so code
     * that imports both must qualify one of them.
     */
    public static final class IntegerSpinner
    {
        public static final String INPUT_TEXTFIELD = "inputTextfield";

        private IntegerSpinner()
        {
        }
    }

    /**
     * The private constructor keeps the outer holder from being instantiated.
     */
    private GuiNames()
    {

    }

}
