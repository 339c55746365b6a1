package com.ixtatia.fusoko.truck.vp.datacontainer.flashware;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.gui.VpTruckFlashdataSelection;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truck.vp.util.VpTruckUtil;
import com.ixtatia.fusoko.truck.vp.util.VpTruckZipFileAccess;
import com.dc.value.SystemInfoNative;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;

/**
 * class to check / return / ... search for accessable and valid paths to sd flashware on hard disc,
 * DVD/CD and USB drives.
 */
public final class SdflashPathValidation implements VpTruckConstantsIfc {

  /**
   * logger initialisation.
   */
  private static final TruckEventLogger logger = TruckEventLogger.getInstance();

  /**
   * local error text (unused).
   */
  private final String localErrtext = "";

  /**
   * directory counter (unused).
   */
  private final int iDirCount = 0;

  /**
   * private constructor.
   */
  private SdflashPathValidation() {
    // ready to be extended. Actually it does nothing.
  }

  /**
   * SDFlash Release auf Festplatte, DVD/CD, USB und in den Debug-Pfaden suchen, prüfen und
   * zurückgeben.<br>
   * die methode greift auf alle cd/dvd und usb drives zu und sucht nach einer profi_cd.ini bzw.
   * itec.ini <br>
   *
   * @param strInDiaDateGss_     InDia Datum als Monat/Jahr, zB 04/2008.
   * @param debugPathsAsArrayList     zusätzliche Pfade, die ohne Prüfung übernommen werden
   * @param noDateValidation     true, wenn die Datumsprüfung abgeschaltet ist
   * @param sdflashIniPath     Pfad zur sdflash.ini bzw. zum SDFlash Verzeichnis auf der Festplatte
   * @param strPathProficdIniRCD_     zB ProfiCarDiag für Ramcard
   * @param strPathProficdIniSRCD_     zB SONDER-ProfiCarDiag für Ramcard
   * @param vpSparte     Sparte
   * @return IsVpSdflashPath Liste oder null wenn das Datum ungültig ist und die Datumsprüfung aktiv ist
   */
  public static ArrayList<IsVpSdflashPath> prepareSdFlashPath(final String strInDiaDateGss_, ArrayList<String> debugPathsAsArrayList, boolean noDateValidation, final String sdflashIniPath, final String strPathProficdIniRCD_, final String strPathProficdIniSRCD_, final String vpSparte) {

    ArrayList<String> debugPaths = debugPathsAsArrayList;

    ArrayList<IsVpSdflashPath> ibSdflashPathsResultAsArrayList = new ArrayList<>();

    // anhand der Vorgabe des InDia Datums den mindestwert bestimmen
    GregorianCalendar gregorianCalendar = getGcDate(strInDiaDateGss_);

    // ---------------------------------------------------------------------------------------------
    // check the Date
    // ---------------------------------------------------------------------------------------------
    if (gregorianCalendar == null) {
      VpTruckFlashdataSelection.localErrText = "GSS date evaluation failed!";
      logger.error(SdflashPathValidation.class, "GSS date evaluation failed!");
      if (!noDateValidation) {
        return null;
      }
    }

    // -----------------------------------------------------------------------------------------------
    // check valid flash path on HDD
    // -----------------------------------------------------------------------------------------------
    IsVpSdflashPath ibSdflashPathAtHdd = getIbSdflashPathAtHdd(sdflashIniPath, noDateValidation, gregorianCalendar, vpSparte);
    if (ibSdflashPathAtHdd != null) {
      ibSdflashPathsResultAsArrayList.add(ibSdflashPathAtHdd);
    }
    // -----------------------------------------------------------------------------------------------

    // -----------------------------------------------------------------------------------------------
    // check valids flash path on DVD/CD and/or USB
    // -----------------------------------------------------------------------------------------------

    ArrayList<IsVpSdflashPath> ibSdflashPathsAtDvdUsbAsArrayList = getIbSdflashPathsAtDvdUsb(noDateValidation, gregorianCalendar, strPathProficdIniRCD_, strPathProficdIniSRCD_);

    if (ibSdflashPathsAtDvdUsbAsArrayList != null && !ibSdflashPathsAtDvdUsbAsArrayList.isEmpty()) {
      ibSdflashPathsResultAsArrayList.addAll(ibSdflashPathsAtDvdUsbAsArrayList);
    }
    // -----------------------------------------------------------------------------------------------

    // -----------------------------------------------------------------------------------------------
    // check debug paths
    // -----------------------------------------------------------------------------------------------

    if (debugPaths != null) {
      logger.debug(SdflashPathValidation.class, "check debug paths...");
      logger.debug(SdflashPathValidation.class, "Debug paths available.");

      // paths exists/debug mode? Just take them, without some checks
      Iterator<String> iter = debugPaths.iterator();
      while (iter.hasNext()) {
        String strTemp = iter.next();

        String strDate = getProficdIniDate(strTemp);
        String strFlashRelease = getProficdIniVpoFlashData(strTemp);

        if ((strDate == null) || (strDate.equals(""))) {
          logger.error(SdflashPathValidation.class, "NO profi_cd.ini available in " + strTemp);
        } else {
          IsVpSdflashPath ibSdflashPathForAdditionalPath = new IsVpSdflashPath(strTemp, strDate,
              5, strFlashRelease);

          logger.info(SdflashPathValidation.class, "Found debug sdflash path.");

          ibSdflashPathsResultAsArrayList.add(ibSdflashPathForAdditionalPath);
        }
      }
      return ibSdflashPathsResultAsArrayList;

    } else {
      logger.debug(SdflashPathValidation.class, "No debug paths available.");
    }

    return ibSdflashPathsResultAsArrayList;
  }

