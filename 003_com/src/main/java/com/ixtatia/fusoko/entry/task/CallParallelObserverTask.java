/*
 * Entry task that runs a ParallelObserverTactic taken from its INOUT parameter. The tactic's
 * completion or exception becomes the task's finished or failed report.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.parallelObserver.ParallelObserverTactic;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanVariable;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class CallParallelObserverTask extends AbstractEntryTask
{
    private static final Logger LOGGER = LogManager.getLogger(CallParallelObserverTask.class);

    private final EntryParameter<ParallelObserverTactic> parallelObserver = new EntryParameter<>(EntryParameter.PARAMTYPE.INOUT, "parallelObserver", ParallelObserverTactic.class,
            this);

    /**
     * Output flag that the listener sets to true when the tactic raises an exception.
     */
    final EntryParameter<BooleanVariable> failureBoolean = new EntryParameter<>(EntryParameter.PARAMTYPE.OUT, "failureBoolean", BooleanVariable.class, this);

    public String getXmlTag()
    {
        return "DAI-CallParallelObserverTask";
    }

    @Override
    public void internalExec()
    {
        LOGGER.info("Task started: "  + getUrlString());
        parallelObserver.get().execute(tacticContext, new PopsListener());
    }

    @Override
    public Collection<EntryParameter> getEntryParameters()
    {
        final Collection<EntryParameter> params = new ArrayList<>();
        params.add(parallelObserver);
        params.add(failureBoolean);
        return params;
    }

    /**
     * On completion the task reports finished. On an exception it sets failureBoolean first, then
     * reports a failure that does not request aborting the entry.
     */
    final class PopsListener implements TacticListener
    {

        @Override
        public void tacticComplete(TacticResult result)
        {
            notifyFinished();
        }

        @Override
        public void tacticException(ExceptionEvent event)
        {
            failureBoolean.get().setBooleanValue(Boolean.TRUE);
            notifyFailed(event.getException(), false);
        }
    }

}
