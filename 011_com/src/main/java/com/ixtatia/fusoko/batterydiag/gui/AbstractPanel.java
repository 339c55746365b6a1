package com.ixtatia.fusoko.batterydiag.gui;

import javax.swing.JPanel;

/**
 * Basic AbstractPanel containing general size information.
 *
 *
 */
public abstract class AbstractPanel extends JPanel {
	/** The overview panel size information. */
	protected static final int PANEL_WIDTH = 800;
	/**
	 * AbstractOverviewPanel declares its own 800 by 600 constants, so changing these does not
	 * change that class.
	 */
	protected static final int PANEL_HEIGHT = 600;
		
	
	/** The overview plot panel size information. */
	protected static final int MIN_PLOTPANEL_WIDTH = 200;
	protected static final int MIN_PLOTPANEL_HEIGHT = 200;
		
	
	/** The general view plot panel dimension information. */
	protected static final int PREF_PLOTPANEL_WIDTH = 600;
	protected static final int PREF_PLOTPANEL_HEIGHT = 600;


}
