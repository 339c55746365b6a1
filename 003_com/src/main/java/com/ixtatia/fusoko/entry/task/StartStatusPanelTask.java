/*
 * Starts the status panel by running a StartStatusDisplayTactic and ends the entry task from that
 * tactic's outcome. internalExec creates the tactic and executes it with a
 * StatusPanelTacticListener. Completion leads to notifyFinished, and either an exception event or
 * an exception thrown by execute leads to notifyFailed.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.statusDisplay.StartStatusDisplayTactic;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Start Status display task
 *
 * This Task shows the status panel 
 * 
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class StartStatusPanelTask extends AbstractEntryTask
{
   private static final Logger LOGGER = LogManager.getLogger(StartStatusPanelTask.class);

   public String getXmlTag()
   {
      return "DAI-StartStatusPanelTask";
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void internalExec()
   {
      LOGGER.info("Task started: "+getUrlString());
      final StartStatusDisplayTactic tactic = createAtom("statusDisplay", StartStatusDisplayTactic.class);
      try
      {
         tactic.execute(tacticContext, new StatusPanelTacticListener());
      }
      catch(Exception e)
      {
         LOGGER.error("Failed to start StatusPanel", e);
         notifyFailed(e, false);
      }
   }

   /**
    * Relays the tactic outcome to the task: tacticComplete finishes it, and tacticException fails
    * it with the exception held in the event.
    */
   final class StatusPanelTacticListener implements TacticListener
   {
      public void tacticComplete(TacticResult result)
      {
         notifyFinished();
      }
      public void tacticException(ExceptionEvent event)
      {
         notifyFailed(event.getException(), false);
      }
   }

   /**
    * Get entry parameter
    *
    * @return Collection
    */
   public Collection<EntryParameter> getEntryParameters()
   {
      // The task takes no parameters, so a new empty list is returned on each call.
      Collection<EntryParameter> params = new ArrayList<EntryParameter>();
      return params;
   }
}
