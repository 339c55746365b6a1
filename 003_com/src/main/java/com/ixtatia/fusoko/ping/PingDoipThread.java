/*
 * Runs as a DoIP ping worker that takes items from a shared DoipWorkStack and pings each gateway,
 * DoIP ID or LIN group it gets, merging found ECUs and MCD exceptions into this thread's own map
 * and list. run() keeps polling until the stack yields nothing and expects no more work. A gateway
 * ping pushes the gateway's members onto the stack, so they come back later as separate work
 * items. Gateway logical links stay open until the loop ends and are destroyed then, while other
 * links are destroyed right after their ping. When options carry a progress listener, group start
 * and finish events are posted to the Swing event thread.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDError;
import asam.d.MCDException;

import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.ping.PingRunnerThread.DoipResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PingDoipThread extends Thread {

  private static final Logger LOGGER = LogManager.getLogger(PingDoipThread.class);

  private final PingOptions pingOptions;
  private final DoipWorkStack workStack;
  /**
   * Filled by putAll from each DoipResult, so a later result with the same key replaces the
   * earlier entry.
   */
  private final Map<String, DetailedFoundEcu> foundEcus;
  /**
   * Receives the exceptions of every DoipResult this thread handles; addException lets callers
   * append more.
   */
  private final Collection<MCDException> exceptions = new ArrayList<>();
  private final PingLogicalLinkProvider llProvider;
  private final boolean progressListenerAvailable;
  /**
   * Gateway links registered by pingDoipGatewayTask and destroyed only at the end of run(); every
   * access goes through destroyOnFinishLinksLock.
   */
  private final List<DelayDestroyedLink> destroyOnFinishLinks = new ArrayList<>(16);
  private final Object destroyOnFinishLinksLock = new Object();

  public PingDoipThread(
      final DoipWorkStack workStack,
      final PingLogicalLinkProvider pingLogicalLinkProvider,
      final PingOptions pingOptions,
      final int threadNum) {
    // threadNum is shifted by one for the name, so threadNum 0 gives "DOIP-PING-1".
    super("DOIP-PING-" + (threadNum + 1));
    setPriority(Thread.NORM_PRIORITY + 2);
    this.llProvider = pingLogicalLinkProvider;
    this.pingOptions = pingOptions;
    this.foundEcus = new HashMap<>();
    this.workStack = workStack;
    // Read once here, so a listener added to the options later is not seen by this thread.
    this.progressListenerAvailable = pingOptions.hasProgressListener();
  }

  Collection<MCDException> getExceptions() {
    return exceptions;
  }

  boolean hasExceptions() {
    return !exceptions.isEmpty();
  }

  void addException(final MCDException e) {
    exceptions.add(e);
  }

  @Override
  public void run() {
    LOGGER.info("Started");
    AbstractDoipID doipID = workStack.getWork();
    // A null item alone does not end the loop: while moreWorkExpected() is true the thread sleeps
    // 2 ms and polls again.
    while (doipID != null || workStack.moreWorkExpected()) {
      if (doipID == null) {
        try {
          Thread.sleep(2);
        } catch (final InterruptedException e) {
          // The interrupt is only logged and the loop carries on; the thread stops only when the
          // stack runs dry.
          LOGGER.info("Thread was interrupted", e);
        }
      } else {
        if (doipID instanceof DoipGatewayID) {
          callDoipGatewayPings((DoipGatewayID) doipID);
        } else if (doipID instanceof DoipID) {
          callDoipIDPings((DoipID) doipID);
        } else if (doipID instanceof DoipLinID) {
          // LIN IDs taken straight from the stack are not pinged, but they still reach
          // workFinished below.
          LOGGER.info("LINs ignored for now");
        }
        // Called for every non-null item whatever its type, and also when fast mode skipped it or
        // its ping failed.
        workStack.workFinished(doipID);
      }
      doipID = workStack.getWork();
    }
    LOGGER.info("Stopped - No work left");
    // Gateway links stay open until no work is left, including the members queued from them; a
    // destroy failure is added to that link's DoipResult, not to exceptions.
    synchronized (destroyOnFinishLinksLock) {
      LOGGER.info("Destroying GW Links");
      destroyOnFinishLinks.forEach(l -> l.destroyObjects());
    }
  }

  protected Map<String, DetailedFoundEcu> getFoundEcus() {
    return foundEcus;
  }

  private void callDoipGatewayPings(final DoipGatewayID gwID) {
    // In fast mode a gateway unknown to the last ping is skipped completely: no progress event, no
    // members queued, no LIN pings.
    if (pingOptions.isDoipFastMode() && !pingOptions.isKnownInLastPing(gwID)) {
      LOGGER.info("Skipped in Fast Mode: " + gwID.getDoipLink());
      return;
    }
    LOGGER.info("Starting Link: " + gwID.getDoipLink());
    final DoipResult doipResult = pingDoipGatewayTask(gwID);
    if (doipResult.hasFoundEcus()) {
      addFoundEcus(doipResult.getFoundEcus());
      // Names are joined with ';' in map iteration order, so ECUs "A" and "B" give "A;B" or "B;A";
      // with no ECUs "" is reported.
      groupFinished(doipResult.llName,
          doipResult.getFoundEcus().values().stream().map(DetailedFoundEcu::getEcuName)
              .collect(Collectors.joining(";")).toString());
    } else {
      groupFinished(doipResult.llName, "");
    }
    // Unlike callDoipIDPings, LIN groups are pinged here after the gateway's finish event has been
    // posted.
    if (doipResult.hasFoundEcus() && doipResult.doipID.hasLinMembers()) {
      callDoipLINPings(doipResult.doipID, doipResult.dtcCount);
    }
    if (doipResult.hasExceptions()) {
      exceptions.addAll(doipResult.getMcdExceptions());
    }
    LOGGER.info("Finished Link: " + doipResult.llName);
  }

  private void addFoundEcus(final Map<String, DetailedFoundEcu> ecus) {
    foundEcus.putAll(ecus);
  }

  private void callDoipIDPings(final DoipID doipID) {
    if (pingOptions.isDoipFastMode() && !pingOptions.isKnownInLastPing(doipID)) {
      LOGGER.info("Skipped in Fast Mode: " + doipID.getDoipLink());
      return;
    }
    LOGGER.info("Starting Link: " + doipID.getDoipLink());
    final DoipResult doipResult = pingDoipIDTask(doipID);
    if (doipResult.hasFoundEcus()) {
      addFoundEcus(doipResult.getFoundEcus());
      if (doipResult.doipID.hasLinMembers()) {
        callDoipLINPings(doipResult.doipID, doipResult.dtcCount);
      }
      groupFinished(doipResult.llName,
          doipResult.getFoundEcus().values().stream().map(DetailedFoundEcu::getEcuName)
              .collect(Collectors.joining(";")).toString());
    } else {
      groupFinished(doipResult.llName, "");
    }
    if (doipResult.hasExceptions()) {
      exceptions.addAll(doipResult.getMcdExceptions());
    }
    LOGGER.info("Finished Link: " + doipID.getDoipLink());
  }

  private void callDoipLINPings(final AbstractDoipID linMaster, final int masterDtcCount) {
    // Once the options hold bad-gateway exceptions, no LIN group of this master is pinged at all.
    if (pingOptions.hasBadGatewayExceptions()) {
      LOGGER.info("Stopped detecting LINs as BadGateway Exceptions have been detected "
          + "and Bad Gateway is severe for LIN Master: " + linMaster.getDoipLink());
      return;
    }
    final Map<String, DoipResult> results = new HashMap<>();
    // Groups are pinged one after another; after each ping a start event carries the master's link
    // name, and all finish events come in the second loop.
    for (final Entry<String, List<DoipLinID>> linGroup : linMaster
        .getLinMemberGroups().entrySet()) {
      LOGGER.info("Pinging LIN Group: " + linGroup.getKey());
      results.put(linGroup.getKey(), pingDoipLinIDTask(linMaster.masterDoipLink,
          linGroup.getValue(), masterDtcCount));
      if (progressListenerAvailable) {
        groupStarted(linMaster.masterDoipLink);
      }
    }
    // HashMap order, so finish events need not follow the order in which groups were pinged.
    for (final Entry<String, DoipResult> result : results.entrySet()) {
      final DoipResult doipResult = result.getValue();
      LOGGER.info("Getting results for LIN Group: " + result.getKey());
      if (doipResult.hasFoundEcus()) {
        addFoundEcus(doipResult.getFoundEcus());
        if (progressListenerAvailable) {
          groupFinished(doipResult.llName, doipResult.getFoundEcus().values().stream()
              .map(DetailedFoundEcu::getEcuName).collect(Collectors.joining(";")).toString());
        }
      } else if (progressListenerAvailable) {
        groupFinished(doipResult.llName, "");
      }
      if (doipResult.hasExceptions()) {
        exceptions.addAll(doipResult.getMcdExceptions());
      }
      LOGGER.info("Finished LIN Group: " + result.getKey());
    }
  }

  private DoipResult pingDoipGatewayTask(final DoipGatewayID gwID) {
    final ExecTimer timer = new ExecTimer();
    LOGGER.info("Pinging DoIPID: " + gwID.masterDoipLink);
    final DoipResult doipResult = new DoipResult(gwID.masterDoipLink, gwID);
    final boolean isSimulation = pingOptions.isSimulation();
    try {
      // In simulation the address check is skipped; otherwise a gateway not listed in the
      // interface long name yields an empty result with no exception.
      if (isSimulation || isGatewayAvailable(gwID, llProvider.getMCDInterfaceLongName(), true)) {
        final PingLogicalLink ll =
            llProvider.createPingLogicalLink(gwID);
        if (gwID.hasMembers()) {
          // Members are queued before the gateway ping itself, so another thread may start on them
          // while it runs.
          workStack.addWork(gwID.getMembers());
        }
        gwID.ping(ll, pingOptions, doipResult);
        synchronized (destroyOnFinishLinksLock) {
          // Registered only after ping() returns normally; the link is then not destroyed here but
          // at the end of run().
          destroyOnFinishLinks.add(new DelayDestroyedLink(ll, doipResult));
        }
      }
    } catch (final MCDException e) {
      doipResult.addMcdException(e);
      LOGGER.error("Gateway ID: " + gwID.masterDoipLink + " failed! "
          + FuSoKoComm.mcdExceptionToString(e), e);
    }
    LOGGER.info(
        "Pinging DoIPID: " + gwID.masterDoipLink + " took[ms]: " + timer.currentExecTimeMillis());
    return doipResult;
  }

  private DoipResult pingDoipIDTask(final DoipID doipID) {
    final ExecTimer timer = new ExecTimer();
    LOGGER.info("Pinging DoIPID: " + doipID.masterDoipLink);
    final DoipResult doipResult = new DoipResult(doipID.masterDoipLink, doipID);
    try {
      final PingLogicalLink ll = llProvider.createPingLogicalLink(doipID);
      doipID.ping(ll, pingOptions, doipResult);
      // Non-gateway links are destroyed as soon as their ping returns.
      ll.destroyObjects();
    } catch (final MCDException e) {
      doipResult.addMcdException(e);
      LOGGER.error(
          "DoIP ID: " + doipID.masterDoipLink + " failed! " + FuSoKoComm.mcdExceptionToString(e),
          e);
    }
    LOGGER.info(
        "Pinging DoIPID: " + doipID.masterDoipLink + " took[ms]: " + timer.currentExecTimeMillis());
    return doipResult;
  }

  private DoipResult pingDoipLinIDTask(final String llNameLinMaster,
      final List<DoipLinID> linIDs, final int masterDtcCount) {
    final String logLinNames =
        linIDs.stream().map(AbstractDoipID::getDoipLink).collect(Collectors.joining(";"));
    LOGGER.info("Pinging LINs: " + logLinNames + " from master: " + llNameLinMaster);
    // One DoipResult serves the whole group, named after the master link and seeded with the
    // master's DTC count, so every LIN ID adds to it.
    final DoipResult doipResult = new DoipResult(llNameLinMaster, masterDtcCount);
    for (final DoipLinID linID : linIDs) {
      final ExecTimer timer = new ExecTimer();
      LOGGER.info("Pinging DoIPID: " + linID.masterDoipLink);
      try {
        final PingLogicalLink ll =
            llProvider.createPingLogicalLink(linID);
        linID.ping(ll, pingOptions, doipResult);
        ll.destroyObjects();
      } catch (final MCDException e) {
        // A failing LIN ID is recorded and the loop goes on with the next one.
        doipResult.addMcdException(e);
        LOGGER.error("DoIP LIN ID: " + linID.masterDoipLink + " failed! "
            + FuSoKoComm.mcdExceptionToString(e), e);
      }
      LOGGER.info("Pinging DoIPID: " + linID.masterDoipLink + " took[ms]: "
          + timer.currentExecTimeMillis());
    }
    return doipResult;
  }

  static boolean isGatewayAvailable(final DoipGatewayID gwID, final String interfaceLongName,
      final boolean logEnabled) {
    final String gwAddr = gwID.getGatewayAddrHex();
    // The leading .* runs without DOTALL and (?s) applies only to the trailing .*, so with
    // matches() the entry must sit on the first line; e.g. address "1A2B" matches a name
    // containing "LA3='1a2b'", and the address is placed into the pattern unquoted.
    final String gwAddrRegex = ".*LA[0-9]*='(?i:" + gwAddr + ")'(?s).*";
    final boolean foundGwAddr = interfaceLongName.matches(gwAddrRegex);

    if (foundGwAddr) {
      if (logEnabled) {
        LOGGER.info("Gateway " + gwID.masterDoipLink + " found - GWAdddr: " + gwAddr
            + " interface long name: " + interfaceLongName);
      }
      return true;
    }
    if (logEnabled) {
      LOGGER.error("Gateway " + gwID.masterDoipLink + " address not found - GWAdddr: " + gwAddr
          + " interface long name: " + interfaceLongName);
    }
    return false;
  }

  private void groupStarted(final String channelName) {
    if (progressListenerAvailable) {
      // invokeLater runs the listener later on the Swing event thread, so this worker never blocks
      // on the UI.
      SwingUtilities.invokeLater(() -> pingOptions.ecuGroupStarted(channelName));
    }
  }

  private void groupFinished(final String channelName, final String foundEcu) {
    if (progressListenerAvailable) {
      SwingUtilities.invokeLater(() -> pingOptions.ecuGroupFinished(channelName, foundEcu));
    }
  }

  /**
   * Not a Throwable: pairs an MCDError with a message that updateMessage may replace.
   */
  static final class BadGatewayException {
    private final MCDError mcdError;
    private String message;

    public BadGatewayException(final String message, final MCDError mcdError) {
      this.mcdError = mcdError;
      this.message = message;
    }

    public String getMessage() {
      return message;
    }

    public void updateMessage(final String message) {
      this.message = message;
    }

    public MCDError getMcdError() {
      return mcdError;
    }
  }

  /**
   * Ties a gateway link to its DoipResult so a failure while destroying it is recorded there
   * instead of leaving run().
   */
  static final class DelayDestroyedLink {
    private final DoipResult doipResult;
    private final PingLogicalLink ll;

    public DelayDestroyedLink(final PingLogicalLink ll, final DoipResult doipResult) {
      this.ll = ll;
      this.doipResult = doipResult;
    }

    public void destroyObjects() {
      try {
        ll.destroyObjects();
      } catch (final MCDException e) {
        doipResult.addMcdException(e);
      }
    }
  }
}
