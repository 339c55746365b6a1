/*
 * Loads a java.util.Properties file from a path and logs every key=value pair it read. getProps
 * returns null instead of throwing when opening or loading fails, so callers must check for null.
 * The finally block closes the stream whether or not loading succeeded and logs any close failure.
 */
package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public final class VpTruckPropsFile
{

	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	private VpTruckPropsFile()
	{
	}
	/**
	 * Load the given properties file.
	 *
	 * @return the loaded properties, or null if the file could not be read
	 */
	public static Properties getProps(String propsFileNameAsString)
	{
		InputStream propsFileInputStream = null;
		Properties tmpProps = new Properties();

		final Properties props;

		try
		{
			propsFileInputStream = new FileInputStream(propsFileNameAsString);

			tmpProps.load(propsFileInputStream);

			propsFileInputStream.close();

			props = tmpProps;

			logger.debug(VpTruckPropsFile.class,"Props file:\""+propsFileNameAsString+"\" is loaded");

			/*
			 * Log the attributes of the properties file.
			 */
			Enumeration<?> e = props.keys();
			String key = null;
			while (e.hasMoreElements())
			{
				// The cast to String holds because Properties.load only stores String keys.
				key = (String) e.nextElement();
				// Every pair is logged with its value, so the whole file content reaches the log.
				logger.log(VpTruckPropsFile.class,key +"="+ props.get(key));
			}

			return props;
		}
		catch (IOException ex)
		{
			logger.error(VpTruckPropsFile.class,"Failed to load intitial startup propertie file:\""+propsFileNameAsString+"\"",ex);
			return null;
		}
		finally
		{
			if (propsFileInputStream != null)
				try {
					propsFileInputStream.close();
					} catch (IOException e)
				{
					logger.error(VpTruckPropsFile.class,"Failed to close input stream", e);
				}
		}
	}



}
