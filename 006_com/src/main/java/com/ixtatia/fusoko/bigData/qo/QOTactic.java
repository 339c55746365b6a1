package com.ixtatia.fusoko.bigData.qo;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.json.qo.v11.ECUCurrentStates;
import com.ixtatia.ascc.json.qo.v11.ECUStates;
import com.ixtatia.ascc.json.qo.v11.EcustateRequestBO;
import com.ixtatia.ascc.json.qo.v11.EcustateResponseBO;
import com.ixtatia.ascc.json.qo.v11.UpdateRequestBO;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.common.FuSoKoCommonAuthoring;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.value.array.ArrayElement;
import com.beltefen.value.array.ArrayVariableAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This tactic can be used to either <br>
 * - Request a QO Report for a VIN on server <br>
 * - Send a QO Report for a VIN to the server
 * 
 * 
 */
public class QOTactic extends ContainerTacticSupport {

    /**
     * Logging
     */
    private static final Logger LOGGER = Logger.getLogger(QOTactic.class);
    /**
     * Read Action
     */
    static final int ACTION_READ = 0;
    /**
     * Write Action
     */
    static final int ACTION_WRITE = 1;
    /**
     * action property name
     */
    public static final String PROPERTY_ACTION = "action";
    /**
     * array property name
     */
    public static final String PROPERTY_ARRAY = "array";

    /**
     * getAction and getArray cast getNucleus() to QOTacticNucleus, so this must stay that type.
     */
    @Override
    protected Nucleus createNucleus() {
        return (new QOTacticNucleus());
    }

