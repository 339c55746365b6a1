// Stand-in for the host runtime (array atoms): one element (row) of an array atom: the values of
// the array's child variables by their identifiers, in order.
package com.beltefen.value.array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArrayElement<T> {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Sets the value of the named column. */
    public void addElement(String name, Object value) {
        values.put(name, value);
    }

    /** Sets the value of the first column (of an element with one column). */
    public void addFirstElement(T value) {
        String first = values.isEmpty() ? "" : values.keySet().iterator().next();
        values.put(first, value);
    }

    /** @return the value of the named column, or null */
    public Object getElement(String name) {
        return values.get(name);
    }

    /** @return the value of the first column, or null */
    @SuppressWarnings("unchecked")
    public T getFirstElement() {
        return values.isEmpty() ? null : (T) values.values().iterator().next();
    }

    public List<String> getNames() {
        return Collections.unmodifiableList(new ArrayList<>(values.keySet()));
    }

    @Override
    public String toString() {
        return values.size() == 1 ? String.valueOf(getFirstElement()) : values.toString();
    }
}
