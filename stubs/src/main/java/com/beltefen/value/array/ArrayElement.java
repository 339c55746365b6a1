// Stand-in for the host runtime (array atoms): one element (row) of an array atom: the values of
// the array's child variables by their identifiers, in order.
package com.beltefen.value.array;

import com.teradyne.ds.gradex.value.list.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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

    /** One column: its value; else name=value pairs; a column of list items shows their identifiers. */
    @Override
    public String toString() {
        Map<String, Object> shown = new LinkedHashMap<>();
        values.forEach((name, value) -> shown.put(name, value instanceof ListItem[]
                ? Arrays.stream((ListItem[]) value).map(ListItem::getIdentifier).collect(Collectors.toList()) : value));
        return shown.size() == 1 ? String.valueOf(shown.values().iterator().next()) : shown.toString();
    }
}
