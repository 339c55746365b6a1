package com.ixtatia.thessupport.objects;

/**
 * An XML document.
 * This is a document type.
 *
 * This is a complex type.
 */
public interface ThesSupportItemDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * This is resolved once, when the interface is first initialized, through the class loader
     * that loaded it. The type-system name and the handle must both match the compiled schema
     * resources visible to that loader. Every factory method below passes this SchemaType, so a
     * mismatch here breaks all of them. resolveHandle returns a general SchemaComponent, hence the
     * cast.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ThesSupportItemDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("thessupportitem69cddoctype");
    
    /**
     * Gets the "ThesSupportItem" element
     */
    com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem getThesSupportItem();
    
    /**
     * Sets the "ThesSupportItem" element
     */
    void setThesSupportItem(com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem thesSupportItem);
    
    /**
     * Appends and returns a new empty "ThesSupportItem" element
     */
    com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem addNewThesSupportItem();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * This creates an empty document with no ThesSupportItem root yet. Call
         * addNewThesSupportItem or setThesSupportItem before saving, or the result has no document
         * element.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument newInstance() {
          // The instance comes from the type loader for the current thread's context class loader,
          // not from the loader that resolved type above. Both loaders must see the same schema
          // type system. A null options argument means default options.
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        
        /**
         * Passing null here is equivalent to the no-argument form.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
          // Passing type makes the loader check the document element against the ThesSupportItem
          // document type. Input with any other root fails with XmlException, as does input that
          // is not well-formed XML. Only the root is matched here; call validate() on the result
          // to check attributes and children against the schema.
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        /**
         * A null options argument behaves like the one-argument overload.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The whole file is read here. I/O failures arrive as IOException, kept apart from
          // XmlException for content that is not a ThesSupportItem document.
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /**
         * The URL is opened by this call, so connection and missing-resource errors arrive as
         * IOException.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /**
         * The stream is read as bytes, so the character encoding comes from the XML declaration or
         * byte-order mark of the content.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /**
         * The Reader already delivers characters, so an encoding named in the XML declaration does
         * not change how r is decoded.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /**
         * This takes an already-open StAX reader, so no IOException is declared.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /**
         * The node must be, or hold as its document element, a ThesSupportItem.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /**
         * This uses the XMLBeans-specific XMLInputStream, whose failures are declared as that
         * package's XMLStreamException rather than the javax.xml.stream one.
         */
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        public static com.ixtatia.thessupport.objects.ThesSupportItemDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.ixtatia.thessupport.objects.ThesSupportItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /**
         * Wraps xis so that content read through it is validated against the ThesSupportItem
         * document type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, null );
        }
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixtatia.thessupport.objects.ThesSupportItemDocument.type, options );
        }
        
        /**
         * The constructor is private and the class is final, so Factory exists only as a holder
         * for the static methods above.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML ThesSupportItem.
     *
     * This is a complex type.
     */
    public interface ThesSupportItem extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The handle names the element's own content type, separate from the document type above;
         * a ThesSupportItemDocument wraps exactly one ThesSupportItem. The hil attribute has no
         * isSet or unset accessor, so it cannot be removed through this interface. The attributes
         * new, device, selected_idx, needsVerification, needsVerificationCause and ignore can be
         * removed. For the primitive getters such as getNew and getSelectedIdx, check isSetX first
         * to tell an absent attribute from a present one. Line indices run from 0 to
         * sizeOfThesSupportItemLineArray() minus one. At most one Devices element is held, since
         * it has single-value accessors only.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ThesSupportItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s4DA659B0D2BB78383CD100E3F2934BF9").resolveHandle("thessupportitem76e1elemtype");
        
        /**
         * Gets the "Devices" element
         */
        com.ixtatia.thessupport.objects.DevicesDocument.Devices getDevices();
        
        /**
         * True if has "Devices" element
         */
        boolean isSetDevices();
        
        /**
         * Sets the "Devices" element
         */
        void setDevices(com.ixtatia.thessupport.objects.DevicesDocument.Devices devices);
        
        /**
         * Appends and returns a new empty "Devices" element
         */
        com.ixtatia.thessupport.objects.DevicesDocument.Devices addNewDevices();
        
        /**
         * Unsets the "Devices" element
         */
        void unsetDevices();
        
        /**
         * Gets array of all "ThesSupportItemLine" elements
         */
        ThesSupportItemLineDocument.ThesSupportItemLine[] getThesSupportItemLineArray();
        
        /**
         * Gets ith "ThesSupportItemLine" element
         */
        ThesSupportItemLineDocument.ThesSupportItemLine getThesSupportItemLineArray(int i);
        
        /**
         * Returns number of "ThesSupportItemLine" element
         */
        int sizeOfThesSupportItemLineArray();
        
        /**
         * Sets array of all "ThesSupportItemLine" element
         */
        void setThesSupportItemLineArray(ThesSupportItemLineDocument.ThesSupportItemLine[] thesSupportItemLineArray);
        
        /**
         * Sets ith "ThesSupportItemLine" element
         */
        void setThesSupportItemLineArray(int i, ThesSupportItemLineDocument.ThesSupportItemLine thesSupportItemLine);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ThesSupportItemLine" element
         */
        ThesSupportItemLineDocument.ThesSupportItemLine insertNewThesSupportItemLine(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ThesSupportItemLine" element
         */
        ThesSupportItemLineDocument.ThesSupportItemLine addNewThesSupportItemLine();
        
        /**
         * Removes the ith "ThesSupportItemLine" element
         */
        void removeThesSupportItemLine(int i);
        
        /**
         * Gets the "new" attribute
         */
        boolean getNew();
        
        /**
         * Gets (as xml) the "new" attribute
         */
        org.apache.xmlbeans.XmlBoolean xgetNew();
        
        /**
         * True if has "new" attribute
         */
        boolean isSetNew();
        
        /**
         * Sets the "new" attribute
         */
        void setNew(boolean newValue);
        
        /**
         * Sets (as xml) the "new" attribute
         */
        void xsetNew(org.apache.xmlbeans.XmlBoolean newValue);
        
        /**
         * Unsets the "new" attribute
         */
        void unsetNew();
        
        /**
         * Gets the "device" attribute
         */
        java.lang.String getDevice();
        
        /**
         * Gets (as xml) the "device" attribute
         */
        org.apache.xmlbeans.XmlString xgetDevice();
        
        /**
         * True if has "device" attribute
         */
        boolean isSetDevice();
        
        /**
         * Sets the "device" attribute
         */
        void setDevice(java.lang.String device);
        
        /**
         * Sets (as xml) the "device" attribute
         */
        void xsetDevice(org.apache.xmlbeans.XmlString device);
        
        /**
         * Unsets the "device" attribute
         */
        void unsetDevice();
        
        /**
         * Gets the "hil" attribute
         */
        java.lang.String getHil();
        
        /**
         * Gets (as xml) the "hil" attribute
         */
        org.apache.xmlbeans.XmlString xgetHil();
        
        /**
         * Sets the "hil" attribute
         */
        void setHil(java.lang.String hil);
        
        /**
         * Sets (as xml) the "hil" attribute
         */
        void xsetHil(org.apache.xmlbeans.XmlString hil);
        
        /**
         * Gets the "selected_idx" attribute
         */
        int getSelectedIdx();
        
        /**
         * Gets (as xml) the "selected_idx" attribute
         */
        org.apache.xmlbeans.XmlInt xgetSelectedIdx();
        
        /**
         * True if has "selected_idx" attribute
         */
        boolean isSetSelectedIdx();
        
        /**
         * Sets the "selected_idx" attribute
         */
        void setSelectedIdx(int selectedIdx);
        
        /**
         * Sets (as xml) the "selected_idx" attribute
         */
        void xsetSelectedIdx(org.apache.xmlbeans.XmlInt selectedIdx);
        
        /**
         * Unsets the "selected_idx" attribute
         */
        void unsetSelectedIdx();
        
        /**
         * Gets the "needsVerification" attribute
         */
        boolean getNeedsVerification();
        
        /**
         * Gets (as xml) the "needsVerification" attribute
         */
        org.apache.xmlbeans.XmlBoolean xgetNeedsVerification();
        
        /**
         * True if has "needsVerification" attribute
         */
        boolean isSetNeedsVerification();
        
        /**
         * Sets the "needsVerification" attribute
         */
        void setNeedsVerification(boolean needsVerification);
        
        /**
         * Sets (as xml) the "needsVerification" attribute
         */
        void xsetNeedsVerification(org.apache.xmlbeans.XmlBoolean needsVerification);
        
        /**
         * Unsets the "needsVerification" attribute
         */
        void unsetNeedsVerification();
        
        /**
         * Gets the "needsVerificationCause" attribute
         */
        java.lang.String getNeedsVerificationCause();
        
        /**
         * Gets (as xml) the "needsVerificationCause" attribute
         */
        org.apache.xmlbeans.XmlString xgetNeedsVerificationCause();
        
        /**
         * True if has "needsVerificationCause" attribute
         */
        boolean isSetNeedsVerificationCause();
        
        /**
         * Sets the "needsVerificationCause" attribute
         */
        void setNeedsVerificationCause(java.lang.String needsVerificationCause);
        
        /**
         * Sets (as xml) the "needsVerificationCause" attribute
         */
        void xsetNeedsVerificationCause(org.apache.xmlbeans.XmlString needsVerificationCause);
        
        /**
         * Unsets the "needsVerificationCause" attribute
         */
        void unsetNeedsVerificationCause();
        
        /**
         * Gets the "ignore" attribute
         */
        boolean getIgnore();
        
        /**
         * Gets (as xml) the "ignore" attribute
         */
        org.apache.xmlbeans.XmlBoolean xgetIgnore();
        
        /**
         * True if has "ignore" attribute
         */
        boolean isSetIgnore();
        
        /**
         * Sets the "ignore" attribute
         */
        void setIgnore(boolean ignore);
        
        /**
         * Sets (as xml) the "ignore" attribute
         */
        void xsetIgnore(org.apache.xmlbeans.XmlBoolean ignore);
        
        /**
         * Unsets the "ignore" attribute
         */
        void unsetIgnore();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
          /**
           * There is no parse method at this level. To load from XML, parse a
           * ThesSupportItemDocument and take getThesSupportItem(). The object created here belongs
           * to no document until it is set on one.
           */
          public static com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem newInstance() {
            // The same context-loader rule applies as in the document factory; null options means
            // defaults.
            return (com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem.type, null );
          }
          
          public static com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem newInstance( org.apache.xmlbeans.XmlOptions options ) {
            return (com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem.type, options );
          }
          
          /**
           * The constructor is private, as in the outer Factory, so no instances can be made.
           */
          private Factory() { } // No instance of this class allowed
        }
    }
}
