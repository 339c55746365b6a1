package com.dc.tactic;

import java.awt.Component;

/**
 * A presenter that shows the GUI content of the work it hosts only while that work needs it.
 * Every addMyContent is matched by one removeMyContent.
 */
public interface GUIContentHelper {

	/**
	 * The hosted work shows GUI content (in the given component).
	 */
	void addMyContent(Component content);

	/**
	 * The hosted work no longer shows the content it announced with addMyContent.
	 */
	void removeMyContent();
}
