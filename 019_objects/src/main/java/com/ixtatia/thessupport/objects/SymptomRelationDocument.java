/*
 * Binds a symptom-relation XML document to typed Java access through Apache XMLBeans. The outer
 * document type wraps one symptomRelation element, and the nested SymptomRelation type holds an
 * ordered list of Symptom elements plus a string value called hil. Both types look up their
 * SchemaType from the same named type system through the interface's class loader. The Factory
 * classes are the only shown way to obtain instances: they pass that SchemaType to the thread's
 * context type loader to create or parse documents, then cast the result to these interfaces.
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
public interface SymptomRelationDocument extends XmlObject {
    /**
     * Resolved once, when the interface is initialised, by loading the named type system from this
     * interface's class loader and looking up the document handle; every Factory method below
     * passes this value so the loader knows which schema type to build or parse against.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            SymptomRelationDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9")
            .resolveHandle("symptomrelationa2e8doctype");

    /**
     * Returns the single root symptomRelation element of this document; on a document made by
     * newInstance that has not been filled yet, XMLBeans returns null.
     */
    SymptomRelation getSymptomRelation();

    /**
     * Replaces the root element's content with a copy of the given element's content.
     */
    void setSymptomRelation(SymptomRelation symptomRelation);

    /**
     * Creates an empty root element in place and returns it for filling, which avoids building a
     * separate SymptomRelation and copying it in with the setter.
     */
    SymptomRelation addNewSymptomRelation();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Creates an empty document of this type, with no root element yet, through the thread's
         * context type loader; callers normally follow with addNewSymptomRelation.
         */
        public static SymptomRelationDocument newInstance() {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(SymptomRelationDocument.type, null);
        }

        /**
         * Same as the no-argument form, but the options are passed to the loader and can change
         * how the instance is created.
         */
        public static SymptomRelationDocument newInstance(XmlOptions options) {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .newInstance(SymptomRelationDocument.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static SymptomRelationDocument parse(java.lang.String xmlAsString)
                throws XmlException {
            // Parses XML text against this document type; malformed XML is reported as an
            // XmlException.
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, SymptomRelationDocument.type, null);
        }

        public static SymptomRelationDocument parse(java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, SymptomRelationDocument.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static SymptomRelationDocument parse(java.io.File file)
                throws XmlException, IOException {
            // Reads and parses the whole file; read failures surface as IOException and XML errors
            // as XmlException.
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, SymptomRelationDocument.type, null);
        }

        public static SymptomRelationDocument parse(java.io.File file, XmlOptions options)
                throws XmlException, IOException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(file, SymptomRelationDocument.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static SymptomRelationDocument parse(java.net.URL u)
                throws XmlException, IOException {
            // Opens the URL and parses what it returns, with the same two exception types as the
            // file form.
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(u, SymptomRelationDocument.type, null);
        }

        public static SymptomRelationDocument parse(java.net.URL u, XmlOptions options)
                throws XmlException, IOException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(u, SymptomRelationDocument.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static SymptomRelationDocument parse(java.io.InputStream is)
                throws XmlException, IOException {
            // Parses from the stream, so the XML declaration or the options decide the character
            // encoding.
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(is, SymptomRelationDocument.type, null);
        }

        public static SymptomRelationDocument parse(java.io.InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(is, SymptomRelationDocument.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static SymptomRelationDocument parse(java.io.Reader r)
                throws XmlException, IOException {
            // Parses from characters that are already decoded, so the encoding in the XML
            // declaration plays no part in decoding.
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(r, SymptomRelationDocument.type, null);
        }

        public static SymptomRelationDocument parse(java.io.Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(r, SymptomRelationDocument.type, options);
        }

        /**
         * Builds the document from the reader's events starting at its current position; only
         * XmlException is declared.
         */
        public static SymptomRelationDocument parse(javax.xml.stream.XMLStreamReader sr)
                throws XmlException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(sr, SymptomRelationDocument.type, null);
        }

        public static SymptomRelationDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(sr, SymptomRelationDocument.type, options);
        }

        /**
         * Builds a typed XMLBeans document from an existing DOM node rather than from text.
         */
        public static SymptomRelationDocument parse(org.w3c.dom.Node node)
                throws XmlException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, SymptomRelationDocument.type, null);
        }

        public static SymptomRelationDocument parse(org.w3c.dom.Node node, XmlOptions options)
                throws XmlException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(node, SymptomRelationDocument.type, options);
        }

        /**
         * Uses the XMLBeans XMLInputStream API, which is why this overload and the next two also
         * declare that API's XMLStreamException.
         */
        public static SymptomRelationDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(xis, SymptomRelationDocument.type, null);
        }

        public static SymptomRelationDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (SymptomRelationDocument) XmlBeans.getContextTypeLoader()
                    .parse(xis, SymptomRelationDocument.type, options);
        }

        /**
         * Does not build a document; it returns a stream that hands on the events of xis and
         * checks them against this document type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, SymptomRelationDocument.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, SymptomRelationDocument.type, options);
        }

        /**
         * A private constructor keeps this holder of static methods from being instantiated.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * An XML symptomRelation(@).
     * This is a complex type.
     */
    public interface SymptomRelation extends XmlObject {
        /**
         * Resolved like the document type but with the element handle, so a bare SymptomRelation
         * fragment gets the element's content type rather than the document wrapper.
         */
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
                SymptomRelation.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9")
                .resolveHandle("symptomrelationf857elemtype");

        /**
         * Returns every symptom child in document order as a new array, whose length equals
         * sizeOfSymptomArray.
         */
        SymptomDocument.Symptom[] getSymptomArray();

        /**
         * Indexed read, zero-based, in the same order as the array form.
         */
        SymptomDocument.Symptom getSymptomArray(int i);

        int sizeOfSymptomArray();

        /**
         * Replaces all symptom children with copies of the given array's elements, so later
         * changes to those elements do not reach this document.
         */
        void setSymptomArray(SymptomDocument.Symptom[] symptom);

        /**
         * Overwrites the content of the existing child at index i and does not change the count.
         */
        void setSymptomArray(int i, SymptomDocument.Symptom symptom);

        /**
         * Inserts an empty symptom before position i, shifting later children up by one, and
         * returns it for filling; with 2 children, insertNewSymptom(0) makes the new one index 0
         * and the old ones 1 and 2.
         */
        SymptomDocument.Symptom insertNewSymptom(int i);

        /**
         * Appends an empty symptom after the last child, so with 2 children it becomes index 2.
         */
        SymptomDocument.Symptom addNewSymptom();

        /**
         * Deletes the child at index i and shifts later children down by one, so indexes taken
         * before the call go out of date.
         */
        void removeSymptom(int i);

        /**
         * Returns hil as a plain Java string; unlike the ThesSupport values, hil has no isSet or
         * unset pair.
         */
        java.lang.String getHil();

        /**
         * Returns hil as an XmlString, which lets the caller work with the XML value itself
         * instead of a converted Java string.
         */
        org.apache.xmlbeans.XmlString xgetHil();

        void setHil(java.lang.String hil);

        /**
         * Sets hil from an XmlString value instead of a Java string.
         */
        void xsetHil(org.apache.xmlbeans.XmlString hil);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        final class Factory {
            /**
             * This nested Factory offers only newInstance and no parse methods, so a standalone
             * SymptomRelation is built in code or reached through a parsed
             * SymptomRelationDocument.
             */
            public static SymptomRelation newInstance() {
                return (SymptomRelation) XmlBeans.getContextTypeLoader()
                        .newInstance(SymptomRelation.type, null);
            }

            public static SymptomRelation newInstance(XmlOptions options) {
                return (SymptomRelation) XmlBeans.getContextTypeLoader()
                        .newInstance(SymptomRelation.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }
}
