// Stand-in for the host runtime (presentation controls): a label in the diagnosis browser's look.
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import com.teradyne.ds.gradex.presentation.controls.BrowserLabel;

public class BrowserLabelInDia extends BrowserLabel {

    private static final long serialVersionUID = 1L;

    public BrowserLabelInDia() {
        super();
    }

    public BrowserLabelInDia(String text) {
        super(text);
    }
}
