/*
 * Loads a properties file from a path and dumps each key=value through TruckEventLogger.log, so
 * entries reach log4j at debug level but not the HTML event log. It returns null when the file
 * cannot be read.
 */
package com.ixtatia.fusoko.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public final class TruckPropsFile {

	/**
	 * Captured once at class load; after TruckEventLogger.tidyUp this class keeps using the old
	 * instance.
	 */
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();
	
	private TruckPropsFile() {
		// only static methods
	}

	public static Properties getProps(String propsFileNameAsString) {
		InputStream propsFileInputStream = null;
		Properties tmpProps = new Properties();
		try {
			propsFileInputStream = new FileInputStream(propsFileNameAsString);
			tmpProps.load(propsFileInputStream);
			propsFileInputStream.close();
			Properties props = tmpProps;
			logger.debug(TruckPropsFile.class, "Props file:\"" + propsFileNameAsString + "\" is loaded");
			Enumeration<?> e = props.keys();
	
			String key = null;
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				logger.log(TruckPropsFile.class, key + "=" + props.get(key));
			}
			return props;
	
		} catch (IOException ex) {
			logger.error(TruckPropsFile.class, "The intitial startup propertie file:\""
									+ propsFileNameAsString + "\" has not been loaded", ex);
			// Callers must check for null, since a missing or unreadable file produces no empty
			// Properties.
			return null;
		} finally {
			if (propsFileInputStream != null) {
				try {
					propsFileInputStream.close();
				} catch (IOException e) {
					logger.error(TruckPropsFile.class, "Exception occurred while close of input stream", e);
				}
			}
		}
	}
}
