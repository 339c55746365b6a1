/*
 * Runs a preconfigured Asam3dServerSetProject tactic that is supplied as an input. internalExec
 * logs its project name and vehicle information and executes it with a SetProjectListener, which
 * finishes or fails the task when the tactic reports back. Any exception thrown while reading or
 * starting the tactic is caught and reported as a failure directly.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.asam3d.Asam3dServerSetProject;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Executes the configured ASAM 3D server set-project tactic.
 */
@SuppressFBWarnings(
    value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SetProjectTask
    extends AbstractEntryTask
{

  private static final Logger LOGGER =
      LogManager.getLogger(SetProjectTask.class);

  /**
   * The whole tactic arrives as this input; the task adds no settings of its own and executes it
   * as given.
   */
  private final EntryParameter<Asam3dServerSetProject> setProject =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "setProject",
          Asam3dServerSetProject.class, this);

  public String getXmlTag()
  {
    return "DAI-SetProjectTask";
  }


  @Override
  public void internalExec()
  {
    // The try block also covers the logging calls, so an exception from reading the project name
    // or vehicle information fails the task instead of leaving the method.
    try
    {
      LOGGER.info(
          "Project name = " + this.setProject.get().getProjectName());
      LOGGER.info(
          "Vehicle info = " + this.setProject.get().getVehicleInformation());
      this.setProject.get().execute(this.tacticContext, new SetProjectListener());
    }
    catch (Exception e)
    {
      notifyFailed(e, false);
    }
  }

  @Override
  public Collection<EntryParameter> getEntryParameters()
  {
    final Collection<EntryParameter> params = new ArrayList<EntryParameter>();
    params.add(this.setProject);
    return params;
  }

  /**
   * Maps tactic completion to notifyFinished and an exception event to notifyFailed with the
   * event's exception. The TacticResult is not read.
   */
  final class SetProjectListener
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
