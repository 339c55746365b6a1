/*
 * Receives the new integer each time a value changer reports a change.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

public interface IntegerChangerListener {
	void valueChanged(int value);
}
