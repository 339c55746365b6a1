/*
 * Waits, for up to a configured number of milliseconds, for the session's IOE download to leave
 * its running state before completing the tactic. execute looks up the download service and
 * completes at once when there is none, when maxWaitTime is zero, or when the state is NOT_TRIED,
 * AVAILABLE or FAILED. For REQUEST_RUNNING it starts a WaitThread, which registers as a state
 * listener and blocks on a semaphore until a state change releases it or the time runs out. The
 * thread then hands the completion to WorkUtilities.runLater and logs the elapsed time.
 */
package com.ixtatia.fusoko.ioe;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.services.ioe.IOEDownloadService;
import com.ixtatia.fusoko.services.ioe.IOEDownloadService.DownloadState;
import com.ixtatia.fusoko.services.ioe.IOEDownloadStateListener;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.Optional;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IOErrorDownloadWaitTactic extends ContainerTacticSupport implements ComponentChild, WaitThreadListener {

    private static final Logger LOGGER = LogManager.getLogger(IOErrorDownloadWaitTactic.class);

    public static final String PROPERTY_MAXWAITTIME = "maxWaitTime";

    /**
     * The nucleus holds maxWaitTime, so the value is saved and loaded with the tactic.
     */
    @Override
    protected Nucleus createNucleus() {
        return new IOErrorDownloadWaitTacticNucleus();
    }

    @Override
    public String getXmlTag() {
        return "IOErrorDownloadWaitTactic";
    }

    @Override
    public void execute(TacticContext tc, TacticListener listener) {
        Optional<IOEDownloadService> service = FuSoKoCommon
                .getDiagSessionService(IOEDownloadService.SERVICE_SELECTOR, IOEDownloadService.class);
        if(service.isEmpty()) {
            LOGGER.info("No IOErrorDownloadService available - No need to wait");
            listener.tacticComplete(defaultResult);
            return;
        }
        int maxWaitTime = getMaxWaitTime();

        // A zero wait time disables waiting whatever the state is; the current state is only
        // logged.
        if(maxWaitTime == 0) {
            LOGGER.info("Max Waittime is zero - DownloadState: " + service.get().getDownloadState().toString());
            FuSoKoCommon.logManually("IOErrorDownloadWait", "Result", "Skipped");
            listener.tacticComplete(defaultResult);
            return;
        }


        DownloadState downloadState = service.get().getDownloadState();
        // Each state writes a result entry through logManually; only REQUEST_RUNNING defers
        // completion to the wait thread, so in that case execute returns before the listener is
        // called.
        switch (downloadState) {
            case NOT_TRIED:
                LOGGER.info("IOErrorDB no download triggered in this session - Stopped waiting");
                FuSoKoCommon.logManually("IOErrorDownloadWait", "Result", "Not Tried");
                listener.tacticComplete(defaultResult);
                break;
            case REQUEST_RUNNING:
                // The timer starts before the thread does, so the logged wait time includes the
                // thread's start-up.
                final ExecTimer execTimer = new ExecTimer();
                startWaitForDownload(listener, maxWaitTime, downloadState, service.get(), execTimer);
                FuSoKoCommon.logManually("IOErrorDownloadWait", "Result", "Waiting");
                break;
            case AVAILABLE:
                LOGGER.info("IOErrorDB is available");
                FuSoKoCommon.logManually("IOErrorDownloadWait", "Result", "Available");
                listener.tacticComplete(defaultResult);
                break;
            case FAILED:
                LOGGER.info("Download has failed - Stopped waiting");
                FuSoKoCommon.logManually("IOErrorDownloadWait", "Result", "Failed");
                listener.tacticComplete(defaultResult);
                break;
            default:
                break;
        }
    }

    /**
     * The value comes from the nucleus; the wait thread passes it to tryAcquire as milliseconds.
     */
    public int getMaxWaitTime() {
        return ((IOErrorDownloadWaitTacticNucleus)getNucleus()).getMaxWaitTime();
    }

    /**
     * The nucleus setter returns the previous value, which becomes the old value of the property
     * change event.
     */
    public void setMaxWaitTime(int maxWaitTime) {
        final int old = ((IOErrorDownloadWaitTacticNucleus)getNucleus()).setMaxWaitTime(maxWaitTime);
        firePropertyChange(PROPERTY_MAXWAITTIME, old, maxWaitTime);
    }

    private void startWaitForDownload(TacticListener listener, int maxWaitTime, DownloadState lastKnownState, IOEDownloadService service, ExecTimer execTimer) {
        WaitThread thread = new WaitThread(listener, maxWaitTime, service, lastKnownState, execTimer);
        thread.start();
    }

    /**
     * Implements WaitThreadListener by only logging the state; the wait itself is driven by
     * WaitThread's own listener method.
     */
    @Override
	public void downloadStateChanged(DownloadState state) {
        LOGGER.info("New DownloadState: " + state.toString());
    }

    /**
     * Runs one wait on its own thread. The semaphore starts with one permit, which run takes
     * first, so the later timed tryAcquire succeeds only after downloadStateChanged releases it.
     * listenerNotified, guarded by lock, allows at most one release per wait.
     */
    private class WaitThread extends Thread implements IOEDownloadStateListener {
        private final TacticListener listener;
        private final IOEDownloadService service;
        private final DownloadState lastKnownState;
        private final Object lock = new Object();
        private boolean listenerNotified = false;
        private final Semaphore semaphore = new Semaphore(1);
        private final ExecTimer execTimer;
        private final int maxWaitTime;

        public WaitThread(
                TacticListener listener,
                int maxWaitTime,
                IOEDownloadService service,
                DownloadState lastKnownState,
                ExecTimer execTimer) {
            super("IOEWaitThread");
            this.listener = listener;
            this.service = service;
            this.lastKnownState = lastKnownState;
            this.execTimer = execTimer;
            this.maxWaitTime = maxWaitTime;
        }

        @Override
        public void run() {
            LOGGER.debug("WaitThread started:" + this);

            // take the only permit so that the timed acquire below waits for a release
            try {
                semaphore.acquire();
            } catch (final InterruptedException ex) {
                LOGGER.warn("Interrupted while waiting", ex);
                Thread.currentThread().interrupt();
            }

            // Registering and reading the state under the lock catches a change that happened
            // between the state read in execute and the registration; a service callback arriving
            // meanwhile waits for the lock.
            synchronized (lock) {
                service.addListener(this);
                DownloadState currentState = service.getDownloadState();
                // Calls this thread's own downloadStateChanged, which re-enters the same lock
                // (intrinsic locks are reentrant), sets listenerNotified and releases the permit,
                // so the tryAcquire below returns at once.
                if(currentState != lastKnownState) {
                    LOGGER.info("New downloadState reached: " + currentState);
                    downloadStateChanged(currentState);
                    listenerNotified = true;
                }
            }

            try {
                // Returns true as soon as a release happens, or false after maxWaitTime
                // milliseconds; in both cases the tactic then completes normally, and a timeout is
                // only logged.
                boolean success = semaphore.tryAcquire(maxWaitTime, TimeUnit.MILLISECONDS);
                if(!success) {
                    LOGGER.warn("Timeout reached");
                }
            }
            catch (final InterruptedException ex) {
                LOGGER.warn("Interrupted while waiting", ex);
                Thread.currentThread().interrupt();
            }
            finally
            {
                // Marking the wait as notified before removing the listener stops a late callback
                // from releasing a permit for a finished wait.
                synchronized (lock) {
                	listenerNotified = true;
                }
                service.removeListener(this);
            }

            // Completion is passed to WorkUtilities.runLater instead of being called on this
            // thread.
            WorkUtilities.runLater(() -> listener.tacticComplete(defaultResult),
                    7, false);

            FuSoKoCommon.logManually("IOErrorDownloadWait", "WaitTime[ms]", Long.valueOf(execTimer.currentExecTimeMillis()).toString());
            LOGGER.debug("WaitThread finished: " + this);
        }

        /**
         * Called by the service on state changes and once from run; only the first call in a wait
         * releases the semaphore.
         */
        @Override
        public void downloadStateChanged(DownloadState state) {
        	synchronized (lock) {
        		LOGGER.info("DownloadState changed - Notifying listener " + state.toString());
        		if (listenerNotified) {
        			LOGGER.info("Skipped notify as listener has already been notified");
        		} else {
        			listenerNotified = true;
        			semaphore.release();
        		}
        	}
        }
	}
}
