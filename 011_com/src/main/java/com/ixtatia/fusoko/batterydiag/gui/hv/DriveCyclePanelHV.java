/*
 * Lays out the full view of one HV drive cycle: its heading at the top, a scrollable grid of
 * detail panels in the middle, and a charge balance bar plot along the bottom. The constructor
 * stores the drive cycle, warm data and cycle log before initialize runs, because every sub-panel
 * and the inner plot model read those fields while being built. The inner plot model turns the
 * cycle's total energy balance into one horizontal bar on a symmetric watt-hour axis, and sizes
 * the range and tick step from the balance's magnitude.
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
import com.ixtatia.fusoko.batterydiag.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag.parser.hv.WarmDataElement;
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
 * Shows one HV drive cycle: a heading, a scrollable grid of detail panels, and a charge balance
 * bar along the bottom (batterydiag2's DriveCyclePanelHV made to this package's types).
 */
public class DriveCyclePanelHV extends AbstractCyclePanelHV {

	private static final Logger LOGGER = LogManager.getLogger(DriveCyclePanelHV.class);

	/**
	 * Package-private, and read by the inner plot model as well as by the sub-panels. Like the
	 * other data fields it is transient, so it is skipped if the Swing panel is serialized.
	 */
	final transient DriveCycleElementHV driveCycleElement;
	private final transient WarmDataElement warmDataElement;
	private final transient CycleLogDataHV cycleLog;

	/**
	 * @param dataVersion
	 *            data version
	 */
	public DriveCyclePanelHV(DriveCycleElementHV driveCycleElement, WarmDataElement warmDataElement,
			CycleLogDataHV cycleLog, Date dataVersion) {
		super(dataVersion);

		this.driveCycleElement = driveCycleElement;
		this.warmDataElement = warmDataElement;
		this.cycleLog = cycleLog;

		// Runs after the fields are assigned. Calling it earlier would hand null data to every
		// sub-panel.
		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(800, 600));
		setBackground(Color.WHITE);

		add(getHeadingPanel(driveCycleElement), BorderLayout.NORTH);

		JScrollPane scrollPane = new JScrollPane();
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		scrollPane.setViewportView(pane);
		pane.add(getDataPanel(), BorderLayout.CENTER);
		add(scrollPane, BorderLayout.CENTER);

