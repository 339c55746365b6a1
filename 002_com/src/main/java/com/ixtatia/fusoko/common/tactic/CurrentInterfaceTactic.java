package com.ixtatia.fusoko.common.tactic;

import asam.d.MCDException;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.SimpleTacticResultType;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Gradex Tactic which determines if communication is over CAN or ETHERNET (or
 * not available) and directs flow of execution accordingly.
 * 
 */
public class CurrentInterfaceTactic extends AbstractCurrentInterfaceTactic {

	private static final Logger LOGGER = LogManager.getLogger(CurrentInterfaceTactic.class);

	/**
	 * These result objects are shared singletons. getResults must list the same instances that
	 * execute completes with.
	 */
	public static final TacticResult canResult = new InterfaceResult("CAN");
	public static final TacticResult ethernetResult = new InterfaceResult("Ethernet");
	public static final TacticResult noCommunicationResult = new InterfaceResult("No_Communication");

	/**
	 * Determine the current MCD interface of the authored ASAM link and
	 * complete with the matching result.
	 * 
	 * @param context
	 *            instance of the TacticContext.
	 * @param listener
	 *            instance of the TacticListener.
	 */
	@Override
	public void execute(final TacticContext context, final TacticListener listener) {
		final ICAsam3dLink link = getAsamLinkVal();
		// Without an authored link, the interface is never queried and the tactic fails.
		if (link == null) {
			listener.tacticException(new ExceptionEvent(this,
			                                            new ApplicationDataException(this, "No Asam Link authored")));
		} else {
			try {
				final FuSoKoComm.CURRENT_MCDINTERFACE currentInterface = FuSoKoComm.getCurrentMcdInterface(link);
				LOGGER.info(link.asContainerAtom().getUrlString() + " - Current MCDInterface: " + currentInterface);
				// NO_COMMUNICATION is an ordinary result here, not an exception.
				switch (currentInterface) {
					case ETHERNET:
						listener.tacticComplete(ethernetResult);
						break;
					case CAN:
						listener.tacticComplete(canResult);
						break;
					case NO_COMMUNICATION:
						listener.tacticComplete(noCommunicationResult);
						break;
					// Reached only by an interface value with no branch above, which is then
					// reported as an error.
					default:
						listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this,
						                                                                               "Unknown interface type: "
						                                                                                               + currentInterface)));
				}
			} catch (final MCDException e) {
				// MCD errors are translated in the context of the link before being reported.
				listener.tacticException(new ExceptionEvent(this,
				                                            FuSoKoComm.translateMCDException(link, e)));
			} catch (final IllegalArgumentException e) {
				// An IllegalArgumentException raised in this block is reported as an unknown
				// interface type, with the original exception as cause.
				listener.tacticException(new ExceptionEvent(this,
				                                            new ApplicationDataException(this,
				                                                                         "Unknown interface type",
				                                                                         e)));
			}
		}
	}

	@Override
	public TacticResult[] getResults() {
		return new TacticResult[] { canResult, ethernetResult, noCommunicationResult, };
	}

	/**
	 * Implementation of TacticResult for outcome of
	 * CurrentInterfaceTactic execution. Each type of interface is
	 * represented by a single statically defined object.
	 */
	public static class InterfaceResult extends SimpleTacticResult {
		/**
		 * construct unique TacticResult for this Tactic type.
		 * 
		 * @param result
		 *            String description of the result type. e.g. "CAN".
		 */
		public InterfaceResult(final String result) {
			// The same string serves as both the result type name and its message.
			super(new SimpleTacticResultType(result, new SimpleMessage(result)));
		}
	}
}
