/*
 * Runs one DoIP-related operation, chosen by the authored action code, against an authored
 * diagnostic link or server. `execute` dispatches on `getAction()` to a handler. Each handler
 * reports exactly once to the listener, either with `defaultResult` or through `tacticException`.
 * The link, server, simulation flag and fresh-detect reason are all read from authored properties
 * each time they are needed. Interface detection, start and stop communication, and the Ethernet
 * switching are delegated to static `Doip` methods. The simulation flag is passed to each of these
 * calls.
 */
package com.ixtatia.fusoko.common.tactic;

import asam.d.MCDInterface;

import com.ixtatia.fusoko.common.Doip;
import com.ixtatia.fusoko.common.DoipMode;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.BooleanValue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DoipTactic extends AbstractDoipTactic {
	
	private static final Logger LOGGER = LogManager.getLogger(DoipTactic.class);
	
	/**
	 * Action codes compared against `getAction()`, both in `execute` and in `getActionName`.
	 */
	static final int ACTION_ETHERNET_ON = 0;
	static final int ACTION_ETHERNET_OFF = 1;
	static final int ACTION_DETECT_INTERFACES = 2;
	static final int ACTION_DOIP_STARTCOMM = 3;
	static final int ACTION_DOIP_STOPCOMM = 4;
	static final int ACTION_FRESH_DETECT = 5;

	@Override
	public void execute(final TacticContext context, final TacticListener listener) throws Exception {
	
		final int action = getAction();
		
		
		switch (action) {
		
			case ACTION_ETHERNET_ON:
				ethernetOn(context, listener);
				break;
				
			case ACTION_ETHERNET_OFF:
				ethernetOff(context, listener);
				break;
				
			case ACTION_DETECT_INTERFACES:
				detectInterfaces(context, listener);
				break;
				
			case ACTION_DOIP_STARTCOMM:
				doipStartComm(context, listener);
				break;
				
			case ACTION_DOIP_STOPCOMM:
				doipStopComm(context, listener);
				break;
				
			case ACTION_FRESH_DETECT:
				// A null or empty reason falls back to `DOIP_TACTIC`, so the trigger always gets a
				// non-empty reason.
				String reason = getFreshDetectReason();
				
				if (reason == null || "".equals(reason)) {
					reason = "DOIP_TACTIC";
				}
					
				Doip.triggerFreshDetect(reason);
				// Completes as soon as the trigger call returns.
				listener.tacticComplete(defaultResult);
				break;
			
			// Any code outside 0 to 5 ends here and is reported as an authoring error with the
			// tactic URL.
			default:
				listener.tacticException(new ExceptionEvent(
						this, new ApplicationDataException(this, "No valid action set. URL: " + getUrlString())));
		}

	
	}
	
	/**
	 * Returns the authored flag. A missing property value or a null boolean yields false, with an
	 * error logged.
	 */
	private boolean isSimulation() {	
		final BooleanValue simulationValue = getIsSimulationVal();
		if (simulationValue != null) {
			final Boolean simulation = simulationValue.getBooleanValue();
			if (simulation != null) {
				return simulation.booleanValue();
			}
		}
		
		LOGGER.error("IsSimulation property is not set. Defaulting to false. URL: " + getUrlString());
		return false;
	}

	private void doipStopComm(final TacticContext context, final TacticListener listener) {
		
		
		final ICAsam3dLink asamLink = getAsamLinkVal();
		// Only links whose implementor is not `CORE` are handled. A null link or a `CORE` link
		// takes the else branch and fails with `IllegalArgumentException`.
		if (asamLink != null && asamLink.getImplementor() != ICAsam3d.Implementor.CORE) {
			try {
				
					DoipMode doipMode = DoipMode.getCaesarDoipMode(asamLink);
					// A null interface means none was found, which is reported as an application
					// data error instead of calling stop.
					final MCDInterface mcdInterface = Doip.detectMCDInterface(asamLink, doipMode, isSimulation());
					if (mcdInterface != null) {
						// `isSimulation()` is evaluated again here, so an unset flag logs its
						// error a second time.
						Doip.doipStopCommEx(mcdInterface, getAsamLinkVal(), context, this, isSimulation());
						LOGGER.info("StopComm was successful");
						listener.tacticComplete(defaultResult);
					} else {
						LOGGER.info("StartComm failed no MCDInterface available");
						listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "Failed to detect an interface!")));
					}

				
			} catch (ApplicationDataException e) {
				// Each of the three checked exception types is forwarded to the listener
				// unwrapped.
				listener.tacticException(new ExceptionEvent(this, e));
			} catch (CommunicationException e) {
				listener.tacticException(new ExceptionEvent(this, e));
			} catch (ControlFlowException e) {
				listener.tacticException(new ExceptionEvent(this, e));
			}
			
		} else {
			LOGGER.error("ACTION not supported for Softing Server");
			listener.tacticException(new ExceptionEvent(this, new IllegalArgumentException("ACTION not supported for Softing Server")));
		}
	}

	
	
	private void doipStartComm(final TacticContext context,	final TacticListener listener) {
		
		final ICAsam3dLink asamLink = getAsamLinkVal();
		// Same guard and detection sequence as stop, with start communication called on the
		// detected interface.
		if (asamLink != null && asamLink.getImplementor() != ICAsam3d.Implementor.CORE) {
			try {
				
					DoipMode doipMode = DoipMode.getCaesarDoipMode(asamLink);
					final MCDInterface mcdInterface = Doip.detectMCDInterface(asamLink, doipMode, isSimulation());
					if (mcdInterface != null) {
						Doip.doipStartCommEx(mcdInterface, getAsamLinkVal(), context, this, isSimulation());
						LOGGER.info("StartComm was successful");
						listener.tacticComplete(defaultResult);
					} else {
						LOGGER.info("StartComm failed no MCDInterface available");
						listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "Failed to detect an interface!")));
					}

				
			} catch (ApplicationDataException e) {
				listener.tacticException(new ExceptionEvent(this, e));
			} catch (CommunicationException e) {
				listener.tacticException(new ExceptionEvent(this, e));
			} catch (ControlFlowException e) {
				listener.tacticException(new ExceptionEvent(this, e));
			}
			
		} else {
			LOGGER.error("ACTION not supported for Softing Server");
			listener.tacticException(new ExceptionEvent(this, new IllegalArgumentException("ACTION not supported for Softing Server")));
		}

	}

	/**
	 * Checks only that an interface can be detected and logs its name. The interface object is not
	 * kept.
	 */
	private void detectInterfaces(final TacticContext context,	final TacticListener listener) {
		
		final ICAsam3dLink asamLink = getAsamLinkVal();
		if (asamLink != null) {
			
			try {
				DoipMode doipMode = null;
				// On a `CORE` link, detection runs only for a full-DoIP vehicle. Otherwise the
				// tactic completes normally with `defaultResult` after an error log, not with a
				// failure.
				if (asamLink.getImplementor() == ICAsam3d.Implementor.CORE) {
					if (!FuSoKoComm.isFullDoIPVehicle()) {
						LOGGER.error("Not supported in non FullDoip vehicles at the moment");
						listener.tacticComplete(defaultResult);
						return;
					}
					
					doipMode = DoipMode.getSoftingBoschIsoDoipMode();
					
				} else {
					// Any other implementor takes its mode from the link itself.
					doipMode = DoipMode.getCaesarDoipMode(asamLink);
				}
				
				final MCDInterface mcdInterface = Doip.detectMCDInterface(asamLink, doipMode, isSimulation());
				if (mcdInterface != null) {
					LOGGER.info("Interface name: " + mcdInterface.getLongName());
				} else {
					listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "Failed to detect an interface!")));
					return;
				}
			
			
			} catch (ApplicationDataException e) {
				listener.tacticException(new ExceptionEvent(this, e));
				return;
			} catch (CommunicationException e) {
				listener.tacticException(new ExceptionEvent(this, e));
				return;
			}
			
			// Reached only when detection returned an interface and no exception was thrown, since
			// every failure path returns early.
			LOGGER.info("DetectInterfaces was successful");
			listener.tacticComplete(defaultResult);
			
		} else {
		
			LOGGER.error("ACTION not supported: Missing Asam Link!");
			listener.tacticException(new ExceptionEvent(this, new IllegalArgumentException("ACTION not supported: Missing Asam Link")));
			
		}
	}

	/**
	 * An authored server takes precedence over the link. The link is used only when no server is
	 * set, and an error is reported only when both are missing.
	 */
	private void ethernetOff(final TacticContext context, final TacticListener listener) {
	
		try {
			
			final ICAsam3dServer server = this.getAsamServerVal();
			
			if (server != null) {
				Doip.switchEthernetOff(server, isSimulation());
			} else {

				final ICAsam3dLink link = this.getAsamLinkVal();
				if (link != null) {
					Doip.switchEthernetOff(link, isSimulation());
				} else {
					listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "No Asam3dLink or Asam3dServer authored")));
					return;
				}
			}
		
		} catch (ApplicationDataException e) {
			listener.tacticException(new ExceptionEvent(this, e));
			return;
		} catch (CommunicationException e) {
			listener.tacticException(new ExceptionEvent(this, e));
			return;
		}
		
		// Success is reported only after the switch call returned without an exception.
		LOGGER.info("Switching Ethernet off was successful");
		listener.tacticComplete(defaultResult);

		

	}

	/**
	 * Mirrors `ethernetOff`, with the same server-first, then link, then error order.
	 */
	private void ethernetOn(final TacticContext context, final TacticListener listener) {
		
		try {
			
			final ICAsam3dServer server = this.getAsamServerVal();
			
			if (server != null) {
				Doip.switchEthernetOn(server, isSimulation());
			} else {

				final ICAsam3dLink link = this.getAsamLinkVal();
				if (link != null) {
					Doip.switchEthernetOn(link, isSimulation());
				} else {
					listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "No Asam3dLink or Asam3dServer authored")));
					return;
				}
			}
		
		} catch (ApplicationDataException e) {
			listener.tacticException(new ExceptionEvent(this, e));
			return;
		} catch (CommunicationException e) {
			listener.tacticException(new ExceptionEvent(this, e));
			return;
		}
		
		LOGGER.info("Switching Ethernet on was successful");
		listener.tacticComplete(defaultResult);
	}
	
    /**
     * The editor description is built from the current action code, so it changes when the action
     * property changes.
     */
    public MessageModel getDefaultDescription() {
        return new SimpleMessage("DOIP - " + getActionName());
    }
    
    private String getActionName() {
    	
    	// Unknown codes yield `ERROR_UNKNOWN_ACTION`, matching the default branch in `execute`.
    	switch (getAction()) {
    	
			case ACTION_ETHERNET_ON:
				return "ETHERNET_ON";
			case ACTION_ETHERNET_OFF:
				return "ETHERNET_OFF";
			case ACTION_DETECT_INTERFACES:
				return "DETECT_INTERFACES";
			case ACTION_DOIP_STARTCOMM:
				return "DOIP_STARTCOMM";
			case ACTION_DOIP_STOPCOMM:
				return "DOIP_STOPCOMM";
			case ACTION_FRESH_DETECT:
				return "TRIGGER_FRESH_DETECT";
			default:
				return "ERROR_UNKNOWN_ACTION";
    	}
    }

}
