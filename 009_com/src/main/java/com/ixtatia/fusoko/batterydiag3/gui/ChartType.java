package com.ixtatia.fusoko.batterydiag3.gui;

/**
 * Marker interface for charts
 * 
 */
public interface ChartType {

	String getTag();

	int getIndex();
}
