// Stand-in for the host runtime (work thread): a lock that a modal run waits on until
// WorkUtilities.modalComplete releases it.
package com.teradyne.ds.gradex.util.workmanager;

public final class ModalLock
{
	private boolean complete;

	public synchronized boolean isComplete()
	{
		return complete;
	}

	public synchronized void complete()
	{
		complete = true;
		notifyAll();
	}
}
