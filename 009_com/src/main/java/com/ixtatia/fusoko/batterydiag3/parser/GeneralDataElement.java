package com.ixtatia.fusoko.batterydiag3.parser;

import com.ixtatia.fusoko.batterydiag3.spec.quantification.NumberValue;

/**
 * The class GeneralDataElement extends the class DataElement with a single
 * quantified value.
 */
public class GeneralDataElement extends DataElement {

  /**
   * This object may be a String, a NumberValue or the unhandled quantity itself
   */
  private Object valueObject;

  /**
   * Default String value
   */
  private String enumValue;

  /**
   * Number value
   */
  private NumberValue numberValue;

  /**
   * Constructor with an ID, a name and a description
   */
  public GeneralDataElement(String id, String name, String description) {
    super(id, name, description);
    // These start values keep getEnumValue and getNumberValue non-null before any setter runs.
    enumValue = "";
    numberValue = new NumberValue();
  }

  /**
   * gets the value object
   * 
   * @return the value object
   */
  public Object getValue() {
    return valueObject;
  }

  /**
   * sets the value object
   * 
   * @param valueObject
   *          The value object
   */
  public void setValue(Object valueObject) {
    this.valueObject = valueObject;
  }

  /**
   * Gets the value as string
   * 
   * @return The value as string
   */
  public String getValueAsString() {
    // Requires a value to have been set. An element whose quantity reference was not found has
    // none, and this throws NullPointerException.
    return valueObject.toString();
  }

  /**
   * Gets the value as string
   * 
   * @param type
   *          The type
   * 
   * @return The value as string
   */
  public String getValueAsString(String type) {
    // Reads the separate enum and number fields, not the object from setValue. Unknown types give
    // "".
    if (ENUM.equals(type)) {
      return enumValue;
    } else if (NUMBER.equals(type)) {
      return numberValue.toString();
    } else {
      return "";
    }
  }

  /**
   * Gets the enum value
   * 
   * @return The enum value
   */
  public String getEnumValue() {
    return enumValue;
  }

  /**
   * Sets the enumeration value
   * 
   * @param enumValue
   *          The enumeration value
   */
  public void setEnumValue(String enumValue) {
    this.enumValue = enumValue;
  }

  /**
   * Gets the number value
   * 
   * @return the number value
   */
  public NumberValue getNumberValue() {
    return numberValue;
  }

  /**
   * Sets the number value
   * 
   * @param numberValue
   *          The number value
   */
  public void setNumberValue(NumberValue numberValue) {
    this.numberValue = numberValue;
  }

}
