// Stand-in for the host runtime (ECU identification): helpers for identification values.
package com.teradyne.ds.gradex.ecuIdentDisplay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EcuIdentUtils {

    /** A part number: an optional letter and ten digits, e.g. "A2129016700". */
    private static final Pattern PART_NUMBER = Pattern.compile("([A-Z]?)(\\d{3})(\\d{3})(\\d{2})(\\d{2})");

    private EcuIdentUtils() {
    }

    /**
     * @return a part number in groups ("A2129016700" gives "A 212 901 67 00"); any other value
     *         trimmed, null as null
     */
    public static String formatPartNumberRegEx(String value) {
        if (value == null) {
            return null;
        }
        String compact = value.replaceAll("\\s", "");
        Matcher m = PART_NUMBER.matcher(compact);
        if (!m.matches()) {
            return value.trim();
        }
        String digits = m.group(2) + " " + m.group(3) + " " + m.group(4) + " " + m.group(5);
        return m.group(1).isEmpty() ? digits : m.group(1) + " " + digits;
    }
}
