// Stand-in for the host runtime (references): a reference stored as the target's URL relative to
// the URL of the atom that holds it (resolved like an HTML link: new URL(source, relative)).
package com.teradyne.ds.net;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class RelativeURL implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String url;

	public RelativeURL(String relative)
	{
		this.url = relative;
	}

	public RelativeURL(URL source, URL target)
	{
		this.url = relativize(source.toExternalForm(), target.toExternalForm());
	}

	public RelativeURL(String source, URL target)
	{
		this.url = relativize(source, target.toExternalForm());
	}

	/** @return the relative form, e.g. "../link/Can" */
	public String getUrl()
	{
		return url;
	}

	/** @return the absolute URL of the target, seen from source */
	public URL resolve(URL source) throws MalformedURLException
	{
		return new URL(source, url);
	}

	/** Same document: "#fragment"; otherwise the document path relative to the source's folder (+ "#fragment"). */
	static String relativize(String source, String target)
	{
		int sh = source.indexOf('#');
		int th = target.indexOf('#');
		String sDoc = sh >= 0 ? source.substring(0, sh) : source;
		String tDoc = th >= 0 ? target.substring(0, th) : target;
		String frag = th >= 0 ? target.substring(th) : "";
		if (sDoc.equals(tDoc))
		{
			return frag.isEmpty() ? relativizeDoc(sDoc, tDoc) : frag;
		}
		return relativizeDoc(sDoc, tDoc) + frag;
	}

	private static String relativizeDoc(String source, String target)
	{
		int s = prefixEnd(source);
		int t = prefixEnd(target);
		if (s < 0 || t < 0 || !source.substring(0, s).equals(target.substring(0, t)))
		{
			return target;
		}
		String[] from = source.substring(s).split("/", -1);
		String[] to = target.substring(t).split("/", -1);
		// the source's last segment is its "file"; relative to its folder
		int dirLen = from.length - 1;
		int common = 0;
		while (common < dirLen && common < to.length - 1 && from[common].equals(to[common]))
		{
			common++;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = common; i < dirLen; i++)
		{
			sb.append("../");
		}
		for (int i = common; i < to.length; i++)
		{
			sb.append(to[i]);
			if (i < to.length - 1)
			{
				sb.append('/');
			}
		}
		String rel = sb.toString();
		if (rel.isEmpty())
		{
			rel = "./";
		}
		return rel;
	}

	/** @return the index after "protocol:" and the authority, i.e. where the path starts after its first '/' */
	private static int prefixEnd(String u)
	{
		int colon = u.indexOf(':');
		if (colon < 0)
		{
			return -1;
		}
		int p = colon + 1;
		if (u.startsWith("//", p))
		{
			int slash = u.indexOf('/', p + 2);
			return slash < 0 ? -1 : slash + 1;
		}
		return u.startsWith("/", p) ? p + 1 : -1;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof RelativeURL && Objects.equals(url, ((RelativeURL) o).url);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(url);
	}

	@Override
	public String toString()
	{
		return url;
	}
}
