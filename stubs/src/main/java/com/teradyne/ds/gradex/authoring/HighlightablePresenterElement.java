// Stand-in for the host runtime (authoring): a presenter element that can be highlighted.
package com.teradyne.ds.gradex.authoring;

public interface HighlightablePresenterElement {

    /** @return the code that links the shown element to what it highlights */
    String getLinkCode();

}
