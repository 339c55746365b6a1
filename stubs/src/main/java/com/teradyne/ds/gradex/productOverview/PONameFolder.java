// Stand-in for the host runtime (product overview): a folder of named entries below a taxonomy
// element.
package com.teradyne.ds.gradex.productOverview;

import com.teradyne.ds.gradex.atom.AbstractFolder;

public class PONameFolder extends AbstractFolder {
}
