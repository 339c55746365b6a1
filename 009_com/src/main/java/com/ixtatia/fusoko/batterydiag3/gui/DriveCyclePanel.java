/*
 * Lays out the detail view of one drive cycle record: a heading panel at the top and a data panel
 * in the centre. The constructor stores the drive and park log data before calling initialize,
 * which reads both to fill the heading. Driving time and mileage come from the drive data and the
 * date from the park data, all at the same datasetIndex. Every getter indexes its list with
 * datasetIndex, so the index must be valid in each list or List.get throws
 * IndexOutOfBoundsException.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag3.data.AllCycleData;
import com.ixtatia.fusoko.batterydiag3.data.DriveCycleHeadingData;
import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.parser.CycleDataElement;
import com.beltefen.plots.PlotPanel;
import com.teradyne.ds.quantity.FloatUnitType;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;

/**
 * <p>
 * Panel where all the relevant information for the drive cycle is displayed. This panel is composed
 * by the Heading panel and a data panel.
 * 
 * 
 */
@SuppressWarnings("serial")
public class DriveCyclePanel extends AbstractCyclePanel {

	private final transient DriveCyclelogData12V driveCycleData;
	private final transient ParkCyclelogData12V parkCycleData;

	/**
	 * Constructor.
	 * 
	 * @param driveCycleData
	 *            Data extracted from the 12V drive cycle logdata;
	 * @param parkCycleData
	 *            Data extracted from the 12V park cycle logdata;
	 * @param datasetIndex 
	 *            the index of the current dataset being displayed.
	 */
	public DriveCyclePanel(DriveCyclelogData12V driveCycleData, ParkCyclelogData12V parkCycleData, int datasetIndex) {
		super(datasetIndex);
		// Both fields must be assigned before initialize runs, because the heading getters read
		// them.
		this.driveCycleData = driveCycleData;
		this.parkCycleData = parkCycleData;
		initialize();
	}

	private void initialize() {

		setLayout(new BorderLayout());

		setPreferredSize(new Dimension(800, 600));

		// Only the data panel is built from this list; the heading uses the separate value lists.
		List<CycleDataElement> relevantDriveData = driveCycleData.getRelevantData();

		// prepare data for the heading
		headingData = new DriveCycleHeadingData();
		// The heading takes the raw zero-based index.
		headingData.setIndex(datasetIndex);
		headingData.setDuration(getDrivingTimeInMinutes());
		headingData.setTimeInSeconds(getDrivingTimeInSeconds());
		headingData.setMileage(getMileage());
		headingData.setDate(getDate());

		add(getHeadingPanel(headingData), BorderLayout.NORTH);
		add(getDataPanel(relevantDriveData), BorderLayout.CENTER);
	}

	/**
	 * The stored seconds are truncated by intValue and then by integer division. For example,
	 * 125.7 s becomes 125 and then 2 minutes.
	 */
	private int getDrivingTimeInMinutes() {
		AllCycleData drivingTimeData = driveCycleData.getDrivingTimeData();
		Double drivingTimeInSeconds = drivingTimeData.getValueList().get(datasetIndex);
		return drivingTimeInSeconds.intValue() / 60;
	}

	private int getDrivingTimeInSeconds() {
		AllCycleData drivingTimeData = driveCycleData.getDrivingTimeData();
		Double drivingTimeInSeconds = drivingTimeData.getValueList().get(datasetIndex);
		return drivingTimeInSeconds.intValue();
	}

	private String getMileage() {
		AllCycleData mileage = driveCycleData.getMileage();
		// The cast requires the mileage unit type to be a FloatUnitType, otherwise a
		// ClassCastException is thrown. getDigits sets the number of decimals that toString shows.
		Quantity quantity = FuSoKoCommon.createFloatQuantity((FloatUnitType) mileage.getUnitType(),
				mileage.getValueList().get(datasetIndex),
				mileage.getDigits());
		return quantity.toString();
	}

	private Date getDate() {
		// The date is taken from the park cycle data, at the same index as the drive values.
		return parkCycleData.getDateList().get(datasetIndex);
	}

	private JPanel getGraphPanel(List<CycleDataElement> relevantDriveData) {
		JPanel graphPanel = new JPanel(new BorderLayout());
		// The plot model is built for the current datasetIndex from the same relevant drive data.
		// The panel can shrink to 200 by 200 and prefers 600 by 600.
		PlotPanel plotPanel = new PlotPanel(new DriveCyclePlotModel(datasetIndex, relevantDriveData));
		plotPanel.setMinimumSize(new Dimension(200, 200));
		plotPanel.setPreferredSize(new Dimension(600, 600));
		graphPanel.add(plotPanel, BorderLayout.CENTER);

		return graphPanel;
	}

}
