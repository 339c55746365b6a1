package com.ixtatia.fusoko.tactic;

import com.ixtatia.fusoko.datacontainer.EcuContextData;
import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;
import com.ixtatia.fusoko.datacontainer.PreDocData;
import com.ixtatia.fusoko.datacontainer.PreDocInfoData;
import com.ixtatia.fusoko.datacontainer.PreDocMainStore;
import com.ixtatia.fusoko.datacontainer.PreDocSetting;
import com.ixtatia.fusoko.datacontainer.PreDocSettingData;
import com.ixtatia.fusoko.utils.TruckEventLogger;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * Tactic that returns one PreDoc setting per run, chosen by order UUID and step number from the
 * data in PreDocMainStore. The checks run in this order: session id (-1), missing PreDoc data
 * (-3), VIN/FIN (-2) and order UUID (-4). Later steps report no response (-5) or no setting (-6).
 */
public class RunDatasetPreDoc extends ContainerTacticSupportPreDoc {
    private static final TruckEventLogger logger = TruckEventLogger.getInstance();

    // PROPERTIES //////////////////////////////////////////////////////
    private String orderUuid = null;
    public final String AQUA_SESSIONID = "AQUAsessionID";
    public final String ADHOC = "AdHocFlag";
    public final String OPENSTEPS = "OpenSteps";
    public final String OUTPUTFOLDER = "PreDocData";
    public final String STRECU = "ECU_Qualifier";
    public final String STRACTION = "Action";
    public final String STRVALUE = "Value";
    public final String STRHEXDUMPWRITE = "HexServiceWrite";
    public final String HEXARRAYWRITE = "HexArrayWrite";
    public final String STRHEXDUMPREAD = "HexServiceRead";
    public final String HEXARRAYREAD = "HexArrayRead";
    public final String ENUMFLASH = "Flash";
    public final String ENUMCOD = "Coding";
    public final String ENUMHWOUT = "HWout";
    public final String ENUMHWIN = "HWin";
    public final String ENUMROUTINE = "Routine";
    public final String ENUMDEFAULT = "Nothing";
    public final String STRERRORCODE = "ErrorCode";
    public final String STRERRORTEXT = "ErrorMessage";
    public final String STRDUMMY = "___Placeholder___";
    
    public static final String PROPERTY_VINORFIN = "VINorFIN";
    public static final String PROPERTY_STEPNUMBER = "StepNumber";
    public static final String PROPERTY_ORDERUUID = "orderUUID";
    
    
    /**
     * Creates the nucleus holding the properties of this tactic
     */
    protected Nucleus createNucleus() {
        return new RunDatasetPreDocNucleus();
    }

    /**
     * Gets the xml tag used to identify this class when read from a file
     * @return java.lang.String
     */
    // xml file IO
    public String getXmlTag() {
        return "RUN_PREDOC";
    }

