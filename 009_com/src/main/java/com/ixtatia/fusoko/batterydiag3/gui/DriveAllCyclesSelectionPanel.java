package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;

/**
 * This class configures the drive panel for displaying ALL drive cycle data.
 */
@SuppressWarnings("serial")
public class DriveAllCyclesSelectionPanel extends AllCyclesSelectionPanel {

    /**
     * Each constant's index is its position in the combo box. getComboBoxTags stores tags by
     * index, so the indices must run 0 to n-1 with no gaps or duplicates. A gap leaves a null tag,
     * and an index of n or more throws ArrayIndexOutOfBoundsException.
     */
    public enum DriveChartType implements ChartType {
        DRIVING_TIME(0, BatteryDiag3Text.TXT_DRIVING_TIME), TRAVELED_DISTANCE(
                1, BatteryDiag3Text.TXT_TRAVELED_DISTANCE),
        AVERAGE_VOLTAGE(2, BatteryDiag3Text.TXT_AVERAGE_VOLTAGE),
        SOC_AT_ENGINE_START(3, BatteryDiag3Text.TXT_SOC_DRIVE_START),
        TOTAL_DISTANCE(4, BatteryDiag3Text.TXT_TOTAL_DISTANCE);

        private final int index;
        private final String tag;

        private DriveChartType(int index, String tag) {
            this.index = index;
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }

        public int getIndex() {
            return this.index;
        }
    }

    /**
     * Constructor.
     * 
     * @param allCyclesPanel the panel where the plot is inserted;
     * @param comboboxIndex index of the initially selected chart type;
     * @param plotWidth width of the plot panel;
     * @param plotHeight default height of the plot;
     * 
     */
    public DriveAllCyclesSelectionPanel(AbstractAllCyclesPanel allCyclesPanel,
            int comboboxIndex, int plotWidth, int plotHeight) {
        super(allCyclesPanel, comboboxIndex, plotWidth, plotHeight);
    }

    @Override
    public String[] getComboBoxTags() {
        String tags[] = new String[DriveChartType.values().length];
        for (DriveChartType value : DriveChartType.values()) {
            tags[value.getIndex()] = value.getTag();
        }
        return tags;
    }

    /**
     * Maps a combo box position back to its chart type. A position that no constant carries throws
     * IndexOutOfBoundsException.
     */
    public DriveChartType fromIndex(int newItemIndex) {
        for (DriveChartType value : DriveChartType.values()) {
            if (value.getIndex() == newItemIndex) {
                return value;
            }
        }
        throw new IndexOutOfBoundsException();
    }

}
