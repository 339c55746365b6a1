package com.ixtatia.fusoko.batterydiag.gui;

import com.ixtatia.fusoko.batterydiag.data.Unit;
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
 * Base class for PlotPanels. Handles the basic layout and creation of the different components.
 *
 *
 */
abstract class AbstractPlotPanel extends JComponent {
	/**
	 * The description of this panel
	 */
	protected final String description;
	
	/**
	 * Create a PlotPanel with the given description.
	 *
	 * @param description	the description of this panel, must not be null
	 */
	protected AbstractPlotPanel(String description) {
		// A null description fails here with a NullPointerException instead of later in setName.
		Objects.requireNonNull(description, "Parameter description may not be null.");
		this.description = description;
	}
	
	/**
	 * Generates the GUI components of this panel: the plot panel and,
	 * if present, the label panel.
	 * 
	 */
	protected void initialize() {
		// Calls the abstract factory methods, so it must run after the subclass fields they read
		// are set; the constructor does not call it. Calling it twice adds the components a second
		// time.
		this.setName(this.description);
		setBackground(Color.WHITE);
		
		setLayout(new GridBagLayout());
		// set the minimum size to prevent the plotPanels from disappearing if the window is too small
		setMinimumSize(new Dimension(500,55));
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		// Column 0 takes all extra space in both directions; the label panel in column 1 only
		// stretches vertically.
		NoLegendPlotPanel plotPanel = createPlotPanel();
		add(plotPanel, constraints);
		
		JPanel labelPanel = createLabelPanel();
		// Without a label panel the plot is the only column and fills the whole width.
		if(labelPanel != null) {
			constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.gridy = 0;
			constraints.weighty = 1.0;
			constraints.fill = GridBagConstraints.VERTICAL;
			labelPanel = createLabelPanel();
			labelPanel.setBorder(new EmptyBorder(new Insets(7,0,0,0)));
			add(labelPanel, constraints);
		}
	}
	
	/**
	 * Create the {@code PlotModel}.
	 * 
	 * @return the new created plotModel
	 */
	protected abstract PlotModel createPlotModel();
	/**
	 * Create the label panel for the right of the plots.
	 * 
	 * @return the label panel
	 */
	protected abstract JPanel createLabelPanel();
	/**
	 * Get the label panel for the right of the plots.
	 * 
	 * @return the label panel
	 */
	protected abstract JPanel getLabelPanel();
	
	/**
	 * Create the new plot panel with given parameters.
	 * 
	 * @return the new plot panel
	 */
	protected NoLegendPlotPanel createPlotPanel() {
		PlotModel plotModel = createPlotModel();
		NoLegendPlotPanel plotPanel = new NoLegendPlotPanel(plotModel);
		plotPanel.setPreferredSize(new Dimension(300, 55));
		
		return plotPanel;
	}
	
	/**
	 * Create the new {@code JLabel} with given parameters.
	 * 
	 * @param description	the description text of the label
	 * @param quantity		the quantity to display, or null
	 * @param color			the foreground color
	 * @param name			the component name
	 * @return the new label
	 */
	protected JLabel createLabel(String description, QuantityTemp<? extends Number, ? extends Unit> quantity, Color color, String name) {
		final StringBuilder textBuilder = new StringBuilder(description);
		
		textBuilder.append(" ");
		
		if(quantity != null) {
			// The result reads "<description> 12.35 <unit symbol>"; a missing quantity gives
			// "<description> ---".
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
	 * Format the value to a string with at most two decimal places.
	 * 
	 * @param value  Value of the measurement 
	 * @return formatted string
	 */
	private String formatValue(Number value) {
		Locale locale = Locale.getDefault();
		// The cast assumes the default locale's number format is a DecimalFormat.
		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
		// The three integer '#' do not cap larger numbers: 1234.567 formats as "1234.57", with no
		// grouping. Locale symbols stay in effect, so a German default locale gives "1234,57".
		// Whole values drop the fraction, so 3.0 gives "3".
		decimalFormat.applyPattern("###.##");
		return decimalFormat.format(value);
	}
	
	/**
	 * Create the new {@code JLabel} with given parameters.
	 * 
	 * @param text	the text of the label
	 * @param color	the foreground color
	 * @param name	the component name
	 * @return the new label
	 */
	protected JLabel createLabel(String text, Color color, String name) {
		JLabel label = new BrowserLabelInDia(text);
		label.setName(name);
		label.setFont(Fonts.textFont());
		
		label.setOpaque(true);
		label.setForeground(color);
		label.setBackground(Color.WHITE);

		Border line = BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1);
		Border margin = new EmptyBorder(5, 5, 5, 5);
		label.setBorder(new CompoundBorder(line, margin));
		label.setMinimumSize(new Dimension(100, 25));

		return label;
	}
	
}
