/*
 * Shared base for cycle panels. It holds the selected dataset index, the cycle's data elements and
 * its heading data, and builds the heading and the striped label/value table from them. Values are
 * read at datasetIndex from each element's value list. Parking and driving times are passed
 * through Blur before they become quantity strings. The heading panel is created once and cached.
 * relevantData and headingData are never assigned here, so a subclass must set them before any
 * table is built.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag3.data.Blur;
import com.ixtatia.fusoko.batterydiag3.data.HeadingData;
import com.ixtatia.fusoko.batterydiag3.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag3.parser.CycleDataElement;
import com.ixtatia.fusoko.batterydiag3.spec.IdMapping;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.NumberValue;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.quantity.FloatUnitType;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.UnitType;

import java.awt.Color;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractCyclePanel extends AbstractPanel
{
	protected static final AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	/**
	 * Both row colours are read once, when the class loads.
	 */
	protected static final Color ODD_COLOR = SwingDeliveryUI.getOddRowBackground();
	protected static final Color EVEN_COLOR = SwingDeliveryUI.getEvenRowBackground();

	protected int datasetIndex;
	protected transient List<CycleDataElement> relevantData;
	protected transient HeadingData		headingData;
	protected HeadingPanel headingPanel;

	/* ************************************************************************
	 * Constructor
	 **************************************************************************/
	protected AbstractCyclePanel(int datasetIndex)
	{
		super();
		this.datasetIndex = datasetIndex;
	}

	/* ************************************************************************
	 * set dataset index
	 **************************************************************************/
	public void setDatasetIndex(int datasetIndex)
	{
		// Only stores the index. Rows already built are not refreshed; only tables built
		// afterwards read the new value.
		this.datasetIndex = datasetIndex;
	}

	/*
	 * Create the header panel
	 */
	protected HeadingPanel getHeadingPanel(Object headingObject)
	{
		// The panel is cached, so later calls return the first panel and ignore their argument.
		// Invalid IHeadingData, null and any type other than String all produce a panel built from
		// null heading data.
		if (headingPanel == null)
		{
			if (headingObject instanceof IHeadingData)
			{
				IHeadingData iHeadingData = (IHeadingData)headingObject;
				if (iHeadingData.isValidElement())
				{
					headingPanel = new HeadingPanel(iHeadingData);
				}
				else
				{
					headingPanel = new HeadingPanel((IHeadingData)null);
				}
			}
			else if (headingObject instanceof String)
			{
				headingPanel = new HeadingPanel((String)headingObject);
			}
			else
			{
				headingPanel = new HeadingPanel((IHeadingData)null);
			}
		}
		return headingPanel;
	}

	protected JPanel getDataPanel(List<CycleDataElement> relevantData)
	{
		JPanel dataPanel = new JPanel();

		double size[][] = { {-1.0}, {-1.0} };
		TableLayout outerLayout = new TableLayout(size);
		dataPanel.setLayout(outerLayout);

		dataPanel.setBackground(ODD_COLOR);
		dataPanel.add(getDataTablePanel(relevantData), "0,0");
		return dataPanel;

	}

	protected JPanel getDataTablePanel(List<CycleDataElement> relevantData)
	{
		JPanel dataTablePanel = new JPanel();

		BoxLayout innerLayout = new BoxLayout(dataTablePanel, BoxLayout.Y_AXIS);
		dataTablePanel.setLayout(innerLayout);
		dataTablePanel.setBackground(ODD_COLOR);

		Color[] backgroundColors = {ODD_COLOR, EVEN_COLOR};
		int colorCount = 0;

		// If the duration or the element is invalid, every row shows "---" and no value list is
		// read. A null headingData throws NullPointerException here.
		if (!(headingData.isDurationValid() && headingData.isValidElement()))
		{
			for (CycleDataElement element : relevantData)
			{
				String labelText = element.getName() + ": "; //$NON-NLS-1$
				dataTablePanel.add(getDataPanelEntry(labelText, "---", backgroundColors[colorCount++ % 2])); //$NON-NLS-1$
			}

			return dataTablePanel;
		}

		for (CycleDataElement element : relevantData)
		{
			String valueText = "---"; //$NON-NLS-1$
			String labelText = element.getName() + ": "; //$NON-NLS-1$

			List<Object> valueObjectList = element.getValueObjectList();
			// Reading here can throw IndexOutOfBoundsException when an element holds fewer values
			// than datasetIndex + 1.
			Object valueObject = valueObjectList.get(datasetIndex);

			if (valueObject instanceof NumberValue)
			{
				NumberValue numberValue = (NumberValue)valueObject;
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
			dataTablePanel.add(getDataPanelEntry(labelText, valueText, backgroundColors[colorCount++ % 2]));
		}
		return dataTablePanel;
	}

	protected NumberValue blurMinutes(NumberValue numberValue)
	{
		// intValue drops any fraction before blurring, so 90.7 is blurred as 90. The unit type and
		// digits of the original are carried into the new value.
		Number numberMinutes = Blur.calculateValueInMinutes(numberValue.getValue().intValue());
		return new NumberValue(numberMinutes, numberValue.getUnitType(), numberValue.getDigits());
	}

	protected NumberValue blurSeconds(NumberValue numberValue)
	{
		// Same as blurMinutes but through the seconds rule; the fraction is likewise truncated
		// first.
		Number numberSeconds = Blur.calculateValueInSeconds(numberValue.getValue().intValue());
		return new NumberValue(numberSeconds, numberValue.getUnitType(), numberValue.getDigits());
	}

	protected String getQuantityAsString(NumberValue numberValue)
	{
		UnitType unitType = numberValue.getUnitType();
		double value = numberValue.getValue().doubleValue();
		int digits = numberValue.getDigits();

		// The cast requires a FloatUnitType. The value's own digit count is passed through to the
		// quantity that produces the text.
		Quantity quantity = FuSoKoCommon.createFloatQuantity((FloatUnitType)unitType, value, digits);
		return quantity.toString();
	}

	protected JPanel getDataPanelEntry(String labelText, String valueText, Color backgroundColor)
	{
		JPanel panel = new JPanel();
		panel.setBackground(backgroundColor);
		// Columns 0 and 3 are fixed margins around the label in column 1 and the value in column
		// 2, which share the rest in a 0.75 to 0.25 ratio. There is a single row.
		double dataPanelSpacer[][] = { {10.0D, 0.75D, 0.25D, 10.0D}, {-1.0D} };
		TableLayout layout = new TableLayout(dataPanelSpacer);
		panel.setLayout(layout);

		// Labels come from the static browser factory shared by all panels, so they match other
		// browser labels.
		JLabel label = factory.createBrowserLabel();
		label.setText(labelText);
		label.setFont(SwingDeliveryUI.getButtonFont());
		label.setBackground(backgroundColor);

		JLabel value = factory.createBrowserLabel();
		value.setText(valueText);
		value.setFont(SwingDeliveryUI.getButtonFont());
		value.setBackground(backgroundColor);

		// Each constraint names the same start and end cell, so the label sits only in column 1
		// and the value only in column 2.
		panel.add(label, "1,0,1,0");
		panel.add(value, "2,0,2,0");

		return panel;
	}
}