    public void execute(TacticContext context, TacticListener listener) {
        // Context and listener are stored on the shared store before any check, so even a failing
        // run replaces them.
        PreDocMainStore.getInstance().setTacticContext(context);
        PreDocMainStore.getInstance().setTacticListener(listener);

        String sSessionId = this.getStringVariable(AQUA_SESSIONID);
        if (sSessionId == null || sSessionId.length() < 1) {
            // A missing or empty session id becomes "UNKNOWN"; the comparison below ignores case.
            sSessionId = "UNKNOWN";
        }

        String pdSession = PreDocMainStore.getInstance().getAquaSessionId();

        // initial create / flush the (return) data
        this.setEnumerationVariable(this.STRACTION, ENUMDEFAULT);
        this.setStringVariable(this.STRECU, "");
        this.setStringVariable(this.STRVALUE, "");
        this.setStringVariable(this.STRHEXDUMPWRITE, "");
        this.setStringVariable(this.STRHEXDUMPREAD, "");
        this.clearStringArrayItems(this.HEXARRAYWRITE);
        this.clearStringArrayItems(this.HEXARRAYREAD);

        // check the session id
        if (pdSession == null || !pdSession.equalsIgnoreCase(sSessionId)) {
            // the used AQUA session id have to be the same as defined in the get PreDoc data algorithm
            logger.error(this.getClass(), "Execute RunDataPreDoc with different SessionID '"
                         + sSessionId + "' to the GetDataPreDoc SessionID '" + pdSession + "'");
            setStringVariable(STRERRORTEXT, "SessionID not matched!");
            setStringVariable(STRERRORCODE, "-1");
            listener.tacticComplete(failResult);
            return;
        }

        logger.info(this.getClass(), "Execute RunDataPreDoc with SessionID: " + sSessionId);
        
        PreDocData pdData = PreDocMainStore.getInstance().getPdData();
        if (pdData == null) {
            // no passed PreDoc data were passed
            logger.error(this.getClass(), "Execute RunDataPreDoc without PreDoc data '");
            setStringVariable(STRERRORTEXT, "PreDoc data is NULL");
            setStringVariable(STRERRORCODE, "-3");
            listener.tacticComplete(failResult);
            return;
        }
        
        // flush the running settings data in the PreDoc data container
        pdData.setLastRunningSetData(null);        

        // check the given FinVinValue
        String sv = "Default-FIN";
        String sVin;
        Object vin;
        int stepNr = -1;

        vin = this.getVINorFIN();
        if (vin != null) {
            sv = getStringValueFromObject(vin);
        } else {
            // A null VIN/FIN becomes the text "NULL", which matches only a stored VIN/FIN equal to
            // "NULL", ignoring case.
            sv = "NULL";
        }
        // check the given OrderUUID
        this.orderUuid = null;
        Object order = this.getOrderUUID();
        if (order != null) {
            this.orderUuid = getStringValueFromObject(order);
            logger.info(this.getClass(), "given Order UUID: " + this.orderUuid);
        } else {
            // A missing order UUID is only logged here; the run is rejected at the order check
            // further down.
            logger.error(this.getClass(), "No given Oder UUID!");
        } 

        sVin = PreDocMainStore.getInstance().getFinVin();
        if (sVin == null || !sVin.equalsIgnoreCase(sv)) {
            // the used VIN/FIN parameter have to be the same when passed to the PreDoc-get/run algorithms
            logger.error(this.getClass(), "Execute RunDataPreDoc with different FinVin '"
                         + sv + "' to the InfoDataPreDoc FinVin '" + sVin + "'");
            setStringVariable(STRERRORTEXT, "FIN or VIN not matched!");
            setStringVariable(STRERRORCODE, "-2");
            listener.tacticComplete(failResult);
            return;
        }

        PreDocInfoData pdInfo = PreDocMainStore.getInstance().getPdInfoData();
        // This check comes after the VIN/FIN check, so a mismatched VIN/FIN is reported as -2 even
        // when the order UUID is also missing. Otherwise an empty or unknown order fails here with
        // -4.
        if (this.orderUuid == null || this.orderUuid.length() < 1 || pdInfo.hasAnOrder(this.orderUuid) == false) {
            // the given order UUID is unknown
            logger.error(this.getClass(), "Execute RunDataPreDoc with unknown OderUUID '"
                         + this.orderUuid + "'.");
            setStringVariable(STRERRORTEXT, "Unknown OrderUUID!");
            setStringVariable(STRERRORCODE, "-4");
            listener.tacticComplete(failResult);
            return;
        }

        // get the step number
        vin = this.getStepNumber();
        // Without a step number, stepNr stays -1 and that value is passed to the setting lookup.
        if (vin != null) {
            stepNr = getIntegerValueFromObject(vin);
            logger.log(this.getClass(), "Read StepNumber Value: " + Integer.toString(stepNr));
        }
        
        
        // try to get the setting 
        PreDocSetting pdSet = null;
        
        PreDocSettingData setData = null;
        
        if (pdData != null && pdData.hasPreDocResponse() == true) {
            pdSet = pdData.getSettingForStepNr(this.orderUuid, stepNr);
            
        } else {
            // the PreDoc response data are not set !!!
            this.setStringVariable(this.STRERRORTEXT, "The PreDoc response data has not been received!");
            this.setStringVariable(this.STRERRORCODE, "-5");
            
            // pdSet stays null on this path, so the no-setting branch below also runs and writes
            // its own error text, code -6 and result 0.
            pdData.setStatus(false);
            pdData.setResult(-5);
        }
        
        if (pdSet != null) {
            // we have a dataset with settings
            String ecuName = pdSet.getEcuName();

            // put also the ECU to the output
            this.setStringVariable(this.STRECU, ecuName);
            
            // the type specified data are used to the output
            setData = pdSet.getValidSettingData();

            String sValue = "";
            if (setData != null ) {
                // we have a dataset with settings to be executed here
                if (PreDocConstantsIfc.SETTING_TYPE.COD == pdSet.getType()) {
                    this.setEnumerationVariable(this.STRACTION, this.ENUMCOD);

                    String temp = PreDocMainStore.getInstance().getTempPath();
                    if (temp == null) {
                        temp = "C:\\temp";
                    }
                    // This builds the coding file path from the temp folder and ECU name; for
                    // example, temp "C:\temp" and ECU "X" give "C:\temp/X.xml".
                    temp = temp.concat("/").concat(ecuName).concat(".xml");
                    sValue = setData.createCodingResultData(ecuName, temp);
                    
                    // create the coding write and read services hex value to the single and array output
                    java.util.ArrayList<String> sDump = setData.getAllWriteHexDumpsAsArray();
                    this.setStringArray(this.HEXARRAYWRITE, sDump);
                    sDump = setData.getAllReadHexDumpsAsArray();
                    this.setStringArray(this.HEXARRAYREAD, sDump);
                    String sHexDump = setData.getAllWriteHexDumpsAsString();
                    if (sHexDump != null) {
                        this.setStringVariable(this.STRHEXDUMPWRITE, sHexDump);
                    }
                    sHexDump = setData.getAllReadHexDumpsAsString();
                    if (sHexDump != null) {
                        this.setStringVariable(this.STRHEXDUMPREAD, sHexDump);
                    }
                }
                if (PreDocConstantsIfc.SETTING_TYPE.FW == pdSet.getType()) {
                    this.setEnumerationVariable(this.STRACTION, this.ENUMFLASH);

                    sValue = setData.createFlashResultData();
                }
                if (PreDocConstantsIfc.SETTING_TYPE.HWIN == pdSet.getType()) {
                    this.setEnumerationVariable(this.STRACTION, this.ENUMHWIN);

                    sValue = setData.createHwInResultData();
                }
                if (PreDocConstantsIfc.SETTING_TYPE.HWOUT == pdSet.getType()) {
                    this.setEnumerationVariable(this.STRACTION, this.ENUMHWOUT);

                    sValue = setData.createHwOutResultData();
                }
                if (PreDocConstantsIfc.SETTING_TYPE.ROUTINE == pdSet.getType()) {
                    this.setEnumerationVariable(this.STRACTION, this.ENUMROUTINE);

                    sValue = setData.createRoutineResultData();
                }
                if (PreDocConstantsIfc.SETTING_TYPE.UNKNOWN == pdSet.getType()) {
                    // if unknown, do nothing in the post job part
                    this.setEnumerationVariable(this.STRACTION, this.ENUMDEFAULT);
                }

                // This marks the setting as the one in progress and records it on pdData. This is
                // the only path that sets the status to true.
                setData.setRunning(true);
                pdData.setLastRunningSetData(setData);
                
                pdData.setStatus(true);
                pdData.setResult(1);
            } else {
                pdData.setStatus(false);
                pdData.setResult(0);
                
                EcuContextData givenContext = pdSet.getContextData();
                // The error text lists the context's DiaVar values; for example, values A and B
                // give "DiaVar=A, B, ".
                String sGivenContext = "DiaVar=";
                if (givenContext != null && givenContext.getDiaVar() != null) {
                    for (String var : givenContext.getDiaVar()) {
                        sGivenContext = sGivenContext + var + ", ";
                    }
                }
                pdData.setErrorText(ecuName + " : No matching settings have been found for given ECU context! " + sGivenContext);
            }
            
            // write the value to the post job
            this.setStringVariable(this.STRVALUE, sValue);

            // put also the code to the ErrorCode variable on the output
            setStringVariable(STRERRORTEXT, pdData.getErrorTxt());
            // Error text and code are taken from pdData on both the success path and the
            // no-matching-data path.
            setStringVariable(STRERRORCODE, Integer.toString(pdData.getErrorCode()));
            
            
        } else {
            // no setting for the given order and step number - put the error code and error text to the variables 
            setStringVariable(STRERRORTEXT,
                              "No PreDoc-Data for given Order [" + this.orderUuid + "] and step number ["
                              + Integer.toString(stepNr) + "]!");
            setStringVariable(STRERRORCODE, "-6");

            pdData.setStatus(false);
            pdData.setResult(0);
        }

        // Outcome mapping: a true status gives passResult, and a false status with a negative
        // result gives failResult. Anything else gives defaultResult, for example result 0 when no
        // setting or no matching setting data was found.
        if (pdData.getStatus()) {
            listener.tacticComplete(passResult);
        }
        else if (pdData.getResult() < 0) {
            listener.tacticComplete(failResult);
        } else {
            listener.tacticComplete(defaultResult);
        }
    }

