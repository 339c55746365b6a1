package com.ixtatia.fusoko.truck.vp.datacontainer.flashware;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckFlashRelease;
import com.ixtatia.fusoko.truck.vp.util.VpTruckZipFileAccess;

import java.io.File;
import java.util.ArrayList;

/**
 * Datenkapsel für einen SDFlash Quellpfad.
 * <br>
 * IsVpSdFlashPath enthaelt hierbei Type (zB. DVD), Verzeichnis,
 * Version, den Versionseintrag aus der VPO sowie den DataPool.
 */
public class IsVpSdflashPath implements VpTruckConstantsIfc
{
  /**
   * root path
   */
  private String strPath;
  
  private String strVersion; // zB 07-2007
  
  private String strVpoFlashData; // gesamter Versionseintrag aus der VPO
                                  // zB BRD00A02-A63:395(OC301)-v18  10-2005 
  
  private String strVpoDataPool; // gefunden für dieses Verzeichnis
  private File   acssResponseFileExf = null;
  private File   acssResponseFinLog = null;
  
  
  /**
   * No setter exists in this class and the constructor sets it to true, so isSeriendaten() always
   * returns true.
   */
  private boolean bSeriendaten = true;
  
  private static final String DEFAULT_DATAPOOL = "Seriendaten";
  
  public static final String DEFAULT_DATE = "00/0000";
  
  private int iType; // zB HDD/ DVD / USB
  
  private VpTruckFlashRelease itecFlashRelease = null;
  
