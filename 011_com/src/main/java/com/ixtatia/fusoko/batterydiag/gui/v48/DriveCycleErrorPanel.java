/*
 * Shows the error flags of one 48V drive cycle as ten labels stacked in a titled box. Each label
 * turns red when its flag is set. The box title turns red when the element reports an abnormality.
 * A null element draws every label and the title in the default colour.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The panel shows errors for drive cycles and detected errors
 */
class DriveCycleErrorPanel extends JPanel
{

	/**
	 * Generates a new instance of a drive cycle error panel.
	 * @param driveCycleElement The data for one cycle.
	 */
	public DriveCycleErrorPanel(DriveCycleElement48V driveCycleElement)
	{
		
		// table layout sizes: -1 = fill, -2 = preferred
		double[][] size =
		{
			{-2.0},// columns
			{-2.0} // rows
		};

		// A single cell at preferred size wraps the error box, so the box is not stretched to the
		// panel's width.
		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);
		add(createErrorsPanel(driveCycleElement),"0, 0");
		
	}
	
	

	//create the error panel to display the errors in drive cycle
	private JPanel createErrorsPanel(DriveCycleElement48V driveCycleElement)
	{

		
		// Each flag is read only when an element exists; with null, every label gets false and
		// keeps its default colour.
		JLabel errorShort = createLabel(BatteryDiagText.KURZSCHLUSS,(driveCycleElement!= null)? driveCycleElement.isErrorShort():false);
		JLabel errorOverCurrent = createLabel(BatteryDiagText.UEBERSTROM,(driveCycleElement!= null)? driveCycleElement.isErrorOverCurrent():false);
		JLabel lisbSammelfehler1 = createLabel(BatteryDiagText.BATTERIE_FEHLER_1,(driveCycleElement!= null)? driveCycleElement.isErrorLisb():false);
		JLabel lisbSammelfehler2 = createLabel(BatteryDiagText.BATTERIE_FEHLER_2,(driveCycleElement!= null)? driveCycleElement.isErrorBatteryCurrent():false);
		JLabel errorBus = createLabel(BatteryDiagText.KOMMUNIKATIONSFEHLER,(driveCycleElement!= null)? driveCycleElement.isErrorBus():false);
		JLabel contactorsOpen = createLabel(BatteryDiagText.FAMOS,(driveCycleElement!= null)? driveCycleElement.isContactorsOpen():false);
		JLabel zeroCurrentRegulation= createLabel(BatteryDiagText.STROMBEGRENZUNG,(driveCycleElement!= null)? driveCycleElement.isZeroCurrentRegulation():false);
		JLabel emmLoadDropActive= createLabel(BatteryDiagText.EMM_LASTABWURF_AKTIV,(driveCycleElement!= null)? driveCycleElement.isEmmLoadDropActive():false);
		JLabel msg1DispRqActive= createLabel(BatteryDiagText.DCDC48_MSG1_AKTIV,(driveCycleElement!= null)? driveCycleElement.isMsg1DispRqActive():false);		
		JLabel msg3DispRqActive= createLabel(BatteryDiagText.DCDC48_MSG3_AKTIV,(driveCycleElement!= null)? driveCycleElement.isMsg3DispRqActive():false);

		JPanel errors = new JPanel();
		errors.setBackground(Color.WHITE);
		TitledBorder errorsTitledBorder = BorderFactory.createTitledBorder(BatteryDiagText.FEHLER_FAHRT);
		errorsTitledBorder.setTitleFont(Fonts.titleFont());
		// The red title depends only on hasAbnormality, not on the ten flags shown below, so the
		// two can differ.
		if((driveCycleElement!= null)  && driveCycleElement.hasAbnormality())
		{
			errorsTitledBorder.setTitleColor(Color.RED);
		}
		errors.setBorder(errorsTitledBorder);

		// The layout uses one filling column with 10-pixel margins, and rows alternating between
		// 10-pixel gaps and preferred-height label rows. Labels therefore go in the odd rows 1 to
		// 19.
		double[][] eSize =
		{
			{10,-1.0,10},
			{10,-2.0,10,-2.0,10,-2.0,10,-2.0,10,-2.0,10,-2.0,10,-2.0,10,-2.0,10,-2.0,10,-2.0,10}
		};

		errors.setLayout(new TableLayout(eSize));

		errors.add(errorShort, "1, 1");
		errors.add(errorOverCurrent, "1, 3");
		errors.add(lisbSammelfehler1, "1, 5");
		errors.add(lisbSammelfehler2, "1, 7");
		errors.add(errorBus, "1, 9");
		errors.add(contactorsOpen, "1, 11");
		errors.add(zeroCurrentRegulation, "1, 13");
		errors.add(emmLoadDropActive, "1, 15");		
		errors.add(msg1DispRqActive, "1, 17");
		errors.add(msg3DispRqActive, "1, 19");
		return errors;

	}

	
	
	
	/**
	 * The tooltip repeats the label text, so a label cut off by a narrow column can still be read
	 * in full.
	 */
	private JLabel createLabel(String text, boolean setForegroundRed)
	{
		JLabel label = new JLabel(text);
		label.setFont(Fonts.textFont());
		label.setToolTipText(text);
		if(setForegroundRed)
		{
			label.setForeground(Color.RED);
		}
		return label;
	}

}
