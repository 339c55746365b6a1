/*
 * Shared pixel sizes for panels and plots, which subclasses read through the protected constants.
 * Each minimum size is derived from its preferred size by subtracting a fixed private decrease of
 * 200, or half of it.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import javax.swing.JPanel;

/**
 * Abstract Panel.
 *
 * <p>
 * the abstract panel that defines some default sizes for all the panel.
 *
 */
public abstract class AbstractPanel extends JPanel {

    // define some default values for the plots
    private static final int DECREASE = 200;
    /**
     * Half of 200 is 100. It is used only for the all-cycle graph height, giving a minimum of 300
     * - 100 = 200 rather than 100.
     */
    private static final int HALF_DECREASE = DECREASE / 2;
    protected static final int PANEL_WIDTH = 800;
    protected static final int PANEL_HEIGHT = 600;
    /**
     * Yields a minimum of 800 - 200 = 600 wide and 600 - 200 = 400 high.
     */
    protected static final int MIN_PANEL_WIDTH = PANEL_WIDTH - DECREASE;
    protected static final int MIN_PANEL_HEIGHT = PANEL_HEIGHT - DECREASE;
    protected static final int ALL_CYCLE_GRAPH_PANEL_WIDTH = 800;
    protected static final int ALL_CYCLE_GRAPH_PANEL_HEIGHT = 300;
    protected static final int MIN_ALL_CYCLE_GRAPH_PANEL_WIDTH = ALL_CYCLE_GRAPH_PANEL_WIDTH - DECREASE;
    protected static final int MIN_ALL_CYCLE_GRAPH_PANEL_HEIGHT = ALL_CYCLE_GRAPH_PANEL_HEIGHT - HALF_DECREASE;

    protected static final int PANEL_WIDTH_HALF = PANEL_WIDTH / 2;
    protected static final int PANEL_HEIGHT_HALF = PANEL_HEIGHT / 2;
    /**
     * Halves of the derived minimums: 300 and 200.
     */
    protected static final int MIN_PANEL_WIDTH_HALF = MIN_PANEL_WIDTH / 2;
    protected static final int MIN_PANEL_HEIGHT_HALF = MIN_PANEL_HEIGHT / 2;

    protected static final int MIN_PLOTPANEL_WIDTH = 200;
    protected static final int MIN_PLOTPANEL_HEIGHT = 200;
    protected static final int PREF_PLOTPANEL_WIDTH = 600;
    protected static final int PREF_PLOTPANEL_HEIGHT = 600;
}
