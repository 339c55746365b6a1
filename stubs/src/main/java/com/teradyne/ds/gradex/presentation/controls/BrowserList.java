// Stand-in for the host runtime (presentation controls): a list in the browser's look.
package com.teradyne.ds.gradex.presentation.controls;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import javax.swing.JList;
import javax.swing.ListModel;

public class BrowserList<E> extends JList<E> {

    private static final long serialVersionUID = 1L;

    public BrowserList() {
        setFont(SwingDeliveryUI.getStandardFont());
    }

    public BrowserList(ListModel<E> model) {
        super(model);
        setFont(SwingDeliveryUI.getStandardFont());
    }
}
