// Stand-in for the host runtime (URLs): encoding of URL path parts and query texts.
package com.teradyne.ds.net;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class UrlUtilities
{
	private UrlUtilities()
	{
	}

	/** Encodes a text for a URL path segment or query (UTF-8, space as %20). */
	public static String encode(String text)
	{
		return text == null ? null : URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
	}

	public static String decode(String text)
	{
		return text == null ? null : URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
	}
}
