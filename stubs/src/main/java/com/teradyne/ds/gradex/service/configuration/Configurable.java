// Stand-in for the host runtime (session configuration): an object that keeps values in the
// session's Configuration; it may also add its own content to the saved configuration XML.
package com.teradyne.ds.gradex.service.configuration;

import com.teradyne.ds.xml.XmlLoadContext;
import com.teradyne.ds.xml.XmlSaveContext;

import org.w3c.dom.Element;

public interface Configurable {

    default void loadConfiguration(XmlLoadContext context, Element element) throws Exception {
        // no own content
    }

    default void saveConfiguration(XmlSaveContext context, Element element) throws Exception {
        // no own content
    }
}
