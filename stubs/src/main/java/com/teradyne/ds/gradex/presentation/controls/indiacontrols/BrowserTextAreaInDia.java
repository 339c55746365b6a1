// Stand-in for the host runtime (presentation controls): a text area in the diagnosis browser's
// look.
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import javax.swing.JTextArea;

public class BrowserTextAreaInDia extends JTextArea {

    private static final long serialVersionUID = 1L;

    public BrowserTextAreaInDia() {
        setFont(SwingDeliveryUI.getStandardFont());
        setLineWrap(true);
        setWrapStyleWord(true);
    }
}