  /**
   * checkDiskInDriveRefresh.
   *
   * @param strInDiaDateGss_     InDia Datum als Monat/Jahr, zB 04/2008.
   * @param strPathProficdIniRCD_     zB ProfiCarDiag für Ramcard
   * @param strPathProficdIniSRCD_     zB SONDER-ProfiCarDiag für Ramcard
   * @param bNoDateCheck_     boolean
   * @param oTonErr     unused
   * @return ArrayList of IsVpSdflashPath
   */
  public static ArrayList<IsVpSdflashPath> checkDiskInDriveRefresh
      (final String strInDiaDateGss_, final String strPathProficdIniRCD_, final String strPathProficdIniSRCD_, final boolean bNoDateCheck_, final String oTonErr) {

    // anhand der Vorgabe des InDia Datums den mindestwert bestimmen
    GregorianCalendar gregorianCalendar = getGcDate(strInDiaDateGss_);

    // -----------------------------------------------------------------------------------------------
    // check the Date
    // -----------------------------------------------------------------------------------------------
    if ((gregorianCalendar != null) || (bNoDateCheck_)) {
      return getIbSdflashPathsAtDvdUsb(bNoDateCheck_, gregorianCalendar, strPathProficdIniRCD_, strPathProficdIniSRCD_);
    }

    return null;
  }

  /**
   * log output of the found paths.
   * für die Reports erst mal auf ganz einfaches logging beschränkt.
   *
   * @param aSdpList_     ArrayList of IsVpSdflashPath
   * @return String
   */
  public static String getHtmlLogStr
      (final ArrayList<IsVpSdflashPath> aSdpList_) {
    StringBuffer sbLog = new StringBuffer();

    logger.info(SdflashPathValidation.class, "SDFlash Path Selection START");

    if (!aSdpList_.isEmpty()) {
      Iterator<IsVpSdflashPath> iter = aSdpList_.iterator();
      while (iter.hasNext()) {
        IsVpSdflashPath sdpTemp = iter.next();

        String sEntry = sdpTemp.getTypeAsString() + ": " + sdpTemp.getPath();
        if (sbLog.length() > 0) {
          sbLog.append("<br>");
        }
        sbLog.append(sEntry);
        logger.info(SdflashPathValidation.class, sEntry);
      }
    } else {
      logger.info(SdflashPathValidation.class, "-> No valid paths found.");
    }
    return sbLog.toString();
  }

  /**
   * getGcDate.
   *
   * @param strInDiaDateGss_     String
   * @return GregorianCalendar
   */
  private static GregorianCalendar getGcDate(final String strInDiaDateGss_) {
    // anhand der Vorgabe des InDia Datums (Monat/Jahr) den mindestwert bestimmen
    GregorianCalendar gcTemp = null;

    if (strInDiaDateGss_ == null) {
      return null;
    }

    final String[] aInDiaDate = strInDiaDateGss_.split("\\/");
    if (aInDiaDate.length != 2) {
      return null;
    }

    int iMonth = 0;
    int iYear = 0;

    try {
      iMonth = Integer.parseInt(aInDiaDate[0]);
      iYear = Integer.parseInt(aInDiaDate[1]);
    } catch (NumberFormatException e) {
      logger.error(SdflashPathValidation.class, "Format error from InDia Date Stamp", e);
    }

    gcTemp = new GregorianCalendar(iYear, iMonth - 1, 1); // Monat ist 0-basiert

    return gcTemp;
  }

