package com.ixtatia.fusoko.xdmopf.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// Builds a map of all durchgaengig the ecu.xml files to be able to find e.g.
// names of ecus
public class ECUMap {

    private static final Logger LOGGER = LogManager.getLogger(ECUMap.class);
    private final Map<String, List<ECU>> psk2Ecus = new HashMap<>();// map of list, because multiple ecus could belong to
                                                                    // a PSK name
    private final Map<String, List<ECU>> diogName2Ecu = new HashMap<>(); // map of list, because multiple ecus could
                                                                         // belong to a diogName (RBS/UVF/EFB)
    private final Map<String, ECU> url2Ecu = new HashMap<>(); // here only a single element as list, url mapps always
                                                              // to one authoring
    private final Map<String, List<ECU>> spassID2Ecu = new HashMap<>(); // map of list, because multiple ecus could
                                                                        // belong to a SpassId

    public ECUMap() {
    }

    /**
     * Registers the ECU under each of its PSK names, diog names and spass IDs, and under its URL.
     * Putting the same ECU twice lists it twice in the list maps.
     */
    public void putECU(final ECU ecu) {
        addToPSK(ecu);
        addToDiogenes(ecu);
        addToUrl(ecu);
        addToSpassID(ecu);
    }

    private void addToSpassID(final ECU ecu) {
        final List<String> spassIDs = ecu.spassIDs;
        for (final String spassID : spassIDs) {
            if (spassID2Ecu.containsKey(spassID)) {
                spassID2Ecu.get(spassID).add(ecu); // add an existing one, so multiple ECUs can be in one list for a
                                                   // spassID
            } else {
                final List<ECU> ecus = new ArrayList<>();
                ecus.add(ecu); // create new - so multiple ECUs can be in one list for a spassID
                spassID2Ecu.put(spassID, ecus);
            }
        }
    }

    private void addToPSK(final ECU ecu) {
        final List<String> pskNames = ecu.pskNames;
        for (final String pskName : pskNames) {
            if (psk2Ecus.containsKey(pskName)) {
                psk2Ecus.get(pskName).add(ecu); // add an existing one, so multiple ECUs can be in one list for a
                                                // pskName
            } else {
                final List<ECU> ecus = new ArrayList<>();
                ecus.add(ecu); // create new - so multiple ECUs can be in one list for a pskName
                psk2Ecus.put(pskName, ecus);
            }
        }
    }

    private void addToDiogenes(final ECU ecu) {
        // An ECU with several diog names is added to each list. Every repeated name logs all URLs
        // collected for it so far.
        for (final String diogName : ecu.diogNames) {
            if (diogName2Ecu.containsKey(diogName)) {
                final List<ECU> ecus = diogName2Ecu.get(diogName);
                ecus.add(ecu); // add an existing list, so multiple ECUs can be in one list for a diogencesName
                LOGGER.info("Multiple authoring for diog name: " + diogName + " URLs: "
                        + ecus.stream().map(e -> e.ecuURL + " (" + e.type + ")").collect(Collectors.joining(";")));
            } else {
                final List<ECU> ecus = new ArrayList<>();
                ecus.add(ecu);
                diogName2Ecu.put(diogName, ecus);
            }
        }
    }

    private void addToUrl(final ECU ecu) {
        // A later ECU with the same URL replaces the earlier one here, while the list maps keep
        // both. So size and getAllEcus count distinct URLs only.
        url2Ecu.put(ecu.ecuURL, ecu);

    }

    /**
     * Returned lists are the map's own, as in getPskECUs and getSpassECUs, so adding to them
     * changes the map. Unknown keys give a fresh empty list instead of null.
     */
    public List<ECU> getDiogECUs(final String diogName) {
        final List<ECU> list = diogName2Ecu.get(diogName);
        if (list == null) {
            return new ArrayList<>(); // do not return null, but empty list
        } else {
            return list;
        }
    }

    public boolean containsDiogECU(final String diogName) {
        return diogName2Ecu.containsKey(diogName);
    }

    public List<ECU> getPskECUs(final String pskName) {
        final List<ECU> list = psk2Ecus.get(pskName);
        if (list == null) {
            return new ArrayList<>(); // do not return null, but empty list
        } else {
            return list;
        }
    }
    public List<ECU> getSpassECUs(final String spassID) {
        final List<ECU> list = spassID2Ecu.get(spassID);
        if (list == null) {
            return new ArrayList<>(); // do not return null, but empty list
        } else {
            return list;
        }
    }

    public boolean containsPskName(final String pskName) {
        return psk2Ecus.containsKey(pskName);
    }

    public ECU getUrlECU(final String ecuURL) {
        return url2Ecu.get(ecuURL);
    }

    public boolean containsUrlECU(final String ecuURL) {
        return url2Ecu.containsKey(ecuURL);
    }

    public Collection<ECU> getAllEcus() {
        // A live view of the URL map that reflects later putECU calls.
        return url2Ecu.values();
    }

    public int size() {
        return url2Ecu.size();
    }
}
