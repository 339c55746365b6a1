/*
 * Callback that receives the name passed when an ECU row's button is clicked.
 */
package com.ixtatia.fusoko.xdmopf.secoc;

public interface NavigateToEcuListener {

	public abstract void navigateToEcu(String sgName);
}
