/*
 * Runs a referenced tree as a tactic step, keeping its settings in a TaskRunnerNucleus; each
 * setter writes through the nucleus and then fires a property change. execute resolves the current
 * tree. If the tree is enabled, execute registers this runner with the presentation, together with
 * a MySimplePresenterListener that wraps the caller's listener, and the outcome later reaches the
 * caller through that wrapper. A timeout stored by timeOutTriggered replaces the next presenter
 * exception with an OutOfTimeException event. handleException registers the runner again on a
 * StepbackException when control flow is caught, and hands other control-flow exceptions to the
 * tree.
 */
package com.dc.tactic;

import com.teradyne.ds.beans.IconUtilities;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.diagTree.TreePlaceholderAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.exception.OutOfTimeException;
import com.teradyne.ds.gradex.exception.StepbackException;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.ExceptionHandler;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.Image;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The TaskRunner executes a task (tree or shortcut).
 * 
 */
public class TaskRunner extends ContainerTacticSupport implements
		ExceptionHandler {

	static final Logger LOGGER = LogManager.getLogger(TaskRunner.class);

	public static final String PROPERTY_TASK = "task";


	/**
	 * Loaded on the first getOverlayIcon call and then shared by every TaskRunner instance.
	 */
	private static Image overlayIcon;

	public static final String PROPERTY_CATCHCONTROLFLOW = "catchControlFlow";
	public static final String PROPERTY_TIMEOUT = "timeOut";
	public static final String PROPERTY_CRITICALTASK = "criticalTask";
	public static final String PROPERTY_LOGLEVEL = "logLevel";

	/**
	 * Special PresenterListener for given presentation. Only used internally by
	 * TaskRunner.
	 * 
	 *  
	 */
	public class MySimplePresenterListener extends SimplePresenterListener
			implements TimeOutHandler {

		// object used for synchronization
		private final Object listenerLock = new Object();
		/**
		 * Set by the first result or exception; a second one is only logged as an error and is
		 * still passed on.
		 */
		private boolean alreadyFinished = false;
		/**
		 * Stored by timeOutTriggered; when non-null, presenterException reports this instead of
		 * the incoming event.
		 */
		private OutOfTimeException outOfTimeException;

		public MySimplePresenterListener(Presentation rootPresentation,
				PresenterModel rootModel, TacticListener rootListener) {
			super(rootPresentation, rootModel, rootListener);
		}

		// override to remove stepback in case of no control flow
		@Override
		public void notifyResult(PresenterResultEvent ev) {
			// The same lock guards result, exception and timeout handling, so a timeout cannot be
			// stored halfway through forwarding an event.
			synchronized (listenerLock) {
				checkAlreadyFinished();
				if (!TaskRunner.this.getCatchControlFlow()) {
					try {
						// Remove Stepback of this TaskRunner if
						// ControlFlow is turned off
						LOGGER.info("Removing stepbacks for: " + TaskRunner.this.getUrlString());
						// Only when control flow is off: stepbacks up to and including this model
						// are dropped before the result is forwarded.
						presentation.removeStepbacksIncluding(model);
					} catch (Exception e) {
						// Should NOT happen, but do not fail in case
						LOGGER.error("Exception caught during removeStepback! ",
								e);
					}
				}
				super.notifyResult(ev);
			}
		}

		@Override
		public void presenterException(ExceptionEvent ev) {
			synchronized (listenerLock) {
				checkAlreadyFinished();
				if (outOfTimeException != null) {
					// create timeOut event when we caught an OutOfTimeException
					LOGGER.info("TimeOut for TaskRunner reached: "
							+ TaskRunner.this.getUrlString());
					// The source becomes this runner and the exception carried by ev is discarded,
					// e.g. a tree error arriving after a timeout is reported as the timeout.
					super.presenterException(new ExceptionEvent(TaskRunner.this,
							outOfTimeException));
				} else {
					super.presenterException(ev);
				}
			}
		}

		/**
		 * Not a guard: a duplicate call is only logged, and the caller goes on forwarding the
		 * event.
		 */
		private final void checkAlreadyFinished() {
			// set alreadyFinished flag and log occured error
			if (alreadyFinished)
				LOGGER.error("Presentation already finished! URL: "
						+ TaskRunner.this.getUrlString());
			else
				alreadyFinished = true;
		}

		/*
		 * TimeOutHandler interface method
		 */
		public void timeOutTriggered(OutOfTimeException ex) {
			synchronized (listenerLock) {
				// only store the exception; the corresponding event
				// will be handled above
				LOGGER.info("TimeOutException logged: " + ex.getMessage());
				// Nothing is sent here; the stored exception only takes effect if
				// presenterException is called afterwards.
				outOfTimeException = ex;
			}
		}

	}

	protected Nucleus createNucleus() {
		return new TaskRunnerNucleus();
	}

	public String getXmlTag() {
		return "DC-TaskRunner";
	}

	public TacticResult getDisabledResult() {
		// Uses the tree's disabled result when a tree is referenced, otherwise the inherited one.
		TacticModel task = getTaskAsTree();
		if (task != null) {
			return task.getDisabledResult();
		}
		return super.getDisabledResult();
	}

	public boolean isEnabled() {
		Tree task = getTaskAsTree();
		if (task != null) {
			// Both this runner and the referenced tree must be enabled; with no tree the runner
			// counts as disabled.
			if (super.isEnabled() && task.isEnabled()) {
				return true;
			}
			return false;
		}
		return false; // disable if there is no task
	}

	public TacticResult[] getResults() {
		// The reference is resolved as a plain Object so a placeholder is tested before Tree; the
		// arrays are cloned so callers cannot change the source arrays.
		Object objTask = getRefObject(getTask(), Object.class);
		if (objTask instanceof TreePlaceholderAtom) {
			TacticResult[] results = ((TreePlaceholderAtom) objTask).getResults();
			return results.clone();
		} else if (objTask instanceof Tree) {
			TacticResult[] results = ((Tree) objTask).getResults();
			return results.clone();
		} else {
			return defaultResults.clone();
		}
	}

	public void execute(final TacticContext context,
			final TacticListener listener) {
		try {
			// need to call getTaskAsTree again to ask for the (current) task
			// object
			Tree task = getTaskAsTree();
			if (task != null) {
				if (((GrAtom) task).isEnabled()) {
					LOGGER.info("Task: " + task.getUrlString());
					Presentation p = context.getPresentation();
					// The caller's listener is not completed here; it is called later through
					// MySimplePresenterListener when the presentation reports a result or an
					// exception.
					p.addPresenterModel(this, new MySimplePresenterListener(p, this,
							listener));
				} else {
					TacticResult result = task.getDisabledResult();
					// Falls back to defaultResult when the tree defines no disabled result.
					if (result != null)
						listener.tacticComplete(result);
					else
						listener.tacticComplete(defaultResult);
				}
			} else {
				listener.tacticComplete(defaultResult);
			}
		} catch (Exception e) {
			// Any failure during setup reaches the listener as an exception event instead of being
			// thrown.
			LOGGER.error(this, e);
			listener.tacticException(new ExceptionEvent(this, e));
		}
	}

	public Object getTask() {
		return ((TaskRunnerNucleus) getNucleus()).getTask();
	}

	public Tree getTaskAsTree() {
		// Callers treat a null result as no runnable task, as when the reference is still a
		// placeholder.
		return getRefObject(getTask(), Tree.class);
	}

	public void setTask(Object task) {
		// Results are read before the change because they depend on the task, so the "results"
		// event carries both the old and the new array.
		Object oldResults = getResults();
		Object old = ((TaskRunnerNucleus) getNucleus()).setTask(task);
		firePropertyChange(PROPERTY_TASK, old, task);

		firePropertyChange("results", oldResults, getResults());
	}

	public Object getOperand() {
		// Prefers the resolved tree and falls back to the raw task reference.
		Object o = this.getTaskAsTree();
		if (o != null)
			return o;
		else
			return getTask();
	}

	public Image getOverlayIcon(int kind) {
		// The kind argument does not change the image: every kind gets the same icon.
		if (overlayIcon == null) {
			overlayIcon = IconUtilities.loadIcon(this.getClass(),
					"TaskRunnerOverlay.gif");
		}
		return overlayIcon;
	}

	public boolean handleException(final TacticContext context,
			final TacticListener listener, TacticResult compositeResult,
			final ExceptionEvent exceptionEvent) throws Exception {
		if (exceptionEvent != null) {
			Tree task = getTaskAsTree();
			Exception exception = exceptionEvent.getException();
			Presentation p = context.getPresentation();
			LOGGER.info("Handle Exception: " + exception);
			// check if ControlFlow is on
			if (getCatchControlFlow() && exception instanceof ControlFlowException
					&& task.isEnabled()) {
				if (exception instanceof StepbackException) {
					LOGGER.debug("Processing StepbackException in task: "
							+ task.getUrlString());
					// A stepback registers this runner again with a fresh listener, then removes
					// stepbacks up to this level; true marks the exception as handled.
					p.addPresenterModel(this, new MySimplePresenterListener(p,
							this, listener));
					// remove stepback at this level
					p.removeStepbacksIncluding(this);
					return true;
				} else {
					LOGGER.debug("Delegating Exception to task: "
							+ task.getUrlString());
					// Other control-flow exceptions are left to the tree, and its answer is
					// returned.
					return task.handleException(context, listener,
							compositeResult, exceptionEvent);
				}
			}
		}
		return false;
	}

	public boolean getCatchControlFlow() {
		return ((TaskRunnerNucleus) getNucleus()).getCatchControlFlow();
	}

	public void setCatchControlFlow(boolean catchControlFlow) {
		// The nucleus setter returns the previous value, which becomes the old value of the change
		// event.
		boolean old = ((TaskRunnerNucleus) getNucleus())
				.setCatchControlFlow(catchControlFlow);
		firePropertyChange(PROPERTY_CATCHCONTROLFLOW, old, catchControlFlow);

	}

	// the standard time out property
	public Integer getTimeOut() {
		return ((TaskRunnerNucleus) getNucleus()).getTimeOut();
	}

	// converts the time out property into an int:
	// -1 = set to no time out
	// >=0 can be the actual time out or even 0
	public int getTimeOutAsInt() {
		// e.g. a timeOut of 30 gives 30, 0 stays 0, and an unset null gives -1.
		Integer timeOut = getTimeOut();
		if (timeOut != null) {
			return timeOut.intValue();
		} else {
			return -1;
		}
	}

	public void setTimeOut(Integer timeOut) {
		Integer old = ((TaskRunnerNucleus) getNucleus()).setTimeOut(timeOut);
		firePropertyChange(PROPERTY_TIMEOUT, old, timeOut);

	}

	public boolean getCriticalTask() {
		return ((TaskRunnerNucleus) getNucleus()).getCriticalTask();
	}

	public void setCriticalTask(boolean criticalTask) {
		boolean old = ((TaskRunnerNucleus) getNucleus())
				.setCriticalTask(criticalTask);
		firePropertyChange(PROPERTY_CRITICALTASK, old, criticalTask);
	}

	protected MessageModel getDefaultDescription() {
		String className = Base.getClassName(this);
		GrAtom task = getRefObject(getTask(), GrAtom.class);
		if (task != null) {
			return new SimpleMessage(className + ": " + task.getIdentifier());
		} else {
			return new SimpleMessage(className);
		}
	}

	/*
	 * methods to get/set the local LogLevel
	 */
	public Level getLogLevelAsLevel() {
		// Maps the stored index in the same order as the tags in TaskRunnerBeanInfo, e.g. 5 gives
		// INFO and 8 gives ALL; 0 (default) and any out-of-range value give null.
		switch (getLogLevel()) {
		case 0:
			return null;
		case 1:
			return Level.OFF;
		case 2:
			return Level.FATAL;
		case 3:
			return Level.ERROR;
		case 4:
			return Level.WARN;
		case 5:
			return Level.INFO;
		case 6:
			return Level.DEBUG;
		case 7:
			return Level.TRACE;
		case 8:
			return Level.ALL;
		default:
			return null;
		}
	}

	/*
	 * The index of the selected loglevel option
	 */
	public int getLogLevel() {
		return ((TaskRunnerNucleus) getNucleus()).getLogLevel();
	}

	public void setLogLevel(int logLevel) {
		int old = ((TaskRunnerNucleus) getNucleus())
				.setLogLevel(logLevel);
		firePropertyChange(PROPERTY_LOGLEVEL, old, logLevel);

	}	
}
