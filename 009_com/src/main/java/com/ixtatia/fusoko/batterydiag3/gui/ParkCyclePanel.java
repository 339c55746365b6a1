/*
 * Builds the detail view for one parking cycle, chosen by the inherited datasetIndex. The
 * constructor stores the drive and parking cycle data, then initialize fills a
 * ParkCycleHeadingData from per-cycle lists that are all read at that same index. Parking time in
 * minutes and in seconds, and the date, come from the parking data; mileage comes from the drive
 * data. The heading panel is placed north and the data panel for the relevant parking channel data
 * in the center. An index past the end of any of these lists makes List.get throw
 * IndexOutOfBoundsException during construction.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag3.data.AllCycleData;
import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCycleHeadingData;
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
 * The class {@code ParkCyclePanel} provides the panel for viewing the parking cycle data.
 *
 */
public class ParkCyclePanel extends AbstractCyclePanel {

    /**
     * Source of the mileage shown in the heading; both data fields are transient, so Java
     * serialization of the panel skips them.
     */
    private final transient DriveCyclelogData12V driveCycleData;
    private final transient ParkCyclelogData12V parkCycleData;


    /**
     * Constructor. Creates a new instance of type {@code ParkCyclePanel}.
     *
     * @param driveCycleData   the drive cycle data to use.
     * @param parkCycleData     the parking cycle data to use.
     * @param index         the index of the selected data element.
     */
    protected ParkCyclePanel(DriveCyclelogData12V driveCycleData, ParkCyclelogData12V parkCycleData,
                             int index) {
        super(index);
        this.driveCycleData = driveCycleData;
        this.parkCycleData = parkCycleData;
        initialize();
    }


    private void initialize() {
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(800, 600));

        driveCycleData.getRelevantData();
        List<CycleDataElement> relevantParkData = parkCycleData.getRelevantData();
        AllCycleData parkingTimeData = parkCycleData.getParkingTimeData();
        parkingTimeData.getValueList().get(datasetIndex);
        // headingData is inherited; its index, duration, seconds, mileage and date are all taken
        // at datasetIndex before the heading panel is built from it.
        headingData = new ParkCycleHeadingData();
        headingData.setIndex(datasetIndex);
        headingData.setDuration(getParkingTimeInMinutes());
        headingData.setTimeInSeconds(getParkingTimeInSeconds());
        headingData.setMileage(getMileage());
        headingData.setDate(getDate());

        add(getHeadingPanel(headingData), BorderLayout.NORTH);
        add(getDataPanel(relevantParkData), BorderLayout.CENTER);
    }

    private int getParkingTimeInMinutes() {
        AllCycleData parkingTimeData = parkCycleData.getParkingTimeData();
        Double parkingTimeInMinutes = parkingTimeData.getValueList().get(datasetIndex);
        // The list holds minutes as Double; intValue truncates, so 12.7 minutes gives 12.
        return parkingTimeInMinutes.intValue();
    }

    private int getParkingTimeInSeconds() {
        AllCycleData parkingTimeData = parkCycleData.getParkingTimeData();
        Double parkingTimeInMinutes = parkingTimeData.getValueList().get(datasetIndex);
        // Truncates before scaling, so 12.7 minutes gives 720 seconds rather than 762.
        return (parkingTimeInMinutes.intValue() * 60);
    }

    private String getMileage() {
        AllCycleData mileage = driveCycleData.getMileage();
        // Formats the drive cycle's mileage at datasetIndex using the unit type and digit count
        // stored with that list, and returns the quantity's text form.
        Quantity quantity = FuSoKoCommon.createFloatQuantity(
                (FloatUnitType) mileage.getUnitType(), mileage.getValueList().get(datasetIndex),
                mileage.getDigits());
        return quantity.toString();
    }

    private Date getDate() {
        return parkCycleData.getDateList().get(datasetIndex);
    }


    private JPanel getGraphPanel(List<CycleDataElement> relevantParkData) {
        JPanel graphPanel = new JPanel(new BorderLayout());
        // The plot model gets the selected record index and its channel data; the plot panel can
        // shrink to 200 by 200 pixels but prefers 600 by 600.
        PlotPanel plotPanel = new PlotPanel(new ParkCyclePlotModel(datasetIndex, relevantParkData));
        plotPanel.setMinimumSize(new Dimension(200, 200));
        plotPanel.setPreferredSize(new Dimension(600, 600));

        graphPanel.add(plotPanel, BorderLayout.CENTER);
        return graphPanel;
    }


}
