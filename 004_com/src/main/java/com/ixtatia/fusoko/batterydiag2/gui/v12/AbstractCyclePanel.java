package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractPanel;
import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserList;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Displays 24 hours or all drive/park cycle details of a 12V system. The displayed parameters are: - Heading -
 * Data - Abnormalities
 *
 */
public abstract class AbstractCyclePanel extends AbstractPanel {

    /**
     * The browser factory for the controls.
     */
    protected static final AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

    protected static final int MIN_CHARGE_BALANCE_PANEL_WIDTH = 300;
    protected static final int MIN_CHARGE_BALANCE_PANEL_HEIGHT = 60;
    protected static final int PREF_CHARGE_BALANCE_PANEL_WIDTH = 600;
    protected static final int PREF_CHARGE_BALANCE_PANEL_HEIGHT = 80;

    /**
     * These are built per instance from the constants above: minimum 300x60, preferred 600x80.
     */
    protected final Dimension minDimension = new Dimension(MIN_CHARGE_BALANCE_PANEL_WIDTH,
            MIN_CHARGE_BALANCE_PANEL_HEIGHT);
    protected final Dimension prefDimension = new Dimension(PREF_CHARGE_BALANCE_PANEL_WIDTH,
            PREF_CHARGE_BALANCE_PANEL_HEIGHT);

    /**
     * The row colors are read from SwingDeliveryUI once, when the class is loaded.
     */
    protected static final Color ODD_COLOR = SwingDeliveryUI.getOddRowBackground();
    protected static final Color EVEN_COLOR = SwingDeliveryUI.getEvenRowBackground();

    protected static final String TXT_NO_VALUE = "---";
    protected static final String TXT_LABEL_VALUE_SEPARATOR = ": ";

    protected Date readDate;

    // constructor ---------------------------------------------------------------------------------------------------
    protected AbstractCyclePanel(Date date) {
        readDate = date;
    }

    // methods -------------------------------------------------------------------------------------------------------

    /**
     * Initializes all gui components on the panel.
     */
    protected abstract void initialize();

    /**
     * Gets the heading panel for the specified header data.
     *
     * @param headingData the specified {@link IHeadingData}
     * @return the heading panel, without data if the heading data is not valid
     */
    protected JPanel getHeadingPanel(IHeadingData headingData) {
        JPanel headingPanel;
        // For invalid heading data the panel is still created, but with no data. The cast selects
        // the IHeadingData constructor, because a bare null would not pick one overload of
        // HeadingPanel.
        if (headingData.isValidElement()) {
            headingPanel = new HeadingPanel(headingData);
        } else {
            headingPanel = new HeadingPanel((IHeadingData) null);
        }
        return headingPanel;
    }

    /**
     * Gets the data panel with the specified label text, value text and used background color for one element.
     *
     * @param labelText    the label text
     * @param valueText    the value text
     * @param bgColor      the background color
     * @return the panel for one data list element
     */
    protected JPanel getDataPanelEntry(String labelText, String valueText, Color bgColor) {
        JPanel panel = new JPanel();
        panel.setBackground(bgColor);
        // The columns are a 10.0 margin, 0.8 for the label, 0.2 for the value and a 10.0 margin.
        // There is one row, -1.0. The label and value go into columns 1 and 2, between the
        // margins.
        double[][] size = {
                { 10.0, 0.8, 0.2, 10.0 },
                { -1.0 }
        };
        TableLayout layout = new TableLayout(size);
        panel.setLayout(layout);

        JLabel label = factory.createBrowserLabel();
        label.setText(labelText);
        label.setFont(SwingDeliveryUI.getButtonFont());
        label.setBackground(bgColor);

        JLabel value = factory.createBrowserLabel();
        value.setText(valueText);
        value.setFont(SwingDeliveryUI.getButtonFont());
        value.setBackground(bgColor);

        // The constraint strings give "column,row,column,row", so each label sits in a single
        // cell.
        panel.add(label, "1,0,1,0");
        panel.add(value, "2,0,2,0");

        return panel;
    }

    /**
     * Gets the abnormalities panel.
     *
     * @param cycleElement the specified cycle element
     * @return the abnormalities panel
     */
    protected JPanel getAbnormalitiesPanel(AbstractCycleElement cycleElement) {
        JPanel panel = new JPanel(new BorderLayout());

        TitledBorder abnormalityBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.TXT_IRREGULARITY);

        BrowserList abnormalityList = factory.createBrowserList();
        abnormalityList.setBorder(abnormalityBorder);
        abnormalityList.setMinimumSize(new Dimension(120, 100));
        abnormalityList.setFont(SwingDeliveryUI.getButtonFont());
        // The renderer takes the list's font so the entries use the same button font as the list.
        DefaultListCellRenderer renderer = new DefaultListCellRenderer();
        renderer.setFont(abnormalityList.getFont());
        abnormalityList.setCellRenderer(renderer);

        // The list shows the cycle element's own abnormalities model rather than a filled copy.
        abnormalityList.setModel(cycleElement.getAbnormalitiesList());

        panel.add(abnormalityList, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Gets the graph panel.
     *
     * @return the {@link JPanel} for the specified cycle
     */
    protected abstract JPanel getGraphPanel();

    /**
     * Gets the data panel with regular start, already charged and abnormalities.
     *
     * @return the {@link JPanel} for the specified cycle
     */
    protected abstract JPanel getDataPanel();

}
