// Stand-in for the host runtime (imports): an imported XML file; the file is the one at the atom's
// path (e.g. "Mappings/WEM/x.xml") below the folder of the program document that holds the atom.
package com.teradyne.ds.gradex.imports;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.net.MalformedURLException;
import java.net.URL;

public class XmlObject extends GrAtom {

    /** @return the URL of the XML file, or null when the atom belongs to no document */
    @Override
    public URL getUrl() {
        GrAtom root = getTreeRoot();
        URL base = root instanceof ContainerAtom ? ((ContainerAtom) root).getBaseUrl() : null;
        try {
            return base == null ? null : new URL(base, getAtomPath());
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
