/*
 * A list of flashware IDs that it joins into one string in three modes: GUI and log text are
 * separated by a comma and a space, run text by a pipe. Each element picks its own text for the
 * mode, and an element that returns an empty string is left out, such as a KWP ID on an invalid
 * partition. An empty result becomes ---. A second join keeps only flash-key entries whose written
 * flag matches the caller's choice.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer.flashware;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;
import java.util.Iterator;

public class IsFlashwareList extends ArrayList<FlashwareIdIfc> implements VpTruckConstantsIfc
{
  private static final String CONST_EMPTY = "---";
  
  private static final int MODE_RUN = 0;
  private static final int MODE_GUI = 1;
  private static final int MODE_LOG = 2;
  
  
  public IsFlashwareList()
  {
    super();
  }
  
  
  public String getFwSnrAsStringGui()
  {
    
    return getFwSnrAsString( MODE_GUI, ", " );
    
  }
  
  
  public String getFwSnrAsStringLog()
  {
    
    return getFwSnrAsString( MODE_LOG, ", " );
    
  }
  
  
  public String getFwSnrAsStringRun()
  {
    
    return getFwSnrAsString( MODE_RUN, "|" );
    
  }
  
  
  public FlashwareIdIfc[] getFwIdAsArray()
  {
    
    return toArray( new FlashwareIdIfc[size()] );
    
  }
  
  
  private String getFwSnrAsString( int iMode_, String strSeparator_ )
  {
    
    if( this == null )
      return "";
    
    StringBuffer sbReturn = new StringBuffer();
    
    Iterator<FlashwareIdIfc> iter = iterator();
    
    while( iter.hasNext() )
    {
      
      FlashwareIdIfc fwSnr = iter.next();
      
      String strFwSnr = "";
      
      switch( iMode_ )
      {
      
      case MODE_GUI:
        strFwSnr = fwSnr.getFlashwareIdGui();
        break;
      
      case MODE_LOG:
        strFwSnr = fwSnr.getFlashwareIdLogging();
        break;
      
      // MODE_RUN, and any mode value not matched above, falls through to the plain ID.
      default:
        strFwSnr = fwSnr.getFlashwareId();
      }
      
      // A separator goes only before the second and later non-empty entries, so the result never
      // starts or ends with one; entries A, "", B in GUI mode give "A, B".
      if( !"".equals( strFwSnr ) )
      {
        
        if( sbReturn.length() > 0 )
          sbReturn.append( strSeparator_ );
        
        sbReturn.append( strFwSnr );
      }
      
    }
    
    if( sbReturn.length() == 0 )
      sbReturn.append( CONST_EMPTY );
    
    return sbReturn.toString();
    
  }
  
  
  public String getFwSnrAsString( String strSeparator_, boolean bSuc_ )
  {
    
    if( this == null )
      return "";
    
    StringBuffer sbReturn = new StringBuffer();
    
    Iterator<FlashwareIdIfc> iter = iterator();
    
    while( iter.hasNext() )
    {
      
      FlashwareIdIfc fwSnr = iter.next();
      
      String strFwSnr = "";
      
      // Only FlashkeyImpl entries can match; other types keep an empty string and are skipped. An
      // entry is kept when its written flag equals bSuc_, so true collects the written keys and
      // false the unwritten ones.
      if( fwSnr instanceof FlashkeyImpl )
      {
        
        // Vergleich gegen bSuc
        if( ( ( FlashkeyImpl )fwSnr ).isSucWritten() && bSuc_
            || ( !( ( FlashkeyImpl )fwSnr ).isSucWritten() ) && !bSuc_ )
          strFwSnr = fwSnr.getFlashwareIdGui();
      }
      
      if( !"".equals( strFwSnr ) )
      {
        
        if( sbReturn.length() > 0 )
          sbReturn.append( strSeparator_ );
        sbReturn.append( strFwSnr );
      }
      
    }
    
    // Unlike the mode join, there is no --- placeholder here, so no match gives an empty string.
    return sbReturn.toString();
    
  }
  
}
