/*
 * Runs a compare over the enabled SollIstCAN children, then either shows this object as a
 * presenter model or completes at once. execute first initializes every child, then calls
 * doSollIstCompare on each and remembers any false result. A ControlFlowException at either stage
 * is reported to the listener and stops the run. getCans caches the children on first use, and
 * onDispose disposes them and resets the cache to null, so the next call rebuilds it. The withGUI
 * flag is kept in the SollIstNucleus and selects the GUI or the non-GUI path.
 */
package com.dc.gradex.tactic;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.common.ExecTimer;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.component.ComponentTool;
import com.teradyne.ds.gradex.component.InformationType;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.Collection;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SollIst extends ContainerTacticSupport
                     implements ComponentChild, PresenterModel, ComponentTool, InformationType {

    private static final Logger LOGGER = LogManager.getLogger(SollIst.class);

    /** Children von der Klasse SollIstCAN */
    private Collection<SollIstCAN> cans;

    /** Listener for results */
    private TacticListener tacticListener;

    /** Property Change: Information ob GUI angezeigt werden soll. */
    public static final String PROPERTY_WITH_GUI = "withGUI";

    /**
     * The nucleus created here holds the withGUI flag; getWithGUI and setWithGUI cast getNucleus
     * to SollIstNucleus, so they rely on this override.
     */
    @Override
    protected Nucleus createNucleus() {
        return new SollIstNucleus();
    }

    public String getXmlTag() {
        return "CANSOLLIST";
    }

    
    /*  Führt den Soll-Ist-Abgleich für alle SollIstCAN durch.
     */
    public void execute(TacticContext tc, TacticListener tl) {
        ExecTimer et = new ExecTimer();
        boolean withGUI = getWithGUI();
        // The listener is kept in a field so abortRequested can report to it after execute has
        // returned.
        tacticListener = tl;

        // Every child is initialized before any compare starts; an abort here returns before any
        // compare runs.
        try {
            init(tc);
        }
        catch (ControlFlowException e) {
            LOGGER.info("User abort");
            tl.tacticException(new ExceptionEvent(this, e));
            return;
        }
        
        // iterate over all SollIst cans
        boolean failed = false;
        // A false result does not stop the loop: with children returning true, false, true, all
        // three are compared and failed ends up true. Only a ControlFlowException ends the loop
        // early.
        Iterator<SollIstCAN> it = getCans().iterator();
        while (it.hasNext()) {
            SollIstCAN sollIstCAN = it.next();
            try {
                boolean ok = sollIstCAN.doSollIstCompare(tc);
                if (!ok) {
                    failed = true;
                }
            }
            catch (ControlFlowException e) {
                LOGGER.info("User abort");
                tl.tacticException(new ExceptionEvent(this, e));
                return;
            }
        }
        
        // With GUI, a failure is reported as an ApplicationDataException and no presenter is
        // shown. Without GUI, the failure is only logged, and execution goes on to complete with
        // the default result.
        if (failed) {
            LOGGER.error("Doing SollIst compare failed. Using default values when run in shorttest otherwise fail. " +
                    "See log for details.");
            if (withGUI) {
                tl.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, 
                        "SollIstCompare failed! See log for details.")));
                return;
            }
        }


        // Liegt keine Aufforderung zur GUI-Anzeige vor, ist hier Schluss.
        // Otherwise presenter container with UI.
        if (withGUI) {
            LOGGER.debug("CANSollIst --> GUI is displayed");
            Presentation p = tc.getPresentation();
            // The tactic listener goes to the SimplePresenterListener instead of being notified
            // here, and the children stay cached so refreshIstStatus can still reach them.
            p.addPresenterModel(this, new SimplePresenterListener(p, this, tl));
        } 
        else {
            LOGGER.debug("CANSollIst --> No GUI");
            // The listener is told of completion before the children are disposed.
            tl.tacticComplete(TacticModel.defaultResult);
            onDispose();
        }
        
        // Reached only on the two normal paths; the early returns above skip this timing log.
        LOGGER.info("SollIst compare took[ms]: " + et.currentExecTimeMillis());
    }

    @Override
    public void onDispose() {
        LOGGER.debug("disposed()" + getUrlString());
        // The null check makes repeated disposal harmless, because a second call finds cans null
        // and does nothing.
        if (cans != null) {
            Iterator<SollIstCAN> it = cans.iterator();
            while (it.hasNext()) {
                SollIstCAN canSollIst = it.next();
                canSollIst.onDispose();
            }
            cans = null;
        }
    }

    /**
     * Initialize all SollIst cans.
     */
    private void init(TacticContext tc) throws ControlFlowException {        
        // let sub-SollIst cans initialize themselves
        Iterator<SollIstCAN> it = getCans().iterator();
        while (it.hasNext()) {
            SollIstCAN sollIstCAN = it.next();
            sollIstCAN.init(this, tc);
        }
    }

    public boolean getWithGUI() {
        return ((SollIstNucleus)getNucleus()).getWithGUI();
    }

    public void setWithGUI(boolean bx) {
        // The nucleus setter returns the previous value, so the property change event can carry
        // both the old and the new value.
        boolean old = ((SollIstNucleus)getNucleus()).setWithGUI(bx);
        firePropertyChange(PROPERTY_WITH_GUI, old, bx);
    }

    //  INTERFACE ---InformationType ---------------------------------------------------------------

    public InformationType getInformationType() {
        return this;
    }

    /**
     * {@inheritDoc}
     */
    public int getInformationTypeHint() {
        return 0;
    }

    //  INTERFACE ---InformationType ---------------------------------------------------------------

    /**
     * Refresh the Ist status of all SollIst cans.
     */
    public void refreshIstStatus(TacticContext tc) throws ControlFlowException {
        LOGGER.debug("Refresh called");
        // Goes through getCans, so after onDispose the children are fetched again from the enabled
        // contents.
        Iterator<SollIstCAN> it = getCans().iterator();
        while (it.hasNext()) {
            SollIstCAN sollIstCAN = it.next();
            sollIstCAN.refreshIstStatus(tc);
        }
        LOGGER.debug("Refresh finished");
    }
    
    /**
     * Handling abort request.
     * 
     * {@inheritDoc}
     */
    protected void abortRequested(ExceptionEvent exceptionEvent) {
        // Relies on the listener saved by execute, so it applies only to a tactic that has been
        // executed; the children are disposed after the report.
        tacticListener.tacticException(exceptionEvent);
        onDispose();
    }
    
    /*   Kapselt den Zugriff auf Collection<SollIstCAN>
     * @return Collection<SollIstCAN>
     */
    public Collection<SollIstCAN> getCans() {
        // Fills the cache lazily with the enabled SollIstCAN contents and returns the same
        // collection until onDispose clears it.
        if (cans == null) {
            cans = getEnabledContents(SollIstCAN.class);
        }
        return cans;
    }
}
