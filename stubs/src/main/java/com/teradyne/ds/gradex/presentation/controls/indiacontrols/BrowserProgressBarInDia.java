// Stand-in for the host runtime (presentation controls): a progress bar in the diagnosis browser's
// look.
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import com.teradyne.ds.gradex.presentation.controls.BrowserProgressBar;

public class BrowserProgressBarInDia extends BrowserProgressBar {

    private static final long serialVersionUID = 1L;

    public BrowserProgressBarInDia(int min, int max) {
        super(min, max);
    }
}
