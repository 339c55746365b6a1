package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * Header of a cyclelog spec.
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
