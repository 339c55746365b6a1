/*
 * Reads PreDoc data for one vehicle as a tactic step. execute stores the context and listener in
 * the shared PreDocMainStore singleton, reads the session ID, VIN/FIN and order UUID, and checks
 * them against the header info already held in that store. It then either sends an ad hoc request
 * or fetches data for a known order through TruckAsccAccess. Results go back into tactic
 * variables: ECU and action lists, firmware keys, error code and text, status and step count. The
 * TacticListener callbacks report to the listener saved by execute, so execute must have run
 * first.
 */
package com.ixtatia.fusoko.tactic;

import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;
import com.ixtatia.fusoko.datacontainer.PreDocData;
import com.ixtatia.fusoko.datacontainer.PreDocInfoData;
import com.ixtatia.fusoko.datacontainer.PreDocMainStore;
import com.ixtatia.fusoko.datacontainer.SachnummerData;
import com.ixtatia.fusoko.utils.TruckAsccAccess;
import com.ixtatia.fusoko.utils.TruckEventLogger;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

/**
 * <b>Description:</b><br>
 * The in houst tactic for to read the PreDoc data from ASCC<br>
 * Implemented as container tactic to support flow control
 */
public class GetDataPreDoc extends ContainerTacticSupportPreDoc implements PreDocConstantsIfc, TacticListener {

	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	// variable name of the AQUA session ID
	public final String AQUA_SESSIONID = "AQUAsessionID";
	
	// bool switch for introducing AdHoc flag
	public final String ADHOC = "AdHocFlag";
	
	// Folder definitions

	// input data for ECCs
	public final String INPUTFOLDER = "EcuContextData";

	// output folder
	public final String OUTPUTFOLDER = "ResultData";

	// order info folder
	public final String ORDERINFOFOLDER = "OrderInfo";


	// Adhoc request parameters
	public final String ADHOCDATAFOLDER = "AdHocRequestData";

	// string value definitions for ECU context data

	// hardware as list
	public final String STRECUHW = "HWlist";

	// Software as list
	public final String STRECUFW = "FWlist";

	// diagnostic supprt as list
	public final String STRECUDIA = "DIAlist";

	// serial numbers
	public final String STRECUSN = "SerNRlist";

	// CBF version
	public final String CFBVERSION = "CBFversion";

	// string values for returned results
	public final String BOOLSTATUS = "NewPreDocData";

	public final String STEPCOUNT = "StepsCount";

	public final String STRECUS = "PreDocECUs";

	public final String STRECULIST = "PreDocEcuList";

	public final String STRACTIONS = "PreDocActions";

	public final String STRACTLIST = "PreDocActionList";
	
	public final String STRFWKEYS = "FwKeysForDownload";

	// other predoc data attributes
	
	public final String STRORDEREDAT = "OrderedAt";
	public final String STRREQUSTETEDAT = "DataRequestedAt";
	public final String STRFEEDBACKAT = "FeedbackReceivedAt";
	
	public final String STRCAUSATION = "AdHocCausation";

	public final String STRSPECIAL = "AdHocSpecialControl";
	public final String STRERROR = "AdHocError";
	
	public final String STRORDERTYPE = "AdHocOrderType";

	public final String HWCHANGEFACTORY = "AdHocHwReplacementAndFactoryReset";
	public final String HWCHANGERESTORE = "AdHocHwReplacementAndRestoreReset";
	public final String FLASH = "AdHocFlash";
	public final String FACTORY = "AdHocFactoryReset";
	public final String RESTORE = "AdHocRestoreReset";

	public final String STRKDM = "AdHocKDM";

	public final String STRRECALL = "AdHocRecall";
	public final String STRSCREENNUMBER = "AdHocDetailsRecall";
	public final String STRKEYWORD = "AdHocKdmKeyword";
	public final String STRTICKETSYSTEM = "AdHocTicketSystem";
	public final String STRTICKERNR = "AdHocTicketNumber";

	public final String STRFATTRIBUTE = "AdHocFcstAttribute";
	
