/*
 * Gives typed access to a ThesSupportItemLine XML document through Apache XMLBeans. The outer
 * interface wraps the document and its single root element. The nested ThesSupportItemLine
 * interface exposes that element's optional Sound child, its repeated Lang children, which are
 * read and changed by index, and its hashCode, count, dashDe and ereignisTyp attributes, where
 * only count can be unset. Each Factory method passes the matching static type field to the
 * XmlBeans context type loader, which creates or parses an instance, and casts the result to the
 * interface. ThesSupportItem in the companion document holds an indexed array of these line
 * elements, so a line built here can be placed into a parent item with its array setters.
 */
package com.ixtatia.thessupport.objects;

/**
 * An XML document.
 * This is a document type.
 *
 * This is a complex type.
 */
public interface ThesSupportItemLineDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Set once when the interface is initialized, by resolving a handle in the schema type system
     * found through this interface's own class loader. The type system name is the same one
     * ThesSupportItemDocument uses, so both types come from one compiled schema. Every Factory
     * method below passes this value to tell the loader which schema type to build or parse into.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ThesSupportItemLineDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("thessupportitemline12b9doctype");
    
    /**
     * Gets the "ThesSupportItemLine" element
     */
    com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine getThesSupportItemLine();
    
    /**
     * Sets the "ThesSupportItemLine" element
     */
    void setThesSupportItemLine(com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine thesSupportItemLine);
    
    /**
     * Appends and returns a new empty "ThesSupportItemLine" element
     */
    com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine addNewThesSupportItemLine();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a document with no root element yet, so addNewThesSupportItemLine or
         * setThesSupportItemLine must be called before the line is read from it.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument newInstance() {
          // Null options means the loader applies its default options.
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, except that the caller's options control how the empty
         * document is created.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
          // Parses the whole string as XML and returns it typed as this document. Input that is
          // not well-formed XML surfaces as the checked XmlException.
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        /**
         * The caller's options go unchanged to the loader; otherwise this behaves like the
         * single-argument parse.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads the document from disk. A file that cannot be read raises IOException, while bad
          // XML content raises XmlException.
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        /**
         * Fetches the document from the URL, so a network or read failure appears as IOException
         * rather than XmlException.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        /**
         * Takes raw bytes, so the XML parser works out the character encoding from the input
         * itself.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        /**
         * Takes characters that are already decoded, so any encoding declaration inside the XML
         * does not change how the text is read.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        /**
         * Builds the document from events pulled from a StAX reader. Only XmlException is declared
         * here, so read failures do not reach the caller as IOException.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        /**
         * Builds the document from an existing W3C DOM node, so XML that is already held in memory
         * as a tree can be typed without first turning it into text.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        /**
         * Reads from the XMLBeans stream type and can raise that package's XMLStreamException as
         * well as XmlException.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        /**
         * Wraps the given stream so that events read through the returned stream are checked
         * against this document's schema type as they pass. No typed document object is built.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, null );
        }
        /**
         * Same wrapping as above, with the caller's options handed to the validating stream.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML ThesSupportItemLine.
     *
     * This is a complex type.
     */
    public interface ThesSupportItemLine extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the inner element, resolved from the same type system as the document
         * type. The nested Factory below uses it to create element instances, and
         * ThesSupportItem's line array holds values of this interface.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ThesSupportItemLine.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("thessupportitemline7e39elemtype");
        
        /**
         * Gets the "Sound" element
         */
        com.ixtatia.thessupport.objects.SoundDocument.Sound getSound();
        
        /**
         * True if has "Sound" element
         */
        boolean isSetSound();
        
        /**
         * Sets the "Sound" element
         */
        void setSound(com.ixtatia.thessupport.objects.SoundDocument.Sound sound);
        
        /**
         * Appends and returns a new empty "Sound" element
         */
        com.ixtatia.thessupport.objects.SoundDocument.Sound addNewSound();
        
        /**
         * Unsets the "Sound" element
         */
        void unsetSound();
        
        /**
         * Gets array of all "Lang" elements
         */
        com.ixtatia.thessupport.objects.LangDocument.Lang[] getLangArray();
        
        /**
         * Gets ith "Lang" element
         */
        com.ixtatia.thessupport.objects.LangDocument.Lang getLangArray(int i);
        
        /**
         * Returns number of "Lang" element
         */
        int sizeOfLangArray();
        
        /**
         * Sets array of all "Lang" element
         */
        void setLangArray(com.ixtatia.thessupport.objects.LangDocument.Lang[] langArray);
        
        /**
         * Sets ith "Lang" element
         */
        void setLangArray(int i, com.ixtatia.thessupport.objects.LangDocument.Lang lang);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "Lang" element
         */
        com.ixtatia.thessupport.objects.LangDocument.Lang insertNewLang(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Lang" element
         */
        com.ixtatia.thessupport.objects.LangDocument.Lang addNewLang();
        
        /**
         * Removes the ith "Lang" element
         */
        void removeLang(int i);
        
        /**
         * Gets the "hashCode" attribute
         */
        int getHashCode();
        
        /**
         * Gets (as xml) the "hashCode" attribute
         */
        org.apache.xmlbeans.XmlInt xgetHashCode();
        
        /**
         * Sets the "hashCode" attribute
         */
        void setHashCode(int hashCode);
        
        /**
         * Sets (as xml) the "hashCode" attribute
         */
        void xsetHashCode(org.apache.xmlbeans.XmlInt hashCode);
        
        /**
         * Gets the "count" attribute
         */
        int getCount();
        
        /**
         * Gets (as xml) the "count" attribute
         */
        org.apache.xmlbeans.XmlInt xgetCount();
        
        /**
         * True if has "count" attribute
         */
        boolean isSetCount();
        
        /**
         * Sets the "count" attribute
         */
        void setCount(int count);
        
        /**
         * Sets (as xml) the "count" attribute
         */
        void xsetCount(org.apache.xmlbeans.XmlInt count);
        
        /**
         * Unsets the "count" attribute
         */
        void unsetCount();
        
        /**
         * Gets the "dashDe" attribute
         */
        java.lang.String getDashDe();
        
        /**
         * Gets (as xml) the "dashDe" attribute
         */
        org.apache.xmlbeans.XmlString xgetDashDe();
        
        /**
         * Sets the "dashDe" attribute
         */
        void setDashDe(java.lang.String dashDe);
        
        /**
         * Sets (as xml) the "dashDe" attribute
         */
        void xsetDashDe(org.apache.xmlbeans.XmlString dashDe);
        
        /**
         * Gets the "ereignisTyp" attribute
         */
        int getEreignisTyp();
        
        /**
         * Gets (as xml) the "ereignisTyp" attribute
         */
        org.apache.xmlbeans.XmlInt xgetEreignisTyp();
        
        /**
         * Sets the "ereignisTyp" attribute
         */
        void setEreignisTyp(int ereignisTyp);
        
        /**
         * Sets (as xml) the "ereignisTyp" attribute
         */
        void xsetEreignisTyp(org.apache.xmlbeans.XmlInt ereignisTyp);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
          /**
           * Creates a standalone line element that is not attached to any document. This Factory
           * offers only creation, so a line is parsed from text through the document Factory and
           * then read with getThesSupportItemLine.
           */
          public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine newInstance() {
            return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine.type, null );
          }
          
          /**
           * Options form of the element constructor above; null options here would behave like the
           * no-argument version.
           */
          public static com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine newInstance( org.apache.xmlbeans.XmlOptions options ) {
            return (com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine.type, options );
          }
          
          private Factory() { } // No instance of this class allowed
        }
    }
}
