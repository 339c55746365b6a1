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

	String getLocalisedString(Locale locale);

	String getLocalisedPropertyString();

	String getLocalisedPropertyString(Locale locale);

	String getLocalisedHtml(Object context);

	String getLocalisedHtml(Object context, Locale locale);

	/** @return the URL of the message's document, or null */
	URL getMessageURL();

	/** @return a document with the message's hyperlinks highlighted, or null */
	URL highlightArguments(Session session);

	/** @return the message as a value: its text */
	default String getStringValue()
	{
		return getLocalisedString();
	}
}
