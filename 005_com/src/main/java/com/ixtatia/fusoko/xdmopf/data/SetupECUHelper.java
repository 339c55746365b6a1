package com.ixtatia.fusoko.xdmopf.data;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.logging.log4j.LogManager;

/**
 * This tactic sets up the internal ECU map
 */
public class SetupECUHelper extends ContainerTacticSupport implements ComponentChild {
    /** Property name of the ECU helper reference */
    public static final String PROPERTY_ECUHELPER = "ecuHelper";

    @Override
    protected Nucleus createNucleus() {
        return new SetupECUHelperNucleus();
    }

    @Override
    public String getXmlTag() {
        return "SetupECUHelper"; //$NON-NLS-1$
    }

    @Override
    public void execute(final TacticContext context, final TacticListener listener) {
        // The ecuHelper property must reference an ECUHelper; otherwise only an error with a stack
        // trace is logged.
        final ECUHelper ecuHelper = getRefObject(getEcuHelper(), ECUHelper.class);
        if (ecuHelper != null) {
            // Read the ECU map in a separate thread
            final Thread thread = new Thread(() -> ecuHelper.setupECUMap(), "ReadECUMap");
            // The listener is told the tactic is complete right after the thread starts, not after
            // setupECUMap finishes, so later steps can run before the map is read.
            thread.start();
        } else {
            LogManager.getLogger(SetupECUHelper.class)
                    .error("ECUHelper missing - URL: " + getUrlString(), new Exception("TRACE_ONLY"));
        }
        listener.tacticComplete(defaultResult);
    }

    /**
     *
     * Get the ecuHelper property.
     *
     * @return the ecuHelper
     */
    public Object getEcuHelper() {
        return ((SetupECUHelperNucleus) getNucleus()).getEcuHelper();
    }

    /**
     *
     * Set the ecuHelper property
     *
     * @param ecuHelper the ecuHelper to set
     */
    public void setEcuHelper(final Object ecuHelper) {
        // The nucleus returns the previous value, so the property change carries both old and new.
        final Object old = ((SetupECUHelperNucleus) getNucleus()).setEcuHelper(ecuHelper);
        firePropertyChange(PROPERTY_ECUHELPER, old, ecuHelper);
    }
}
