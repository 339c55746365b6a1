package com.ixtatia.fusoko.variables.array;

import com.beltefen.value.array.ArrayElement;
import com.beltefen.value.array.ArrayVariableAtom;

/**
 * Array atom of integers with one column: every element holds one Integer. A number is staged
 * with {@link #setValue(Integer)} or {@link #setIntegerValue(int)} and appended with
 * {@link #addArrayElement()}.
 */
public class IntegerArray extends ArrayVariableAtom {

    /** Number that the next addArrayElement appends; not persisted. */
    private Integer integerValue;

    /**
     * @param value the number the next {@link #addArrayElement()} appends
     */
    public void setValue(final Integer value) {
        this.integerValue = value;
    }

    /**
     * @param value the number the next {@link #addArrayElement()} appends
     */
    public void setIntegerValue(final int value) {
        setValue(Integer.valueOf(value));
    }

    /**
     * Appends the staged number as one element.
     */
    @Override
    public void addArrayElement() {
        final ArrayElement<Object> element = new ArrayElement<Object>();
        element.addFirstElement(integerValue);
        addElement(element, true);
    }
}
