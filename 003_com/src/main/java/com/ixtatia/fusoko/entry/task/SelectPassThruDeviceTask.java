/*
 * Runs a PassThruDeviceSelectionTactic against the ASAM server from the IN parameter asamServer
 * and finishes the task if the selection ends with the default or pass result. Any other result,
 * or an exception from the selection, runs the PresenterTactic from failPresenter. When that
 * presenter ends, normally or with an exception, the task fails with a RuntimeException whose
 * message says the selection failed. If the presenter cannot even be started, the task fails with
 * that start exception instead. Both failure calls pass true as the second argument to
 * notifyFailed.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.passthru.PassThruDeviceSelectionTactic;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Manuelle Auswahl des passThruDevices.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SelectPassThruDeviceTask extends AbstractEntryTask {

  static final Logger LOGGER = LogManager.getLogger(SelectPassThruDeviceTask.class);

  public String getXmlTag() {
    return "DAI-SelectPassThruDeviceTask";
  }

  private static final String FAIL_PRESENTER = "failPresenter";

  private static final String ASAM3D_SERVER = "asamServer";

  /**
   * IN parameter with the presenter shown after a failed selection; only used on the failure path.
   */
  private final EntryParameter<PresenterTactic> failPresenter = new EntryParameter<PresenterTactic>(EntryParameter.PARAMTYPE.IN,
      FAIL_PRESENTER, PresenterTactic.class, this);

  /**
   * Server, der an die Geräteauswahl übergeben wird.
   */
  private final EntryParameter<ICAsam3dServer> asamServer = new EntryParameter<ICAsam3dServer>(EntryParameter.PARAMTYPE.IN, ASAM3D_SERVER,
      ICAsam3dServer.class, this);

  /**
   * Internal Exceute.
   */
  @Override
  public void internalExec() {
    LOGGER.info("Task started: " + this.getUrlString());
    // A new selection tactic is created for each run, and the server is set on it before execute.
    PassThruDeviceSelectionTactic selectDevice = createAtom("selectDevice", PassThruDeviceSelectionTactic.class);
    selectDevice.setServer(asamServer.get());
    selectDevice.execute(tacticContext, new DeviceSelectionListener());
  }

  final class DeviceSelectionListener implements TacticListener {

    @Override
    public void tacticComplete(TacticResult result) {
      // Identity comparison against the two TacticModel constants; a result that is merely equal
      // but a different instance would take the failure path.
      if (result == TacticModel.defaultResult || result == TacticModel.passResult) {
        notifyFinished();
      } else {
        showFailPresenter();
      }
    }

    @Override
    public void tacticException(ExceptionEvent event) {
      // Selection exceptions are not logged or reported directly; they are routed to the same
      // presenter as a bad result.
      showFailPresenter();
    }
  }

  /**
   * A synchronous exception from execute skips the presenter and fails the task immediately with
   * that exception.
   */
  void showFailPresenter() {
    try {
      failPresenter.get().execute(tacticContext, new FailPresenterListener());
    } catch (Exception e) {
      LOGGER.error("Show FailPresenter failed", e);
      notifyFailed(e, true);
    }
  }

  /**
   * The task still fails after the presenter has been shown; showing it never turns the outcome
   * into success.
   */
  void failPresenterShowed() {
    notifyFailed(new RuntimeException("Select PassThruDevice failed"), true);
  }

  final class FailPresenterListener implements TacticListener {

    @Override
    public void tacticComplete(TacticResult result) {
      failPresenterShowed();
    }

    @Override
    public void tacticException(ExceptionEvent event) {
      // The presenter's own exception is only logged; the task fails with the generic selection
      // error, not with this exception.
      LOGGER.error("Show FailPresenter failed!", event.getException());
      failPresenterShowed();
    }
  }

  /**
   * Liefert die Entryparameter zurück.
   * 
   * @return Collection&lt;EntryParameter&gt;
   */
  @Override
  public Collection<EntryParameter> getEntryParameters() {
    // The order of the list is the order in which the two IN parameters are exposed.
    Collection<EntryParameter> params = new ArrayList<EntryParameter>();
    params.add(asamServer);
    params.add(failPresenter);
    return params;
  }

}
