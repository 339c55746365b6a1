// Stand-in for the host runtime (presentation controls): hears the OK and not-OK buttons of a
// presenter control pane.
package com.teradyne.ds.gradex.presentation.controls;

import java.util.EventListener;

public interface PresenterControlListener extends EventListener {

    void okAction(PresenterControlEvent event);

    void notOkAction(PresenterControlEvent event);
}
