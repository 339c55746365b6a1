// Stand-in for the host runtime (imports): an imported XML file; the file is the one at the atom's
// URL (below the program's location, like every atom's URL).
package com.teradyne.ds.gradex.imports;

import com.teradyne.ds.gradex.atom.GrAtom;

public class XmlObject extends GrAtom {
}
