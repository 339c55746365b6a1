/*
 * Callback that ECUGroupItemPanel's button calls with its group URL.
 */
package com.ixtatia.fusoko.xdmopf.dtcmap;

public interface NavigateToGroupListener {
	public void navigateToGroup(final String groupUrl);
}
