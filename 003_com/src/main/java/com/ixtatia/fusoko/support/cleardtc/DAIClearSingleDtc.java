/*
 * Clears single diagnostic trouble codes for the DTC atoms found in a configured folder, and
 * records each DTC that could not be cleared as a child shortcut. execute first removes the
 * shortcuts left by the previous run. It then clears the active DTC children of the folder,
 * followed by the enabled DTC contents of each active read-DTCs service in that folder. clearDTCs
 * looks up each DTC's single-DTC clear service through its link, fills the request parameter, and
 * runs the service synchronously. The folder reference lives in the nucleus, which the getter and
 * setter read and write.
 */
package com.ixtatia.fusoko.support.cleardtc;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dClearDtcsService;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxDtc;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dReadDtcsService;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.Collection;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>
 * Description : Execute a ClearSingleDtc Service for all DCX Dtcs of a folder. Create a link to the DCX Dtc which could not be cleared. </p>
 */
public class DAIClearSingleDtc extends ContainerTacticSupport {

  /**
   * Request parameter identifiers that are recognised. The first receives the numeric ASAM trouble
   * code and the second receives the display trouble code.
   */
  private static final String CAESAR_NUMBER_OF_DTC = "Number_Of_DTC";
	private static final String SOFTING_DTC_NUMBER = "DTC_Number";
	private static final Logger LOGGER = LogManager.getLogger(DAIClearSingleDtc.class);
	public static final String PROPERTY_DTCFOLDER = "dtcFolder";

	/**
	 * Creates a new <code>DAIClearSingleDtc</code> object.
	 */
	public DAIClearSingleDtc() {
		super();
	}

	/**
	 * The nucleus holds the dtcFolder reference and persists it with the model.
	 */
	protected Nucleus createNucleus() {
		return new DAIClearSingleDtcNucleus();
	}

	public String getXmlTag() {
		return "DAI-ClearSingleDtc"; //$NON-NLS-1$
	}

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        // Removes every shortcut child so that only the failures from this run remain linked.
        removeAll(getChildren(GrShortcut.class));

