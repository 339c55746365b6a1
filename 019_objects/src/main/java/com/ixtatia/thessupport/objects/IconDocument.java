package com.ixtatia.thessupport.objects;

/**
 * An XML document.
 * This is a document type.
 * (A document is a container for an element.)
 *
 * This is a complex type.
 */
public interface IconDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, at interface initialization, through this interface's class loader and the
     * same resource name as the other types here. Every Factory method below passes this value, so
     * results are tied to the document whose root is Icon.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(IconDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("icon7962doctype");
    
    /**
     * Gets the "Icon" element
     */
    IconDocument.Icon getIcon();
    
    /**
     * Sets the "Icon" element
     */
    void setIcon(IconDocument.Icon icon);
    
    /**
     * Appends and returns a new empty "Icon" element
     */
    IconDocument.Icon addNewIcon();
    
    /**
     * An XML Icon element.
     *
     * This is a complex type.
     */
    public interface Icon extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Var, Text1 and Xdid1 offer no isSet or unset methods, while Text2 to Text4 and Xdid2 to
         * Xdid4 offer both. Those six can therefore be absent, and callers should test isSet
         * before relying on their values. A fresh Icon from newInstance has none of its fields
         * set. The two groups are not interchangeable: moving a field between them changes which
         * methods exist.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Icon.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("icon15b7elemtype");
        
        /**
         * Gets the "Var" value
         */
        java.lang.String getVar();
        
        /**
         * Gets (as xml) the "Var" value
         */
        org.apache.xmlbeans.XmlString xgetVar();
        
        /**
         * Sets the "Var" value
         */
        void setVar(java.lang.String var);
        
        /**
         * Sets (as xml) the "Var" value
         */
        void xsetVar(org.apache.xmlbeans.XmlString var);
        
        /**
         * Gets the "Text1" value
         */
        java.lang.String getText1();
        
        /**
         * Gets (as xml) the "Text1" value
         */
        org.apache.xmlbeans.XmlString xgetText1();
        
        /**
         * Sets the "Text1" value
         */
        void setText1(java.lang.String text1);
        
        /**
         * Sets (as xml) the "Text1" value
         */
        void xsetText1(org.apache.xmlbeans.XmlString text1);
        
        /**
         * Gets the "Text2" value
         */
        java.lang.String getText2();
        
        /**
         * Gets (as xml) the "Text2" value
         */
        org.apache.xmlbeans.XmlString xgetText2();
        
        /**
         * True if has "Text2" value
         */
        boolean isSetText2();
        
        /**
         * Sets the "Text2" value
         */
        void setText2(java.lang.String text2);
        
        /**
         * Sets (as xml) the "Text2" value
         */
        void xsetText2(org.apache.xmlbeans.XmlString text2);
        
        /**
         * Unsets the "Text2" value
         */
        void unsetText2();
        
        /**
         * Gets the "Text3" value
         */
        java.lang.String getText3();
        
        /**
         * Gets (as xml) the "Text3" value
         */
        org.apache.xmlbeans.XmlString xgetText3();
        
        /**
         * True if has "Text3" value
         */
        boolean isSetText3();
        
        /**
         * Sets the "Text3" value
         */
        void setText3(java.lang.String text3);
        
        /**
         * Sets (as xml) the "Text3" value
         */
        void xsetText3(org.apache.xmlbeans.XmlString text3);
        
        /**
         * Unsets the "Text3" value
         */
        void unsetText3();
        
        /**
         * Gets the "Text4" value
         */
        java.lang.String getText4();
        
        /**
         * Gets (as xml) the "Text4" value
         */
        org.apache.xmlbeans.XmlString xgetText4();
        
        /**
         * True if has "Text4" value
         */
        boolean isSetText4();
        
        /**
         * Sets the "Text4" value
         */
        void setText4(java.lang.String text4);
        
        /**
         * Sets (as xml) the "Text4" value
         */
        void xsetText4(org.apache.xmlbeans.XmlString text4);
        
        /**
         * Unsets the "Text4" value
         */
        void unsetText4();
        
        /**
         * Gets the "Xdid1" value
         */
        java.lang.String getXdid1();
        
        /**
         * Gets (as xml) the "Xdid1" value
         */
        org.apache.xmlbeans.XmlString xgetXdid1();
        
        /**
         * Sets the "Xdid1" value
         */
        void setXdid1(java.lang.String xdid1);
        
        /**
         * Sets (as xml) the "Xdid1" value
         */
        void xsetXdid1(org.apache.xmlbeans.XmlString xdid1);
        
        /**
         * Gets the "Xdid2" value
         */
        java.lang.String getXdid2();
        
        /**
         * Gets (as xml) the "Xdid2" value
         */
        org.apache.xmlbeans.XmlString xgetXdid2();
        
        /**
         * True if has "Xdid2" value
         */
        boolean isSetXdid2();
        
        /**
         * Sets the "Xdid2" value
         */
        void setXdid2(java.lang.String xdid2);
        
        /**
         * Sets (as xml) the "Xdid2" value
         */
        void xsetXdid2(org.apache.xmlbeans.XmlString xdid2);
        
        /**
         * Unsets the "Xdid2" value
         */
        void unsetXdid2();
        
        /**
         * Gets the "Xdid3" value
         */
        java.lang.String getXdid3();
        
        /**
         * Gets (as xml) the "Xdid3" value
         */
        org.apache.xmlbeans.XmlString xgetXdid3();
        
        /**
         * True if has "Xdid3" value
         */
        boolean isSetXdid3();
        
        /**
         * Sets the "Xdid3" value
         */
        void setXdid3(java.lang.String xdid3);
        
        /**
         * Sets (as xml) the "Xdid3" value
         */
        void xsetXdid3(org.apache.xmlbeans.XmlString xdid3);
        
        /**
         * Unsets the "Xdid3" value
         */
        void unsetXdid3();
        
        /**
         * Gets the "Xdid4" value
         */
        java.lang.String getXdid4();
        
        /**
         * Gets (as xml) the "Xdid4" value
         */
        org.apache.xmlbeans.XmlString xgetXdid4();
        
        /**
         * True if has "Xdid4" value
         */
        boolean isSetXdid4();
        
        /**
         * Sets the "Xdid4" value
         */
        void setXdid4(java.lang.String xdid4);
        
        /**
         * Sets (as xml) the "Xdid4" value
         */
        void xsetXdid4(org.apache.xmlbeans.XmlString xdid4);
        
        /**
         * Unsets the "Xdid4" value
         */
        void unsetXdid4();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Creates a detached Icon with every field unset. The loader is taken from the current
             * thread's context class loader, while type came from this interface's own class
             * loader. If those loaders hold different copies of these classes, the cast can fail.
             */
            public static com.ixtatia.thessupport.objects.IconDocument.Icon newInstance() {
              return (com.ixtatia.thessupport.objects.IconDocument.Icon) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.IconDocument.Icon.type, null ); }
            
            /**
             * Options go to the loader unchanged, and null acts like the no-argument form.
             */
            public static com.ixtatia.thessupport.objects.IconDocument.Icon newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.ixtatia.thessupport.objects.IconDocument.Icon) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.IconDocument.Icon.type, options ); }
            
            /**
             * Only newInstance is offered for the bare element. To read an Icon, parse an
             * IconDocument and call getIcon. The private constructor leaves only the static
             * methods usable.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates a document with no Icon element. Use addNewIcon or setIcon before setting Var,
         * Text1 or Xdid1.
         */
        public static com.ixtatia.thessupport.objects.IconDocument newInstance() {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is the XML text itself. Text that is not well-formed, or whose root
          // element is not Icon, raises XmlException.
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Read failures surface as IOException, while parse or type mismatches surface as
          // XmlException.
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read inside this call, so any network access happens here.
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.io.InputStream stream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes are decoded by the parser, which picks the charset from the XML declaration or
          // byte order mark.
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.io.InputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters are already decoded, so the declared encoding is not used to decode them.
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(javax.xml.stream.XMLStreamReader reader) throws org.apache.xmlbeans.XmlException {
          // Only XmlException is declared, because no java.io stream is opened by this overload.
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(javax.xml.stream.XMLStreamReader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Reads from an existing DOM node, so only XmlException is declared.
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream is the library's own event interface, not javax.xml.stream. Its errors
          // surface as XMLStreamException.
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static com.ixtatia.thessupport.objects.IconDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixtatia.thessupport.objects.IconDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The returned stream checks events against this document type as they are read, without
          // building an IconDocument.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, com.ixtatia.thessupport.objects.IconDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, com.ixtatia.thessupport.objects.IconDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
