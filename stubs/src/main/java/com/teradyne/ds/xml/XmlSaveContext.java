// Stand-in for the host runtime (model XML): context handed to an atom that writes its part of a
// model XML file.
package com.teradyne.ds.xml;

public interface XmlSaveContext {
}
