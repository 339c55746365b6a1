package com.ixtatia.fusoko.truck.vp.datacontainer.flashware;

/**
 * base flashware class
 */
public interface FlashwareIdIfc
{
  
  //Interface fuer VP relevante Flashware Implementierungen
  
  /** Flashware type Datensatz */
  public static final String FW_DATENSATZ = "fwDatensatz";
  
  /** Flashware type Software */
  public static final String FW_SOFTWARE = "fwSoftware";
  
  
  /**
   * flashware typ
   * FW_DATENSATZ
   * FW_SOFTWARE
   * 
   * @return
   */
  public String getFlashwareType();
  
  
  /**
   * flashware typ
   * FW_DATENSATZ
   * FW_SOFTWARE
   * 
   * @param flashwareTypeAsString_
   */
  public void setFlashwareType( String flashwareTypeAsString_ );
  
  
  /**
   * priority for the processing of the frw
   * 
   * @param lPrio_
   */
  public void setCffPriority( long lPrio_ );
  
  
  /**
   * priority for the processing of the frw
   * 
   * @return
   */
  public Long getCffPriority();
  
  
  public String getFlashwareId();
  
  
  /**
   * Implementations may return "" for keys they consider invalid when bOnlyValid_ is true.
   * UdsFlashwareIdImpl does this based on its fingerprint bit.
   */
  public String getFlashwareId( boolean bOnlyValid_ );
  
  
  /**
   * IsFlashwareList skips entries whose text is "". Returning "" here hides the entry from the
   * joined GUI string.
   */
  public String getFlashwareIdGui();
  
  
  /**
   * "" hides the entry from the joined log string in the same way.
   */
  public String getFlashwareIdLogging();
  
  
  public String getZgs();
  
  
  public void setZgs( String zgsAsString_ );
  
  
  public boolean isFormatOk();
  
  
  /**
   * single check if the parameter has a valid
   * format
   * 
   * @param flashwareId
   * @return
   */
  public boolean isFormatOkParam( String flashwareId );
  
}
