// Stand-in for the host runtime (messages): a fixed text, the same in every locale.
package com.teradyne.ds.gradex.message;

import java.io.Serializable;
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
	public String getLocalisedHtml(Object context)
	{
		return html ? text : MessageUtilities.escapeHtml(text);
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
