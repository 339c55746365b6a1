/*
 * Builds and runs a ContextNavigationTactic from two inputs, a component and a path message.
 * internalExec logs the task URL and both inputs, then gives a new tactic the task's identifier,
 * the target and the path name, and executes it in the task's tactic context. The result arrives
 * through NavigationTacticListener, which logs and then calls notifyFailed or notifyFinished. An
 * exception thrown by execute itself is not caught here and leaves internalExec.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.contextnavigation.ContextNavigationTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This Task is used to set the ContextNavigation for the diag target.
 */
@SuppressFBWarnings(
    value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SetNavigationPathTask
    extends AbstractEntryTask
{

  /**
   * logger for this class
   */
  static final Logger LOGGER =
      LogManager.getLogger(SetNavigationPathTask.class);


  /**
   * Name strings given to the two EntryParameter instances below.
   */
  private static final String PATH_NAME = "pathName";

  private static final String PATH_TARGET = "pathTarget";

  /**
   * Path name as a message model; only its localised string is logged, and the model itself goes
   * to the tactic.
   */
  private final EntryParameter<MessageModel> pathName =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, PATH_NAME,
          MessageModel.class, this);

  /**
   * Component the navigation targets; its URL string is logged before the tactic is built.
   */
  private final EntryParameter<Component> pathTarget =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, PATH_TARGET,
          Component.class, this);

  public String getXmlTag()
  {
    return "DAI-SetNavigationPathTask";
  }


  @Override
  public void internalExec()
  {
    LOGGER.info("Task started: " + this.getUrlString());
    LOGGER.info("pathTarget = " + this.pathTarget.get().getUrlString());
    LOGGER.info("pathName = " + this.pathName.get().getLocalisedString());
    // A new tactic is built on each run, so no navigation settings carry over from an earlier
    // execution.
    final ContextNavigationTactic navTactic = new ContextNavigationTactic();
    navTactic.setIdentifier(getIdentifier());
    // Marked non-persistent, and given its target and path name before execute.
    navTactic.setPersistent(false);
    navTactic
        .setTarget(this.pathTarget.get());
    navTactic.setPathname(this.pathName.get());

    // Go to the navigation
    navTactic.execute(this.tacticContext, new NavigationTacticListener());
  }

  /**
   * Inner class for the navigation tactic listener.
   */
  final class NavigationTacticListener
      implements TacticListener
  {

    @Override
    public void tacticException(ExceptionEvent event)
    {
      // Logs the task URL together with the exception before failing, so the stack trace reaches
      // the log.
      LOGGER.error("Task failed! URL: " + getUrlString(),
          event.getException());
      notifyFailed(event.getException(), false);
    }


    @Override
    public void tacticComplete(TacticResult result)
    {
      // Completion is logged with the task URL; the TacticResult is not inspected.
      LOGGER.info("Task finished. URL: " + getUrlString());
      notifyFinished();
    }
  }


  /**
   * Returns a new list of the two inputs on each call; this task declares no outputs.
   */
  @Override
  public Collection<EntryParameter> getEntryParameters()
  {
    final Collection<EntryParameter> params = new ArrayList<EntryParameter>();
    params.add(this.pathName);
    params.add(this.pathTarget);
    return params;
  }
}
