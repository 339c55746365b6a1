// Stand-in for the host runtime (authoring selection): the objects selected in the editor (the
// action, e.g. GO_TO_ACTION, is the editor's business; there is no editor here).
package com.teradyne.ds.gradex.service.selection;

import java.util.ArrayList;
import java.util.List;

public class Selection {

    private final List<Object> selected = new ArrayList<>();

    /** @return the selected objects */
    public synchronized Object[] getSelection() {
        return selected.toArray();
    }

    /** Shows the selection in the editor once it is visible (there is no editor here). */
    public void setShowSelectionIfVisible() {
        // no editor to scroll
    }

    /** Shows the selection in the editor (there is no editor here). */
    public void showSelection(boolean focus) {
        // no editor to scroll
    }

    public synchronized void setSelection(Object object, SelectionActionE action) {
        selected.clear();
        if (object != null) {
            selected.add(object);
        }
    }
}
