// Stand-in for the host runtime (DTC reader): one DTC read from an ECU: its code (identifier), the
// DTC atom it was read for, its description and status.
package com.teradyne.ds.gradex.dtcReader.common;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxDtc;

public class DtcResult {

    private final String identifier;
    private final ICAsam3dDcxDtc dtcAtom;
    private final String description;
    private final DtcResultStatus status;

    public DtcResult(String identifier, ICAsam3dDcxDtc dtcAtom, String description, DtcResultStatus status) {
        this.identifier = identifier;
        this.dtcAtom = dtcAtom;
        this.description = description;
        this.status = status;
    }

    public String getIdentifier() {
        return identifier;
    }

    public ICAsam3dDcxDtc getDtcAtom() {
        return dtcAtom;
    }

    /** @return the description as HTML (special characters escaped) */
    public String getDescriptionHtml() {
        if (description == null) {
            return "";
        }
        return description.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public DtcResultStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return identifier + " " + status;
    }
}
