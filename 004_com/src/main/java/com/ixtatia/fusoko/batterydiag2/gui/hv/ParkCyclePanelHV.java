/*
 * Builds the Swing view of one hybrid park cycle: a heading at the top, a scrollable grid of
 * detail panels in the middle and a one-bar charge balance plot at the bottom. The constructor
 * stores the park cycle element and the cycle log before it builds the layout, because the detail
 * panels and the inner plot model read those fields while they are being created. The inner plot
 * model computes a charge balance in Wh once. It sizes a symmetric x axis and a tick step from
 * that balance, then draws one horizontal bar from zero to the balance.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractCycleChargeBalancePlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.IDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltage;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.PlotPanel;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *
 * Panel for showing the PKCL of a hybrid
 *
 */
public class ParkCyclePanelHV extends AbstractCyclePanelHV {

	private static final Logger LOGGER = LogManager.getLogger(ParkCyclePanelHV.class);

	/**
	 * Read by every detail panel and by the inner plot model, so it must be set before initialize
	 * runs.
	 */
	private transient final ParkCycleElementHV parkCycleElement;
	/**
	 * Only the abnormalities table uses the cycle log; the other detail panels get just the park
	 * cycle element.
	 */
	private final transient CycleLogDataHV cycleLogDataHV;

	public ParkCyclePanelHV(final ParkCycleElementHV parkCycleElement, final CycleLogDataHV cycleLogDataHV, Date timestamp) {
		super(timestamp);
		this.parkCycleElement = parkCycleElement;
		this.cycleLogDataHV = cycleLogDataHV;
		// Called last so the layout code sees both fields already assigned; the charge balance
		// plot model reads parkCycleElement in its own constructor.
		initialize();
	}

	// ========================================================================

	/**
	 * Initialize the panel.
	 */
	private void initialize() {
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(800, 600));
		setBackground(Color.WHITE);

		add(getHeadingPanel(parkCycleElement), BorderLayout.NORTH);

		// The data grid is wrapped in a plain panel that serves as the scroll pane's view, so the
		// grid scrolls when it does not fit.
		final JScrollPane scrollPane = new JScrollPane();
		final JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		scrollPane.setViewportView(p);
		p.add(getDataPanel(), BorderLayout.CENTER);

		add(scrollPane, BorderLayout.CENTER);

