/*
 * Declares a typed XML view of a document whose single root element holds a Device string, a
 * DiogenesName string and a repeating list of DiagId strings. The outer interface reaches that one
 * root element through getDeviceMapping, setDeviceMapping and addNewDeviceMapping. The nested
 * DeviceMapping interface exposes each child twice: as a plain String and as an XmlString. Both
 * interfaces bind a static SchemaType resolved from the same type system. Every Factory method
 * hands that type to the context type loader, so instances come into being either through
 * newInstance or through a parse overload for each kind of input source.
 */
package com.ixtatia.thessupport.objects;

/**
 * An XML document.
 * This is a document type.
 * (A document is a container for an element.)
 *
 * This is a complex type.
 */
public interface DeviceMappingDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized. The type system is loaded through
     * this interface's own class loader, and the document type is looked up in it by handle. Every
     * outer Factory method passes this value on, so it decides which schema type parse and
     * newInstance produce.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DeviceMappingDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("devicemapping0375doctype");
    
    /**
     * Gets the "DeviceMapping" element
     */
    DeviceMappingDocument.DeviceMapping getDeviceMapping();
    
    /**
     * Sets the "DeviceMapping" element
     */
    void setDeviceMapping(DeviceMappingDocument.DeviceMapping deviceMapping);
    
    /**
     * Appends and returns a new empty "DeviceMapping" element
     */
    DeviceMappingDocument.DeviceMapping addNewDeviceMapping();
    
    /**
     * An XML DeviceMapping element.
     *
     * This is a complex type.
     */
    public interface DeviceMapping extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Comes from the same type system as the document's type field, but this handle names the
         * element's own type. DeviceMapping.Factory builds bare elements of this type, not whole
         * documents.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DeviceMapping.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("devicemapping3af1elemtype");
        
        /**
         * Gets the "Device" value
         */
        java.lang.String getDevice();
        
        /**
         * Gets (as xml) the "Device" value
         */
        org.apache.xmlbeans.XmlString xgetDevice();
        
        /**
         * Sets the "Device" value
         */
        void setDevice(java.lang.String device);
        
        /**
         * Sets (as xml) the "Device" value
         */
        void xsetDevice(org.apache.xmlbeans.XmlString device);
        
        /**
         * Gets the "DiogenesName" value
         */
        java.lang.String getDiogenesName();
        
        /**
         * Gets (as xml) the "DiogenesName" value
         */
        org.apache.xmlbeans.XmlString xgetDiogenesName();
        
        /**
         * Sets the "DiogenesName" value
         */
        void setDiogenesName(java.lang.String diogenesName);
        
        /**
         * Sets (as xml) the "DiogenesName" value
         */
        void xsetDiogenesName(org.apache.xmlbeans.XmlString diogenesName);
        
        /**
         * Gets array of all "DiagId" elements
         */
        java.lang.String[] getDiagIdArray();
        
        /**
         * Gets ith "DiagId" element
         */
        java.lang.String getDiagIdArray(int i);
        
        /**
         * Gets (as xml) array of all "DiagId" elements
         */
        org.apache.xmlbeans.XmlString[] xgetDiagIdArray();
        
        /**
         * Gets (as xml) ith "DiagId" element
         */
        org.apache.xmlbeans.XmlString xgetDiagIdArray(int i);
        
        /**
         * Returns number of "DiagId" element
         */
        int sizeOfDiagIdArray();
        
        /**
         * Sets array of all "DiagId" element
         */
        void setDiagIdArray(java.lang.String[] diagIdArray);
        
        /**
         * Sets ith "DiagId" element
         */
        void setDiagIdArray(int i, java.lang.String diagId);
        
        /**
         * Sets (as xml) array of all "DiagId" element
         */
        void xsetDiagIdArray(org.apache.xmlbeans.XmlString[] diagIdArray);
        
        /**
         * Sets (as xml) ith "DiagId" element
         */
        void xsetDiagIdArray(int i, org.apache.xmlbeans.XmlString diagId);
        
        /**
         * Inserts the value as the ith "DiagId" element
         */
        void insertDiagId(int i, java.lang.String diagId);
        
        /**
         * Appends the value as the last "DiagId" element
         */
        void addDiagId(java.lang.String diagId);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "DiagId" element
         */
        org.apache.xmlbeans.XmlString insertNewDiagId(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "DiagId" element
         */
        org.apache.xmlbeans.XmlString addNewDiagId();
        
        /**
         * Removes the ith "DiagId" element
         */
        void removeDiagId(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Only creation is offered for the element. Reading XML goes through the outer
             * Factory's parse methods, which return the document, and the element is then reached
             * with getDeviceMapping.
             */
            public static com.ixtatia.thessupport.objects.DeviceMappingDocument.DeviceMapping newInstance() {
              // Null options leave the context type loader on its defaults. The cast is needed
              // because the loader's newInstance returns a plain XmlObject.
              return (com.ixtatia.thessupport.objects.DeviceMappingDocument.DeviceMapping) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.DeviceMappingDocument.DeviceMapping.type, null ); }
            
            /**
             * Same as the no-argument form, except that the caller's options are handed to the
             * loader when the instance is created.
             */
            public static com.ixtatia.thessupport.objects.DeviceMappingDocument.DeviceMapping newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.ixtatia.thessupport.objects.DeviceMappingDocument.DeviceMapping) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.DeviceMappingDocument.DeviceMapping.type, options ); }
            
            /**
             * The private constructor means this class only ever serves as a holder of static
             * methods.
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
         * Builds an empty document, which has no DeviceMapping element until addNewDeviceMapping
         * or setDeviceMapping is called on it.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument newInstance() {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * Same as the no-argument form, but passes the caller's options through instead of null.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Passes null options, so the loader's default parse settings apply. Text that cannot be
          // parsed as XML raises XmlException instead of producing a result.
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * The options are forwarded unchanged to the loader together with the document type.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads the file itself, so failures to read it surface as IOException,
          // separately from XmlException for bad content.
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * Same as the file overload above, with the caller's options in place of null.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /**
         * Fetching from the URL is done inside the loader, so connection or read failures come
         * back as IOException.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * Same as the URL overload above, but the given options are forwarded.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /**
         * Reads raw bytes from the stream, so the loader works out the character encoding from the
         * XML content itself.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.io.InputStream stream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * Same as the stream overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.io.InputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /**
         * The Reader already supplies decoded characters, so any encoding declared inside the XML
         * text has no effect on how the input is read.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * Same as the Reader overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /**
         * This overload and the DOM ones declare only XmlException, because no IOException is
         * declared for these already-open sources.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(javax.xml.stream.XMLStreamReader reader) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * Same as the XMLStreamReader overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(javax.xml.stream.XMLStreamReader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /**
         * Builds the typed document from an existing DOM node rather than from serialized text.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * Same as the DOM overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /**
         * Takes the library's own XMLInputStream, so stream failures are declared as that
         * library's XMLStreamException.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * Same as the XMLInputStream overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DeviceMappingDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixtatia.thessupport.objects.DeviceMappingDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /**
         * Returns a wrapping stream instead of a document: events read from it are checked against
         * the document type as they pass through.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, null ); }
        
        /**
         * Same as the validating overload above, with the caller's options forwarded to the
         * loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, com.ixtatia.thessupport.objects.DeviceMappingDocument.type, options ); }
        
        /**
         * The private constructor blocks instantiation, so every call goes through the static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
