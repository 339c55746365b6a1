// Stand-in for the host runtime (tactics): a tactic context of a session. Its presentation is the
// one given, else the session's (AbstractSession.getPresentation()).
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.base.DeviceAttributes;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.Presentation;

public class SimpleTacticContext implements TacticContext
{
	private final Session session;
	private Presentation presentation;
	private ExceptionEvent handlingException;
	private ExceptionEvent storedException;
	private DeviceAttributes deviceAttributes;

	public SimpleTacticContext(Session session)
	{
		this.session = session;
	}

	public SimpleTacticContext(Session session, Presentation presentation)
	{
		this.session = session;
		this.presentation = presentation;
	}

	@Override
	public Session getSession()
	{
		return session;
	}

	@Override
	public Presentation getPresentation()
	{
		if (presentation == null && session instanceof AbstractSession
			&& ((AbstractSession) session).getPresentation() instanceof Presentation)
		{
			return (Presentation) ((AbstractSession) session).getPresentation();
		}
		return presentation;
	}

	public void setPresentation(Presentation presentation)
	{
		this.presentation = presentation;
	}

	@Override
	public synchronized ExceptionEvent getHandlingException()
	{
		return handlingException;
	}

	@Override
	public synchronized void setHandlingException(ExceptionEvent event)
	{
		this.handlingException = event;
		if (event != null)
		{
			storedException = event;
		}
	}

	@Override
	public synchronized ExceptionEvent getStoredException()
	{
		return storedException;
	}

	@Override
	public DeviceAttributes getDeviceAttributes()
	{
		return deviceAttributes;
	}

	@Override
	public void setDeviceAttributes(DeviceAttributes attributes)
	{
		this.deviceAttributes = attributes;
	}

	/** Nothing here remembers the URL of the running tactic: the flag is not kept. */
	@Override
	public void setSaveUrl(boolean saveUrl)
	{
	}
}
