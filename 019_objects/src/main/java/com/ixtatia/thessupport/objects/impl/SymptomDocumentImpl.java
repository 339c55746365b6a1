package com.ixtatia.thessupport.objects.impl;

import com.ixtatia.thessupport.objects.SymptomDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SymptomDocumentImpl extends XmlComplexContentImpl implements SymptomDocument {
    /**
     * Root element name in the schema namespace, used only by the three outer accessors.
     */
    private static final QName SYMPTOM_QNAME =
        new QName("http://ixtatia.com/thessupport/objects", "symptom");
    /**
     * {@value #serialVersionUID}
     */
    private static final long serialVersionUID = 1L;

    /**
     * Only forwards the schema type to the base class; the element data lives in the store.
     */
    public SymptomDocumentImpl(final SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the symptom element at index 0, or null while the document has none.
     */
    @Override
    public SymptomDocument.Symptom getSymptom() {
        synchronized (monitor()) {
            check_orphaned();
            SymptomDocument.Symptom target = null;
            target = (SymptomDocument.Symptom) get_store().find_element_user(
                SymptomDocumentImpl.SYMPTOM_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Replaces root index 0 via the inherited setter helper; this method body takes no lock and
     * makes no orphan check.
     */
    @Override
    public void setSymptom(final SymptomDocument.Symptom symptom) {
        generatedSetterHelperImpl(symptom, SymptomDocumentImpl.SYMPTOM_QNAME, 0,
            (short) 1);
    }

    /**
     * Appends an empty symptom element and returns it; an existing root is not replaced, so
     * getSymptom keeps returning index 0.
     */
    @Override
    public SymptomDocument.Symptom addNewSymptom() {
        synchronized (monitor()) {
            check_orphaned();
            SymptomDocument.Symptom target = null;
            target = (SymptomDocument.Symptom) get_store()
                .add_element_user(SymptomDocumentImpl.SYMPTOM_QNAME);
            return target;
        }
    }

    /**
     * An XML symptom element.
     * 
     * This is a complex type.
     */
    public static class SymptomImpl extends XmlComplexContentImpl implements SymptomDocument.Symptom {
        /**
         * Attribute names with an empty namespace URI; id is read and written as an int, and text
         * as a string.
         */
        private static final QName ID_QNAME = new QName("", "id");
        private static final QName TEXT_QNAME = new QName("", "text");
        /**
         * {@value #serialVersionUID}
         */
        private static final long serialVersionUID = 1L;

        /**
         * Constructor for the element implementation class
         * @param sType
         */
        public SymptomImpl(final SchemaType sType) {
            super(sType);
        }

        /**
         * Returns 0 when the id attribute is missing, so a result of 0 cannot tell an absent id
         * from one set to 0; xgetId returns null in the absent case and can make that distinction.
         * Otherwise getIntValue converts the stored value.
         */
        @Override
        public int getId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SymptomDocumentImpl.SymptomImpl.ID_QNAME);
                if (target == null) {
                    return 0;
                }
                return target.getIntValue();
            }
        }

        /**
         * Returns the XmlInt attribute node, or null when id is absent.
         */
        @Override
        public XmlInt xgetId() {
            synchronized (monitor()) {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt) get_store().find_attribute_user(
                    SymptomDocumentImpl.SymptomImpl.ID_QNAME);
                return target;
            }
        }

        /**
         * Finds or creates the id attribute, then setIntValue writes the number. For example,
         * setId(7) on a symptom without an id adds the attribute, and getId then returns 7.
         */
        @Override
        public void setId(final int id) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SymptomDocumentImpl.SymptomImpl.ID_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store()
                        .add_attribute_user(SymptomDocumentImpl.SymptomImpl.ID_QNAME);
                }
                target.setIntValue(id);
            }
        }

        /**
         * Same find-or-create step, then set copies the given XmlInt's value into the attribute.
         */
        @Override
        public void xsetId(final XmlInt id) {
            synchronized (monitor()) {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt) get_store().find_attribute_user(
                    SymptomDocumentImpl.SymptomImpl.ID_QNAME);
                if (target == null) {
                    target = (XmlInt) get_store()
                        .add_attribute_user(SymptomDocumentImpl.SymptomImpl.ID_QNAME);
                }
                target.set(id);
            }
        }

        /**
         * Returns the text attribute's string, or null when it is absent, unlike getId's 0
         * default.
         */
        @Override
        public String getText() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SymptomDocumentImpl.SymptomImpl.TEXT_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Attribute node for text, or null when it has not been set.
         */
        @Override
        public XmlString xgetText() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(
                    SymptomDocumentImpl.SymptomImpl.TEXT_QNAME);
                return target;
            }
        }

        /**
         * Creates text on first write and overwrites it afterwards, so at most one text attribute
         * exists.
         */
        @Override
        public void setText(final String text) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SymptomDocumentImpl.SymptomImpl.TEXT_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store()
                        .add_attribute_user(SymptomDocumentImpl.SymptomImpl.TEXT_QNAME);
                }
                target.setStringValue(text);
            }
        }

        /**
         * XmlString form of setText, using the same find-or-create step before set.
         */
        @Override
        public void xsetText(final XmlString text) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(
                    SymptomDocumentImpl.SymptomImpl.TEXT_QNAME);
                if (target == null) {
                    target = (XmlString) get_store()
                        .add_attribute_user(SymptomDocumentImpl.SymptomImpl.TEXT_QNAME);
                }
                target.set(text);
            }
        }
    }
}
