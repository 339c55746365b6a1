/*
 * Gives typed access to an XML document whose single root element, the nested Symptom interface,
 * carries an integer id and a string text. Each value is reachable either as a Java value (int or
 * String) or, through the x-prefixed methods, as the matching XmlBeans type, XmlInt or XmlString.
 * The Factory classes hand each interface's SchemaType constant to the XmlBeans context type
 * loader, so created and parsed objects carry that schema type.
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
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Its type field hides XmlObject.type, so SymptomDocument.type names this document's schema type,
 * while the inherited XmlObject methods stay available.
 */
public interface SymptomDocument extends XmlObject {
    // Schema type of the document, resolved from the compiled type system
    SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SymptomDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("symptomd884doctype");

    /**
     * getSymptom reads the root element. setSymptom puts the given one in its place, and
     * addNewSymptom creates an empty one and returns it.
     */
    SymptomDocument.Symptom getSymptom();

    void setSymptom(SymptomDocument.Symptom symptom);

    SymptomDocument.Symptom addNewSymptom();

    /**
     * Holds one id and one text, each a single value rather than a list.
     */
    public interface Symptom extends XmlObject {
        /**
         * Resolved from the same type system as the outer constant, but under its own handle and
         * through Symptom's class loader.
         */
        SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SymptomDocument.Symptom.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("symptom7e8felemtype");

        /**
         * The plain getter returns a Java int, so ids outside the int range cannot pass through
         * it; xgetId returns the same value as an XmlInt.
         */
        int getId();

        XmlInt xgetId();

        void setId(int id);

        /**
         * Takes an XmlInt for callers that already hold the typed value instead of a Java int.
         */
        void xsetId(XmlInt id);

        String getText();

        /**
         * The XmlString form gives the typed XML value, while getText returns only its string
         * content.
         */
        XmlString xgetText();

        void setText(String text);

        void xsetText(XmlString text);

        /**
         * Creates only empty Symptom instances; a Symptom read from XML comes through
         * SymptomDocument.Factory and then getSymptom.
         */
        public static final class Factory {
            public static SymptomDocument.Symptom newInstance() {
                // Null options select the loader's defaults.
                return (SymptomDocument.Symptom)XmlBeans.getContextTypeLoader().newInstance(SymptomDocument.Symptom.type, (XmlOptions)null);
            }

            public static SymptomDocument.Symptom newInstance(XmlOptions options) {
                return (SymptomDocument.Symptom)XmlBeans.getContextTypeLoader().newInstance(SymptomDocument.Symptom.type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * Each method passes SymptomDocument.type to the context type loader and casts the result,
     * which depends on the loader returning an instance of that type.
     */
    public static final class Factory {
        public static SymptomDocument newInstance() {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().newInstance(SymptomDocument.type, (XmlOptions)null);
        }

        public static SymptomDocument newInstance(XmlOptions options) {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().newInstance(SymptomDocument.type, options);
        }

        /**
         * A string that is not well-formed XML of this type ends in an XmlException, and the
         * overload without options parses with the defaults.
         */
        public static SymptomDocument parse(String xmlAsString) throws XmlException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SymptomDocument.type, (XmlOptions)null);
        }

        public static SymptomDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SymptomDocument.type, options);
        }

        /**
         * The File, URL, InputStream and Reader overloads also declare IOException for failures
         * while reading the source.
         */
        public static SymptomDocument parse(File file) throws XmlException, IOException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(file, SymptomDocument.type, (XmlOptions)null);
        }

        public static SymptomDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(file, SymptomDocument.type, options);
        }

        public static SymptomDocument parse(URL u) throws XmlException, IOException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(u, SymptomDocument.type, (XmlOptions)null);
        }

        public static SymptomDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(u, SymptomDocument.type, options);
        }

        public static SymptomDocument parse(InputStream is) throws XmlException, IOException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(is, SymptomDocument.type, (XmlOptions)null);
        }

        public static SymptomDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(is, SymptomDocument.type, options);
        }

        public static SymptomDocument parse(Reader r) throws XmlException, IOException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(r, SymptomDocument.type, (XmlOptions)null);
        }

        public static SymptomDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(r, SymptomDocument.type, options);
        }

        /**
         * The XMLStreamReader and Node overloads declare only XmlException, because their input is
         * already open or parsed.
         */
        public static SymptomDocument parse(XMLStreamReader sr) throws XmlException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(sr, SymptomDocument.type, (XmlOptions)null);
        }

        public static SymptomDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(sr, SymptomDocument.type, options);
        }

        public static SymptomDocument parse(Node node) throws XmlException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(node, SymptomDocument.type, (XmlOptions)null);
        }

        public static SymptomDocument parse(Node node, XmlOptions options) throws XmlException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(node, SymptomDocument.type, options);
        }

        /**
         * Also declares XMLStreamException, which comes from the XMLInputStream being read.
         */
        public static SymptomDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(xis, SymptomDocument.type, (XmlOptions)null);
        }

        public static SymptomDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (SymptomDocument)XmlBeans.getContextTypeLoader().parse(xis, SymptomDocument.type, options);
        }

        /**
         * Returns a wrapped stream whose events are validated against SymptomDocument.type as they
         * are read, instead of a document object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SymptomDocument.type, (XmlOptions)null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SymptomDocument.type, options);
        }

        /**
         * The private constructor keeps this static-only holder from being instantiated.
         */
        private Factory() {
        }
    }
}
