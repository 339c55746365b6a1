/*
 * Builds the eco-mode panel for one drive cycle: two caption and value rows showing the element's
 * eco score and the distance driven in electric mode, inside a centred titled border. The
 * constructor reads both values once, formats only the distance as a kilometre Quantity, and
 * places the four labels into the first two rows of the table layout.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.DriveCycleElementHV;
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

class DriveCycleEcoPanel extends JPanel {

	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();



	public DriveCycleEcoPanel(final DriveCycleElementHV driveCycleElement) {
		super(new TableLayout(new double[][] { { -1, 120 }, { -2, -2, -2, -2 } }));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 120));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.ECO_MODE);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

		// The distance is wrapped as kilometres unchanged, and the label shows the Quantity's
		// toString.
		Quantity distanceElectric = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, driveCycleElement.getDistanceElectric(), 0);

		// The caption is a literal string, unlike the other captions, which come from
		// BatteryDiagText constants.
		BrowserLabel l1 = factory.createBrowserLabel("ECO-Score");
		// The eco score goes to the label exactly as the element returns it, without Quantity
		// formatting.
		BrowserLabel l2 = factory.createBrowserLabel(driveCycleElement.getEcoScore());
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.DISTANCE_EMODE);
		BrowserLabel l4 = factory.createBrowserLabel(distanceElectric.toString());

		l1.setFont(SwingDeliveryUI.getButtonFont());
		l2.setFont(SwingDeliveryUI.getButtonFont());
		l3.setFont(SwingDeliveryUI.getButtonFont());
		l4.setFont(SwingDeliveryUI.getButtonFont());

		add(l1, "0, 0, l");
		add(l2, "1, 0, r");
		add(l3, "0, 1, l");
		add(l4, "1, 1, r");
	}


}
