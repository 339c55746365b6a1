/*
 * Builds a Swing panel for one drive cycle of the secondary 12 V battery. The heading from the
 * inherited getHeadingPanel goes at the top, a plot of the cycle's bars sits in the center, and at
 * the bottom is a table layout holding a list of values, the abnormalities list and a charge
 * balance plot. Each builder reads the driveCycleElement field, so the constructor must set it
 * before initialize runs. Row colors ODD_COLOR and EVEN_COLOR and the sizes minDimension and
 * prefDimension are inherited.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12secondary.DriveCycleElement12VSecondary;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.ixtatia.layout.TableLayout;
import com.beltefen.plots.PlotPanel;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Panel drive cycle zoom object
 * 
 *
 */
public class DriveCyclePanel12VSecondary extends AbstractCyclePanelSecondary {
	
	/**
	 * Constructor
	 * @param driveCycleElement data
	 * @param readDate
	 */
	public DriveCyclePanel12VSecondary(DriveCycleElement12VSecondary driveCycleElement, Date readDate) {
		// The read date goes only to the superclass. As a constructor call it has to come first.
		super(readDate);
		// This must run before initialize(). Otherwise every builder would read a null element,
		// because the final field is not yet assigned.
		this.driveCycleElement = driveCycleElement;	
		initialize();
	}

	/** drive cycle data */
	final transient DriveCycleElement12VSecondary driveCycleElement;
	
	/**
	 * initialize panel
	 */
	@Override
	protected void initialize() {
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(800,600));
		
		// The superclass builds the heading from the same element that feeds the plot and the
		// table.
		add(getHeadingPanel(driveCycleElement), BorderLayout.NORTH);
		add(getGraphPanel(), BorderLayout.CENTER);
		add(getDataPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Extension of panel view - Graph area
	 * @return Graph panel
	 */
	protected JPanel getGraphPanel() {	
		JPanel graphPanel = new JPanel(new BorderLayout());
		
        // DriveCyclePlotModelSecondary fills its legend and bars in its own constructor, so the
        // plot has its data as soon as it is created here.
        PlotPanel plotPanel = new PlotPanel(new DriveCyclePlotModelSecondary(driveCycleElement));		
		plotPanel.setMinimumSize(new Dimension(200,300));
		plotPanel.setPreferredSize(new Dimension(600,600));
		
		graphPanel.add(plotPanel, BorderLayout.CENTER);		
		return graphPanel;
	}
	
	/**
	 * create panel for drive cycle data table
	 * @return data panel
	 */
	protected JPanel getDataPanel() {
		JPanel dataPanel = new JPanel();  
		
        // first row fills the remaining space
        double[][] size =
        {
            { 0.6, 0.4 },
            { -1.0, 160.0 }
        };  
		
		// The columns are weighted 0.6 and 0.4. The second row has a fixed size of 160, and the
		// first row takes whatever space is left.
		TableLayout outerLayout = new TableLayout(size);
        dataPanel.setLayout(outerLayout);
        dataPanel.setBackground(ODD_COLOR);
        
        // Each constraint string is "column,row,column,row". The value table goes in column 0 of
        // row 0, the abnormalities in column 1 of row 0, and the charge balance plot spans both
        // columns of row 1.
        dataPanel.add(getDataTablePanel(), "0,0,0,0");
        dataPanel.add(getAbnormalitiesList(driveCycleElement), "1,0,1,0");

        JPanel chargePanel = new JPanel(new BorderLayout());
        // Passing true hands the drive flag to DriveCycleChargeBalancePlotModel.
        chargePanel.add(getChargeBalancePanel(true), BorderLayout.CENTER);
        dataPanel.add(chargePanel, "0,1,1,1");    

        return dataPanel;  
	}  
	
	/**
	 * Data for drive cycle
	 * @return panel
	 */
	private JPanel getDataTablePanel() {
		JPanel dataTablePanel = new JPanel();
		BoxLayout innerLayout = new BoxLayout(dataTablePanel, BoxLayout.Y_AXIS);
		dataTablePanel.setLayout(innerLayout);
		dataTablePanel.setBackground(ODD_COLOR);

		String labelText;

		// Rows alternate between ODD_COLOR and EVEN_COLOR to give a striped list. Each value is
		// wrapped in a Quantity with its unit, and its toString() supplies the text shown.
		Quantity resistance = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, driveCycleElement.getRdi(), 1);
		labelText = BatteryDiag2Text.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START + ": "; //$NON-NLS-1$
		dataTablePanel.add(getDataPanelEntry(labelText, resistance.toString(), ODD_COLOR));

		Quantity tempBatStart = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, driveCycleElement.getTemperatureBatStart(), 0);
		labelText = BatteryDiag2Text.TXT_TEMPERATURE_BATTERY_DRIVE_START + ": "; //$NON-NLS-1$
		dataTablePanel.add(getDataPanelEntry(labelText, tempBatStart.toString(), EVEN_COLOR));

		// The variables soc to soc4 hold voltages, charge and wear, not state of charge. The two
		// voltage labels join the label and the min/max text with a space instead of ending in ":
		// ".
		Quantity soc = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, driveCycleElement.getVoltageBatMin(), 1);
		labelText = BatteryDiag2Text.BATTERIESPANNUNG + " " + BatteryDiag2Text.TXT_MIN; //$NON-NLS-1$
		dataTablePanel.add(getDataPanelEntry(labelText, soc.toString(), ODD_COLOR));
		
		Quantity soc2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, driveCycleElement.getVoltageBatMax(), 1);
		labelText = BatteryDiag2Text.BATTERIESPANNUNG + " " + BatteryDiag2Text.TXT_MAX; //$NON-NLS-1$
		dataTablePanel.add(getDataPanelEntry(labelText, soc2.toString(), EVEN_COLOR));
		
		// The drive charge balance is shown in amp-hours.
		Quantity soc3 = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, driveCycleElement.getChargeBalanceDrive(), 1);
		labelText = BatteryDiag2Text.TXT_CHARGE_BALANCE_DRIVE + ": "; //$NON-NLS-1$
		dataTablePanel.add(getDataPanelEntry(labelText, soc3.toString(), ODD_COLOR));
		
		// The wear counter has no unit, so it uses noUnits.
		Quantity soc4 = FuSoKoCommon.createFloatQuantity(CompatQuantity.noUnits, driveCycleElement.getWearCounter(), 0);
		labelText = BatteryDiag2Text.TXT_WEAR_COUNTER + ": "; //$NON-NLS-1$
		dataTablePanel.add(getDataPanelEntry(labelText, soc4.toString(), EVEN_COLOR));

		return dataTablePanel;
	}
	
	/**
	 * The same minimum and preferred sizes go on both the plot and its wrapper, so the wrapper
	 * does not report a size different from its only child.
	 */
	private JPanel getChargeBalancePanel(boolean drive) {
		JPanel chargeBalancePanel = new JPanel(new BorderLayout());
		PlotPanel chargeBalancePlotPanel = new PlotPanel(new DriveCycleChargeBalancePlotModel(driveCycleElement, drive));
		chargeBalancePlotPanel.setMinimumSize(minDimension);
		chargeBalancePlotPanel.setPreferredSize(prefDimension);
		
		chargeBalancePanel.add(chargeBalancePlotPanel, BorderLayout.CENTER);

		chargeBalancePanel.setMinimumSize(minDimension);
		chargeBalancePanel.setPreferredSize(prefDimension);

		return chargeBalancePanel;
	}

}
