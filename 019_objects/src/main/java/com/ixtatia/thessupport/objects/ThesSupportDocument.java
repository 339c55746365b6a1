/*
 * Binds the top-level thesSupport XML document to typed Java access through Apache XMLBeans. The
 * document type wraps one thesSupport element, and the nested ThesSupport type holds three ordered
 * lists (thesSupportItem, symptomRelation and deviceMapping entries) plus three values that can
 * each be present or absent. SymptomRelation entries use the type from SymptomRelationDocument,
 * and all types here resolve their SchemaType from the same named type system. Callers get a
 * document from Factory, either empty through newInstance or read through a parse overload, then
 * go through getThesSupport or addNewThesSupport to read or fill the content.
 */
package com.ixtatia.thessupport.objects;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML document.
 * This is a document type.
 * (A complete document.)
 *
 * This is a complex type.
 */
public interface ThesSupportDocument extends XmlObject {
    /**
     * Loaded once when the interface is initialised, from the same type-system name as the other
     * document types, and looked up by the document handle; each Factory call passes it so the
     * context type loader builds or parses this document type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            ThesSupportDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9")
            .resolveHandle("thessupport4260doctype");

    /**
     * Returns the root thesSupport element; on a fresh empty document XMLBeans returns null, so
     * fill it first with addNewThesSupport.
     */
    ThesSupport getThesSupport();

    /**
     * Copies the given element's content into the root element.
     */
    void setThesSupport(ThesSupport thesSupport);

    ThesSupport addNewThesSupport();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Creates an empty document through the thread's context type loader, so the class loader
         * used for lookup depends on the calling thread.
         */
        public static ThesSupportDocument newInstance() {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(ThesSupportDocument.type, null);
        }

        public static ThesSupportDocument newInstance(XmlOptions options) {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(ThesSupportDocument.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static ThesSupportDocument parse(java.lang.String xmlAsString)
                throws XmlException {
            // Parses XML text against this document type; malformed input raises XmlException.
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, ThesSupportDocument.type, null);
        }

        public static ThesSupportDocument parse(java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, ThesSupportDocument.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static ThesSupportDocument parse(java.io.File file)
                throws XmlException, IOException {
            // Reads the file fully; IO failures raise IOException and XML errors raise
            // XmlException.
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, ThesSupportDocument.type, null);
        }

        public static ThesSupportDocument parse(java.io.File file, XmlOptions options)
                throws XmlException, IOException {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, ThesSupportDocument.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static ThesSupportDocument parse(java.net.URL u)
                throws XmlException, IOException {
            // Fetches the URL's content and parses it, with the same exceptions as the file form.
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(u, ThesSupportDocument.type, null);
        }

        public static ThesSupportDocument parse(java.net.URL u, XmlOptions options)
                throws XmlException, IOException {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(u, ThesSupportDocument.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static ThesSupportDocument parse(java.io.InputStream is)
                throws XmlException, IOException {
            // Parses bytes from the stream, so the character encoding comes from the XML
            // declaration or the options.
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(is, ThesSupportDocument.type, null);
        }

        public static ThesSupportDocument parse(java.io.InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(is, ThesSupportDocument.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static ThesSupportDocument parse(java.io.Reader r)
                throws XmlException, IOException {
            // Parses characters that are already decoded, so the declared encoding does not drive
            // decoding.
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(r, ThesSupportDocument.type, null);
        }

        public static ThesSupportDocument parse(java.io.Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(r, ThesSupportDocument.type, options);
        }

        public static ThesSupportDocument parse(javax.xml.stream.XMLStreamReader sr)
                throws XmlException {
            // Consumes events from the reader starting at its current position.
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(sr, ThesSupportDocument.type, null);
        }

        public static ThesSupportDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(sr, ThesSupportDocument.type, options);
        }

        public static ThesSupportDocument parse(org.w3c.dom.Node node)
                throws XmlException {
            // Turns an existing DOM node into a typed XMLBeans document.
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, ThesSupportDocument.type, null);
        }

        public static ThesSupportDocument parse(org.w3c.dom.Node node, XmlOptions options)
                throws XmlException {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, ThesSupportDocument.type, options);
        }

        public static ThesSupportDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Needs the XMLBeans XMLInputStream API and declares that API's XMLStreamException
            // too.
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(xis, ThesSupportDocument.type, null);
        }

        public static ThesSupportDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ThesSupportDocument) XmlBeans.getContextTypeLoader()
                    .parse(xis, ThesSupportDocument.type, options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a wrapping stream that checks the passing events against this document type
            // while they are read, instead of building a document.
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, ThesSupportDocument.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, ThesSupportDocument.type, options);
        }

        /**
         * A private constructor stops anyone from creating an instance of this static holder.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * An XML thesSupport(@).
     * This is a complex type.
     */
    public interface ThesSupport extends XmlObject {
        /**
         * Looked up with the element handle, so a bare ThesSupport carries the element's content
         * type rather than the document wrapper.
         */
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
                ThesSupport.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9")
                .resolveHandle("thessupportfc47elemtype");

        /**
         * Returns a new array of all thesSupportItem children in document order; its length equals
         * sizeOfThesSupportItemArray.
         */
        ThesSupportItemDocument.ThesSupportItem[] getThesSupportItemArray();

