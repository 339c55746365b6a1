/*
 * Runs CAN monitoring on an ASAM MCD system by creating a dedicated logical link named
 * "CANMON_500", opening it, and repeating a monitoring diag service whose events go to a
 * MonEventHandlerCaesar. initialize must succeed before start, stop or the logger methods do
 * anything. deinitialize tears everything down and resets all flags, so initialize can run again.
 * The repetition is started at most once per initialization; later stop/start pairs only pause and
 * resume logging in the handler. Every public method is synchronized on the instance.
 */
package com.ixtatia.fusoko.common.can;

import asam.d.MCDDiagService;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDSystem;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.asam3d.Asam3dStartDoIPList;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CaesarCANMonitoring implements CANMonitoring {

	  private static final Logger LOGGER = LogManager.getLogger(CaesarCANMonitoring.class);

	  /**
	   * Set only once the link, service and event handler all exist; cleared by an MCDException in
	   * initialize or by deinitialize.
	   */
	  private boolean initialized;
	  /**
	   * Whether logging is active from this object's view; it can differ from the service's
	   * repetition state.
	   */
	  private boolean isMonitoring;

	  private final boolean isStartOnStartup;

	  private MCDLogicalLink mcdMonitoringLink;
	  private MCDDiagService mcdMonService;

	  private MonEventHandlerCaesar monEventHandler;  
	  /*
	   * Bosch V9 fix: the repetition is started only once
	   */
	  private boolean isMonitoringLinkStarted = false;

	  public CaesarCANMonitoring(boolean isStartOnStartup) {
	    LOGGER.info("Created isStartOnStartup: " + isStartOnStartup);
	    this.isStartOnStartup = isStartOnStartup;
	  }

	  /**
	   * Does nothing unless initialized and not already monitoring. A stopped repetition is
	   * started only if this instance has not started it before. Without an exception,
	   * isMonitoring becomes true and the handler's logging restarts, even if the repetition was
	   * left stopped. An MCDException resets isMonitoring to false.
	   */
	  @Override
	  public synchronized void start() {
			try {
				if(initialized && !isMonitoring) {
		      LOGGER.info("Starting CAESAR CAN Monitoring");
		      // 26369: repetition not running
		      if (mcdMonService.getRepetitionState() == 26369){

		        /*
		         * Bosch V9 fix
		         */
		        if (isMonitoringLinkStarted == false) {
		          mcdMonService.startRepetition();
		          isMonitoringLinkStarted = true;
		          LOGGER.info("[Bosch V9 Fix] Started logging");
		        } else {
		          LOGGER.info("[Bosch V9 Fix] Do not start an already monitoring link");
		        }
		        LOGGER.info("CAN Monitoring started");
		      } else{
		        LOGGER.info("MCDMonService already repeating");
		      }
		      isMonitoring = true;
		      monEventHandler.restartLogging();
		    }
			} catch(MCDException e) {
				LOGGER.error("Start monitoring failed", e); //$NON-NLS-1$
				isMonitoring = false;
			}
	  }

	  /**
	   * Only a running repetition lets stop pause the handler's logging and clear isMonitoring;
	   * the repetition itself keeps going, so a later start finds it running and just resumes
	   * logging. Otherwise isMonitoring stays true.
	   */
	  @Override
	  public synchronized void stop() {
			try {
				if(initialized && isMonitoring) {
		      LOGGER.info("Stopping CAESAR CAN Monitoring");
		      // 26370: repetition running
		      if (mcdMonService.getRepetitionState() == 26370){

		        /*
		         * Bosch V9 fix: only the logging is stopped, the repetition keeps running
		         */
		        monEventHandler.stopLogging();
		        LOGGER.info("[Bosch V9 Fix] - Do not stop the monitoring link and stop log4j instead");
		        isMonitoring = false;
		      	LOGGER.info("CAN Monitoring stopped");
		      } else{
		        LOGGER.info("MCDMonService wasn't repeating");
		      }
		    }
  		} catch(MCDException e) {
  			LOGGER.error("Stop monitoring failed", e); //$NON-NLS-1$
			isMonitoring = false;
  		}
	  }

	  @Override
	  public synchronized boolean isMonitoring() {
	    return isMonitoring;
	  }

	  @Override
	  public synchronized boolean isInitialized() {
	    return initialized;
	  }

	  /**
	   * With DoIP start enabled, the link is bound to a PDU CAN interface, which is connected
	   * first if its status asks for it; otherwise the link is created by name alone. DoIP without
	   * an interface, or an MCDException while creating the link, returns early without touching
	   * initialized.
	   */
	  @Override
	  public synchronized void initialize(MCDSystem mcdSystem) {
		LOGGER.info("Initializing CAESAR CAN Monitoring");
		try {
            MCDInterface mcdInterface = FuSoKoComm.getPDUCANMcdInterfaceInternal(ICAsam3d.Implementor.CAESAR, mcdSystem, FuSoKoComm.isPDUSimulation());

            try {
              LOGGER.info("Create CAN monitoring link");
              boolean doipEnabled = Asam3dStartDoIPList.isStartDoIPEnabled();
              if(doipEnabled && mcdInterface != null) {
                // 29442: interface not connected
                if(mcdInterface.getStatus() == 29442) {
                  LOGGER.info("Connecting interface: " +  mcdInterface.getShortName());
                  mcdInterface.connect();
                }
                mcdMonitoringLink = mcdSystem.getActiveProject().createLogicalLinkByNameAndInterface("CANMON_500",
                    mcdInterface);
              } else if(doipEnabled){
                LOGGER.error("Couldn't get an MCDInterface, but PDU is used");
                return;
              } else {
                mcdMonitoringLink = mcdSystem.getActiveProject().createLogicalLinkByName("CANMON_500");
              }
            } catch(MCDException e) {
              LOGGER.info("CANMonitoring Logical Link not available for this vehicle", e);
              return;
            }

			// An MCDException at any of these steps lands in the outer catch before initialized is
			// set, so initialized ends false and start is not run.
			if(mcdMonitoringLink != null) {
              LOGGER.info("Open CAN monitoring link and goto online");
			  mcdMonitoringLink.open();
			  mcdMonitoringLink.gotoOnline();
			  LOGGER.info("Create CAN monitoring service");
			  mcdMonService = (MCDDiagService) mcdMonitoringLink.createDiagComPrimitiveByName("DT_Monitoring_Data");
			  mcdMonService.setRepetitionTime(500);

			  LOGGER.info("Create CAN monitoring event handler");
			  monEventHandler = new MonEventHandlerCaesar(mcdMonService);
			  monEventHandler.registerEventHandler();
			  initialized = true;
			  // start is called while this lock is already held; Java monitors are reentrant, so
			  // this does not block.
			  if(isStartOnStartup) {
				  start();
			  }
			}

		} catch (MCDException e) {
			LOGGER.info("Init failed", e);
			initialized = false;
		}
	}

	  /**
	   * Releases the handler, stops a running repetition and removes the service, resets the link,
	   * then removes it from the active project. Each step catches its own MCDException, so one
	   * failure does not skip later steps, and the fields and flags are cleared regardless.
	   */
	  @Override
	  public synchronized void deinitialize(MCDSystem mcdSystem) {

		    LOGGER.info("Deinitializing CAESAR CAN Monitoring");

		    /*
		     * Event Handler abmelden
		     */
		    if (monEventHandler != null) {
		      try {
		        LOGGER.info("Remove CAN monitoring event handler");
		        monEventHandler.releaseEventHandler();
		      } catch (MCDException e) {
		        LOGGER.error("Failed to remove event handler", e);
		      }
		    }

		    if(mcdMonitoringLink != null) {
		      /*
		       * Monitoring Jobs beenden
		       */
		      if (mcdMonService!=null){
		        try {
		          // 26370: repetition running
		          if (mcdMonService.getRepetitionState() == 26370){
		            try {
		              mcdMonService.stopRepetition();
		              LOGGER.info("[Bosch V9 Fix] Stopped Monitoring service");
		            } catch (MCDException e) {
		              LOGGER.error("Failed to stop link", e);
		            }
		          }
		          LOGGER.info("Remove CAN monitoring service");
		          mcdMonitoringLink.removeDiagComPrimitive(mcdMonService);
		        } catch (MCDException e) {
		          LOGGER.error("Failed to remove monitoring service", e);
		        }
		      }

		      /*
		       * Monitoring Link reseten
		       */
		        try {
		          // reset_c exists only on the caesar.asam.d link type, so links of other types
		          // skip the reset.
		          if(mcdMonitoringLink instanceof caesar.asam.d.MCDLogicalLink) {
		            LOGGER.info("Reset CAN monitoring link");
		            ((caesar.asam.d.MCDLogicalLink) mcdMonitoringLink).reset_c();
		          }
		        } catch (MCDException e) {
		          LOGGER.error("Failed to reset link", e);
		        }

			      /*
			       * Monitoring Link entfernen
			       */
		        try {
		          LOGGER.info("Remove CAN monitoring link");
		          mcdSystem.getActiveProject().removeLogicalLink(mcdMonitoringLink);
		        } catch (MCDException e) {
		          LOGGER.error("Failed to remove monitoring link", e);
		        }
		    }

		    monEventHandler = null;
		    mcdMonitoringLink = null;
		    mcdMonService = null;
		    initialized = false;
		    isMonitoring = false;
		    // Clearing this lets the next initialize start the repetition again on its new
		    // service.
		    isMonitoringLinkStarted = false;
		  }

	  /**
	   * Returns null, not an empty value, when no handler exists, such as before a successful
	   * initialize or after deinitialize.
	   */
	  @Override
	  public synchronized String getCurrentLoggerName() {
	    if (monEventHandler != null) {
	      return monEventHandler.getLoggerName();
	    }
	    LOGGER.warn("Non MonEventHandler set");
	    return null;
	  }

	  /**
	   * Delegates to the handler; without one the call returns false and logs an error.
	   */
	  @Override
	  public synchronized boolean addAdditionalLogger(String logger) {
	    if (monEventHandler != null) {
	   return  monEventHandler.addAdditionalLogger(logger);
	    }
	    LOGGER.error("No monitoring running add failed for logger: " + logger);
	    return false;
	  }

	  @Override
	  public synchronized boolean removeAdditionalLogger(String logger) {
	    if (monEventHandler != null) {
	    	return monEventHandler.removeAdditionalLogger(logger);
	    }
	    LOGGER.error("No monitoring running remove failed for logger: " + logger);
	    return false;
	  }
	}