        InternalFolder folder = getDtcFolderAsInternalFolder();
        if (folder != null) {
            // A ControlFlowException from clearDTCs aborts the whole tactic, and tacticComplete is
            // then never called. Failures of individual DTCs are absorbed inside clearDTCs and do
            // not stop the run.
            Collection<ICAsam3dDcxDtc> dtcs = folder.getActiveChildren(ICAsam3dDcxDtc.class);
            if (dtcs.size() > 0) {
                try {
                    clearDTCs(dtcs, context);
                } catch (ControlFlowException e) {
                    listener.tacticException(new ExceptionEvent(this, e));
                    return;
                }
            }

            // Get all dtcs to read and clean them
            Collection<ICAsam3dReadDtcsService> dtcReaders = folder.getActiveChildren(ICAsam3dReadDtcsService.class);
            for (ICAsam3dReadDtcsService dtcReader : dtcReaders) {
                // Enabled contents of each reader are cleared here, whereas the folder-level DTCs
                // above were taken as active children.
                dtcs = dtcReader.asContainerAtom().getEnabledContents(ICAsam3dDcxDtc.class);
                if (dtcs.size() > 0) {
                    try {
                        clearDTCs(dtcs, context);
                    } catch (ControlFlowException e) {
                        listener.tacticException(new ExceptionEvent(this, e));
                        return;
                    }
                }
            }

            // The tactic reports defaultResult even when some DTCs failed. Those failures show
            // only as shortcut children and log entries.
            listener.tacticComplete(defaultResult);
        } else {
            // Reached when getDtcFolderAsInternalFolder returns null, so nothing is cleared.
            listener.tacticException(new ExceptionEvent(this, new NullPointerException("DtcFolder is not authored!")));
        }
    }

	/**
	 * The shortcut is non-persistent, so the failure marker is not meant to be saved with the
	 * model. It takes the DTC's identifier and targets the DTC itself.
	 */
	public void addFailedDtcLink(ICAsam3dDcxDtc dtc) {
		GrShortcut shortcut = new GrShortcut();
		shortcut.setPersistent(false);
		shortcut.setIdentifier(dtc.asContainerAtom().getIdentifier());
		shortcut.setTargetValue(dtc);
		this.add(shortcut);
	}

	 /**
   * Execute ClearSingleDtc service for every active DCX-Dtc
   *
   * @param dtcs the DCX-Dtcs to clear
   * @param context the tactic context
   * @throws ControlFlowException
   */
  public void clearDTCs(Collection<ICAsam3dDcxDtc> dtcs, TacticContext context) throws ControlFlowException {

    ICAsam3dParameter[] params;
    ICAsam3dClearDtcsService clearService;

    // DTCs whose boolean value is false count as inactive and are skipped, with only a debug log
    // entry.
    for (ICAsam3dDcxDtc dtc : dtcs) {
      if (dtc.getBooleanValue()) {
        try {
          long troubleCode = dtc.getAsamDTCValue();

          // When no service is found, the DTC is skipped without a failed link. Only the error
          // inside getClearSingleDtcService marks it.
          clearService = getClearSingleDtcService(dtc);

          if (clearService != null) {
            boolean found = false;
            params = clearService.getRequestParameters();
            // Every parameter is checked, so a service exposing both identifiers gets both values.
            // For example, a service with a "DTC_Number" parameter receives the display code. If
            // neither identifier matches, the service is treated as invalid and the DTC is linked
            // as failed.
            for (int i = 0; i < params.length; i++) {
              if (params[i].getIdentifier().equals(CAESAR_NUMBER_OF_DTC)) {
                params[i].setValue(troubleCode);
                found = true;
              } else if (params[i].getIdentifier().equals(SOFTING_DTC_NUMBER)) {
                params[i].setValue(dtc.getDisplayTroubleCode());
                found = true;
              }
            }

            if (found) {
              // Blocks until the service returns. An error result is logged and marks the DTC as
              // failed, but processing continues.
              MCDResult result = clearService.executeSync(new DefaultObserverAttributes(context, this, null));
              if (result.hasError()) {
                LOGGER.error("Failed to delete DTC! DTC: " + dtc.getIdentifier() + " - " + FuSoKoComm.mcdErrorToString(result.getError()));
                addFailedDtcLink(dtc);
              } else {
                LOGGER.info("Cleared DTC = " + dtc.getIdentifier() + " with troubleCode = " + troubleCode);
              }
            } else {
              LOGGER.error("Invalid clear single dtc service = " + clearService.asContainerAtom().getUrlString());
              addFailedDtcLink(dtc);
            }
          }
        } catch (CommunicationException e) {
          // Each exception is caught per DTC, so one failure marks only that DTC and the loop
          // moves on to the next.
          LOGGER.error(this, e);
          addFailedDtcLink(dtc);
        } catch (DisabledTargetException e) {
          LOGGER.error(this, e);
          addFailedDtcLink(dtc);
        } catch (MCDException e) {
          LOGGER.error(this, e);
          addFailedDtcLink(dtc);
        }
      } else {
        LOGGER.debug("DTC not active. DTC = " + dtc.getIdentifier());
      }
    }
  }

  /**
   * Determine the Clear Single Dtc Service
   *
   * @param dtc the DCX-Dtc to clear
   * @return the ICAsam3dClearDtcsService Service to clear the DTC
   */
  private ICAsam3dClearDtcsService getClearSingleDtcService(ICAsam3dDcxDtc dtc) {
    // Returns the first service on the DTC's link whose clear type is "singleDtc". It returns null
    // when the link is missing or no service matches. A service that throws CommunicationException
    // while reporting its type is logged and skipped.
    ICAsam3dClearDtcsService retval = null;
    ICAsam3dLink link = dtc.getAsam3dLink();
    if (link != null) {
      List<ICAsam3dClearDtcsService> clearServices = link.getServicesByType(ICAsam3dClearDtcsService.class);
      for (ICAsam3dClearDtcsService service : clearServices) {
        try {
          if (service.getClearDtcType().equals("singleDtc")
              || service.getClearDtcType().equals("singleDtc")) {
            retval = service;
            break;
          }
        } catch (CommunicationException e) {
          LOGGER.error("Failed to get ClearSingleDtcService", e);
        }
      }
      // The missing-service error is logged only when a link exists. A DTC without a link yields
      // null silently.
      if (retval == null) {
        LOGGER.error("No ClearSingleDtcService available! URL: " + link.asContainerAtom().getUrlString());
      }
    }
    return retval;
  }

	/**
	 * Gets the <code>dtcFolder</code> value.
	 * 
	 * @return the <code>Object</code> value.
	 */
	public Object getDtcFolder() {
		return ((DAIClearSingleDtcNucleus) getNucleus()).getDtcFolder();
	}

	/**
	 * Gets the <code>dtcFolder</code> value as folder.
	 * 
	 * @return the <code>InternalFolder</code> value.
	 */
	public InternalFolder getDtcFolderAsInternalFolder() {
		// Resolves the stored reference into an InternalFolder. execute treats a null result as an
		// unauthored folder.
		return getRefObject(getDtcFolder(), InternalFolder.class);
	}

	/**
	 * Sets the <code>dtcFolder</code> value.
	 * 
	 * @param dtcFolder
	 *            a <code>Object</code> value.
	 */
	public void setDtcFolder(Object dtcFolder) {
		// The nucleus hands back the previous value, so listeners receive both the old and the new
		// folder.
		Object old = ((DAIClearSingleDtcNucleus) getNucleus()).setDtcFolder(dtcFolder);
		firePropertyChange(PROPERTY_DTCFOLDER, old, dtcFolder);
	}
}
