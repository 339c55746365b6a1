/*
 * Builds the detail view of one park cycle element. A heading sits at the top and a
 * ParkCyclePlotModel plot in the center. The bottom area combines a table of the element's values,
 * the abnormalities panel and a charge balance bar plot. initialize, called from the constructor
 * after the element is stored, creates these parts in that order, using the heading, abnormalities
 * and entry helpers, colors and dimensions inherited from AbstractCyclePanel. Whether the element
 * and its duration are valid decides if the table shows measured values or placeholders;
 * ParkCycleChargeBalancePlotModel applies the same test before adding its bar.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;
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
 * Panel containing all information for a park cycle element.
 * 
 */
public class ParkCyclePanel extends AbstractCyclePanel {

	/**
	 * Element read by every builder method; transient, so it is left out if the panel is
	 * serialized.
	 */
	private final transient ParkCycleElement12V parkCycleElement;

	/**
	 * Constructor
	 * 
	 * @param parkCycleElement An element of the ParkCycleTable
	 * @param readDate Date when the data was read
	 */
	public ParkCyclePanel(ParkCycleElement12V parkCycleElement, Date readDate) {
		super(readDate);

		// Must be assigned before initialize, since each builder reads it.
		this.parkCycleElement = parkCycleElement;

		initialize();
	}

	@Override
	protected void initialize() {

		setLayout(new BorderLayout());
		// The heading, plot and data area go to NORTH, CENTER and SOUTH; the plot in CENTER takes
		// whatever space the other two leave.
		setPreferredSize(new Dimension(800, 600));

		// create a heading top panel
		JPanel headingPanel = getHeadingPanel(this.parkCycleElement);
		add(headingPanel, BorderLayout.NORTH);

		// create a graphics panel in the center
		JPanel graphicsPanel = getGraphPanel();
		add(graphicsPanel, BorderLayout.CENTER);

		// create a data panel
		JPanel dataPanel = getDataPanel();
		add(dataPanel, BorderLayout.SOUTH);

	}

	@Override
	protected JPanel getGraphPanel() {

		JPanel panel = new JPanel(new BorderLayout());

		// create the park cycle plot, set up in the center
		PlotPanel parkCyclePlotPanel = new PlotPanel(new ParkCyclePlotModel(this.parkCycleElement));

		// The plot can shrink to 200x200 but asks for 600x600 inside its wrapper's center.
		parkCyclePlotPanel.setMinimumSize(new Dimension(200, 200));
		parkCyclePlotPanel.setPreferredSize(new Dimension(600, 600));

		panel.add(parkCyclePlotPanel, BorderLayout.CENTER);

		return panel;
	}

	@Override
	protected JPanel getDataPanel() {

		JPanel dataPanel = new JPanel();
		// -1.0 fills the remaining height
		double[][] size = { { 0.51, 0.49 }, { -1.0, 80.0 } };
		// Columns split the width 0.51 to 0.49; the bottom row is a fixed 80 units high and holds
		// the charge balance plot.
		TableLayout tableLayout = new TableLayout(size);
		dataPanel.setLayout(tableLayout);
		dataPanel.setBackground(ODD_COLOR);

		JPanel dataTablePanel = getDataTablePanel();
		// Constraints read as column, row, column, row: the table fills cell (0,0), the
		// abnormalities panel (1,0), and "0,1,1,1" makes the charge balance plot span both columns
		// of the bottom row.
		dataPanel.add(dataTablePanel, "0,0,0,0");

		JPanel abnormalitiesPanel = getAbnormalitiesPanel(this.parkCycleElement);
		dataPanel.add(abnormalitiesPanel, "1,0,1,0");

		JPanel plotPanel = getChargeBalancePanel();
		dataPanel.add(plotPanel, "0,1,1,1");

		return dataPanel;
	}

	private JPanel getDataTablePanel() {

		JPanel dataTableView = new JPanel();
		BoxLayout tableLayout = new BoxLayout(dataTableView, BoxLayout.Y_AXIS);
		dataTableView.setLayout(tableLayout);
		dataTableView.setBackground(ODD_COLOR);

		String text;
		
		
		// Both branches add the same ten labels in the same order with alternating ODD_COLOR and
		// EVEN_COLOR, so the rows look alike whether or not the element is valid; an invalid
		// element shows "---" in place of each value.
		if (this.parkCycleElement.isDurationValid() && this.parkCycleElement.isValidElement()) {
			
			// The third createFloatQuantity argument varies per row: 0 for mileage and idle time,
			// 1 for the 30s and 3min quiescent currents, and 2 for average current, charge balance
			// and recharge sum.
			Quantity mileage = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, this.parkCycleElement.getMileage(), 0);

			text = BatteryDiag2Text.TXT_ODO + ": ";
			dataTableView.add(getDataPanelEntry(text, mileage.toString(), ODD_COLOR));

			Quantity timeIdle = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes,
					this.parkCycleElement.getParkingTimeInMinutes(), 0);

			text = BatteryDiag2Text.TXT_IDLE_TIME_BEFORE_DRIVE_START + ": ";
			dataTableView.add(getDataPanelEntry(text, timeIdle.toString(), EVEN_COLOR));

