package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.dc.authoring.mbfkc.MBFKCaJNI;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * MBFKCA - Schnittstelle. <br>
 * <br>
 * <b>Description:</b><br>
 * Calls the MBFKCa functions by name via JNI.
 */
public class VpTruckMbfkcaAccess implements VpTruckConstantsIfc
{
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	/**
	 * [0] Seperatorzeichen zwischen 2 Argumenten!
	 */
	private static final String MBFKCA_ARG_SEPERATOR = "\u00b0";

	/*
	 * MBFKCa Methoden-Aufruf/Funktionen
	 */
	/* 1) Cleanup Function der MBFKCA
	 * Argument: Zeitstempel 'yyyyMMddHHmm' + MBFKCA_ARG_SEPERATOR + '#CLEANHD#' + Delta
	 */
	private static final String MBFKCA_FUNC_CLEANHD = "FCA_CleanHD";
	
	/* Set*Path - Pfadeinstellung:
	 * Argument: Kennzeichen + Pfad (bzw. Wert)
	 */
	public static final String MBFKCA_FUNC_SETRELPATH = "FCA_SetReleasePath";

	/*
	 * 2) Copy Aktion Info Function
	 * [0] Argument: FIN + Seperatorzeichen + Fahrzeug-BM
	 */
	private static final String MBFKCA_FUNC_COPYAKTIONINFO = "FCA_CopyAktionInfo";

	/*
	 * 3) Dependency Check Function
	 * [0] Argument: FIN + Seperatorzeichen + Fahrzeug-BM
	 */
	private static final String MBFKCA_FUNC_DEPENDENCYCHECK = "FCA_DependencyCheck";

	
	/**
	 * Mögliche Kennzeichen für die Pfade:
	 * [FDOK]
	 * [ETL]
	 * [ETS]
	 * [FINLOG]
	 * 
	 * ARGUMENT:
	 * Kennzeichen + Pfad
	 * 
	 * Eine Kennzeichen wird pro set-path-Aufruf benötigt.
	 */
	private static final String FDOK_KENNER = "#FDOK#";
	/**
	 * All path setters call the same function, FCA_SetReleasePath, and differ only by this prefix:
	 * "#ETL#" + "D:\etl" gives "#ETL#D:\etl".
	 */
	private static final String ETL_KENNER = "#ETL#";
	private static final String ETS_KENNER = "#ETS#";
	private static final String FINLOG_KENNER = "#FINLOG#";
	private static final String CLEANHD_KENNER = "#CLEANHD#";

	private static final String LOGFILE_KENNER = "#LOGFILE#";

	private static final String LOGLEVEL_KENNER = "#LOGLEVEL#";

	
	
	/*
	 * Kennzeichen für den CFF Sink-Pfad
	 */
	private static final String MBFKCA_PATH_CFF_SINK = "#CFF_SINK#";
	/*
	 *  Kennzeichen für die CFF-Pfade:
	 */
	private static final String MBFKCA_PATH_CFFS = "#CFF#";
	private static final String MBFKCA_PATH_FF_ARCHIVE = "#FF_ARCHIVE#";
	private static final String MBFKCA_PATH_FF_SINK = "#FF_SINK#";
	
	private static final String MBFKCA_PATH_FBV = "#FBV#";

	private static final String MBFKCA_FUNC_COPYFDOKDATA = "FCA_CopyFdokData";

	private static final String MBFKCA_FUNC_COPYCFF = "FCA_CopyCFF";

	/*
	 * Mögliche Log-Level (argument[0] für die Log-Erzeugung):
	 * [1] No Log
	 * [2] Only Log Errors
	 */
	public static final int LOGLEVEL_1 = 1;
	public static final int LOGLEVEL_2 = 2;

	/*
	 * Mögliche Ergebniswerte
	 */
	public static final int RESULT_1 = 1;
	public static final int RESULT_2 = 2;
	public static final int RESULT_3 = 3;
	public static final int RESULT_0 = 0;
	public static final int RESULT_MINUS_1 = -1;
	public static final int RESULT_MINUS_2 = -2;
	public static final int RESULT_MINUS_3 = -3;
	public static final int RESULT_MINUS_4 = -4;
	public static final int RESULT_MINUS_5 = -5;
	public static final int RESULT_MINUS_51 = -51;
	public static final int RESULT_MINUS_52 = -52;
	public static final int RESULT_MINUS_53 = -53;
	public static final int RESULT_MINUS_54 = -54;


