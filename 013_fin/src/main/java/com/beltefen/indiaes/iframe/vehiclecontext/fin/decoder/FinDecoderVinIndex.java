package com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder;

import com.beltefen.indiaes.iframe.vehiclecontext.fin.FinSettings;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.ModelGroup;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.logging.ApplicationLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Decoder for <code>VINs</code>, which uses index entries from the configuration
 * to decide model range, model, model group and FIN prefix.
 * <p/>
 * The index entries of all divisions configured for the WMI of the VIN are
 * matched against the VIN. All checks done are case-insensitive. Ranges are
 * possible by using the format "&lt;from char&gt;-&lt;to char&gt;", e.g. b-d means a
 * VIN with b, c or d as character at the decoded position would match.
 * <p/>
 * Keys consist of pairs "&lt;position&gt;.&lt;value&gt;", positions being 1-based
 * within the VIN. An entry is removed as soon as one of its pairs does not match.
 * Of the remaining entries, those with the most key parts are used.
 */
public class FinDecoderVinIndex extends AbstractFinDecoder {

    private static final ApplicationLogger LOGGER = ApplicationLogger
            .getLogger(FinDecoderVinIndex.class);

    /**
     * Fills model characters that no bodymap mapping has set. decodeModel drops any model that
     * still contains one.
     */
    private static final char CHAR_UNKNOWN = '?';

    private static final char CHAR_WILDCARD = '*';

    private static final String ERROR = "ERROR";

    private static final String PART_WILDCARD = "*";

    /**
     * Has two roles. While matching it stands for VIN characters beyond the end of the VIN. As a
     * mapping value it means "no result", so such an entry is never returned, even when it is the
     * best match.
     */
    private static final String PART_EMPTY = "-";

    private static final Pattern THREE_DIGITS_PATTERN = Pattern.compile("\\d{3}");

    /**
     * Stores the result of decoding for proper selection of type.
     *
     */
    private static class DivisionMatchPair {

        public DivisionMatchPair(String division, String match) {
            this.division = division;
            this.match = match;
        }

        String division;

        String match;

        @Override
        public String toString() {
            return "DivisionMatchPair [division=" + division + ", match=" + match + "]";
        }
    }

    /**
     * Constructor for the VIN Index decoder.
     *
     * @param fin VIN to decode
     * @throws FinDecodingException Thrown if the passenger car WMIs are not configured
     */
    public FinDecoderVinIndex(String fin) throws FinDecodingException {
        super(fin);
        // Ist es ein zulaessiger Pkw-WMI?
        Set<String> WMIs = FinSettings.getInstance().getPassengerCarWMIs();
        if (WMIs == null) {
            String msg = "Missing entry for vin.valid.wmis.pkw in vin.properties";
            LOGGER.error("XENTRY.FIN.0007", msg);
            throw new FinDecodingException("XENTRY.FIN.0007", msg);
        }
        // 3: passenger car VIN, 4: commercial vehicle VIN
        setType(WMIs.contains(getWmi()) ? 3 : 4);
    }

    @Override
    public FinContainer decode() throws FinDecodingException {
        FinContainer finObj = null;
        String modelRange = decodeModelRange();
        String model = null;
        String decodedModelPart = null;

        // trying to get the modelgroup id
        ModelGroup modelGroup = decodeModelGroup(modelRange);

        // The model group is looked up with the range exactly as read from the index, before
        // finalizeDecodeModelRange is applied. A model group id found there sets type 5, which
        // overrides the type 4 that decodeModelRange may have set.
        modelRange = super.finalizeDecodeModelRange(modelRange);
        if (getFin().length() >= 6) {
            decodedModelPart = decodeModel();
            if (decodedModelPart != null && !"".equals(decodedModelPart)) {
                // For example, range "204" and part "008" give model "204.008". A null or empty
                // part leaves the model null.
                model = modelRange + "." + decodedModelPart;
            }
        }

        // A range of "000" creates no container, so decode returns null.
        if (!"000".equals(modelRange)) {
            finObj = createFin(modelRange, model);
            finObj.setModelGroup(modelGroup);
            String finPrefix = decodeFinPrefix();

            // if we found nothing and the modelRange is 3 digits, we take that + the
            // 3 digits of the decoded model (if any) as finprefix
            if ("".equals(finPrefix) && !modelRange.equals("000") && THREE_DIGITS_PATTERN.matcher(modelRange).matches()) {
                // Fallback example: range "204" with model part "008" gives prefix "204008". With
                // a model part such as "A12", only "204" is used.
                finPrefix = modelRange;
                if (decodedModelPart != null && THREE_DIGITS_PATTERN.matcher(decodedModelPart).matches()) {
                    finPrefix = finPrefix + decodedModelPart;
                }
            }
            finObj.setFinPrefix(finPrefix);
        }
        return finObj;
    }

