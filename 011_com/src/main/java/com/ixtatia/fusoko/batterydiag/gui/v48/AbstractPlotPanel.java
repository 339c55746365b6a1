package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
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
 * Abstract representation of a plot panel. Different types of plots might have different input values and different
 * business logic.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
abstract class AbstractPlotPanel extends JPanel {

  /** Description used to identify the plot. */
  protected final String description;

  /**
   * Constructor.
   *
   * @param description
   *        description of the plot.
   */
  protected AbstractPlotPanel(final String description) {
    super();
    // A null description fails here at construction rather than later in initialize.
    Objects.requireNonNull(description, "Parameter description may not be null.");
    this.description = description;
  }

  /**
   * Initialize the plot panel. Has to be called after all relevant data is set.
   */
  protected void initialize() {
    setName(description);
    setBackground(Color.WHITE);
    // Column and row sizes of the table layout
    final double[][] size =
        {
            { -2.0, 10.0, -2.0 },
            { -2.0 }
        };
    // Column 0 holds the plot and column 2 the label panel, with a middle column of width 10
    // between them.
    setLayout(new TableLayout(size));
    // createPlotModel and createLabelPanel are abstract and read subclass data, which is why this
    // runs in initialize and not in the constructor.
    add(createPlotPanel(), "0, 0, l, c");
    add(createLabelPanel(), "2, 0, l, c");
  }

  /**
   * Create the plot model.
   * 
   * @return the model.
   */
  protected abstract PlotModel createPlotModel();

  /**
   * Used to display additional data next to the model.
   * 
   * @return the panel.
   */
  protected abstract JPanel createLabelPanel();

  /**
   * Create a graph for the current model.
   * 
   * @return the graph.
   */
  protected NoLegendPlotPanel createPlotPanel() {
    final PlotModel plotModel = createPlotModel();
    final NoLegendPlotPanel plotPanel = new NoLegendPlotPanel(plotModel);
    plotPanel.setPreferredSize(new Dimension(300, 55));
    return plotPanel;
  }

  /**
   * Create a label.
   * 
   * @param description
   *        the description of the text displayed with the value.
   * @param quantity
   *        the value displayed or <code>null</code> if none is provided.
   * @param color
   *        the color of the text displayed in the label.
   * @param name
   *        the name of the label.
   * @return the label based on the given information.
   */
  protected JLabel createLabel(final String description,
      final Quantity<? extends Number, ? extends Unit> quantity, final Color color, final String name) {
    final StringBuilder textBuilder = new StringBuilder(description);
    textBuilder.append(" ");
    // Without a quantity, "---" stands in for value and unit. Otherwise the text is the
    // description, value and unit symbol separated by spaces.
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
   * Format the value depending on the set locale.
   * @param value to format.
   * @return the value formatted.
   */
  private String formatValue(final Number value) {
    final Locale locale = Locale.getDefault();
    final DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
    // This gives at most two decimals and no grouping, with the separator of the default locale.
    // For example, 3.14159 prints as 3.14 or 3,14 and 1234.5 as 1234.5. The locale is read on
    // every call, so a change of the default takes effect on the next label.
    decimalFormat.applyPattern("###.##");
    return decimalFormat.format(value);
  }

  /**
   * Create a label for the panel.
   * 
   * @param text
   *        the text displayed in the label.
   * @param color
   *        the color of the text displayed in the label.
   * @param name
   *        the name of the label.
   * @return a formatted label with the given information.
   */
  protected JLabel createLabel(final String text, final Color color, final String name) {
    final JLabel label = new BrowserLabelInDia(text);
    label.setName(name);
    label.setFont(Fonts.textFont());
    // The label is opaque so the white background is painted under the colored text.
    label.setOpaque(true);
    label.setForeground(color);
    label.setBackground(Color.WHITE);
    final Border border = BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1);
    final Border margin = new EmptyBorder(5, 5, 5, 5);
    // The border is a 1-pixel light grey line on the outside with 5 pixels of padding inside.
    label.setBorder(new CompoundBorder(border, margin));
    return label;
  }
}
