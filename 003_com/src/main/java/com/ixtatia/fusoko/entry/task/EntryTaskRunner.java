/*
 * Callback through which a task reports success or failure to its runner.
 */
package com.ixtatia.fusoko.entry.task;

public interface EntryTaskRunner {
	void taskFinished(EntryTask task);
	void taskFailed(EntryTask task, boolean safeControllerBoxAtModeChange);
}
