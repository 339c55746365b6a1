// Stand-in for the host runtime (authoring): an editor action of the tools menu; running it runs
// actionPerformed with a job context whose messages are logged.
package com.teradyne.ds.gradex.atom.customizer.action;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.job.JobContext;

import java.awt.Dimension;

public abstract class ToolsAction
{
	private final Session session;
	private final String name;
	private final int order;
	private boolean onContextMenu;
	private boolean useJobManager = true;
	private final java.util.Map<String, Object> values = new java.util.HashMap<>();

	protected ToolsAction(Session session, String name, int order)
	{
		this.session = session;
		this.name = name;
		this.order = order;
	}

	public Session getSession()
	{
		return session;
	}

	public String getName()
	{
		return name;
	}

	public int getOrder()
	{
		return order;
	}

	/** Sets a named value of the action (as javax.swing.Action does), e.g. "contextMenu". */
	public void putValue(String key, Object value)
	{
		values.put(key, value);
	}

	public Object getValue(String key)
	{
		return values.get(key);
	}

	/** Offers the action on the context menu too. */
	public void setOnContextMenu()
	{
		onContextMenu = true;
	}

	public boolean isOnContextMenu()
	{
		return onContextMenu;
	}

	/** @param useJobManager whether the action runs as a job with a job window */
	public void setUseJobManager(boolean useJobManager)
	{
		this.useJobManager = useJobManager;
	}

	public boolean isUseJobManager()
	{
		return useJobManager;
	}

	protected abstract void actionPerformed(JobContext jobContext);

	/** Called when the action has run. */
	protected void actionComplete()
	{
	}

	/** Runs the action and then actionComplete; the job's messages go to the log. */
	public void run()
	{
		JobContext job = new JobContext();
		try
		{
			actionPerformed(job);
		}
		finally
		{
			job.saveMessagesToLog();
			actionComplete();
		}
	}

	/** @return whether the job window hides itself when done */
	protected boolean getAutoHide()
	{
		return true;
	}

	/** @return the size of the job window */
	protected Dimension getPreferredSize()
	{
		return new Dimension(400, 300);
	}

	/** @return the delay (ms) before the job window shows */
	protected int getDelay()
	{
		return 0;
	}
}
