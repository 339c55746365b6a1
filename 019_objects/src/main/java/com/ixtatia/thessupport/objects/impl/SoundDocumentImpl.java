package com.ixtatia.thessupport.objects.impl;

import com.ixtatia.thessupport.objects.SoundDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SoundDocumentImpl extends XmlComplexContentImpl implements SoundDocument {
    /**
     * Root element name, qualified by the schema namespace, unlike SoundImpl's attribute names.
     */
    private static final QName SOUND_QNAME =
        new QName("http://ixtatia.com/thessupport/objects", "sound");
    /**
     * {@value #serialVersionUID}
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for the Document implementation class
     * @param sType
     */
    public SoundDocumentImpl(final SchemaType sType) {
        // Forwards the schema type to the base class; the document's content lives in the store.
        super(sType);
    }

    /**
     * Returns the sound element at index 0, or null while the document has none.
     */
    @Override
    public SoundDocument.Sound getSound() {
        synchronized (monitor()) {
            check_orphaned();
            SoundDocument.Sound target = null;
            target = (SoundDocument.Sound) get_store().find_element_user(
                SoundDocumentImpl.SOUND_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Hands replacement of root index 0 to the inherited setter helper; this method body takes no
     * lock and makes no orphan check.
     */
    @Override
    public void setSound(final SoundDocument.Sound sound) {
        generatedSetterHelperImpl(sound, SoundDocumentImpl.SOUND_QNAME, 0,
            (short) 1);
    }

    /**
     * Appends a new, empty sound element and returns it for filling in; it does not replace an
     * existing one, so getSound may keep returning an earlier element.
     */
    @Override
    public SoundDocument.Sound addNewSound() {
        synchronized (monitor()) {
            check_orphaned();
            SoundDocument.Sound target = null;
            target = (SoundDocument.Sound) get_store()
                .add_element_user(SoundDocumentImpl.SOUND_QNAME);
            return target;
        }
    }

    /**
     * An XML sound element.
     * 
     * This is a complex type.
     */
    public static class SoundImpl extends XmlComplexContentImpl implements SoundDocument.Sound {
        /**
         * Attribute names use an empty namespace URI, so they match unqualified attributes only;
         * all three hold plain strings.
         */
        private static final QName TEXT_QNAME = new QName("", "text");
        private static final QName VAR_QNAME = new QName("", "var");
        private static final QName XDID_QNAME = new QName("", "xdid");
        /**
         * {@value #serialVersionUID}
         */
        private static final long serialVersionUID = 1L;

        /**
         * Constructor for the element implementation class
         * @param sType
         */
        public SoundImpl(final SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the var attribute's string, or null when the attribute is not present.
         */
        @Override
        public String getVar() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.VAR_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the attribute node itself, or null when it is absent, so callers must check for
         * null before using it.
         */
        @Override
        public XmlString xgetVar() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.VAR_QNAME);
                return target;
            }
        }

        /**
         * Looks the attribute up and adds it only when it is missing, which keeps a single var
         * attribute however often this is called; the value is then written through SimpleValue.
         */
        @Override
        public void setVar(final String var) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.VAR_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store()
                        .add_attribute_user(SoundDocumentImpl.SoundImpl.VAR_QNAME);
                }
                target.setStringValue(var);
            }
        }

        /**
         * Same find-or-create step, after which set copies the given XmlString's value into the
         * node.
         */
        @Override
        public void xsetVar(final XmlString var) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.VAR_QNAME);
                if (target == null) {
                    target = (XmlString) get_store()
                        .add_attribute_user(SoundDocumentImpl.SoundImpl.VAR_QNAME);
                }
                target.set(var);
            }
        }

        /**
         * Reads the text attribute; here text is a single-valued attribute, not a child element,
         * and the result is null when it is absent.
         */
        @Override
        public String getText() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.TEXT_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Attribute node for text, or null when text has not been set.
         */
        @Override
        public XmlString xgetText() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.TEXT_QNAME);
                return target;
            }
        }

        /**
         * Creates the text attribute on first use, otherwise overwrites its current value.
         */
        @Override
        public void setText(final String text) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.TEXT_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store()
                        .add_attribute_user(SoundDocumentImpl.SoundImpl.TEXT_QNAME);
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
                    SoundDocumentImpl.SoundImpl.TEXT_QNAME);
                if (target == null) {
                    target = (XmlString) get_store()
                        .add_attribute_user(SoundDocumentImpl.SoundImpl.TEXT_QNAME);
                }
                target.set(text);
            }
        }

        /**
         * Returns the xdid string, or null when the attribute is absent.
         */
        @Override
        public String getXdid() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.XDID_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        @Override
        public XmlString xgetXdid() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.XDID_QNAME);
                return target;
            }
        }

        /**
         * Adds xdid if it is missing, then writes the string, so repeated calls replace the value
         * instead of duplicating the attribute.
         */
        @Override
        public void setXdid(final String xdid) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.XDID_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store()
                        .add_attribute_user(SoundDocumentImpl.SoundImpl.XDID_QNAME);
                }
                target.setStringValue(xdid);
            }
        }

        /**
         * Find-or-create for xdid, then copies the XmlString's value in.
         */
        @Override
        public void xsetXdid(final XmlString xdid) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(
                    SoundDocumentImpl.SoundImpl.XDID_QNAME);
                if (target == null) {
                    target = (XmlString) get_store()
                        .add_attribute_user(SoundDocumentImpl.SoundImpl.XDID_QNAME);
                }
                target.set(xdid);
            }
        }
    }
}
