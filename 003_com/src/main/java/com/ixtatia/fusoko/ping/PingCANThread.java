/*
 * Worker thread that takes CAN IDs one at a time from a shared iterator and pings each over its
 * own logical link, plus a second KWP simulation link when simulation is enabled. run creates the
 * links, loops over the IDs via runPing and pingCanID, and then destroys the links. For a CAN ID
 * that answers, the thread also pings the LIN extended addresses behind it. Found ECUs and MCD
 * exceptions are collected in this thread's own HashMap and ArrayList rather than thrown. Progress
 * is posted to the Swing event thread.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;

import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This Thread pings all ECUs delivered by the CanID iterator over its own logical Link. It uses the
 * PingLogicalLinkProvider to create the logical Links.
 * <p>
 * We use this thread to ping multiple Groups in Parallel!
 *
 */
public class PingCANThread extends Thread {

	private static final Logger LOGGER = LogManager.getLogger(PingCANThread.class);

	/**
	 * How to name the logical Links for KWP for CAESAR
	 */
	private static final String[] LOGICAL_LINK_NAMES_PING_KWP_CAESAR = { "PING_KWP01", "PING_KWP02", "PING_KWP03",
			"PING_KWP04", "PING_KWP05", "PING_KWP06", "PING_KWP07", "PING_KWP08", "PING_KWP09", "PING_KWP10",
			"PING_KWP11", "PING_KWP12", "PING_KWP13", "PING_KWP14", "PING_KWP15", "PING_KWP16" };
	/**
	 * How to name the logical Links for KWP for Softing
	 */
	private static final String[] LOGICAL_LINK_NAMES_PING_KWP_SOFTING = { "KWP_CAN_D_PING_KWP01", "KWP_CAN_D_PING_KWP02",
			"KWP_CAN_D_PING_KWP03", "KWP_CAN_D_PING_KWP04", "KWP_CAN_D_PING_KWP05", "KWP_CAN_D_PING_KWP06",
			"KWP_CAN_D_PING_KWP07", "KWP_CAN_D_PING_KWP08", "KWP_CAN_D_PING_KWP09", "KWP_CAN_D_PING_KWP10",
			"KWP_CAN_D_PING_KWP11", "KWP_CAN_D_PING_KWP12", "KWP_CAN_D_PING_KWP13", "KWP_CAN_D_PING_KWP14",
			"KWP_CAN_D_PING_KWP15", "KWP_CAN_D_PING_KWP16" };
	/**
	 * How to name the logical UDS Links for CAESAR
	 */
	private static final String[] LOGICAL_LINK_NAMES_CAESAR = { "PING01", "PING02", "PING03", "PING04", "PING05",
			"PING06", "PING07", "PING08", "PING09", "PING10", "PING11", "PING12", "PING13", "PING14", "PING15",
			"PING16" };

	/**
	 * How to name the logical UDS Links for SOFTING
	 */
	private static final String[] LOGICAL_LINK_NAMES_SOFTING = { "UDS_CAN_D_PING01", "UDS_CAN_D_PING02",
			"UDS_CAN_D_PING03", "UDS_CAN_D_PING04", "UDS_CAN_D_PING05", "UDS_CAN_D_PING06", "UDS_CAN_D_PING07",
			"UDS_CAN_D_PING08", "UDS_CAN_D_PING09", "UDS_CAN_D_PING10", "UDS_CAN_D_PING11", "UDS_CAN_D_PING12",
			"UDS_CAN_D_PING13", "UDS_CAN_D_PING14", "UDS_CAN_D_PING15", "UDS_CAN_D_PING16" };

	/**
	 * This is the maximal number of logical links.
	 */
	public static final int MAX_LOGICAL_LINKS = 16;

	/**
	 * Base of the thread name and the key passed to every progress callback.
	 */
	final String logicalLinkName;

	/**
	 * The name of the KWP Simulation Link.
	 */
	private final String logicalLinkNameKwpSim;

	final PingOptions pingOptions;
	/**
	 * Shared between threads: each getNext call hands out the next CAN ID, and null ends this
	 * thread's loop.
	 */
	private final SynchronizedCanIDIterator canIDIterator;

