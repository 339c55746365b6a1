package com.ixtatia.fusoko.batterydiag2.gui;

import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Base component showing a plot with an optional label panel beside it.
 */
abstract class AbstractPlotPanel
        extends JComponent {

    /**
     * Container description for debugging.
     */
    protected final String description;

    /**
     * Creates a new {@link AbstractPlotPanel}.
     * 
     * @param description The description.
     */
    protected AbstractPlotPanel(final String description) {
        super();
        // A null description fails here with NullPointerException, before it can become the
        // component name.
        Objects.requireNonNull(description,
                "Parameter description may not be null.");
        this.description = description;
    }

    /**
     * General data initializer.
     */
    protected void initialize() {
        // The constructor builds no layout; the component stays empty until this method runs.
        this.setName(description);
        this.setBackground(Color.WHITE);
        this.setLayout(new GridBagLayout());
        this.setMinimumSize(new Dimension(500, 55));
        // general constraints
        GridBagConstraints c;
        // main panel constraints
        c = new GridBagConstraints();
        // The plot sits in column 0 and takes all extra width and height.
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1; // full width of frame
        c.weighty = 1; // full height of frame
        c.fill = GridBagConstraints.BOTH; // resize component
        // general plot panel
        final NoLegendPlotPanel plotPanel = this.createPlotPanel();
        this.add(plotPanel, c);
        // label panel constraints
        final JPanel labelPanel = createLabelPanel();
        // A null label panel leaves the plot alone in the row.
        if (labelPanel != null) {
            c = new GridBagConstraints();
            // Column 1 has no horizontal weight, so it keeps its preferred width and only
            // stretches vertically.
            c.gridx = 1;
            c.gridy = 0;
            c.weighty = 1; // full height of frame
            c.fill = GridBagConstraints.VERTICAL; // resize component
            final JPanel createLabelPanel = createLabelPanel();
            // The 7-pixel top inset shifts the labels down from the top edge.
            createLabelPanel.setBorder(new EmptyBorder(new Insets(7,0,0,0)));
            this.add(createLabelPanel, c);
        }
    }

    /**
     * Creates a new {@link PlotModel}.
     * 
     * @return The {@link PlotModel}.
     */
    protected abstract PlotModel createPlotModel();

    /**
     * Creates the panel holding the text labels.
     * 
     * @return The panel.
     */
    protected abstract JPanel createLabelPanel();

    /**
     * Gets the label panel if it exists. If not <code>null</code> is returned.
     * 
     * @return The label panel or <code>null</code>.
     */
    protected abstract JPanel getLabelPanel();

    /**
     * Creates the plot panel based on the {@link PlotModel} created by
     * {@link #createPlotModel()}.
     * 
     * @return The {@link NoLegendPlotPanel}.
     */
    protected NoLegendPlotPanel createPlotPanel() {
        NoLegendPlotPanel plotPanel = null;
        // Each call asks the subclass for a new model.
        final PlotModel plotModel = createPlotModel();
        plotPanel = new NoLegendPlotPanel(plotModel);
        plotPanel.setPreferredSize(new Dimension(300, 55));
        return plotPanel;
    }

    /**
     * Creates a label for quantity values (<code>null</code> uses is
     * interpreted as not set values).
     * 
     * @param description The field description.
     * @param quantity The value or <code>null</code>.
     * @param color The color to use (object or label).
     * @param name Name of label.
     * @return The label.
     */
    protected JLabel createLabel(final String description,
            final QuantityTemp<? extends Number, ? extends Unit> quantity,
            final Color color, final String name) {
        // create item description
        final StringBuilder textBuilder = new StringBuilder(description);
        textBuilder.append(" ");
        // A null quantity is shown as "---", for example "Voltage ---". Otherwise description,
        // value and unit symbol are joined by spaces, for example "Voltage 12.5 V".
        if (quantity != null) {
            // append item value
            final String valueString = formatValue(quantity.getValue());
            textBuilder.append(valueString);
            // append gauge unit
            textBuilder.append(" ");
            textBuilder.append(quantity.getUnit().getSymbol());
        } else {
            textBuilder.append("---");
        }
        final String text = textBuilder.toString();
        return createLabel(text, color, name);
    }

    /**
     * Formats the number as string of format: ###.##.
     * 
     * @param value
     *            Number to format.
     * @return Formatted value.
     */
    private String formatValue(final Number value) {
        // The default locale decides the decimal separator, so 3.14159 shows as 3.14 or 3,14.
        final Locale locale = Locale.getDefault();
        final DecimalFormat decimalFormat = (DecimalFormat) NumberFormat
                .getNumberInstance(locale);
        decimalFormat.applyPattern("###.##");
        return decimalFormat.format(value);
    }

    /**
     * Creates a label for quantity values and sets it color and border to
     * common default values.
     * 
     * @param text The text to see.
     * @param color The color to use (object or label).
     * @param name Name of label.
     * @return The label.
     */
    protected JLabel createLabel(final String text, final Color color,
            final String name) {
        final JLabel label = new BrowserLabelInDia(text);
        label.setName(name);
        label.setFont(Fonts.textFont());
        // JLabel is not opaque by default; without this the white background would not be painted.
        label.setOpaque(true);

        label.setForeground(color);
        label.setBackground(Color.WHITE);

        // A 1-pixel light gray line is drawn outside a 5-pixel empty margin on every side.
        final Border border = BorderFactory.createLineBorder(Color.LIGHT_GRAY,
                1);
        final Border margin = new EmptyBorder(5, 5, 5, 5);
        label.setBorder(new CompoundBorder(border, margin));
        label.setMinimumSize(new Dimension(100, 25));
        return label;
    }

}
