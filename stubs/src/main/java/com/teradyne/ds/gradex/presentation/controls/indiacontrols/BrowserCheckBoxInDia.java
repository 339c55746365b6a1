// Stand-in for the host runtime (presentation controls): a check box in the diagnosis browser's
// look.
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import javax.swing.JCheckBox;

public class BrowserCheckBoxInDia extends JCheckBox {

    private static final long serialVersionUID = 1L;

    public BrowserCheckBoxInDia(String text, boolean selected) {
        super(text, selected);
        setFont(SwingDeliveryUI.getStandardFont());
        setOpaque(false);
    }
}
