// Stand-in for the host runtime (highlighting): an atom that announces "highlighted" changes.
package com.teradyne.ds.gradex.service.highlighting;

public interface Highlightable {
}
