/*
 * Holds the settings gathered before an SD flash run: the product group, a text block mapper, the
 * SD flash ini and two ProfiCD ini paths, debug paths, a flag to skip the date check, and a GSS
 * date string. Each field has only a plain getter and setter with no checks or defaults. So until
 * set, the objects read as null, the int as 0 and the flag as false.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer.flashware;

import com.ixtatia.fusoko.truck.vp.util.VpTruckTextBlockMapper;

import java.util.ArrayList;

public class IsVpSdflashInitData
{
  /*
   * productGroup rseponse container
   */
  private int iProductGroup;
  
  private VpTruckTextBlockMapper tbMapper;
  
  /*
   * to be used path for sdflash
   */
  private String strSdflashIni;
  private String strProfiCdIniPath;
  private String strProfiCdIniSRCDPath;
  
  private ArrayList<String> aDebugPaths;
  
  private boolean bNoDateCheck;
  
  private String strGssInDiaDate;
  
  
  public int getProductGroup()
  {
    return iProductGroup;
  }
  
  
  public void setProductGroup( int iProductGroup_ )
  {
    this.iProductGroup = iProductGroup_;
  }
  
  
  public VpTruckTextBlockMapper getTbMapper()
  {
    return tbMapper;
  }
  
  
  public void setTbMapper( VpTruckTextBlockMapper tbMapper_ )
  {
    this.tbMapper = tbMapper_;
  }
  
  
  public String getStrSdflashIni()
  {
    return strSdflashIni;
  }
  
  
  public void setStrSdflashIni( String strSdflashIni_ )
  {
    this.strSdflashIni = strSdflashIni_;
  }
  
  
  public String getStrProfiCdIniPath()
  {
    return strProfiCdIniPath;
  }
  
  
  public void setStrProfiCdIniPath( String strProfiCdIniPath_ )
  {
    this.strProfiCdIniPath = strProfiCdIniPath_;
  }
  
  
  public String getStrProfiCdIniSRCDPath()
  {
    return strProfiCdIniSRCDPath;
  }
  
  
  public void setStrProfiCdIniSRCDPath( String strProfiCdIniSRCDPath_ )
  {
    this.strProfiCdIniSRCDPath = strProfiCdIniSRCDPath_;
  }
  
  
  public ArrayList<String> getADebugPaths()
  {
    return aDebugPaths;
  }
  
  
  /**
   * The list is stored and returned as the same reference, so the caller and this object share it:
   * changes made through either side show up in both.
   */
  public void setADebugPaths( ArrayList<String> debugPaths_ )
  {
    this.aDebugPaths = debugPaths_;
  }
  
  
  public boolean isBNoDateCheck()
  {
    return bNoDateCheck;
  }
  
  
  public void setBNoDateCheck( boolean noDateCheck_ )
  {
    this.bNoDateCheck = noDateCheck_;
  }
  
  
  public String getGssInDiaDate()
  {
    return strGssInDiaDate;
  }
  
  
  public void setGssInDiaDate( String strInDiaGssDate_ )
  {
    this.strGssInDiaDate = strInDiaGssDate_;
  }
  
}
