// Stand-in for the host runtime (messages): a part of a message that links to a target (e.g. a
// tactic to run); its text is shown.
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public class MessageHyperlink extends GrAtom implements MessageModel
{
	private MessageModel text;
	private Object target;

	public MessageModel getText()
	{
		return text;
	}

	public void setText(MessageModel text)
	{
		MessageModel old = this.text;
		this.text = text;
		firePropertyChange("text", old, text);
	}

	public Object getTarget()
	{
		return target;
	}

	public void setTarget(Object target)
	{
		Object old = this.target;
		this.target = getRef(target);
		firePropertyChange("target", old, this.target);
	}

	@Override
	public String getXmlTag()
	{
		return "Hyperlink";
	}

	@Override
	public Set<Locale> getListOfAvailableLocales()
	{
		return Collections.emptySet();
	}

	@Override
	public String getLocalisedString()
	{
		return text == null ? "" : text.getLocalisedString();
	}

	@Override
	public String getLocalisedHtml(Object context)
	{
		return "<a href=\"" + MessageUtilities.escapeHtml(getUrlString()) + "\">" + MessageUtilities.escapeHtml(getLocalisedString()) + "</a>";
	}
}