    /**
     * Gets the vINorFIN attribute of the RunDatasetPreDoc object
     *
     * @return The vINorFIN value
     */
    public Object getVINorFIN() {
        return (((RunDatasetPreDocNucleus)getNucleus()).getVINorFIN());
    }

    /**
     * Sets the vINorFIN attribute of the RunDatasetPreDoc object
     *
     * @param VINorFIN The new vINorFIN value
     */
    public void setVINorFIN(Object VINorFIN) {
        // The nucleus setter returns the previous value, which becomes the old value of the
        // property change event.
        Object old = ((RunDatasetPreDocNucleus)getNucleus()).setVINorFIN(VINorFIN);
        firePropertyChange(PROPERTY_VINORFIN, old, VINorFIN);
    }

    /**
     * Gets the stepnumber attribute of the RunDatasetPreDoc object 
     *
     * @return The stepnumber value
     */
    public Object getStepNumber() {
        return (((RunDatasetPreDocNucleus)getNucleus()).getStepNumber());
    }

    /**
     * Sets the stepnumber attribute of the RunDatasetPreDoc object
     *
     * @param StepNumber The new stepnumber value
     */
    public void setStepNumber(Object StepNumber) {
        Object old = ((RunDatasetPreDocNucleus)getNucleus()).setStepNumber(StepNumber);
        firePropertyChange(PROPERTY_STEPNUMBER, old, StepNumber);
    }
    
    /**
     * Gets the OrderUuid attribute of the RunDatasetPreDoc object   
     *
     * @return OrderUuid value
     */
    public Object getOrderUUID() {
        return (((RunDatasetPreDocNucleus)getNucleus()).getOrderUUID());
    }

    /**
     * Sets the OrderUuid attribute of the RunDatasetPreDoc object
     *
     * @param orderUUID The new OrderUuid value
     */
    public void setOrderUUID(Object orderUUID) {
        Object old = ((RunDatasetPreDocNucleus)getNucleus()).setOrderUUID(orderUUID);
        firePropertyChange(PROPERTY_ORDERUUID, old, orderUUID);
    }
    
}
