/*
 * Holds the parts of one parsed high-voltage data set: an index memory element, warm and cold data
 * elements, and lists of drive cycle, park cycle and event memory elements. Each getter returns
 * its field and each setter stores the given reference, with no checks.
 */
package com.ixtatia.fusoko.batterydiag.parser.hv;

import com.ixtatia.fusoko.batterydiag2.parser.hv.EventMemoryElement;

import java.util.List;

/**
 * Container for one parsed high-voltage data set (batterydiag2's HighVoltage made to this
 * package's element types). Elements and lists are null until set.
 */
public class HighVoltage {
	private IndexMemoryElement indexMemoryElement;
	private WarmDataElement warmDataElement;
	private ColdDataElement coldDataElement;
	/**
	 * The setters keep the caller's list itself, so later changes to that list show through the
	 * getters, and setting null clears a part again.
	 */
	private List<DriveCycleElementHV> driveCycleElements;
	private List<ParkCycleElementHV> parkCycleElements;
	private List<EventMemoryElement> eventMemoryElements;
	public IndexMemoryElement getIndexMemory() {
		return indexMemoryElement;
	}
	public void setIndexMemory(IndexMemoryElement indexMemory) {
		this.indexMemoryElement = indexMemory;
	}
	public WarmDataElement getWarmData() {
		return warmDataElement;
	}
	public void setWarmData(WarmDataElement warmData) {
		this.warmDataElement = warmData;
	}
	public ColdDataElement getColdData() {
		return coldDataElement;
	}
	public void setColdData(ColdDataElement coldData) {
		this.coldDataElement = coldData;
	}
	public List<DriveCycleElementHV> getDriveCycleElements() {
		return driveCycleElements;
	}
	public void setDriveCycleElements(List<DriveCycleElementHV> driveCycles) {
		this.driveCycleElements = driveCycles;
	}
	public List<ParkCycleElementHV> getParkCycleElements() {
		return parkCycleElements;
	}
	public void setParkCycleElements(List<ParkCycleElementHV> parkCycles) {
		this.parkCycleElements = parkCycles;
	}
	public List<EventMemoryElement> getEventMemory() {
		return eventMemoryElements;
	}
	public void setEventMemory(List<EventMemoryElement> eventMemory) {
		this.eventMemoryElements = eventMemory;
	}
}
