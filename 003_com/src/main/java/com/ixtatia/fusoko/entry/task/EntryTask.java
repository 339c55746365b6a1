/*
 * Lifecycle of a runnable entry task: exec starts it with a context and runner, internalExec does
 * the work, and notifyFinished or notifyFailed reports the outcome.
 */
package com.ixtatia.fusoko.entry.task;

import com.teradyne.ds.gradex.tactic.TacticContext;

public interface EntryTask extends EntryData {
	public void exec(TacticContext tacticContext, EntryTaskRunner entryTaskRunner);
	public void internalExec();
	public String getUrlString();
	public void notifyFinished();
	public void notifyFailed(Exception ex, boolean safeControllerBoxAtModeChange);
	public Exception getFailureCause();
	public void cleanup();
}