  /**
   * getIbSdflashPathAtHdd.
   *
   * @param sdflashIniPath_     String
   * @param vpSparte     Sparte
   * @param oTonErr     unused
   * @return String
   */
  public static String getIbSdflashPathAtHdd(final String sdflashIniPath_, final String vpSparte, final String oTonErr) {
    String strRet = "";

    IsVpSdflashPath isVpFlashPath = getIbSdflashPathAtHdd(sdflashIniPath_, true, null, vpSparte);

    if (isVpFlashPath != null) {
      strRet = isVpFlashPath.getPath();
    }

    return strRet;
  }

  /**
   * determine the ibsdflashpath object at hdd.
   *
   * @param sdflashIniPath     path to the sdflash.ini file or to the sdflash directory
   * @param noDateValidation     true if the date check is disabled
   * @param gregorianCalendar     InDia date
   * @param vpSparte     Sparte
   * @return IsVpSdflashPath
   */
  private static IsVpSdflashPath getIbSdflashPathAtHdd(final String sdflashIniPath, final boolean noDateValidation, final GregorianCalendar gregorianCalendar, final String vpSparte) {

    IsVpSdflashPath isVpSdflashPathTmp = null;

    if (sdflashIniPath == null || sdflashIniPath.equals("")) {
      logger.warn(SdflashPathValidation.class, "Cant read the SDflash.ini File. Path to the sdflash.ini file is NULL");
    } else {

      File fSdflashIni = new File(sdflashIniPath);

      if (fSdflashIni == null) {
        logger.error(SdflashPathValidation.class, "Cant get sdflash.ini file on hard disc [" + fSdflashIni + "]");
        VpTruckFlashdataSelection.localErrText = "Cant get sdflash.ini file on hard disc [" + fSdflashIni + "]";
      }

      String sPathToSDflashDirOnHardDisc = "";
      // Pfad aus der sdflash.ini lesen, ersatzweise mit dem Schlüssel der Sparte LKW
      if (fSdflashIni.exists() && fSdflashIni.isFile()) {
        logger.debug(SdflashPathValidation.class,
            "Get the SDFlash-Release Path from file '" + sdflashIniPath + "'");
        sPathToSDflashDirOnHardDisc = VpTruckIniEditor.getValue(fSdflashIni,
            "Directory", vpSparte);
        if ((sPathToSDflashDirOnHardDisc == null) || (sPathToSDflashDirOnHardDisc.equals(""))) {
          logger.debug(SdflashPathValidation.class,
              "The SDFlash-Release Path from ini file is NULL. Try repeat with default key...");
          sPathToSDflashDirOnHardDisc = VpTruckIniEditor.getValue(fSdflashIni,
              "Directory", "LKW");
          if ((sPathToSDflashDirOnHardDisc == null) || (sPathToSDflashDirOnHardDisc.equals(""))) {
            logger.error(SdflashPathValidation.class, "Cant get SDFlashRelease Path from sdflash.ini file on hard disc.");
            VpTruckFlashdataSelection.localErrText += "\n Cant get SDFlashRelease Path from sdflash.ini file on hard disc.";
            return null;
          }
        } else {
          logger.debug(SdflashPathValidation.class,
              "The SDFlash-Release Path from ini file is '"
                  + sPathToSDflashDirOnHardDisc + "'");
        }
      }

      if (fSdflashIni.exists() && fSdflashIni.isDirectory()) {
        // Pfad aus Verzeichnis und Sparte zusammenbauen
        sPathToSDflashDirOnHardDisc = sdflashIniPath.concat(
            "/").concat(vpSparte);
        logger.debug(SdflashPathValidation.class,
            "GlobalSystemSetting value for SDFlash-Release Path on HDD '"
                + sPathToSDflashDirOnHardDisc + "'");
      } else {
        logger.error(SdflashPathValidation.class, "Directory not found [" + fSdflashIni.getAbsolutePath() + "]");
      }

      if (!fSdflashIni.exists()) {
        sPathToSDflashDirOnHardDisc = sdflashIniPath.concat(
            "/").concat(vpSparte);
        logger.error(SdflashPathValidation.class,
            "Cant get SDflashRelease Path on hard disc. Try to get the 'profi_cd.ini' file from: [" + sPathToSDflashDirOnHardDisc + "]");
      }
      // -----------------------------------------------------------------------------------------------
      // Get the Valid / Date String of the proficd_ini file and Check if the SDflash Release is in the
      // Valid Range.
      // -----------------------------------------------------------------------------------------------
      String strDateProfiCdIni = getProficdIniDate(sPathToSDflashDirOnHardDisc);
      String strFlashRelease = getProficdIniVpoFlashData(sPathToSDflashDirOnHardDisc);

      // prüfen ob der gefundene Pfad brauchbar ist

      if (isSdFlashPathValid(sPathToSDflashDirOnHardDisc, strDateProfiCdIni, gregorianCalendar, noDateValidation)) {
        isVpSdflashPathTmp = new IsVpSdflashPath(sPathToSDflashDirOnHardDisc, strDateProfiCdIni,
            1, strFlashRelease);
      } else {
        logger.error(SdflashPathValidation.class, "Validation of FlashRelease failed [" + strDateProfiCdIni + "]");
        VpTruckFlashdataSelection.localErrText += "\n Validation of FlashRelease failed [" + strDateProfiCdIni + "] on '" + sPathToSDflashDirOnHardDisc + "'";
      }
    }
    return isVpSdflashPathTmp;
  }

