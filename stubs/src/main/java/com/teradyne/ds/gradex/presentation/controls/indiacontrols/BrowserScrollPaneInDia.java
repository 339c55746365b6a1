// Stand-in for the host runtime (presentation controls): a scroll pane in the diagnosis browser's
// look.
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

public class BrowserScrollPaneInDia extends JScrollPane {

    private static final long serialVersionUID = 1L;

    public BrowserScrollPaneInDia() {
        this(null);
    }

    public BrowserScrollPaneInDia(Component view) {
        super(view);
        setBorder(BorderFactory.createEmptyBorder());
        getViewport().setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    }
}
