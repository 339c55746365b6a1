// Stand-in for the host runtime (presentation): the diagnosis browser's look, India variant.
package com.teradyne.ds.gradex.presentation.swing;

public class SwingDeliveryUIIndia extends SwingDeliveryUI {

    private SwingDeliveryUIIndia() {
    }

    /** @return the height of a status bar in pixels */
    public static int getXdStatusBarHeight() {
        return 24;
    }
}