    @Override
    public String getXmlTag() {
        return "QOTactic";
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {

        // find action to be executed
        int action = getAction();

        // Get array to write data to or read data from
        ArrayVariableAtom array = getRefObject(getArray(), ArrayVariableAtom.class);
        // A missing array is reported as a tactic exception rather than a fail result, and
        // tacticComplete is not called.
        if (array == null) {
            LOGGER.error("Missing property " + PROPERTY_ARRAY + " - URL: " + getUrlString());
            listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this,
                    "Incomplete data no array authored at: " + getUrlString())));
            return;
        }

        // Execute action
        boolean success = false;
        // Only 0 (read) and 1 (write) are valid. Any other value raises a tactic exception without
        // completing the tactic.
        switch (action) {
            case ACTION_READ:
                // Read data from server and set in array
                success = readFromServer(array);

                break;
            case ACTION_WRITE:
                // Set data in array and write to server
                success = writeToServer(array);

                break;
            default:
                listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this,
                        "Unknown action at: " + getUrlString())));

                return;
        }

        // Complete Tactic
        listener.tacticComplete((success ? passResult : failResult));
    }

    @Override
    protected MessageModel getDefaultDescription() {
        return (new SimpleMessage(Base.getClassName(this) + "\n" + getActionName()));
    }

    /**
     * Return Action Name.
     * @return the Action Name
     */
    private String getActionName() {
        // Get action name
        int action = getAction();
        // These names match the xmlTags in QOTacticBeanInfo, in the same order.
        switch (action) {
            case ACTION_READ:
                return "READ_FROM_SERVER";
            case ACTION_WRITE:
                return "WRITE_TO_SERVER";
            default:
                return "UNKNOWN_ACTION";
        }
    }

    /**
     * Read ecu states from server<br>
     * and set them in the array.
     * @param array The array
     * @return true if success otherwise false
     */
    private boolean readFromServer(ArrayVariableAtom array) {

        // Clear array
        LOGGER.info("Clearing array: " + array.getUrlString());
        // The array is cleared before the VIN check and the server call. Any failure therefore
        // leaves it empty, not holding stale rows.
        array.clearArray();

        // Get VIN from standard context
        String vin = StdValuesUtil.getVIN(null);
        // Without a VIN, no server call is made and the read fails.
        if (vin != null) {

            // Execute ASCC call to get QO Data from server
            LOGGER.info("Reading QO Data from server for VIN: " + vin);
            EcustateRequestBO reqBO = new EcustateRequestBO();
            reqBO.setVin(vin);
            ServiceRequest<EcustateRequestBO> req = new ServiceRequest<EcustateRequestBO>();
            req.setServiceRequestBO(reqBO);
            try {
                IntegrationFrameManager intFrmMgr = IntegrationFrameManager.getInstance();
                IAsccXentry asccXentry = (IAsccXentry) intFrmMgr.getService("ASCC");
                ServiceResponse<IServiceFunction> resp =
                        asccXentry.getAscc().getOnline().executeServiceCall(req);
                // Only state 0 counts as success. Rows are added only on that path.
                int state = resp.getTotalState().getState();

                // If response is success (state 0)
                if (state == 0) {

                    // Get response BO from response
                    EcustateResponseBO respBO =
                            resp.getServiceResponseBO(EcustateResponseBO.class);

                    // Get ecu states from response
                    List<ECUStates> ecuStates = respBO.getEcuStates();

                    // Add each to array
                    for (ECUStates ecuState : ecuStates) {
                        // One array element is added per ECU state, in the order the response
                        // lists them.
                        addStateToArray(array, ecuState);
                    }

                    LOGGER.info("Wrote " + array.getArray().size() + " elements to: " + array.getUrlString());
                    return (true); // Success
                } else {
                    // Transaction not succeeded
                    LOGGER.error("Failed - Response state: " + state);
                    return (false);
                }
            } catch (AsccException | ServiceNotFoundException e) {
                LOGGER.error("Failed to read QO data", e);
                return (false);
            }

        } else {
            LOGGER.error("Failed no VIN available");
            return (false);
        }
    }

    /**
     * Add an ecuState to the array
     * @param array The array
     * @param ecuState The ecuStates
     */
    private void addStateToArray(ArrayVariableAtom array, ECUStates ecuState) {

        // ecu
        StringVariable ecuVar =
                FuSoKoCommon.findChild(array, "ecu", StringVariable.class);
        // Values are first written into the array's child variables, and addArrayElement at the
        // end records them as one new element. A child that is not found is skipped without error.
        if (ecuVar != null) {
            ecuVar.setStringValue(ecuState.getEcu());
        }

        // goalFlashed
        BooleanVariable goalFlashedVar =
                FuSoKoCommon.findChild(array, "goalFlashed",
                        BooleanVariable.class);
        if (goalFlashedVar != null) {
            goalFlashedVar.setBooleanValue(ecuState.isGoalFlashed());
        }

        // goalCoded
        BooleanVariable goalCodedVar =
                FuSoKoCommon.findChild(array, "goalCoded", BooleanVariable.class);
        if (goalCodedVar != null) {
            goalCodedVar.setBooleanValue(ecuState.isGoalCoded());
        }

        // actualFlashed
        EnumerationVariableAtom actualFlashedVar =
                FuSoKoCommon.findChild(array, "actualFlashed",
                        EnumerationVariableAtom.class);
        if (actualFlashedVar != null) {
            // The list item is looked up by the enum constant's name. The enumeration children
            // must therefore be named exactly like those constants, as createEnumChilds does with
            // TRUE, FALSE and NOT_NEEDED.
            ListItem listItem =
                    FuSoKoCommon.findChild(actualFlashedVar, ecuState.getActualFlashed()
                            .name(), ListItem.class);
            actualFlashedVar.setSelectedItem(listItem);
        }

        // actualCoded
        EnumerationVariableAtom actualCodedVar =
                FuSoKoCommon.findChild(array, "actualCoded",
                        EnumerationVariableAtom.class);
        if (actualCodedVar != null) {
            ListItem listItem =
                    FuSoKoCommon.findChild(actualCodedVar, ecuState.getActualCoded()
                            .name(), ListItem.class);
            actualCodedVar.setSelectedItem(listItem);
        }

        // Add element to array
        array.addArrayElement();
    }

    /**
     * Read ecu states from array<br>
     * and write them to the server
     * @param array The array
     * @return true if success otherwise false
     */
    private boolean writeToServer(ArrayVariableAtom array) {

        // create ecuStates from array
        Map<String, ECUCurrentStates> ecuStates = readEcuStates(array);
        // An array that yields no valid elements fails before the VIN is read or the server is
        // called.
        if (!ecuStates.isEmpty()) {

            // Get VIN from standard context
            String vin = StdValuesUtil.getVIN(null);
            if (vin != null) {

                // Execute ASCC call to write QO Data to server
                LOGGER.info("Writing QO Data to server for VIN: " + vin);
                UpdateRequestBO reqBO = new UpdateRequestBO();
                reqBO.setVin(vin);
                ServiceRequest<UpdateRequestBO> req = new ServiceRequest<UpdateRequestBO>();
                req.setServiceRequestBO(reqBO);
                // The map is keyed by ECU name, one entry per distinct name.
                reqBO.setEcuStates(ecuStates);
                try {
                    IntegrationFrameManager intFrmMgr = IntegrationFrameManager.getInstance();
                    IAsccXentry asccXentry = (IAsccXentry) intFrmMgr.getService("ASCC");
                    ServiceResponse<IServiceFunction> resp =
                            asccXentry.getAscc().getOnline().executeServiceCall(req);
                    int state = resp.getTotalState().getState();

                    // If response is success (state 0)
                    if (state == 0) {

                        LOGGER.info("Server has accepted the request - HTTP Code: "
                                + resp.getHttpStatus());
                        return (true);
                    } else {
                        // Transaction not succeeded
                        LOGGER.error("Failed - Response state: " + state);
                        return (false);
                    }
                } catch (AsccException | ServiceNotFoundException e) {
                    LOGGER.error("Failed to write QO data", e);
                    return (false);
                }

            } else {
                LOGGER.error("Failed no VIN available");
                return (false);
            }
        } else {
            LOGGER.error("Failed no writeable ecuStates available in array: "
                    + array.getUrlString());
            return (false);
        }
    }

    /**
     * Read ECUStates from array
     * @param array The array
     * @return The map with ECUStates
     */
    private Map<String, ECUCurrentStates> readEcuStates(ArrayVariableAtom array) {

        LOGGER.info("Reading ecuStates from array: " + array.getUrlString());
        // With a HashMap, the order of elements in the array is not kept in the request.
        Map<String, ECUCurrentStates> ecuStates = new HashMap<String, ECUCurrentStates>();

        // Read elements
        ArrayList<ArrayElement> elements = array.getArray();

        // Loop through elements
        for (ArrayElement element : elements) {

            // Read values and transfer to ecuStates
            Object ecu = element.getElement("ecu");
            Object actualFlashed = element.getElement("actualFlashed");
            Object actualCoded = element.getElement("actualCoded");
            // An element is used only if ecu is a String and both enumerations hold ListItem
            // arrays. Anything else is logged and left out of the request.
            if ((ecu instanceof String) && (actualFlashed instanceof ListItem[])
                    && (actualCoded instanceof ListItem[])) {
                // Create new ECUCurrentStates
                ECUCurrentStates ecuState = new ECUCurrentStates();
                // Only the first selected item is used. An empty selection leaves that state unset
                // on the ECUCurrentStates. valueOf requires the identifier to equal an enum
                // constant name exactly.
                if (((ListItem[]) actualFlashed).length > 0) {
                    ecuState.setActualFlashed(ECUCurrentStates.ActualFlashedEnum.valueOf(((ListItem[]) actualFlashed)[0]
                            .getIdentifier()));
                }
                if (((ListItem[]) actualCoded).length > 0) {
                    ecuState.setActualCoded(ECUCurrentStates.ActualCodedEnum.valueOf(((ListItem[]) actualCoded)[0]
                            .getIdentifier()));
                }
                // If two elements share an ECU name, the later one replaces the earlier.
                ecuStates.put((String) ecu, ecuState);
            } else {
                LOGGER.error("Incomplete Array Element: " + element.toString());
            }
        }

        return (ecuStates);
    }

    /**
     * Get action.
     * @return action.
     */
    public int getAction() {
        return (((QOTacticNucleus) getNucleus()).getAction());
    }

    /**
     * Set action.
     * @param action action.
     */
    public void setAction(int action) {
        // The nucleus setter returns the previous action, which the property change event needs.
        int old = ((QOTacticNucleus) getNucleus()).setAction(action);
        firePropertyChange(PROPERTY_ACTION, old, action);
    }

    /**
     * Get array.
     * @return array.
     */
    public Object getArray() {
        return (((QOTacticNucleus) getNucleus()).getArray());
    }

    /**
     * Set array.
     * @param array array.
     */
    public void setArray(Object array) {
        Object old = ((QOTacticNucleus) getNucleus()).setArray(array);
        // Children are created only while authoring, on an attached tactic whose resource can be
        // written. At run time, setting the array only stores the reference.
        if (Beans.isDesignTime() && isAttached() && this.getResource().isWritable()) {
            ArrayVariableAtom arrayAtom =
                    getRefObject(getArray(), ArrayVariableAtom.class);
            if (arrayAtom != null) {
                // The set of children depends on the action in effect when the array is set.
                // Changing the action afterwards does not add or remove children.
                createArrayChilds(arrayAtom);
            }
        }
        firePropertyChange(PROPERTY_ARRAY, old, array);
    }

    /**
     * Create childs in array
     * @param array The array
     */
    private void createArrayChilds(ArrayVariableAtom array) {

        int action = getAction();

        // check for ecu child
        if (array.findChild("ecu") == null) {
            FuSoKoCommonAuthoring.addToContainer(array, StringVariableAtom.class, "ecu");
        }

        // check for goalFlashed child
        if (action == ACTION_READ) { // Only necessary for read action
            if (array.findChild("goalFlashed") == null) {
                FuSoKoCommonAuthoring.addToContainer(array, BooleanVariableAtom.class, "goalFlashed");
            }
        }

        // check for goalCoded child
        if (action == ACTION_READ) { // Only necessary for read action
            if (array.findChild("goalCoded") == null) {
                FuSoKoCommonAuthoring.addToContainer(array, BooleanVariableAtom.class, "goalCoded");
            }
        }

        // check for actualFlashed child
        EnumerationVariableAtom enumActualFlashed =
                FuSoKoCommon.findChild(array, "actualFlashed",
                        EnumerationVariableAtom.class);
        // Both branches call createEnumChilds, so an existing enumeration also gets any missing
        // items. Existing children are never removed.
        if (enumActualFlashed == null) {
            enumActualFlashed =
                    FuSoKoCommonAuthoring.addToContainer(array, EnumerationVariableAtom.class,
                            "actualFlashed");
            createEnumChilds(enumActualFlashed);
        } else {
            createEnumChilds(enumActualFlashed);
        }

        // check for actualCoded child
        EnumerationVariableAtom enumActualCoded =
                FuSoKoCommon.findChild(array, "actualCoded",
                        EnumerationVariableAtom.class);
        if (enumActualCoded == null) {
            enumActualCoded =
                    FuSoKoCommonAuthoring.addToContainer(array, EnumerationVariableAtom.class,
                            "actualCoded");
            createEnumChilds(enumActualCoded);
        } else {
            createEnumChilds(enumActualCoded);
        }
    }

    /**
     * Create enum childs for enumeration variable atom
     * @param enumAtom The EnumerationVariableAtom
     */
    private void createEnumChilds(EnumerationVariableAtom enumAtom) {

        // check for TRUE child
        if (enumAtom.findChild("TRUE") == null) {
            // TRUE, FALSE and NOT_NEEDED must match the constant names of the QO enums, because
            // items are matched to constants by name in both directions.
            FuSoKoCommonAuthoring.addToContainer(enumAtom, BooleanVariableAtom.class, "TRUE");
        }

        // check for FALSE child
        if (enumAtom.findChild("FALSE") == null) {
            FuSoKoCommonAuthoring.addToContainer(enumAtom, BooleanVariableAtom.class, "FALSE");
        }

        // check for NOT_NEEDED child
        if (enumAtom.findChild("NOT_NEEDED") == null) {
            FuSoKoCommonAuthoring.addToContainer(enumAtom, BooleanVariableAtom.class, "NOT_NEEDED");
        }
    }

    @Override
    public TacticResult[] getResults() {
        // failResult is listed first, passResult second.
        return (new TacticResult[] { failResult, passResult });
    }
}
