/*
 * Holds identification data for one ECU context: several strings, two flags, a protocol code, a
 * flashware list, a status code and a CBF version. Every value is set through the constructor.
 * Only sMbSnr, the flashware list and the CBF version have getters, and only the CBF version has a
 * setter.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsFlashwareList;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

public class VpTruckEcuContextData implements VpTruckConstantsIfc
{
  //common protocol type definitions
  public static final int                                   PROTOCOL_DEFAULT         = 0;
  public static final int                                   PROTOCOL_UDS             = 1;
  public static final int                                   PROTOCOL_KWP             = 2;
  
  // status type for each context
  public static final int                                   STATUS_UNKOWN            = 0;
  public static final int                                   STATUS_PRE_EXCHANGE      = 1;
  public static final int                                   STATUS_ECU_INIT          = 2;
  public static final int                                   STATUS_POST_FLASH        = 3;
  public static final int                                   STATUS_PRE_CODING        = 4;   
  
  private String                                            sMbSnr                   = "";                                                    
  private String                                            sDiagVar                 = "";                                              
  private String                                            sDioVar                  = "";                                                
  private String                                            sHwVer                   = "";                                                
  private String                                            sSwVer                   = "";                                                
  private String                                            sSupplier                = "";                                                
  private boolean                                           bBootmode                = Boolean.FALSE;                                 
  private boolean                                           bUnknownVariant          = Boolean.FALSE;                          
  /**
   * Has no access modifier, so other classes in this package can read and write it directly.
   */
  int                                                       iProtocol                = PROTOCOL_DEFAULT;  
  /**
   * The constructor overwrites this initial list with its argument, so getFwSnr returns the
   * caller's list rather than this one.
   */
  private IsFlashwareList                                   aFwSnr                   = new IsFlashwareList();
  private int                                               iContextStatus           = STATUS_UNKOWN;
  private String                                            sCbfVersion              = "";
  
  public VpTruckEcuContextData(String sMbSnr, String sDiagVar, String sDioVar, String sHwVer, String sSwVer, String sSupplier, boolean bBootmode, boolean bUnknownVariant, int iProtocol, IsFlashwareList aFwSnr, int iContextStatus, String sCbfVersion)
  {
    this.sMbSnr = sMbSnr;
    this.sDiagVar = sDiagVar;
    this.sDioVar = sDioVar;
    this.sHwVer = sHwVer;
    this.sSwVer = sSwVer;
    this.sSupplier = sSupplier;
    this.bBootmode = bBootmode;
    this.bUnknownVariant = bUnknownVariant;
    this.iProtocol = iProtocol;
    this.aFwSnr = aFwSnr;
    this.iContextStatus = iContextStatus;
    // Goes through the public non-final setter, so a subclass overriding setCbfVersion would have
    // its override run here, during construction.
    this.setCbfVersion(sCbfVersion);
  }  
  
  public String getMbSnr()
  {
    return sMbSnr;
  }

  public IsFlashwareList getFwSnr()
  {
    return aFwSnr;
  }

  public String getCbfVersion()
  {
    return sCbfVersion;
  }

  public void setCbfVersion(String sCbfVersion)
  {
    this.sCbfVersion = sCbfVersion;
  }
  
}