			Quantity noLoadCurrent30s = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps,
					this.parkCycleElement.getQuiescentCurrent30s(), 1);

			text = BatteryDiag2Text.TXT_NOLOAD_CURRENT_VALUE + " 30s" + ": ";
			dataTableView.add(getDataPanelEntry(text, noLoadCurrent30s.toString(), ODD_COLOR));

			Quantity noLoadCurrent3min = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps,
					this.parkCycleElement.getQuiescentCurrent3min(), 1);

			text = BatteryDiag2Text.TXT_NOLOAD_CURRENT_VALUE + " 3min" + ": ";
			dataTableView.add(getDataPanelEntry(text, noLoadCurrent3min.toString(), EVEN_COLOR));

			float aqcValue = this.parkCycleElement.getAverageQuiescentCurrent();
			Quantity aqc = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, aqcValue, 2);

			text = BatteryDiag2Text.TXT_NOLOAD_CURRENT_PARKCYCLE + ": ";
			dataTableView.add(getDataPanelEntry(text, aqc.toString(), ODD_COLOR));

			float signedChargeBalanceParkValue = this.parkCycleElement.getSignedChargeBalanceParkValue();
			Quantity chargeBalance = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
					signedChargeBalanceParkValue, 2);

			text = BatteryDiag2Text.TXT_CHARGE_BALANCE + ": ";
			dataTableView.add(getDataPanelEntry(text, chargeBalance.toString(), EVEN_COLOR));

			float rsValue = this.parkCycleElement.getRechargeSum();
			Quantity rs = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, rsValue, 2);

			text = BatteryDiag2Text.TXT_BUCKMODE_RECHARGE_SUM + ": ";
			dataTableView.add(getDataPanelEntry(text, rs.toString(), ODD_COLOR));

			// The three boolean flags appear as the TXT_YES or TXT_NO text.
			String diagTesterActive = this.parkCycleElement.isDiagnosticTesterActive() ? BatteryDiag2Text.TXT_YES
					: BatteryDiag2Text.TXT_NO;

			text = BatteryDiag2Text.TXT_EXTERNAL_DIAGNOSTIC_UNIT_CONNECTED + ": ";
			dataTableView.add(getDataPanelEntry(text, diagTesterActive, EVEN_COLOR));

			String busPermanentActive = this.parkCycleElement.isBusPermanentActive() ? BatteryDiag2Text.TXT_YES
					: BatteryDiag2Text.TXT_NO;

			text = BatteryDiag2Text.TXT_A_BUS_KEEPAWAKE_UNIT_WAS_DETECTED + ": ";
			dataTableView.add(getDataPanelEntry(text, busPermanentActive, ODD_COLOR));

			String undervoltageProActive = this.parkCycleElement.isUndervoltageEvent() ? BatteryDiag2Text.TXT_YES
					: BatteryDiag2Text.TXT_NO;

			text = BatteryDiag2Text.TXT_UNDERVOLTAGE_OR_DEEP_DISCHARGE_PROTECTION_ACTIVE + ": ";
			dataTableView.add(getDataPanelEntry(text, undervoltageProActive, EVEN_COLOR));
		} else {

			text = BatteryDiag2Text.TXT_ODO + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", ODD_COLOR));

			text = BatteryDiag2Text.TXT_IDLE_TIME_BEFORE_DRIVE_START + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", EVEN_COLOR));

			text = BatteryDiag2Text.TXT_NOLOAD_CURRENT_VALUE + " 30s" + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", ODD_COLOR));

			text = BatteryDiag2Text.TXT_NOLOAD_CURRENT_VALUE + " 3min" + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", EVEN_COLOR));

			text = BatteryDiag2Text.TXT_NOLOAD_CURRENT_PARKCYCLE + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", ODD_COLOR));

			text = BatteryDiag2Text.TXT_CHARGE_BALANCE + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", EVEN_COLOR));

			text = BatteryDiag2Text.TXT_BUCKMODE_RECHARGE_SUM + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", ODD_COLOR));

			text = BatteryDiag2Text.TXT_EXTERNAL_DIAGNOSTIC_UNIT_CONNECTED + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", EVEN_COLOR));

			text = BatteryDiag2Text.TXT_A_BUS_KEEPAWAKE_UNIT_WAS_DETECTED + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", ODD_COLOR));

			text = BatteryDiag2Text.TXT_UNDERVOLTAGE_OR_DEEP_DISCHARGE_PROTECTION_ACTIVE + ": ";
			dataTableView.add(getDataPanelEntry(text, "---", EVEN_COLOR));
		}
		return dataTableView;
	}

	/**
	 * Transitory park cycle element is visualized as a bar in charge balance
	 * scale
	 * 
	 * @return JPanel
	 */
	private JPanel getChargeBalancePanel() {

		JPanel panel = new JPanel(new BorderLayout());

		// The model derives the bar from the element's signed charge balance and leaves it out for
		// invalid elements. For an element index of 100 or more, it logs an error and returns
		// before setting axes or bars.
		PlotPanel plotPanel = new PlotPanel(new ParkCycleChargeBalancePlotModel(this.parkCycleElement));

		Dimension useMin = minDimension;
		Dimension usePref = prefDimension;

		// The inherited minDimension and prefDimension are applied to both the plot and its
		// wrapper, so the two report the same sizes.
		plotPanel.setMinimumSize(useMin);
		plotPanel.setPreferredSize(usePref);

		panel.add(plotPanel, BorderLayout.CENTER);

		panel.setMinimumSize(useMin);
		panel.setPreferredSize(usePref);

		return panel;
	}

}