  /**
   * check the Valid Range of any Truck SDflash Release on all DVD/ROM and UsbDrives.
   *
   * @param bNoDateCheck_     boolean
   * @param strPathProficdIniRCD_     String
   * @param strPathProficdIniSRCD_     String
   * @param gcIndiaMax_     GregorianCalendar
   * @return valid sd flash paths found on cd/dvd or usb drives
   */
  private static ArrayList<IsVpSdflashPath> getIbSdflashPathsAtDvdUsb
      (final boolean bNoDateCheck_, final GregorianCalendar gcIndiaMax_, final String strPathProficdIniRCD_, final String strPathProficdIniSRCD_) {

    // checke alle Truck Flashrelease obs die Release in der gültigkeit liegen
    final ArrayList<IsVpSdflashPath> aDvdUsbPaths = new ArrayList<>();

    // alle vorhandenen Cdrom Laufwerke prüfen
    String strCdRomDrives = SystemInfoNative.getCDROMDrives();
    logger.debug(SdflashPathValidation.class, strCdRomDrives);

    if (strCdRomDrives != null) {
      String[] aStrCdRomDrives = strCdRomDrives.split("\\|");
      if (aStrCdRomDrives.length > 0) {
        ArrayList<IsVpSdflashPath> temp = checkDvDUsbDrivesValidity(aStrCdRomDrives, 2,
            bNoDateCheck_, gcIndiaMax_, strPathProficdIniRCD_, strPathProficdIniSRCD_);
        if (temp != null && temp.size() > 0) {
          aDvdUsbPaths.addAll(temp);
        }
      }
    }

    // alle vorhandenen USB Laufwerke prüfen
    String strUsbDrives = VpTruckUtil.getAllUsbDrives();
    logger.debug(SdflashPathValidation.class, strUsbDrives);

    if (strUsbDrives != null) {
      if (strUsbDrives.length() > 0) {
        String[] aStrUsbDrives = strUsbDrives.split("\\|");
        if (aStrUsbDrives.length > 0) {
          ArrayList<IsVpSdflashPath> temp = checkDvDUsbDrivesValidity(aStrUsbDrives, 3,
              bNoDateCheck_, gcIndiaMax_, strPathProficdIniRCD_, strPathProficdIniSRCD_);
          if (temp != null && temp.size() > 0) {
            aDvdUsbPaths.addAll(temp);
          }
        }
      }
    }

    if (strUsbDrives == null) {
      logger.debug(SdflashPathValidation.class, "No USB-Drives with valid SDflash Release found");
      VpTruckFlashdataSelection.localErrText += "\n No USB-Drives with valid SDflash Release found";
    }

    return aDvdUsbPaths;
  }