	/**
	 * Keyed by ECU name, so a later ECU reported under the same name replaces the earlier entry.
	 */
	private final Map<String, DetailedFoundEcu> foundEcus;
	/**
	 * MCD failures are recorded here instead of being rethrown, so one failing ID does not stop
	 * the loop.
	 */
	private final Collection<MCDException> exceptions = new ArrayList<>();
	private final PingLogicalLinkProvider pingLogicalLinkProvider;
	/**
	 * the number this thread is for
	 */
	final int logicalLinkNumber;

	/**
	 * Returns the name of the i-th logical Link. This depends on the
	 * ASAMImplementor
	 * 
	 * @param i index of the logical Link, between 0 and MAX_LOGICAL_LINKS - 1
	 */
	private static String getLogicalLinkName(final ICAsam3d.Implementor asamImplementor, final int i,
			final boolean kwpSimLink) {
		// i is used directly as an array index, so a value outside 0..15 throws
		// ArrayIndexOutOfBoundsException. For example, i = 0 with CAESAR gives "PING01", or
		// "PING_KWP01" for the simulation link; any other implementor gets "INVALID_LOGICAL_LINK"
		// for both names.
		switch (asamImplementor) {
		case CAESAR:
			if (kwpSimLink) {
				return LOGICAL_LINK_NAMES_PING_KWP_CAESAR[i];
			}
			return LOGICAL_LINK_NAMES_CAESAR[i];
		case CORE:
			if (kwpSimLink) {
				return LOGICAL_LINK_NAMES_PING_KWP_SOFTING[i];
			}
			return LOGICAL_LINK_NAMES_SOFTING[i];
		default:
			return "INVALID_LOGICAL_LINK";
		}
	}

	/**
	 * 
	 * @param pingLogicalLinkProvider the Factory to create LogicalLinks
	 */
	private PingCANThread(SynchronizedCanIDIterator canIDIterator, PingLogicalLinkProvider pingLogicalLinkProvider,
			final int logicalLinkNumber, String logicalLinkName, final String logicalLinkNameKwpSim,
			final PingOptions pingOptions, boolean serial) {
		// A serial thread gets a suffixed name, for example "PING01-SERIAL", and a priority one
		// above normal.
		super(serial ? (logicalLinkName + "-SERIAL") : logicalLinkName);
		if (serial) {
			// raise prio by 1
			this.setPriority(Thread.NORM_PRIORITY + 1);
		}
		this.canIDIterator = canIDIterator;
		this.logicalLinkNumber = logicalLinkNumber;
		this.logicalLinkName = logicalLinkName;
		this.logicalLinkNameKwpSim = logicalLinkNameKwpSim;
		this.pingLogicalLinkProvider = pingLogicalLinkProvider;
		this.pingOptions = pingOptions;
		foundEcus = new HashMap<>();
	}

	public PingCANThread(SynchronizedCanIDIterator canIDIterator, PingLogicalLinkProvider pingLogicalLinkProvider,
			final int logicalLinkNumber, final PingOptions pingOptions, boolean serial) {
		// The simulation link name is always derived here but only used when run finds simulation
		// enabled.
		this(canIDIterator, pingLogicalLinkProvider, logicalLinkNumber,
				getLogicalLinkName(pingLogicalLinkProvider.getImplementor(), logicalLinkNumber, false),
				getLogicalLinkName(pingLogicalLinkProvider.getImplementor(), logicalLinkNumber, true), pingOptions,
				serial);
	}

	/**
	 * Returns the live collection, not a copy.
	 */
	Collection<MCDException> getExceptions() {
		return exceptions;
	}

	boolean hasExceptions() {
		return !exceptions.isEmpty();
	}

	void addException(MCDException e) {
		exceptions.add(e);
	}

