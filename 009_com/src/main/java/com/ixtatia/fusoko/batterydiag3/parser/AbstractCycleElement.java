package com.ixtatia.fusoko.batterydiag3.parser;

import java.util.List;

/**
 * This abstract class must be implemented by all cycle elements. Only valid elements will be saved and displayed later.
 */
public abstract class AbstractCycleElement {

  /**
   * Filled by assembleDisplayData in subclasses; the list order is the on-screen order.
   */
  protected List<DisplayElement> displayDataList;

  /** 
   * checks the validity of the drive cycle
   * @return true, if the duration is valid
   */
  public abstract boolean isDurationValid();

  /** 
   * prepares the drive cycle element for displaying on screen
   */
  public abstract void assembleDisplayData();

  /**
   * 
   * @return a list of displayable data
   */
  public List<DisplayElement> getDisplayData() {
    // Null until assembleDisplayData has run on this instance.
    return displayDataList;
  }
}