  /**
   * @param sSearchFileName     name of the file to search
   * @return list of files (fin.log) from USB storage.
   */
  public static ArrayList<File> getAllUsbResponseFinLogs(String sSearchFileName) {

    ArrayList<File> finlogs = new ArrayList<>();

    // alle vorhandenen USB Laufwerke prüfen
    String strUsbDrives = VpTruckUtil.getAllUsbDrives();
    logger.debug(SdflashPathValidation.class, strUsbDrives);

    if (strUsbDrives != null && strUsbDrives.length() > 1 && sSearchFileName != null) {
      String[] aStrUsbDrives = strUsbDrives.split("\\|");
      if (aStrUsbDrives.length > 0) {
        for (int i = 0; i < aStrUsbDrives.length; i++) {
          logger.debug(SdflashPathValidation.class,
              aStrUsbDrives[i] + " -> start search the response fin.log '" + sSearchFileName + "'");
          finlogs.addAll(searchFiles(aStrUsbDrives[i], sSearchFileName));
        }
      }
    }

    if (strUsbDrives == null) {
      logger.debug(SdflashPathValidation.class, "No USB-Drives with valid SDflash Release found");
      VpTruckFlashdataSelection.localErrText += "\n No USB-Drives with valid SDflash Release found";
    }

    return finlogs;
  }

  /**
   * Recurses through the specified directory structure returning an ArrayList of File references
   * to the matches found.
   * search for the file name directly, inside *xentry archives and in sub directories named XENTRY.
   *
   * @param sDir     String
   * @param filename     String
   * @return ArrayList of files in dir including sub dir's
   */
  private static ArrayList<File> searchFiles(String sDir, String filename) {
    ArrayList<File> matches = new ArrayList<>();

    File dir = new File(sDir);
    if (dir.isDirectory()) {
      File[] files = dir.listFiles();

      if (files != null) {

        for (int i = 0; i < files.length; i++) {
          String sNameUpper = files[i].getName();

          if (sNameUpper == null) {
            sNameUpper = "";
          }

          sNameUpper = sNameUpper.toUpperCase();
          // search direct for the file name
          if (sNameUpper.equalsIgnoreCase(filename)) {
            logger.info(SdflashPathValidation.class,
                "Found a Response Fin.Log file '" + files[i].getAbsolutePath() + "'");
            matches.add(files[i]);
          }
          // search in zip file as name (now any version)
          if (!files[i].isDirectory() && sNameUpper.endsWith("xentry".toUpperCase())) {
            VpTruckZipFileAccess myZip = new VpTruckZipFileAccess(files[i]);

            if (myZip != null) {
              if (myZip.isFileInZip(filename)) {
                logger.info(SdflashPathValidation.class,
                    "Found a Response Fin.Log file in one ZIP archive '" + files[i].getAbsolutePath() + "'");
                matches.add(files[i]);
              }
              myZip.closeAllZipArchives();
            }
          }
          // recursive search in sub dirs named XENTRY
          if (files[i].isDirectory() && files[i].getName().equalsIgnoreCase("XENTRY")) {
            logger.info(SdflashPathValidation.class,
                "Found a Directory '" + files[i].getAbsolutePath() + "'. Search here...");
            matches.addAll(searchFiles(files[i].getAbsolutePath(), filename));
          }
        }
        return matches;
      }
    }

    return matches;
  }

/*************************************************************************************************
 * PRIVATE
 *************************************************************************************************/

  /**
   * checks the Profi_cd.ini files validly.
   *
   * @param aStrDrives_     String array of all Drives
   * @param iType_     source type of the drives
   * @param strPathProficdIniRCD_     komplexer Pfad für Ramcard
   * @param strPathProficdIniSRCD_     komplexer Pfad für Ramcard
   * @param bNoDateCheck_     boolean
   * @param gcIndiaMax_     GregorianCalendar
   * @return valid SDflashPaths on the drives
   */

