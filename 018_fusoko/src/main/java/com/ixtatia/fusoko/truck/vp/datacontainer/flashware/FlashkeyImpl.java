/*
 * Wraps a flash key whose ZGS follows an underscore, such as 1234567890_001. All four ID getters
 * return the raw key, and the format check requires exactly that shape. The ZGS and the bare
 * number are split out of the key on each call instead of being read from the inherited ZGS field.
 * Sorting uses the inherited compareTo, which orders by CFF priority.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer.flashware;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * all flashiwares identified by a
 * flash key. can be compared by
 * priorities
 */
public class FlashkeyImpl extends AbstractFlashwareId implements Comparable<Object>
{
  
  private static Pattern patternFwSnrZgs = Pattern.compile( "[0-9]{10}_[0-9]{3}" );
  
  public FlashkeyImpl( String strFwSnr_ )
  {
    super();
    setFlashkey( strFwSnr_ );
  }
  
  
  public String getFlashwareId()
  {
    return getFlashkey();
  }
  
  
  public String getFlashwareId( boolean bOnlyValid_ )
  {
    return getFlashwareId();
  }
  
  
  public String getFlashwareIdGui()
  {
    return getFlashkey();
  }
  
  
  public String getFlashwareIdLogging()
  {
    return getFlashkey();
  }
  
  
  public boolean isFormatOk()
  {
    return isFormatOkParam( getFlashkey() );
  }
  
  
  /**
   * Unlike the inherited check, this one makes no null or empty test, so the argument must not be
   * null.
   */
  public boolean isFormatOkParam( String strFwId )
  {
    
    boolean bRet = false;
    
    Matcher m = patternFwSnrZgs.matcher( strFwId );
    
    if( m.matches() )
      bRet = true;
    
    return bRet;
  }
  
  
  public String getDefaultZgs()
  {
    return getDefaultZGSValue();
  }
  
  
  /**
   * Splitting needs exactly two parts, so 1234567890_001 yields 001, while a key with no
   * underscore, or with more than one, yields an empty string; the key itself must not be null.
   */
  public String getZgs()
  {
    
    String retVal = "";
    
    String key = getFlashkey();
    
    String[] split = key.split( "\\_" );
    
    if( 2 == split.length )
    {
      
      retVal = split[1];
    }
    
    return retVal;
    
  }
  
  
  public String getFlashKeyWithoutZgs()
  {
    
    String retVal = "";
    
    String key = getFlashkey();
    
    String[] split = key.split( "\\_" );
    
    if( 2 == split.length )
    {
      
      retVal = split[0];
    }
    
    return retVal;
    
  }
  
}
