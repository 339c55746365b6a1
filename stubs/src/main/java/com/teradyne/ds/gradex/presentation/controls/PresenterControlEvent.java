// Stand-in for the host runtime (presentation controls): a button of a presenter control pane was
// pressed.
package com.teradyne.ds.gradex.presentation.controls;

import java.util.EventObject;

public class PresenterControlEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public PresenterControlEvent(Object source) {
        super(source);
    }
}
