package com.ixtatia.fusoko.tactic;

import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;
import com.ixtatia.fusoko.datacontainer.PreDocInfoData;
import com.ixtatia.fusoko.datacontainer.PreDocMainStore;
import com.ixtatia.fusoko.utils.TruckAsccAccess;
import com.ixtatia.fusoko.utils.TruckEventLogger;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * This Tactic is used to get some infos about ECUs for predocing. It calls ASCC synchronously
 * and retrieves the information based on the vehicle FIN (or VIN).
 * The main data are an ECU list, orders and predefined actions;
 * the infos from PreDoc are stored at this tactic.
 * 
 *  1. if the status is DATA_AVAILABLE or CREATED, the tactic returns "passed"
 *  2. if the status is FAILED or the result is negative, the tactic returns "fail"
 *  3. in all other cases, the state is "unknown" and the default result is returned
 */
public class GetInfoPreDoc extends ContainerTacticSupportPreDoc
{
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	/**
	 * Instance constants, read by GetInfoPreDocManipulator through the tactic, so the variables it
	 * creates carry the same names execute() reads and writes.
	 */
	public final String AQUA_SESSIONID = "AQUAsessionID";
	public final String ADHOC = "AdHocFlag";
	public final String INPUTFOLDER = "EcuContextData";
	public final String OUTPUTFOLDER = "ResultData";

	public final String STRECUHW = "HWlist";
	public final String STRECUFW = "FWlist";
	public final String STRECUDIA = "DIAlist";
	public final String STRECUSN = "SerNRlist";
	public final String CFBVERSION = "CBFversion";

	public final String BOOLSTATUS = "NewPreDocData";

	/**
	 * Every value set for Status below must be one of the four enumeration members the manipulator
	 * creates from these constants.
	 */
	public final String ENUMSTATUS = "Status";
	public final String STUNKNOWN = "UNKNOWN";
	public final String STFAILED = "FAILED";
	public final String STCREATED = "CREATED";
	public final String STAVAILABLE = "DATA_AVAILABLE";


	public final String STRECUS = "PreDocECUs";
	public final String STRECULIST = "PreDocEcuList";
	public final String STRORDERLIST = "PreDocOrderList";
	public final String STRACTIONS = "PreDocActions";
	public final String STRACTLIST = "PreDocActionList";
	public final String STRFWLIST = "FwListForDownload";
	public final String STRERRORCODE = "ErrorCode";
	public final String STRERRORTEXT = "ErrorMessage";
	public final String STRDUMMY = "___Placeholder___";
	
	protected Nucleus createNucleus()
    {
        return new GetInfoPreDocNucleus();
    }


	public String getXmlTag()
    {
        return "GETINFO_PREDOC";
    }

	/**
	 * Property names used for change events and by the bean descriptors.
	 */
	public final static String PROPERTY_VINORFIN = "VINorFIN";
	public final static String PROPERTY_OFFLINE = "Offline";
	public Object getVINorFIN()
	{
		return ( (GetInfoPreDocNucleus)getNucleus()).getVINorFIN();
	}

	public void setVINorFIN(Object VINorFIN)
	{
		Object old = ( (GetInfoPreDocNucleus)getNucleus()).setVINorFIN(VINorFIN);
		firePropertyChange(PROPERTY_VINORFIN, old, VINorFIN);
	}
	public Object getOffline()
	{
		return ( (GetInfoPreDocNucleus)getNucleus()).getOffline();
	}

	public void setOffline(Object Offline)
	{
		Object old = ( (GetInfoPreDocNucleus)getNucleus()).setOffline(Offline);
		firePropertyChange(PROPERTY_OFFLINE, old, Offline);
	}


