// Stand-in for the host runtime (Softing (core) asam3d layer): the message text of a translated MCD exception.
package com.teradyne.ds.gradex.core.asam3d.utils;

import asam.d.MCDException;

import com.teradyne.ds.gradex.core.asam3d.Asam3dSupport;

public final class ErrorHandler
{
	private ErrorHandler()
	{
	}

	/** @return the text (if any), then the exception's message and error description */
	public static String getExceptionMessage(String text, MCDException e)
	{
		StringBuilder sb = new StringBuilder();
		if (text != null)
		{
			sb.append(text).append(": ");
		}
		if (e != null)
		{
			if (e.getMessage() != null)
			{
				sb.append(e.getMessage()).append(" - ");
			}
			sb.append(Asam3dSupport.getErrorMessage(e.getError()));
		}
		return sb.toString();
	}
}
