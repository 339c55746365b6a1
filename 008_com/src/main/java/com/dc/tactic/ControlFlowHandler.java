package com.dc.tactic;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.tree.TreeExecutor;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.ExceptionHandler;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ControlFlowHandler extends ContainerTacticSupport implements ExceptionHandler {
	static final Logger LOGGER = LogManager.getLogger(ControlFlowHandler.class);
	public static final String PROPERTY_CALLBACK = "callback";

	public static final String PROPERTY_EXCEPTION = "exceptionClass";

	/**
	 * Return ControlFlowException subclasses.
	 */
	public static Collection getAllExceptionClasses() {
		Collection classes = ClassRegistry.getClasses(ControlFlowException.class);

		return classes;
	}

	/**
	 * Clear the handled exception and complete with the default result.
	 * 
	 * @param context
	 *            Context.
	 * @param listener
	 *            Listener.
	 */
	public void execute(TacticContext context, TacticListener listener) throws Exception {
		// Clears the exception recorded by handleException before completing.
		context.setHandlingException(null);
		listener.tacticComplete(defaultResult);
	}

	/**
	 * Create nucleus.
	 * 
	 * @return Nucleus.
	 */
	protected Nucleus createNucleus() {
		return new ControlFlowHandlerNucleus();
	}

	/**
	 * Return Xml handle for this class.
	 * 
	 * @return Xml tag.
	 */
	public String getXmlTag() {
		return "DAI-ControlFlowHandler";
	}

	/**
	 * Return default result.
	 * 
	 * @return Results.
	 */
	public TacticResult[] getResults() {
		return defaultResults.clone();
	}

	/**
	 * Listener for the callback tree. However the callback ends, the original event is passed on,
	 * so the callback never swallows the exception.
	 */
	class CallbackListener implements TacticListener {
		private TacticListener listener = null;

		private ExceptionEvent event = null;

		public void tacticComplete(TacticResult result) {
			listener.tacticException(event);
		}

		public void tacticException(ExceptionEvent _event) {
			// The callback's own exception is only logged. The outer listener still receives the
			// original event.
			LOGGER.warn("Callback exits with exception", _event.getException());
			listener.tacticException(event);
		}

		CallbackListener(TacticListener listener_, ExceptionEvent event_) {
			listener = listener_;
			event = event_;
		}
	}

	/**
	 * Walks the cause chain and returns the first throwable that is an instance of
	 * handledException. Returns null when the chain ends without a match.
	 */
	private Throwable matchException(Class handledException, Throwable exception) {
		while (exception != null) {
			if (handledException.isInstance(exception))
				return exception;
			exception = exception.getCause();
		}
		return null;
	}

	/**
	 * Handle exception and pass execution to callback.
	 * 
	 * @param context
	 *            Context.
	 * @param listener
	 *            Listener.
	 * @param result
	 *            Result to use.
	 * @param event
	 *            Event to handle.
	 * @return Return true if execution continues in callback.
	 */
	public boolean handleException(TacticContext context, TacticListener listener, TacticResult result,
			ExceptionEvent event) throws Exception {
		try {
			// Set before dispatch so the callback sees the event. It remains set when this method
			// returns false.
			context.setHandlingException(event);
			Tree callback = getCallbackAsTree();
			// The callback runs only when the event's exception itself matches. A match among its
			// causes does not count here.
			if (callback != null && getExceptionClass().isInstance(event.getException())) {
				TreeExecutor tr = new TreeExecutor(callback, null);
				tr.execute(context, new CallbackListener(listener, event), callback.findStartNode());
				return true;
			} else if (callback == null && !getExceptionClass().isInstance(event.getException())) {
				Throwable controlFlow = matchException(getExceptionClass(), event.getException());

				if (controlFlow instanceof Exception) {
					listener.tacticException(new ExceptionEvent(event.getSource(), (Exception) controlFlow));
				}
			}

		} catch (Exception e) {
			// Any failure during dispatch is logged, and the original event goes to the listener.
			LOGGER.error(this, e);
			listener.tacticException(event);
		}
		// False is also returned when the callback exists but does not match directly, and when
		// there is no callback but the exception matches directly.
		return false;
	}

	/**
	 * Return callback. Callbacks are <code>Tree</code> objects.
	 * 
	 * @return Callback (must be <code>Tree</code>).
	 */
	public Object getCallback() {
		return ((ControlFlowHandlerNucleus) getNucleus()).getCallback();
	}

	public Tree getCallbackAsTree() {
		return getRefObject(getCallback(), Tree.class);
	}

	/**
	 * Set callback.
	 * 
	 * @param callback
	 *            Callback.
	 */
	public void setCallback(Object callback) {
		Object old = ((ControlFlowHandlerNucleus) getNucleus()).setCallback(callback);
		firePropertyChange(PROPERTY_CALLBACK, old, callback);
	}

	/**
	 * Return exception class.
	 * 
	 * @return Exception class.
	 */
	public Class getExceptionClass() {
		return ((ControlFlowHandlerNucleus) getNucleus()).getExceptionClass();
	}

	/**
	 * Set exception class.
	 * 
	 * @param exception
	 *            Exception class.
	 */
	public void setExceptionClass(Class exception) {
		Class old = ((ControlFlowHandlerNucleus) getNucleus()).setExceptionClass(exception);
		firePropertyChange(PROPERTY_EXCEPTION, old, exception);
	}

}
