/*
 * Loads debug switches from an INI file into flags, strings and a path list, which the rest of the
 * program reads through getters. loadDebugIni must run first. It stores the file, then looks up
 * each key through isIniKeyEqualYES or readIniValueFromKey, and both pass that same File to
 * VpTruckIniEditor.getValue. Before loading, the string and list getters return null. A missing
 * file leaves every flag false, every string empty and the path list empty.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;

import java.io.File;
import java.util.ArrayList;

public class VpTruckDebugIniData implements VpTruckConstantsIfc
{
  // logger
  private final static TruckEventLogger      logger                        = TruckEventLogger.getInstance();

  /**
   * Becomes true as soon as any looked-up key has a value, whatever that value is: Flashalways=NO
   * still sets it.
   */
  private boolean                            bDebugSettingsFound           = false;
  private boolean                            bOfflineActivation            = false;
  private boolean                            bDebug                        = false;
  private boolean                            bCheckSdFlashRelease          = false;
  private ArrayList<String>                  aSdFlashPaths;
  private boolean                            bDisableDateCheck             = false;                                               // Flashen ohne Datenverfuegbarkeitspruefung
  private boolean                            bFlashalways                  = false;
  private boolean                            bDisableDiebKZCheck           = false;                                               // disable diebstahl kz
  private String                             sVpoDataPool;                                                                        // datapool directory path im VPO
  private String                             sVpoFlashData;                                                                       // SD card VPO_FlashData version
  private String                             sVpoLogLevel;                                                                        // VPO log level
  private String                             sAddVehCodes;                                                                        // vehicle codes to add

  // general debug INI sections and keys
  private static final String                SECTION_COMMON                = "COMMON";
  private static final String                SECTION_FLASH                 = "FLASH";
  private static final String                SECTION_VPO                   = "VPO";

  // common keys
  private static final String                KEY_COMMON_CHECKRELEASE       = "CheckSdFlashRelease";
  private static final String                KEY_COMMON_OFFLINE            = "OfflineMenuActivation";
  private static final String                KEY_COMMON_DEBUG              = "DebugValidity";

  // flash keys
  private static final String                KEY_FLASH_PATHS               = "SDFlashPath_";                                      // prefix for a flash path, with a counter at the end
  private static final String                KEY_FLASH_DATECHECK           = "DisableSDFlashDataValidityCheck";
  private static final String                KEY_FLASH_FLASHALWAYS         = "Flashalways";
  private static final String                KEY_FLASH_SIM                 = "MissOutPhysicalProgramming";
  private static final String                KEY_FLASH_SIMSUC              = "SimulateUnsuccessfulProgramming";
  private static final String                KEY_FLASH_COMP                = "DisableSetActualComparisonAfterFlash";
  private static final String                KEY_FLASH_IGNORE_DIEBKZ_OLD   = "DisableDeibKZValidityCheck";
  private static final String                KEY_FLASH_IGNORE_DIEBKZ       = "DisableDiebKZValidityCheck";
  private static final String                KEY_FLASH_ADD_VEHICLE_CODES   = "AddVehicleCodes";

  // vpo keys
  private static final String                KEY_VPO_POOL                  = "DataPool";
  private static final String                KEY_VPO_FLASHDATA             = "FlashData";
  private static final String                KEY_VPO_LOGLEVEL              = "LogLevel";

  private File                               fDebugIniFile;


  /**
   * Always returns true, even when the file is missing, so callers learn whether any key was
   * present only from isbDebugSettingsFound.
   */
  public boolean loadDebugIni(String sFullNameDebugIni)
  {
    // Reset so that a repeated load reports only keys found in the new file.
    bDebugSettingsFound = false;
    String sRet;

    // Must be assigned before any lookup, because both helpers read this field and fall back to
    // defaults when the file does not exist.
    fDebugIniFile = new File(sFullNameDebugIni);

    // common stuff
    bCheckSdFlashRelease = isIniKeyEqualYES(VpTruckDebugIniData.SECTION_COMMON, VpTruckDebugIniData.KEY_COMMON_CHECKRELEASE);
    bOfflineActivation = isIniKeyEqualYES(VpTruckDebugIniData.SECTION_COMMON, VpTruckDebugIniData.KEY_COMMON_OFFLINE);
    bDebug = isIniKeyEqualYES(VpTruckDebugIniData.SECTION_COMMON, VpTruckDebugIniData.KEY_COMMON_DEBUG);
    
    // only read VPO section keys
    sVpoDataPool = readIniValueFromKey(VpTruckDebugIniData.SECTION_VPO, VpTruckDebugIniData.KEY_VPO_POOL);
    sVpoFlashData = readIniValueFromKey(VpTruckDebugIniData.SECTION_VPO, VpTruckDebugIniData.KEY_VPO_FLASHDATA);
    sVpoLogLevel = readIniValueFromKey(VpTruckDebugIniData.SECTION_VPO, VpTruckDebugIniData.KEY_VPO_LOGLEVEL);

    // flash keys
    bDisableDateCheck = isIniKeyEqualYES(VpTruckDebugIniData.SECTION_FLASH, VpTruckDebugIniData.KEY_FLASH_DATECHECK);
    bFlashalways = isIniKeyEqualYES(VpTruckDebugIniData.SECTION_FLASH, VpTruckDebugIniData.KEY_FLASH_FLASHALWAYS);
    // Either the current key or the older DisableDeibKZValidityCheck spelling set to YES disables
    // the check.
    bDisableDiebKZCheck = (isIniKeyEqualYES(VpTruckDebugIniData.SECTION_FLASH, VpTruckDebugIniData.KEY_FLASH_IGNORE_DIEBKZ) || isIniKeyEqualYES(
        VpTruckDebugIniData.SECTION_FLASH, VpTruckDebugIniData.KEY_FLASH_IGNORE_DIEBKZ_OLD));
    sAddVehCodes = readIniValueFromKey(VpTruckDebugIniData.SECTION_FLASH, VpTruckDebugIniData.KEY_FLASH_ADD_VEHICLE_CODES);


    aSdFlashPaths = new ArrayList<String>();
    // Counter appended to SDFlashPath_, with numbering starting at 1.
    int iFlagPath = 1;

    // Stops at the first missing or empty key, so a gap ends the list: with SDFlashPath_1, _2 and
    // _4 set, _3 reads as empty and only the first two are collected.
    do
    {
      // A missing key comes back as an empty string, never null, so the length test is what ends
      // the loop.
      sRet = readIniValueFromKey(VpTruckDebugIniData.SECTION_FLASH, VpTruckDebugIniData.KEY_FLASH_PATHS.concat(Integer.toString(iFlagPath)));
      if (sRet != null && sRet.length() > 0)
      {
        aSdFlashPaths.add(sRet);
      }
      // increase the count and leave, if max is reached
      iFlagPath++;
      // Caps the scan: once SDFlashPath_1000 has been read the counter is 1001, and the loop stops
      // even if that value was non-empty.
      if (iFlagPath > 1000)
      {
        break;
      }
    }
    while (sRet != null && sRet.length() > 0);
    // break will end the loop !

    return true;
  }
  
  
  /**
   * Gives true only for YES ignoring case, such as yes or Yes; any other value, a missing key or a
   * missing file gives false.
   */
  private boolean isIniKeyEqualYES(String sSection, String sKey)
  {   
    if((fDebugIniFile != null)&&(fDebugIniFile.exists()))
    {
      String sValue = VpTruckIniEditor.getValue(fDebugIniFile, sSection, sKey);
      if(sValue != null)
      {
        logger.info(getClass(), "found the Debug.ini Setting value: [" + sSection + "] " + sKey + "=" + sValue);
        bDebugSettingsFound = true;
        if(sValue.equalsIgnoreCase("YES"))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns the raw value, or an empty string when the file or key is missing, so callers never
   * get null from it.
   */
  private String readIniValueFromKey(String sSection, String sKey)
  {
    if((fDebugIniFile != null)&&(fDebugIniFile.exists()))
    {
      String sValue = VpTruckIniEditor.getValue(fDebugIniFile, sSection, sKey);
      if(sValue != null)
      {
        bDebugSettingsFound = true;
        logger.info(getClass(), "found the Debug.ini Setting value: [" + sSection + "] " + sKey + "=" + sValue);
        return sValue;
      }
    }
    return "";
  }

  public final boolean isbDebugSettingsFound()
  {
    return bDebugSettingsFound;
  }

  public final boolean isbCheckSdFlashRelease()
  {
    return bCheckSdFlashRelease;
  }

  public final boolean isbOfflineMenuActivation()
  {
    return bOfflineActivation;
  }

  public final boolean isbDebugValidtiy()
  {
    return bDebug;
  }

  public final boolean isbDisableSDFlashDataValidityCheck()
  {
    return bDisableDateCheck;
  }

  public final boolean isbFlashalways()
  {
    return bFlashalways;
  }

  public final boolean isbDisableDiebKZCheck()
  {
    return bDisableDiebKZCheck;
  }

  public final String getVehCodesToAdd()
  {
    return sAddVehCodes;
  }

  /**
   * Returns the directory holding the debug INI rather than the file itself, or null before
   * loadDebugIni has run.
   */
  public final File getfDebugIniPath()
  {
    if(fDebugIniFile == null)
    {
      return null;
    }
    return fDebugIniFile.getParentFile();
  }

  public final ArrayList<String> getaSdflashPaths()
  {
    return aSdFlashPaths;
  }

  public final String getVpoDataPool()
  {
    return sVpoDataPool;
  }

  public final String getVpoFlashData()
  {
    return sVpoFlashData;
  }

  /**
   * Builds month/year from FlashData when it has more than 8 characters: 2019.07.01 takes chars
   * 5-6 and 0-3, giving 07/2019. Shorter values give an empty string. Needs loadDebugIni first,
   * since the field is null until then.
   */
  public final String getVpoDVDrelease()
  {
    String sRet = "";

    if (this.sVpoFlashData.length() > 8)
    {
      sRet = this.sVpoFlashData.substring(5, 7) + "/" + this.sVpoFlashData.substring(0, 4);
    }
    return sRet;
  }

  public final String getVpoLogLevel()
  {
    return sVpoLogLevel;
  }
}