	@Override
	public void run() {
		// Both start as null so that, if creation fails partway, destroyObjects only releases the
		// links that were actually created. For example, if the simulation link fails, only ll is
		// destroyed.
		PingLogicalLink ll = null;
		PingLogicalLink llKwpSim = null;
		try {
			LOGGER.info("Creating logical links");
			ll = pingLogicalLinkProvider.createPingLogicalLink(logicalLinkName);
			if (pingOptions.isSimulation()) {
				llKwpSim = pingLogicalLinkProvider.createPingLogicalLink(logicalLinkNameKwpSim);
			}
			LOGGER.info("Logical links created");
		} catch (MCDException e) {
			addException(e);
			LOGGER.error("Logical link: " + logicalLinkName + " failed! " + FuSoKoComm.mcdExceptionToString(e), e);
			destroyObjects(ll, llKwpSim);
			return;
		}

		runPing(ll, llKwpSim);

		destroyObjects(ll, llKwpSim);

		LOGGER.info("Finished");
	}

	/**
	 * Pings all CanIDs delivered by the canIDIterator
	 */
	private void runPing(PingLogicalLink ll, PingLogicalLink llKwpSim) {
		// Every thread sharing the iterator runs this loop, so together they split the CAN IDs
		// between them.
		for (CanID canID = canIDIterator.getNext(); canID != null; canID = canIDIterator.getNext()) {
			pingCanID(ll, llKwpSim, canID);
		}
	}

	private void pingCanID(PingLogicalLink ll, PingLogicalLink llKwpSim, CanID canID) {
		ExecTimer timer = new ExecTimer();
		// Signals the start of each CAN ID; the found and not-found branches below send the
		// matching finish.
		groupStarted();

		try {
			RawEcuResult ergState = null;
			// IDs flagged for an ECU link may reuse a link that the provider already holds open;
			// otherwise the default links are addressed directly.
			if (canID.isUseEcuLink()) {
				ergState = pingEcuLink(canID, ll, llKwpSim, pingOptions);
			} else {
				LOGGER.info("Pinging CanID " + canID.logString());
				ll.setCanIDsNormalAdressing(canID);
				if (llKwpSim != null) {
					llKwpSim.setCanIDsNormalAdressing(canID);
					ergState = canID.pingSimComm(this, ll, llKwpSim, pingOptions);
				} else {
					// no simulation: ping over the real link
					ergState = canID.pingRealComm(this, ll, pingOptions);
				}
			}

			// UNKNOWN_VARIANT counts as a hit just like ECU_FOUND, so both report an ECU, store it
			// and go on to the LINs.
			if ((ergState.getResult() == Protocol.ProtocolResult.ECU_FOUND)
					|| (ergState.getResult() == Protocol.ProtocolResult.UNKNOWN_VARIANT)) {
				DetailedFoundEcu foundEcu = ergState.getFoundEcu();
				LOGGER.info("Found Ecu: " + foundEcu);
				// we get here only in case Result is ECU_FOUND or UNKNOWN
				groupFinished(foundEcu);
				foundEcus.put(foundEcu.getEcuName(), foundEcu);

				// Only Ping LINs if CAN responded!
				for (LIN lin : canID.getLINs()) {
					for (ExtAdresse extAdress : lin.getExtAdresses()) {
						pingExtAdress(ll, llKwpSim, extAdress, foundEcu);
					}
				}
			} else {
				groupFinished(null);
			}

		} catch (MCDException e) {
			addException(e);
			LOGGER.error("Failed to ping CanID: " + canID.logString() + " - " + FuSoKoComm.mcdExceptionToString(e), e);
		}
		// Logged whether the ping succeeded, missed or threw.
		LOGGER.info("CanID " + canID.logString() + " took[ms]: " + timer.currentExecTimeMillis());
	}

	/**
	 * Pings the CanID over an already open ECU link if the provider has one,
	 * otherwise over the default links.
	 */
	private RawEcuResult pingEcuLink(CanID canID, PingLogicalLink defaultLL, PingLogicalLink llKwpSim,
			final PingOptions pingOptions) throws MCDException {
		// An existing open link is always pinged with real communication, even in simulation, and
		// it is destroyed right after that one ping.
		Optional<PingLogicalLink> ll = pingLogicalLinkProvider.getOpenLink(canID);
		if (ll.isPresent()) {
			LOGGER.info("Using existing Link for " + ll.get().getLogicalLinkName());
			RawEcuResult ecuResult = canID.pingRealComm(this, ll.get(), pingOptions);
			ll.get().destroyObjects();
			return ecuResult;
		}
		// Without an open link, this is the same path as a plain CAN ID in pingCanID.
		LOGGER.info("Pinging CanID " + canID.logString());
		defaultLL.setCanIDsNormalAdressing(canID);
		if (llKwpSim != null) {
			llKwpSim.setCanIDsNormalAdressing(canID);
			return canID.pingSimComm(this, defaultLL, llKwpSim, pingOptions);
		} else {
			// no simulation: ping over the real link
			return canID.pingRealComm(this, defaultLL, pingOptions);
		}
	}

