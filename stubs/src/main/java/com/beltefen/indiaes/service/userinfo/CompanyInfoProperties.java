// Stand-in for the shell: the company information stored on this machine per user.
package com.beltefen.indiaes.service.userinfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * A properties file, one line per user: USER-ID=OUTLET-ID. The storage path names the file, or a
 * folder that holds it as "companyinfo.properties".
 */
public final class CompanyInfoProperties
{
	public static final String FILE_NAME = "companyinfo.properties";

	private final Properties properties;

	private CompanyInfoProperties(Properties properties)
	{
		this.properties = properties;
	}

	public static CompanyInfoProperties loadConpanyInfoProperties(String storagePath) throws IOException
	{
		File file = new File(storagePath);
		if (file.isDirectory())
		{
			file = new File(file, FILE_NAME);
		}
		Properties properties = new Properties();
		try (InputStream in = Files.newInputStream(file.toPath()))
		{
			properties.load(in);
		}
		return new CompanyInfoProperties(properties);
	}

	/** @return the company stored for the user, or null when none is */
	public CompanyInfo getStoredCompanyInfo(String userId)
	{
		String outletId = userId == null ? null : properties.getProperty(userId);
		return outletId == null || outletId.trim().isEmpty() ? null : new CompanyInfo(outletId.trim());
	}
}
