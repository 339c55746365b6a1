/*
 * Builds the eco-mode panel for one drive cycle, showing the eco score and a distance in two
 * caption/value rows under a centred title. Which distance is shown depends on a static flag in
 * HighVoltage that is read at construction time, so the choice is fixed once the panel exists.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltage;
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
	
	/**
	 * Label factory obtained once at class load and shared by all instances.
	 */
	protected static AbstractBrowserFactoryProvider factory =
			   AbstractBrowserFactoryProvider.getFactory();
	
	public DriveCycleEcoPanel(DriveCycleElementHV driveCycleElement) {
		
		// TableLayout: -2 = preferred size, -1 = fill
		double pref = -2.0;

		double[][] size = {
				{-1, 120},					// columns
				{pref, pref, pref, pref} 		// rows
		};

		this.setLayout(new TableLayout(size));
		this.setBackground(Color.WHITE);
		this.setPreferredSize(new Dimension(200, 120));
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.ECO_MODE);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		this.setBorder(titledBorder);
		
		
		// When HighVoltage.isFunctionIdCl2() is true, the total distance travelled is shown;
		// otherwise the electric distance is shown. Only the chosen getter is called, and its
		// value becomes a kilometre quantity.
		Quantity distance = HighVoltage.isFunctionIdCl2() ?
				FuSoKoCommon.createFloatQuantity(CompatQuantity.km, driveCycleElement.getDistanceTraveled(), 0) :
				FuSoKoCommon.createFloatQuantity(CompatQuantity.km, driveCycleElement.getDistanceElectric(), 0);
		
		// Spalte 1
		BrowserLabel ecoScore = factory.createBrowserLabel("ECO-Score");
		// Spalte 2
		BrowserLabel ecoScoreValue = factory.createBrowserLabel(driveCycleElement.getEcoScore());
		// Spalte 1
		BrowserLabel eDistance = factory.createBrowserLabel(BatteryDiag2Text.DISTANCE_EMODE);
		// Spalte 2
		BrowserLabel eDistanceValue = factory.createBrowserLabel(
				distance.toString());

	    ecoScore.setFont(SwingDeliveryUI.getButtonFont());
	    ecoScoreValue.setFont(SwingDeliveryUI.getButtonFont());
	    eDistance.setFont(SwingDeliveryUI.getButtonFont());
	    eDistanceValue.setFont(SwingDeliveryUI.getButtonFont());
	    
	    
	    // The score goes in row 0 and the distance in row 1, with captions on the left and values
	    // on the right.
	    this.add(ecoScore, "0, 0, l");
	    this.add(ecoScoreValue, "1, 0, r");
	    this.add(eDistance, "0, 1, l");
	    this.add(eDistanceValue, "1, 1, r");

	}

}
