// Stand-in for the host runtime (presentation controls): a button in the browser's look.
package com.teradyne.ds.gradex.presentation.controls;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import javax.swing.JButton;

public class BrowserButton extends JButton {

    private static final long serialVersionUID = 1L;

    public BrowserButton() {
        this("");
    }

    public BrowserButton(String text) {
        super(text);
        setFont(SwingDeliveryUI.getButtonFont());
    }
}