    /**
     * Looks up the divisions configured for the WMI of the VIN.
     *
     * @param fin VIN
     * @return the divisions or null if there are none or the VIN is too short
     */
    private Set<String> findDivision(String fin) {
        Set<String> division = null;

        // only VINs with at least 6 chars
        if (fin.length() >= 6) {
            // Divisions are keyed by WMI. A VIN shorter than 6 chars, or a WMI without divisions,
            // gives null, and every index lookup then yields nothing.
            Map<String, Set<String>> reverseDivisions = FinSettings.getInstance()
                    .getReverseIndexDivisions();
            if (reverseDivisions != null) {
                division = reverseDivisions.get(getWmi());
            }
        }

        return division;
    }

    /**
     * Tries to find matches for self-decoding FIN indexes. Entries not matching
     * the VIN are removed, then the remaining entries with the most key parts are
     * selected. Positions are evaluated as not zero-based, so the first index is
     * 1, mapping to the 1st char of the VIN.
     *
     * @param allMappings mappings for all divisions
     * @param fin vin
     * @return map of matched key and its division and value
     * @throws FinDecodingException if an error entry is more specific than any match
     */
    private HashMap<String, DivisionMatchPair> findMatchingMapping(
            Map<String, Map<String, String>> allMappings, String fin)
            throws FinDecodingException {
        // allMappings is filtered in place, so each call needs a map built for it alone. Results
        // are keyed by mapping key only, so equal keys from two divisions overwrite each other.
        HashMap<String, DivisionMatchPair> decoded = new HashMap<String, DivisionMatchPair>();

        // drop all mappings not matching the VIN
        filterMappingsForFIN(allMappings, fin);
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Mappings left: " + allMappings);
        }

        // If there are entries (i.e. FIN matching)
        if (!allMappings.isEmpty()) {
            // count the parts of each mapping (=rates each mapping) to find a
            // matching entry with most complexity
            int keyComplexity = -1;
            int errorComplexity = -1;
            for (Map<String, String> mappings : allMappings.values()) {
                for (String key : mappings.keySet()) {
                    // For example, "4.2.5.a-c" splits into 4 parts, which is two position/value
                    // pairs. Keys with an odd part count are never filtered out and compete with
                    // their part count.
                    int len = key.split("\\.").length;
                    if (mappings.get(key).equals(ERROR)) {
                        errorComplexity = Math.max(errorComplexity, len);
                    } else if (len > keyComplexity) {
                        keyComplexity = len;
                    }
                }
            }

            // errorComplexity is the highest part count of the ERROR entries. Decoding fails when it
            // exceeds the highest part count of the other remaining entries.
            if (errorComplexity > keyComplexity) {
                LOGGER.info("XENTRY.FIN.0002", "A mapping for supplied VIN "
                        + fin + "is not defined.");
                throw new FinDecodingException("INDIAES.IF.06X",
                        "A mapping for supplied VIN is not defined: " + fin);
            }
            if (keyComplexity >= 0) {
                // we have a matching entry with highest complexity
                for (Entry<String, Map<String, String>> entry : allMappings
                        .entrySet()) {
                    String division = entry.getKey();
                    Map<String, String> mappings = entry.getValue();

                    for (String key : mappings.keySet()) {
                        // select all entries matching given complexity,
                        // ignoring error entries
                        int len = key.split("\\.").length;
                        // Every non-error entry with the top part count is kept, so ties can give
                        // several results. Callers take whichever the HashMap iterates first, and
                        // that order is not defined.
                        if (len == keyComplexity
                                && !mappings.get(key).equals(ERROR)) {
                            String value = mappings.get(key);
                            // A best match whose value is "-" gives no result. Less specific
                            // entries are not used in its place.
                            if (!value.equals(PART_EMPTY)) {
                                decoded.put(key, new DivisionMatchPair(
                                        division, value));
                            }
                        }
                    }
                }
            }
        }

