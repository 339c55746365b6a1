/*
 * Gathers the decoded high-voltage parts behind getters and setters that keep the references as
 * passed: index memory, warm and cold data, and lists of drive-cycle, park-cycle, ring-memory and
 * event-memory records. Each stays null until set. It also holds one static functionIdCl, shared
 * by every instance. isFunctionIdCl1 and isFunctionIdCl2 split that value between 1 and 2.
 */
package com.ixtatia.fusoko.batterydiag2.parser.hv;

import java.util.List;

public class HighVoltage {
	private IndexMemoryElement indexMemoryElement;
	private WarmDataElement warmDataElement;
	private ColdDataElement coldDataElement;
	private List<DriveCycleElementHV> driveCycleElements;
	private List<ParkCycleElementHV> parkCycleElements;
	private List<RingMemoryElement> ringMemoryElements;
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
	public List<RingMemoryElement> getRingMemory() {
		return ringMemoryElements;
	}
	public void setRingMemory(List<RingMemoryElement> ringMemory) {
		this.ringMemoryElements = ringMemory;
	}
	public List<EventMemoryElement> getEventMemory() {
		return eventMemoryElements;
	}
	public void setEventMemory(List<EventMemoryElement> eventMemory) {
		this.eventMemoryElements = eventMemory;
	}
	
	/**
	 * Static, so setting it during one parse changes what every HighVoltage reports; until set it
	 * is 0, which reads as Cl1.
	 */
	private static int functionIdCl;
	public static int getFunctionIdCl() {
		return functionIdCl;
	}
	public static void setFunctionIdCl(int functionIdCl) {
		HighVoltage.functionIdCl = functionIdCl;
	}
	/**
	 * Together with isFunctionIdCl1 this covers every int exactly once: 2 and above are Cl2, while
	 * 1 and below, including 0 and negatives, are Cl1.
	 */
	public static boolean isFunctionIdCl2() {
		if(functionIdCl>=2)
			return true;
		else
			return false;
	}
	public static boolean isFunctionIdCl1() {
		if(functionIdCl<=1)
			return true;
		else
			return false;
	}
}