	private void pingExtAdress(PingLogicalLink ll, PingLogicalLink llKwpSim, ExtAdresse extAdress,
			DetailedFoundEcu masterFoundEcu) {
		ExecTimer timer = new ExecTimer();
		try {
			// Switches the shared link from normal to extended addressing for this LIN target.
			ll.setCanIDExtendedAdressing(extAdress);

			RawEcuResult ergState = null;
			// This checks the option rather than llKwpSim; run creates llKwpSim exactly when this
			// option is true.
			if (pingOptions.isSimulation()) {
				llKwpSim.setCanIDExtendedAdressing(extAdress);
				ergState = extAdress.pingSimComm(this, ll, llKwpSim, pingOptions);
			} else {
				ergState = extAdress.pingRealComm(this, ll, pingOptions);
			}

			if ((ergState.getResult() == Protocol.ProtocolResult.ECU_FOUND)
					|| (ergState.getResult() == Protocol.ProtocolResult.UNKNOWN_VARIANT)) {
				DetailedFoundEcu foundLINEcu = ergState.getFoundEcu();
				// A LIN ECU takes over the DTC count of the CAN ECU it was found behind.
				foundLINEcu.setDtcCount(masterFoundEcu.getDtcCount());
				LOGGER.info("Found Ecu(LIN): " + foundLINEcu);
				// LIN ECUs go into the same map as CAN ECUs, so a name clash overwrites the
				// earlier entry.
				foundEcus.put(foundLINEcu.getEcuName(), foundLINEcu);
			}
		} catch (MCDException e) {
			addException(e);
			LOGGER.error("Failed to ping ExtAdress: " + extAdress + " - " + FuSoKoComm.mcdExceptionToString(e), e);
		}
		LOGGER.info("LIN CanID " + extAdress.logString() + " took[ms]: " + timer.currentExecTimeMillis());

	}

	/**
	 * Each link is released in its own try block, so a failure on the first still lets the second
	 * be destroyed. These failures are only logged and are not added to exceptions.
	 */
	private void destroyObjects(PingLogicalLink ll, PingLogicalLink llKwpSim) {
		if (ll != null) {
			try {
				ll.destroyObjects();
			} catch (MCDException e) {
				LOGGER.error("Failed to destroy objects! " + FuSoKoComm.mcdExceptionToString(e), e);
			}
		}
		if (llKwpSim != null) {
			try {
				llKwpSim.destroyObjects();
			} catch (MCDException e) {
				LOGGER.error("Failed to destroy objects! " + FuSoKoComm.mcdExceptionToString(e), e);
			}
		}
	}

	/**
	 * Returns the live map filled by this thread, not a copy.
	 */
	protected Map<String, DetailedFoundEcu> getFoundEcus() {
		return foundEcus;
	}

	/*
	 * Progress methods
	 */

	private void groupStarted() {
		// The listener is called through invokeLater, so it runs later on the Swing event thread,
		// not on this ping thread.
		if (pingOptions.hasProgressListener()) {
			SwingUtilities.invokeLater(() -> pingOptions.ecuGroupStarted(logicalLinkName));
		}
	}

	private void groupFinished(DetailedFoundEcu foundEcu) {
		if (pingOptions.hasProgressListener()) {
			// A null result tells the listener that the group finished without an ECU; otherwise
			// it receives the ECU's toString text.
			if (foundEcu != null) {
				SwingUtilities.invokeLater(() -> pingOptions.ecuGroupFinished(logicalLinkName, foundEcu.toString()));
			} else {
				SwingUtilities.invokeLater(() -> pingOptions.ecuGroupFinished(logicalLinkName, null));
			}
		}
	}

}
