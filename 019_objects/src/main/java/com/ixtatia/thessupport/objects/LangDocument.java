/*
 * Gives typed access to an XML document with one root element, exposed through the nested Lang
 * interface. Lang holds two separate repeated string lists, text and textIds, an icon child that
 * can be tested, set and unset, and a single name value. The outer and nested interfaces each
 * carry a SchemaType constant, and every Factory method passes that constant to the XmlBeans
 * context type loader, so each object it creates or parses has that schema type. Callers parse or
 * create a LangDocument through its Factory, then reach the element with getLang or addNewLang.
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
 * Its type field hides XmlObject.type, so LangDocument.type names this document's schema type,
 * while the inherited XmlObject operations such as validate, copy and save still apply.
 */
public interface LangDocument extends XmlObject {
    // Schema type of the document, resolved from the compiled type system
    SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(LangDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("lang9a4ddoctype");

    /**
     * A document from Factory.newInstance starts empty, so addNewLang or setLang must come first
     * before this element holds anything.
     */
    LangDocument.Lang getLang();

    void setLang(LangDocument.Lang lang);

    /**
     * Creates an empty Lang as the root and returns it, so text, textIds, icon and name are then
     * filled in through the returned object.
     */
    LangDocument.Lang addNewLang();

    /**
     * Each value has two forms: the String methods handle plain values, and the x-prefixed ones
     * take or return XmlString, which gives the typed XML value rather than only its text.
     */
    public interface Lang extends XmlObject {
        /**
         * Inside Lang this field hides both LangDocument.type and XmlObject.type, which is why the
         * factories below write out LangDocument.Lang.type and LangDocument.type in full.
         */
        SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(LangDocument.Lang.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("lang4757elemtype");

        String[] getTextArray();

        String getTextArray(int index);

        XmlString[] xgetTextArray();

        XmlString xgetTextArray(int index);

        int sizeOfTextArray();

        void setTextArray(String[] textArray);

        void setTextArray(int index, String text);

        void xsetTextArray(XmlString[] textArray);

        void xsetTextArray(int index, XmlString text);

        void insertText(int index, String text);

        void addText(String text);

        /**
         * insertNewText and addNewText create an empty XmlString entry and return it, so its value
         * is set on the returned object afterwards.
         */
        XmlString insertNewText(int index);

        XmlString addNewText();

        void removeText(int index);

        /**
         * The textIds methods mirror the text methods but work on their own list, with its own
         * size and indexes; nothing in this interface keeps the two lists the same length.
         */
        String[] getTextIdsArray();

        String getTextIdsArray(int index);

        XmlString[] xgetTextIdsArray();

        XmlString xgetTextIdsArray(int index);

        int sizeOfTextIdsArray();

        void setTextIdsArray(String[] textIdsArray);

        void setTextIdsArray(int index, String textIds);

        void xsetTextIdsArray(XmlString[] textIdsArray);

        void xsetTextIdsArray(int index, XmlString textIds);

        void insertTextIds(int index, String textIds);

        void addTextIds(String textIds);

        XmlString insertNewTextIds(int index);

        XmlString addNewTextIds();

        void removeTextIds(int index);

        IconDocument.Icon getIcon();

        /**
         * isSetIcon tells whether the icon child is present before getIcon is called; unsetIcon
         * removes it and addNewIcon creates a new one.
         */
        boolean isSetIcon();

        void setIcon(IconDocument.Icon icon);

        IconDocument.Icon addNewIcon();

        void unsetIcon();

        String getName();

        XmlString xgetName();

        void setName(String name);

        void xsetName(XmlString name);

        /**
         * Only creates empty Lang instances; there are no parse methods here, so a Lang read from
         * XML comes through LangDocument.Factory and getLang.
         */
        public static final class Factory {
            public static LangDocument.Lang newInstance() {
                // Passing null options makes the loader use its defaults.
                return (LangDocument.Lang)XmlBeans.getContextTypeLoader().newInstance(LangDocument.Lang.type, (XmlOptions)null);
            }

            public static LangDocument.Lang newInstance(XmlOptions options) {
                return (LangDocument.Lang)XmlBeans.getContextTypeLoader().newInstance(LangDocument.Lang.type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * Each method asks XmlBeans.getContextTypeLoader for the work and passes LangDocument.type;
     * the cast depends on the loader returning an instance of that type.
     */
    public static final class Factory {
        public static LangDocument newInstance() {
            return (LangDocument)XmlBeans.getContextTypeLoader().newInstance(LangDocument.type, (XmlOptions)null);
        }

        public static LangDocument newInstance(XmlOptions options) {
            return (LangDocument)XmlBeans.getContextTypeLoader().newInstance(LangDocument.type, options);
        }

        /**
         * Each parse overload reads a whole source into a LangDocument, and malformed XML ends in
         * an XmlException; the File, URL, InputStream and Reader overloads also declare
         * IOException.
         */
        public static LangDocument parse(String xmlAsString) throws XmlException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, LangDocument.type, (XmlOptions)null);
        }

        public static LangDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, LangDocument.type, options);
        }

        public static LangDocument parse(File file) throws XmlException, IOException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(file, LangDocument.type, (XmlOptions)null);
        }

        public static LangDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(file, LangDocument.type, options);
        }

        public static LangDocument parse(URL u) throws XmlException, IOException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(u, LangDocument.type, (XmlOptions)null);
        }

        public static LangDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(u, LangDocument.type, options);
        }

        public static LangDocument parse(InputStream is) throws XmlException, IOException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(is, LangDocument.type, (XmlOptions)null);
        }

        public static LangDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(is, LangDocument.type, options);
        }

        public static LangDocument parse(Reader r) throws XmlException, IOException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(r, LangDocument.type, (XmlOptions)null);
        }

        public static LangDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(r, LangDocument.type, options);
        }

        public static LangDocument parse(XMLStreamReader sr) throws XmlException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(sr, LangDocument.type, (XmlOptions)null);
        }

        public static LangDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(sr, LangDocument.type, options);
        }

        public static LangDocument parse(Node node) throws XmlException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(node, LangDocument.type, (XmlOptions)null);
        }

        public static LangDocument parse(Node node, XmlOptions options) throws XmlException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(node, LangDocument.type, options);
        }

        public static LangDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(xis, LangDocument.type, (XmlOptions)null);
        }

        public static LangDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (LangDocument)XmlBeans.getContextTypeLoader().parse(xis, LangDocument.type, options);
        }

        /**
         * Wraps the given stream so that its events are checked against LangDocument.type as they
         * are read; it does not build a document object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LangDocument.type, (XmlOptions)null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LangDocument.type, options);
        }

        /**
         * The private constructor stops this holder of static methods from being instantiated.
         */
        private Factory() {
        }
    }
}
