package com.ixtatia.fusoko.batterydiag3.gui;

/**
 * Chart type of a selection combo box: its tag and its index in the box
 * 
 */
public interface ChartType {

	String getTag();

	int getIndex();
}