  private static ArrayList<IsVpSdflashPath> checkDvDUsbDrivesValidity(final String[] aStrDrives_,
       final int iType_, final boolean bNoDateCheck_, final GregorianCalendar gcIndiaMax_, final String strPathProficdIniRCD_, final String strPathProficdIniSRCD_) {
    String masterLogMessage = "SdflashPathValidation - ";

    final ArrayList<IsVpSdflashPath> aReturn = new ArrayList<>();

    DcCrc32 checksum = new DcCrc32();

    if (strPathProficdIniRCD_ == null || strPathProficdIniSRCD_ == null) {
      logger.error(SdflashPathValidation.class, masterLogMessage + "paths to proficd.ini from inbetrieb.ini are null");
    } else {
      SimpleDateFormat df = new SimpleDateFormat();
      df.applyPattern("yyyy-MM-dd");

      if (gcIndiaMax_ != null) {
        df.format(gcIndiaMax_.getTime());
      }
      String sFlashRelease = "";

      for (int i = 0; i < aStrDrives_.length; i++) {
        if (SystemInfoNative.isDiskInDrive(aStrDrives_[i])) {
          logger.debug(SdflashPathValidation.class, masterLogMessage + aStrDrives_[i] + " -> DISK IN DRIVE");
        } else {
          logger.debug(SdflashPathValidation.class, masterLogMessage + aStrDrives_[i] + " -> NO DISK IN DRIVE");
        }

        String tempPathRCD = aStrDrives_[i] + File.separator + strPathProficdIniRCD_;
        String tempPathSRCD = aStrDrives_[i] + File.separator + strPathProficdIniSRCD_;

        String strProficdIniDate = "";

        String sMasterCheckSum = "";

        File fProfiCdIni = getProficdIniFile(tempPathRCD);

        // RCD - Start
        if ((fProfiCdIni != null) && (fProfiCdIni.exists()))
        {
          // Seriöser DVD Check
          strProficdIniDate = getProficdIniDate(tempPathRCD);
          sFlashRelease = getProficdIniVpoFlashData(tempPathRCD);
          String sInpChkSum = "'".concat(strProficdIniDate).concat("Truck").concat(sFlashRelease).concat("'");
          sMasterCheckSum = checksum.getValue(sInpChkSum.toUpperCase());

          // start a basic Plausibility check of the Profi Release
          if (isSdFlashPathValid(tempPathRCD, strProficdIniDate, gcIndiaMax_, bNoDateCheck_)) {
            logger.debug(SdflashPathValidation.class,
                masterLogMessage + "A possible candidate of SdFlash is determined on: " + tempPathRCD);
            if (isProficdIniChecksumValid(tempPathRCD, sMasterCheckSum, bNoDateCheck_)) {
              logger.debug(SdflashPathValidation.class,
                  masterLogMessage + "A valid candidate of SdFlash is confirmed on: " + tempPathRCD);
              IsVpSdflashPath temp = new IsVpSdflashPath(tempPathRCD, strProficdIniDate, iType_, sFlashRelease);
              aReturn.add(temp);
            }
          }
        }

        // SRCD Special-RCD
        fProfiCdIni = getProficdIniFile(tempPathSRCD);
        if ((fProfiCdIni != null) && (fProfiCdIni.exists()))
        {
          // Seriöser DVD Check
          strProficdIniDate = getProficdIniDate(tempPathSRCD);
          sFlashRelease = getProficdIniVpoFlashData(tempPathSRCD);
          String sInpChkSum = "'".concat(strProficdIniDate).concat("Truck").concat(sFlashRelease).concat("'");
          sMasterCheckSum = checksum.getValue(sInpChkSum.toUpperCase());

          // start a basic Plausibility check of the Profi Release
          if (isSdFlashPathValid(tempPathSRCD, strProficdIniDate, gcIndiaMax_, bNoDateCheck_)) {
            logger.debug(SdflashPathValidation.class,
                masterLogMessage + "A possible candidate of Special SdFlash is determined on: " + tempPathSRCD);
            if (isProficdIniChecksumValid(tempPathSRCD, sMasterCheckSum, bNoDateCheck_)) {
              logger.debug(SdflashPathValidation.class,
                  masterLogMessage + "A valid candidate of Special SdFlash is confirmed on: " + tempPathSRCD);
              IsVpSdflashPath temp = new IsVpSdflashPath(tempPathSRCD, strProficdIniDate, iType_, sFlashRelease);
              aReturn.add(temp);
            }
          }
        }
        // ----- End of LOOPING

      }// for
      return aReturn;
    }// if
    return aReturn;
  }