	 /**
	  * stoesst eine Fileloeschung im Mbfkca-Tool an.
	  * Argument: Zeitstempel (yyyyMMddHHmm) + Seperator + '#CLEANHD#' + sDelta
	  * 
	  * @param sDelta
	  * @return
	  */
	 public static int cleanHd(String sDelta) 
	 {
		 
		 // The marker goes in front of the delta, and the timestamp plus the degree-sign separator
		 // in front of that. sDelta "30" gives "<yyyyMMddHHmm>°#CLEANHD#30", and a null sDelta
		 // throws NullPointerException here.
		 sDelta = CLEANHD_KENNER.concat(sDelta);
		 
		 SimpleDateFormat fmt = new SimpleDateFormat();
		 // HH is the 24-hour clock field (00-23), so 14:05 gives hour "14" and 02:05 gives
		 // hour "02". The time is taken in the default time zone.
		 fmt.applyPattern("yyyyMMddHHmm");
		 Calendar cal = Calendar.getInstance();
		 String timestamp = fmt.format(cal.getTime());
		 final String strArg = timestamp+MBFKCA_ARG_SEPERATOR+sDelta;

		 
		return callFunctionByName(MBFKCA_FUNC_CLEANHD,strArg);

	 }
	/**
	 * 
	 * @param sFin
	 * @param sVehicleBm
	 * @return
	 */
	 public static int copyAktionInfo(String sFin,String sVehicleBm) 
	 {

		 // sFin and sVehicleBm are joined by the degree sign. A null part is added as the text
		 // "null".
		 final String sArg = sFin+MBFKCA_ARG_SEPERATOR+sVehicleBm;
		 
		return callFunctionByName(MBFKCA_FUNC_COPYAKTIONINFO,sArg);

	 }
	/**
	 * 
	 * @param sFin
	 * @param sVehicleBm
	 * @return
	 */
	 public static int dependencyCheck(String sFin,String sVehicleBm) 
	 {

		 final String sArg = sFin+MBFKCA_ARG_SEPERATOR+sVehicleBm;
		 
		return callFunctionByName(MBFKCA_FUNC_DEPENDENCYCHECK,sArg);

	 }	  	
	   
	   /**
	    * Logging-Pfad konfigurieren: Kennzeichen + Pfad.
	    * 
	    * @param sLogDirPath   reines Verzeichnis ohne File-Namen    (z.B. c:\MBFKCA_LOG bzw. auch ein evtl. ein exakter File namen angeben d.h. \etslogs\mbfkca.log)
	    * @return
	    */
	   public static int setMbfkcaLogPath(String sLogDirPath) {

		   // A null path throws NullPointerException from concat before any native call.
		   sLogDirPath = LOGFILE_KENNER.concat(sLogDirPath);

		   return callFunctionByName(MBFKCA_FUNC_SETRELPATH,sLogDirPath);
	 }
	   
	   /**
	    * Bisher mögliche Log-Level:
	    * [1] NoLogging
	    * [2] Only Error Logging
	    * 
	    * @param iLogLevel      (mit Wert by Kennzeichen)
	    * @return
	    */
	   public static int setMbfkcaLogLevel(int iLogLevel) {
		   // Level 2 is sent as "#LOGLEVEL#2". The value is not checked against LOGLEVEL_1 or
		   // LOGLEVEL_2.
		   String sLogLevel = LOGLEVEL_KENNER.concat(Integer.toString(iLogLevel));

		   return callFunctionByName(MBFKCA_FUNC_SETRELPATH,sLogLevel);
	}

		public static int setMbfkcaFdokPath(String sFdokPath) {
		sFdokPath = FDOK_KENNER.concat(sFdokPath);
		return callFunctionByName(MBFKCA_FUNC_SETRELPATH,sFdokPath);
	}
		
		public static int setMbfkcaEtlPath(String sEtlPath) {
		sEtlPath = ETL_KENNER.concat(sEtlPath);
		return callFunctionByName(MBFKCA_FUNC_SETRELPATH,sEtlPath);
	}
		public static int setMbfkcaEtsPath(String sEtsPath) {

		sEtsPath = ETS_KENNER.concat(sEtsPath);
		return callFunctionByName(MBFKCA_FUNC_SETRELPATH,sEtsPath);
	}

		public static int setMbfkcaFinlogFilePath(String sFinlogFilePath) {
		sFinlogFilePath = FINLOG_KENNER.concat(sFinlogFilePath);
		return callFunctionByName(MBFKCA_FUNC_SETRELPATH,sFinlogFilePath);
	}

		/**
		 *    Den CFF Sink-Pfad mit #CFF_SINK# und mit #FF_SINK# übergeben.
		 *    Ist kein Pfad angegeben, wird er aus der Asam3d.ini geholt.
		 *           
		 * @param strCffSinkPath_
		 * @return
		 */
		public static int setMbfkcaCffSinkPaths(String strCffSinkPath_) 
		{
			String strCffSinkPath = strCffSinkPath_;
			int iErgebnis = 0;
			// gegebenfall doch SInkPath von der Asam3d bekommen
			if ( strCffSinkPath == null ||  strCffSinkPath.equals("") )
			{
				// Null or empty input falls back to the cff entry of the Asam3d ini. If that is
				// empty too, -1 is returned without a native call.
				strCffSinkPath =  VpTruckAsamAccess.getCffSinkPathFromAsam3dIni("cff");
			}
			
			if ( strCffSinkPath != null &&  !strCffSinkPath.equals("") )
			{
				StringBuffer strBuf = new StringBuffer();
				
				strBuf.append(MBFKCA_PATH_CFF_SINK);
				strBuf.append(strCffSinkPath);
				
				iErgebnis =	callFunctionByName(MBFKCA_FUNC_SETRELPATH,strBuf.toString());
					
				// #FF_SINK#  Gdz.folder
				String strFfCffSinkPath = MBFKCA_PATH_FF_SINK.concat(strCffSinkPath);
				// The same path is sent as #CFF_SINK# and as #FF_SINK#, and the two results are
				// added. So 1 + 1 gives 2, the same as RESULT_2, and a failed call adds -9999.
				iErgebnis += callFunctionByName(MBFKCA_FUNC_SETRELPATH, strFfCffSinkPath);
			}
			else
			{
				// TODO Exception			
				logger.error(VpTruckMbfkcaAccess.class,"cff sink path is not valid!");
				
				iErgebnis = RESULT_MINUS_1;
			}
				return iErgebnis;
		}

