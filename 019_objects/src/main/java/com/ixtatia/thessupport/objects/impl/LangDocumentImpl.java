package com.ixtatia.thessupport.objects.impl;

import com.ixtatia.thessupport.objects.LangDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LangDocumentImpl extends XmlComplexContentImpl implements LangDocument {
    /**
     * Qualified name of the document's root element; it carries the schema's target namespace,
     * unlike the unqualified child and attribute names used inside LangImpl.
     */
    private static final QName LANG_QNAME = new QName(
        "http://ixtatia.com/thessupport/objects", "lang");
    /**
     * {@value #serialVersionUID}
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for the Document implementation class
     * @param sType
     */
    public LangDocumentImpl(final SchemaType sType) {
        // The schema type goes unchanged to the XmlBeans base class; no fields are initialised
        // because all content lives in the store returned by get_store().
        super(sType);
    }

    /**
     * Looks up the lang child at index 0 under the monitor lock and returns it, or null when the
     * document has no root element yet, such as before addNewLang or setLang has been called.
     */
    @Override
    public LangDocument.Lang getLang() {
        synchronized (monitor()) {
            check_orphaned();
            LangDocument.Lang target = null;
            target = (LangDocument.Lang) get_store().find_element_user(LangDocumentImpl.LANG_QNAME,
                0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Replaces the root lang element at index 0 through the inherited setter helper; unlike the
     * other accessors, this method body takes no monitor lock and makes no check_orphaned call.
     */
    @Override
    public void setLang(final LangDocument.Lang lang) {
        generatedSetterHelperImpl(lang, LangDocumentImpl.LANG_QNAME, 0,
            (short) 1);
    }

    /**
     * Appends a new, empty lang element and returns the live object for the caller to fill through
     * LangImpl's setters; if a root already exists, this adds another element rather than
     * replacing it, and getLang keeps returning index 0.
     */
    @Override
    public LangDocument.Lang addNewLang() {
        synchronized (monitor()) {
            check_orphaned();
            LangDocument.Lang target = null;
            target = (LangDocument.Lang) get_store().add_element_user(LangDocumentImpl.LANG_QNAME);
            return target;
        }
    }

    /**
     * An XML lang element.
     * 
     * This is a complex type.
     */
    public static class LangImpl extends XmlComplexContentImpl implements LangDocument.Lang {
        /**
         * The icon child is matched in the target namespace, while name, text and textIds below
         * use an empty namespace URI and so match only unqualified names.
         */
        private static final QName ICON_QNAME = new QName(
            "http://ixtatia.com/thessupport/objects", "icon");
        /**
         * Used only by the attribute methods getName, setName and their x forms, never by element
         * lookups.
         */
        private static final QName NAME_QNAME = new QName("", "name");
        /**
         * Name of the repeating text child elements; every method using it indexes one sequence in
         * document order, starting at zero.
         */
        private static final QName TEXT_QNAME = new QName("", "text");
        /**
         * Name of the repeating textIds child elements, a sequence separate from text with its own
         * indices; nothing in this class keeps the two sequences the same length.
         */
        private static final QName TEXTIDS_QNAME = new QName("", "textIds");
        /**
         * {@value #serialVersionUID}
         */
        private static final long serialVersionUID = 1L;

        /**
         * Constructor for the element implementation class
         * @param sType
         */
        public LangImpl(final SchemaType sType) {
            // Forwards the element's schema type to the base class; the element's data is held in
            // the store, not in fields.
            super(sType);
        }

        /**
         * Collects every text child into a list via find_all_element_users, then copies each
         * node's string into a new array in document order. With no text children it returns an
         * empty array, not null. For example, children "a" and "b" give {"a", "b"}, and later
         * edits to that array do not reach the document.
         */
        @Override
        public String[] getTextArray() {
            synchronized (monitor()) {
                check_orphaned();
                final java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(LangDocumentImpl.LangImpl.TEXT_QNAME,
                    targetList);
                final String[] result = new String[targetList.size()];
                for (int i = 0, len = targetList.size(); i < len; i++) {
                    result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
                }
                return result;
            }
        }

        /**
         * Reads the string of the text element at index i; when find_element_user finds nothing
         * there it throws IndexOutOfBoundsException, so with two text children index 2 throws
         * rather than returning null.
         */
        @Override
        public String getTextArray(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(
                    LangDocumentImpl.LangImpl.TEXT_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target.getStringValue();
            }
        }

        /**
         * Same lookup as getTextArray, but toArray puts the store's XmlString nodes themselves
         * into the result, so setting a value on a returned element changes the document.
         */
        @Override
        public XmlString[] xgetTextArray() {
            synchronized (monitor()) {
                check_orphaned();
                final java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(LangDocumentImpl.LangImpl.TEXT_QNAME,
                    targetList);
                final XmlString[] result = new XmlString[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Returns the XmlString node at index i, throwing IndexOutOfBoundsException for a missing
         * index just as the string variant does.
         */
        @Override
        public XmlString xgetTextArray(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(
                    LangDocumentImpl.LangImpl.TEXT_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Counts text children directly in the store; valid indices for the indexed getters,
         * setters and removeText run from 0 to this count minus one.
         */
        @Override
        public int sizeOfTextArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(LangDocumentImpl.LangImpl.TEXT_QNAME);
            }
        }

        /**
         * Replaces the whole text sequence with the array's values through the inherited
         * arraySetterHelper, under the same lock and orphan check as the per-item methods.
         */
        @Override
        public void setTextArray(final String[] textArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(textArray, LangDocumentImpl.LangImpl.TEXT_QNAME);
            }
        }

        /**
         * Overwrites an existing text element only and never creates one, so an index equal to the
         * current count throws IndexOutOfBoundsException; new entries go through addText or
         * insertText.
         */
        @Override
        public void setTextArray(final int i, final String text) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(
                    LangDocumentImpl.LangImpl.TEXT_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.setStringValue(text);
            }
        }

        /**
         * XmlString form of the whole-sequence replacement, handled by the same helper as
         * setTextArray.
         */
        @Override
        public void xsetTextArray(final XmlString[] textArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(textArray, LangDocumentImpl.LangImpl.TEXT_QNAME);
            }
        }

        /**
         * Copies the given XmlString's value into the existing node at index i with set, throwing
         * IndexOutOfBoundsException when no node is there.
         */
        @Override
        public void xsetTextArray(final int i, final XmlString text) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(
                    LangDocumentImpl.LangImpl.TEXT_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(text);
            }
        }

        /**
         * Creates a text element at index i, which moves later ones up by one, and then writes its
         * string. For example, with texts "a" and "c", insertText(1, "b") yields "a", "b", "c".
         */
        @Override
        public void insertText(final int i, final String text) {
            synchronized (monitor()) {
                check_orphaned();
                final SimpleValue target = (SimpleValue) get_store().insert_element_user(
                    LangDocumentImpl.LangImpl.TEXT_QNAME, i);
                target.setStringValue(text);
            }
        }

        /**
         * Appends after the existing text elements and sets the value, so the new entry's index
         * equals the sizeOfTextArray() value from before the call.
         */
        @Override
        public void addText(final String text) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().add_element_user(
                    LangDocumentImpl.LangImpl.TEXT_QNAME);
                target.setStringValue(text);
            }
        }

        /**
         * Inserts an empty text element at index i and returns the node for the caller to fill;
         * the element is already part of the document before any value is set.
         */
        @Override
        public XmlString insertNewText(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().insert_element_user(
                    LangDocumentImpl.LangImpl.TEXT_QNAME, i);
                return target;
            }
        }

        /**
         * Appends an empty text element and returns it; it stays in the document even if the
         * caller never assigns a value.
         */
        @Override
        public XmlString addNewText() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().add_element_user(
                    LangDocumentImpl.LangImpl.TEXT_QNAME);
                return target;
            }
        }

        /**
         * Deletes the text element at index i, so every later element moves down one index; loops
         * that remove entries must allow for that shift.
         */
        @Override
        public void removeText(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(LangDocumentImpl.LangImpl.TEXT_QNAME, i);
            }
        }

        /**
         * Same steps as getTextArray applied to the textIds sequence: gather all nodes, then copy
         * their strings into a new array, which is empty when there are none.
         */
        @Override
        public String[] getTextIdsArray() {
            synchronized (monitor()) {
                check_orphaned();
                final java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(LangDocumentImpl.LangImpl.TEXTIDS_QNAME,
                    targetList);
                final String[] result = new String[targetList.size()];
                for (int i = 0, len = targetList.size(); i < len; i++) {
                    result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
                }
                return result;
            }
        }

        /**
         * Indexed read of textIds; a missing index raises IndexOutOfBoundsException instead of
         * returning null.
         */
        @Override
        public String getTextIdsArray(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(
                    LangDocumentImpl.LangImpl.TEXTIDS_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the store's XmlString nodes for textIds, so changes made through them land in
         * the document.
         */
        @Override
        public XmlString[] xgetTextIdsArray() {
            synchronized (monitor()) {
                check_orphaned();
                final java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(LangDocumentImpl.LangImpl.TEXTIDS_QNAME,
                    targetList);
                final XmlString[] result = new XmlString[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Returns the textIds node at index i, or throws IndexOutOfBoundsException when there is
         * none.
         */
        @Override
        public XmlString xgetTextIdsArray(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(
                    LangDocumentImpl.LangImpl.TEXTIDS_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Number of textIds children, counted independently of sizeOfTextArray.
         */
        @Override
        public int sizeOfTextIdsArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(LangDocumentImpl.LangImpl.TEXTIDS_QNAME);
            }
        }

        /**
         * Replaces every textIds element with the given strings via arraySetterHelper.
         */
        @Override
        public void setTextIdsArray(final String[] textIdsArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(textIdsArray, LangDocumentImpl.LangImpl.TEXTIDS_QNAME);
            }
        }

        /**
         * Changes an existing textIds value only; use addTextIds or insertTextIds to grow the
         * sequence.
         */
        @Override
        public void setTextIdsArray(final int i, final String textIds) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(
                    LangDocumentImpl.LangImpl.TEXTIDS_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.setStringValue(textIds);
            }
        }

        @Override
        public void xsetTextIdsArray(final XmlString[] textIdsArray) {
            synchronized (monitor()) {
                check_orphaned();
                arraySetterHelper(textIdsArray, LangDocumentImpl.LangImpl.TEXTIDS_QNAME);
            }
        }

        /**
         * Copies the XmlString's value into textIds node i, throwing IndexOutOfBoundsException if
         * that node is missing.
         */
        @Override
        public void xsetTextIdsArray(final int i, final XmlString textIds) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(
                    LangDocumentImpl.LangImpl.TEXTIDS_QNAME, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(textIds);
            }
        }

        /**
         * Inserts a textIds entry at index i and sets its value, moving later textIds entries up
         * by one; the text sequence is unaffected.
         */
        @Override
        public void insertTextIds(final int i, final String textIds) {
            synchronized (monitor()) {
                check_orphaned();
                final SimpleValue target = (SimpleValue) get_store().insert_element_user(
                    LangDocumentImpl.LangImpl.TEXTIDS_QNAME, i);
                target.setStringValue(textIds);
            }
        }

        /**
         * Appends to the end of the textIds sequence and writes the value.
         */
        @Override
        public void addTextIds(final String textIds) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().add_element_user(
                    LangDocumentImpl.LangImpl.TEXTIDS_QNAME);
                target.setStringValue(textIds);
            }
        }

        /**
         * Inserts an empty textIds node at index i and returns it for the caller to fill.
         */
        @Override
        public XmlString insertNewTextIds(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().insert_element_user(
                    LangDocumentImpl.LangImpl.TEXTIDS_QNAME, i);
                return target;
            }
        }

        @Override
        public XmlString addNewTextIds() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().add_element_user(
                    LangDocumentImpl.LangImpl.TEXTIDS_QNAME);
                return target;
            }
        }

        /**
         * Removes textIds entry i; later entries shift down, and the text sequence is not touched.
         */
        @Override
        public void removeTextIds(final int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(LangDocumentImpl.LangImpl.TEXTIDS_QNAME, i);
            }
        }

        /**
         * Returns the icon child at index 0, or null when there is none.
         */
        @Override
        public com.ixtatia.thessupport.objects.IconDocument.Icon getIcon() {
            synchronized (monitor()) {
                check_orphaned();
                com.ixtatia.thessupport.objects.IconDocument.Icon target = null;
                target = (com.ixtatia.thessupport.objects.IconDocument.Icon) get_store()
                    .find_element_user(LangDocumentImpl.LangImpl.ICON_QNAME, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True when at least one icon element is stored; it counts rather than fetching, so it
         * also reports true when several icons were added through repeated addNewIcon calls.
         */
        @Override
        public boolean isSetIcon() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(LangDocumentImpl.LangImpl.ICON_QNAME) != 0;
            }
        }

        /**
         * Replaces icon index 0 through the inherited setter helper; this method body takes no
         * lock and makes no orphan check.
         */
        @Override
        public void setIcon(final com.ixtatia.thessupport.objects.IconDocument.Icon icon) {
            generatedSetterHelperImpl(icon, LangDocumentImpl.LangImpl.ICON_QNAME, 0,
                (short) 1);
        }

        /**
         * Appends an empty icon element; if one already exists this adds a second one, and getIcon
         * keeps returning the first.
         */
        @Override
        public com.ixtatia.thessupport.objects.IconDocument.Icon addNewIcon() {
            synchronized (monitor()) {
                check_orphaned();
                com.ixtatia.thessupport.objects.IconDocument.Icon target = null;
                target = (com.ixtatia.thessupport.objects.IconDocument.Icon) get_store()
                    .add_element_user(LangDocumentImpl.LangImpl.ICON_QNAME);
                return target;
            }
        }

        /**
         * Removes only the icon at index 0, so any further icons added earlier remain.
         */
        @Override
        public void unsetIcon() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(LangDocumentImpl.LangImpl.ICON_QNAME, 0);
            }
        }

        /**
         * Reads the name attribute's string, returning null when the attribute is absent.
         */
        @Override
        public String getName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    LangDocumentImpl.LangImpl.NAME_QNAME);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the attribute node itself, or null when it is absent, without throwing.
         */
        @Override
        public XmlString xgetName() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(
                    LangDocumentImpl.LangImpl.NAME_QNAME);
                return target;
            }
        }

        /**
         * Finds the name attribute and creates it first when it is missing, so the call works
         * whether or not the attribute exists and never produces a second one.
         */
        @Override
        public void setName(final String name) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(
                    LangDocumentImpl.LangImpl.NAME_QNAME);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(
                        LangDocumentImpl.LangImpl.NAME_QNAME);
                }
                target.setStringValue(name);
            }
        }

        /**
         * Same find-or-create step as setName, then set copies the given XmlString's value into
         * the attribute node.
         */
        @Override
        public void xsetName(final XmlString name) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(
                    LangDocumentImpl.LangImpl.NAME_QNAME);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(
                        LangDocumentImpl.LangImpl.NAME_QNAME);
                }
                target.set(name);
            }
        }
    }
}
