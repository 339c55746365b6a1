/*
 * Forwards both run variants to the shared monitor's stop notification, ignoring the parameter of
 * run(Object).
 */
package com.ixtatia.fusoko.common.diagmon;

import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;

public class DiagServiceStopped implements XentryExtensionPoint {

	public void run() {
		DiagServiceMonitor.getInstance().diagserviceStopped();
	}

	public void run(Object param) {
		run();
	}
}
