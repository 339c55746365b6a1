/*
 * Gives typed access to an XML document whose single root element, the nested Sound interface,
 * carries three independent string values named var, text and xdid. Each value has a plain String
 * getter and setter and an x-prefixed pair that works with XmlString. Both interfaces hold a
 * SchemaType constant from the same type system, and the Factory classes pass it to the XmlBeans
 * context type loader to create or parse instances of that type.
 */
package com.ixtatia.thessupport.objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * The type field here hides XmlObject.type, so SoundDocument.type is this document's own schema
 * type, while the inherited XmlObject methods still apply.
 */
public interface SoundDocument extends XmlObject {
    // Schema type of the document, resolved from the compiled type system
    SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SoundDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("soundc11edoctype");

    /**
     * getSound reads the root element. setSound replaces it with the given Sound, and addNewSound
     * creates an empty one and returns it for filling in.
     */
    SoundDocument.Sound getSound();

    void setSound(SoundDocument.Sound sound);

    SoundDocument.Sound addNewSound();

    /**
     * Each of the three values is a single entry, not a list, so there are no index, size, insert
     * or remove methods here.
     */
    public interface Sound extends XmlObject {
        /**
         * Looked up by the same type-system name as the outer constant but with a different
         * handle; the class loader comes from Sound itself.
         */
        SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SoundDocument.Sound.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("sound4843elemtype");

        String getVar();

        /**
         * The XmlString form gives the typed XML value, for code that needs more than the string
         * content.
         */
        XmlString xgetVar();

        void setVar(String value);

        /**
         * The counterpart of setVar for a caller that already holds an XmlString.
         */
        void xsetVar(XmlString value);

        String getText();

        XmlString xgetText();

        void setText(String text);

        void xsetText(XmlString text);

        String getXdid();

        XmlString xgetXdid();

        void setXdid(String xdid);

        void xsetXdid(XmlString xdid);

        /**
         * Only empty Sound instances can be made here; a Sound read from XML comes through
         * SoundDocument.Factory and getSound.
         */
        public static final class Factory {
            public static SoundDocument.Sound newInstance() {
                // Null options mean the loader's defaults.
                return (SoundDocument.Sound)XmlBeans.getContextTypeLoader().newInstance(SoundDocument.Sound.type, (XmlOptions)null);
            }

            public static SoundDocument.Sound newInstance(XmlOptions options) {
                return (SoundDocument.Sound)XmlBeans.getContextTypeLoader().newInstance(SoundDocument.Sound.type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * Every method hands SoundDocument.type to the context type loader and casts the result, which
     * depends on the loader returning an instance of that type.
     */
    public static final class Factory {
        public static SoundDocument newInstance() {
            return (SoundDocument)XmlBeans.getContextTypeLoader().newInstance(SoundDocument.type, (XmlOptions)null);
        }

        public static SoundDocument newInstance(XmlOptions options) {
            return (SoundDocument)XmlBeans.getContextTypeLoader().newInstance(SoundDocument.type, options);
        }

        /**
         * Each parse overload reads one whole source and throws XmlException if it is not
         * well-formed XML of this type; the overloads without options use the defaults.
         */
        public static SoundDocument parse(String xmlAsString) throws XmlException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SoundDocument.type, (XmlOptions)null);
        }

        public static SoundDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SoundDocument.type, options);
        }

        public static SoundDocument parse(File file) throws XmlException, IOException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(file, SoundDocument.type, (XmlOptions)null);
        }

        public static SoundDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(file, SoundDocument.type, options);
        }

        public static SoundDocument parse(URL u) throws XmlException, IOException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(u, SoundDocument.type, (XmlOptions)null);
        }

        public static SoundDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(u, SoundDocument.type, options);
        }

        public static SoundDocument parse(InputStream is) throws XmlException, IOException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(is, SoundDocument.type, (XmlOptions)null);
        }

        public static SoundDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(is, SoundDocument.type, options);
        }

        public static SoundDocument parse(Reader r) throws XmlException, IOException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(r, SoundDocument.type, (XmlOptions)null);
        }

        public static SoundDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(r, SoundDocument.type, options);
        }

        public static SoundDocument parse(XMLStreamReader sr) throws XmlException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(sr, SoundDocument.type, (XmlOptions)null);
        }

        public static SoundDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(sr, SoundDocument.type, options);
        }

        public static SoundDocument parse(Node node) throws XmlException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(node, SoundDocument.type, (XmlOptions)null);
        }

        public static SoundDocument parse(Node node, XmlOptions options) throws XmlException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(node, SoundDocument.type, options);
        }

        /**
         * These overloads also declare XMLStreamException, which comes from reading the
         * XMLInputStream.
         */
        public static SoundDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(xis, SoundDocument.type, (XmlOptions)null);
        }

        public static SoundDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (SoundDocument)XmlBeans.getContextTypeLoader().parse(xis, SoundDocument.type, options);
        }

        /**
         * Returns a wrapped stream whose events are checked against SoundDocument.type while being
         * read, rather than a parsed document.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SoundDocument.type, (XmlOptions)null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SoundDocument.type, options);
        }

        /**
         * The private constructor prevents instances of this static-only holder.
         */
        private Factory() {
        }
    }
}
