package com.ixtatia.fusoko.utils;

import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;
import com.ixtatia.fusoko.datacontainer.PreDocMainStore;
import com.teradyne.ds.gradex.dataCollection.LogManuallyTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 
 * This class handles the AQUA logging. It provides a central point for logging 
 * to the AQUA database. Constants for Item and Value have been defined within this class.
 * 
 * The other two values FUNCTION and PROCESS_STEP are also constants with the exception
 * of the FUNCTION for Cobra, which is dependant on the time of the case creation.
 * This class takes care of that (see below, constructor)
 *
 * Usage:
 * 1. Instanciation of an aqulogging Object
 * 	  TruckAquaLogging aqulog = new TruckAquaLogging(stamp);
 * 2. Optionally set the stamp and business case later on
 *    aqulog.setAquaStamp(stamp, businessCase);
 * 3. Logging of the Aqua data:
 *    aqulog.logStartExample(aqulog.ITEM_FIN, "ReadFIN");
 * 
 */

public class TruckAquaLogging implements TacticListener, PreDocConstantsIfc
{
	// Reference to the logger
	public static final TruckEventLogger logger = TruckEventLogger.getInstance();
	private final String zeitstempel;
	private String businesCase, aquaStamp;
	
	// Constants for PROCESS_STEP and FUNCTION according to AQUA Definitions
	private final String FUNCTION_COBRA="Cobra_"; // Prefix for Cobra, Time stamp will be added
	private final String FUNCTION_FLASH="Flashen";
	
	private final String PROCSTEP_VP_START="Start_VP";
	private final String PROCSTEP_VP_RESP="Response_VP";
	private final String PROCSTEP_VP_HANDLE="VP_Handle";
	private final String PROCSTEP_FW_COPY="Copymodul";
	
	// Item for several data
	public final String ITEM_FIN="FIN";
	public final String ITEM_BR="BR";
	public final String ITEM_SDFLASH_VER="SDFLASH_OFFLINE_VER";
	public final String ITEM_SDFLASH_VPO="FlashDataVersion";

	// Item for online/offline
	public final String ITEM_CONTACTTYPE="VP_ContactType";
	public final String VAL_CONTACT_ONLINE="ONLINE";
	public final String VAL_CONTACT_OFFLINE="FALLBACK";

	// Item for FDOK Status
	public final String ITEM_PROC_FDOK="FDOKAbzug";
	public final String VAL_FDOK_ONLINE="ONLINE";
	public final String VAL_FDOK_OFFLINE="OFFLINE_EXTRACT_FOUND";
	public final String VAL_FDOK_OFFLINENOTFOUND="OFFLINE_EXTRACT_NOT_AVAILABLE";

	// Item for Diog specific data:
	public final String ITEM_DIOG_NAME="DIOG_NAME";
	
	//Item for VPO: Fitting, new Firmware, new Parameters
	public final String ITEM_FITTING="SW_SNR_FITTINGFLASHSW"; 
	public final String ITEM_NEWFW="SW_SNR_NEWFLASHSW"; 
	public final String ITEM_NEWPARA="PARA_SNR_NEWPARAMS";
	public final String ITEM_BRUTUSCHECK="BRUTUS_CHECK_NOK";

	// Item for VPO Selected Methode
	public final String ITEM_VP_METHODE="VP_METHODE";
	
	// Item for VP Response Status
	public final String ITEM_RESPONSE_STATUS="VP_ResponseStatus";
		
	// Item for Flash Status
	public final String ITEM_FLASHTATUS="VP_STATUS";
	public final String VAL_FLASHSTATUS_VPRES_NONEWFW="NOTHINGNEW_UPTODATE"; 
	public final String VAL_FLASHSTATUS_VPRES_SWNOTDOK="NOTHINGNEW_SWNOTDOCUMENTED"; 
	public final String VAL_FLASHSTATUS_VPRES_HWNOTDOK="NOTHINGNEW_HWNOTDOCUMENTED"; 
	public final String VAL_FLASHSTATUS_VPRES_DOWNGRADE="NOTHINGNEW_DOWNGRADE"; 
	public final String VAL_FLASHSTATUS_VPRES_DEVIATES="NOTHINGNEW_DEVIATES"; 
	public final String VAL_FLASHSTATUS_VPRES_NEWFW="NEW_SW_FOUND"; 
	
	// Item for Nothing to Flash: User Input Flash decision
	public final String ITEM_HANDLEBYUSER="HandleByUser";
	public final String VAL_HANDLEBYUSER_NOFLASH="NoFlash"; // = NO to Flash Question
	public final String VAL_HANDLEBYUSER_CONTINUE="Continue"; // = Continue with ESC Click
	public final String VAL_HANDLEBYUSER_ESCEXIT="EscapeExit"; //Exit button in VPO

	// Items for downloads
	public final String RDS_ACTIVATION="XUS_STATUS"; //Status of the xus service connection. 
	
	public final String RDS_ACCESS="RDS_ACCESS"; //RDS access Status of the xus service connection.
	public final String RDS_ACCESS_ERROR="RDS_AccessError"; // detailed status
	
	public final String DOWNLOAD_OVERALL="RDS_DownloadOverall"; //Gesamtzeit
	public final String DURATION_FILE_DOWNLOAD_REQUEST="RDS_DurationFileDLRequest"; //Einzeldownload
	public final String DURATION_FILES_STATUS_REQUEST="RDS_DurationFilesStatusRequest";
	public final String DURATION_OVERALL="RDS_DurationOverall";
	public final String FILESIZE="RDS_FileSize_";
	
