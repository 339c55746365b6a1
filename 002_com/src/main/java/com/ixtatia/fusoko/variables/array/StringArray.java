package com.ixtatia.fusoko.variables.array;

import com.beltefen.value.array.ArrayElement;
import com.beltefen.value.array.ArrayVariableAtom;

/**
 * Array atom of texts with one column: every element holds one string. A text is staged with
 * {@link #setStringValue(String)} and appended with {@link #addArrayElement()}, or appended
 * directly with {@link #addStringFast(String, boolean)}.
 */
public class StringArray extends ArrayVariableAtom {

    /** Text that the next addArrayElement appends; not persisted. */
    private String stringValue;

    /**
     * @param value the text the next {@link #addArrayElement()} appends
     */
    public void setStringValue(final String value) {
        this.stringValue = value;
    }

    /**
     * Appends the staged text as one element.
     */
    @Override
    public void addArrayElement() {
        addStringFast(stringValue, true);
    }

    /**
     * Appends a text as one element.
     *
     * @param value  the text
     * @param notify whether the change of the array is announced to listeners; when many texts
     *               are added in a row, it is enough to announce the first
     */
    public void addStringFast(final String value, final boolean notify) {
        final ArrayElement<Object> element = new ArrayElement<Object>();
        element.addFirstElement(value);
        addElement(element, notify);
    }

    /**
     * Removes all elements and the staged text.
     */
    public void clear() {
        stringValue = null;
        clearArray();
    }
}
