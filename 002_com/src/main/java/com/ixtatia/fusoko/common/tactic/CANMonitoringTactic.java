/*
 * Drives a CAN monitoring service from a tactic. execute looks the service up by name, then acts
 * on the stored action number: it starts or stops monitoring, sets the service to start on the
 * next interface preparation, or initializes or deinitializes it with the MCD system of a
 * referenced ASAM server. The action and the server reference are kept in the
 * CANMonitoringTacticNucleus made by createNucleus. The getters read that nucleus, and the setters
 * write it and fire a property change with the old value. getDefaultDescription turns the same
 * action number into a label.
 */
package com.ixtatia.fusoko.common.tactic;

import asam.d.MCDException;

import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.core.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class CANMonitoringTactic
 */
public class CANMonitoringTactic extends ContainerTacticSupport implements ComponentChild {

    /** LOGGER for CANMonitoringTactic. */
    private static final Logger LOGGER = LogManager.getLogger(CANMonitoringTactic.class);

    /** The Constant ACTION_START. */
    static final int ACTION_START = 0;

    /** The Constant ACTION_STOP. */
    static final int ACTION_STOP = 1;

    /** The Constant ACTION_START_ON_STARTUP. */
    static final int ACTION_START_ON_STARTUP = 2;

    /** The Constant ACTION_INIT. */
    static final int ACTION_INIT = 3;

    /** The Constant ACTION_DEINITIALIZE. */
    static final int ACTION_DEINITIALIZE = 4;

   /** The Constant PROPERTY_ACTION. */
    public static final String PROPERTY_ACTION = "action";

    /** The Constant PROPERTY_ASAM3DSERVER. */
    public static final String PROPERTY_ASAM3DSERVER = "asam3dServer";

    /**
     * Supplies the state object that every accessor below casts getNucleus() to, so it has to stay
     * a CANMonitoringTacticNucleus or those casts fail.
     */
    protected Nucleus createNucleus() {
        return new CANMonitoringTacticNucleus();
    }

    public String getXmlTag() {
        return "CANMonitoringTactic";
    }

    /*
     * Runs the configured action on the CANMonitoringService.
     */
    @Override
    public void execute(TacticContext context, TacticListener listener) {
        // The action picks the branch below. An action that was never set is 0, which is
        // ACTION_START, so an unconfigured tactic starts monitoring.
        int action = getAction();
        CANMonitoringService service = null;
        try {
            // The service is looked up by name on each run. If none is registered, the exception
            // goes to the listener and the method returns without calling tacticComplete.
            service = (CANMonitoringService) (IntegrationFrameManager.getInstance().getService(
                "CANMonitoringService"));
        } catch (ServiceNotFoundException e) {
            listener.tacticException(new ExceptionEvent(this, e));
            return;
        }

        switch (action) {
            case ACTION_START:
                LOGGER.info("Starting CAN Monitoring");
                service.startMonitoring();
                break;
            case ACTION_STOP:
                LOGGER.info("Stopping CAN Monitoring");
                service.stopMonitoring();
                break;
            case ACTION_START_ON_STARTUP:
                LOGGER.info("Starting CAN Monitoring on next prepare interface");
                service.setIsStartOnStartup(true);
                break;
            case ACTION_INIT:
                LOGGER.info("Initialize CAN Monitoring");
                // A second init is skipped: it only logs the tactic URL and still completes
                // normally.
                if(service.isInitialized()) {
                    LOGGER.info("Service is already intialized. URL: " + getUrlString());
                    break;
                }
                // When this resolves to null, the service stays uninitialized and the run still
                // completes.
                ICAsam3dServer asam3dServer = getICAsam3dServer();
                if (asam3dServer != null) {
                    // A CORE implementor is cast to the core Asam3dServer, and every other
                    // implementor to the gradex.asam3d Asam3dServer. Each cast is only backed by
                    // this implementor check.
                    if(asam3dServer.getImplementor() == ICAsam3d.Implementor.CORE) {
                        try {
                            service.initialize(((Asam3dServer)asam3dServer).getMCDSystem());
                        } catch (MCDException e) {
                            // During init a failed MCD system lookup ends the run: it is logged
                            // with the server URL, reported to the listener, and the method
                            // returns before completion.
                            LOGGER.error("Couldn't get MCDSystem from server: " + asam3dServer.asContainerAtom().getUrlString(),e);
                            listener.tacticException(new ExceptionEvent(this, e));
                            return;
                        }
                    } else {
                        try {
                            service.initialize(((com.teradyne.ds.gradex.asam3d.Asam3dServer)asam3dServer).getMCDSystem());
                        } catch (MCDException e) {
                            LOGGER.error("Couldn't get MCDSystem from server: " + asam3dServer.asContainerAtom().getUrlString(),e);
                            listener.tacticException(new ExceptionEvent(this, e));
                            return;
                        }
                    }
                }
                break;
            case ACTION_DEINITIALIZE:
                LOGGER.info("Deinitialize CAN Monitoring");
                // Deinitialize only calls the service when it reports being initialized; otherwise
                // it just logs.
                if(service.isInitialized()) {
                    ICAsam3dServer asam3dServer1 = getICAsam3dServer();
                    if (asam3dServer1 != null) {
                        if(asam3dServer1.getImplementor() == ICAsam3d.Implementor.CORE) {
                            try {
                                service.deinitialize(((Asam3dServer)asam3dServer1).getMCDSystem());
                            } catch (MCDException e) {
                                LOGGER.error("Couldn't get MCDSystem from server: " + asam3dServer1.asContainerAtom().getUrlString(),e);
                            }
                        } else {
                            try {
                                service.deinitialize(((com.teradyne.ds.gradex.asam3d.Asam3dServer)asam3dServer1).getMCDSystem());
                            } catch (MCDException e) {
                                LOGGER.error("Couldn't get MCDSystem from server: " + asam3dServer1.asContainerAtom().getUrlString(),e);
                            }
                        }
                    }
                } else {
                    LOGGER.info("Service is already deintialized. URL: " + getUrlString());
                }
                break;
            // Any other action number does nothing and still completes.
            default:
                break;
        }

        // This is reached for every action, including deinit whose MCDSystem lookup failed. A
        // missing service or a failed init MCDSystem lookup skips it.
        listener.tacticComplete(defaultResult);
    }

