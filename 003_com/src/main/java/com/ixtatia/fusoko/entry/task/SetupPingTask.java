/*
 * Passes a Ping service, supplied as the IN parameter ping, to a SetupPing atom and runs it,
 * ending the entry task when that atom reports back. internalExec creates the atom, hands it
 * ping.get() and executes it with a SetupPingListener. That listener's completion callback calls
 * notifyFinished, and its exception callback calls notifyFailed with the event's exception.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.ping.Ping;
import com.ixtatia.fusoko.ping.SetupPing;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is responsible of setting up the Ping system
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SetupPingTask extends AbstractEntryTask
{
   private static final Logger LOGGER = LogManager.getLogger(SetupPingTask.class);

   /**
    * The Ping service
    */
   private static final String PING = "ping";
   private final EntryParameter<Ping> ping = new EntryParameter<>(EntryParameter.PARAMTYPE.IN, PING, Ping.class, this);

   /** Xml tag */
   public String getXmlTag()
   {
      return "DAI-SetupPingTask";
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void internalExec()
   {
      LOGGER.info("Task started: " + getUrlString());
      SetupPing setupPing = createAtom("setupPing", SetupPing.class);
      setupPing.setPingTactic(ping.get());
      // Unlike the sibling tasks, execute is not wrapped in a try block, so an exception thrown
      // directly by it propagates to the caller of internalExec instead of reaching notifyFailed.
      setupPing.execute(tacticContext, new SetupPingListener());
   }

   /**
    * Get entry parameter
    *
    * @return Collection
    */
   public Collection<EntryParameter> getEntryParameters()
   {
      Collection<EntryParameter> params = new ArrayList<>();
      params.add(ping);
      return params;
   }

   final class SetupPingListener implements TacticListener
   {
      public void tacticComplete(TacticResult result)
      {
         notifyFinished();
      }

      public void tacticException(ExceptionEvent result)
      {
         notifyFailed(result.getException(), false);
      }
   }
 }
