/*
 * Holds the chart selector for the drive single-values screen, with a combo box whose entries are
 * the tags of the drive chart types. The entry position equals the chart type's index. So a
 * selection change is passed straight to the owning panel's updatePlotModel(), and that index then
 * chooses the plot model and the diagram margins.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserComboBox;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class DriveSingleValuesSelectionPanel extends JPanel {

    /**
     * Each index doubles as a combo-box position, so the indexes must stay distinct and run from 0
     * without gaps.
     */
    public enum DriveChartsType {

        INTERNAL_BATTERY_RESISTANCE(0, BatteryDiag2Text.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START), //
        BATTERY_CHARGE_AT_START(1, BatteryDiag2Text.TXT_SOC_DRIVE_START), //
        BATTERY_CHARGE_AT_END(2, BatteryDiag2Text.TXT_SOC_DRIVE_END);

        private final int index;
        private final String tag;

        private DriveChartsType(final int index, final String tag) {
            this.index = index;
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }

        public int getIndex() {
            return this.index;
        }

        /**
         * Each tag is placed at its type's index rather than in declaration order; a gap or a
         * repeated index would leave a null entry or overwrite an earlier one.
         */
        public static String[] getTags() {
            final String[] result = new String[DriveChartsType.values().length];
            for (final DriveChartsType driveChartType : DriveChartsType.values()) {
                result[driveChartType.getIndex()] = driveChartType.getTag();
            }
            return result;
        }

        /**
         * A linear search over the three constants; an unknown index throws instead of returning
         * null.
         */
        public static DriveChartsType fromIndex(final int index) {
            for (final DriveChartsType driveChartType : DriveChartsType.values()) {
                if (driveChartType.getIndex() == index) {
                    return driveChartType;
                }
            }
            throw new IndexOutOfBoundsException();
        }
    }

    /** Browser factory instance */
    private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

    private BrowserComboBox chartSelectionComboBox;
    private final DriveSingleValuesPanel12VSecondary driveSingleValuesPanel;
    private final int panelWidth;
    private final int panelHeight;
    /**
     * Stays 0 until initialize() runs, then holds the number of chart types.
     */
    private int length = 0;

    /**
     * Standard Ctor
     *
     * @param panel owning single values panel
     * @param selection initially selected index
     * @param width preferred width of the combo box
     * @param height preferred height of the combo box
     */
    public DriveSingleValuesSelectionPanel(final DriveSingleValuesPanel12VSecondary panel, final int selection, final int width, final int height) {
        this.driveSingleValuesPanel = panel;
        this.panelWidth = width;
        this.panelHeight = height;
        initialize(selection);
    }

    private void initialize(final int selection) {
        createChartSelectionComboBox(DriveChartsType.getTags(), selection);
        this.length = DriveChartsType.getTags().length;

        // The panel layout is set only when the combo box was created; otherwise the panel stays
        // empty.
        if (null != this.chartSelectionComboBox) {
            setLayout(new BorderLayout());
            setMinimumSize(this.chartSelectionComboBox.getMinimumSize());
            setMaximumSize(this.chartSelectionComboBox.getMaximumSize());
            // A zero-width matte border draws nothing, so the panel shows only its gray
            // background.
            setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SwingDeliveryUI.getDCX_NOBLE_GRAY_30()));
            setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
            setPreferredSize(this.chartSelectionComboBox.getPreferredSize());
            add(this.chartSelectionComboBox, BorderLayout.CENTER);
        }
    }

    /**
     * createChartSelectionComboBox
     *
     * @param selection entries of the combo box
     * @param selectedIndex initially selected index, falls back to 0 if out of range
     */
    private void createChartSelectionComboBox(final String[] selection, final int selectedIndex) {
        // The guard makes sure a second call never creates a second combo box or adds a second
        // listener.
        if (null == this.chartSelectionComboBox) {
            this.chartSelectionComboBox = factory.createBrowserComboBox(selection);
            this.chartSelectionComboBox.setPreferredSize(new Dimension(this.panelWidth, this.panelHeight));
            // Only an index at or above the entry count falls back to 0; for three entries, index
            // 5 becomes 0.
            final int index = selectedIndex >= selection.length ? 0 : selectedIndex;
            this.chartSelectionComboBox.setSelectedIndex(index);

            this.chartSelectionComboBox.setVisible(true);
            // Each action event on the combo box rebuilds the plot for the entry that is then
            // selected.
            this.chartSelectionComboBox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(final ActionEvent e) {
                    update();
                }
            });
        }
    }

    /**
     * Update plot model of the single values panel for the selected chart
     */
    private void update() {
        if (null != this.chartSelectionComboBox) {
            final int selected = this.chartSelectionComboBox.getSelectedIndex();
            this.driveSingleValuesPanel.updatePlotModel(selected);
        }
    }

    public int getSelectedIndex() {
        if (null != this.chartSelectionComboBox) {
            return this.chartSelectionComboBox.getSelectedIndex();
        }
        // Without a combo box the first chart type, index 0, is reported, which matches the
        // default plot.
        return 0;
    }

    public int getLength() {
        return this.length;
    }

}