	// the error result
	public final String STRERRORCODE = "ErrorCode";
	public final String STRERRORTEXT = "ErrorMessage";

	public final String STRDUMMY = "___Placeholder___";

	/**
	 * Per-run state, overwritten by each execute call; sVinFin and sessionId stay readable
	 * afterwards through getVinFin and getSessionId.
	 */
	private String sVinFin = null;
	private PreDocData pdData = null;
	private String sessionId = null;
	private String orderUuid = null;

	/**
	 * Bean property names; the setters pass them to firePropertyChange, and GetDataPreDocBeanInfo
	 * builds its descriptors from them.
	 */
	public static final String PROPERTY_VINORFIN = "VINorFIN";
	public static final String PROPERTY_OFFLINE = "Offline";
	public static final String PROPERTY_ORDERUUID = "orderUUID";

	/**
	 * Every property accessor below casts getNucleus() to GetDataPreDocNucleus, so the nucleus
	 * must be of this type.
	 */
	protected Nucleus createNucleus() {
		return new GetDataPreDocNucleus();
	}

	public String getXmlTag() {
		return "GETDATA_PREDOC";
	}

	/**
	 * Execute method for calling all other methods in sequence
	 * 
	 * @param context
	 * @param listener
	 */
	public void execute(TacticContext context, TacticListener listener) {
		// The listener is kept in the singleton so that tacticComplete and tacticException can
		// report to the same caller later.
		PreDocMainStore.getInstance().setTacticContext(context);
		PreDocMainStore.getInstance().setTacticListener(listener);

		// to get the most actual PreDoc data, clear it before
		if (PreDocMainStore.getInstance().getPdData() != null) {
			// Clearing first means an early return below leaves the store with no PreDoc data,
			// rather than the previous run's data.
			PreDocMainStore.getInstance().setPdData(null);
		}
		sessionId = getStringVariable(AQUA_SESSIONID);
		// A missing or empty session ID is stored and logged as "UNKNOWN".
		if (sessionId == null || sessionId.length() < 1) {
			sessionId = "UNKNOWN";
		}
		PreDocMainStore.getInstance().setAquaSessionId(sessionId);
		logger.info(getClass(), "Execute GetDataPreDoc with SessionID: " + sessionId);

		this.pdData = new PreDocData();
		sVinFin = "Default-FIN";
		
		// determine the given VIN or FIN
		Object vin = this.getVINorFIN();
		if (vin != null) {
			// An unbound VIN/FIN becomes the text "NULL", which then matches a stored VIN only if
			// that is also "NULL", ignoring case.
			sVinFin = this.getStringValueFromObject(vin);
		} 
		else {
			sVinFin = "NULL";
		}
				
		// determine the given Order UUID
		orderUuid = null;
		// The same bound object is used again in ad hoc mode to hand the returned order UUID back
		// to the caller.
		Object order = this.getOrderUUID();
		if (order != null) {
			orderUuid = this.getStringValueFromObject(order);
			logger.info(getClass(), "given Order UUID: "+orderUuid);
		} 
		else {
			logger.error(getClass(), "No given Oder UUID!");
		}

		
		// determine the already stored VIN or FIN and the PreDoc header info data
		String sVin = PreDocMainStore.getInstance().getFinVin();
		// The header info must already be in the store; if it is null, or the stored VIN differs
		// from sVinFin (case ignored), the run fails with code -2.
		PreDocInfoData pdInfo = PreDocMainStore.getInstance().getPdInfoData();

		// are the FIN or VIN the correct ones ?
		if (pdInfo != null && sVin != null && sVin.equalsIgnoreCase(sVinFin)) {

			// Offline Switch
			Object offline = this.getOffline();
			boolean bOffline = false;
			if (offline != null) {
				bOffline = this.getBooleanValueFromObject(offline);
				logger.log(getClass(), "Readed Offline-Setting Value: " + bOffline);
			}
			
			// collect all values of the ECU context variable
			this.pdData.addInitialXentryEcuContext(this.getStringVariable(STRECUHW), SNR_TYPE.SNR_HW);
			// Seeds pdData with the raw ECU context variables, one call per SNR type, before any
			// request is sent.
			this.pdData.addInitialXentryEcuContext(this.getStringVariable(STRECUFW), SNR_TYPE.SNR_FW);
			this.pdData.addInitialXentryEcuContext(this.getStringVariable(STRECUDIA), SNR_TYPE.SNR_DIAG);
			this.pdData.addInitialXentryEcuContext(this.getStringVariable(STRECUSN), SNR_TYPE.SER_NR);
			this.pdData.addInitialXentryEcuContext(this.getStringVariable(CFBVERSION), SNR_TYPE.VERSION);

			// Connect to ASCC and send the data to PredDoc...
			TruckAsccAccess ascc = new TruckAsccAccess();

			// AdHoc interface switched ON ?
			boolean adHoc = this.getBoolVariable(ADHOC);
			// Every path in the ad hoc branch ends in a return, so the result mapping further down
			// applies only to the normal fetch.
			if (adHoc) {

				logger.log(getClass(), "AdHoc switch is ON. Send the Adhoc requst to PreDoc");

				// An order type or causation that resolves to null fails the run with code -11 or
				// -12; no request is sent in that case.
				ADHOC_ORDERTYPE orderType = getAdhocOrdertypeValue();
				ADHOC_CAUSATION causation = getAdhocCausationValue();
				
				if(orderType == null) {
					logger.error(this.getClass(),"Execute GetDataPreDoc with unknown AdHocOrderType value!");
					this.setStringVariable(STRERRORTEXT, "Unknown AdHocOrderType!");
					this.setStringVariable(STRERRORCODE, "-11");
					listener.tacticComplete(this.failResult);
					return;
				}
				if(causation == null) {
					logger.error(this.getClass(),"Execute GetDataPreDoc with unknown AdHocCausation value!");
					this.setStringVariable(STRERRORTEXT, "Unknown AdHocCausation!");
					this.setStringVariable(STRERRORCODE, "-12");
					listener.tacticComplete(this.failResult);
					return;
				}
				
				String recallDetails = this.getStringVariable(STRSCREENNUMBER);
				String kdmKeyword = this.getStringVariable(STRKEYWORD);
				String ticketNumber = this.getStringVariable(STRTICKERNR);
				String ticketSystem = this.getStringVariable(STRTICKETSYSTEM);
				String attribute = this.getStringVariable(STRFATTRIBUTE);
						
				// Flash attributes are parsed from a single string by getMapOfFlashAttributes
				// before being passed on.
				String adHocOrderUUID = ascc.sendAdhocPredocAsccRequest(sVinFin, orderUuid, pdData, causation,orderType,recallDetails,kdmKeyword,ticketNumber,ticketSystem,this.getMapOfFlashAttributes(attribute));
				// A bound OrderUUID property gets the returned UUID and a pass result. An empty
				// UUID gives code -5 and the default result. If the property is not bound, the
				// result is code -5 and a fail.
				if(order != null) {
					if(adHocOrderUUID != null && adHocOrderUUID.length() > 0) {
						// check if the expression bound	
						this.setStringValueFromObject(order, adHocOrderUUID);
						logger.info(getClass(), "returned AdHoc Order UUID: "+adHocOrderUUID);
						listener.tacticComplete(this.passResult);
					}
					else {
						logger.error(getClass(), "No OrderUUI detected in PreDoc response for AdHoc request!");
						this.setStringVariable(STRERRORTEXT, "No OrderUUI detected in PreDoc response for AdHoc request!");
						this.setStringVariable(STRERRORCODE, "-5");
						listener.tacticComplete(this.defaultResult);
					}
				}
				else {
					logger.error(getClass(), "No variable found for return of AdHoc Oder UUID!");
					this.setStringVariable(STRERRORTEXT, "No variable found for return of AdHoc Oder UUID!");
					this.setStringVariable(STRERRORCODE, "-5");
					listener.tacticComplete(this.failResult);
				}
				return;
			} 
			else {
				
				// check the given order UUID
				if(orderUuid != null && orderUuid.length() > 0 && pdInfo.hasAnOrder(orderUuid)) {	
					// Data is fetched only for an order listed in the header info; an empty or
					// unknown UUID fails with code -4.
					ascc.getDataPredocAscc(sVinFin, orderUuid, pdData, sessionId);
				}
				else {
					logger.error(this.getClass(), "Execute GetDataPreDoc with unknown OderUUID '"+orderUuid+"'.");
					this.setStringVariable(STRERRORTEXT, "Unknown OrderUUID!");
					this.setStringVariable(STRERRORCODE, "-4");
					listener.tacticComplete(this.failResult);
					return;				
				}
			}

			// get the results back...
			if (pdInfo != null && pdData.hasPreDocResponse()) {

				// set the varaibles
				PreDocMainStore.getInstance().setPdData(this.pdData);

				// refesch the error result
				this.setStringVariable(STRERRORTEXT, pdData.getErrorTxt());
				// Error code and text are copied from the response on every path that has a
				// response, including successful ones.
				this.setStringVariable(STRERRORCODE, Integer.toString(pdData.getErrorCode()));

				// ECU lists come from pdData, while both action outputs come from the header info
				// pdInfo.
				this.setStringVariable(STRECUS, this.pdData.getECUsAsString());
				this.setStringArray(STRECULIST, this.pdData.getECUsAsArrayList());

				this.setStringVariable(STRACTIONS, pdInfo.getActionsAndTypesAsString());
				this.setStringArray(STRACTLIST, pdInfo.getActionsAndTypesAsArrayList());

				// Joins the firmware part numbers with '|' and skips null entries; for example,
				// entries A, null, B give "A|B". A null or empty list gives "".
				String fwList = "";
				if(this.pdData.getFwList() != null) {
					for(SachnummerData snr : this.pdData.getFwList()) {
						if(snr != null) {
							if(fwList.length() > 0) {
								fwList+="|";
							}
							fwList+=snr.getSachnummer();
						}
					}
				}
				this.setStringVariable(STRFWKEYS,fwList);
				
				this.setBoolVarable(BOOLSTATUS, this.pdData.getStatus());
				this.setIntegerVariable(STEPCOUNT, this.pdData.getStepCount());

				// Only on a positive status are the ECU context variables merged into pdData
				// again, this time with the flag true, before the pass result.
				if (this.pdData.getStatus()) {

					this.pdData.addXentryEntriesToEcuContext(this.getStringVariable(STRECUHW), SNR_TYPE.SNR_HW, true);
					this.pdData.addXentryEntriesToEcuContext(this.getStringVariable(STRECUFW), SNR_TYPE.SNR_FW, true);
					this.pdData.addXentryEntriesToEcuContext(this.getStringVariable(STRECUDIA), SNR_TYPE.SNR_DIAG, true);
					this.pdData.addXentryEntriesToEcuContext(this.getStringVariable(STRECUSN), SNR_TYPE.SER_NR, true);
					this.pdData.addXentryEntriesToEcuContext(this.getStringVariable(CFBVERSION), SNR_TYPE.VERSION, true);

					listener.tacticComplete(this.passResult);
				} else {
					// For example, a result of -1 gives the fail result, and 0 gives the default
					// result.
					if (this.pdData.getResult() < 0) {
						listener.tacticComplete(this.failResult);
					} else {
						listener.tacticComplete(this.defaultResult);
					}
				}
			} 
			else {
				// no valid predoc data
				PreDocMainStore.getInstance().setPdData(null);

				// feed back the error result
				this.setStringVariable(STRERRORTEXT, "No valid PreDoc data!");
				// When there is no response, the store stays empty and the caller gets code -5 and
				// the default result, not the fail result.
				this.setStringVariable(STRERRORCODE, "-5");

				this.setBoolVarable(BOOLSTATUS, false);

				// The string outputs come from pdData, but the array outputs come from pdInfo.
				this.setStringVariable(STRECUS, this.pdData.getECUsAsString());
				this.setStringArray(STRECULIST, pdInfo.getECUsAsArrayList());

				this.setStringVariable(STRACTIONS, this.pdData.getActionsAsString());
				this.setStringArray(STRACTLIST, pdInfo.getActionsAndTypesAsArrayList());

				this.setIntegerVariable(STEPCOUNT, this.pdData.getStepCount());

				listener.tacticComplete(this.defaultResult);
			}

		} 
		else {
			logger.error(this.getClass(),
					"Execute GetDataPreDoc with different FinVin '" + sVinFin + "' to the InfoDataPreDoc FinVin '"
					+ sVin + "'");
			this.setStringVariable(STRERRORTEXT, "FIN or VIN not matched!");
			this.setStringVariable(STRERRORCODE, "-2");

			listener.tacticComplete(this.failResult);
		}
	}