		add(getChargeBalancePanel(), BorderLayout.SOUTH);
	}

	// ================================================================

	private JPanel getDataPanel() {
		final JPanel dataPanel = new JPanel();
		dataPanel.setMinimumSize(new Dimension(800, 600));
		dataPanel.setLayout(new GridBagLayout());

		// The grid has six columns. Each detail panel spans two, giving three panels per row over
		// rows 0 to 2, and the abnormalities table in row 3 spans all six. Every cell has weight
		// 1.0 on both axes and fills its cell, so spare space is shared evenly.
		GridBagConstraints c = new GridBagConstraints();
		// Infrastructure & Battery monitoring unit
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridheight = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleInfrastructurePanel(parkCycleElement), c);

		// Pre-Klima/Pre air conditioning
		c = new GridBagConstraints();
		// Fresh constraints for each cell keep settings of the previous cell, such as gridheight,
		// from carrying over.
		c.gridx = 2;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCyclePreClimatePanel(parkCycleElement), c);

		// Energietransfers/Energy turnover
		c = new GridBagConstraints();
		c.gridx = 4;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleEnergyTurnoversPanel(parkCycleElement), c);

		// Ladeart/Charging type
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleChargingTypePanel(parkCycleElement), c);

		// Events
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleEventsPanel(parkCycleElement), c);

		// current limit violations
		c = new GridBagConstraints();
		c.gridx = 4;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleCurrentLimitViolationPanel(parkCycleElement), c);

		// sonstige Infos
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleMiscPanel(parkCycleElement), c);

		// HV Aktivierungsgründe HV Activation reasons
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleActivationReasonsPanel(parkCycleElement), c);

		// Zellspannungsgrenzwertverletzungen auf/Cell voltage limit violation on
		c = new GridBagConstraints();
		c.gridx = 4;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleCellVoltageLimitViolationPanel(parkCycleElement), c);

		// Abnormalities Table
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 3;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 6;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(getAbnormalitiesScrollPane(parkCycleElement, cycleLogDataHV), c);

		return dataPanel;
	}

	// ================================================================

	/**
	 * Returns a panel with the diagram charge balance.
	 * @return panel
	 */
	private JPanel getChargeBalancePanel() {
		final JPanel chargeBalancePanel = new JPanel(new BorderLayout());
		// The plot and its wrapper get the same 200x80 minimum and preferred size, which keeps the
		// south slot a thin strip under the data grid.
		final PlotPanel chargeBalancePlotPanel = new PlotPanel(new ParkCycleChargeBalancePlotModel());
		chargeBalancePlotPanel.setMinimumSize(new Dimension(200, 80));
		chargeBalancePlotPanel.setPreferredSize(new Dimension(200, 80));
		chargeBalancePanel.add(chargeBalancePlotPanel, BorderLayout.CENTER);
		chargeBalancePanel.setMinimumSize(new Dimension(200, 80));
		chargeBalancePanel.setPreferredSize(new Dimension(200, 80));
		return chargeBalancePanel;
	}

	// ================================================================

	/**
	 * Plot model for the chartbalance of a hybrid
	 *
	 */
	public class ParkCycleChargeBalancePlotModel extends AbstractCycleChargeBalancePlotModel {

		/**
		 * All plot data is computed here, once, from the outer panel's park cycle element.
		 */
		public ParkCycleChargeBalancePlotModel() {
			display();
		}

		private void display() {
			/*
			 * Determine the charge balance in Wh
			 */
			double chargeBalance;
			// The function id decides which getter supplies the balance. Either value is scaled by
			// 1000 into the Wh figure that the axis, the legend colour and the bar all use.
			if (HighVoltage.isFunctionIdCl2()) {
				chargeBalance = parkCycleElement.getEnergyBalanceTotal2() * 1000.0;
			} else {
				chargeBalance = parkCycleElement.getEnergyBalanceTotal().doubleValue() * 1000.0;
			}

			/*
			 * Legend
			 */
			legendData = getLegend(chargeBalance);
			/*
			 * AxisDatas
			 */
			int maxX = findMaxX(chargeBalance);
			// The x axis is symmetric around zero, so a negative balance fits as well as a
			// positive one; for example, a balance of -12000 Wh gives maxX 15000 and an axis from
			// -15000 to 15000.
			int minX = -maxX;

			Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, minX, 0);
			Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, maxX, 0);
			// The y axis spans only 0 to 1 in one step; it carries no data and only gives the bar
			// a vertical band.
			Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
			Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0, 0);
			final Quantity quantStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, findSteps(chargeBalance));
			final Quantity quantStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);
			IDescriptionMapper mapperY;

			mapperY = new DefaultDescriptionMapper();
			// Both y tick values map to blank text, so no numbers appear on the y axis.
			mapperY.add("0", "   ");
			mapperY.add("1", "   ");

			try {
				axisDataX = new AxisData(axisMinX, axisMaxX, quantStepX, false, false, false);
				axisDataY = new MappingAxisData(axisMinY, axisMaxY, quantStepY, mapperY, true, false, false);
			} catch (QuantityTypeMismatchException e) {
				LOGGER.error("Failed to create plot model", e);
			}

			/*
			 * Titles
			 */
			final String[] yAxis = new String[2];
			yAxis[0] = "";
			yAxis[1] = "";
			axisTitleData = new AxisTitleData("", yAxis);

			/*
			 * Lines
			 */
			lines = null;

			/*
			 * Bars
			 */
			barData = null;
			// If building the bar fails, barData stays null, so the plot shows no bar instead of
			// aborting construction.
			try {
				barData = getBarData(chargeBalance);
			} catch (ApplicationDataException e) {
				LOGGER.error("Failed to get bar data", e);
			}

			/*
			 * Finished
			 */
			firePlotModelChanged();
		}

		@Override
		protected int findMaxX(final double chargeBalance) {
			// Returns the smallest multiple of 5000 strictly above the whole-number absolute
			// balance, and 5000 for a zero balance. For example, 12000 tries 5000 (12000/5000 =
			// 2), then 10000 (1), then 15000 (0), and returns 15000. Exactly 5000 returns 10000,
			// so the bar never reaches the end of the axis.
			int max = 5000;
			int bal = (int)(Math.abs(chargeBalance));

			if (bal == 0) {
				return max;
			}

			while (((bal / max) != 0)) {
				max += 5000;
			}

			return max;
		}

		@Override
		protected int findSteps(final double chargeBalance) {
			// Returns the smallest multiple of 2500 that splits the absolute balance into fewer
			// than 4 whole steps. For example, 12000 gives 12000/2500 = 4, so the loop runs on;
			// steps stays 2500 after the first pass, then 5000 gives 2 and 5000 is returned. Any
			// balance below 10000 returns 2500.
			int pars = 0;
			int steps = 2500;
			int amount = Integer.MAX_VALUE;

			while(amount >= 4) {
				amount = (int)Math.abs(chargeBalance) / steps;
				if (amount < 4) {
					break;
				}
				pars++;
				steps = pars * 2500;
			}

			return steps;
		}

		@Override
		protected LegendData getLegend(final double chargeBalance) {
			final LegendData legendData = new LegendData();
			// The colour comes from the inherited getBarColor for this balance; the legend line is
			// drawn 4 pixels wide.
			final Color color = getBarColor((float)chargeBalance);
			legendData.addLegend(BatteryDiag2Text.TXT_CHARGE_BALANCE, color, new BasicStroke(4));
			return legendData;
		}

		@Override
		protected BarData makeBar(final Color color, final double chargeBalance) throws ApplicationDataException {
			/*
			 * Determine the x range of the bar; a zero balance gets a thin bar around zero
			 */
			Quantity quantMinX;
			Quantity quantMaxX;
			// The bar always starts or ends at zero. A zero balance, and also NaN because both
			// comparisons are false, gets a band from -0.01 to 0.01 Wh so that something is still
			// drawn.
			if(chargeBalance > 0) {
				quantMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.0F);
				quantMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, chargeBalance);
			} else if(chargeBalance < 0) {
				quantMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, chargeBalance);
				quantMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.0F);
			} else {
				quantMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, -0.01F);
				quantMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.01F);
			}
			// A bar height of 0.1 to 0.9 on the 0 to 1 y axis leaves a margin above and below the
			// bar.
			Quantity quantMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.1F);
			Quantity quantMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.9F);

			/*
			 * Create bar
			 */
			BarDefinition bdef = new BarDefinition();
			bdef.setColour(color);

			bdef.setMinimumX(FuSoKoCommon.toQuantityValueObject(quantMinX));
			bdef.setMaximumX(FuSoKoCommon.toQuantityValueObject(quantMaxX));
			bdef.setMinimumY(FuSoKoCommon.toQuantityValueObject(quantMinY));
			bdef.setMaximumY(FuSoKoCommon.toQuantityValueObject(quantMaxY));

			// Turns the definition into plot bar data bound to this model.
			return bdef.getBarData(this);
		}

		@Override
		public AxisData[] getAxisDataY() {
			// Rebuilds the same blank-labelled 0 to 1 mapping axis that display creates.
			AxisData axisDataY2 = null;
			IDescriptionMapper mapperY = null;

			try {
				Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0F);
				Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0F);
				final Quantity quantStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0F);

				mapperY = new DefaultDescriptionMapper();
				mapperY.add("0", "   ");
				mapperY.add("1", "   ");

				axisDataY2 = new MappingAxisData(axisMinY, axisMaxY, quantStepY, mapperY, true, false, false);
			} catch (QuantityTypeMismatchException e) {
				LOGGER.error("Failed to get y-axis data", e);
			}

			// Slot 0 holds the axis built in display and slot 1 the one built here; slots 2 and 3
			// stay null, and slot 1 is also null if building it failed.
			AxisData[] axisDatas = new AxisData[4];
			axisDatas[0] = axisDataY;
			axisDatas[1] = axisDataY2;
			return axisDatas;
		}
	}
}
