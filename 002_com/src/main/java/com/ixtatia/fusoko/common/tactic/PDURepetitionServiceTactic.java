/*
 * Tactic step that starts or stops a PDURepetitionService it references, chosen by an integer
 * action kept in PDURepetitionServiceTacticNucleus. execute() resolves the reference and calls
 * start or stop with itself as the model. It reports to the listener either an exception event
 * (missing reference or a thrown framework exception) or completion with the default result.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PDURepetitionServiceTactic extends ContainerTacticSupport implements ComponentChild {
    private static final Logger LOGGER = LogManager.getLogger(PDURepetitionServiceTactic.class);

    public static final String PROPERTY_REPETITIONSERVICE = "repetitionService";
    public static final String PROPERTY_ACTION = "action";

    protected Nucleus createNucleus() {
        return new PDURepetitionServiceTacticNucleus();
    }

    public String getXmlTag() {
        return "PDURepetitionServiceTactic";
    }

    /**
     * Starts (action 0) or stops (action 1) the referenced repetition service.
     */
    @Override
    public void execute(TacticContext context, TacticListener listener) {
        // Action 0 starts and 1 stops, matching the START/STOP order in the action descriptor.
        int action = getAction();
        PDURepetitionService repService = getRefObject(getRepetitionService(),
                PDURepetitionService.class);
        // A missing or unresolvable reference is reported as an exception event, and the method
        // returns without tacticComplete.
        if (repService == null) {
            listener
                    .tacticException(new ExceptionEvent(this, new ApplicationDataException(this,
                            "No Repetition Service set: " + getUrlString())));
            return;

        }
        try {
            switch (action)
	        {
		        case 0:
		            // This tactic is passed as the TacticModel argument.
		            repService.start(context, this);
		            break;
		        case 1:
		            repService.stop(context, this);
		            break;
		        // An unknown action is only logged; execution continues to tacticComplete.
		        default:
		            LOGGER.error("Unknown action: " + action + " URL: " + getUrlString());
	        }
		}
		catch (CommunicationException | ControlFlowException | ApplicationDataException e)
        {
            // Each of the three checked exceptions is logged and forwarded. The return skips
            // completion, so on these paths the listener gets either the exception event or the
            // completion, not both.
            LOGGER.error("PDURepetionTactic failed - URL: " + getUrlString(), e);
            listener.tacticException(new ExceptionEvent(this, e));
            return;
        }
        // Reached after a start, a stop, or an unknown action; start() and stop() also return
        // normally when they found nothing to do.
        listener.tacticComplete(defaultResult);
    }

    /**
     * @return the repetitionService
     */
    public Object getRepetitionService() {
        return ((PDURepetitionServiceTacticNucleus) getNucleus()).getRepetitionService();
    }

    /**
     * @param repetitionService the repetitionService to set
     */
    public void setRepetitionService(Object repetitionService) {
        Object old = ((PDURepetitionServiceTacticNucleus) getNucleus()).setRepetitionService(repetitionService);
        firePropertyChange(PROPERTY_REPETITIONSERVICE, old, repetitionService);
    }

    /**
     * @return the action
     */
    public int getAction() {
        return ((PDURepetitionServiceTacticNucleus) getNucleus()).getAction();
    }

    /**
     * @param action the action to set
     */
    public void setAction(int action) {
        // The nucleus returns the old int, which is boxed for the change event.
        int old = ((PDURepetitionServiceTacticNucleus) getNucleus()).setAction(action);
        firePropertyChange(PROPERTY_ACTION, old, action);
    }
}
