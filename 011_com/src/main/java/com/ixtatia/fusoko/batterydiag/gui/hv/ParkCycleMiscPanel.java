/*
 * Lists two figures from one park-cycle record as caption/value label pairs in a white two-column
 * grid under the miscellaneous title. The first figure is the odometer reading in kilometres and
 * the second is the parking time in minutes. Each value is wrapped in a quantity and turned into
 * text through toString. Captions are then placed left-aligned in column 0 and values
 * right-aligned in column 1.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserLabel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.quantity.Quantity;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
class ParkCycleMiscPanel extends JPanel
{
	/**
	 * Resolved once when the class loads and shared by every instance of this panel.
	 */
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	public ParkCycleMiscPanel(ParkCycleElementHV parkCycleElement)
	{
		// -1 fills the remaining space, -2 uses the preferred size
		final double[][] size = { { -1.0, 100 }, { -2.0, -2.0, -2.0, -2.0 } };
		// The first column takes the remaining width for the captions, and the second is fixed at
		// 100 pixels for the values. Of the four declared rows, the pairs below fill rows 0 and 1.
		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 100));

		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.MISCELLANEOUS);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

		// Unlike the energy figures, these record values are passed through without scaling, so an
		// odometer value of 12345 shows as 12345 km.
		Quantity odo 		= FuSoKoCommon.createFloatQuantity(CompatQuantity.km, parkCycleElement.getOdo(), 0);
		Quantity parkDuarion = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, parkCycleElement.getParkingTimeInMinutes(), 0);
		
		BrowserLabel l1 = factory.createBrowserLabel(BatteryDiagText.MAIN_ODOMETER_READING);
		BrowserLabel l2 = factory.createBrowserLabel(odo.toString());
		
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.TXT_IDLE_TIME_BEFORE_DRIVE_START);
		BrowserLabel l4 = factory.createBrowserLabel(parkDuarion.toString());
		
		l1.setFont(SwingDeliveryUI.getButtonFont());
		l2.setFont(SwingDeliveryUI.getButtonFont());
		l3.setFont(SwingDeliveryUI.getButtonFont());
		l4.setFont(SwingDeliveryUI.getButtonFont());

		this.add(l1, "0, 0, l");
		this.add(l2, "1, 0, r");
		
		this.add(l3, "0, 1, l");
		this.add(l4, "1, 1, r");
	}
}