		   /**
		    * Cleanup-Pfad konfigurieren: Kennzeichen + Pfad.
		    * Hier: Pfade zu der lokalen CFF Im/Outs, zusätzlich als #FF_ARCHIVE#.
		    * 
		    * @param sCffPathes      (ohne Kennzeichen)
		    * @return
		    */
		   public static int setMbfkcaCFFPathesMulti(String sCffPathes) 
		   {
			 String sCffAbsPathes = sCffPathes;
			 int iErgebnis = 0;
			 
			 if ( sCffPathes!= null && !sCffPathes.equals("") )
			 {
				 sCffAbsPathes= MBFKCA_PATH_CFFS.concat(sCffAbsPathes);
				iErgebnis = callFunctionByName(MBFKCA_FUNC_SETRELPATH,sCffAbsPathes);
				
				//  Archive-Gdz.folder
				sCffAbsPathes = MBFKCA_PATH_FF_ARCHIVE.concat(sCffPathes);
				// The same paths are sent as #CFF# and #FF_ARCHIVE#; the return value is the sum
				// of both results. Null or empty input returns -1 with no native call.
				iErgebnis += callFunctionByName(MBFKCA_FUNC_SETRELPATH, sCffAbsPathes);
			 }
			 else
			 {
					// TODO Exception			
				 iErgebnis = -1;
			 }
				return iErgebnis;
		}

		public static int setMbfkcaFBVPath(String sFbvPath_) 
		{
			String sFbvPath = sFbvPath_;
			int iErgebnis = 0;
			// Null or empty input returns -1 without a native call.
			if ( sFbvPath != null &&  !sFbvPath.equals("") )
			{
				sFbvPath = MBFKCA_PATH_FBV.concat(sFbvPath_);
				 
				iErgebnis =	callFunctionByName(MBFKCA_FUNC_SETRELPATH,sFbvPath);
			}
			else
			{
				// TODO Exception			
				// Exception Fbv-Path not gefunden!
				iErgebnis = -1;
			}			
			return iErgebnis;
		}
	 
		 /**
		  *
		  * @param sFin
		  * @return
		  */
		 public static int copyFdokData(String sFin) {

			
			return callFunctionByName(MBFKCA_FUNC_COPYFDOKDATA,sFin);
		 }
		 
		 
		 /**
		  * 
		  * @param sFin
		  * @param sVehicleBm
		  * @return
		  */
		 public static int copyCFF(String sFin, String sVehicleBm) 
		 {

			 final String sArg = sFin+MBFKCA_ARG_SEPERATOR+sVehicleBm;
			 
			return callFunctionByName(MBFKCA_FUNC_COPYCFF,sArg);

		 }
		 
	/**
	 * Wrapper for Jni function call
	 * @param strFunction_  function Name
	 * @param strArg_       parameter
	 * @return
	 */	
	private static int callFunctionByName(String strFunction_, String strArg_)
	{
		String strReturnString = null; 
		// default value	
		Integer iResult = Integer.valueOf(-9999);

		// Any Throwable is logged and leaves the result at -9999, for example a non-numeric [0] or
		// a too short array. Callers get that as an ordinary int.
		try 
		{
			logger.debug(VpTruckMbfkcaAccess.class, "Call Mbfkca function '" + strFunction_+ "' with arguments '"+strArg_+"'");
			
			// [0] is parsed as the integer result and [1] kept as the message text.
			final String [] aResult = MBFKCaJNI.FCAFunctionByName(strFunction_, strArg_, strReturnString);
			iResult = Integer.valueOf(aResult[0]);
			strReturnString = aResult[1];

			logger.debug(VpTruckMbfkcaAccess.class,"The Mbfkca function '" + strFunction_+ "' is done with result = "+iResult.toString()+" :-> "+strReturnString);		
		}
		catch (Throwable t)
		{
		    logger.error(VpTruckMbfkcaAccess.class, "Call of "+strFunction_+" with Arg:"+strArg_+" failed.", t);		    
		}	

		// -9999 is not among the RESULT_ constants.
		return iResult;
	}


}
