// Stand-in for the diagnosis platform: the release of the installed diagnosis software.
package com.ixtatia.diagnosisplatform;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The release string is year and month, e.g. "2024/06" or "2024-06"; parts that are not given are 0. */
public class DiagnosisReleaseInfo
{
	private static final Pattern YEAR_MONTH = Pattern.compile("(\\d{2,4})\\D+(\\d{1,2})");

	private final String releaseString;
	private final String releaseStringFull;

	public DiagnosisReleaseInfo(String releaseString, String releaseStringFull)
	{
		this.releaseString = releaseString;
		this.releaseStringFull = releaseStringFull;
	}

	public String getReleaseString()
	{
		return releaseString;
	}

	public String getReleaseStringFull()
	{
		return releaseStringFull;
	}

	public int getReleaseYear()
	{
		Matcher m = YEAR_MONTH.matcher(releaseString);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	public int getReleaseMonth()
	{
		Matcher m = YEAR_MONTH.matcher(releaseString);
		return m.find() ? Integer.parseInt(m.group(2)) : 0;
	}
}
