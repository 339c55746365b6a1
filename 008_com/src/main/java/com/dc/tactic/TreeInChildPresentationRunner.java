package com.dc.tactic;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.exception.OutOfTimeException;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterListener;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.service.state.StateService;
import com.teradyne.ds.gradex.tactic.SimpleTacticContext;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Runs the tree of a task in a child presentation of the task's presenter. The presenters the
 * tree's tactics add are shown in one panel (the component run() returns; the newest open one is
 * shown), and the host presenter is told through GUIContentHelper while one is open. The tree's
 * result or exception ends the host's presentation.
 * <p>
 * A time limit (seconds; negative: none) ends the presentation with an OutOfTimeException: the
 * host's TimeOutHandler is told first, then the tree's open presenters are aborted. A critical
 * task keeps the session's StateService in the critical state, under the key given, while the
 * tree runs.
 */
public class TreeInChildPresentationRunner {

	static final Logger LOGGER = LogManager.getLogger(TreeInChildPresentationRunner.class);

	private final Presentation presentation;
	private final Tree tree;
	private final TaskRunnerSwingPresenter host;
	private final int timeOut;
	private final boolean useCriticalState;
	private final String key;

	private final JPanel panel = new JPanel(new BorderLayout());
	private final Object lock = new Object();
	private boolean finished;
	private Timer timer;
	private StateService stateService;
	private ChildPresentation child;

	/**
	 * @param presentation the presentation of the host presenter
	 * @param tree the tree to run
	 * @param host the presenter that hosts the run and is ended by it
	 * @param timeOut the time limit in seconds, negative for none
	 * @param useCriticalState whether the session is critical while the tree runs
	 * @param key the key of the critical state (the task's URL)
	 */
	public TreeInChildPresentationRunner(Presentation presentation, Tree tree, TaskRunnerSwingPresenter host,
			int timeOut, boolean useCriticalState, String key) {
		this.presentation = presentation;
		this.tree = tree;
		this.host = host;
		this.timeOut = timeOut;
		this.useCriticalState = useCriticalState;
		this.key = key;
	}

	/**
	 * Starts the tree on the work thread and returns at once.
	 * 
	 * @return the panel the tree's presenters are shown in
	 */
	public Component run() {
		TacticContext parentContext = presentation.getTacticContext();
		Session session = parentContext != null ? parentContext.getSession() : null;
		child = new ChildPresentation(session);
		final SimpleTacticContext context = new SimpleTacticContext(session, child);
		child.setTacticContext(context);

		if (useCriticalState && session != null) {
			stateService = (StateService) session.getService(StateService.SERVICE_SELECTOR);
			if (stateService != null) {
				LOGGER.debug("Critical state on: " + key);
				stateService.setStateCritical(key);
			}
		}
		if (timeOut >= 0) {
			timer = new Timer("TaskRunner time-out", true);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					timeOut();
				}
			}, timeOut * 1000L);
		}

		final TacticListener listener = new TacticListener() {
			@Override
			public void tacticComplete(TacticResult result) {
				if (finish()) {
					host.notifyResult(result);
				}
			}

			@Override
			public void tacticException(ExceptionEvent event) {
				if (finish()) {
					host.presenterException(event);
				}
			}
		};
		WorkUtilities.runLater(new Runnable() {
			@Override
			public void run() {
				try {
					tree.execute(context, listener);
				} catch (Exception e) {
					listener.tacticException(new ExceptionEvent(tree, e));
				}
			}
		});
		return panel;
	}

	/**
	 * Marks the run as ended (once) and releases the timer and the critical state.
	 * 
	 * @return false when the run had ended already
	 */
	private boolean finish() {
		synchronized (lock) {
			if (finished) {
				return false;
			}
			finished = true;
		}
		if (timer != null) {
			timer.cancel();
		}
		if (stateService != null) {
			LOGGER.debug("Critical state off: " + key);
			stateService.setStateNormal(key);
		}
		return true;
	}

	private void timeOut() {
		if (!finish()) {
			return;
		}
		OutOfTimeException ex = new OutOfTimeException("Task " + key + " did not end within " + timeOut + " s");
		TimeOutHandler handler = host.getTimeOutHandler();
		if (handler != null) {
			handler.timeOutTriggered(ex);
		}
		for (PresenterSupport p : child.getPresenters()) {
			p.abort(new AbortException("Time-out of task " + key));
		}
		host.presenterException(new ExceptionEvent(tree, ex));
	}

	/** Shows the newest open presenter of the tree in the panel. */
	private void refresh(final Component shown) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				panel.removeAll();
				if (shown != null) {
					panel.add(shown, BorderLayout.CENTER);
				}
				panel.revalidate();
				panel.repaint();
			}
		});
	}

	/**
	 * The presentation of the tree's tactics: it opens no windows of its own, their content goes to
	 * the panel instead.
	 */
	private final class ChildPresentation extends SwingPresentation {

		private final Map<PresenterModel, Component> shown = new LinkedHashMap<>();

		ChildPresentation(Session session) {
			super(session, true);
		}

		@Override
		public boolean isHeadless() {
			return presentation.isHeadless();
		}

		@Override
		public void addPresenterModel(PresenterModel model, PresenterListener listener) {
			super.addPresenterModel(model, listener);
			synchronized (shown) {
				PresenterSupport presenter = getPresenter(model);
				if (presenter == null) {
					return; // ended already
				}
				shown.put(model, presenter.getContent());
				refresh(presenter.getContent());
				host.addMyContent(panel);
			}
		}

		@Override
		public void removePresenterModel(PresenterModel model) {
			super.removePresenterModel(model);
			synchronized (shown) {
				if (shown.remove(model) == null) {
					return;
				}
				List<Component> open = new ArrayList<>(shown.values());
				refresh(open.isEmpty() ? null : open.get(open.size() - 1));
				host.removeMyContent();
			}
		}
	}
}
