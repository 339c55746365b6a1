/*
 * Turns the per-ECU SecOc check results into a cross-ECU comparison of PDU key hashes, to find
 * which ECUs disagree with the rest. The constructor copies the results into per-topic maps keyed
 * by diog name. buildAndRun then, unless only the set time job was requested, runs analyze,
 * logResult and writeCSV in that order, because the last two read the troubling sets that analyze
 * fills. analyze splits each ECU's raw key into (PDU ID, hash) pairs in a PDUMap, finds IDs whose
 * hashes differ, and lets a PDUKeyVoter pick the ECUs behind each differing ID. Callers then read
 * the verdict through troubleFound and the getters.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PDUKeyAnalyzer {

    static final Logger LOGGER = LogManager.getLogger(PDUKeyAnalyzer.class);
    /**
     * Hash value that analyze uses to add an ECU to troublingECUs, and that the voter picks ahead
     * of any lower vote count.
     */
    private static final String NEWECUHASH_00000000 = "00000000";

    /**
     * Raw PDU key checksum per diog name, empty in only-set-time mode; analyze splits it and
     * writeCSV prints it as the RawPDUKey column.
     */
    private final Map<String, byte[]> pduKeys; // Map<SecOcEcu, PDUKey>
    private final PDUMap pduMap = new PDUMap();
    private final byte[] vsmSharedHash;

    /**
     * Filled only by analyze: each PDU ID with differing hashes, mapped to the ECUs the voter
     * chose for it.
     */
    final Map<String, Set<String>> troublingIDsWithEcus = new HashMap<>();
    /**
     * ECUs that reported at least one pair whose hash equals NEWECUHASH_00000000.
     */
    final Set<String> troublingECUs = new HashSet<>();
    /**
     * Union of all ECUs the voter picked over every troubling PDU ID.
     */
    final Set<String> troublingIDECUs = new HashSet<>();

    /**
     * Each map below holds only the ECUs whose result passed the matching filter, keyed by diog
     * name; all but setTimeEcus stay empty in only-set-time mode.
     */
    final Map<String, String> setTimeEcus; // Map<SecOc, SetTimeJob>
    final Map<String, String> sharedHashEcus; // Map<SecOc, SharedHash>
    final Map<String, String> defaultSharedHashEcus; // Map<SecOc, DefaultSharedHash>
    final Map<String, String> tickCountEcus; // Map<SecOc, TickCount>
    final Map<String, String> localSharedHashs; // Map<SecOc, LocalSharedHash>
    /**
     * Collects both thrown set time job exceptions and set time job errors turned into exceptions,
     * built in every mode.
     */
    private final List<MCDException> setTimeJobExceptions;

    private final boolean developmentVehicleDetected;

    /**
     * Counts results from all found ECUs that have a SecOc result; troubleFound treats a count of
     * exactly one as a special case.
     */
    private final int numOfSecOcResults;
    /**
     * True when the set time job was requested without the SecOc check; analysis is then skipped
     * and the analysis maps are empty.
     */
    private final boolean onlySetTimeMode;
    
    /**
     * Filters the found ECUs down to those carrying a check result before any map is built, so
     * each map is derived from the same list.
     */
    private PDUKeyAnalyzer(PingOptions pingOptions, Map<String, DetailedFoundEcu> foundEcus) {
        List<CheckSecOcEcuResult> secOcResults = foundEcus.values().stream().filter(DetailedFoundEcu::hasCheckSecOcResult)
            .map(DetailedFoundEcu::getCheckSecOcResult).collect(Collectors.toList());
        this.numOfSecOcResults = secOcResults.size();
        this.onlySetTimeMode = (pingOptions.isCallSetTimeJob() && !pingOptions.isCheckSecOc());
        if(onlySetTimeMode) {
            this.pduKeys = Collections.emptyMap();
            this.sharedHashEcus = Collections.emptyMap();
            this.defaultSharedHashEcus = Collections.emptyMap();
            this.localSharedHashs = Collections.emptyMap();
            this.tickCountEcus = Collections.emptyMap();
            developmentVehicleDetected = false;
        } else {
            this.pduKeys = buildPDUKeys(secOcResults);
            this.sharedHashEcus = buildSharedHashEcus(secOcResults);
            this.defaultSharedHashEcus = buildDefaultSharedHashEcus(secOcResults);
            this.localSharedHashs = buildLocalSharedHashs(secOcResults);
            this.tickCountEcus = buildTickCountEcus(secOcResults);
            developmentVehicleDetected = detectDevelopmentVehicle(secOcResults);
        }
        // Set time data is gathered outside the mode branch, so it is available even when only the
        // set time job runs.
        this.setTimeEcus = buildSetTimeJobEcus(secOcResults);
        this.setTimeJobExceptions = buildSetTimeJobExceptions(secOcResults);
        this.vsmSharedHash = pingOptions.getVsmSharedSecret();
    }

    /**
     * Single entry point, as the constructor is private; the returned analyzer is always built,
     * but its troubling sets stay empty when analysis is skipped.
     */
    public static PDUKeyAnalyzer buildAndRun(PingOptions pingOptions, Map<String, DetailedFoundEcu> foundEcus) {
        LOGGER.info("Starting analyzing");
        PDUKeyAnalyzer analyzer = new PDUKeyAnalyzer(pingOptions, foundEcus);
        if(analyzer.onlySetTimeMode) {
            LOGGER.info("Skipped analyzing in only set time job mode");
        } else {
            analyzer.analyze();
            analyzer.logResult();
            analyzer.writeCSV();
            LOGGER.info("Finished analyzing - Trouble Found: " + analyzer.troubleFound());
        }
        return analyzer;
    }

    /**
     * Flags a development vehicle when nearly all ECUs report the default shared hash, and logs
     * the ratio either way. With 10 results and all 10 default, the ratio is 1.0 and the result is
     * true; with 9 of 10 it is exactly 0.90, which is not above the limit, so the result is false.
     */
    private boolean detectDevelopmentVehicle(List<CheckSecOcEcuResult> secOcResults) {
        List<CheckSecOcEcuResult> defaultEcus = secOcResults.stream().filter(CheckSecOcEcuResult::isDefaultSharedHash).collect(Collectors.toList());
        // Needs six or more results; with five or fewer the ratio is not computed and the method
        // returns false.
        if(secOcResults.size() > 5) {
            double value = (double)defaultEcus.size() / (double)secOcResults.size();
            if(value > 0.90) { // Probability above 90%
                LOGGER.info("Potential development vehicle detected - Probability: " + value);
                LOGGER.info("Default Shared Hash Ecus: " + defaultEcus.stream().map(CheckSecOcEcuResult::getDiogName).collect(Collectors.joining(";")));
                FuSoKoCommon.logManually("SecOcCheck", "Development_Vehicle_Detected", String.format("%s;%.2f", PingUtil.getLoggingVIN(), value));
                return true;
            } else {
                LOGGER.info("Probability: " + value);
            }
        } else {
            LOGGER.info("Skipped detection for less than 5 SecOc Ecus - size: " + secOcResults.size());
        }
        return false;
    }

    /**
     * Collectors.toMap throws IllegalStateException if two results share a diog name; the same
     * holds for every build method below.
     */
    private Map<String, byte[]> buildPDUKeys( List<CheckSecOcEcuResult> secOcEcuResults) {
        return secOcEcuResults.stream().collect(Collectors.toMap(
            CheckSecOcEcuResult::getDiogName,
            CheckSecOcEcuResult::getPDUKeyCheckSum));
    }

    private Map<String, String> buildTickCountEcus(List<CheckSecOcEcuResult> secOcEcuResults) {
        return secOcEcuResults.stream().filter(CheckSecOcEcuResult::hasTickCountError).collect(Collectors.toMap(
            CheckSecOcEcuResult::getDiogName,
            CheckSecOcEcuResult::getTickCountLLName));
    }

    private Map<String, String> buildSetTimeJobEcus(List<CheckSecOcEcuResult> secOcEcuResults) {
        return secOcEcuResults.stream().filter(CheckSecOcEcuResult::requiresSetTimeJob).collect(Collectors.toMap(
            CheckSecOcEcuResult::getDiogName,
            CheckSecOcEcuResult::getSetTimeJobLLName));
    }

    private Map<String, String> buildSharedHashEcus(List<CheckSecOcEcuResult> secOcEcuResults) {
        return secOcEcuResults.stream().filter(CheckSecOcEcuResult::hasSharedHashError).collect(Collectors.toMap(
            CheckSecOcEcuResult::getDiogName,
            CheckSecOcEcuResult::getSharedHashLLName));
    }

    private Map<String, String> buildDefaultSharedHashEcus(List<CheckSecOcEcuResult> secOcEcuResults) {
        return secOcEcuResults.stream().filter(CheckSecOcEcuResult::isDefaultSharedHash).collect(Collectors.toMap(
            CheckSecOcEcuResult::getDiogName,
            CheckSecOcEcuResult::getDefaultSharedHashLLName));
    }

    private Map<String, String> buildLocalSharedHashs(List<CheckSecOcEcuResult> secOcEcuResults) {
        return secOcEcuResults.stream().filter(CheckSecOcEcuResult::hasLocalSharedHash).collect(Collectors.toMap(
            CheckSecOcEcuResult::getDiogName,
            CheckSecOcEcuResult::getLocalSharedHash));
    }

    /**
     * Thrown exceptions are listed first, followed by errors converted to exceptions, so the order
     * follows the two filters rather than the ECUs.
     */
    private List<MCDException> buildSetTimeJobExceptions(List<CheckSecOcEcuResult> secOcResults) {
        List<MCDException> exceptions = new ArrayList<>();
        exceptions.addAll(secOcResults.stream().filter(CheckSecOcEcuResult::hasSetTimeJobException).map(CheckSecOcEcuResult::getSetTimeJobException)
            .collect(Collectors.toList()));
        exceptions.addAll(secOcResults.stream().filter(CheckSecOcEcuResult::hasSetTimeJobError).map(CheckSecOcEcuResult::getSetTimeJobErrorAsException)
            .collect(Collectors.toList()));
        return exceptions;
    }

    /**
     * Reports trouble when any troubling set or any error map is non-empty, with one exception;
     * setTimeEcus plays no part in the verdict.
     */
    public boolean troubleFound() {
        // A vehicle with exactly one SecOc ECU whose only finding is a default shared hash is not
        // counted as trouble; without this case the second branch would fail on the non-empty
        // default map and return true.
        if(numOfSecOcResults == 1 && troublingIDsWithEcus.isEmpty() && troublingIDECUs.isEmpty() 
                && troublingECUs.size() == 0 && sharedHashEcus.isEmpty() 
                && defaultSharedHashEcus.size() == 1 && tickCountEcus.isEmpty()) {
            LOGGER.info("No Trouble reported for vehicle with only one SecOc Ecu and Default SharedHash: " 
                    + defaultSharedHashEcus.keySet().stream().collect(Collectors.joining(";")));
            return false;
        } else if(troublingIDsWithEcus.isEmpty() && troublingIDECUs.isEmpty() 
                && troublingECUs.isEmpty() && sharedHashEcus.isEmpty() && defaultSharedHashEcus.isEmpty() && tickCountEcus.isEmpty()) {
           return false; 
        }
        return true;
    }

    /**
     * Returns the live set, not a copy, so changes by the caller alter the analyzer's state; the
     * same holds for the other collection getters.
     */
    public Set<String> getTroublingIDEcus() {
        return troublingIDECUs;
    }

    public Set<String> getTroublingEcus() {
        return troublingECUs;
    }

    private void logResult() {
        LOGGER.info("Troubling PDU IDs: " + troublingIDsWithEcus.keySet().stream().collect(Collectors.joining(",")));
        LOGGER.info("Troubling ID ECUs: " + troublingIDECUs.stream().collect(Collectors.joining(",")));
        LOGGER.info("Troubling ECUs: " + troublingECUs.stream().collect(Collectors.joining(",")));
        // One manual log line per ECU: voter-picked ECUs are tagged PduKeyMismatch, ECUs with the
        // all-zero hash PduKeyNewEcu.
        troublingIDECUs.forEach(diogName ->
            FuSoKoCommon.logManually("SecOcCheck", "ProblemDetected", String.format("%s;%s;%s", PingUtil.getLoggingVIN(), diogName, "PduKeyMismatch"))
        );
        troublingECUs.forEach(diogName ->
            FuSoKoCommon.logManually("SecOcCheck", "ProblemDetected", String.format("%s;%s;%s", PingUtil.getLoggingVIN(), diogName, "PduKeyNewEcu"))
        );
    }

    private void writeCSV() {
        pduMap.writeCSV(pduKeys, vsmSharedHash, localSharedHashs);
    }

    /**
     * Runs in three passes: split every key into pairs, find PDU IDs whose hashes are not all
     * equal, then vote per such ID on which ECUs are at fault.
     */
    private void analyze() {
        LOGGER.info("Splitting PDUKeys");
        for (Map.Entry<String, byte[]> entry : pduKeys.entrySet()) {
            String diogName = entry.getKey();
            // Keys that are too short or whose body is not a multiple of 12 characters are logged
            // and skipped, so that ECU adds no pairs to the map.
            String rawPDU = FuSoKoCommon.toHexChars(entry.getValue(), true);
            if (rawPDU.length() < 18) {
                LOGGER.error(diogName + " - Invalid PDU(too short): " + rawPDU);
                continue;
            }
            // The first six characters are dropped as a header; the rest is a run of 12-character
            // groups. A raw string of 30 characters leaves 24, giving two groups, each a
            // 4-character PDU ID followed by an 8-character hash. The length check of 18 above
            // guarantees at least one group.
            String pdu = rawPDU.substring(6);
            if (pdu.length() % 12 != 0) {
                LOGGER.error(diogName + " - Invalid PDU(not % 12): " + rawPDU);
                continue;
            }
            // The lookbehind on \G with .{12} splits after every 12 characters, keeping the text
            // intact.
            String [] splitted = pdu.split("(?<=\\G.{12})");
            for(String s : splitted) {
                if(s.length() != 12) {
                    LOGGER.error("Invalid split pdu: " + s);
                    continue;
                }
                String pduID = s.substring(0, 4);
                String pduHash = s.substring(4, 12);
                this.pduMap.add(new PDUKeyEntry(pduID, pduHash, diogName));
                // The ECU is marked here, while splitting, so a zero hash is reported even when
                // every ECU sends the same hash for that ID.
                if(pduHash.equals(NEWECUHASH_00000000)) {
                    LOGGER.info("Added troubling ECU (PDU Hash: 00 00 00 00): " + diogName);
                    troublingECUs.add(diogName);
                }
            }
        }
        LOGGER.info("Splitting PDUKeys Finished - PDUIDs: " + pduMap.size());
        LOGGER.info("Finding Troubling IDs");
        List<String> troublingIDs = new ArrayList<>(pduMap.size());
        // Compares every entry of an ID against the first hash seen; any difference makes the ID
        // troubling.
        for(String pduID : pduMap.getPDUIDs()) {
            String firstHash = null;
            for(PDUKeyEntry entry : pduMap.get(pduID)) {
                if(firstHash == null) {
                    firstHash = entry.pduHash;
                } else if(!firstHash.equals(entry.pduHash) ) {
                    LOGGER.info("Found troubling pduID: " + pduID);
                    troublingIDs.add(pduID);
                }
            }
        }
        LOGGER.info("Finding Troubling IDs Finished");
        LOGGER.info("Finding ECUs for Troubling IDs");
        // ECUs with a default or mismatching shared hash are preferred by the voter when several
        // hashes tie for the lowest count.
        Set<String> highPrioEcus = new HashSet<>(defaultSharedHashEcus.keySet());
        highPrioEcus.addAll(sharedHashEcus.keySet());
        // Each troubling ID gets its own voter built from that ID's entries; the chosen ECUs go
        // both into the per-ID map and into the overall set.
        for(String pduID : troublingIDs) {
            PDUKeyVoter voter = new PDUKeyVoter(pduMap.get(pduID), pduID);
            Set<String> problematicEcus = voter.detectProblematicEcus(highPrioEcus);
            troublingIDECUs.addAll(problematicEcus);
            troublingIDsWithEcus.put(pduID, problematicEcus);
        }
        LOGGER.info("Finding ECUs for Troubling IDs Finished");
    }

    public Map<String, String> getSetTimeEcus() {
        return setTimeEcus;
    }

     public Map<String, String> getSharedHashEcus() {
        return sharedHashEcus;
    }

    public Map<String, String> getDefaultSharedHashEcus() {
       return defaultSharedHashEcus;
    }

    public Map<String, String> getTickCountEcus() {
        return tickCountEcus;
    }

    public boolean hasSetTimeJobExceptions() {
        return !setTimeJobExceptions.isEmpty();
    }

    public List<MCDException> getSetTimeJobExceptions() {
        return setTimeJobExceptions;
    }

    public boolean hasSetTimeJobEcus() {
        return !setTimeEcus.isEmpty();
    }

    public boolean isDevelopmentVehicleDetected() {
       return developmentVehicleDetected;
    }

    /**
     * Groups one PDU ID's entries by hash so that each hash carries the set of ECUs that reported
     * it, then names the minority as the problem.
     */
    private static class PDUKeyVoter {

        private final Map<String, KeyVoteEntry> map = new HashMap<>();
        public final String pduID;

        public PDUKeyVoter(List<PDUKeyEntry> entries, String pduID) {
            this.pduID = pduID;
            entries.forEach(entry -> add(entry));
        }

        /**
         * A new hash starts a vote entry; a repeated hash adds its ECU to that entry, and as the
         * names are a set, one ECU counts once per hash.
         */
        public void add(PDUKeyEntry keyEntry) {
            if(map.containsKey(keyEntry.pduHash)) {
                map.get(keyEntry.pduHash).diogNames.add(keyEntry.diogName);
            } else{
                map.put(keyEntry.pduHash, new KeyVoteEntry(keyEntry.pduHash, keyEntry.diogName));
            }
        }

        /**
         * Picks the ECUs holding the hash with the fewest votes. If hash A is reported by 3 ECUs
         * and hash B by 1, the single B ECU is returned. If B and C each have 1 vote, both ECUs
         * are kept and, when any of them is a high priority ECU, only those remain.
         */
        public Set<String> detectProblematicEcus(Set<String> highPrioEcus) {
            if(this.map.size() <= 1) {
               return Collections.emptySet(); // All PDUKeys share the same hash.
            }
            Set<String> ecus = new HashSet<String>();
            // The smallest group size decides which hashes count as the odd ones out; orElse(0) is
            // never reached, as the map has at least two entries here.
            int lowestVote = map.values().stream().mapToInt(entry -> entry.diogNames.size()).min().orElse(0);
            boolean multiVote = false;
            String troublingHash = "";
            for(KeyVoteEntry vote : map.values()) {
                // Reaching the zero hash drops whatever was collected so far and ends the loop, so
                // its ECUs win regardless of their vote count.
                if(NEWECUHASH_00000000.equals(vote.pduHash)) { // Prefer this hash over lower vote results
                    ecus.clear();
                    multiVote = false;
                    ecus.addAll(vote.diogNames);
                    troublingHash = vote.pduHash;
                    LOGGER.info("ECU(s) with hash: " + NEWECUHASH_00000000 + " found. Prefer them over lower count. ECUs: " + vote.diogNames.stream().collect(Collectors.joining(",")));
                    break;
                } else if(lowestVote == vote.diogNames.size()) {
                    if(ecus.isEmpty()) {
                        troublingHash = vote.pduHash;
                    } else {
                        multiVote = true;
                        troublingHash += (" and 0x" + vote.pduHash);
                    }
                    ecus.addAll(vote.diogNames);
                }
            }
            // Narrowing applies only for a tie and only when it would leave at least one ECU, so
            // the result is never emptied by this step.
            if(multiVote && !Collections.disjoint(ecus, highPrioEcus)) {
                ecus.retainAll(highPrioEcus); // Prefer troubling Ecus with default or mismatching Shared Hash
            }
            LOGGER.info("PDUID: 0x" + pduID + " - Hash: 0x" + troublingHash + " - Troubling ECUs: " + ecus.stream().collect(Collectors.joining(",")));
            return ecus;
        }
    }

    private static class PDUKeyEntry {

        public final String pduID;
        public final String pduHash;
        public final String diogName;

        public PDUKeyEntry(String pduID, String pduHash, String diogName) {
            this.pduID = pduID;
            this.pduHash = pduHash;
            this.diogName = diogName;
        }
    }

    private static class KeyVoteEntry {

        public final String pduHash;
        public final Set<String> diogNames = new HashSet<>();

        public KeyVoteEntry(String pduHash, String firstDiogName) {
            this.pduHash = pduHash;
            this.diogNames.add(firstDiogName);
        }
    }

    /**
     * Inner class, not static, so it can read the outer analyzer's troubling sets and error maps
     * when writing the CSV summary.
     */
    private class PDUMap {

        private final Map<String, List<PDUKeyEntry>> map = new HashMap<>(); // Key: PDUID
        private final Set<String> diogNames = new HashSet<>();

        public PDUMap() {
        }

        /**
         * Appends to the ID's list in arrival order and records the ECU, so each ECU with at least
         * one pair gets one CSV row.
         */
        public void add(PDUKeyEntry entry) {
            if(map.containsKey(entry.pduID)) {
                map.get(entry.pduID).add(entry);
            } else {
                List<PDUKeyEntry> list = new ArrayList<>();
                list.add(entry);
                map.put(entry.pduID, list);
            }
            this.diogNames.add(entry.diogName);
        }

        /**
         * Returns an empty list for an unknown ID instead of null, so callers can loop without a
         * check.
         */
        public List<PDUKeyEntry> get(String pduID) {
            if(map.containsKey(pduID)) {
                return map.get(pduID);
            } else {
                return Collections.emptyList();
            }
        }

        /**
         * Works on a copy, so the stored list keeps its order; the sort is stable, so one ECU's
         * repeated entries keep their arrival order.
         */
        private List<PDUKeyEntry> getSortedEntries(String pduID) {
            List<PDUKeyEntry> sorted = new ArrayList<>(this.get(pduID));
            Comparator<PDUKeyEntry> comparator = (PDUKeyEntry key1, PDUKeyEntry key2) ->  key1.diogName.compareTo(key2.diogName);
            Collections.sort(sorted, comparator);
            return sorted;
        }

        public Set<String> getPDUIDs() {
            return map.keySet();
        }

        public int size() {
            return this.map.size();
        }

        /**
         * Writes the summary block, then a table with one column per PDU ID and one row per ECU,
         * to a file named after the VIN and a second-level timestamp. Nothing is written when no
         * logging folder is returned, and an IOException is logged rather than thrown.
         */
        public void writeCSV(Map<String, byte[]> pduKeys, byte[] vsmSharedHash, Map<String, String> localSharedHashs) {
            String vin = StdValuesUtil.getVIN("UNKNOWN_VIN");
            LocalDateTime localDateTime = LocalDateTime.now();
            String timeStamp = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(localDateTime);
            File folder = FuSoKoCommon.getLogggingFolder();
            if(folder != null) {
                String fileName = folder.getAbsolutePath() + File.separator + vin + "_" + timeStamp + "_PDUKey.csv";
                LOGGER.info("Writing CSV: " + fileName);
                try (
                    FileOutputStream fos = new FileOutputStream(fileName);
                    OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
                    BufferedWriter out = new BufferedWriter(osw);
                ) {
                    writeSummary(out, vsmSharedHash, localDateTime);
                    // PDU ID columns are in descending order and ECU rows in ascending order, so
                    // the layout does not depend on map order.
                    List<String> keys = new ArrayList<>(this.map.keySet());
                    Collections.sort(keys, Collections.reverseOrder());
                    List<String> sortedDiogNames = new ArrayList<>(this.diogNames);
                    Collections.sort(sortedDiogNames);
                    out.write("ECU;0x");
                    out.write(keys.stream().collect(Collectors.joining(";0x")));
                    out.write(";RawPDUKey;localSharedVSMHash");
                    out.write("\n");
                    for(String diogName : sortedDiogNames) {
                        StringBuilder line = new StringBuilder();
                        line.append(diogName);
                        for(String pduID : keys) {
                            line.append(";");
                            boolean idFound = false;
                            // A cell is empty when the ECU sent no pair for that ID; several pairs
                            // for the same ID are joined with a vertical bar.
                            for(PDUKeyEntry entry : this.getSortedEntries(pduID)) {
                                if(entry.diogName.equals(diogName)) {
                                    if(idFound) {
                                        line.append(" | ");
                                    }
                                    line.append("0x");
                                    line.append(entry.pduHash);
                                    idFound = true;
                                }
                            }
                        }
                        // An ECU with no local shared hash gets the text null here, as string
                        // concatenation prints a missing map value that way.
                        line.append(";" + FuSoKoCommon.toHexChars(pduKeys.get(diogName), false));
                        line.append(";" + localSharedHashs.get(diogName));
                        line.append("\n");
                        out.write(line.toString());
                    }
                } catch (IOException e) {
                    LOGGER.error("Failed to write file!", e);
                }
                LOGGER.info("Writing CSV finished");
            }
        }

        /**
         * Adds the voter's chosen ECUs in brackets after a troubling ID, so the summary shows
         * which ECUs each mismatch was blamed on.
         */
        private String idForCSV(String id) {
            if(troublingIDsWithEcus.containsKey(id)) {
                return "0x" + id + "(" + troublingIDsWithEcus.get(id).stream().collect(Collectors.joining("|")) +  ")";
            } else {
                return "0x" + id;
            }
        }

        /**
         * Each summary line is a label followed by a semicolon and a sorted list, followed by a
         * timestamp and two blank lines that separate it from the table.
         */
        private void writeSummary(BufferedWriter out, byte[] vsmSharedHash, LocalDateTime localDateTime) throws IOException {
            List<String> ids = new ArrayList<>(troublingIDsWithEcus.keySet());
            Collections.sort(ids, Collections.reverseOrder());
            out.write("Hash mismatch IDs: ;" + ids.stream().map(id -> idForCSV(id)).collect(Collectors.joining(";")) + "\n");
            List<String> idEcus = new ArrayList<>(troublingIDECUs);
            Collections.sort(idEcus);
            out.write("Hash mismatch ECUs: ;" + idEcus.stream().collect(Collectors.joining(";")) + "\n");
            List<String> ecus = new ArrayList<>(troublingECUs);
            Collections.sort(ecus);
            out.write("Hash " + NEWECUHASH_00000000 + " ECUs: ;" + ecus.stream().collect(Collectors.joining(";")) + "\n");
            out.write("VSM Shared Secret Hash: ;" + FuSoKoCommon.toHexChars(vsmSharedHash, false) + "\n");
            List<String> tickEcus = new ArrayList<>(tickCountEcus.keySet());
            Collections.sort(tickEcus);
            out.write("TickCount Ecus: ;" + tickEcus.stream().collect(Collectors.joining(";")) + "\n");
            List<String> defaultSharedEcus = new ArrayList<>(defaultSharedHashEcus.keySet());
            Collections.sort(defaultSharedEcus);
            out.write("Default Shared Hash Ecus: ;" + defaultSharedEcus.stream().collect(Collectors.joining(";")) + "\n");
            List<String> sharedEcus = new ArrayList<>(sharedHashEcus.keySet());
            Collections.sort(sharedEcus);
            out.write("Shared Secret Hash Mismatch Ecus: ;" + sharedEcus.stream().collect(Collectors.joining(";")) + "\n");
            List<String> timeEcus = new ArrayList<>(setTimeEcus.keySet());
            Collections.sort(timeEcus);
            out.write("Set Time required Ecus: ;" + timeEcus.stream().collect(Collectors.joining(";")) + "\n");
            out.write("Local Date Time: ;" + DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss,SSS").format(localDateTime) + "\n" );
            out.write("\n\n");
        }
    }
}
