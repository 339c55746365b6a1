/*
 * Callback that receives the new integer each time a changer's value changes.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

public interface IntegerChangerListener
{
	public void valueChanged(int value);
}
