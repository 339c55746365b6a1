// Stand-in for the host runtime (presentation controls): a message dialog; in headless mode the
// message is logged instead of shown.
package com.teradyne.ds.gradex.presentation.controls;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;

public class BrowserOptionPane extends JOptionPane {

    private static final long serialVersionUID = 1L;

    private final transient Component parent;

    public BrowserOptionPane(Component parent, Object message) {
        super(message, JOptionPane.INFORMATION_MESSAGE);
        this.parent = parent;
    }

    /** Shows the message and waits until it is closed. */
    public void showDlg() {
        if (GraphicsEnvironment.isHeadless()) {
            LogManager.getLogger(BrowserOptionPane.class).info("message: " + getMessage());
            return;
        }
        createDialog(parent, "").setVisible(true);
    }
}
