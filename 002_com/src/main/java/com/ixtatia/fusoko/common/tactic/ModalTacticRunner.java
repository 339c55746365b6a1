/*
 * Runs a tactic, given either as a model or as a URL. On a work thread it blocks until the tactic
 * finishes; from any other thread it queues the tactic. runTactic finds a tactic context, from the
 * current work thread or the running InDia browser, and builds a ModalTacticRunner. run then wraps
 * the tactic in a TacticRunner that executes it and acts as its listener. On the modal path the
 * runner holds the peeked modal lock and releases it through modalComplete when the tactic
 * completes, fails or throws.
 */
package com.ixtatia.fusoko.common.tactic;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.browser.india.InDiaBrowser;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.util.workmanager.ModalLock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModalTacticRunner
{
    protected static final Logger LOGGER = LogManager.getLogger(ModalTacticRunner.class);

    private final TacticContext context;
    private final TacticModel tactic;

    public ModalTacticRunner(TacticContext workingContext, TacticModel tactic)
    {
        this.context = workingContext;
        this.tactic = tactic;
    }

    /**
     * Prefers the context of the current work thread, falls back to the running browser's context,
     * and returns null when neither exists.
     */
    private static final TacticContext getTacticContext()
    {
        TacticContext context = WorkUtilities.getInstance().getCurrentTacticContext();
        if (context != null)
        {
            return context;
        }

        InDiaBrowser brwsr = InDiaBrowser.getRunningInstance();
        if (brwsr != null)
        {
            return brwsr.getTacticContext();
        }

        return null;
    }

    /**
     * A tactic that is not a GrAtom, including null, is ignored without any log entry.
     */
    public static void runTactic(TacticModel tactic)
    {
        if (tactic instanceof GrAtom)
        {
            LOGGER.info("runTactic: " + ((GrAtom) tactic).getUrlString());

            TacticContext tacticContext = getTacticContext();

            if (tacticContext != null)
            {
                ModalTacticRunner modalRunner = new ModalTacticRunner(tacticContext, tactic);
                modalRunner.run();
            }
            else
            {
                LOGGER.error("Failed to run: tacticContext is null");
            }
        }
    }

    public static void runTactic(String url, boolean logException)
    {
        runTactic(getTactic(url, logException));
    }

    public static void runTactic(String url)
    {
        runTactic(url, true);
    }

    /**
     * Returns null for a null URL; otherwise returns whatever FuSoKoCommon resolves for the
     * rewritten URL.
     */
    public static TacticModel getTactic(String url, boolean logException)
    {
    	TacticModel result = null;

        if(url != null)
        {
            // Switch the file extension in the URL to the configured data format
            if(FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.XML)
            {
        		url = url.replaceFirst(".gmf#", ".xml#");
            }
            else
            {
				url = url.replaceFirst(".xml#", ".gmf#");
            }

            LOGGER.info("getTactic: " + url);

            result = FuSoKoCommon.getAtomFromUrl(url, TacticModel.class, logException);
        }

    	return result;
    }

    public void run()
    {
        if (tactic instanceof GrAtom)
        {
            if (((GrAtom) tactic).isEnabled())
            {
                TacticRunner tacticRunner = new TacticRunner(context, tactic);

                // On a work thread the peeked lock is stored before runModal starts the runner, so
                // that TacticRunner can release it when the tactic ends.
                if (WorkUtilities.isWorkThread())
                {
                    try
                    {
                        LOGGER.info("Calling modal tactic");
                        tacticRunner.modalLock = WorkUtilities.getInstance().getPeekLock();
                        WorkUtilities.getInstance().runModal(tacticRunner);
                        LOGGER.info("Modal tactic finished");
                    }
                    catch (Exception e)
                    {
                        LOGGER.error(e,e);
                    }
                }
                else
                {
                    try
                    {
                        LOGGER.info("Start tactic later...");
                        // From any other thread the runner is queued without a modal lock, so its
                        // modalComplete calls do nothing.
                        WorkUtilities.getInstance().runLater(tacticRunner, 7, false);
                    }
                    catch (Exception e)
                    {
                        LOGGER.error(e,e);
                    }
                }
            }
            else
            {
                LOGGER.info("Tactic is not enabled - Skipped run: " + ((GrAtom) tactic).getUrlString());
            }
        }
        else
        {
            LOGGER.error("Failed to run: provided tactic is not a GrAtom");
        }
    }

    /**
     * Executes one tactic and listens for its outcome. Each failure path in run and both listener
     * callbacks end in modalComplete, so a waiting modal call is released on success, on an
     * exception, on a missing presentation and on a null tactic.
     */
    private class TacticRunner implements Runnable, TacticListener
    {
        private final TacticContext tacticContext;
        private final TacticModel tacticModel;
        /**
         * Set only on the modal path; it stays null when the runner is queued through runLater.
         */
        ModalLock modalLock;

        TacticRunner(TacticContext context, TacticModel model)
        {
            this.tacticContext = context;
            this.tacticModel = model;
        }

        public void run()
        {
            if (tacticModel != null)
            {
                try
                {
                    // A context without a presentation counts as a failure, and the lock is
                    // released at once.
                    if (tacticContext.getPresentation() != null)
                    {
                        tacticModel.execute(tacticContext, this);
                    }
                    else
                    {
                        LOGGER.debug("Failed to execute " + tacticModel.toString() + ": context has no presentation (null)");
                        modalComplete();
                    }
                }
                catch (Exception e)
                {
                    LOGGER.debug("Failed to execute " + tacticModel.toString(), e);
                    modalComplete();
                }
            }
            else
            {
                LOGGER.error("Failed to run: provided tactic was null");
                modalComplete();
            }
        }

        private void modalComplete()
        {
            // There is no lock to release on the queued path.
            if(modalLock != null)
            {
                LOGGER.info("Modal task completed");
                WorkUtilities.getInstance().modalComplete(modalLock);
            }
        }

        public void tacticComplete(TacticResult result)
        {
        	modalComplete();
        }

        public void tacticException(ExceptionEvent event)
        {
            Exception e = event.getException();

            // An AbortException is acknowledged through abortComplete instead of being logged; in
            // both cases the modal lock is released afterwards.
            if (e instanceof AbortException)
            {
                ((AbortException) e).abortComplete();
            }
            else
            {
                LOGGER.debug("Failed to execute " + tacticModel.toString(), e);
            }

            modalComplete();
        }
    }
}
