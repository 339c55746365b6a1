package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * Header of Quantifications.xml.
 */
public class Header extends SpecObject {

    public String getVersion() {
        return getString("version");
    }

    public Comment getComment() {
        return (Comment) get("comment");
    }

    public DocumentReference getDocumentReference() {
        return (DocumentReference) get("documentReference");
    }
}
