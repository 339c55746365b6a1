/*
 * Reports a diagnostic link's current diagnostic session as a tactic result. `execute` reads the
 * authored `asamLink`, asks `FuSoKoComm` for the session, and completes the listener with the
 * shared result object for that session. It reports a missing link or a failed query through
 * `tacticException` instead. `getResults` lists the five possible results.
 */
package com.ixtatia.fusoko.common.tactic;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.UnsupportedParameterException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CurrentSessionTactic extends AbstractCurrentSessionTactic {

	private static final Logger LOGGER = LogManager.getLogger(CurrentSessionTactic.class);
	
    /**
     * Each `TacticResult` is a static singleton shared by every instance, built as a
     * `CurrentInterfaceTactic.InterfaceResult` whose label names one session.
     */
    public static final TacticResult defaultResult = new CurrentInterfaceTactic.InterfaceResult("Default");
    public static final TacticResult extendedResult = new CurrentInterfaceTactic.InterfaceResult("Extended");
    public static final TacticResult noCommunicationResult = new CurrentInterfaceTactic.InterfaceResult("No_Communication");
    public static final TacticResult otherResult = new CurrentInterfaceTactic.InterfaceResult("Other");
    public static final TacticResult programmingResult = new CurrentInterfaceTactic.InterfaceResult("Programming");

    /**
     * This array is what `getResults` returns, so it must hold every result `execute` can pass to
     * `tacticComplete`, `otherResult` included.
     */
    public static final TacticResult[] currentSessionResults = new TacticResult[] {
    defaultResult, extendedResult, noCommunicationResult, otherResult, programmingResult
    };

    @Override
	public void execute(final TacticContext context, final TacticListener listener) {
		// Without a link no query is possible, so the error goes to the listener and the method
		// returns before any completion is sent.
		ICAsam3dLink asamLink = this.getAsamLinkVal();
		if (asamLink == null) {
			listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "No Asam3dLink provided")));
			return;
		}

		try {

			FuSoKoComm.CURRENT_SESSION currentDiagSession;

			// The query may throw `UnsupportedParameterException` or `CommunicationException`,
			// handled by the catch blocks below.
			currentDiagSession = FuSoKoComm.getCurrentDiagnosticSession(asamLink, context, this);
			
		    // Each case logs the link URL and session name, then completes with the matching
		    // result, so the listener gets exactly one `tacticComplete` call.
		    switch (currentDiagSession) {
		      case DEFAULT:
		    	  LOGGER.info( asamLink.asContainerAtom().getUrlString() + " currentSession: " + "DEFAULT" );
		         listener.tacticComplete(defaultResult);
		         break;
		      case EXTENDED:
		    	  LOGGER.info( asamLink.asContainerAtom().getUrlString() + " currentSession: " + "EXTENDED" );
		         listener.tacticComplete(extendedResult);
		         break;
		      case NO_COMMUNICATION:
		    	  LOGGER.info( asamLink.asContainerAtom().getUrlString() + " currentSession: " + "NO_COMMUNICATION" );
		    	  listener.tacticComplete(noCommunicationResult);
		    	  break;
		      case OTHER:
		    	  LOGGER.info( asamLink.asContainerAtom().getUrlString() + " currentSession: " + "OTHER" );
		    	  listener.tacticComplete(otherResult);
		    	  break;
		      case PROGRAMMING:
		    	  LOGGER.info( asamLink.asContainerAtom().getUrlString() + " currentSession: " + "PROGRAMMING" );
		    	  listener.tacticComplete(programmingResult);
		    	  break;
		      default:
		    	// This branch is reached only by an enum constant not listed above. A throwaway
		    	// exception is logged so the stack trace shows the caller, and the session is
		    	// reported as `otherResult`.
		    	LOGGER.error( asamLink.asContainerAtom().getUrlString() + " currentSession: " + "OTHER from default leg", new Exception("TRACE_ONLY"));
		    	listener.tacticComplete(otherResult);
		    	break;
		    }
			
			return;

        } catch (UnsupportedParameterException e) {
            // Wrapping in `ApplicationDataException` makes the listener see an authoring or data
            // error, with the original cause kept, rather than a communication failure.
            LOGGER.error("Unsupported parameter - URL: " + getUrlString(), e);
            listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this,
                    "Unsupported asam3dLink provided. Details: " + e.getMessage(), e)));
            return;
        }catch (CommunicationException e) {
			LOGGER.error("Communication Exception - URL: " + getUrlString(), e);
			// Communication failures are passed through unwrapped.
			listener.tacticException(new ExceptionEvent(this, e));
			return;
		}
	}


	/**
	 * Returns the shared static array, not a copy, so any change to its elements affects every
	 * instance.
	 */
	public TacticResult[] getResults() {
        return currentSessionResults;
	}


}
