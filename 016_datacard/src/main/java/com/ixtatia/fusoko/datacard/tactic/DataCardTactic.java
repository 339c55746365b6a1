/*
 * Runs one of six configured actions against a vehicle's data card: calling the server with or
 * without forcing, copying an available response into a DataCardResult's SA-code and ECU folders,
 * or testing the request state held by a DatacardResultService. execute reads the action and the
 * referenced DataCardResult from the nucleus, sends the work to a private helper, and reports the
 * helper's boolean to the listener as passResult or failResult. Each helper first resolves the
 * FIN/VIN through getFinUserValue and fails when only the sentinel comes back. The server call is
 * handed to DataCardReader, while readResponse and the state checks look up the service from the
 * diagnostic session on every call.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.datacard.DatacardResultService;
import com.ixtatia.fusoko.stdcontext.IContextFolder;
import com.ixtatia.fusoko.stdcontext.IContextVedocBool;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.beans.Beans;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Tactic zum auslesen der Datacard fuer das Fahrzeug<br>
 * Setzt einen vorher erstellten DatacardResult Datentyp vom Fahrzeug entsprechend der Rueckgaben vom Server<br>
 *
 * Features:
 * <p>
 * execute:
 * <pre>
 * <ul>
 *   <li>reading DataCard Server Result</li>
 *   <li>check actual request state</li>
 *</ul>
 * </pre>
 *
 * </p>
 *
 **/
public class DataCardTactic extends ContainerTacticSupport implements ComponentChild {


    /**
     * Sentinel passed as the default to StdValuesUtil; every helper compares the resolved FIN/VIN
     * against it and returns false before touching the server or service.
     */
    private static final String UNKNOWN_FIN_VIN = "UNKNOWN_FIN_VIN";
    private static final Logger LOGGER = LogManager.getLogger(DataCardTactic.class);

    /**
     * Action codes stored in the nucleus; codes 0 and 5 both reach callServer and differ only in
     * the force flag, and getActionName labels code 0 as the cached call.
     */
    public static final String PROPERTY_ACTION = "action";
    public static final int ACTION_TYPE_CALL_SERVER = 0;
    public static final int ACTION_TYPE_READ_RESPONSE = 1;
    public static final int ACTION_TYPE_IS_REQUEST_RUNNING = 2;
    public static final int ACTION_TYPE_HAS_REQUEST_FAILED = 3;
    public static final int ACTION_TYPE_IS_RESULT_AVAILABLE = 4;
    public static final int ACTION_TYPE_CALL_SERVER_FORCED = 5;

    public static final String PROPERTY_DATACARDRESULT = "dataCardResult";

    /**
     * The nucleus holds the persisted action code and DataCardResult reference that the accessors
     * below read and write.
     */
    protected Nucleus createNucleus() {
        return new DataCardTacticNucleus();
    }

