/*
 * Ping ID that adds an extended address to the request and response IDs, parsed from a string and
 * printed in hex.
 */
package com.ixtatia.fusoko.ping;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Ping Information with an extended address
 *
 */
public class ExtAdresse extends AbstractPingID {
	private static final Logger LOGGER = LogManager.getLogger(ExtAdresse.class);	
	/**
	 * Stays -1 until a string parses.
	 */
	private short extAdresse = -1;
	
	public ExtAdresse(int protocolAnz) {
		super(protocolAnz);
	}
	
	public String logString() {
		StringBuilder buf = new StringBuilder();
		buf.append("Request: ");
		buf.append(Integer.toHexString(getRequestID()));
		buf.append(" Response: ");
		buf.append(Integer.toHexString(getResponseID()));
		buf.append(" ExtAdresse: ");
		// Integer.toHexString widens the short, so -1 prints as ffffffff.
		buf.append(Integer.toHexString(extAdresse));
		return buf.toString();
	}

	
	/**
	 * Short.decode accepts decimal, 0x or # hex and leading-zero octal, so "0x1A" stores 26.
	 * Unparseable or out-of-range input keeps the previous value. Any value below 1, including the
	 * unset -1, triggers a warning.
	 */
	public void setExtAdresse(String extAdresse) {
		try {
			Short value = Short.decode(extAdresse);
			this.extAdresse = value;
		} catch (NumberFormatException e) {
			LOGGER.error("Illegal responseID: " + extAdresse, e);
		}
		
		if (this.extAdresse < 1) {
			LOGGER.warn("Problematic ResponseID: " + this.extAdresse);
		}
	}
	
	public short getExtAdresse() {
		return extAdresse;
	}

	
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("Request: ");
		buf.append(Integer.toHexString(getRequestID()));
		buf.append(" Response: ");
		buf.append(Integer.toHexString(getResponseID()));
		buf.append(" ExtAdress: ");
		buf.append(Integer.toHexString(extAdresse));
		return buf.toString();
	}

	/**
	 * Fixed cost of 1 regardless of the address.
	 */
	@Override
	public Integer getCost() {
		return 1;
	}

}
