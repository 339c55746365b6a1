package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * Comment of a spec header.
 */
public class Comment extends SpecObject {

    public String getText() {
        return getString("text");
    }
}
