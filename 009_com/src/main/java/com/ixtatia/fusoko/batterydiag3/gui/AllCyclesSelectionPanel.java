package com.ixtatia.fusoko.batterydiag3.gui;

import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserComboBox;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * AllCyclesSelectionPanel.
 *
 * <pre>
 * GUI-Component for the panel for selecting the data to be shown in the AllCycles-graph.
 * Accesses the {@link #allCyclesPanel} to change the PlotModel and repaint the panel.
 * The possible values are defined via an array of {@link String}s. Those values are
 * shown in the combo box, see {@link #chartSelectionComboBox}.
 * Depending on the selected value this panel calls the allCyclesPanel to update its PlotModel
 * via {@link AbstractAllCyclesPanel#updatePlotModel(int)} immediately.
 * </pre>
 *
 */
public abstract class AllCyclesSelectionPanel extends JPanel {
    // the main factory that creates the GUI components.
    private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
    // The combobox that is created. Here one can select what to see in the graph.
    private BrowserComboBox chartSelectionComboBox;
    private final AbstractAllCyclesPanel allCyclesPanel;
    // the height of the panel that is created in this class.
    private final int panelHeight;
    // the width of the panel that is created in this class.
    private final int panelWidth;
    // the number of chart types that can be selected in the combobox.
    private int chartsTypeCount = 0;

    /**
     * constructor for the plot panel of the all cycles panels.
     *
     * @param allCyclesPanel the graph panel that is used to update when new datasets are selected.
     * @param index the index of the combo box selector.
     * @param width the width of the panel that needs to be created.
     * @param height the height of the panel that needs to be created.
     */
    protected AllCyclesSelectionPanel(AbstractAllCyclesPanel allCyclesPanel, final int index, final int width,
            final int height) {
        this.allCyclesPanel = allCyclesPanel;
        this.panelWidth = width;
        this.panelHeight = height;
        // This runs the abstract getComboBoxTags from the constructor, before subclass field
        // initializers, so implementations must not depend on subclass instance fields.
        initialize(index);
    }

    /**
     * Initializes the Data of the graph.
     */
    private void initialize(final int index) {

        String[] tags = getComboBoxTags();
        // A null tag array throws here.
        chartsTypeCount = tags.length;
        createChartSelectionComboBox(tags, index);

        // add all together.
        if (chartSelectionComboBox != null) {
            setLayout(new BorderLayout());
            // The panel's limits come from the combo box, whose preferred size is fixed to
            // panelWidth x panelHeight on creation.
            setMinimumSize(chartSelectionComboBox.getMinimumSize());
            setMaximumSize(chartSelectionComboBox.getMaximumSize());
            setBorder(
                    BorderFactory.createMatteBorder(0, 0, 0, 0, SwingDeliveryUI.getDCX_NOBLE_GRAY_30()));
            setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
            setPreferredSize(chartSelectionComboBox.getPreferredSize());
            add(chartSelectionComboBox, BorderLayout.CENTER);
        }
    }

    /**
     * Gets the combo box tags.
     *
     * @return the tags to be used.
     */
    protected abstract String[] getComboBoxTags();

    /**
     * creates the combobox with the filled chartnames.
     *
     * @param selection the chart names shown in the combobox.
     * @param index the index to select initially; falls back to 0 if out of range.
     */
    private void createChartSelectionComboBox(String[] selection, final int index) {
        // The combo box is created once; later calls leave it and its listener untouched.
        if (chartSelectionComboBox == null) {
            // create the new combobox.
            chartSelectionComboBox = factory.createBrowserComboBox(selection);
            chartSelectionComboBox.setPreferredSize(new Dimension(panelWidth, panelHeight));

            // set the selected index.
            if (index >= selection.length) {
                // invalid index, make it default
                chartSelectionComboBox.setSelectedIndex(0);
            } else {
                // The initial selection is made before the action listener is attached, so it does
                // not call updatePlotModel.
                chartSelectionComboBox.setSelectedIndex(index);
            }

            // default is visible.
            chartSelectionComboBox.setVisible(true);

            // add a action listener to the combo box
            chartSelectionComboBox.addActionListener(new ActionListener() {
                // implement the action performed
                @Override
                public void actionPerformed(ActionEvent event) {
                    // update the plot.
                    update();
                }
            });
        }
    }

    /**
     * does update the graph. called by actionPerformed in the Combobox listener.
     */
    private void update() {
        if (chartSelectionComboBox != null) {
            int selected = chartSelectionComboBox.getSelectedIndex();
            allCyclesPanel.updatePlotModel(selected);
        }
    }

    /**
     * Get the selected values from the {@link #chartSelectionComboBox}.
     *
     * @return the actual values from the {@link #chartSelectionComboBox}.
     */
    public int getSelectedIndex() {
        if (chartSelectionComboBox != null) {
            return chartSelectionComboBox.getSelectedIndex();
        }
        // 0 when no combo box exists, the same as the fallback selection.
        return 0;
    }

    /**
     * Gets the number of chart types that can be selected in the combobox.
     *
     * @return the number of combobox tags.
     */
    public int getChartsTypeCount() {
        return chartsTypeCount;
    }
}