	/**
	 * @return the selected AdHoc causation, or null if none matches
	 */
	private ADHOC_CAUSATION getAdhocCausationValue() {

		// The checks are not exclusive: each match overrides earlier ones, so ERROR wins over
		// SPECIAL_CONTROL, which wins over KDM, which wins over RECALL.
		ADHOC_CAUSATION erg = null;

		if(this.getEnumerationVariable(STRCAUSATION,STRRECALL)) {
			erg = ADHOC_CAUSATION.RECALL;
		}
		if(this.getEnumerationVariable(STRCAUSATION,STRKDM)) {
			erg = ADHOC_CAUSATION.KDM;
		}
		if(this.getEnumerationVariable(STRCAUSATION,STRSPECIAL)) {
			erg = ADHOC_CAUSATION.SPECIAL_CONTROL;
		}
		if(this.getEnumerationVariable(STRCAUSATION,STRERROR)) {
			erg = ADHOC_CAUSATION.ERROR;
		}
		return erg;
	}

	/**
	 * @return the selected AdHoc order type, or null if none matches
	 */
	private ADHOC_ORDERTYPE getAdhocOrdertypeValue() {

		// Same override order as the causation lookup: a later match replaces an earlier one, so
		// RESTORE has the highest precedence.
		ADHOC_ORDERTYPE erg = null;

		if(this.getEnumerationVariable(STRORDERTYPE, HWCHANGEFACTORY)) {
			erg = ADHOC_ORDERTYPE.HW_REPLACEMENT_FACTORY_RESET;			
		}
		if(this.getEnumerationVariable(STRORDERTYPE, HWCHANGERESTORE)) {
			erg = ADHOC_ORDERTYPE.HW_REPLACEMENT_RESTORE_STATE;			
		}
		if(this.getEnumerationVariable(STRORDERTYPE, FLASH)) {
			erg = ADHOC_ORDERTYPE.FLASH;			
		}
		if(this.getEnumerationVariable(STRORDERTYPE, FACTORY)) {
			erg = ADHOC_ORDERTYPE.PARAMETER_FACTORY_RESET;			
		}
		if(this.getEnumerationVariable(STRORDERTYPE, RESTORE)) {
			erg = ADHOC_ORDERTYPE.PARAMETER_RESTORE_STATE;			
		}

		return erg;
	}

