/*
 * Builds log records of function, item and value, and hands them to a manual-logging tactic. The
 * constructor fixes a yyyyMMddHHmmss time stamp once and starts the business case as SGPROG, and
 * setAquaStamp can later replace the stamp and business case. The four log methods build a
 * semicolon-separated function string that ends in their own process step, using the stored stamp
 * as prefix when one is set and otherwise Cobra_ plus the time stamp. They then pass it to
 * logManually, which skips records with a null part and runs the tactic against the shared data
 * store's tactic context with this object as listener. tacticException passes tactic errors on to
 * the data store's listener.
 */
package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.teradyne.ds.gradex.dataCollection.LogManuallyTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VpTruckAquaLogging implements  TacticListener, VpTruckConstantsIfc 
{
	public static final TruckEventLogger logger = TruckEventLogger.getInstance();
	/**
	 * Set once in the constructor, in the default time zone, so every record from one instance
	 * that has no stamp carries the same creation time.
	 */
	private final String zeitstempel;
	private String businesCase;
	/**
	 * Null whenever no usable stamp was given; each log method then falls back to the Cobra_
	 * prefix built from the time stamp.
	 */
	private String aquaStamp;
	
	/**
	 * Building blocks of the function string, whose five ';'-separated fields are prefix, business
	 * case, Flashen, diagnosis name or empty, and process step.
	 */
	private final String FUNCTION_COBRA ="Cobra_";
	private final String FUNCTION_FLASH ="Flashen";
	private final String PROCSTEP_VP_START ="Start_VP";
	private final String PROCSTEP_VP_RESP ="Response_VP";
	private final String PROCSTEP_VP_HANDLE ="VP_Handle";
	private final String PROCSTEP_FW_COPY ="Copymodul";
	
	// Ab hier stehen alle Eintragungen, die wir in Aqua loggen wollen.
	public final String ITEM_FIN="FIN";
	public final String ITEM_BR="BR";
	public final String ITEM_SDFLASH_VER="SDFLASH_OFFLINE_VER";
	public final String ITEM_SDFLASH_VPO="FlashDataVersion";
	
	public final String ITEM_CONTACTTYPE="VP_ContactType";
	public final String VAL_CONTACT_ONLINE="ONLINE";
	public final String VAL_CONTACT_OFFLINE="FALLBACK";
	
	public final String ITEM_PROC_FDOK="FDOKAbzug";
	public final String VAL_FDOK_ONLINE="ONLINE";
	public final String VAL_FDOK_OFFLINE="OFFLINE_EXTRACT_FOUND";
	public final String VAL_FDOK_OFFLINENOTFOUND="OFFLINE_EXTRACT_NOT_AVAILABLE";
	
	public final String ITEM_DIOG_NAME="DIOG_NAME";
	public final String ITEM_FITTING="SW_SNR_FITTINGFLASHSW";
	public final String ITEM_NEWFW="SW_SNR_NEWFLASHSW";
	public final String ITEM_NEWPARA="PARA_SNR_NEWPARAMS";
	public final String ITEM_BRUTUSCHECK="BRUTUS_CHECK_NOK";
	public final String ITEM_VP_METHODE="VP_METHODE";

	public final String ITEM_RESPONSE_STATUS="VP_ResponseStatus";
	public final String ITEM_FLASHTATUS="VP_STATUS";
	public final String VAL_FLASHSTATUS_VPRES_NONEWFW="NOTHINGNEW_UPTODATE";
	public final String VAL_FLASHSTATUS_VPRES_SWNOTDOK="NOTHINGNEW_SWNOTDOCUMENTED";
	public final String VAL_FLASHSTATUS_VPRES_HWNOTDOK="NOTHINGNEW_HWNOTDOCUMENTED";
	public final String VAL_FLASHSTATUS_VPRES_DOWNGRADE="NOTHINGNEW_DOWNGRADE";
	public final String VAL_FLASHSTATUS_VPRES_DEVIATES="NOTHINGNEW_DEVIATES";
	public final String VAL_FLASHSTATUS_VPRES_NEWFW="NEW_SW_FOUND";
	
	public final String ITEM_HANDLEBYUSER="HandleByUser";
	public final String VAL_HANDLEBYUSER_NOFLASH="NoFlash";
	public final String VAL_HANDLEBYUSER_CONTINUE="Continue";
	public final String VAL_HANDLEBYUSER_ESCEXIT="EscapeExit";
	
	/*
	 * Ergebniswert, ob RDS aktiv ist oder nicht		
	 */
	public final String RDS_ACTIVATION = "XUS_STATUS";
	
	
	/*
	 * Ergebniswert, ob RDS zu erreichen ist oder nicht 	
	 */
	public final String RDS_ACCESS = "RDS_ACCESS";
	
	/*
	 * Ergebniswert des RDS-Zugriffs
	 */
	public final String RDS_ACCESS_ERROR = "RDS_AccessError";
	
	/*
	 * Zeit fuer den gesamten Download inkl. Verzeichnis durchsuchen. Das bedeutet: Liste der Dateien in tempdir aufbauen, Liste von RDS anfordern und File runterladen bis RDS keine Dateien mehr bereitstellt.	
	 */
	public final String DOWNLOAD_OVERALL = "RDS_DownloadOverall";
	
	/*
	 * Reine Zeit, die die Anfragen benoetigen
	 */
	public final String DURATION_FILE_DOWNLOAD_REQUEST = "RDS_DurationFileDLRequest";
	
	/*
	 * Zeit fuer die Anfragen nach den zu ladenden Files
	 */
	public final String DURATION_FILES_STATUS_REQUEST = "RDS_DurationFilesStatusRequest";
	
	/*
	 * Reine Zeit fuer den Download inkl. Verzeichnis durchsuchen (nach dem Anfragen)	
	 */
	public final String DURATION_OVERALL = "RDS_DurationOverall";
	
	/*
	 * Groesse der Datei die heruntergeladen wurde	
	 */
	public final String FILESIZE = "RDS_FileSize_";
	
	/*
	 * Zeit fuer die Download-Files Suchmaske (erst nach dem Setzen der Parameter)		
	 */
	public final String SEARCH_OVERALL = "RDS_SearchOverall";
	
	/*
	 * Zeit fuer die Liste aller bereitzustellenden RDS-Files (erst nach dem Setzen der Parameter)	
	 */
	public final String STATUS_OVERALL = "RDS_StatusOverall";
	
	/*
	 * Wie gross aller Files, die auf den Client geladen wurden
	 */
	public final String TOTAL_SIZE_OF_FILES_LOADED_TO_CLIENT = "RDS_TotalSizeOfFilesLoadedToClient";



	/**
	 * A null or empty stamp is stored as null, so the generated prefix is used, and the business
	 * case always starts as SGPROG.
	 */
	public VpTruckAquaLogging(String stamp)
	{
		// Erzeugung eines Zeitstempels (einmalig):
		SimpleDateFormat datumstempel = new SimpleDateFormat("yyyyMMddHHmmss");
		zeitstempel = datumstempel.format(new Date());
		
		businesCase="SGPROG";
		if(stamp==null || stamp.equals(""))
			aquaStamp=null;
		else
			aquaStamp=stamp;
	}

	/**
	 * The stamp is always replaced, and an empty one clears it, while the business case changes
	 * only when a non-empty one is given; so setAquaStamp(null, null) restores the generated
	 * prefix but keeps the current business case.
	 */
	public void setAquaStamp(String sStamp,String sBusinesCase)
	{
		// Leerer Stempel setzt den Stempel zurueck
		if(sStamp==null || sStamp.equals(""))
			aquaStamp=null;
		else
			aquaStamp=sStamp;
		
		if(sBusinesCase!=null && sBusinesCase.length()>0)
			businesCase=sBusinesCase;
	}
	

	/*---------------------------------------------------------------------------*/
	/*	Verbindungsinformationen, protocol and procedures						 */
	/*---------------------------------------------------------------------------*/


	public void logStartVp(String sItem,String sValue)
	{
		// Without a stamp this yields Cobra_<time>;SGPROG;Flashen;;Start_VP, the empty fourth
		// field coming from concat(""); with stamp S it yields S;SGPROG;Flashen;;Start_VP.
		String sFunc = FUNCTION_COBRA.concat(zeitstempel).concat(";").concat(businesCase).concat(";").concat(FUNCTION_FLASH).concat(";").concat("").concat(";").concat(PROCSTEP_VP_START);
		if(aquaStamp!=null)
		{
			sFunc = aquaStamp.concat(";").concat(businesCase).concat(";").concat(FUNCTION_FLASH).concat(";").concat("").concat(";").concat(PROCSTEP_VP_START);
		}
		logManually(sFunc, sItem, sValue);
	}
	
	public void logResponseVp(String sDiogName,String sItem,String sValue)
	{
		// The default form holds the diagnosis name twice: diagnosis D gives
		// Cobra_<time>_D;SGPROG;Flashen;D;Response_VP. A null sDiogName makes concat throw
		// NullPointerException before logManually is reached.
		String sFunc = FUNCTION_COBRA.concat(zeitstempel).concat("_").concat(sDiogName).concat(";").concat(businesCase).concat(";").concat(FUNCTION_FLASH).concat(";").concat(sDiogName).concat(";").concat(PROCSTEP_VP_RESP);
		if(aquaStamp!=null)
		{
			sFunc = aquaStamp.concat(";").concat(businesCase).concat(";").concat(FUNCTION_FLASH).concat(";").concat(sDiogName).concat(";").concat(PROCSTEP_VP_RESP);
		}
		logManually(sFunc, sItem, sValue);
	}
	public void logHandleVp(String sItem,String sValue)
	{
		// Same layout as logStartVp, differing only in the final process step VP_Handle.
		String sFunc = FUNCTION_COBRA.concat(zeitstempel).concat(";").concat(businesCase).concat(";").concat(FUNCTION_FLASH).concat(";").concat("").concat(";").concat(PROCSTEP_VP_HANDLE);
		if(aquaStamp!=null)
		{
			sFunc = aquaStamp.concat(";").concat(businesCase).concat(";").concat(FUNCTION_FLASH).concat(";").concat("").concat(";").concat(PROCSTEP_VP_HANDLE);			
		}
		logManually(sFunc, sItem, sValue);
	}
	public void logFwCopyItem(String sItem,String sValue)
	{
		// Same layout again, ending in the step Copymodul.
		String sFunc = FUNCTION_COBRA.concat(zeitstempel).concat(";").concat(businesCase).concat(";").concat(FUNCTION_FLASH).concat(";").concat("").concat(";").concat(PROCSTEP_FW_COPY);
		if(aquaStamp!=null)
		{
			sFunc = aquaStamp.concat(";").concat(businesCase).concat(";").concat(FUNCTION_FLASH).concat(";").concat("").concat(";").concat(PROCSTEP_FW_COPY);
		}
		logManually(sFunc, sItem, sValue);
	}
	
	
	
	private void logManually(String sfunc, String sitem, String svalue) 
	{
		// A null item or value drops the record with only a warning. The function string is never
		// null when called from the log methods, since they always build one.
		if(sfunc==null || sitem == null || svalue == null)
		{
			logger.warn(this.getClass(),"VP-Truck AQUA Logging not possible: One of logging entries is NULL! FUNC=["+sfunc+"] ITEM=["+sitem+"] VALUE=["+svalue);			
		}
		else
		{
			SimpleMessage funcMessage = new SimpleMessage(sfunc);
			SimpleMessage itemMessage = new SimpleMessage(sitem);
			SimpleMessage valueMessage = new SimpleMessage(svalue);
			LogManuallyTactic lmTactic = new LogManuallyTactic();
			// Every record carries the same identifier, and this object is passed to execute as
			// the listener for completion and exceptions.
			lmTactic.setIdentifier("VPTruckAQUAloging");
			lmTactic.setFunction(funcMessage);
			lmTactic.setItem(itemMessage);
			lmTactic.setValue(valueMessage);

			try {
				logger.debug(this.getClass(),"VP-Truck AQUA Logging: try to log this String '" + sfunc + "'-'" + sitem + "'-'"
						+ svalue + "'");
				// The context is read from the data store singleton on every call. Any exception
				// from here or from execute is caught and logged as a warning, so a logging
				// failure never reaches the caller.
				TacticContext tacticContext = VpTruckDataStoreImpl.getInstance().getTacticContext();	
				// Nur in den AQUA-Logger loggen!!

				lmTactic.execute(tacticContext, this);
			}
			catch (Exception e) 
			{
				logger.warn(this.getClass(), "VP-Truck AQUA Logging failed! " + e.toString());
			}
		}
	}	


	/*
	 * tacticComplete
	 */
	public void tacticComplete(TacticResult result) 
	{
		// Completion needs no further work and is only recorded at debug level.
		logger.debug(this.getClass(), "VP-Truck AQUA Logging tactic is done");
	}

	/*
	 * tacticException
	 */
	public void tacticException(ExceptionEvent event) 
	{
		// Try to show message to user
		logger.warn(this.getClass(), "VP-Truck AQUA Logging TacticException: " + event.getException() +" # "+ event.getException());
		// The exception is passed on to the listener held by the data store; when none is set,
		// only the warning above is left.
		TacticListener tacticListener = VpTruckDataStoreImpl.getInstance().getTacticListener();
		
		if (tacticListener!=null)
		{
			tacticListener.tacticException(event);
		}
	}
}
