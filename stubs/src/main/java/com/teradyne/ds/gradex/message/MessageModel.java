// Stand-in for the host runtime (messages): a text that can be shown in several locales.
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.base.Session;

import java.net.URL;
import java.util.Locale;
import java.util.Set;

public interface MessageModel
{
	Set<Locale> getListOfAvailableLocales();

	String getLocalisedString();

	default String getLocalisedString(Locale locale)
	{
		return getLocalisedString();
	}

	default String getLocalisedPropertyString()
	{
		return getLocalisedString();
	}

	default String getLocalisedPropertyString(Locale locale)
	{
		return getLocalisedString();
	}

	String getLocalisedHtml(Object context);

	default String getLocalisedHtml(Object context, Locale locale)
	{
		return getLocalisedHtml(context);
	}

	/** @return the URL of the message's document, or null */
	default URL getMessageURL()
	{
		return null;
	}

	/** @return a document with the message's hyperlinks highlighted, or null */
	default URL highlightArguments(Session session)
	{
		return null;
	}

	/** @return the message as a value: its text */
	default String getStringValue()
	{
		return getLocalisedString();
	}
}
