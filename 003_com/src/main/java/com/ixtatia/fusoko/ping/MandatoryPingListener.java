package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Iterator;
import java.util.List;

/**
 * Helper class for correct start of asynchronous multiple ECU ping sequences. Mandatory ECUs
 * have to respond. Retry ping up to maxRetries is performed.
 *
 */
final class MandatoryPingListener implements TacticListener {
  private final List<PingEcu> mandatoryEcus;
  private final TacticListener origListener;
  private final int maxRetries;
  private final List<PingEcu> pingEcus;
  private final TacticContext context;
  private final PingOptions pingOptions;
  private final Ping ping;
  private int retryCount;
  private boolean alreadyUsed;

  /**
   * Constructor
   *
   * @param mandatoryEcus - list containing all mandatory PingEcus
   * @param listener - original listener for this query.
   * @param maxRetries - maximum number of retries until action will be resumed.
   * @param pingEcus - ping this PingEcu's
   * @param context - context of ping
   * @param pingOptions - options for ping
   * @param ping - ping object
   */
  public MandatoryPingListener(List<PingEcu> mandatoryEcus, TacticListener listener,
      int maxRetries, List<PingEcu> pingEcus, TacticContext context, PingOptions pingOptions,
      Ping ping) {
    super();
    this.mandatoryEcus = mandatoryEcus;
    this.origListener = listener;
    this.maxRetries = maxRetries;
    this.pingEcus = pingEcus;
    this.context = context;
    this.pingOptions = pingOptions;
    this.ping = ping;
  }


  /**
   * Routed listener
   */
  public void tacticException(ExceptionEvent e) {
    // An exception is forwarded at once and never retried.
    checkAlreadyUsed();
    Ping.LOGGER.info("Ping failed");
    origListener.tacticException(e);
  }

  /**
   * Routed listener
   */
  public void tacticComplete(TacticResult result) {
    // One silent mandatory ECU is enough to retry, but the loop keeps going so every missing ECU
    // gets logged. With an empty mandatory list the ping completes at once.
    boolean allMandatorysResponded = true;
    for (PingEcu mandatoryEcu : mandatoryEcus) {
      if (!mandatoryEcu.getBooleanValue().booleanValue()) {
        Ping.LOGGER.info("Retry Ping. No response from mandatory Ecu: "
            + mandatoryEcu.getIdentifier());
        allMandatorysResponded = false;
      }
    }
    if (allMandatorysResponded) {
      Ping.LOGGER.info("All mandatory ecus responded");
      checkAlreadyUsed();
      origListener.tacticComplete(result);
    } else {
      // retryCount starts at 0, so maxRetries 2 allows at most 3 pings in total. A value of 0 or
      // less means no retry at all.
      if (retryCount < maxRetries) {
        retryCount++;
        Ping.LOGGER.info("Retry ping - retryCount: " + retryCount);
        // Passing this listener again routes the retried ping back here, and retryCount carries
        // over between rounds.
        ping.execute(context, this, pingEcus, pingOptions);
      } else {
        Ping.LOGGER.info("Max retries reached - Stop ping");
        // Once the retries run out, the caller still gets tacticComplete with the last result, not
        // an exception.
        checkAlreadyUsed();
        origListener.tacticComplete(result);
      }
    }
  }

  /**
   * Marks that the original listener has been notified. A second notification only logs an error
   * with a stack trace and is still forwarded.
   */
  private final void checkAlreadyUsed() {
    if (alreadyUsed) {
      Ping.LOGGER.error("Incorrect usage! Listener used twice",
          new Exception("TRACE " + MandatoryPingListener.class));
    }
    alreadyUsed = true;
  }
}
