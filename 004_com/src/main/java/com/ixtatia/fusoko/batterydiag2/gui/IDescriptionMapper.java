/*
 * Stores raw-to-mapped description string pairs and looks up the mapped string.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

public interface IDescriptionMapper {
	public void add(String raw, String mapped);
	public String get(String raw);
	public void setUseDefault(boolean b);
}
