/*
 * Shows the event strings of one park-cycle record as a single column of left-aligned labels
 * inside a white panel under the events title. Each string in the record's event list becomes one
 * label in the next row.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserLabel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
class ParkCycleEventsPanel extends JPanel
{
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
	
	public ParkCycleEventsPanel(ParkCycleElementHV parkCycleElement)
	{
		// -1 fills the remaining space, -2 uses the preferred size
		final double[][] size = { { -1.0, 110 }, { -2.0, -2.0, -2.0, -2.0 } };
		// Four rows are declared at their preferred height, and the loop below fills rows by the
		// position of each event in the list.
		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 120));

		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.EVENTS);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

		int i = 0;
		// The post-increment puts the first event in row 0 and each later event one row lower. An
		// empty list leaves the panel with only its border and title.
		for (String label : parkCycleElement.getEvents())
		{
			BrowserLabel l1 = factory.createBrowserLabel(label);
			l1.setFont(SwingDeliveryUI.getButtonFont());
			this.add(l1, "0, " + i++ + ", l");
		}
	}
}
