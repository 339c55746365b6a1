/*
 * Groups the ExtAdresse entries of one LIN and answers queries across all of them by delegating to
 * each entry.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LIN {
    private final ArrayList<ExtAdresse> extAdresses;

    LIN() {
        extAdresses = new ArrayList<>();
    }

    void addExtAdresse(ExtAdresse extAdresse) {
        extAdresses.add(extAdresse);
    }

    @Override
    public String toString() {

        StringBuilder buf = new StringBuilder();

        buf.append(" LINs: ");
        for (ExtAdresse extAdresse : extAdresses) {
            buf.append(extAdresse.toString());
            buf.append("; ");
        }

        return buf.toString();

    }

    public List<ExtAdresse> getExtAdresses() {
        return extAdresses;
    }

    /**
     * Returns true as soon as any entry reports one of the given ECUs; an empty LIN always yields
     * false.
     */
    public boolean containsEcu(Collection<PingEcu> pingEcus) {
        for (ExtAdresse extAdresse : extAdresses) {
            if (extAdresse.containsEcu(pingEcus))
                return true;
        }

        return false;
    }

    /**
     * Returns a new collection with the ECUs of all entries in insertion order; ECUs found in more
     * than one entry appear more than once.
     */
    public Collection<ECU> getEcus() {
        Collection<ECU> ecus = new ArrayList<>();

        for (ExtAdresse extAdresse : extAdresses) {
            ecus.addAll(extAdresse.getEcus());
        }

        return ecus;
    }
}
