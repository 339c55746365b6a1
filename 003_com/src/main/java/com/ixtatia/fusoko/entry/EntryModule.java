package com.ixtatia.fusoko.entry;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.entry.task.EntryTask;
import com.ixtatia.fusoko.entry.task.EntryTaskRunner;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Named;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.util.Collection;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Runs its enabled EntryTasks one after another, each on WorkUtilities.runLater. The next task
 * starts only when the current one calls taskFinished or taskFailed.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class EntryModule extends ContainerAtom implements Named, EntryTaskRunner
{
    private static final Logger LOGGER = LogManager.getLogger(EntryModule.class);

    private Iterator<EntryTask> tasksIterator;
    TacticContext tacticContext;
    private EntryModuleRunner moduleRunner;

    @Override
    protected Nucleus createNucleus()
    {
        return new EntryModuleNucleus();
    }

    @Override
    public String getXmlTag()
    {
        return "DAI-EntryModule";
    }

    /**
     * Overwrites the iterator, context and runner, so calling it again replaces the state of any
     * run still in progress.
     */
    public void exec(TacticContext context, EntryModuleRunner runner)
    {
        LOGGER.info("Running module: " + getIdentifier());
        final Collection<EntryTask> tasks = getEnabledContents(EntryTask.class);
        //Iterator to know whenever no tasks are left
        tasksIterator = tasks.iterator();
        tacticContext = context;
        moduleRunner = runner;
        //Starting task by task
        runNextTask();
    }

    /**
     * Invalid tasks are skipped by recursing on the same thread. A failed parameter load stops the
     * module: later tasks never run and that task gets no cleanup.
     */
    private void runNextTask()
    {
        if (tasksIterator.hasNext()){
            final EntryTask task = tasksIterator.next();
            if (task.isValid(tacticContext, moduleRunner.getTacticModel())) {
                if (task.loadParams()) {
                    LOGGER.info("Running Task: " + task.getUrlString());
                    WorkUtilities.runLater(new TaskRunner(task), false);
                }
                else {
                    LOGGER.error("Loading of task parameters failed! Task: " + task.getUrlString());
                    moduleRunner.moduleFailed(this);
                }
            }
            else {
                LOGGER.info("Skipping invalid task: " + task.getUrlString());
                //Directly calling since no task is run
                runNextTask();
            }
        } else finished();
    }

    private void finished()
    {
        moduleRunner.moduleFinished(this);
    }

    /**
     * With a known cause, abortEntry chooses between failing the module and continuing. Cleanup
     * runs only after that call returns, when the next task may already be queued. Without a
     * cause, cleanup runs first, the runner is notified the same way, and an exception then goes
     * to the caller.
     */
    @Override
    public void taskFailed(EntryTask task, boolean abortEntry)
    {
        LOGGER.error("Task failed! Task: " + task.getUrlString());
        final Exception cause = task.getFailureCause();
        
        if (cause != null) {
            LOGGER.error("Cause: ", cause);
            if (abortEntry) {
                //Abort the entry entirely and do not continue the module
                moduleRunner.moduleFailed(this);
            }
            else runNextTask();
            task.cleanup();
        }
        else {
            task.cleanup();
            if (abortEntry) {
                moduleRunner.moduleFailed(this);
            }
            else runNextTask();
            throw new RuntimeException("Task failed! With unknown cause! Task: " + task.getUrlString());
        }
    }

    private final class TaskRunner implements Runnable
    {
        private final EntryTask task;

        TaskRunner(EntryTask task)
        {
            this.task = task;
        }

        @Override
        public void run()
        {
            task.exec(tacticContext, EntryModule.this);
        }
    }

    @Override
    public void taskFinished(EntryTask task)
    {
        // Cleanup comes first, so the finished task is released before the next one is scheduled.
        task.cleanup();
        runNextTask();
    }
}