  /**
   * check if the date entry of the profi_cd.ini is valid for the InDia date.
   *
   * @param strPath_     string with path to check
   * @param strProfiCdIniDate_     String
   * @param bNoDateCheck_     boolean
   * @param gcIndiaMax_     GregorianCalendar
   * @return true if all checks are ok.
   */
  private static boolean isSdFlashPathValid(final String strPath_, final String strProfiCdIniDate_, final GregorianCalendar gcIndiaMax_, final boolean bNoDateCheck_) {

    String[] aProfiCdIniDate = null;
    String strProficdIniDate = null;
    GregorianCalendar gcSdflash = null;
    GregorianCalendar gcSdFlashPlusFourMonth = null;

    int iProficdIniYear = -1;
    int iProficdIniMonth = -1;

    boolean bRes = false;

    if ((strProfiCdIniDate_ == null) || (strProfiCdIniDate_.equals("")) || strProfiCdIniDate_.length() <= 8) {
      logger.warn(SdflashPathValidation.class, "SdflashPathValidation: NO PROFICD_INI_KEY_DATE FOUND");
      return false;
    }

    strProficdIniDate = strProfiCdIniDate_.substring(0, 7);

    aProfiCdIniDate = strProficdIniDate.split("\\/");
    if (aProfiCdIniDate.length != 2) {
      return false;
    }

    try {
      iProficdIniMonth = Integer.parseInt(aProfiCdIniDate[0]);
      iProficdIniYear = Integer.parseInt(aProfiCdIniDate[1]);
    } catch (NumberFormatException e) {
      logger.error(SdflashPathValidation.class, "SdFlashPathValidation", e);
      return false;
    }

    // ohne InDia Datum ist die Release nur ohne Datumsprüfung gültig
    if (gcIndiaMax_ == null) {
      return bNoDateCheck_;
    }

    // gültig, wenn das InDia Datum zwischen Release-Monat und Release-Monat + 4 liegt
    gcSdflash = new GregorianCalendar(iProficdIniYear, iProficdIniMonth - 1, 1); // Monat ist 0-basiert
    gcSdFlashPlusFourMonth = new GregorianCalendar();
    gcSdFlashPlusFourMonth.setTime(gcSdflash.getTime());
    gcSdFlashPlusFourMonth.add(Calendar.MONTH, 4);

    SimpleDateFormat df = new SimpleDateFormat();
    df.applyPattern("yyyy-MM-dd");

    logger.info(SdflashPathValidation.class,
        "INDIA Date = [" + df.format(gcIndiaMax_.getTime()) + "]. INDIA Date max = ["
            + df.format(gcSdFlashPlusFourMonth.getTime()) + "] proficd.ini = " + df.format(gcSdflash.getTime()));

    if (gcSdflash.getTimeInMillis() <= gcIndiaMax_.getTimeInMillis()) {
      // gc_fl_release älter oder gleich india, ok
      if (gcSdFlashPlusFourMonth.getTimeInMillis() >= gcIndiaMax_.getTimeInMillis()) {
        // gc_fl_release größer gleich mit in pm+4
        logger.info(SdflashPathValidation.class, "SdflashPathValidation: DATE OK");
        return true;
      }
      logger.warn(SdflashPathValidation.class,
          "SdflashPathValidation: SDflash Release is to old for this XENTRY-Release.");
      bRes = false;

    } else {
      logger.warn(SdflashPathValidation.class,
          "SdflashPathValidation: SDflash Release is newer as XENTRY-Release.");
      bRes = false;
    }

    if (bNoDateCheck_) {
      logger.info(SdflashPathValidation.class, "SdflashPathValidation: Proficd.ini found. Date check is disabled..");
      bRes = true;
    }

    return bRes;
  }

  /**
   * getProficdIniFile.
   *
   * @param strPath_     String
   * @return File
   */
  private static File getProficdIniFile(final String strPath_) {
    // Unterscheiden ob nun Profi oder die neue ITEC datei

    File fItecCdIni = null;
    String strPathItecini = strPath_ + File.separator + "itec.ini";

    fItecCdIni = new File(strPathItecini);

    if (fItecCdIni.exists()) {
      logger.debug(SdflashPathValidation.class,
          "ITEC.INI FOUND in '" + strPath_ + "'. Switch to ITEC Flashrelease.");
      return fItecCdIni;
    }

    File fProfiCdIni = null;
    String strPathProficdini = strPath_ + File.separator + "profi_cd.ini";

    fProfiCdIni = new File(strPathProficdini);

    if (!fProfiCdIni.exists()) {
      logger.debug(SdflashPathValidation.class, "NO PROFI_CD.INI FOUND in " + strPath_);
      return null;
    }
    return fProfiCdIni;
  }

