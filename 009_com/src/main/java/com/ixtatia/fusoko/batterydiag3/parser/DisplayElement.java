/*
 * Holds one labelled display line: either a number with its unit and decimal places, or a preset
 * text. The cycle elements build lists of these, and getQuantityAsString turns each one into the
 * shown text, formatting through FuSoKoCommon only when no text was given.
 */
package com.ixtatia.fusoko.batterydiag3.parser;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.quantity.DecimalUnitType;
import com.teradyne.ds.quantity.Quantity;

public class DisplayElement {
  
  private final DecimalUnitType decimalUnitType;
  
  private final double value;
  
  private final String stringValue;
  
  private final int decimalPlaces;
  
  private final String labelText;
  
  
  public DisplayElement(DecimalUnitType decimalUnitType, double value, int decimalPlaces, String labelText) {
    this.decimalUnitType = decimalUnitType;
    this.value = value;
    this.stringValue = "";
    this.decimalPlaces = decimalPlaces;
    this.labelText = labelText;
  }
  
  public DisplayElement(DecimalUnitType decimalUnitType, String stringValue, int decimalPlaces, String labelText) {
    this.decimalUnitType = decimalUnitType;
    this.value = 0;
    this.stringValue = stringValue;
    this.decimalPlaces = decimalPlaces;
    this.labelText = labelText;
  }
  
  public String getLabelText() {
    return labelText;
  }
  
  /**
   * An empty stringValue selects number formatting, so the text constructor given "" shows the
   * stored value 0 in its unit.
   */
  public String getQuantityAsString() {
    if (stringValue.isEmpty()) {
      Quantity quantity = FuSoKoCommon.createFloatQuantity(decimalUnitType, value, decimalPlaces);
      return quantity.toString();
    } else {
      return stringValue;
    }
  }

}
