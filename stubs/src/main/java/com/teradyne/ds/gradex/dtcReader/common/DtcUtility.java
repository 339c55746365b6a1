// Stand-in for the host runtime (DTC reader): helpers for DTC reading.
package com.teradyne.ds.gradex.dtcReader.common;

import com.teradyne.ds.gradex.atom.GrAtom;

public final class DtcUtility {

    private DtcUtility() {
    }

    /** @return the atom the given one is derived from (the end of its base chain); other objects as they are */
    public static Object getBaseObject(Object object) {
        return object instanceof GrAtom ? ((GrAtom) object).getRootBase() : object;
    }
}