	/**
	 * @param attribute attributes as "key=value" pairs separated by '|'
	 * @return the attributes as map
	 */
	private Map<String,String> getMapOfFlashAttributes(String attribute) {

		Map<String,String> erg = new HashMap<String,String>();
		
		if(attribute != null && attribute.length() > 0) {
			logger.info(this.getClass(),"given FCST attributes string value: '"+attribute+"'");
			
			try {
				// All spaces are removed first, so "a = 1" parses the same as "a=1".
				attribute = attribute.replaceAll("\\ ", "");
			}
			catch (PatternSyntaxException e) {
				logger.warn(this.getClass(),e.getLocalizedMessage());
			}
			
			// Pairs without '=' are dropped, only the first two parts of a pair are used, and a
			// repeated key keeps its last value. For example, "a=1|b|c=2=3" gives {a=1, c=2}.
			String [] attribs = attribute.split("\\|");
			if(attribs != null) {
				for(String attr : attribs) {
					if(attr != null) {
						String [] keyVal = attr.split("\\=");
						if(keyVal != null && keyVal.length > 1) {
							String key = keyVal[0];
							String val = keyVal[1];
							logger.debug(this.getClass(),"Map attribute '"+attr+"' to '"+key+"' = '"+val+"'");
							erg.put(key, val);							
						}
					}
				}
			}			
		}
		// A null or empty input gives an empty map; the result is always wrapped as a synchronized
		// map.
		return Collections.synchronizedMap(erg);
	}

