/*
 * Checked exception that carries only a message, or a message with its underlying cause.
 */
package com.ixtatia.fusoko.ping;

public class ParsePingConfigFailed extends Exception {

	public ParsePingConfigFailed(String message) {
		super(message);
	}

    public ParsePingConfigFailed(String message, Throwable cause) {
		super(message, cause);
	}

}
