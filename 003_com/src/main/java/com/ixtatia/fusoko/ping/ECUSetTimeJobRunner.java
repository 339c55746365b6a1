/*
 * Runs the SetTime diagnostic job on one logical link and reports failure through a callback.
 * create resolves the link by name in the project's active vehicle information and creates it on
 * the given interface. run then steps through open, online, job and close. Each stage is guarded
 * by the link's current state and has its own try block, so an error is logged and the next stage
 * still checks the state.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDResult;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.FuSoKoComm;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Wrapper for running SetTime Job
 *
 */
public class ECUSetTimeJobRunner implements Runnable {
	
	private static final Logger LOGGER = LogManager.getLogger(ECUSetTimeJobRunner.class);
	
	private final MCDLogicalLink mcdLogicalLink;
	private final String logicalLinkName;
	private final SetTimeJobResultSetter resultSetter;
	private final String diogName;
	private boolean failed;
	
	private ECUSetTimeJobRunner(MCDLogicalLink mcdLogicalLink, String diogName,
			                    String logicalLinkName, SetTimeJobResultSetter resultSetter) {
		this.mcdLogicalLink = mcdLogicalLink;
		this.diogName = diogName;
		this.logicalLinkName = logicalLinkName;
		this.resultSetter = resultSetter;
	}
	
	/**
	 * Only creates the link; opening and going online happen in run. MCD errors from the lookup or
	 * creation propagate to the caller.
	 */
	public static final ECUSetTimeJobRunner create(PingParameters pingParameters, 
												   MCDInterface mcdInterface, String diogName, String logicalLinkName,
												   SetTimeJobResultSetter resultSetter) throws MCDException {
		MCDProject mcdProject = pingParameters.getMcdProject();
		MCDDbLogicalLink mcdDbLogicalLink = mcdProject.getActiveDbVehicleInformation()
		                                              .getDbLogicalLinks().getItemByName(logicalLinkName);
		MCDLogicalLink mcdLogicalLink = mcdProject.createLogicalLinkByInterface(mcdDbLogicalLink, mcdInterface);
		
		return new ECUSetTimeJobRunner(mcdLogicalLink, diogName, logicalLinkName, resultSetter);
	}
	
	@Override
	public void run() {
		// Reset so the same runner can be run again with a fresh result.
		failed = false;
		runInternal();
		// The callback is invoked only on failure, and then always with true; success is reported
		// by logging alone.
		if (failed) {
			this.resultSetter.setTimeFailed(failed);
		}
	}
	
	private void runInternal() {
		// open LogicalLink
		try {
			// Failures while opening or going online are only logged and do not set failed. The
			// later stages re-read the state and act only if it allows.
			if (mcdLogicalLink.getState() == 769) {
				mcdLogicalLink.open();
			}
		} catch (MCDException e) {
			LOGGER.error("Failed to open Logical Link: " + logicalLinkName + " - "
					   + FuSoKoComm.mcdExceptionToString(e), e);
		}

		// go online
		try {
			if (mcdLogicalLink.getState() == 770) {
				mcdLogicalLink.gotoOnline();
			}
		} catch (MCDException e) {
			LOGGER.error("Failed to go online Logical Link: " + logicalLinkName + " - "
					   + FuSoKoComm.mcdExceptionToString(e), e);
		}

		// run Job
		try {
			// In any state other than 771 or 772 the job is skipped without marking failure.
			if ((mcdLogicalLink.getState() == 771) ||
				(mcdLogicalLink.getState() == 772)) {
				MCDDiagComPrimitive setTimeJob = mcdLogicalLink.createDiagComPrimitiveByName("SetTime");
				MCDResult mcdResult = setTimeJob.executeSync();
				if (mcdResult.hasError()) {
					LOGGER.error("SetTimeJob failed for Logical Link: " + logicalLinkName + " Error: " + FuSoKoComm.mcdErrorToString(mcdResult.getError()));
					failed = true;
				} else {
					LOGGER.info("SetTimeJob ran successful for Logical Link: " + logicalLinkName);
					// Records the successful run as the semicolon-separated logging VIN, diogName
					// and job name.
					FuSoKoCommon.logManually("SecOcCheck", "ProblemFixed",
											 String.format("%s;%s;%s", PingUtil.getLoggingVIN(), diogName, "SetTime"));
				}
			}
		} catch (MCDException e) {
			LOGGER.error("Failed to call Set Time Job for Logical Link: " + logicalLinkName + " - "
						+ FuSoKoComm.mcdExceptionToString(e), e);
			failed = true;
		}

		// close
		try {
			// Closes from the two states that allow the job and from the opened offline state.
			if ((mcdLogicalLink.getState() == 770) ||
				(mcdLogicalLink.getState() == 771) ||
				(mcdLogicalLink.getState() == 772)) {
				// Reached even after a failed job, since the job stage catches its own exceptions.
				mcdLogicalLink.close();
			}
		} catch (MCDException e) {
			LOGGER.error("Failed to close Logical Link: " + logicalLinkName + " - "
					   + FuSoKoComm.mcdExceptionToString(e), e);
		}
	}
	
	/**
	 * Receives the outcome from run, which calls it only with true.
	 */
	public interface SetTimeJobResultSetter {
		public void setTimeFailed(boolean failed);
	}
}
