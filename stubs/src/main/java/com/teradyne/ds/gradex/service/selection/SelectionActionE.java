// Stand-in for the host runtime (authoring selection): what selecting an object does.
package com.teradyne.ds.gradex.service.selection;

public enum SelectionActionE {
    SELECT_ACTION,
    GO_TO_ACTION
}
