/*
 * Runs the Ping supplied through the IN parameter "ping" in the task's tacticContext and turns its
 * outcome into the task's own result. internalExec only starts the ping. The task ends later, when
 * PingListener calls notifyFinished on completion or notifyFailed with the reported exception.
 * getEntryParameters exposes that single parameter, so it must be bound before the task runs.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.ping.Ping;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Ausführung einer speziellen Ping-Tactic.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class PingTask extends AbstractEntryTask {

  private static final Logger LOGGER = LogManager.getLogger(PingTask.class);

  private static final String PING = "ping";

  public String getXmlTag() {
    return "DAI-PingTask";
  }

  /**
   * IN parameter read by internalExec through get() with no null check, so a value must be bound
   * before execution.
   */
  private final EntryParameter<Ping> ping = new EntryParameter<Ping>(EntryParameter.PARAMTYPE.IN, PING, Ping.class, this);

  /**
   * Internal Exceute.
   */
  @Override
  public void internalExec() {
    LOGGER.info("Task started: " + this.getUrlString());
    // internalExec does not end the task itself; the task stays running until the listener reports
    // completion or an exception.
    ping.get().execute(tacticContext, new PingListener());
  }

  /**
   * Liefert die Entryparameter zurück.
   * 
   * @return Collection&lt;EntryParameter&gt;
   */
  @Override
  public Collection<EntryParameter> getEntryParameters() {
    Collection<EntryParameter> params = new ArrayList<EntryParameter>();
    params.add(ping);
    return params;
  }

  /**
   * Bridges the ping's callbacks to the task: the TacticResult is ignored, so every completion
   * counts as success and only an exception fails the task.
   */
  final class PingListener implements TacticListener {

    @Override
    public void tacticComplete(TacticResult result) {
      notifyFinished();
    }

    @Override
    public void tacticException(ExceptionEvent event) {
      notifyFailed(event.getException(), false);
    }
  }

}
