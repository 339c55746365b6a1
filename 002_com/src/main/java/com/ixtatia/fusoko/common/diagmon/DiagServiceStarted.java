/*
 * Forwards both run variants to the shared monitor's start notification, ignoring the parameter of
 * run(Object).
 */
package com.ixtatia.fusoko.common.diagmon;

import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;

public class DiagServiceStarted implements XentryExtensionPoint {

	public void run() {
		DiagServiceMonitor.getInstance().diagserviceStarted();
	}

	public void run(Object param) {
		run();
	}
}