  /**
   * Constructor mit Pfad, gefundener Version und Type
   */
  public IsVpSdflashPath( String strPath_, String strVersion_, int iType_, String sVpoFlashRelease )
  {
    super();
    this.strPath = strPath_;
    this.strVersion = strVersion_;
    this.iType = iType_;
    this.bSeriendaten = true;
    // A null or empty release is stored as "". The later length() calls in getVpoFlashRelease and
    // getVpoFlashPatch rely on the field being non-null.
    if( sVpoFlashRelease != null && sVpoFlashRelease.length() > 0 )
    {
      this.strVpoFlashData = sVpoFlashRelease;
    }
    else
      this.strVpoFlashData = "";
    
    this.strVpoDataPool = DEFAULT_DATAPOOL;
    
    // The field is still null here, so a new VpTruckFlashRelease is always created. It receives
    // this only after path, version, type and flash data are set.
    if( itecFlashRelease == null || !itecFlashRelease.isFlashReleaseValid() )
      setItecFlashRelease( new VpTruckFlashRelease( this ) );
    
  }
  
  
  /**
   * @return the bIsSeriendaten
   */
  public boolean isSeriendaten()
  {
    return bSeriendaten;
  }
  
  
  /**
   * @param strPath_ the strPath to set
   */
  public void setPath( String strPath_ )
  {
    this.strPath = strPath_;
  }
  
  
  /**
   * @return the strPath
   */
  public String getPath()
  {
    return strPath;
  }
  
  
  /**
   * @param strVersion_ the strVersion to set
   */
  public void setVersion( String strVersion_ )
  {
    this.strVersion = strVersion_;
  }
  
  
  /**
   * @return the strVersion
   */
  public String getVersion()
  {
    return strVersion;
  }
  
  
  /**
   * @param strVersion_ the strVpoFlashData to set
   */
  public void setVpoFlashData( String strVersion_ )
  {
    // getVpoFlashData maps null to "", but getVpoFlashRelease and getVpoFlashPatch read this field
    // directly.
    this.strVpoFlashData = strVersion_;
  }
  
  
  /**
   * Gets the VpoFlashData (primarily only needed for storage of version, if needed)
   * 
   * @return Returns a String
   */
  public String getVpoFlashData()
  {
    if( strVpoFlashData == null )
    {
      return "";
    }
    return strVpoFlashData;
  }
  
  
  /**
   * Liefert die ersten 7 Zeichen des VPO-Versionseintrags,
   * leer wenn dieser nicht laenger als 7 Zeichen ist
   * 
   * @return
   */
  public String getVpoFlashRelease()
  {
    String sErgebnis = "";
    if( sErgebnis != null && sErgebnis.length() > 7 )
    {
      sErgebnis = sErgebnis.substring( 0, 7 );
    }
    // For "BRD08A01-A63:415(OC319)-v18", the result is "BRD08A0".
    if( strVpoFlashData.length() > 7 )
      sErgebnis = strVpoFlashData.substring( 0, 7 );
    return sErgebnis;
  }
  
  
  /**
   * liefert die Patchversion eines A63:xxx_OCxxx Relases
   * 
   * @return
   */
  public String getVpoFlashPatch()
  {
    //BRD08A01-A63:415(OC319)-v18      03-2006
    String sErgebnis = "000";
    // Takes the three characters at index 13 to 15 when the entry has at least 16 characters.
    // Otherwise the result stays "000".
    if( strVpoFlashData.length() > 15 )
    {
      sErgebnis = strVpoFlashData.substring( 13, 16 );
    }
    return sErgebnis;
    
  }
  
  
  /**
   * Set the VpoDataPool (primarily only needed for storage of version, if needed)
   * 
   * @param strVpoDataPool_ the strVpoDataPool to set
   */
  public void setVpoDataPool( String strVpoDataPool_ )
  {
    this.strVpoDataPool = strVpoDataPool_;
  }
  
  
  /**
   * Gets the VpoDataPool (primarily only needed for storage of version, if needed)
   * 
   * @return the strVpoDataPool
   */
  public String getVpoDataPool()
  {
    // The constructor sets "Seriendaten". A later setVpoDataPool(null) also reads back as that
    // value.
    if( strVpoDataPool == null )
    {
      return DEFAULT_DATAPOOL;
    }
    return strVpoDataPool;
  }
  
  
  /**
   * @param iType_ the iType to set
   */
  public void setType( int iType_ )
  {
    this.iType = iType_;
  }
  
  
  /**
   * @return the iType
   */
  public int getType()
  {
    return iType;
  }
  
  
  /**
   * gibt den Typ des Quellverzeichnisses (hdd,dvd,usb) als String
   */
  public String getTypeAsString()
  {
    // Only codes 1, 2, 3 and 5 are named; 4 and every other value give "UNKNOWN".
    String strRet = "UNKNOWN";
    switch( iType )
    {
    case 2:
      strRet = "DVD";
      break;
    case 1:
      strRet = "HDD";
      break;
    case 3:
      strRet = "USB";
      break;
    case 5:
      strRet = "Debug";
      break;
    }
    return strRet;
  }
  
  
  /**
   * Prüft, ob im Verzeichnis dieses Quellpfads ein Ordner zum EcuQualifier
   * existiert oder eine ZIP-Datei des Verzeichnisses eine Datei mit der
   * Endnummer der SW-Sachnummer enthält.
   */
  public boolean isEcuCffFolderExistent( VpTruckEcuData ecuData )
  {
    
    // Returns false for null ECU data, a null qualifier, or when no SW part number is found. A
    // folder named after the qualifier is checked first, and ZIP files are searched only if that
    // folder is missing.
    boolean bErgebnis = false;
    
    if( ecuData == null )
    {
      return false;
    }
    
    // Suchen:
    //  1. im Ordner auf Ordner nach dem EcuQualifier suchen
    //  2. EndNumber der SW-Sachnummer in den ZIP-Dateien des Ordners suchen
    
    String sEcuQualifier = ecuData.getEcuQualifier();
    if( sEcuQualifier == null )
    {
      return false;
    }
    // The path is joined with "/". A null strPath throws NullPointerException here.
    String sVerzeichnis = strPath.concat( "/" );
    sVerzeichnis = sVerzeichnis.concat( sEcuQualifier );
    
    File fTmp = new File( sVerzeichnis );
    if( fTmp != null && fTmp.exists() && fTmp.isDirectory() )
    {
      bErgebnis = true;
    }
    
    if( bErgebnis == false ) // dir bisher nicht gefunden:  2. nach einer EndNumber suchen (Zeichen 9 bis ende)
    {
      ArrayList<VpTruckSachnummerData> aSnrs = ecuData.getActualEcuSnrs();
      if( aSnrs == null || aSnrs.size() < 1 )
      {
        return false;
      }
      
      // endnumber finden
      String sEcuEndNumber = "";
      // The first SW part number longer than 8 characters is used, and its end number runs from
      // index 8 on. For example, "A000123456789" gives "56789".
      for( VpTruckSachnummerData snr : aSnrs )
      {
        if( snr != null && snr.isSw() )
        {
          sEcuEndNumber = snr.getSachnummer();
          if( sEcuEndNumber != null && sEcuEndNumber.length() > 8 )
          {
            sEcuEndNumber = sEcuEndNumber.substring( 8 );
            break;
          }
        }
      }
      
      if( sEcuEndNumber == null || sEcuEndNumber.length() < 1 )
      {
        return false;
      }
      
      String sNameUpper;
      
      // Ordner nach ZIPs mit der Endnummer durchsuchen
      File dir = new File( strPath );
      
      // A path that is not a directory ends the search, returning false.
      if( dir == null || !dir.isDirectory() )
      {
        return bErgebnis;
      }
      File[] files = dir.listFiles();
      if( files == null )
      {
        return bErgebnis;
      }
      
      for( int i = 0; i < files.length; i++ ) // alle Files durchsuchen
      {
        sNameUpper = files[i].getName();
        if( sNameUpper == null )
        {
          sNameUpper = "";
        }
        sNameUpper = sNameUpper.toUpperCase();
        
        // The suffix check ignores case, so "a.zip" and "B.ZIP" both qualify.
        if( sNameUpper.endsWith( "zip".toUpperCase() ) )
        {
          //Zip auf neuer Logik: inhalte im ZIP durchsuchen           
          VpTruckZipFileAccess myZip = new VpTruckZipFileAccess( files[i] );
          if( myZip != null )
          {
            // Each ZIP is closed before the next is opened. Since the result is overwritten per
            // ZIP, the first hit returns true at once.
            bErgebnis = myZip.isFileWithEndsNumberInZip( sEcuEndNumber );
            myZip.closeAllZipArchives();
          }
        }
        
        if( bErgebnis )
        {
          return true;
        }
      }
      
    } // dir bisher nicht gefunden:  2. nach einer EndNumber suchen (Zeichen 9 bis ende)
    
    return bErgebnis;
  }
  
  
  /**
   * @return the acssResponseFinLog
   */
  public File getAcssResponseFinLog()
  {
    return acssResponseFinLog;
  }
  
  
  /**
   * @param acssResponseFinLog the acssResponseFinLog to set
   */
  public void setAcssResponseFinLog( File acssResponseFinLog )
  {
    this.acssResponseFinLog = acssResponseFinLog;
  }
  
  
  /**
   * @return the acssResponseFileExf
   */
  public File getAcssResponseFileExf()
  {
    return acssResponseFileExf;
  }
  
  
  /**
   * @param acssResponseFileExf the acssResponseFileExf to set
   */
  public void setAcssResponseFileExf( File acssResponseFileExf )
  {
    this.acssResponseFileExf = acssResponseFileExf;
  }
  
  
  public VpTruckFlashRelease getItecFlashRelease()
  {
    return itecFlashRelease;
  }
  
  
  public void setItecFlashRelease( VpTruckFlashRelease itecFlashRelease )
  {
    this.itecFlashRelease = itecFlashRelease;
  }
  
}
