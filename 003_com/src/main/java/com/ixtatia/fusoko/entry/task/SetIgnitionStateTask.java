/*
 * Sets a state to a configured value as an entry task. internalExec logs the StateAtom input,
 * creates a SetStateTactic atom by name, gives it that value and executes it in the task's tactic
 * context with a SetStateListener. The task learns the outcome through the listener's callbacks,
 * which call notifyFinished or notifyFailed. An exception thrown by execute itself is caught and
 * reported as a failure at once.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.stateMachine.SetStateTactic;
import com.teradyne.ds.gradex.stateMachine.StateAtom;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressFBWarnings(
    value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SetIgnitionStateTask
    extends AbstractEntryTask
{
  private static final Logger LOGGER =
      LogManager.getLogger(SetIgnitionStateTask.class);


  /**
   * The single input, holding the state to set; internalExec reads it once to log its URL string
   * and once to hand it to the tactic.
   */
  private final EntryParameter<StateAtom> ignitionState =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "ignitionState",
          StateAtom.class, this);

  public String getXmlTag()
  {
    return "DAI-SetIgnitionStateTask";
  }


  @Override
  public void internalExec()
  {
    LOGGER.info(
        "ignitionState = " + this.ignitionState.get().getUrlString());

    // The atom comes from the inherited createAtom and receives the state value before execute, so
    // the tactic runs with the configured state.
    final SetStateTactic setIgnitionTask = createAtom("setIgnitionState", SetStateTactic.class);
    setIgnitionTask.setStateValue(this.ignitionState.get());
    try
    {
      setIgnitionTask.execute(this.tacticContext, new SetStateListener());
    }
    catch (Exception e)
    {
      // The same false flag is passed here and in the listener, so both failure paths report in
      // the same way.
      notifyFailed(e, false);
    }
  }

  @Override
  public Collection<EntryParameter> getEntryParameters()
  {
    final Collection<EntryParameter> params = new ArrayList<EntryParameter>();
    params.add(this.ignitionState);
    return params;
  }

  /**
   * Connects the tactic callbacks to the task: completion finishes it, and an exception event
   * fails it with the event's exception. The TacticResult is not read.
   */
  final class SetStateListener
      implements TacticListener
  {
    @Override
    public void tacticComplete(TacticResult result)
    {
      notifyFinished();
    }


    @Override
    public void tacticException(ExceptionEvent event)
    {
      notifyFailed(event.getException(), false);
    }
  }

}
