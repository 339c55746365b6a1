/*
 * Plot model for a current trace that shows a chosen index range of its elements.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import com.beltefen.plots.PlotModel;

public interface ICurrentTracePlotModel extends PlotModel {

	public void display();
	
	public void setCurrentTraceElements(final int ctStartIdx, final int ctEndIdx);
	
	public abstract int getCtStartIdx();
	
}
