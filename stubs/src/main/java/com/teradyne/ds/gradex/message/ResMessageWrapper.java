// Stand-in for the host runtime (messages): the text Res.get(classId, n) (or a default text when
// no bundle has it), with {0}-style arguments filled in by java.text.MessageFormat.
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.Res;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public class ResMessageWrapper implements MessageModel, Serializable
{
	private static final long serialVersionUID = 1L;

	private final int classId;
	private final int n;
	private final Object[] arguments;
	private final String defaultText;

	public ResMessageWrapper(int classId, int n, Object[] arguments)
	{
		this(classId, n, arguments, null);
	}

	/** @param defaultText the text to use when no bundle has the key (null: the key) */
	public ResMessageWrapper(int classId, int n, Object[] arguments, String defaultText)
	{
		this.classId = classId;
		this.n = n;
		this.arguments = arguments == null ? null : arguments.clone();
		this.defaultText = defaultText;
	}

	@Override
	public Set<Locale> getListOfAvailableLocales()
	{
		return Collections.singleton(Res.getLocale());
	}

	@Override
	public String getLocalisedString()
	{
		String text = Res.get(classId, n);
		if (defaultText != null && text.equals(Res.key(classId, n)))
		{
			text = defaultText;
		}
		if (arguments == null || arguments.length == 0)
		{
			return text;
		}
		Object[] args = new Object[arguments.length];
		for (int i = 0; i < args.length; i++)
		{
			args[i] = arguments[i] instanceof MessageModel ? ((MessageModel) arguments[i]).getLocalisedString() : arguments[i];
		}
		return new MessageFormat(text, Res.getLocale()).format(args);
	}

	@Override
	public String getLocalisedHtml(Object context)
	{
		return MessageUtilities.escapeHtml(getLocalisedString());
	}

	@Override
	public String toString()
	{
		return getLocalisedString();
	}
}
