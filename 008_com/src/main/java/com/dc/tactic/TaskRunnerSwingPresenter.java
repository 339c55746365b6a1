/*
 * Hosts a task in a Swing presentation. present() reads the TaskRunner model, then on the event
 * thread builds a TreeInChildPresentationRunner and keeps its run() result as the GUI content.
 * Callers then use addMyContent and removeMyContent to reference-count that content, so it is
 * shown on first demand and removed when the count drops to zero.
 */
package com.dc.tactic;

import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.BusySwingPresenter;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.awt.Component;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Diese Presentation ist der Container fuer Tasks.
 * Host fuer einen Baum, welcher die Trees des Tasks ausfuehrt und seinen GUI-Inhalt bei Bedarf einblendet.
 *
 */
public class TaskRunnerSwingPresenter extends PresenterSupport implements GUIContentHelper, BusySwingPresenter,
                                                                                    TimeOutAware {

	static final Logger LOGGER = LogManager.getLogger(TaskRunnerSwingPresenter.class);

	/**
	 * Guards contentCount and myContent, which the event-thread runnable in present() writes and
	 * the add and remove methods read.
	 */
	final Object	contentLock		= new Object();
	int				contentCount;
	/**
	 * abort() sets this only before treeRunner exists. The runnable queued in present() checks it,
	 * so an abort that arrives before the event thread gets to the task skips the tree entirely.
	 */
	boolean			aborted			= false;
	Component		myContent		= null;
	String			defaultDescription = null;
	String			taskURL = null;
	String			taskID = null;

	TreeInChildPresentationRunner treeRunner = null;

	protected void present() {	
		aborted = false;
		final TaskRunner task = (TaskRunner) model;
		taskID = task.getIdentifier();
		LOGGER.debug("Present - Task("+taskID+"): "+task.getUrlString());
		final Tree tree = task.getTaskAsTree();
		final int timeOut = task.getTimeOutAsInt();
		final boolean useCriticalState = task.getCriticalTask();	
		defaultDescription = task.getDefaultDescription().toString();
		taskURL = tree.getUrlString();
		LOGGER.debug("Invoke Task("+taskID+"): "+taskURL);	
		// The tree runner is created and run later on the Swing event thread, so every task value
		// is captured into finals first.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (!aborted) {
					LOGGER.debug("Run Task("+taskID+"): "+taskURL);	
					treeRunner = new TreeInChildPresentationRunner(getPresentation(), tree,
	                      TaskRunnerSwingPresenter.this, timeOut, useCriticalState, task.getUrlString());
					
					synchronized(contentLock){
						contentCount = 0;
						myContent = treeRunner.run();
					}
				} else {
					LOGGER.debug("Don't run aborted Task("+taskID+"): "+taskURL);	
				}
			}
		});
	}

	/**
	 * The first call with stored content adds it and sets the count to 1; later calls only
	 * increment it, so two calls give 2. Nothing happens when headless or while myContent is null.
	 */
	public void addMyContent (Component content) {
		if (!getPresentation().isHeadless()) {
			synchronized (contentLock) {
				if (contentCount <=0 && myContent != null) {
					LOGGER.debug("Task "+defaultDescription+" needs GUI: addContent");
					addContent(myContent);
					contentCount = 1;
				} else if (myContent != null) {
					contentCount++;
				}
				LOGGER.debug("Task "+defaultDescription+" contributed GUI content: contentCounter="+contentCount);
			}
		}
	}

	/**
	 * Decrements the count and, on reaching zero or below, removes the content and clamps the
	 * count to 0. A count of 2 needs two calls before removeContent runs.
	 */
	public void removeMyContent () {
		if (!getPresentation().isHeadless()) {
			synchronized (contentLock) {
				contentCount--;
				if (contentCount <= 0) {
					LOGGER.debug("Task "+defaultDescription+" finished GUI: removeContent");
					removeContent();
					contentCount = 0;
				}
				LOGGER.debug("Task "+defaultDescription+" has removed GUI content: contentCounter="+contentCount);
			}
		}
	}

	/**
	 * Callers must handle null, returned after logging an error with a stack trace when the
	 * listener is not a TimeOutHandler.
	 */
	public TimeOutHandler getTimeOutHandler() {

		if (listener instanceof TimeOutHandler) {
			return (TimeOutHandler) listener;
		} else {
			LOGGER.error("TimeOutHandler not found!",new Exception("TRACE"));
		}
		return null;
	}

	@Override
	public void abort(AbortException exception) {
		LOGGER.debug("Abort Task("+taskID+"): "+taskURL);	
		// Once treeRunner exists, the task is already running and only the inherited abort
		// applies.
		if (treeRunner==null) {
			aborted = true;
		}
		super.abort(exception);
	}

	@Override
	public void presenterException(Exception exception) {
		LOGGER.debug("PresenterException Task("+taskID+"): "+taskURL);	
		super.presenterException(exception);
	}

	@Override
	public void presenterException(ExceptionEvent exceptionEvent) {
		LOGGER.debug("PresenterException Task("+taskID+"): "+taskURL);	
		super.presenterException(exceptionEvent);
	}

	@Override
	public void presenterException(Object source, Exception exception) {
		LOGGER.debug("PresenterException Task("+taskID+"): "+taskURL);	
		super.presenterException(source, exception);
	}
}
