/*
 * Binds the symptomRelation XML element to Java through Apache XMLBeans. The outer document class
 * reads, replaces or appends the root symptomRelation element. The nested SymptomRelationImpl
 * reads and edits that element's repeated symptom children and its hil attribute. Every accessor
 * works on the backing store from get_store(). Most of them lock on monitor() and call
 * check_orphaned() first, so a value detached from its store fails before any read or write.
 */
package com.ixtatia.thessupport.objects.impl;

import com.ixtatia.thessupport.objects.SymptomDocument;
import com.ixtatia.thessupport.objects.SymptomRelationDocument;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SymptomRelationDocumentImpl extends XmlComplexContentImpl implements SymptomRelationDocument
{
    private static final long serialVersionUID = 1L;
    /**
     * Matches the root element only in the objects namespace, so an element with the same local
     * name in another namespace is never found by getSymptomRelation.
     */
    private static final javax.xml.namespace.QName SYMPTOMRELATION$0 = 
        new javax.xml.namespace.QName("http://ixtatia.com/thessupport/objects", "symptomRelation");
    
    
    /**
     * Holds no fields of its own; all content lives in the store inherited from
     * XmlComplexContentImpl.
     */
    public SymptomRelationDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
    /**
     * Gets the "symptomRelation" element
     */
    public SymptomRelation getSymptomRelation()
    {
        // Locking on monitor() orders this read against other accessors sharing the same store,
        // and check_orphaned() rejects an object already removed from its tree before the store is
        // touched.
        synchronized (monitor())
        {
            check_orphaned();
            SymptomRelation target = null;
            // Index 0 picks the first symptomRelation child; when the document has none,
            // find_element_user yields null and the method returns null.
            target = (SymptomRelation)get_store().find_element_user(SYMPTOMRELATION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    
    /**
     * Sets the "symptomRelation" element
     */
    public void setSymptomRelation(SymptomRelation symptomRelation)
    {
        // Mode 1 treats the element as a single occurrence at index 0, so the first
        // symptomRelation is replaced rather than a new one added.
        generatedSetterHelperImpl(symptomRelation, SYMPTOMRELATION$0, 0, (short) 1);
    }
    
    
    /**
     * Appends and returns a new empty "symptomRelation" element
     */
    public SymptomRelation addNewSymptomRelation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SymptomRelation target = null;
            // Appends on every call, so a document that already holds a symptomRelation gets a
            // second one, while getSymptomRelation keeps returning the first.
            target = (SymptomRelation)get_store().add_element_user(SYMPTOMRELATION$0);
            return target;
        }
    }
    /**
     * An XML symptomRelation element.
     *
     * This is a complex type.
     */
    public static class SymptomRelationImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements SymptomRelation
    {
        private static final long serialVersionUID = 1L;
        
        public SymptomRelationImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The symptom children are qualified by the objects namespace, whereas the hil attribute
         * uses the empty namespace and so matches only an unprefixed hil attribute.
         */
        private static final javax.xml.namespace.QName SYMPTOM$0 = 
            new javax.xml.namespace.QName("http://ixtatia.com/thessupport/objects", "symptom");
        private static final javax.xml.namespace.QName HIL$2 = 
            new javax.xml.namespace.QName("", "hil");
        
        
        /**
         * Gets array of all "symptom" elements
         */
        public SymptomDocument.Symptom[] getSymptomArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<SymptomDocument.Symptom> targetList = new java.util.ArrayList<SymptomDocument.Symptom>();
                // The store fills the list with every symptom child in document order; copying
                // into an exact-size array means an element without symptoms yields an empty
                // array, never null.
                get_store().find_all_element_users(SYMPTOM$0, targetList);
                SymptomDocument.Symptom[] result = new SymptomDocument.Symptom[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "symptom" element
         */
        public SymptomDocument.Symptom getSymptomArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SymptomDocument.Symptom target = null;
                target = (SymptomDocument.Symptom)get_store().find_element_user(SYMPTOM$0, i);
                // A null from the store means i is past the last symptom; for example, with three
                // symptoms, i = 3 finds nothing and throws here.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "symptom" element
         */
        public int sizeOfSymptomArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(SYMPTOM$0);
            }
        }
        
        /**
         * Sets array of all "symptom" element
         */
        public void setSymptomArray(SymptomDocument.Symptom[] symptomArray)
        {
            check_orphaned();
            // Replaces the whole run of symptom children so that their count and order follow the
            // given array.
            arraySetterHelper(symptomArray, SYMPTOM$0);
        }
        
        /**
         * Sets ith "symptom" element
         */
        public void setSymptomArray(int i, SymptomDocument.Symptom symptom)
        {
            // Mode 2 addresses the i-th existing symptom as an array item, so i must already be in
            // range; this never appends.
            generatedSetterHelperImpl(symptom, SYMPTOM$0, i, (short) 2);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "symptom" element
         */
        public SymptomDocument.Symptom insertNewSymptom(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SymptomDocument.Symptom target = null;
                // With three symptoms, insertNewSymptom(1) places the new empty element at index 1
                // and shifts the former entries 1 and 2 to 2 and 3.
                target = (SymptomDocument.Symptom)get_store().insert_element_user(SYMPTOM$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "symptom" element
         */
        public SymptomDocument.Symptom addNewSymptom()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SymptomDocument.Symptom target = null;
                target = (SymptomDocument.Symptom)get_store().add_element_user(SYMPTOM$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "symptom" element
         */
        public void removeSymptom(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later symptoms shift down by one, so removing by ascending index inside a loop
                // skips every other element.
                get_store().remove_element(SYMPTOM$0, i);
            }
        }
        
        /**
         * Gets the "hil" attribute
         */
        public String getHil()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // hil is looked up as an attribute, not a child element; when it is absent, the
                // result is null rather than an empty string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(HIL$2);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "hil" attribute
         */
        public org.apache.xmlbeans.XmlString xgetHil()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the attribute node itself, or null when hil is absent, so callers must
                // check before using it.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(HIL$2);
                return target;
            }
        }
        
        /**
         * Sets the "hil" attribute
         */
        public void setHil(String hil)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(HIL$2);
                // Reuses an existing hil attribute or adds one first, so repeated calls overwrite
                // a single attribute instead of adding duplicates.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(HIL$2);
                }
                target.setStringValue(hil);
            }
        }
        
        /**
         * Sets (as xml) the "hil" attribute
         */
        public void xsetHil(org.apache.xmlbeans.XmlString hil)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(HIL$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(HIL$2);
                }
                // Takes the value of the given XmlString into the attribute node already held by
                // the store.
                target.set(hil);
            }
        }
    }
}
