// Stand-in for the host runtime (presentation controls): a label in the browser's look.
package com.teradyne.ds.gradex.presentation.controls;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import javax.swing.JLabel;

public class BrowserLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public BrowserLabel() {
        this("");
    }

    public BrowserLabel(String text) {
        super(text);
        setFont(SwingDeliveryUI.getStandardFont());
        setForeground(SwingDeliveryUI.getDefaultTextForeground());
    }
}
