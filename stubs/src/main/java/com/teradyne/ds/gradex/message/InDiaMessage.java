// Stand-in for the host runtime (messages): a message atom: its own text followed by the texts
// of its message children (e.g. hyperlinks).
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public class InDiaMessage extends ContainerAtom implements Message<Object, Object>
{
	private MessageModel text;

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

	@Override
	public String getXmlTag()
	{
		return "Message";
	}

	@Override
	public Set<Locale> getListOfAvailableLocales()
	{
		return Collections.emptySet();
	}

	@Override
	public String getLocalisedString()
	{
		StringBuilder sb = new StringBuilder(text == null ? "" : text.getLocalisedString());
		for (GrAtom a : getEnabledContents())
		{
			if (a instanceof MessageModel)
			{
				sb.append(((MessageModel) a).getLocalisedString());
			}
		}
		return sb.toString();
	}

	@Override
	public String getLocalisedHtml(Object context)
	{
		StringBuilder sb = new StringBuilder(text == null ? "" : text.getLocalisedHtml(context));
		for (GrAtom a : getEnabledContents())
		{
			if (a instanceof MessageModel)
			{
				sb.append(((MessageModel) a).getLocalisedHtml(context));
			}
		}
		return sb.toString();
	}
}