		add(getChargeBalancePanel(), BorderLayout.SOUTH);
	}

	/**
	 * The grid has six columns. Row 0 holds two panels three columns wide, rows 1 and 2 each hold
	 * three panels two columns wide, and row 3 spans the abnormality table across all six.
	 * Vertical weights of 2, 1, 1 and 3 share spare height in that ratio, so the table row gets
	 * three sevenths.
	 */
	private JPanel getDataPanel() {
		final JPanel dataPanel = new JPanel();
		dataPanel.setMinimumSize(new Dimension(800, 600));
		dataPanel.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 2;
		c.gridwidth = 3;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new DriveCycleBatteryTemperaturePanel(driveCycleElement), c);

		c = new GridBagConstraints();
		c.gridx = 3;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 2;
		c.gridwidth = 3;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new DriveCycleChargeStatePanel(driveCycleElement), c);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new DriveCycleCurrentVoltagePanel(driveCycleElement), c);

		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new DriveCycleCellVoltageLimitViolationPanel(driveCycleElement), c);

		c = new GridBagConstraints();
		c.gridx = 4;
		c.gridy = 1;
		c.weightx = 1.0;
		c.weighty = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new DriveCycleCurrentLimitViolationPanel(driveCycleElement), c);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new DriveCycleEnergyTurnoversPanel(driveCycleElement), c);

		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new DriveCycleEcoPanel(driveCycleElement), c);

		c = new GridBagConstraints();
		c.gridx = 4;
		c.gridy = 2;
		c.weightx = 1.0;
		c.weighty = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		dataPanel.add(new WarmDataPanel(warmDataElement), c);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 3;
		c.weightx = 1.0;
		c.weighty = 3;
		c.gridwidth = 6;
		c.fill = GridBagConstraints.BOTH;
		// Passes the drive cycle as the element whose index picks the preselected abnormality row.
		dataPanel.add(getAbnormalitiesScrollPane(driveCycleElement, cycleLog), c);

		return dataPanel;
	}

	/**
	 * Both the panel and the plot are pinned at 200x80 for preferred and minimum size. In the
	 * SOUTH slot only the height is used, so the strip stays 80 pixels tall while its width
	 * follows the window.
	 */
	private JPanel getChargeBalancePanel() {
		JPanel chargeBalancePanel = new JPanel(new BorderLayout());
		final PlotPanel chargeBalancePlotPanel = new PlotPanel(new DriveCycleChargeBalancePlotModel());
		chargeBalancePlotPanel.setMinimumSize(new Dimension(200, 80));
		chargeBalancePlotPanel.setPreferredSize(new Dimension(200, 80));
		chargeBalancePanel.add(chargeBalancePlotPanel, BorderLayout.CENTER);
		chargeBalancePanel.setMinimumSize(new Dimension(200, 80));
		chargeBalancePanel.setPreferredSize(new Dimension(200, 80));

		return chargeBalancePanel;
	}

	/**
	 * PlotModel for Charge Balance
	 */
	public class DriveCycleChargeBalancePlotModel extends AbstractCycleChargeBalancePlotModel {
		/**
		 * Built while the outer panel initialises, so driveCycleElement is already set when
		 * display reads it.
		 */
		public DriveCycleChargeBalancePlotModel() {
			display();
		}

		/**
		 * Fills the inherited plot fields, then fires a change so that a panel already showing the
		 * model redraws. If axis creation fails, the error is logged and this call leaves the axis
		 * fields unassigned. A failed bar build leaves barData null.
		 */
		private void display() {
			// The balance is multiplied by 1000 and then plotted on a watt-hour axis.
			double chargeBalance = driveCycleElement.getEnergyBalanceTotal().doubleValue() * 1000;
			legendData = getLegend(chargeBalance);
			int maxX = findMaxX(chargeBalance);
			// Mirroring maxX keeps zero at the centre, so positive and negative balances extend in
			// opposite directions.
			int minX = -maxX;
			Quantity axisMinX, axisMaxX, axisMinY, axisMaxY, stepX, stepY;
			axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, minX, 0);
			axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, maxX, 0);
			axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
			axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0, 0);
			stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, findSteps(chargeBalance));
			stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);
			DescriptionMapper mapperY = new DefaultDescriptionMapper();
			// Both y ticks map to blank text, so the 0 to 1 axis gives the bar its full height
			// without showing labels.
			mapperY.add("0", "   ");
			mapperY.add("1", "   ");
			try {
				axisDataX = new AxisData(axisMinX, axisMaxX, stepX, false, false, false);
				axisDataY = new MappingAxisData(axisMinY, axisMaxY, stepY, mapperY, true, false, false);
			} catch (QuantityTypeMismatchException e) {
				LOGGER.error("Failed to create plot model", e);
			}
			String[] yAxis = { "", "" };
			axisTitleData = new AxisTitleData("", yAxis);
			lines = null;
			barData = null;
			try {
				barData = getBarData(chargeBalance);
			} catch (ApplicationDataException e) {
				LOGGER.error("Failed to get bar data", e);
			}

			// data changed
			firePlotModelChanged();
		}

		/**
		 * Returns the smallest multiple of 5000 strictly above the truncated absolute balance, or
		 * 5000 for anything below 1. Example: 12000 tries 5000 (12000/5000=2), then 10000 (1),
		 * then 15000 (0), and returns 15000. Exactly 5000 gives 10000.
		 */
		protected int findMaxX(double chargeBalance) {
			int maxX = 5000;
			int absChargeBalance = (int) Math.abs(chargeBalance);
			if (absChargeBalance == 0) {
				return maxX;
			}
			while (absChargeBalance / maxX != 0) {
				maxX += 5000;
			}

			return maxX;
		}

		/**
		 * Returns the first step that leaves fewer than four whole steps in the absolute balance.
		 * Example: 12000 gets count 4 at 2500, 4 again at 2500 (i was 1), then 2 at 5000, so it
		 * returns 5000. Any balance below 10000 returns 2500 at once.
		 */
		protected int findSteps(double chargeBalance) {
			int count = Integer.MAX_VALUE;
			int i = 1;
			int step = 2500;
			while (true) {
				count = (int) Math.abs(chargeBalance) / step;
				if (count < 4) {
					return step;
				}
				step = 2500 * (i++);
			}
		}

		/**
		 * The colour comes from the inherited getBarColor for this balance, and the legend line is
		 * drawn with a stroke 4 units wide.
		 */
		protected LegendData getLegend(double chargeBalance) {
			LegendData legendData = new LegendData();
			Color color = getBarColor((float) chargeBalance);
			legendData.addLegend(BatteryDiagText.TXT_CHARGE_BALANCE, color, new BasicStroke(4f));

			return legendData;
		}

		/**
		 * The bar runs from 0 to a positive width, or from a negative width to 0, and always
		 * covers y from 0 to 1. A zero width gets a span of -0.01 to 0.01 Wh, so the bar still has
		 * some extent around the centre line.
		 */
		@Override
		protected BarData makeBar(final Color color, final double width) throws ApplicationDataException {
			Quantity minX, maxX;
			if (width > 0) {
				minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.0);
				maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, width);
			} else if (width < 0) {
				minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, width);
				maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.0);
			} else {
				minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, -0.01f);
				maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.01f);
			}
			Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0);
			Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);

			final BarDefinition barDef = new BarDefinition();
			barDef.setColour(color);
			barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
			barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
			barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
			barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
			return barDef.getBarData(this);
		}

		/**
		 * Slot 0 holds the y axis built in display, and slot 1 a new axis over the same 0 to 1
		 * range with blank labels. Slots 2 and 3 stay null. If building the second axis fails,
		 * slot 1 is null as well.
		 */
		@Override
		public AxisData[] getAxisDataY() {
			AxisData axisDataY2 = null;
			DescriptionMapper mapperY = null;

			try {
				Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0);
				Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);
				Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);

				mapperY = new DefaultDescriptionMapper();
				mapperY.add("0", "   ");
				mapperY.add("1", "   ");

				axisDataY2 = new MappingAxisData(minY, maxY, stepY, mapperY, true, false, false);
			} catch (QuantityTypeMismatchException e) {
				LOGGER.error("Failed to get y-axis data", e);
			}

			AxisData[] datas = new AxisData[4];
			datas[0] = axisDataY;
			datas[1] = axisDataY2;

			return datas;
		}

	}
}
