// Stand-in for the shell: the diagnosis-data collection (XDC) keeps the events of this run in memory and logs them.
package com.beltefen.indiaes.iframe.impl;

import com.beltefen.indiaes.service.interfaces.XDC.XDCService;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LocalXDCService implements XDCService
{
	public static final String NAME = "XDCService";

	private static final Logger LOGGER = LogManager.getLogger(LocalXDCService.class);

	private final List<String> events = new ArrayList<>();

	@Override
	public synchronized void addEvent(String event, boolean isOK, String result, String item)
	{
		String line = event + ";" + (isOK ? "OK" : "NOK") + ";" + result + ";" + item;
		events.add(line);
		LOGGER.info("XDC event " + line);
	}

	/** @return the events so far, each "event;OK|NOK;result;item" */
	public synchronized List<String> getEvents()
	{
		return new ArrayList<>(events);
	}
}
