/*
 * Builds a Swing panel for one cycle dataset: a headline row over a striped table of label/value
 * rows. Subclasses call initialize with the headline text, a spinner and a details button. It puts
 * these three in one GridBagLayout row and places the data panel below them across all three
 * columns. The rows come from the inherited relevantData and datasetIndex, so relevantData must be
 * set before initialize runs. Unlike the inherited table builder, this one checks no heading
 * validity and always reads real values.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.parser.CycleDataElement;
import com.ixtatia.fusoko.batterydiag3.spec.IdMapping;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.NumberValue;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class AbstractCycleDataPanel extends AbstractCyclePanel
{
	protected final BatteryDiag3GUI batteryDiagGui;

	protected AbstractCycleDataPanel(BatteryDiag3GUI batteryDiagGui, int datasetIndex)
	{
		super(datasetIndex);
		this.batteryDiagGui = batteryDiagGui;
	}

	/*
	 * Lay out the headline, spinner, details button and data panel
	 */
	protected void initialize(final String cycleTypeText, final Component spinner, final JButton detailsButton)
	{
		setLayout(new GridBagLayout());

		// Setting minimum and preferred size
		setMinimumSize(new Dimension(300, 200));
		setPreferredSize(new Dimension(400, 300));

		GridBagConstraints gbc = new GridBagConstraints();

		// Add the headline
		gbc.anchor	 = GridBagConstraints.PAGE_START;
		gbc.fill	 = GridBagConstraints.BOTH;
		gbc.insets	 = new Insets(4, 0, 4, 0);
		gbc.gridx	 = 0;
		gbc.gridy	 = 0;
		gbc.ipady	 = 1;
		// The headline gets weight 0.5 against 0.3 each for the spinner and the button. The
		// headline therefore takes 0.5/1.1 of any extra width.
		gbc.weightx  = 0.5;
		gbc.weighty  = 0.01;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		add(new HeadingPanel(cycleTypeText), gbc);

		// spinner next to the headline
		gbc.anchor	 = GridBagConstraints.PAGE_START;
		gbc.fill	 = GridBagConstraints.BOTH;
		// The spinner has no insets, while the headline and the button keep 4-pixel top and bottom
		// gaps.
		gbc.insets	 = new Insets(0, 0, 0, 0);
		gbc.gridx	 = 1;
		gbc.gridy	 = 0;
		gbc.ipady	 = 1;
		gbc.weightx = 0.3;
		gbc.weighty = 0.01;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		add(spinner, gbc);

		// details button at the top
		gbc.anchor	 = GridBagConstraints.PAGE_START;
		gbc.fill	 = GridBagConstraints.BOTH;
		gbc.insets	 = new Insets(4, 0, 4, 0);
		gbc.gridx	 = 2;
		gbc.gridy	 = 0;
		gbc.ipady	 = 1;
		gbc.weightx  = 0.3;
		gbc.weighty  = 0.01;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		add(detailsButton, gbc);

		gbc.anchor	 = GridBagConstraints.CENTER;
		gbc.fill	 = GridBagConstraints.BOTH;
		gbc.insets	 = new Insets(0, 0, 0, 0);
		gbc.gridx	 = 0;
		gbc.gridy	 = 1;
		gbc.weightx  = 1.0;
		// Weighty 1.0 here against 0.01 in the top row sends almost all extra height to the data
		// panel.
		gbc.weighty  = 1.0;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		add(getDataPanel(), gbc);
	}

	protected String getHeadingText(String cycleTypeTxt)
	{
		// The index is shown one-based, so dataset 0 appears as "<cycleTypeTxt> (<TXT_NUMBER>:
		// 1)".
		String headingObject = cycleTypeTxt + " " + "(" + BatteryDiag3Text.TXT_NUMBER + ": " + (this.datasetIndex + 1) + ")";
		return headingObject;
	}

	protected JPanel getDataPanel()
	{
		JPanel dataPanel = new JPanel();

		// A one-by-one grid, so the table panel fills the single cell "0,0".
		double size[][] = {{ -1.0 }, { -1.0 }};
		TableLayout outerLayout = new TableLayout(size);
		dataPanel.setLayout(outerLayout);

		dataPanel.setBackground(ODD_COLOR);
		dataPanel.add(getDataTablePanel(), "0,0");
		return dataPanel;
	}

	protected JPanel getDataTablePanel()
	{
		JPanel dataTablePanel = new JPanel();
		BoxLayout innerLayout = new BoxLayout(dataTablePanel, BoxLayout.Y_AXIS);
		dataTablePanel.setLayout(innerLayout);
		dataTablePanel.setBackground(ODD_COLOR);

		Color[] backgroundColors = {ODD_COLOR, EVEN_COLOR};

		int colorCount = 0;
		// Each element's value list is indexed by datasetIndex. A list shorter than the index
		// throws IndexOutOfBoundsException, and a null relevantData throws NullPointerException. A
		// value that is neither a NumberValue nor a String stays "---".
		for (CycleDataElement element : relevantData)
		{
			String valueText = "---"; //$NON-NLS-1$
			String labelText = element.getName() + ": "; //$NON-NLS-1$

			List<Object> valueObjectList = element.getValueObjectList();
			Object valueObject = valueObjectList.get(datasetIndex);

			if (valueObject instanceof NumberValue)
			{
				NumberValue numberValue = (NumberValue)valueObject;

				// Parking time is blurred to minutes and driving time to seconds before
				// formatting. All other numbers are formatted as they are.
				if (IdMapping.PC_PARKING_TIME.getId().equals(element.getId()))
				{
					numberValue = blurMinutes(numberValue);
				}
				if (IdMapping.DC_DRIVING_TIME.getId().equals(element.getId()))
				{
					numberValue = blurSeconds(numberValue);
				}
				valueText = getQuantityAsString(numberValue);
			}
			else if (valueObject instanceof String)
			{
				valueText = valueObject.toString();
			}
			// Rows alternate colours starting with ODD_COLOR: row 0 is odd, row 1 even, row 2 odd
			// again.
			dataTablePanel.add(getDataPanelEntry(labelText, valueText, backgroundColors[colorCount++ % 2]));
		}
		return dataTablePanel;
	}
}
