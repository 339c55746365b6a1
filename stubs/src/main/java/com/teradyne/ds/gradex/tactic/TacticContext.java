// Stand-in for the host runtime (tactics): what a running tactic sees of its surroundings: the
// session, the presentation its presenters are shown in, and the exception being handled.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.base.DeviceAttributes;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.Presentation;

public interface TacticContext
{
	Session getSession();

	/** @return the presentation presenters are added to, or null when there is none */
	Presentation getPresentation();

	/** @return the exception an exception handler tactic is handling, or null */
	ExceptionEvent getHandlingException();

	void setHandlingException(ExceptionEvent event);

	/** @return the last exception stored in this context, or null */
	ExceptionEvent getStoredException();

	/** @return the attributes of the diagnosis device (VCI) for this context, or null */
	DeviceAttributes getDeviceAttributes();

	void setDeviceAttributes(DeviceAttributes attributes);

	/** @param saveUrl whether the runtime is to remember the URL of the running tactic */
	void setSaveUrl(boolean saveUrl);
}