	public final String SEARCH_OVERALL="RDS_SearchOverall";
	
	public final String STATUS_OVERALL="RDS_StatusOverall";
	
	public final String TOTAL_SIZE_OF_FILES_LOADED_TO_CLIENT="RDS_TotalSizeOfFilesLoadedToClient";
	
	public TruckAquaLogging(String stamp){
		// The time stamp is taken once here. Every record from this instance therefore shares one
		// Cobra case name until a stamp replaces it.
		SimpleDateFormat datumstempel = new SimpleDateFormat ("yyyyMMddHHmmss"); 
		zeitstempel=datumstempel.format(new Date());
		businesCase="PREDOC";
		// A null or empty stamp is stored as null, which makes the log methods fall back to the
		// time-stamp case name.
		if (stamp!=null && stamp.equals("")==false){
			aquaStamp=stamp;
		}else{
			aquaStamp=null;
		}
	}

	/**
	 * AquaStamp is needed as soon as it is available in the validation process. Until then 
	 * A new Time stamp based case name will be issued
	 * 
	 * @param sStamp
	 * @param sBusinesCase
	 */
	public void setAquaStamp(String sStamp, String sBusinesCase){
		// Passing null or empty clears any earlier stamp. A null or empty business case keeps the
		// current one, which starts as "PREDOC".
		if (sStamp!=null && sStamp.equals("")==false){
			aquaStamp=sStamp;
		}else{
			aquaStamp=null;
		}
		if (sBusinesCase!=null && sBusinesCase.length()>0){
			businesCase=sBusinesCase;
		}
	}
	
	// INTERNAL Methods

	private void logManually(String sfunc, String sitem, String svalue) {
		// If any part is null, nothing is sent to AQUA; only a warning is written.
		if (sfunc!=null && sitem!=null && svalue!=null) {
			SimpleMessage funcMessage = new SimpleMessage(sfunc);
			SimpleMessage itemMessage = new SimpleMessage(sitem);
			SimpleMessage valueMessage = new SimpleMessage(svalue);
		
			// create tactic instance
			LogManuallyTactic lmTactic = new LogManuallyTactic();
			// Every record carries the same identifier. Records are told apart only by function,
			// item and value.
			lmTactic.setIdentifier("VPTruckAQUAloging");
			lmTactic.setFunction(funcMessage);
			lmTactic.setItem(itemMessage);
			lmTactic.setValue(valueMessage);

			// Every failure here ends as a warning, so AQUA logging never interrupts the calling
			// flow.
			try {
				logger.debug(this.getClass(), "AQUA Logging: try to log this String '" + sfunc+"'-'"+sitem+"'-'"+svalue+"'");
				TacticContext tacticContext = PreDocMainStore.getInstance().getTacticContext();	            
				// This instance is passed as the listener, so the outcome comes back through
				// tacticComplete or tacticException.
				lmTactic.execute(tacticContext, this);
			} catch (Exception e) {
				logger.warn(this.getClass(), "AQUA Logging failed! " + e.toString());
			}
		}else{
			logger.warn(this.getClass(), "AQUA Logging not possible: One of logging entries is NULL! FUNC=["+sfunc
					+"] ITEM=["+sitem+"] VALUE=["+svalue);
		}
	}
	
	// PUBLIC Methods ---------------------------------------------------------------------------

	public void logStartExample(String sItem, String sValue) {
		// The function string has five semicolon-separated fields: case name, business case,
		// function, an always-empty field, and the process step, e.g.
		// "Cobra_<zeitstempel>;PREDOC;Flashen;;Start_VP".
		String sFunc=FUNCTION_COBRA.concat(zeitstempel)
		.concat(";").concat(businesCase)
		.concat(";").concat(FUNCTION_FLASH)
		.concat(";").concat("")
		.concat(";").concat(PROCSTEP_VP_START);
		// A stamp, once set, replaces the whole "Cobra_" plus time-stamp first field. The other
		// four fields stay the same.
		if (aquaStamp!=null){
			sFunc=aquaStamp.concat(";").concat(businesCase)
					.concat(";").concat(FUNCTION_FLASH)
					.concat(";").concat("")
					.concat(";").concat(PROCSTEP_VP_START);
		}
		logManually(sFunc, sItem, sValue);
	}
	
	public void logFwCopyItem(String sItem, String sValue) {
		// Same layout as logStartExample; only the process step differs.
		String sFunc=FUNCTION_COBRA.concat(zeitstempel)
				.concat(";").concat(businesCase)
				.concat(";").concat(FUNCTION_FLASH)
				.concat(";").concat("")
				.concat(";").concat(PROCSTEP_FW_COPY);
		if (aquaStamp!=null){
			sFunc=aquaStamp.concat(";").concat(businesCase)
					.concat(";").concat(FUNCTION_FLASH)
					.concat(";").concat("")
					.concat(";").concat(PROCSTEP_FW_COPY);
		}
		logManually(sFunc, sItem, sValue);
	}
	
// Listener for Logging Tactic-------------------------------------------------------------------
	
	@Override
	public void tacticComplete(TacticResult result) {
		logger.debug(this.getClass(), "AQUA Logging tactic is done");
	}

	@Override
	public void tacticException(ExceptionEvent event) {
		logger.warn(this.getClass(), "AQUA Logging has a TacticException: " + event.getException() +" # " + event.getException());
		// Exceptions are passed on to the main store's listener when one is set, so the main flow
		// also sees them. Completion is not passed on.
		TacticListener tacticListener = PreDocMainStore.getInstance().getTacticListener();
		if (tacticListener != null) {
			tacticListener.tacticException(event);
		}
	}	
}
