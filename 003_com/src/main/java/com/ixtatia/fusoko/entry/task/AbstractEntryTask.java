/*
 * Base for entry tasks driven by an EntryTaskRunner. exec stores the runner and tactic context,
 * clears any earlier failure and hands off to the subclass's internalExec. The subclass reports
 * its outcome through notifyFinished or notifyFailed, which forward to the runner, and cleanup
 * then clears the parameters and the stored state. The notify methods rely on taskRunner, so they
 * only work between exec and cleanup.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.tactic.TacticContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public abstract class AbstractEntryTask extends AbstractEntryData implements EntryTask
{
    private static final Logger LOGGER = LogManager.getLogger(AbstractEntryTask.class);
    private EntryTaskRunner taskRunner;
    /**
     * Set by exec for internalExec and its listeners, and null again after cleanup.
     */
    protected TacticContext tacticContext;
    private Exception failureCause;

    @Override
    public Exception getFailureCause()
    {
        return failureCause;
    }

    @Override
    public final void exec(TacticContext context, EntryTaskRunner runner)
    {
        LOGGER.info(getClassName() + " started");
        failureCause = null;
        taskRunner = runner;
        tacticContext = context;
        internalExec();
    }

    @Override
    public void notifyFailed(final Exception cause, boolean abortEntry)
    {
        LOGGER.error(getClassName() + " failed! Abort requested = " + abortEntry, cause);
        failureCause = cause;
        taskRunner.taskFailed(this, abortEntry);
    }

    @Override
    public void notifyFinished()
    {
        LOGGER.info(getClassName() + " finished");
        taskRunner.taskFinished(this);
    }

    @Override
    public void cleanup()
    {
        clearParams();
        taskRunner = null;
        tacticContext = null;
        failureCause = null;
    }

}