    /**
     * Gets the action.
     *
     * @return the action
     */
    public int getAction() {
        return ((CANMonitoringTacticNucleus) getNucleus()).getAction();
    }
    /**
     * Sets the action.
     *
     * @param action the new action
     */
    public void setAction(int action) {
        // The nucleus hands back the previous value, so the change event carries both old and new
        // action and is fired only after the store.
        int old = ((CANMonitoringTacticNucleus) getNucleus()).setAction(action);
        firePropertyChange(PROPERTY_ACTION, old, action);
    }

    /**
     * Gets the Asam3dServer Reference.
     *
     * @return the Asam3dServer
     */
    public Object getAsam3dServer() {
        return ((CANMonitoringTacticNucleus) getNucleus()).getAsam3dServer();
    }

    /**
     * Gets the IC Asam3dServer.
     *
     * @return the iC Asam3dServer
     */
    public ICAsam3dServer getICAsam3dServer() {
        // Resolves the stored reference through the inherited getRefObject. Both the init and
        // deinit branches of execute depend on this result.
        return getRefObject(getAsam3dServer(), ICAsam3dServer.class);
    }
    
    /**
     * Sets the Asam3dServer.
     *
     * @param asam3dServer the new asam3dServer
     */
    public void setAsam3dServer(Object asam3dServer) {
        // Unlike the asamLink setters of the abstract tactics, the value is stored as given and is
        // not first turned into a RelativeURL.
        Object old = ((CANMonitoringTacticNucleus) getNucleus()).setAsam3dServer(asam3dServer);
        firePropertyChange(PROPERTY_ASAM3DSERVER, old, asam3dServer);
    }
    
    /**
     * Builds a two-line label from the action number, for example action 3 gives
     * "CanMonitoring\nInit". Any number outside 0 to 4 gives "Unknown".
     */
    protected MessageModel getDefaultDescription() {
        int action = getAction();
        String actionName = null;

        switch (action) {
            case ACTION_START:
                actionName = "Start";
                break;
            case ACTION_STOP:
                actionName = "Stop";
                break;
            case ACTION_START_ON_STARTUP:
                actionName = "Start_on_Startup";
                break;
            case ACTION_INIT:
                actionName = "Init";
                break;
            case ACTION_DEINITIALIZE:
                actionName = "Deinitialize";
                break;
            default:
                actionName = "Unknown";
                break;
        }

        return new SimpleMessage("CanMonitoring\n" + actionName);
    }
}
