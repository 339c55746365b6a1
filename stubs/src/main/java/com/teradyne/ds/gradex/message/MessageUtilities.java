// Stand-in for the host runtime (messages): helpers for message texts.
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.base.Session;

import java.net.URL;

public final class MessageUtilities
{
	private MessageUtilities()
	{
	}

	public static String escapeHtml(String text)
	{
		if (text == null)
		{
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** @return a document with the hyperlinks of the HTML highlighted; there is no document viewer here, so null */
	public static URL highlightHyperlinks(Session session, String html)
	{
		return null;
	}
}