        ThesSupportItemDocument.ThesSupportItem getThesSupportItemArray(int i);

        int sizeOfThesSupportItemArray();

        /**
         * Replaces the whole list with copies of the given elements, so later edits to the
         * originals do not show here.
         */
        void setThesSupportItemArray(ThesSupportItemDocument.ThesSupportItem[] thesSupportItem);

        void setThesSupportItemArray(int i, ThesSupportItemDocument.ThesSupportItem thesSupportItem);

        /**
         * Inserts an empty entry before index i and shifts the rest up; with 3 items,
         * insertNewThesSupportItem(1) pushes the old items 1 and 2 to 2 and 3.
         */
        ThesSupportItemDocument.ThesSupportItem insertNewThesSupportItem(int i);

        /**
         * Appends an empty entry at index sizeOfThesSupportItemArray and returns it for filling.
         */
        ThesSupportItemDocument.ThesSupportItem addNewThesSupportItem();

        /**
         * Removes index i and shifts later entries down, so stored indexes become stale after the
         * call.
         */
        void removeThesSupportItem(int i);

        /**
         * The symptomRelation list works the same way as the item list: zero-based indexes, copies
         * on set, shifting on insert and remove.
         */
        SymptomRelationDocument.SymptomRelation[] getSymptomRelationArray();

        SymptomRelationDocument.SymptomRelation getSymptomRelationArray(int i);

        int sizeOfSymptomRelationArray();

        void setSymptomRelationArray(SymptomRelationDocument.SymptomRelation[] symptomRelation);

        void setSymptomRelationArray(int i, SymptomRelationDocument.SymptomRelation symptomRelation);

        SymptomRelationDocument.SymptomRelation insertNewSymptomRelation(int i);

        /**
         * Appends an empty SymptomRelation, whose symptom list and hil value the caller then fills
         * through that type's own accessors.
         */
        SymptomRelationDocument.SymptomRelation addNewSymptomRelation();

        void removeSymptomRelation(int i);

        /**
         * The deviceMapping list follows the same index and copy rules as the two lists above.
         */
        DeviceMappingDocument.DeviceMapping[] getDeviceMappingArray();

        DeviceMappingDocument.DeviceMapping getDeviceMappingArray(int i);

        int sizeOfDeviceMappingArray();

        void setDeviceMappingArray(DeviceMappingDocument.DeviceMapping[] deviceMapping);

        void setDeviceMappingArray(int i, DeviceMappingDocument.DeviceMapping deviceMapping);

        DeviceMappingDocument.DeviceMapping insertNewDeviceMapping(int i);

        DeviceMappingDocument.DeviceMapping addNewDeviceMapping();

        /**
         * Removing from one list leaves the other two lists unchanged.
         */
        void removeDeviceMapping(int i);

        /**
         * The applicationVersion value is optional; read isSetApplicationVersion first to tell a
         * missing value apart from a present one.
         */
        java.lang.String getApplicationVersion();

        org.apache.xmlbeans.XmlString xgetApplicationVersion();

        /**
         * Returns whether applicationVersion is present on this element at all.
         */
        boolean isSetApplicationVersion();

        void setApplicationVersion(java.lang.String applicationVersion);

        void xsetApplicationVersion(org.apache.xmlbeans.XmlString applicationVersion);

        /**
         * Removes applicationVersion completely, so isSetApplicationVersion becomes false
         * afterwards.
         */
        void unsetApplicationVersion();

        /**
         * Converts the XML dateTime value of creationDate into a Calendar; the x-variant gives the
         * XmlDateTime value unchanged.
         */
        java.util.Calendar getCreationDate();

        org.apache.xmlbeans.XmlDateTime xgetCreationDate();

        boolean isSetCreationDate();

        /**
         * Stores the Calendar as an XML dateTime value and marks creationDate as present.
         */
        void setCreationDate(java.util.Calendar creationDate);

        void xsetCreationDate(org.apache.xmlbeans.XmlDateTime creationDate);

        /**
         * Removes creationDate, so isSetCreationDate becomes false afterwards.
         */
        void unsetCreationDate();

        /**
         * createdBy follows the same optional pattern, with isSet, unset and a plain or XmlString
         * form.
         */
        java.lang.String getCreatedBy();

        org.apache.xmlbeans.XmlString xgetCreatedBy();

        boolean isSetCreatedBy();

        void setCreatedBy(java.lang.String createdBy);

        void xsetCreatedBy(org.apache.xmlbeans.XmlString createdBy);

        /**
         * Removes createdBy, so isSetCreatedBy becomes false afterwards.
         */
        void unsetCreatedBy();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        final class Factory {
            /**
             * Like the SymptomRelation Factory, this one offers only newInstance; parsing goes
             * through ThesSupportDocument.Factory.
             */
            public static ThesSupport newInstance() {
                return (ThesSupport) XmlBeans.getContextTypeLoader()
                        .newInstance(ThesSupport.type, null);
            }

            public static ThesSupport newInstance(XmlOptions options) {
                return (ThesSupport) XmlBeans.getContextTypeLoader()
                        .newInstance(ThesSupport.type, options);
            }

            /**
             * The private constructor stops anyone from creating an instance of this factory.
             */
            private Factory() {
            } // No instance of this class allowed
        }
    }
}