    @Override
    public String getXmlTag() {
        return "DataCardTactic";
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) throws Exception {
        // Read once, so the null check and the switch test the same value.
        final int action = getAction();

        // getRefObject resolves the stored reference and may yield null; the three state-check
        // actions never use the bean, so they still run when it is missing.
        DataCardResult dataCardResultBean =
                getRefObject(getDataCardResult(), DataCardResult.class);

        // A missing DataCardResult is reported as an exception for CALL_SERVER, READ_RESPONSE and
        // CALL_SERVER_FORCED. DataCardTacticManipulator applies the same condition at check time.
        if( dataCardResultBean == null && (action == ACTION_TYPE_CALL_SERVER || action == ACTION_TYPE_READ_RESPONSE
                || action == ACTION_TYPE_CALL_SERVER_FORCED) ) {
            listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this,
                    "DataCardResult property not set: " + getUrlString())));
            return;
        }
        // Stays false unless the chosen helper succeeds; for example, a missing FIN/VIN makes
        // every helper return false, which ends in failResult.
        boolean result = false;
        switch(action) {
            case ACTION_TYPE_CALL_SERVER:
                result = callServer(dataCardResultBean, false);
                break;
            case ACTION_TYPE_READ_RESPONSE
            :
                result = readResponse(dataCardResultBean);
                break;
            case ACTION_TYPE_IS_REQUEST_RUNNING
            :
                result = checkRequestState(DatacardResultService.RequestState.RUNNING);
                break;
            case ACTION_TYPE_HAS_REQUEST_FAILED
            :
                result = checkRequestState(DatacardResultService.RequestState.FAILED);
                break;
            case ACTION_TYPE_IS_RESULT_AVAILABLE
            :
                result = checkRequestState(DatacardResultService.RequestState.AVAILABLE);
                break;
            case ACTION_TYPE_CALL_SERVER_FORCED
            :
                result = callServer(dataCardResultBean, true);
                break;
            // An unknown code is reported as an exception and returns without tacticComplete, so
            // the listener gets exactly one callback on every path.
            default:
                listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this,
                        "Unknown action type: " + action)));
                return;
        }
        listener.tacticComplete(result ? passResult : failResult);
    }

    @Override
    protected MessageModel getDefaultDescription() {
        // The description shows the class name and the action label on two lines.
        return new SimpleMessage(Base.getClassName(this) + "\n" + getActionName());
    }

    private String getActionName()
    {
        int action = getAction();
        switch(action)
        {
            case ACTION_TYPE_CALL_SERVER:
                return "CALL_SERVER_WITH_CACHE";
            case ACTION_TYPE_READ_RESPONSE:
                return "READ_RESPONSE";
            case ACTION_TYPE_IS_REQUEST_RUNNING:
                return "IS_REQUEST_RUNNING";
            case ACTION_TYPE_HAS_REQUEST_FAILED:
                return "HAS_REQUEST_FAILED";
            case ACTION_TYPE_IS_RESULT_AVAILABLE:
                return "IS_RESULT_AVAILABLE";
            case ACTION_TYPE_CALL_SERVER_FORCED:
                return "CALL_SERVER_FORCED";
        }

        // Reached for any code outside 0 to 5, matching the exception execute raises for such
        // codes.
        return "UNKNOWN_ACTION";
    }

    /**
     * Returns true only when the service's current state equals the requested one; for example,
     * IS_REQUEST_RUNNING while the service reports AVAILABLE gives false and so failResult.
     */
    private boolean checkRequestState(DatacardResultService.RequestState requestState)
    {
        String finvin = getFinUserValue();

        if( UNKNOWN_FIN_VIN.equals(finvin) )
        {
            LOGGER.info("FIN/VIN not available - failResult");
            return false;
        }

        LOGGER.info("Checking state for VIN/FIN: " + finvin);

        // Looked up anew on each call; an absent service counts as a failed check, not as an
        // error.
        Optional<DatacardResultService> service = FuSoKoCommon.getDiagSessionService(DatacardResultService.SERVICE_SELECTOR, DatacardResultService.class);
        if( service.isPresent()) {
            DatacardResultService.RequestState currentState = service.get().getRequestState();
            LOGGER.info("Current State: " +currentState + " requestedState: " + requestState);
            if( currentState == requestState)
                return true;
            else
                return false;

        }
        LOGGER.info("Service not available");
        return false;
    }

    /**
     * Copies server data into the bean only in state AVAILABLE; RUNNING, FAILED or any other state
     * just logs and returns false.
     */
    private boolean readResponse(DataCardResult dataCardResultBean)
    {
        String finvin = getFinUserValue();

        if( UNKNOWN_FIN_VIN.equals(finvin) )
        {
            LOGGER.info("FIN/VIN not available - failResult");
            return false;
        }

        LOGGER.info("Reading respone for VIN/FIN: " + finvin);

        Optional<DatacardResultService> service = FuSoKoCommon.getDiagSessionService(DatacardResultService.SERVICE_SELECTOR, DatacardResultService.class);
        if( service.isPresent()) {
            DatacardResultService.RequestState state = service.get().getRequestState();
            if( state == DatacardResultService.RequestState.AVAILABLE )
            {
                // Both setters run before the combined test, so one folder is still updated when
                // the other is missing, yet the action then fails.
                boolean updateSACodes = setSACodes(dataCardResultBean, Set.copyOf(service.get().getEquipmentCodes()));
                boolean updateECUList = setEcuList(dataCardResultBean, service.get().getEcuList());
                if( updateSACodes && updateECUList)
                    return true;
                else
                    return false;
            }
            else
            {
                LOGGER.info("Result is not available - State: " + state);
                return false;
            }
        }
        LOGGER.info("Service not available");
        return false;
    }

    /**
     * Sets every BooleanVariableAtom in the ECU folder to whether its identifier is in ecuList, so
     * stale true values are cleared; for ecuList {A, B} and atoms A and C, A becomes true and C
     * false.
     */
    private boolean setEcuList(DataCardResult dataCardResultBean, Set<String> ecuList)
    {
        InternalFolder folder = dataCardResultBean.getEcuListFolderAsFolder();
        // The instanceof test also rejects a null folder and makes the GrAtom cast in the log line
        // valid.
        if( folder instanceof GrAtom )
        {
            Collection<BooleanVariableAtom> ecuBools = folder.getContents(BooleanVariableAtom.class);
            ecuBools.forEach(ecuBool->ecuBool.setBooleanValue(ecuList.contains(ecuBool.getIdentifier())));

            LOGGER.info("ECUList Folder: "+((GrAtom)folder).getUrlString() + " updated with diogNames: " + ecuList.stream().collect(Collectors.joining(";")));
            return true;
        }
        else
        {
            LOGGER.error("Ecu List Folder not found - URL: " + dataCardResultBean.getUrlString());
            return false;
        }
    }


    /**
     * Same scheme as setEcuList for the SA-code folder: each IContextVedocBool becomes true
     * exactly when its identifier is in saCodes, and a null folder returns false.
     */
    private boolean setSACodes(DataCardResult dataCardResultBean, Set<String> saCodes)
    {
        IContextFolder folder = dataCardResultBean.getSaCodesFolderAsFolder();
        if( folder != null )
        {
            Collection<IContextVedocBool> vedocBools = folder.getContents(IContextVedocBool.class);

            vedocBools.forEach(vedocBool->
                    vedocBool.setContextValue(saCodes.contains(vedocBool.getIdentifier()), false));

            LOGGER.info("SACodes Folder: "+folder.getUrlString() + " updated with SACodes: " + saCodes.stream().collect(Collectors.joining(";")));
            return true;
        }
        else
        {
            LOGGER.error("SA Codes Folder not found - URL: " + dataCardResultBean.getUrlString());
            return false;
        }
    }


    /**
     * A new DataCardReader is built per call from the FIN/VIN and the bean; forceServerCall is
     * passed on unchanged, true only for CALL_SERVER_FORCED.
     */
    private boolean callServer(DataCardResult dataCardResultBean, boolean forceServerCall)
    {
        String finvin = getFinUserValue();

        if( UNKNOWN_FIN_VIN.equals(finvin) )
        {
            LOGGER.info("FIN/VIN not available - failResult");
            return false;
        }

        LOGGER.info("Calling server for VIN/FIN: " + finvin);

        DataCardReader reader = DataCardReader.createReader(finvin, dataCardResultBean);
        return reader.callServer(forceServerCall);
    }

    /**
     * Returns the FIN/VIN set by the user, or the sentinel; only at design time, and only when the
     * sentinel came back, it tries the FIN stored in the context file.
     */
    private String getFinUserValue()
    {
        String finUserValue = StdValuesUtil.getFinUserValue(UNKNOWN_FIN_VIN);

        if( Beans.isDesignTime() && UNKNOWN_FIN_VIN.equals(finUserValue) )
        {
            // try to read "Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin"
            StringValue kontextFIN = FuSoKoCommon.getAtomFromUrl("Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin", StringValue.class, true);
            if( kontextFIN == null )
            {
                LOGGER.info("ES only -> Nothing found at Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin");
                return finUserValue; // return UNKNOWN_FIN
            }
            else
            {
                String kontextFINValue = kontextFIN.getStringValue();
                // Accepts only a 17-character value, the length of a FIN/VIN; a value such as
                // "ABC" (length 3) is logged and the sentinel is returned.
                if( kontextFINValue != null && kontextFINValue.length() == 17 )
                {
                    LOGGER.info("Using finuservalue from \"Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin\": " + kontextFINValue);
                    return kontextFINValue;
                }
                else
                    LOGGER.info("Finuservalue from \"Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin\" does not look like a FIN/VIN: " + kontextFINValue);
                    // Reached only when the context value is null or not 17 characters long.
                    return finUserValue; // return UNKNOWN_FIN
            }
        }
        return finUserValue;
    }

    /**
     * Accessors go straight to the nucleus; each setter fires a property change with the old value
     * the nucleus returns.
     */
    public int getAction() {
        return ((DataCardTacticNucleus) getNucleus()).getAction();
    }

    public void setAction(final int action) {
        int old = ((DataCardTacticNucleus) getNucleus()).setAction(action);
        firePropertyChange(PROPERTY_ACTION, old, action);
    }

    public Object getDataCardResult() {
        return ((DataCardTacticNucleus) getNucleus()).getDataCardResult();
    }

    public void setDataCardResult(final Object dataCardResult) {
        Object old = ((DataCardTacticNucleus) getNucleus()).setDataCardResult(dataCardResult);
        firePropertyChange(PROPERTY_DATACARDRESULT, old, dataCardResult);
    }

    @Override
    public TacticResult[] getResults() {
        // Both outcomes execute can complete with; no other result is reported.
        return new TacticResult[]{failResult, passResult};
    }
}
