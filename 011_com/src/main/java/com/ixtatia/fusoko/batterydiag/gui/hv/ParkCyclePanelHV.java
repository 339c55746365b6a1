/*
 * Builds the park-cycle view for a high-voltage battery log. A heading sits on top, a scrollable
 * grid of detail panels in the middle and a charge-balance bar plot at the bottom. The constructor
 * stores the park-cycle element and the cycle log data and only then calls initialize, which hands
 * the element to each detail panel. The inner plot model reads the same element through the outer
 * instance and turns its total energy balance into one horizontal bar on a watthour axis that is
 * symmetric around zero. It picks the axis range and tick step from the size of that value.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag.gui.AbstractCycleChargeBalancePlotModel;
import com.ixtatia.fusoko.batterydiag.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag.gui.DescriptionMapper;
import com.ixtatia.fusoko.batterydiag.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;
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

public class ParkCyclePanelHV extends AbstractCyclePanelHV {

	private static final Logger LOGGER = LogManager.getLogger(ParkCyclePanelHV.class);
	
	/**
	 * Shared source for every sub-panel and for the plot model; it is transient, like the log
	 * data, so neither is written if the panel is serialized.
	 */
	private final transient ParkCycleElementHV parkCycleElement;
	private final transient CycleLogDataHV cycleLogDataHV;

	public ParkCyclePanelHV(ParkCycleElementHV parkCycleElement, CycleLogDataHV cycleLogDataHV, Date lastRead) {
		super(lastRead);
		this.parkCycleElement = parkCycleElement;
		this.cycleLogDataHV = cycleLogDataHV;
		// initialize must run after both fields are assigned, since it and the plot model read
		// them.
		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(800, 600));
		setBackground(Color.WHITE);
		final JPanel headingPanel = getHeadingPanel(parkCycleElement);
		add(headingPanel, BorderLayout.NORTH);
		GridBagConstraints c;

		final JScrollPane scrollPaneData = new JScrollPane();
		final JPanel dataPanel = new JPanel();
		scrollPaneData.setViewportView(dataPanel);
		dataPanel.setLayout(new GridBagLayout());
		dataPanel.setMinimumSize(new Dimension(800, 600));
		
		// The grid has six logical columns: each detail panel spans two of them starting at 0, 2
		// or 4, giving three panels per row over rows 0 to 2, and equal weights share extra space
		// evenly.
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridheight = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleInfrastructurePanel(parkCycleElement), c);

		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCyclePreClimatePanel(parkCycleElement), c);
		
		c = new GridBagConstraints();
		c.gridx = 4;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleEnergyTurnoversPanel(parkCycleElement), c);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleChargingTypePanel(parkCycleElement), c);
		
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleEventsPanel(parkCycleElement), c);
		
		c = new GridBagConstraints();
		c.gridx = 4;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleCurrentLimitViolationPanel(parkCycleElement), c);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleMiscPanel(parkCycleElement), c);
		
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleActivationReasonsPanel(parkCycleElement), c);
		
		c = new GridBagConstraints();
		c.gridx = 4;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new ParkCycleCellVoltageLimitViolationPanel(parkCycleElement), c);
	
		// The abnormalities pane spans all six columns as a fourth, full-width row.
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 3;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 6;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(getAbnormalitiesScrollPane(parkCycleElement, cycleLogDataHV), c);

		add(scrollPaneData, BorderLayout.CENTER);
		// The plot goes in the south region, where BorderLayout keeps its 80-pixel preferred
		// height and stretches only its width.
		add(getChargeBalancePanel(), BorderLayout.SOUTH);
	}

	/**
	 * The plot panel and its wrapper both get the same 200 by 80 minimum and preferred size, and
	 * the plot fills the wrapper's center.
	 */
	private JPanel getChargeBalancePanel() {
		JPanel chargeBalancePanel = new JPanel(new BorderLayout());
		PlotPanel chargeBalancePlotPanel = new PlotPanel(new ParkCycleChargeBalancePlotModel());
		chargeBalancePlotPanel.setMinimumSize(new Dimension(200, 80));
		chargeBalancePlotPanel.setPreferredSize(new Dimension(200, 80));
		chargeBalancePanel.add(chargeBalancePlotPanel, BorderLayout.CENTER);
		chargeBalancePanel.setMinimumSize(new Dimension(200, 80));
		chargeBalancePanel.setPreferredSize(new Dimension(200, 80));
		return chargeBalancePanel;
	}

	/**
	 * Non-static so display can read the outer panel's parkCycleElement; everything is computed
	 * once in the constructor, so a model shows the element as it was when the model was created.
	 */
	public class ParkCycleChargeBalancePlotModel extends AbstractCycleChargeBalancePlotModel {

		public ParkCycleChargeBalancePlotModel() {
			display();
		}

		private void display() {
			// The total energy balance is multiplied by 1000 before it is placed on the watthour
			// axis; every later range, step, colour and bar comes from this one value.
			double chargeBalance = 1000 * parkCycleElement.getEnergyBalanceTotal();
	
			legendData = getLegend(chargeBalance);
			int maxX = findMaxX(chargeBalance);
			// Mirroring maxX keeps zero at the center, so a positive balance grows right and a
			// negative one left.
			int minX = -maxX;
			Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, minX, 0);
			Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, maxX, 0);
			Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
			Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0, 0);
			Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, findSteps(chargeBalance));
			Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);
			DescriptionMapper mapperY = new DefaultDescriptionMapper();
			// Both y ticks get blank labels, so the y-axis shows no text at 0 and 1.
			mapperY.add("0", "   ");
			mapperY.add("1", "   ");
			try {
				axisDataX = new AxisData(axisMinX, axisMaxX, stepX, false, false, false);
				axisDataY = new MappingAxisData(axisMinY, axisMaxY, stepY, mapperY, true, false, false);
			} catch (QuantityTypeMismatchException e) {
				// On a type mismatch the error is only logged and the axis fields keep whatever
				// they held before; the rest of the model is still built.
				LOGGER.error("Failed to create plot model", e);
			}
			String[] yAxis = {"", ""};
			axisTitleData = new AxisTitleData("", yAxis);
			// No lines are drawn; barData is cleared first so a failed getBarData leaves it null.
			lines = null;
			barData = null;
			try {
				barData = getBarData(chargeBalance);
			} catch (ApplicationDataException e) {
				LOGGER.error("Failed to get bar data", e);
			}
			firePlotModelChanged();
		}

		/**
		 * Returns the smallest multiple of 5000, at least 5000, that is strictly greater than the
		 * truncated absolute balance. Example: 12345.6 truncates to 12345; 12345/5000 is 2,
		 * 12345/10000 is 1, 12345/15000 is 0, so 15000. Exactly 5000 yields 10000, and anything
		 * below 5000, zero included, yields 5000.
		 */
		protected int findMaxX(double chargeBalance) {
			int maxX = 5000;

			int absChargeBalance = (int) Math.abs(chargeBalance);
			if (absChargeBalance == 0) {
				return maxX;
			}

			while (true) {
				int result = absChargeBalance / maxX;
				if (result == 0) {
					return maxX;
				}
				maxX += 5000;
			}
		}

		/**
		 * Returns the first step, a multiple of 2500, that fits into the truncated absolute
		 * balance fewer than four times. The else branch uses i before incrementing it, so the
		 * steps tried are 2500, 2500, 5000, 7500 and on. Example: 12345/2500 is 4 on both 2500
		 * tries, then 12345/5000 is 2, so 5000, giving ticks every 5000 on the 15000 axis from
		 * findMaxX.
		 */
		protected int findSteps(double chargeBalance) {
			int count = Integer.MAX_VALUE;
			int i = 1;
			int step = 2500;
			while (true) {
				// The cast binds before the division, so this is integer division of the truncated
				// magnitude.
				count = (int) Math.abs(chargeBalance) / step;
				if (count < 4) {
					return step;
				} else {
					step = (2500 * i++);
				}
			}
		}

		protected LegendData getLegend(double chargeBalance) {
			LegendData legendData = new LegendData();

			// The swatch colour is chosen from the balance itself, narrowed to float, and drawn
			// with a 4-pixel stroke.
			Color color = getBarColor((float)chargeBalance);
			legendData.addLegend(BatteryDiagText.TXT_CHARGE_BALANCE, color, new BasicStroke(4f));
			return legendData;
		}

		/**
		 * Builds one bar from zero to the signed width, so a negative width grows left. The y span
		 * of 0.1 to 0.9 leaves a margin inside the 0 to 1 axis. The quantities are turned into
		 * value objects for BarDefinition, which produces the BarData against this model.
		 */
		@Override
		protected BarData makeBar(Color color, double width) throws ApplicationDataException {
			// A zero width still gets a thin bar around the center
			final Quantity minX;
			final Quantity maxX;
			if (width > 0) {
				minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.0);
				maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, width);
			} else if (width < 0) {
				minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, width);
				maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.0);
			} else {
				minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, -.01f);
				maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour,  .01f);
			}
			final Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, .1f);
			final Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, .9f);

			BarDefinition barDef = new BarDefinition();
			barDef.setColour(color);
			barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
			barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
			barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
			barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
			return barDef.getBarData(this);
		}

		/**
		 * Builds a second y-axis matching the one from display, with the same blank labels, and
		 * returns it beside axisDataY; if creating it fails, the error is logged and slot 1 stays
		 * null.
		 */
		@Override
		public AxisData[] getAxisDataY() {
			AxisData yAxisData = null;
			DescriptionMapper mapperY = null;
			try {
				Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0);
				Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);
				Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);
				mapperY = new DefaultDescriptionMapper();
				mapperY.add("0", "   ");
				mapperY.add("1", "   ");
				yAxisData = new MappingAxisData(minY, maxY, stepY, mapperY, true, false, false);
			} catch (QuantityTypeMismatchException e) {
				LOGGER.error("Failed to get y-axis data", e);
			}
			
			// Only the first two y-axes are set, the remaining slots stay empty
			final AxisData[] datas = new AxisData[4];
			datas[0] = axisDataY;
			datas[1] = yAxisData;
			return datas;
		}
		
	}
}