	public Object getVINorFIN() {
		// The property accessors delegate to the nucleus; each setter fires a change event with
		// the old value that the nucleus returns.
		return ((GetDataPreDocNucleus) getNucleus()).getVINorFIN();
	}

	public void setVINorFIN(Object VINorFIN) {
		Object old = ((GetDataPreDocNucleus) getNucleus()).setVINorFIN(VINorFIN);
		firePropertyChange(PROPERTY_VINORFIN, old, VINorFIN);
	}

	public Object getOffline() {
		return ((GetDataPreDocNucleus) getNucleus()).getOffline();
	}

	public void setOffline(Object Offline) {
		Object old = ((GetDataPreDocNucleus) getNucleus()).setOffline(Offline);
		firePropertyChange(PROPERTY_OFFLINE, old, Offline);
	}

	/**
	 * @return the pdData
	 */
	public PreDocData getPdData() {
		// Lazily creates an empty PreDocData, so this getter never returns null.
		if (this.pdData == null) {
			this.pdData = new PreDocData();
		}
		return pdData;
	}

	/**
	 * @param pdData
	 *            the pdData to set
	 */
	public void setPdData(PreDocData pdData) {
		this.pdData = pdData;
	}

	/**
	 * @return the sVinFin
	 */
	public String getVinFin() {
		return sVinFin;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/* (non-Javadoc)
	 * @see com.teradyne.ds.gradex.tactic.TacticListener#tacticComplete(com.teradyne.ds.gradex.tactic.TacticResult)
	 */
	@Override
	public void tacticComplete(TacticResult result) {
		logger.debug(this.getClass(),"Tactic 'TruckFwDownloadPresentation' complette... ");
		// Ignores the result passed in and always reports the pass result to the listener saved by
		// execute; nothing happens if no listener is stored.
		TacticListener listener = PreDocMainStore.getInstance().getTacticListener();
		if(listener != null) {
			listener.tacticComplete(this.passResult);
		}
	}

	/* (non-Javadoc)
	 * @see com.teradyne.ds.gradex.tactic.TacticListener#tacticException(com.teradyne.ds.gradex.exception.ExceptionEvent)
	 */
	@Override
	public void tacticException(ExceptionEvent event) {
		logger.warn(this.getClass(),"tacticException: "+event.toString());

		// error, thrown the error result
		this.setStringVariable(STRERRORTEXT, "tacticException: "+event.toString());
		// Code -10 and status false are set before the fail result goes to the listener saved by
		// execute.
		this.setStringVariable(STRERRORCODE, "-10");

		this.setBoolVarable(BOOLSTATUS, false);

		TacticListener listener = PreDocMainStore.getInstance().getTacticListener();
		if(listener != null) {
			listener.tacticComplete(this.failResult);
		}
	}

	public Object getOrderUUID() {
		return ((GetDataPreDocNucleus) getNucleus()).getOrderUUID();
	}

	public void setOrderUUID(Object orderUUID) {
		Object old = ((GetDataPreDocNucleus) getNucleus()).setOrderUUID(orderUUID);
		firePropertyChange(GetDataPreDoc.PROPERTY_ORDERUUID,old, orderUUID);
	}

}