	/**
	 * Context and listener are put into the shared store before anything else. Each branch below
	 * calls tacticComplete exactly once.
	 */
	public void execute(TacticContext context, TacticListener listener) throws Exception
    {
        PreDocMainStore.getInstance().setTacticContext(context);
        PreDocMainStore.getInstance().setTacticListener(listener);
        // A null VINorFIN property gives the literal "NULL", which is then used as the FIN.
        String sv = "Default-FIN";
        boolean bOffline = false;

        Object vin = getVINorFIN();
        if(vin != null){
        	sv = getStringValueFromObject(vin);
        }else{
        	sv = "NULL";
        }

         // Offline stays false when the property is unset.
         Object offline = getOffline();
        if(offline != null){
        	bOffline = getBooleanValueFromObject(offline);
        	logger.log(getClass(),"Read Offline-Setting Value: "+bOffline);
        }
        

        TruckAsccAccess ascc = new TruckAsccAccess();
        String sSessionId = getStringVariable(AQUA_SESSIONID);
        // A stored session ID is reused; only a null or empty one is fetched from ASCC and written
        // back, so later runs keep it.
        if (sSessionId == null || sSessionId.length() < 1)
        {
        	sSessionId = ascc.getAsccSessionId();
    		this.setStringVariable(AQUA_SESSIONID, sSessionId);
        }

    	// re-inject all important data into datacontainer
		PreDocMainStore.getInstance().setAquaSessionId(sSessionId);
		logger.info(this.getClass(), "Execute GetInfoPreDoc with SessionID: "+sSessionId);


		// store all ECU related info back to DS, go ahead with results below...
        PreDocInfoData pdInfo =	PreDocMainStore.getInstance().getPdInfoData();
        // if not yet filled, or FIN provided differs from last call, renew
        String sVin = PreDocMainStore.getInstance().getFinVin();
        if (pdInfo == null || sVin==null || !sVin.equalsIgnoreCase(sv))
        {
        	pdInfo = new PreDocInfoData();
        }
        PreDocMainStore.getInstance().setFinVin(sv);

        // the core job: ascc call to retrieve ECUs, orders and predefined actions
        pdInfo = ascc.getInfoPredocAscc(sv);

        // Output variables are filled from the response before any status check, so they are set
        // even on failure or when there is no valid response.
        setStringVariable(this.STRECUS, pdInfo.getECUsAsString());
        setStringArray(this.STRECULIST, pdInfo.getECUsAsArrayList());
        setStringArray(this.STRORDERLIST, pdInfo.getOrdersAsArrayList());
        setStringVariable(this.STRACTIONS, pdInfo.getActionsAndTypesAsString());
        setStringArray(this.STRACTLIST, pdInfo.getActionsAndTypesAsArrayList());
        setStringVariable(this.STRFWLIST, pdInfo.getFwListAsString());

        // store infos for later access / debug etc. (before the listener hands over to the next tactic)
        PreDocMainStore.getInstance().setPdInfoData(pdInfo);

        // Status is checked before the result value. For example, status CREATED with result -1
        // still passes; a negative result only fails when the status is none of the three.
        if(pdInfo.hasPreDocResponse() )
        {
            setStringVariable(this.STRERRORTEXT, pdInfo.getErrorTxt());
            // The error code is stored as a decimal string, e.g. 0 becomes "0".
            setStringVariable(this.STRERRORCODE, Integer.toString(pdInfo.getErrorCode()));

            // set status and result according to the order status
            if(pdInfo.getStatus()== PreDocConstantsIfc.ORDER_STATUS.DATA_AVAILABLE)
            {
                setBoolVarable(BOOLSTATUS, true);
                setEnumerationVariable(ENUMSTATUS, STAVAILABLE);
                listener.tacticComplete(passResult);
            }else if( pdInfo.getStatus()== PreDocConstantsIfc.ORDER_STATUS.CREATED){
                setBoolVarable(BOOLSTATUS, false);
                setEnumerationVariable(ENUMSTATUS, STCREATED);
                listener.tacticComplete(passResult);
            }
            else if( pdInfo.getStatus()== PreDocConstantsIfc.ORDER_STATUS.FAILED)
            {
            	setBoolVarable(BOOLSTATUS, false);
            	setEnumerationVariable(ENUMSTATUS, STFAILED);
            	listener.tacticComplete(failResult);
            }else if(pdInfo.getResult()< 0){
            	setBoolVarable(BOOLSTATUS, false);
            	setEnumerationVariable(ENUMSTATUS, STUNKNOWN);
            	listener.tacticComplete(failResult);
            }else{
            	// if all else fails
                setBoolVarable(BOOLSTATUS, false);
                setEnumerationVariable(ENUMSTATUS, STUNKNOWN);
            	listener.tacticComplete(defaultResult);
            }
        }else{
            // Without a response, code "-5" is written and the default result is returned, not the
            // fail result; the Status enumeration is left as it was.
            setStringVariable(this.STRERRORTEXT,"No valid PreDoc Response data!");
            setStringVariable(this.STRERRORCODE,"-5");
            setBoolVarable(BOOLSTATUS, false);
            listener.tacticComplete(defaultResult);
        }

    }

}
