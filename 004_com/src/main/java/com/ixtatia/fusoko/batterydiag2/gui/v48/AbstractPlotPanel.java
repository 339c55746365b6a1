package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.layout.TableLayout;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;

import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Panel in DIA format to hold a plot and a label area indicating additional values concerning the plot.
 * 
 * Details on plot and label area are implemented by sub classes.
 * 
 */
abstract class AbstractPlotPanel extends JPanel {

    /** Description of the displayed value. */
    protected final String description;


    /**
     * A null description throws NullPointerException with the given message.
     */
    protected AbstractPlotPanel(final String description) {
        super();
        Objects.requireNonNull(description, "Parameter description may not be null.");

        this.description = description;
    }

    /**
     * Not called by the constructor. Subclasses call it once their own state is set, because it
     * invokes the abstract createPlotModel and createLabelPanel.
     */
    protected void initialize() {
        setName(description);
        setBackground(Color.WHITE);

        // preferred size
        final double pref = -2.0;
        final double space = 10;
        // Three columns (plot, a gap of 10, labels) in a single row. The plot goes into cell 0,0
        // and the labels into cell 2,0.
        final double[][] size = {
                {
                        pref, space, pref
                }, {
                        pref
                }
        };
        this.setLayout(new TableLayout(size));

        add(createPlotPanel(), "0, 0, l, c");
        add(createLabelPanel(), "2, 0, l, c");
    }

    /**
     * Creates the plot model shown in the plot panel.
     * 
     * @return The created plot model.
     */
    protected abstract PlotModel createPlotModel();

    protected abstract JPanel createLabelPanel();

    protected NoLegendPlotPanel createPlotPanel() {
        final PlotModel plotModel = createPlotModel();
        final NoLegendPlotPanel plotPanel = new NoLegendPlotPanel(plotModel);
        // Fixed preferred size for every plot in this panel type.
        plotPanel.setPreferredSize(new Dimension(300, 55));
        return plotPanel;
    }

    /**
     * Creates a label containing the description followed by value and unit, or "---" if there is no value.
     * 
     * The raw value will be formatted with the number format of the default locale.
     * 
     * @param description
     *            The description of the displayed value.
     * @param quantity
     *            The displayed value with unit.
     * @param color
     *            The desired color of the label.
     * @param name
     *            The name of the label.
     * @return The created label.
     */
    protected JLabel createLabel(final String description, final Quantity<? extends Number, ? extends Unit> quantity,
            final Color color, final String name) {
        // A null quantity yields the description followed by "---" and no unit.
        final StringBuilder textBuilder = new StringBuilder(description);
        textBuilder.append(" ");
        if (quantity != null) {
            final String valueString = formatValue(quantity.getValue());
            textBuilder.append(valueString);
            textBuilder.append(" ");
            textBuilder.append(quantity.getUnit().getSymbol());
        } else {
            textBuilder.append("---");
        }
        final String text = textBuilder.toString();
        return createLabel(text, color, name);
    }

    /**
     * Uses at most two fraction digits and no grouping. The decimal separator comes from the
     * default locale, e.g. 3.14159 becomes "3.14", or "3,14" under a German locale. Because the
     * pattern has no required integer digit, 0.5 becomes ".5".
     */
    private String formatValue(final Number value) {
        final Locale locale = Locale.getDefault();
        final DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        decimalFormat.applyPattern("###.##");
        return decimalFormat.format(value);
    }

    protected JLabel createLabel(final String text, final Color color, final String name) {
        final JLabel label = new BrowserLabelInDia(text);
        label.setName(name);
        label.setFont(Fonts.textFont());
        label.setOpaque(true);
        label.setForeground(color);
        label.setBackground(Color.WHITE);
        final Border border = BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1);
        final Border margin = new EmptyBorder(5, 5, 5, 5);
        label.setBorder(new CompoundBorder(border, margin));
        return label;
    }

}