  /**
   * returns the date String of the profi_cd.ini File as reference of the flashrelease.
   *
   * @param strPath_     komplexer Flashrelease pfad
   * @return String strRet als kurzes Datumsfeld einer Flashware
   */
  public static String getProficdIniDate(final String strPath_) {
    String strRet = "";

    File fProfiCdIni = getProficdIniFile(strPath_); // komplexer Flashrelease pfad rein

    if (fProfiCdIni != null) {
      String strProficdIniDateRaw = VpTruckIniEditor.getValue(
          fProfiCdIni, "DEFAULT", "DAS-CD-NR");

      if ((strProficdIniDateRaw == null)
          || (strProficdIniDateRaw.equals("")) || strProficdIniDateRaw.length() <= 8) {
        logger.debug(SdflashPathValidation.class, "NO PROFICD_INI_KEY_DATE FOUND");
      } else {
        strRet = strProficdIniDateRaw;
      }
    }

    return strRet;
  }

  /**
   * returns the flashrelease String tag from the profi_cd.ini File as reference of the flashrelease.
   *
   * @param strPath_     komplexer Flashrelease pfad
   * @return String strRet als FlashData Eintrag einer Flashware
   */
  public static String getProficdIniVpoFlashData(final String strPath_) {
    String strRet = "";

    File fProfiCdIni = getProficdIniFile(strPath_); // komplexer Flashrelease pfad rein

    if (fProfiCdIni != null) {
      String strFlashData = VpTruckIniEditor.getValue(fProfiCdIni, "DEFAULT", "FlashData");

      strRet = strFlashData;
    }

    return strRet;
  }

  /**
   * check the Validity key in the Profi_cd.ini File against the master checksum.
   *
   * @param strPath_  komplexer Flashrelease pfad
   * @param sMasterCheckSum     expected checksum
   * @param bAutorenLizenz Sonderfall Autoren Lizenz: die Checksumme wird in die Datei geschrieben
   * @return boolean true, wenn alle Checks ok
   */
  public static boolean isProficdIniChecksumValid(final String strPath_, final String sMasterCheckSum, final boolean bAutorenLizenz) {
    boolean bRet = false;

    File fProfiCdIni = getProficdIniFile(strPath_); // komplexer Flashrelease pfad rein Auswahl ob Profi oder Itec
    if (fProfiCdIni != null) {
      String strValidity = "";

      strValidity = VpTruckIniEditor.getValue(fProfiCdIni, "DEFAULT", "Validity");

      if (bAutorenLizenz) {
        if (fProfiCdIni.canWrite()) {
          if (strValidity == null) {
            VpTruckIniEditor.writeIniFile(fProfiCdIni, "DEFAULT", "Validity", sMasterCheckSum);
          } else {
            if (!strValidity.equalsIgnoreCase(sMasterCheckSum)) {
              VpTruckIniEditor.writeIniFile(fProfiCdIni, "DEFAULT", "Validity", sMasterCheckSum);
            }
          }
          logger.debug(SdflashPathValidation.class,
              "Autoren Lizenz is detected. Generate the Master Checksum Entry in the Profi_cd.ini file");
        } else {
          logger.error(SdflashPathValidation.class,
              "AutorenLizenz is detected. The Profi_cd.ini file is not writeble. The Master CheckSum is: " + sMasterCheckSum);
        }
      }

      if ((strValidity == null) || (strValidity.equals(""))) {
        logger.warn(SdflashPathValidation.class,
            "No valid PROFICD_INI_KEY_VALIDITY found, this FlashRelease on '" + strPath_ + "' is not Valid");
        return false;
      }
      if (sMasterCheckSum.equalsIgnoreCase(strValidity)) {
        bRet = true;
        logger.debug(SdflashPathValidation.class,
            "This FlashRelease on '" + strPath_ + "' is Valid.");
      } else {
        bRet = false;
        logger.debug(SdflashPathValidation.class,
            "This FlashRelease on '" + strPath_ + "' is not Valid (ChkSumError).");
      }

    } else {
      logger.warn(SdflashPathValidation.class,
          "Cant check the validity of one SdFlashReleas on '" + strPath_ + "'");
    }

    return bRet;
  }

}
