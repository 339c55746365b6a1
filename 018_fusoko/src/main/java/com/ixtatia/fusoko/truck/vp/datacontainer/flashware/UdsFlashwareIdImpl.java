package com.ixtatia.fusoko.truck.vp.datacontainer.flashware;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;

/**
 * all flashware accessed by a double byte id like uds
 */
public class UdsFlashwareIdImpl extends AbstractFlashwareId
{
  /**
   * Both constructors overwrite this value. -2 means no fingerprint status is available.
   */
  private long lFingerprintStatusInfoByte = -1l;
  
  //Text for fingerprint
  private static final String VALID = "[valid]";
  private static final String INVALID = "[invalid]";
  private static final int FP_VAL_0 = 0;
  private static final int FP_VAL_1 = 1;
  private static final TruckEventLogger logger = TruckEventLogger.getInstance();
  
  
  /**
   * 
   * 
   * @param strFwSnr_ FW-Kennung
   * @param lFingerPrintStatusInfo_ Fingerprint Status Info Byte
   */
  public UdsFlashwareIdImpl( String strFwSnr_, long lFingerPrintStatusInfo_ )
  {
    super();
    setFlashkey( strFwSnr_ );
    this.lFingerprintStatusInfoByte = lFingerPrintStatusInfo_;
  }
  
  
  public UdsFlashwareIdImpl( String strFwSnr_, long lFingerPrintStatusInfo_, String zgs_ )
  {
    super();
    setFlashkey( strFwSnr_ );
    this.lFingerprintStatusInfoByte = lFingerPrintStatusInfo_;
    setZgs( zgs_ );
  }
  
  
  /**
   * software - software mismatch bit of the fingerprint status
   * 
   * @return true if the bit is set and the status is between 0 and 15
   */
  public boolean hasSwSwMismatch()
  {
    
    // The status is rendered as 8 binary digits with bit 0 last, e.g. 5 gives "00000101". A
    // negative value keeps only the lowest 8 of its 64 ones and zeros, so -2 gives "11111110".
    String sFingerprintStatusInfoByte = Long.toBinaryString( lFingerprintStatusInfoByte );
    sFingerprintStatusInfoByte = "00000000".concat( sFingerprintStatusInfoByte );
    sFingerprintStatusInfoByte = sFingerprintStatusInfoByte.substring( sFingerprintStatusInfoByte.length() - 8,
        sFingerprintStatusInfoByte.length() );
    
    // Bit 1 must be set and the value must lie in 0..15. For example, 2 gives true, while 18 gives
    // false even though bit 1 is set.
    if( ( java.lang.Integer.parseInt( sFingerprintStatusInfoByte.substring( 6, 7 ) ) == 1 )
        && ( lFingerprintStatusInfoByte >= 0 ) && ( lFingerprintStatusInfoByte <= 15 ) )
    {
      return true;
    }
    else
    {
      return false;
    }
    
  }
  
  
  /**
   * software - hardware mismatch bit of the fingerprint status
   * 
   * @return true if the bit is set and the status is between 1 and 14
   */
  public boolean hasHwSwMismatch()
  {
    
    // This checks bit 2 within the open range 1..14. For example, 4 gives true, while 15 gives
    // false even though bit 2 is set.
    String sFingerprintStatusInfoByte = Long.toBinaryString( lFingerprintStatusInfoByte );
    sFingerprintStatusInfoByte = "00000000".concat( sFingerprintStatusInfoByte );
    sFingerprintStatusInfoByte = sFingerprintStatusInfoByte.substring( sFingerprintStatusInfoByte.length() - 8,
        sFingerprintStatusInfoByte.length() );
    
    // 0 < lFingerprintStatusInfoByte < 15
    if( ( java.lang.Integer.parseInt( sFingerprintStatusInfoByte.substring( 5, 6 ) ) == 1 )
        && ( lFingerprintStatusInfoByte > 0 ) && ( lFingerprintStatusInfoByte < 15 ) )
    {
      return true;
    }
    else
      return false;
    
  }
  
  
  public String getFlashwareId()
  {
    return getFlashkey();
  }
  
  
  public String getFlashwareId( boolean bOnlyValid_ )
  {
    //indicates if only valid keys shall be returned
    boolean bTempOnlyValid = bOnlyValid_;
    
    String strFlashKeyTemp = "";
    
    String sFingerprintStatusInfoByte = Long.toBinaryString( lFingerprintStatusInfoByte );
    sFingerprintStatusInfoByte = "00000000".concat( sFingerprintStatusInfoByte );
    sFingerprintStatusInfoByte = sFingerprintStatusInfoByte.substring( sFingerprintStatusInfoByte.length() - 8,
        sFingerprintStatusInfoByte.length() );
    
    //No Fingerprintstatus available => return the key regardless of its validity
    if( lFingerprintStatusInfoByte == -2l )
      bTempOnlyValid = false;
    
    // The key is returned if bit 0 is set or if invalid ids are accepted; otherwise "" is
    // returned.
    if( ( java.lang.Integer.parseInt( sFingerprintStatusInfoByte.substring( 7, 8 ) ) == FP_VAL_1 ) || //Fingerprint valid
        ( !bTempOnlyValid ) ) //return also invalid FWId's, not only valid
    {
      strFlashKeyTemp = getFlashkey();
    }
    
    // These debug lines are independent of the returned value and run on every call, one for each
    // flagged bit.
    if( java.lang.Integer.parseInt( sFingerprintStatusInfoByte.substring( 7, 8 ) ) == FP_VAL_0 )
    {
      logger.debug( getClass(), "Flashware invalid: CRC and/or Signature error" );
    }
    
    if( java.lang.Integer.parseInt( sFingerprintStatusInfoByte.substring( 6, 7 ) ) == FP_VAL_1 )
    {
      logger.debug( getClass(), "Flashware invalid: Software - Software - Mismatch" );
    }
    
    if( java.lang.Integer.parseInt( sFingerprintStatusInfoByte.substring( 5, 6 ) ) == FP_VAL_1 )
    {
      logger.debug( getClass(), "Flashware invalid: Software - Hardware - Mismatch" );
    }
    
    if( java.lang.Integer.parseInt( sFingerprintStatusInfoByte.substring( 4, 5 ) ) == FP_VAL_1 )
    {
      logger.debug( getClass(), "Flashware invalid: Memory Status Information erased" );
    }
    
    return strFlashKeyTemp;
  }
  
  
  /**
   * The GUI text ignores the fingerprint status.
   */
  public String getFlashwareIdGui()
  {
    // no additional informations for the gui
    return getFlashkey();
  }
  
  
  public String getFlashwareIdLogging()
  {
    StringBuffer sbRet = new StringBuffer();
    sbRet.append( getFlashkey() );
    sbRet.append( "" );
    // 1 appends "[valid]" and 0 appends "[invalid]". Any other value is shown raw, e.g.
    // "1234567890[5]", with no space after the key.
    if( lFingerprintStatusInfoByte == 0x1l )
    {
      sbRet.append( VALID );
    }
    else if( lFingerprintStatusInfoByte == 0x0l )
    {
      sbRet.append( INVALID );
    }
    else
    {
      sbRet.append( "[" );
      sbRet.append( lFingerprintStatusInfoByte );
      sbRet.append( "]" );
    }
    
    return sbRet.toString();
  }
  
}
