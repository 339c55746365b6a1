/*
 * Binds the thesSupport root element through Apache XMLBeans. The outer class reads, replaces or
 * appends that root. The nested ThesSupportImpl exposes three repeated child lists
 * (thesSupportItem, symptomRelation and deviceMapping) and three optional unqualified attributes
 * (applicationVersion, creationDate and createdBy). Each list offers whole-array and indexed get
 * and set, a count, insert, append and remove, all routed by the list's qualified name to the
 * store from get_store(). Each attribute has typed and XML-level getters and setters, an isSet
 * test and an unset, and its setters create the attribute on first use. Most accessors lock on
 * monitor() and call check_orphaned() before touching the store.
 */
package com.ixtatia.thessupport.objects.impl;

import com.ixtatia.thessupport.objects.DeviceMappingDocument;
import com.ixtatia.thessupport.objects.SymptomRelationDocument;
import com.ixtatia.thessupport.objects.ThesSupportDocument;
import com.ixtatia.thessupport.objects.ThesSupportItemDocument;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ThesSupportDocumentImpl extends XmlComplexContentImpl implements ThesSupportDocument
{
    private static final long serialVersionUID = 1L;
    /**
     * Only a thesSupport element in the objects namespace is found by getThesSupport; the same
     * local name elsewhere does not match.
     */
    private static final javax.xml.namespace.QName THESSUPPORT$0 = 
        new javax.xml.namespace.QName("http://ixtatia.com/thessupport/objects", "thesSupport");
    
    
    /**
     * Keeps no fields of its own; all content lives in the store inherited from
     * XmlComplexContentImpl.
     */
    public ThesSupportDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
    /**
     * Gets the "thesSupport" element
     */
    public ThesSupport getThesSupport()
    {
        // The monitor() lock orders this read against other accessors on the same store, and
        // check_orphaned() fails fast for a detached object.
        synchronized (monitor())
        {
            check_orphaned();
            ThesSupport target = null;
            // Index 0 selects the first thesSupport child, and a document without one yields null.
            target = (ThesSupport)get_store().find_element_user(THESSUPPORT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    
    /**
     * Sets the "thesSupport" element
     */
    public void setThesSupport(ThesSupport thesSupport)
    {
        // Mode 1 treats thesSupport as a single occurrence at index 0, replacing the first one
        // instead of adding another.
        generatedSetterHelperImpl(thesSupport, THESSUPPORT$0, 0, (short) 1);
    }
    
    
    /**
     * Appends and returns a new empty "thesSupport" element
     */
    public ThesSupport addNewThesSupport()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ThesSupport target = null;
            // Appends on every call, so calling this on a populated document produces a second
            // root child that getThesSupport does not return.
            target = (ThesSupport)get_store().add_element_user(THESSUPPORT$0);
            return target;
        }
    }
    /**
     * An XML thesSupport element.
     *
     * This is a complex type.
     */
    public static class ThesSupportImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements ThesSupport
    {
        private static final long serialVersionUID = 1L;
        
        public ThesSupportImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * These three names are the only link between each list's methods and its children in the
         * store, so changing one changes which children every method of that list sees.
         */
        private static final javax.xml.namespace.QName THESSUPPORTITEM$0 = 
            new javax.xml.namespace.QName("http://ixtatia.com/thessupport/objects", "thesSupportItem");
        private static final javax.xml.namespace.QName SYMPTOMRELATION$2 = 
            new javax.xml.namespace.QName("http://ixtatia.com/thessupport/objects", "symptomRelation");
        private static final javax.xml.namespace.QName DEVICEMAPPING$4 = 
            new javax.xml.namespace.QName("http://ixtatia.com/thessupport/objects", "deviceMapping");
        /**
         * The three attribute names use the empty namespace and therefore match only unprefixed
         * attributes, unlike the namespace-qualified child elements.
         */
        private static final javax.xml.namespace.QName APPLICATIONVERSION$6 = 
            new javax.xml.namespace.QName("", "applicationVersion");
        private static final javax.xml.namespace.QName CREATIONDATE$8 = 
            new javax.xml.namespace.QName("", "creationDate");
        private static final javax.xml.namespace.QName CREATEDBY$10 = 
            new javax.xml.namespace.QName("", "createdBy");
        
        
        /**
         * Gets array of all "thesSupportItem" elements
         */
        public ThesSupportItemDocument.ThesSupportItem[] getThesSupportItemArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<ThesSupportItemDocument.ThesSupportItem> targetList = new java.util.ArrayList<ThesSupportItemDocument.ThesSupportItem>();
                // Collects every thesSupportItem child in document order; the exact-size array
                // means a thesSupport with no items gives an empty array, never null.
                get_store().find_all_element_users(THESSUPPORTITEM$0, targetList);
                ThesSupportItemDocument.ThesSupportItem[] result = new ThesSupportItemDocument.ThesSupportItem[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "thesSupportItem" element
         */
        public ThesSupportItemDocument.ThesSupportItem getThesSupportItemArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThesSupportItemDocument.ThesSupportItem target = null;
                // A null from the store means i is past the last item; with two items, i = 2
                // throws IndexOutOfBoundsException here.
                target = (ThesSupportItemDocument.ThesSupportItem)get_store().find_element_user(THESSUPPORTITEM$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "thesSupportItem" element
         */
        public int sizeOfThesSupportItemArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only thesSupportItem children, so the other two lists and the attributes
                // do not affect the result.
                return get_store().count_elements(THESSUPPORTITEM$0);
            }
        }
        
        /**
         * Sets array of all "thesSupportItem" element
         */
        public void setThesSupportItemArray(ThesSupportItemDocument.ThesSupportItem[] thesSupportItemArray)
        {
            check_orphaned();
            // Replaces the whole run of thesSupportItem children so that their count and order
            // follow the array.
            arraySetterHelper(thesSupportItemArray, THESSUPPORTITEM$0);
        }
        
        /**
         * Sets ith "thesSupportItem" element
         */
        public void setThesSupportItemArray(int i, ThesSupportItemDocument.ThesSupportItem thesSupportItem)
        {
            // Mode 2 overwrites the existing item at index i and requires i to be in range; it
            // never appends.
            generatedSetterHelperImpl(thesSupportItem, THESSUPPORTITEM$0, i, (short) 2);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "thesSupportItem" element
         */
        public ThesSupportItemDocument.ThesSupportItem insertNewThesSupportItem(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThesSupportItemDocument.ThesSupportItem target = null;
                // With three items, inserting at 1 places the new empty item at index 1 and moves
                // the former 1 and 2 to 2 and 3.
                target = (ThesSupportItemDocument.ThesSupportItem)get_store().insert_element_user(THESSUPPORTITEM$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "thesSupportItem" element
         */
        public ThesSupportItemDocument.ThesSupportItem addNewThesSupportItem()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ThesSupportItemDocument.ThesSupportItem target = null;
                // The new item goes after the existing ones, so with four items it becomes index
                // 4.
                target = (ThesSupportItemDocument.ThesSupportItem)get_store().add_element_user(THESSUPPORTITEM$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "thesSupportItem" element
         */
        public void removeThesSupportItem(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later items shift down by one, so removing by ascending index in a loop skips
                // elements; iterate from the end instead.
                get_store().remove_element(THESSUPPORTITEM$0, i);
            }
        }
        
        /**
         * Gets array of all "symptomRelation" elements
         */
        public SymptomRelationDocument.SymptomRelation[] getSymptomRelationArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<SymptomRelationDocument.SymptomRelation> targetList = new java.util.ArrayList<SymptomRelationDocument.SymptomRelation>();
                // Collects only symptomRelation children, so thesSupportItem or deviceMapping
                // siblings never appear here even when they are interleaved in the XML.
                get_store().find_all_element_users(SYMPTOMRELATION$2, targetList);
                SymptomRelationDocument.SymptomRelation[] result = new SymptomRelationDocument.SymptomRelation[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "symptomRelation" element
         */
        public SymptomRelationDocument.SymptomRelation getSymptomRelationArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SymptomRelationDocument.SymptomRelation target = null;
                // An index past the last symptomRelation yields null from the store, which is
                // turned into IndexOutOfBoundsException.
                target = (SymptomRelationDocument.SymptomRelation)get_store().find_element_user(SYMPTOMRELATION$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "symptomRelation" element
         */
        public int sizeOfSymptomRelationArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only symptomRelation children, so the result is a valid upper bound for
                // the indexed accessors of this list.
                return get_store().count_elements(SYMPTOMRELATION$2);
            }
        }
        
        /**
         * Sets array of all "symptomRelation" element
         */
        public void setSymptomRelationArray(SymptomRelationDocument.SymptomRelation[] symptomRelationArray)
        {
            check_orphaned();
            // Replaces all symptomRelation children at once, so their count and order follow the
            // array.
            arraySetterHelper(symptomRelationArray, SYMPTOMRELATION$2);
        }
        
        /**
         * Sets ith "symptomRelation" element
         */
        public void setSymptomRelationArray(int i, SymptomRelationDocument.SymptomRelation symptomRelation)
        {
            // Mode 2 overwrites the symptomRelation at index i, which must already exist.
            generatedSetterHelperImpl(symptomRelation, SYMPTOMRELATION$2, i, (short) 2);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "symptomRelation" element
         */
        public SymptomRelationDocument.SymptomRelation insertNewSymptomRelation(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SymptomRelationDocument.SymptomRelation target = null;
                // The new empty symptomRelation takes index i, and the entries from i onward move
                // up by one.
                target = (SymptomRelationDocument.SymptomRelation)get_store().insert_element_user(SYMPTOMRELATION$2, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "symptomRelation" element
         */
        public SymptomRelationDocument.SymptomRelation addNewSymptomRelation()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SymptomRelationDocument.SymptomRelation target = null;
                // Appends after the last symptomRelation, so its index equals the count before the
                // call.
                target = (SymptomRelationDocument.SymptomRelation)get_store().add_element_user(SYMPTOMRELATION$2);
                return target;
            }
        }
        
        /**
         * Removes the ith "symptomRelation" element
         */
        public void removeSymptomRelation(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Entries after i shift down by one, so indexes held from before the removal
                // become stale.
                get_store().remove_element(SYMPTOMRELATION$2, i);
            }
        }
        
        /**
         * Gets array of all "deviceMapping" elements
         */
        public DeviceMappingDocument.DeviceMapping[] getDeviceMappingArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<DeviceMappingDocument.DeviceMapping> targetList = new java.util.ArrayList<DeviceMappingDocument.DeviceMapping>();
                // Collects every deviceMapping child in document order into an exact-size array,
                // which is empty when there are none.
                get_store().find_all_element_users(DEVICEMAPPING$4, targetList);
                DeviceMappingDocument.DeviceMapping[] result = new DeviceMappingDocument.DeviceMapping[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "deviceMapping" element
         */
        public DeviceMappingDocument.DeviceMapping getDeviceMappingArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                DeviceMappingDocument.DeviceMapping target = null;
                // With no deviceMapping children, any index finds nothing and throws
                // IndexOutOfBoundsException.
                target = (DeviceMappingDocument.DeviceMapping)get_store().find_element_user(DEVICEMAPPING$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "deviceMapping" element
         */
        public int sizeOfDeviceMappingArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The count bounds the valid indexes 0 to size minus 1 for the indexed getter,
                // setter and remover.
                return get_store().count_elements(DEVICEMAPPING$4);
            }
        }
        
        /**
         * Sets array of all "deviceMapping" element
         */
        public void setDeviceMappingArray(DeviceMappingDocument.DeviceMapping[] deviceMappingArray)
        {
            check_orphaned();
            // Replaces all deviceMapping children so that their count and order follow the array.
            arraySetterHelper(deviceMappingArray, DEVICEMAPPING$4);
        }
        
        /**
         * Sets ith "deviceMapping" element
         */
        public void setDeviceMappingArray(int i, DeviceMappingDocument.DeviceMapping deviceMapping)
        {
            // Mode 2 overwrites the deviceMapping at index i and throws rather than appending when
            // i is out of range.
            generatedSetterHelperImpl(deviceMapping, DEVICEMAPPING$4, i, (short) 2);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "deviceMapping" element
         */
        public DeviceMappingDocument.DeviceMapping insertNewDeviceMapping(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                DeviceMappingDocument.DeviceMapping target = null;
                // The new empty deviceMapping takes index i, and later entries move up by one.
                target = (DeviceMappingDocument.DeviceMapping)get_store().insert_element_user(DEVICEMAPPING$4, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "deviceMapping" element
         */
        public DeviceMappingDocument.DeviceMapping addNewDeviceMapping()
        {
            synchronized (monitor())
            {
                check_orphaned();
                DeviceMappingDocument.DeviceMapping target = null;
                // Appends after the last deviceMapping, so its index equals the previous count.
                target = (DeviceMappingDocument.DeviceMapping)get_store().add_element_user(DEVICEMAPPING$4);
                return target;
            }
        }
        
        /**
         * Removes the ith "deviceMapping" element
         */
        public void removeDeviceMapping(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later deviceMapping entries shift down by one after the removal.
                get_store().remove_element(DEVICEMAPPING$4, i);
            }
        }
        
        /**
         * Gets the "applicationVersion" attribute
         */
        public String getApplicationVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // When applicationVersion is absent, the lookup yields null, and the method
                // returns null rather than an empty string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(APPLICATIONVERSION$6);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "applicationVersion" attribute
         */
        public org.apache.xmlbeans.XmlString xgetApplicationVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(APPLICATIONVERSION$6);
                // Returns the attribute node itself, or null when it is absent.
                return target;
            }
        }
        
        /**
         * True if has "applicationVersion" attribute
         */
        public boolean isSetApplicationVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Tests presence only, so an attribute holding an empty string still counts as
                // set.
                return get_store().find_attribute_user(APPLICATIONVERSION$6) != null;
            }
        }
        
        /**
         * Sets the "applicationVersion" attribute
         */
        public void setApplicationVersion(String applicationVersion)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(APPLICATIONVERSION$6);
                // Reuses the attribute if present or adds it first, so repeated calls overwrite
                // one attribute instead of creating duplicates.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(APPLICATIONVERSION$6);
                }
                target.setStringValue(applicationVersion);
            }
        }
        
        /**
         * Sets (as xml) the "applicationVersion" attribute
         */
        public void xsetApplicationVersion(org.apache.xmlbeans.XmlString applicationVersion)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(APPLICATIONVERSION$6);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(APPLICATIONVERSION$6);
                }
                // Takes the value of the given XmlString into the attribute node held by the
                // store.
                target.set(applicationVersion);
            }
        }
        
        /**
         * Unsets the "applicationVersion" attribute
         */
        public void unsetApplicationVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getApplicationVersion returns null and isSetApplicationVersion
                // returns false until a setter adds the attribute again.
                get_store().remove_attribute(APPLICATIONVERSION$6);
            }
        }
        
        /**
         * Gets the "creationDate" attribute
         */
        public java.util.Calendar getCreationDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // creationDate is an attribute lookup like the others; when it is absent, the
                // method returns null instead of a Calendar.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATIONDATE$8);
                if (target == null)
                {
                    return null;
                }
                // getCalendarValue turns the attribute's dateTime text into a Calendar.
                return target.getCalendarValue();
            }
        }
        
        /**
         * Gets (as xml) the "creationDate" attribute
         */
        public org.apache.xmlbeans.XmlDateTime xgetCreationDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlDateTime target = null;
                // Returns the attribute as an XmlDateTime node, or null when it is absent.
                target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREATIONDATE$8);
                return target;
            }
        }
        
        /**
         * True if has "creationDate" attribute
         */
        public boolean isSetCreationDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reports presence only, whatever the stored text.
                return get_store().find_attribute_user(CREATIONDATE$8) != null;
            }
        }
        
        /**
         * Sets the "creationDate" attribute
         */
        public void setCreationDate(java.util.Calendar creationDate)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reuses an existing creationDate attribute or adds one, so it is never
                // duplicated.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATIONDATE$8);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREATIONDATE$8);
                }
                // setCalendarValue writes the Calendar back as the attribute's dateTime text.
                target.setCalendarValue(creationDate);
            }
        }
        
        /**
         * Sets (as xml) the "creationDate" attribute
         */
        public void xsetCreationDate(org.apache.xmlbeans.XmlDateTime creationDate)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlDateTime target = null;
                target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREATIONDATE$8);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CREATIONDATE$8);
                }
                // Takes the value of the given XmlDateTime into the stored attribute node.
                target.set(creationDate);
            }
        }
        
        /**
         * Unsets the "creationDate" attribute
         */
        public void unsetCreationDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getCreationDate returns null and isSetCreationDate returns false.
                get_store().remove_attribute(CREATIONDATE$8);
            }
        }
        
        /**
         * Gets the "createdBy" attribute
         */
        public String getCreatedBy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // When createdBy is absent, the method returns null rather than an empty string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATEDBY$10);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "createdBy" attribute
         */
        public org.apache.xmlbeans.XmlString xgetCreatedBy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREATEDBY$10);
                // Returns the createdBy attribute node, or null when it is absent.
                return target;
            }
        }
        
        /**
         * True if has "createdBy" attribute
         */
        public boolean isSetCreatedBy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence alone decides the result, so an empty createdBy value still counts as
                // set.
                return get_store().find_attribute_user(CREATEDBY$10) != null;
            }
        }
        
        /**
         * Sets the "createdBy" attribute
         */
        public void setCreatedBy(String createdBy)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reuses an existing createdBy attribute or adds one first, keeping a single
                // attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATEDBY$10);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREATEDBY$10);
                }
                target.setStringValue(createdBy);
            }
        }
        
        /**
         * Sets (as xml) the "createdBy" attribute
         */
        public void xsetCreatedBy(org.apache.xmlbeans.XmlString createdBy)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREATEDBY$10);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CREATEDBY$10);
                }
                // Takes the value of the given XmlString into the stored createdBy node.
                target.set(createdBy);
            }
        }
        
        /**
         * Unsets the "createdBy" attribute
         */
        public void unsetCreatedBy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getCreatedBy returns null and isSetCreatedBy returns false until
                // the attribute is set again.
                get_store().remove_attribute(CREATEDBY$10);
            }
        }
    }
}
