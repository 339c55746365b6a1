package com.ixtatia.fusoko.xdmopf.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper class to provide utility methods needed by the attribute import.
 */
public class Helper {

    /**
     * Provide a list of the strings in the supplied array.
     *
     * @param data the input string array
     * @param ignoreEmptyString if set to true, empty strings are left out
     * @return the list of strings, or an empty list if the array is null
     */
    public static List<String> internedStringList(final String[]  data,
                                                  final boolean ignoreEmptyString) {
        // A null array gives the shared immutable empty list. Otherwise a new list, which stays
        // modifiable even when every value is skipped.
        if (null != data) {
            final List<String> internedValues = new ArrayList<>(data.length);
            for (final String value : data) {
                // Values are kept as given; with ignoreEmptyString only zero-length strings are
                // dropped, e.g. {"a", "", "b"} gives [a, b].
                if ((!ignoreEmptyString) || (0 != value.length())) {
                    internedValues.add(value);
                } // if
            } // for value

            return internedValues;
        }
        return Collections.emptyList();
    }

}
