// Stand-in for the host runtime (presentation controls): a progress bar in the browser's look.
package com.teradyne.ds.gradex.presentation.controls;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import javax.swing.JProgressBar;

public class BrowserProgressBar extends JProgressBar {

    private static final long serialVersionUID = 1L;

    public BrowserProgressBar() {
        setForeground(SwingDeliveryUI.getProgressBarForeground());
    }

    public BrowserProgressBar(int min, int max) {
        super(min, max);
        setForeground(SwingDeliveryUI.getProgressBarForeground());
    }
}
