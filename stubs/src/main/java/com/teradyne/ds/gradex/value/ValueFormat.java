// Stand-in for the host runtime (value atoms): renders any value as text. The launcher prints each
// atom that is a Value as "path = ValueFormat.format(atom.getValue())".
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.io.File;

public final class ValueFormat {

    private ValueFormat() {
    }

    /** Text of the value of an atom that has one, else null. */
    public static String formatAtom(Object atom) {
        if (!(atom instanceof Value)) {
            return null;
        }
        try {
            return format(((Value) atom).getValue());
        } catch (RuntimeException e) {
            return "<" + e + ">";
        }
    }

    public static String format(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof byte[]) {
            StringBuilder sb = new StringBuilder();
            for (byte b : (byte[]) value) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        }
        if (value instanceof ListItem) {
            return ((ListItem) value).getIdentifier();
        }
        if (value instanceof Object[]) {
            StringBuilder sb = new StringBuilder("[");
            for (Object o : (Object[]) value) {
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                sb.append(format(o));
            }
            return sb.append(']').toString();
        }
        if (value instanceof File) {
            return ((File) value).getPath();
        }
        if (value instanceof GrAtom) {
            return ((GrAtom) value).getAtomPath();
        }
        return String.valueOf(value);
    }
}
