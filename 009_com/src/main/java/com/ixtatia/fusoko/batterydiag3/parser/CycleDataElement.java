package com.ixtatia.fusoko.batterydiag3.parser;

import com.ixtatia.fusoko.common.CompatQuantity;
import com.teradyne.ds.quantity.UnitType;

import java.util.ArrayList;
import java.util.List;

/**
 * The class CycleDataElement extends the class DataElement with the possibility
 * to add an object list to it.
 */
public class CycleDataElement extends DataElement {

  /**
   * contains the list of objects assigned to this DataElement
   */
  private List<Object> valueObjectList = new ArrayList<>();

  /**
   * Stays at floatUnits unless the parser finds a linear-function quantity for this location.
   */
  private UnitType unitType = CompatQuantity.floatUnits;
  
  /**
   * Constructor with an ID, a name and a description
   */
  public CycleDataElement(String id, String name, String description) {
    super(id, name, description);
  }

  /**
   * gets the value object list
   * 
   * @return The value object list
   */
  public List<Object> getValueObjectList() {
    // Returns the held list itself, so changes made by callers show up in this element.
    return valueObjectList;
  }

  /**
   * sets the value object list
   * 
   * @param valueObjectList
   *          The value object list
   */
  public void setValueObjectList(List<Object> valueObjectList) {
    this.valueObjectList = valueObjectList;
  }

  public UnitType getUnitType() {
    return unitType;
  }

  public void setUnitType(UnitType unitType) {
    this.unitType = unitType;
  }
}
