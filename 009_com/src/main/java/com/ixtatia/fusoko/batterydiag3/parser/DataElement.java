package com.ixtatia.fusoko.batterydiag3.parser;

import com.ixtatia.fusoko.batterydiag3.spec.IdMapping;

import java.util.List;

/**
 * id, name and description are fixed at construction.
 */
public abstract class DataElement {
  
  /**
   * Type keys accepted by GeneralDataElement.getValueAsString(String).
   */
  public static final String NUMBER = "NUMBER";
  
  public static final String ENUM = "ENUM";
  
  protected final String id;
  
  protected final String name;
  
  protected final String description;

  protected DataElement(String id, String name, String description) {
    this.id = id;
    this.name = name;
    this.description = description;
  }

  /**
   * gets the ID
   * 
   * @return The ID
   */
  public String getId() {
    return id;
  }

  /**
   * gets the name
   * 
   * @return The name
   */
  public String getName() {
    return name;
  }

  /**
   * gets the description
   * 
   * @return The description
   */
  public String getDescription() {
    return description;
  }
  
  /**
   * searches the list for a data element with a certain id
   * 
   * @param dataElements
   * @param idMapping
   * @return DataElement or null
   */
  public static <T extends DataElement> T getElementById(List<T> dataElements, IdMapping idMapping) {
    String id = idMapping.getId();
    for (T dataElement : dataElements) {
      // Matches ignoring case and returns the first hit. An element with a null ID throws
      // NullPointerException.
      if (dataElement.getId().equalsIgnoreCase(id)) {
        return dataElement;
      }
    }
    return null;
  }
}
