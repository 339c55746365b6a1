// Stand-in for the host runtime (presentation controls): the presenter control pane in the
// diagnosis browser's look.
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

public class BrowserPresenterControlPaneInDia extends BrowserPresenterControlPane {

    private static final long serialVersionUID = 1L;

    public BrowserPresenterControlPaneInDia(PresenterSupport presenter) {
        super(presenter);
        setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    }
}
