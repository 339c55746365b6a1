/*
 * A tree node that pauses or resumes the session's status display monitoring, depending on an
 * integer control type kept in its StatusDisplayControllerNucleus. The getter and setter pass
 * through to the nucleus, and the setter fires a property change with the old and new values. When
 * executed, the node acts on the control type and then reports a single fixed default result. No
 * exception is raised when the session or the StatusDisplayService is absent.
 */
package com.dc.diagTree;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.diagTree.TreeNode;
import com.teradyne.ds.gradex.service.statusDisplay.StatusDisplayService;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StatusDisplayController extends TreeNode {
	private static final Logger LOGGER = LogManager.getLogger(StatusDisplayController.class);
	public static final TacticResult RESULT_DEFAULT = new SimpleTacticResult(
			DefaultResultType.defaultResultType);
	static final TacticResult[] DEFAULT_RESULTS = { RESULT_DEFAULT };
	public static final String PROPERTY_CONTROLTYPE = "StatusDisplayControlType";

	@Override
	public String getXmlTag() {
		return "DAI-StatusDisplayController";
	}

	@Override
	protected Nucleus createNucleus() {
		return new StatusDisplayControllerNucleus();
	}

	/**
	 * A type of 0 stops monitoring and 1 continues it; any other value does nothing. The listener
	 * is still completed with RESULT_DEFAULT in every case that does not throw.
	 */
	public void execute(TacticContext context, TacticListener listener) throws Exception {
		switch (getStatusDisplayControlType()) {
		case 0:
			stopStatusPanel();
			break;
		case 1:
			continueStatusPanel();
			break;
		}
		listener.tacticComplete(RESULT_DEFAULT);
	}

	/**
	 * Default result for instances.
	 * 
	 * @return TacticResult
	 */
	public TacticResult[] getResults() {
		// Returns a copy so callers cannot replace the entry in the shared static array.
		return DEFAULT_RESULTS.clone();
	}

	public int getStatusDisplayControlType() {
		return ((StatusDisplayControllerNucleus) getNucleus()).getStatusDisplayControlType();
	}

	/**
	 * The nucleus setter returns the previous value, so the change event carries both the old and
	 * the new type.
	 */
	public void setStatusDisplayControlType(int type) {
		int old = ((StatusDisplayControllerNucleus) getNucleus()).setStatusDisplayControlType(type);
		firePropertyChange("StatusDisplayControlType", old, type);
	}

	/**
	 * Does nothing when there is no session or the service is not registered; continueStatusPanel
	 * follows the same guard pattern.
	 */
	private void stopStatusPanel() {
		Session session = getSession();
		if (session != null) {
			StatusDisplayService sds = (StatusDisplayService) session
					.getService(StatusDisplayService.SERVICE_SELECTOR);
			if (sds != null) {
				LOGGER.debug("<<StatusDisplayController>> Stopping vehicle status monitor!");
				sds.stopMonitoring();
			}
		}
	}

	private void continueStatusPanel() {
		Session session = getSession();
		if (session != null) {
			StatusDisplayService sds = (StatusDisplayService) session
					.getService(StatusDisplayService.SERVICE_SELECTOR);
			if (sds != null) {
				LOGGER.debug("<<StatusDisplayController>> Continuing vehicle status monitor!");
				sds.continueMonitoring();
			}
		}
	}

}
