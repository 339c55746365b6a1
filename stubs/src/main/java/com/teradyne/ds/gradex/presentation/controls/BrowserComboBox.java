// Stand-in for the host runtime (presentation controls): a combo box in the browser's look.
package com.teradyne.ds.gradex.presentation.controls;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import javax.swing.JComboBox;

public class BrowserComboBox<E> extends JComboBox<E> {

    private static final long serialVersionUID = 1L;

    public BrowserComboBox() {
        setFont(SwingDeliveryUI.getStandardFont());
    }

    public BrowserComboBox(E[] items) {
        super(items);
        setFont(SwingDeliveryUI.getStandardFont());
    }
}
