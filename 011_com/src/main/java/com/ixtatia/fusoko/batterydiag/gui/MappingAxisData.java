package com.ixtatia.fusoko.batterydiag.gui;

import com.beltefen.atom.AxisSpreader;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisDescription;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.quantity.Quantity;

import java.util.ArrayList;

/**
 * A axisData class that holds also a mapping from the values which are put as lables to the axis.
 */
public class MappingAxisData extends AxisData {

  /**
   * This is used on every getAxisDescriptionList() call, so a null mapper causes a
   * NullPointerException there.
   */
  private final DescriptionMapper mapper;


  /**
   * Constructor for the axis data without axis spreaders.
   * 
   * @param min the minimum value of the axis
   * @param max the maximum value of the axis
   * @param step the step width of the axis. The depart of two marks close to each other.
   * @param descriptionMapper the description mapper to be applied.
   * @param showGrid whether the grid is shown
   * @param withoutUnitString whether the unit string is left out
   * @param isLog whether the axis is logarithmic
   * @throws QuantityTypeMismatchException Mismatch between quantity kinds
   */
  public MappingAxisData(Quantity min, Quantity max, Quantity step, DescriptionMapper descriptionMapper,
      boolean showGrid, boolean withoutUnitString, boolean isLog)
      throws QuantityTypeMismatchException {
    super(min, max, step, showGrid, withoutUnitString, isLog);
    this.mapper = descriptionMapper;
  }

  /**
   * Constructor for the axis data with axis spreaders.
   * 
   * @param min the minimum value of the axis
   * @param max the maximum value of the axis
   * @param step the step width of the axis. The depart of two marks close to each other.
   * @param descriptionMapper the description mapper to be applied
   * @param showGrid whether the grid is shown
   * @param withoutUnitString whether the unit string is left out
   * @param isLog whether the axis is logarithmic
   * @param spreaders axisSpreaders that modify the axis between min and max
   * @throws QuantityTypeMismatchException Mismatch between quantity kinds
   */
  public MappingAxisData(Quantity min, Quantity max, Quantity step, DescriptionMapper descriptionMapper,
      boolean showGrid, boolean withoutUnitString, boolean isLog,
      ArrayList<AxisSpreader> spreaders) throws QuantityTypeMismatchException {
    super(min, max, step, showGrid, withoutUnitString, isLog, spreaders);
    this.mapper = descriptionMapper;
  }

  /**
   * Getter for axis description list mapping the axis labels with the mapper of this axis.
   * 
   * @return The mapped axis labels
   */
  @Override
  public ArrayList<AxisDescription> getAxisDescriptionList() {
    ArrayList<AxisDescription> adl = super.getAxisDescriptionList();
    for (AxisDescription ad : adl) {
      // Each label is looked up by its raw, unmapped description string. The list from the
      // superclass is changed in place and then returned.
      ad.mapDescription(mapper.get(ad.getRawDescriptionString()));
    }
    return adl;
  }
}
