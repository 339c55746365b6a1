// Stand-in for the host runtime (messages): a fixed text, the same in every locale.
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.base.Session;

import java.io.Serializable;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class SimpleMessage implements MessageModel, Serializable
{
	private static final long serialVersionUID = 1L;

	private final String text;
	private final boolean html;

	public SimpleMessage()
	{
		this("");
	}

	public SimpleMessage(String text)
	{
		this(text, false);
	}

	/** @param html whether the text is HTML already */
	public SimpleMessage(String text, boolean html)
	{
		this.text = text == null ? "" : text;
		this.html = html;
	}

	@Override
	public Set<Locale> getListOfAvailableLocales()
	{
		return Collections.emptySet();
	}

	@Override
	public String getLocalisedString()
	{
		return text;
	}

	@Override
	public String getLocalisedString(Locale locale)
	{
		return text;
	}

	@Override
	public String getLocalisedPropertyString()
	{
		return text;
	}

	@Override
	public String getLocalisedPropertyString(Locale locale)
	{
		return text;
	}

	@Override
	public String getLocalisedHtml(Object context)
	{
		return html ? text : MessageUtilities.escapeHtml(text);
	}

	@Override
	public String getLocalisedHtml(Object context, Locale locale)
	{
		return getLocalisedHtml(context);
	}

	@Override
	public URL getMessageURL()
	{
		return null;
	}

	@Override
	public URL highlightArguments(Session session)
	{
		return null;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof SimpleMessage && Objects.equals(text, ((SimpleMessage) o).text);
	}

	@Override
	public int hashCode()
	{
		return text.hashCode();
	}

	@Override
	public String toString()
	{
		return text;
	}
}
