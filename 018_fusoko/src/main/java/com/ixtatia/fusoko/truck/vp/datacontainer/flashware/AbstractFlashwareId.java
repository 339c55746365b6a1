package com.ixtatia.fusoko.truck.vp.datacontainer.flashware;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * base class for any flashware on a ecu
 * mainly of the used protocol like can and kwp
 */
public abstract class AbstractFlashwareId implements FlashwareIdIfc, VpTruckConstantsIfc
{
  
  //flashware type like fwDatensatz or fwSoftware
  private String flashwareTypeAsString;
  
  /**
   * Whole-string match of exactly ten digits: "1234567890" passes, while "1234567890_001" and
   * "123456789" fail.
   */
  private static Pattern patternFwSnr = Pattern.compile( "[0-9]{10}" );
  public static final String ZGS_DEFAULT = "001";
  private String strFlashkey;
  
  
  public String getFlashwareType()
  {
    return flashwareTypeAsString;
  }

  
  public void setFlashwareType( String flashwareTypeAsString_ )
  {
    this.flashwareTypeAsString = flashwareTypeAsString_;
  }
  
  
  /**
   * checks if the flashkey is in a valid format
   * 
   * @return boolean true = format ok; undefined check if string is filled
   */
  public boolean isFormatOk()
  {
    
    return isFormatOkParam( getFlashkey() );
    
  }
  
  
  /**
   * checks if the flashkey is in a valid format
   * 
   * @param strFwId_ flashkey
   * @return boolean true = format ok; undefined check if string is filled
   */
  public boolean isFormatOkParam( String strFwId_ )
  {
    
    boolean bRet = false;
    
    // Null and empty keys return false before any matching is done.
    if( ( strFwId_ != null ) && !"".equals( strFwId_ ) )
    {
      Matcher m = patternFwSnr.matcher( strFwId_ );
      
      if( m.matches() )
        bRet = true;
    }
    return bRet;
  }
  
  /**
   * Starts at 0 and the setter takes a primitive long, so this field is never null.
   */
  private Long lCffPrio = 0l;
  
  
  /**
   * ZGS
   */
  private String zgsAsString = ZGS_DEFAULT;
  
  
  protected String getFlashkey()
  {
    return strFlashkey;
  }
  
  
  protected void setFlashkey( String strKey_ )
  {
    strFlashkey = strKey_;
  }
  
  
  /**
   * the default implementation gives this value 
   * 
   */
  protected String getDefaultZGSValue()
  {
    return ZGS_DEFAULT;
  }
  
  
  /**
   * @return the zgsAsString
   */
  public String getZgs()
  {
    return zgsAsString;
  }
  
  
  /**
   * @param zgsAsString_ the zgsAsString_ to set
   */
  public void setZgs( String zgsAsString_ )
  {
    this.zgsAsString = zgsAsString_;
  }
  
  
  public void setCffPriority( long lPrio_ )
  {
    lCffPrio = lPrio_;
  }
  
  
  public Long getCffPriority()
  {
    return lCffPrio;
  }
  
  
  /*
   * Flashzeiten: gesamte Wrapped-Flash-Session
   * und reine Flashzeit (nur Programming)
   * 
   */
  private long lLengthOfFlashSession;
  private long lTimeForProgramming;
  private boolean bSucWritten;
  
  
  public void setLengthOfFlashSession( long lLengthOfFlashSession_ )
  {
    lLengthOfFlashSession = lLengthOfFlashSession_;
  }
  
  
  public long getLengthOfFlashSession()
  {
    return lLengthOfFlashSession;
  }
  
  
  public void setTimeForProgramming( long lTimeForProgramming_ )
  {
    lTimeForProgramming = lTimeForProgramming_;
  }
  
  
  public long getTimeForProgramming()
  {
    return lTimeForProgramming;
  }
  
  
  public void setSucWritten( boolean bSucWritten_ )
  {
    bSucWritten = bSucWritten_;
  }
  
  
  public boolean isSucWritten()
  {
    return bSucWritten;
  }
  
  
  /**
   * Orders by CFF priority, and a lower priority sorts first. Only FlashkeyImpl arguments are
   * accepted; any other type throws ClassCastException.
   */
  public int compareTo( Object obj )
  {
    
    if( !( obj instanceof FlashkeyImpl ) )
    {
      
      throw new ClassCastException( "Not type of Flashkey!" );
    }
    
    Long lPrio = ( (FlashkeyImpl) obj ).getCffPriority();
    
    // A null priority on either side counts as equal rather than throwing.
    if( ( lCffPrio != null ) && ( lPrio != null ) )
    {
      
      if( lCffPrio.longValue() == lPrio.longValue() )
        return 0;
      else if( lCffPrio >= lPrio )
        return 1;
      else
        return -1;
    }
    else
      return 0;
    
  }
  
}
