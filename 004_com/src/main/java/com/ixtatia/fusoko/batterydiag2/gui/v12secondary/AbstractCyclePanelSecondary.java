package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractPanel;
import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12secondary.DriveCycleElement12VSecondary;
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
 * Base GUI panel for cycle panels that show a heading with the date and labeled values
 *
 */
public abstract class AbstractCyclePanelSecondary extends AbstractPanel {

    /**
     * Factory object used to create GUI components
     */
    protected static final AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider
            .getFactory();
    /**
     * Minimum width of charge balance panel
     */
    protected static final int MIN_CHARGE_BALANCE_PANEL_WIDTH = 300;

    /**
     * Minimum height of charge balance panel
     */
    protected static final int MIN_CHARGE_BALANCE_PANEL_HEIGHT = 60;

    /**
     * Preferred width of charge balance panel
     */
    protected static final int PREF_CHARGE_BALANCE_PANEL_WIDTH = 600;

    /**
     * Preferred height of charge balance panel
     */
    protected static final int PREF_CHARGE_BALANCE_PANEL_HEIGHT = 80;

    /**
     * Minimum dimension of the panel
     */
    protected final Dimension minDimension = new Dimension(
            MIN_CHARGE_BALANCE_PANEL_WIDTH, MIN_CHARGE_BALANCE_PANEL_HEIGHT);

    /**
     * Preferred dimension of the panel
     */
    protected final Dimension prefDimension = new Dimension(
            PREF_CHARGE_BALANCE_PANEL_WIDTH, PREF_CHARGE_BALANCE_PANEL_HEIGHT);

    /**
     * Background color of a row with odd number
     */
    protected static final Color ODD_COLOR = SwingDeliveryUI
            .getOddRowBackground();

    /**
     * Background color of a row with even number
     */
    protected static final Color EVEN_COLOR = SwingDeliveryUI
            .getEvenRowBackground();

    /**
     * Text value for an invalid value
     */
    protected static final String TXT_NO_VALUE = "---";

    /**
     * Separator between a label and its value, e.g. "U100: 2A 4 ms"
     */
    protected static final String TXT_LABEL_VALUE_SEPARATOR = ": ";

    /**
     * Stores the read date to show
     */
    protected Date readDate;

    /**
     * Sets the date
     */
    protected AbstractCyclePanelSecondary(Date date) {
        // The reference is kept as given rather than copied, and null is accepted.
        readDate = date;
    }

    /**
     * Method that creates the initial user interface of this panel
     */
    protected abstract void initialize();

    /**
     * Creates and returns the panel that contains the heading
     * @return Heading panel containing the date
     */
    protected JPanel getHeadingPanel(IHeadingData headingData) {
        JPanel result;

        // headingData itself must not be null, or this call throws a NullPointerException.
        if (headingData.isValidElement()) {
            result = new HeadingPanel(headingData);
        } else {
            // The cast picks the IHeadingData constructor. Without it, a bare null would be
            // ambiguous between the HeadingPanel(String) and HeadingPanel(IHeadingData) overloads.
            result = new HeadingPanel((IHeadingData) null);
        }

        return result;
    }

    /**
     * Creates and returns one labeled value entry for a configured cell with a label and
     * a value.
     *
     * @param labelText
     *            the text of the label
     * @param valueText
     *            the text of the value
     * @param backgroundColor
     *            the background color for the cell
     * @return Single data panel entry for a cell with text and label
     */
    protected JPanel getDataPanelEntry(String labelText, String valueText,
            Color backgroundColor) {
        JPanel resultPanel = new JPanel();
        resultPanel.setBackground(backgroundColor);

        int edgeSpace = 10;

        // The four columns are the left edge, the label, the value and the right edge, all in a
        // single row. Changing the column count means changing the cell constraints used below.
        double [][] baseSize = new double[][] {
                                               {edgeSpace, 0.75, 0.25, edgeSpace},	//first index is col
                                               {-1.0 }	//second index is row, fills the available space
        };
        TableLayout panelLayout = new TableLayout(baseSize);
        resultPanel.setLayout(panelLayout);

        JLabel label = factory.createBrowserLabel();
        label.setText(labelText);
        label.setFont(SwingDeliveryUI.getButtonFont());
        label.setBackground(backgroundColor);

        JLabel value = factory.createBrowserLabel();
        value.setText(valueText);
        value.setFont(SwingDeliveryUI.getButtonFont());
        value.setBackground(backgroundColor);

        // Each constraint spans one column of row 0. Column 1 holds the label and column 2 holds
        // the value, leaving columns 0 and 3 as empty margins.
        resultPanel.add(label, "1,0,1,0");
        resultPanel.add(value, "2,0,2,0");

        return resultPanel;
    }

    /**
     * Creates the panel that contains the list of abnormalities
     * @param cycleElement Cycle element model
     * @return Abnormality list panel
     */
    protected JPanel getAbnormalitiesList(DriveCycleElement12VSecondary cycleElement) {
        JPanel listPanel = new JPanel(new BorderLayout());
        TitledBorder abnormalityBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.TXT_SHUTOFF);
        BrowserList abnormalityList = factory.createBrowserList();

        abnormalityList.setBorder(abnormalityBorder);
        abnormalityList.setMinimumSize(new Dimension(120, 100));
        abnormalityList.setFont(SwingDeliveryUI.getButtonFont());

        // The renderer copies the list's font, so this must run after the list font is set above.
        // Otherwise the entries would render in the renderer's default font.
        DefaultListCellRenderer renderer = new DefaultListCellRenderer();
        //set font size
        renderer.setFont(abnormalityList.getFont());
        abnormalityList.setCellRenderer(renderer);

        // The list shows the element's own model directly. cycleElement must not be null.
        abnormalityList.setModel(cycleElement.getAbnormalitiesList());

        listPanel.add(abnormalityList, BorderLayout.CENTER);

        return listPanel;
    }

}
