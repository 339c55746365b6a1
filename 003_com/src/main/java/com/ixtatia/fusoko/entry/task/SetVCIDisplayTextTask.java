/*
 * Shows two localized message lines on a display by handing them to a VCIDisplayTactic and ending
 * the entry task from that tactic's callbacks. internalExec reads both IN parameters and logs
 * them. It then sets command CMD_SETTEXT and the two lines on the tactic and executes it with a
 * VCIDisplayTacticListener. The listener turns completion into notifyFinished and a reported
 * exception into notifyFailed, while an exception thrown directly by execute is caught and also
 * ends in notifyFailed.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.VCIDisplay.VCIDisplayTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Two line display task (usually VCI)
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SetVCIDisplayTextTask extends AbstractEntryTask
{
   private static final Logger LOGGER = LogManager.getLogger(SetVCIDisplayTextTask.class);

   private static final int CMD_SETTEXT = 0;

   private static final String TEXT_LINE1 = "line1";
   private static final String TEXT_LINE2 = "line2";

   private final EntryParameter<MessageModel> line1 = new EntryParameter<MessageModel>(EntryParameter.PARAMTYPE.IN, TEXT_LINE1, MessageModel.class, this);
   private final EntryParameter<MessageModel> line2 = new EntryParameter<MessageModel>(EntryParameter.PARAMTYPE.IN, TEXT_LINE2, MessageModel.class, this);

   public String getXmlTag()
   {
      return "DAI-SetVCIDisplayTextTask";
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void internalExec()
   {
      // Both parameters must hold a value here, because these log calls dereference get() before
      // the try block, so a missing line would throw outside the notifyFailed path.
      LOGGER.info("line1 = "+line1.get().getLocalisedString());
      LOGGER.info("line2 = "+line2.get().getLocalisedString());
      final VCIDisplayTactic tactic = createAtom("vciDisplay", VCIDisplayTactic.class);
      tactic.setCommand(CMD_SETTEXT);
      tactic.setLine1(line1.get());
      tactic.setLine2(line2.get());
      try
      {
         tactic.execute(tacticContext, new VCIDisplayTacticListener());
      }
      catch(Exception e)
      {
         LOGGER.error("Set text failed! URL: "+ getUrlString(), e);
         notifyFailed(e, false);
      }
   }

   /**
    * Completion finishes the task; an exception event fails it with the exception carried by the
    * event.
    */
   final class VCIDisplayTacticListener implements TacticListener
   {
      public void tacticComplete(TacticResult result)
      {
         notifyFinished();
      }
      public void tacticException(ExceptionEvent exc)
      {
         notifyFailed(exc.getException(), false);
      }
   }

   /**
    * Get entry parameter
    *
    * @return Collection
    */
   public Collection<EntryParameter> getEntryParameters()
   {
      Collection<EntryParameter> params = new ArrayList<EntryParameter>();
      params.add(line1);
      params.add(line2);
      return params;
   }
}
