/*
 * Inherits all plot data and listener handling from AbstractPlotModel; display accepts a cycle log
 * header and its entries but changes no state.
 */
package com.ixtatia.fusoko.lhr.gui;

import com.ixtatia.fusoko.lhr.parser.CycleLog100ElementLHR;
import com.ixtatia.fusoko.lhr.parser.CycleLog100HeaderLHR;

import java.util.List;

public class CalibrationNameDataPlotModel extends AbstractPlotModel {

  public void display(final CycleLog100HeaderLHR header, final List<CycleLog100ElementLHR> cycleLogData) {


  }
}