        return decoded;
    }

    /**
     * Remove all entries which do not match the VIN, and divisions left without
     * entries.
     *
     * @param allMappings pair (Division, Mappings)
     * @param fin the VIN to match
     */
    private void filterMappingsForFIN(
            Map<String, Map<String, String>> allMappings, String fin) {
        for (Entry<String, Map<String, String>> e : allMappings.entrySet()) {
            Iterator<Entry<String, String>> i = e.getValue().entrySet()
                    .iterator();
            while (i.hasNext()) {
                Entry<String, String> entry = i.next();
                String key = entry.getKey();
                String[] parts = key.split("\\.");

                // only keys made of position/value pairs
                if (parts.length % 2 != 0) {
                    continue;
                }

                for (int j = 0; j < parts.length; j += 2) {
                    try {
                        // Positions are 1-based, so "5" reads from VIN index 4.
                        int index = Integer.parseInt(parts[j]) - 1;
                        String val = parts[j + 1];
                        // The VIN slice is as long as the value. For example, position 5 with
                        // value "b-d" takes chars 5 to 7.
                        int end = index + val.length();
                        // On a 17-char VIN, a position of 18 or beyond gives an empty slice, which
                        // is matched as "-". A value reaching past the end is compared with the
                        // shorter slice.
                        if (index > fin.length()) {
                            index = fin.length();
                        }
                        if (end > fin.length()) {
                            end = fin.length();
                        }
                        String finPart = fin.substring(index, end);
                        if ("".equals(finPart)) {
                            finPart = PART_EMPTY;
                        }
                        LOGGER.trace("Comparing " + finPart + " with " + val
                                + " at position " + index + " for mapping "
                                + entry.getValue());
                        // One failing pair removes the whole entry.
                        if (!finMatches(val, finPart)) {
                            // does not match
                            i.remove();
                            break;
                        }
                    } catch (NumberFormatException nfe) {
                        // non-numeric position: ignore this pair
                    }
                }
            }
        }

        // Remove divisions w/o any mappings
        Iterator<Entry<String, Map<String, String>>> i = allMappings.entrySet()
                .iterator();
        // Emptied divisions are removed, so an empty map in findMatchingMapping means nothing
        // matched.
        while (i.hasNext()) {
            Entry<String, Map<String, String>> entry = i.next();
            if (entry.getValue().isEmpty()) {
                i.remove();
            }
        }
    }

    /**
     * Compares the part of the VIN with the mapping value (exact, wildcard or
     * range). Check is case-insensitive.
     *
     * @param val the mapping value
     * @param finPart the part of the fin
     * @return if the part of the fin matches the mapping value
     */
    private boolean finMatches(String val, String finPart) {
        // "*" matches any slice except one beyond the end of the VIN.
        if (val.equals(PART_WILDCARD) && !finPart.equals(PART_EMPTY)) {
            // wildcard entry has priority
            return true;
        }
        // Exact comparison ignores case. A value of "-" matches only beyond the end of the VIN.
        if (val.equalsIgnoreCase(finPart)) {
            return true;
        }
        if (finPart.equals(PART_EMPTY)) {
            return false;
        }
        // Locale.US keeps lower-casing independent of the default locale, for example Turkish
        // dotted and dotless i.
        String finPartLC = finPart.toLowerCase(Locale.US);
        String valLC = val.toLowerCase(Locale.US);
        // a range?
        if (valLC.length() == 3 && valLC.charAt(1) == '-') {
            // a Range like x-z
            char partChar = finPartLC.charAt(0);
            // A range compares char codes against the first slice char only. "b-d" matches the
            // slice "C12" because 'c' lies between 'b' and 'd', and "0-9" works for digits.
            if (valLC.charAt(0) <= partChar && partChar <= valLC.charAt(2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String decodeModelRange() throws FinDecodingException {
        String decodedModelRange = null;
        String fin = getFin();
        Set<String> divisions = findDivision(fin);
        if (divisions != null) {
            LOGGER.trace("Got divisions: " + divisions);
            Set<String> indexSkipModelSelectionDivisions = FinSettings
                    .getInstance().getIndexSkipModelSelectionDivisions();

            // get all mapping with model ranges for divisions and strip the
            // prefix (= division name)
            Map<String, Map<String, String>> allMappings = new HashMap<String,
                    Map<String, String>>();
            for (String division : divisions) {
                Map<String, String> mappings = FinSettings.filterOnPrefix(
                        division + ".", FinSettings.getInstance()
                                .getIndexMappings());
                allMappings.put(division, FinSettings.removePrefixFromKeys(
                        mappings, division));
            }
            LOGGER.trace("Got mappings: " + allMappings);

            Collection<DivisionMatchPair> matches = findMatchingMapping(
                    allMappings, fin).values();
            if (matches.size() > 0) {
                DivisionMatchPair match = matches.iterator().next();
                decodedModelRange = match.match;
                // A "*" range takes VIN chars 4 to 6, e.g. "204" from a VIN starting "XYZ204".
                if (decodedModelRange.equals(PART_WILDCARD) && fin.length() >= 6) {
                    decodedModelRange = fin.substring(3, 6);
                }
                // Skip model selection?
                if (indexSkipModelSelectionDivisions != null
                        && indexSkipModelSelectionDivisions
                                .contains(match.division)) {
                    // Divisions listed for skipping model selection are treated as type 4.
                    setType(4);
                    LOGGER.trace("Skip model selection; set type to VIN_CV");
                }
                LOGGER.trace("Decoded modelrange " + decodedModelRange);
            }
        }

        return decodedModelRange;
    }

    @Override
    protected String decodeModel() throws FinDecodingException {
        String decodedModel = null;
        String fin = getFin();
        Set<String> divisions = findDivision(fin);
        if (divisions != null) {
            LOGGER.trace("Got divisions: " + divisions);

            // get all body mappings for divisions and strip the
            // prefix (= division name)
            Map<String, Map<String, String>> allBodyMappings = new HashMap<String,
                    Map<String, String>>();
            Map<String, Map<String, String>> allBodyMap4Mappings = new HashMap<String,
                    Map<String, String>>();
            Map<String, Map<String, String>> allBodyMap5Mappings = new HashMap<String,
                    Map<String, String>>();
            Map<String, Map<String, String>> allBodyMap6Mappings = new HashMap<String,
                    Map<String, String>>();
            for (String division : divisions) {
                Map<String, String> mappings = FinSettings.filterOnPrefix(
                        division + ".", FinSettings.getInstance()
                                .getIndexBodyMappings());
                allBodyMappings.put(division, FinSettings.removePrefixFromKeys(
                        mappings, division));
                // additional mapping for bodymap4
                mappings = FinSettings.filterOnPrefix(division + ".",
                        FinSettings.getInstance().getIndexBodyMap4Mappings());
                allBodyMap4Mappings.put(division, FinSettings
                        .removePrefixFromKeys(mappings, division));
                // additional mapping for bodymap5
                mappings = FinSettings.filterOnPrefix(division + ".",
                        FinSettings.getInstance().getIndexBodyMap5Mappings());
                allBodyMap5Mappings.put(division, FinSettings
                        .removePrefixFromKeys(mappings, division));
                // additional mapping for bodymap6
                mappings = FinSettings.filterOnPrefix(division + ".",
                        FinSettings.getInstance().getIndexBodyMap6Mappings());
                allBodyMap6Mappings.put(division, FinSettings
                        .removePrefixFromKeys(mappings, division));

            }
            LOGGER.trace("Got body mappings: " + allBodyMappings);

            Collection<DivisionMatchPair> matches = findMatchingMapping(
                    allBodyMappings, fin).values();
            if (matches.size() > 0) {
                DivisionMatchPair match = matches.iterator().next();
                decodedModel = match.match;
            }
            if (decodedModel == null) {
                // bodymap4, 5 and 6 each set one char of the three-char model (offsets 0, 1 and
                // 2), building on the string so far. A bodymap with no match leaves the string
                // unchanged.
                if (allBodyMap4Mappings.size() > 0) {
                    decodedModel = processBodymapping(decodedModel, fin,
                            allBodyMap4Mappings, 0);
                }
                if (allBodyMap5Mappings.size() > 0) {
                    decodedModel = processBodymapping(decodedModel, fin,
                            allBodyMap5Mappings, 1);
                }
                if (allBodyMap6Mappings.size() > 0) {
                    decodedModel = processBodymapping(decodedModel, fin,
                            allBodyMap6Mappings, 2);
                }
                // For example, a match only in bodymap4 and bodymap6 gives "0?8", which is
                // dropped.
                if (decodedModel == null
                        || decodedModel.indexOf(CHAR_UNKNOWN) != -1) {
                    // incomplete string
                    LOGGER.debug("Incomplete or empty model: " + decodedModel);
                    decodedModel = null;
                }
            }
            // check VIN List if no model found so far
            if (decodedModel == null) {
                Collection<String> vinListFilenames = FinSettings.getInstance()
                        .getIndexVINListMappings().values();
                for (String filename : vinListFilenames) {
                    LOGGER.trace("Got vin list: " + filename);
                    // Lists are tried in map order. An empty string, returned when a list cannot
                    // be loaded from the classpath, also ends the loop, and decode treats it as no
                    // model.
                    decodedModel = findVINInList(fin, filename, 3);
                    if (decodedModel != null) {
                        // match found
                        break;
                    }
                }
            }
        }

        return decodedModel;
    }

    /**
     * Decodes the modelrange and the model of the fin taken from the VIN list
     *
     * @return the decoded fin or null if the VIN is not found
     * @throws FinDecodingException Exception if something goes wrong
     */
    public FinContainer decodeModelByVIN()
            throws FinDecodingException {
        // At first check that this is a 17 char VIN
        String fin = getFin();
        // VIN lists hold 17-char VINs only.
        if (fin.length() != 17) {
            // we can only use VINs for this decoding
            return null;
        }
        // Strip the filename entry part
        Map<String, Map<String, String>> mappings = new HashMap<String,
                Map<String, String>>();
        for (Entry<String, String> e : FinSettings.getInstance()
                .getIndexVINModelListMappings().entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            // Keys have the form "<name>.<rest>", and keys sharing a name are collected in one
            // map for that name. Keys without a dot are
            // skipped.
            int pos = key.indexOf('.');
            if (pos != -1) {
                String name = key.substring(0, pos);
                key = key.substring(pos + 1);
                Map<String, String> m = mappings.get(name);
                if (m == null) {
                    m = new HashMap<String, String>();
                    mappings.put(name, m);
                }
                m.put(key, value);
            }
        }
        LOGGER.trace("Got entries: " + mappings);

        // Now check for these VINs in the model entries - use model length 6
        HashMap<String, DivisionMatchPair> result = findMatchingMapping(
                mappings, fin);
        LOGGER.trace("Found mapping: " + result);

        if (!result.isEmpty()) {
            // Apparently the VIN matched to something in the list
            String fname = result.values().iterator().next().match;

            // Lookup the model
            String model = findVINInList(fin, fname, 6);
            LOGGER.trace("Model: " + model);
            // A list model of "204008" gives range "204" and model "204.008". A shorter result,
            // including "" from a failed classpath load, yields null.
            if (model != null && model.length() >= 3) {
                String modelRange = model.substring(0, 3);
                model = modelRange + "." + model.substring(3);
                setType(3);
                return createFin(modelRange, model);
            }
        }
        return null;
    }

    /**
     * Scans the zipped VIN-List for given VIN and returns the "full" model.
     *
     * @param fin VIN
     * @param file the VIN list to search in
     * @param modelLen number of model chars following the VIN in each line
     * @return the model, null if nothing found or an error has occurred, an
     * empty string if the list could not be read via classloader
     */
    private String findVINInList(String fin, String file, int modelLen) {
        long time = System.currentTimeMillis();
        // generating a FIS or File-Stream
        InputStream in = null;
        ZipInputStream zin = null;
        try {
            File f = new File(file);
            // Lookup order: the path as given, then the same name next to the config file, then
            // the classpath by that path, then the classpath next to the com.ixtatia.fin.config
            // location.
            if (!f.isFile()) {
                // we should try a relative path to the directory the config is
                // in
                File path = new File(FinSettings.getInstance()
                        .getConfigFilePath());
                if (path.isFile()) {
                    path = path.getParentFile();
                }
                f = new File(path, f.getName());
            }
            if (f.isFile()) {
                in = new FileInputStream(f);
            } else {
                ClassLoader loader = getClass().getClassLoader();
                in = loader.getResourceAsStream(f.getPath());
                if (in == null) {
                    File path = new File(System.getProperty(
                            "com.ixtatia.fin.config", "vin.properties"));
                    // With the default "vin.properties" the parent is null, so the bare file name
                    // is used.
                    path = path.getParentFile();
                    f = new File(path, f.getName());
                    in = loader.getResourceAsStream(f.getPath());
                }

                if (in == null) {
                    LOGGER.info("XENTRY.FIN.0008", "Reading vin list " + f.getPath() + " via classloader failed");
                    return "";
                }
            }

            zin = new ZipInputStream(in);

            // we open the first ZipEntry
            ZipEntry entry = zin.getNextEntry();
            // Only the first entry of the archive is read.
            if (entry != null) {
                int size = (int) entry.getSize();
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("Size of list: " + size + " bytes");
                }
                byte[] content = size >= 0 ? new byte[size] : zin.readAllBytes();
                // reading
                int off = 0;
                int len;
                // read may return fewer bytes than asked, so the loop runs until size bytes are
                // read or the stream ends.
                while (off < size) {
                    len = zin.read(content, off, size - off);
                    LOGGER.trace(len + " bytes read");
                    if (len == -1) {
                        break;
                    }
                    off += len;
                }

                // split blocks
                int idx = 0;
                while (idx < content.length) {
                    // extract fin and model from line
                    String vin = new String(content, idx, 17, "ASCII");
                    // Line layout is 17 VIN chars, one separator byte, modelLen model chars, then
                    // an optional CR and LF. With modelLen 3, a line is 21 bytes plus the line
                    // break.
                    idx += 18;
                    String model = new String(content, idx, modelLen, "ASCII");
                    idx += modelLen;

                    // crlf or cr or lf
                    if (idx < content.length && content[idx] == 0x0d) {
                        ++idx;
                    }
                    if (idx < content.length && content[idx] == 0x0a) {
                        ++idx;
                    }

                    // This comparison is case-sensitive, unlike index matching.
                    if (vin.equals(fin)) {
                        if (LOGGER.isDebugEnabled()) {
                            // Performance measurement
                            LOGGER.debug("found matching VIN: " + vin + ": "
                                    + model + " in "
                                    + (System.currentTimeMillis() - time) + " ms");
                        }
                        return model;
                    }
                }
            }
        } catch (IOException e) {
            // An IOException ends with null, the same as a VIN not found.
            e.printStackTrace();
        } finally {
            // in is closed separately because zin is still null if setup fails before it is
            // created.
            close(zin);
            close(in);
        }
        if (LOGGER.isDebugEnabled()) {
            // Performance measurement
            LOGGER.debug("No matching VIN found in "
                    + (System.currentTimeMillis() - time) + " ms");
        }
        return null;
    }

    private String processBodymapping(String decodedModel, String fin,
            Map<String, Map<String, String>> allBodyMapMappings, int index)
            throws FinDecodingException {
        LOGGER.trace("Got bodymap" + (index + 4) + " mappings: "
                + allBodyMapMappings);

        Map<String, DivisionMatchPair> bodymaps = findMatchingMapping(
                allBodyMapMappings, fin);
        LOGGER.trace("Got filtered mapping: " + bodymaps);

        if (bodymaps.size() > 0) {
            decodedModel = integrateBodymapMappings(fin, decodedModel,
                    bodymaps, index);
        }
        return decodedModel;
    }

    /**
     * Integrates the matched bodymap values into the model decoded so far.
     *
     * @param fin the current fin (the one that is currently decoded)
     * @param model the model that has been decoded so far
     * @param bodymaps map of matched key and its division and value
     * @param index offset where to add the new model part (0, 1 or 2 which
     * refers to the first, second or third char of the model)
     * @return a string with the integrated bodymap-mapping result into the
     * model
     */
    private String integrateBodymapMappings(String fin, String model,
            Map<String, DivisionMatchPair> bodymaps, int index) {

        // initialize as all unknown
        char[] chars = new char[] { CHAR_UNKNOWN, CHAR_UNKNOWN, CHAR_UNKNOWN };

        // Starts from "???" and takes up to three chars of the model decoded so far.
        if (model != null) {
            char[] modelChars = model.toCharArray();
            for (int i = 0; i < 3 && i < modelChars.length; i++) {
                chars[i] = modelChars[i];
            }
        }

        LOGGER.trace("Integrate " + bodymaps + " into " + model);

        // integrate values in map
        for (Entry<String, DivisionMatchPair> entry : bodymaps.entrySet()) {
            String val = entry.getValue().match;
            if (val.length() > 0) {
                char c = val.charAt(0);
                // A "*" value copies the VIN char at the position of the key's last pair, so key
                // "3.a.5.*" uses VIN char 5. An unusable position leaves '*' itself in the model.
                if (c == CHAR_WILDCARD) {
                    // Use the VIN char at the last position of the key
                    int pos = -1;
                    String key = entry.getKey();
                    int end = key.lastIndexOf(".");
                    if (end != -1) {
                        int start = key.lastIndexOf(".", end - 1);
                        try {
                            ++start;
                            pos = Integer.parseInt(key.substring(start, end)) - 1;
                        } catch (NumberFormatException nfe) {
                            // nfe is fine
                        }
                    }
                    if (pos >= 0 && pos < fin.length()) {
                        c = fin.charAt(pos);
                    } else {
                        LOGGER.debug("Found value * without sensible wildcard part in "
                                        + key);
                    }
                }
                // Several matches write the same slot, and the last one iterated wins.
                chars[index] = c;
            }
        }

        return new String(chars);
    }

    // //////////////////////////////////////////////////////////////////////////
    // decodes the ModelGroupId
    // ////////////////////////////////////////////////////////////////////////////
    
    /**
     * Evaluates ModelGroup id in the parameters.
     *
     * @param modelGroupId String with model group id
     * @return new ModelGroup object
     */
    private ModelGroup decodeModelGroup(String modelGroupId) {
        ModelGroup mGroup = null;

        // lets have a look, maybe we've found a possible modelgroupID
        if (modelGroupId != null && !"".equals(modelGroupId)
                // Check if it is in the mg id list
                && FinSettings.getInstance().getIndexMgIds()
                .contains(modelGroupId)) {
            LOGGER.trace(modelGroupId + " is an enabled modelgroup.");
            // 5: model group
            setType(5);
            // read name and modelranges for this modelgroup id
            Map<String, String> mGroupProps = FinSettings
                    .removePrefixFromKeys(FinSettings.filterOnPrefix(
                            modelGroupId, FinSettings.getInstance()
                                    .getIndexMGroups()), modelGroupId);
            // Ranges are separated by '|', so "204|205" gives two entries. A missing or empty
            // value gives an empty list.
            String mgRanges = mGroupProps.get("modelranges");
            String mgName = mGroupProps.get("name");
            ArrayList<String> mRangesList = new ArrayList<String>();
            // modelranges are separated by '|'
            if (mgRanges != null && mgRanges.length() > 0) {
                mRangesList.addAll(Arrays.asList(mgRanges
                        .split("\\|")));
            }
            mGroup = new ModelGroup(modelGroupId, mgName, mRangesList);
            LOGGER.trace("Found " + modelGroupId
                    + " in modelgroup settings: name: " + mgName
                    + " modelranges: " + mgRanges);
        }
        return mGroup;
    }

    // //////////////////////////////////////////////////////////////////////////
    // finprefix logic
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Tries to find a match in the finPrefixIndex for a fin.
     *
     * @return the decoded finPrefix
     * @throws FinDecodingException if resolving of mapping fails
     */
    private String decodeFinPrefix() throws FinDecodingException {
        String fin = getFin();

        Set<String> divisions = findDivision(fin);
        if (divisions != null) {
            LOGGER.trace("Got divisions: " + divisions);

            // get all mapping for possible divisions and strip the
            // prefix (= division name)
            Map<String, Map<String, String>> allMappings = new HashMap<String,
                    Map<String, String>>();

            for (String division : divisions) {
                Map<String, String> mappings = FinSettings.filterOnPrefix(
                        division + ".", FinSettings.getInstance()
                                .getIndexFinPrefixMappings());
                LOGGER.trace("Adding " + mappings.size() + " mappings for "
                        + division);
                allMappings.put(division,
                        FinSettings.removePrefixFromKeys(mappings, division));
            }
            LOGGER.trace("Got finPrefix mappings: " + allMappings);

            // now we have all possible mappings, let's check which entry is
            // the best
            Collection<DivisionMatchPair> matches = findMatchingMapping(
                    allMappings, fin).values();
            if (matches.size() > 0) {
                DivisionMatchPair matchedMatch = matches.iterator().next();
                return matchedMatch.match;
            }

            // nothing found
            return "";
        }
        // Never returns null. "" means no prefix was found, and decode may then build one from
        // range and model.
        return "";
    }

    // //////////////////////////////////////////////////////////////////////////
    // just to close a stream and ignore if there is an error
    // //////////////////////////////////////////////////////////////////////////
    private void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ioe) {
                // ok to close
            }
        }
    }

}
