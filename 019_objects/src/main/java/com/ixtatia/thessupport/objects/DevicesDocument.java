/*
 * Declares a typed XML view of a document whose root element holds only a repeating list of Device
 * strings. The outer interface reaches that element through getDevices, setDevices and
 * addNewDevices. The nested Devices interface offers the list as a whole array, by index, by
 * count, and through insert, append and remove, each in a plain String form and an XmlString form.
 * The document interface and the element interface each bind a static SchemaType from one shared
 * type system. Every Factory method forwards that type, with optional XmlOptions, to the context
 * type loader to create or parse instances.
 */
package com.ixtatia.thessupport.objects;

/**
 * An XML document.
 * This is a document type.
 * (A document is a container for an element.)
 *
 * This is a complex type.
 */
public interface DevicesDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved when the interface is first initialized, through its own class loader, from the
     * same type system as the other documents in this package. Every outer Factory method builds
     * or parses against this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DevicesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("devices7750doctype");
    
    /**
     * Gets the "Devices" element
     */
    DevicesDocument.Devices getDevices();
    
    /**
     * Sets the "Devices" element
     */
    void setDevices(DevicesDocument.Devices devices);
    
    /**
     * Appends and returns a new empty "Devices" element
     */
    DevicesDocument.Devices addNewDevices();
    
    /**
     * An XML Devices element.
     *
     * This is a complex type.
     */
    public interface Devices extends org.apache.xmlbeans.XmlObject
    {
        /**
         * This element's type comes from the same type system under its own handle. Here Device is
         * a repeating child, unlike the single Device value in DeviceMappingDocument, so its
         * accessors work on arrays and indexes.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Devices.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("devicesad27elemtype");
        
        /**
         * Gets array of all "Device" elements
         */
        java.lang.String[] getDeviceArray();
        
        /**
         * Gets ith "Device" element
         */
        java.lang.String getDeviceArray(int i);
        
        /**
         * Gets (as xml) array of all "Device" elements
         */
        org.apache.xmlbeans.XmlString[] xgetDeviceArray();
        
        /**
         * Gets (as xml) ith "Device" element
         */
        org.apache.xmlbeans.XmlString xgetDeviceArray(int i);
        
        /**
         * Returns number of "Device" element
         */
        int sizeOfDeviceArray();
        
        /**
         * Sets array of all "Device" element
         */
        void setDeviceArray(java.lang.String[] deviceArray);
        
        /**
         * Sets ith "Device" element
         */
        void setDeviceArray(int i, java.lang.String device);
        
        /**
         * Sets (as xml) array of all "Device" element
         */
        void xsetDeviceArray(org.apache.xmlbeans.XmlString[] deviceArray);
        
        /**
         * Sets (as xml) ith "Device" element
         */
        void xsetDeviceArray(int i, org.apache.xmlbeans.XmlString device);
        
        /**
         * Inserts the value as the ith "Device" element
         */
        void insertDevice(int i, java.lang.String device);
        
        /**
         * Appends the value as the last "Device" element
         */
        void addDevice(java.lang.String device);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "Device" element
         */
        org.apache.xmlbeans.XmlString insertNewDevice(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Device" element
         */
        org.apache.xmlbeans.XmlString addNewDevice();
        
        /**
         * Removes the ith "Device" element
         */
        void removeDevice(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Only newInstance is offered for the bare element. XML input is parsed as a whole
             * DevicesDocument, and the element is then taken from it with getDevices.
             */
            public static com.ixtatia.thessupport.objects.DevicesDocument.Devices newInstance() {
              // Null options mean the loader's defaults. The cast narrows the XmlObject that the
              // loader returns.
              return (com.ixtatia.thessupport.objects.DevicesDocument.Devices) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.DevicesDocument.Devices.type, null ); }
            
            /**
             * Same as the no-argument form, with the caller's options handed to the loader.
             */
            public static com.ixtatia.thessupport.objects.DevicesDocument.Devices newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.ixtatia.thessupport.objects.DevicesDocument.Devices) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.DevicesDocument.Devices.type, options ); }
            
            /**
             * The private constructor keeps this a static-only holder.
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
         * The new document starts without a Devices element. Call addNewDevices or setDevices
         * before adding any Device entries.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument newInstance() {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * Same as the no-argument form, but with the caller's options.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Null options apply the loader's default parse settings. Input that is not well-formed
          // XML raises XmlException.
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * The options are passed to the loader together with the document type.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the file, so I/O problems come back as IOException and
          // content problems as XmlException.
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * Same as the file overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /**
         * The URL is fetched inside the loader, so network or read failures surface as
         * IOException.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * Same as the URL overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /**
         * Bytes are read directly from the stream, and their encoding is worked out from the XML
         * itself.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.io.InputStream stream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * Same as the stream overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.io.InputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /**
         * Characters arrive already decoded from the Reader, so any encoding declared inside the
         * XML text does not change how the input is read.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * Same as the Reader overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /**
         * Reads from an existing XMLStreamReader. Only XmlException is declared here, with no
         * IOException.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(javax.xml.stream.XMLStreamReader reader) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * Same as the XMLStreamReader overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(javax.xml.stream.XMLStreamReader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /**
         * Turns an existing DOM node into the typed document, without serialized text in between.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * Same as the DOM overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /**
         * Accepts the library's own XMLInputStream, whose failures are declared as that library's
         * XMLStreamException.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * Same as the XMLInputStream overload above, with caller options.
         */
        public static com.ixtatia.thessupport.objects.DevicesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixtatia.thessupport.objects.DevicesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /**
         * Returns a wrapped stream, not a document: each event passing through it is checked
         * against the document type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, com.ixtatia.thessupport.objects.DevicesDocument.type, null ); }
        
        /**
         * Same as the validating overload above, with caller options forwarded.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, com.ixtatia.thessupport.objects.DevicesDocument.type, options ); }
        
        /**
         * The private constructor keeps callers on the static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
