/*
 * Reads a tester ID by observing the quantity from the IN parameter testerIDQuantity and writes
 * its nominal value, as a string, into the OUT parameter testerIDString. internalExec only starts
 * the observation. TesterIDListener then either stores the value and calls notifyFinished, or
 * calls notifyFailed with the exception carried by the observation. Both parameters must be bound
 * before the task runs, since their get() results are used without checks.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.observer.QuantityListener;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.quantity.Quantity;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Liest die TesterID vom MB-SD.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class ReadTesterIDTask extends AbstractEntryTask {

  static final Logger LOGGER = LogManager.getLogger(ReadTesterIDTask.class);

  public String getXmlTag() {
    return "DAI-ReadTesterIDTask";
  }

  /**
   * IN parameter holding the observer bean that delivers the quantity.
   */
  private final EntryParameter<QuantityObserverBean> testerIDQuantity = new EntryParameter<QuantityObserverBean>(
      EntryParameter.PARAMTYPE.IN, "testerIDQuantity", QuantityObserverBean.class, this);

  /**
   * OUT parameter whose StringVariable receives the ID; it is written only on a successful
   * observation.
   */
  final EntryParameter<StringVariable> testerIDString = new EntryParameter<StringVariable>(EntryParameter.PARAMTYPE.OUT,
      "testerIDString", StringVariable.class, this);

  /**
   * Internal Exceute.
   */
  @Override
  public void internalExec() {
    // The observer attributes tie the observation to this task and its tacticContext; the result
    // arrives asynchronously in TesterIDListener.
    testerIDQuantity.get().observe(new DefaultObserverAttributes(tacticContext, this), new TesterIDListener());
  }

  /**
   * Liefert die Entryparameter zurück.
   * 
   * @return Collection&lt;EntryParameter&gt;
   */
  @Override
  public Collection<EntryParameter> getEntryParameters() {
    Collection<EntryParameter> params = new ArrayList<EntryParameter>();
    params.add(testerIDQuantity);
    params.add(testerIDString);
    return params;
  }

  final class TesterIDListener implements QuantityListener {

    /**
     * A non-null exception on the observation means failure: the output is left untouched and the
     * task fails with that cause.
     */
    public void observation(QuantityObservation observation) {
      Exception cause = observation.getException();
      if (cause == null) {
        Quantity q = observation.getQuantity();
        // The nominal value is taken as text exactly as the quantity formats it, with no parsing
        // or trimming.
        String testerID = q.getNominalValueAsString();
        LOGGER.info("TesterID = " + testerID);
        testerIDString.get().setStringValue(testerID);
        notifyFinished();
      } else {
        notifyFailed(cause, false);
      }
    }
  }
}
