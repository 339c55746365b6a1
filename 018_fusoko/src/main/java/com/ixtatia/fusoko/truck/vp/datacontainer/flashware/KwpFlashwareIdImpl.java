package com.ixtatia.fusoko.truck.vp.datacontainer.flashware;

/**
 * all flashware accesed by a single byte id like kwp
 */
public class KwpFlashwareIdImpl extends AbstractFlashwareId
{
  //invalid partition
  public static final int PARTITION_UNKNOWN = -1;
  //boot partition
  public static final int PARTITION_BOOT = 0;
  //code partition
  public static final int PARTITION_CODE = 1;
  //data partition
  public static final int PARTITION_DATA = 2;
  
  /**
   * Partition and its validity are fixed at construction.
   */
  private final int iPartition;
  private final boolean bPartitionValid;
  
  
  /**
   * 
   * 
   * @param strFw_ Flashware-Id/Flashkey
   * @param iPartition_ Partition zB PARTITION_BOOT/PARTITION_DATA
   * @param bPartitionValid_ Partition exists on the ecu
   * @param zgs_ Zeichengruppe
   */
  public KwpFlashwareIdImpl( String strFw_, int iPartition_, boolean bPartitionValid_, String zgs_ )
  {
    super();
    setFlashkey( strFw_ );
    this.iPartition = iPartition_;
    this.bPartitionValid = bPartitionValid_;
    // Only this constructor sets a ZGS; the three-argument form keeps the default "001".
    setZgs( zgs_ );
  }
  
  
  /**
   * 
   * 
   * @param strFw_ Flashware-Id/Flashkey
   * @param iPartition_ Partition zB PARTITION_BOOT/PARTITION_DATA
   * @param bPartitionValid_ Partition exists on the ecu
   */
  public KwpFlashwareIdImpl( String strFw_, int iPartition_, boolean bPartitionValid_ )
  {
    super();
    setFlashkey( strFw_ );
    this.iPartition = iPartition_;
    this.bPartitionValid = bPartitionValid_;
  }
  
  
  public String getFlashwareId()
  {
    return getFlashkey();
  }
  
  
  /**
   * The flag is ignored, and the key is always returned, whether or not the partition is valid.
   */
  public String getFlashwareId( boolean bOnlyValid_ )
  {
    return getFlashwareId();
  }
  
  
  /**
   * Returns "" when the partition is not valid, which makes IsFlashwareList leave this entry out
   * of the GUI string.
   */
  public String getFlashwareIdGui()
  {
    String strRet = "";
    if( bPartitionValid )
    {
      strRet = getFlashwareId();
    }
    return strRet;
  }
  
  
  /**
   * For example, "1234567890 [CODE]". The result is "" when the partition is not valid.
   */
  public String getFlashwareIdLogging()
  {
    StringBuffer sbReturn = new StringBuffer();
    
    if( bPartitionValid )
    {
      sbReturn.append( getFlashkey() );
      
      sbReturn.append( " [" );
      sbReturn.append( getPartitionName() );
      sbReturn.append( "]" );
    }
    
    return sbReturn.toString();
  }
  
  
  public int getPartition()
  {
    return iPartition;
  }
  
  
  /**
   * @return the partition
   */
  public String getPartitionName()
  {
    String strRet = "";
    switch( iPartition )
    {
    case PARTITION_BOOT:
      strRet = "BOOT";
      break;
    case PARTITION_CODE:
      strRet = "CODE";
      break;
    case PARTITION_DATA:
      strRet = "DATA";
      break;
    // Values outside 0..2, including PARTITION_UNKNOWN, give "UNKNOWN".
    default:
      strRet = "UNKNOWN";
    }
    return strRet;
  }
}
