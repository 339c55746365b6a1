/*
 * Turns an XML event catalogue and a hex dump of fixed 40-character records into WEMEntry objects,
 * then into WEMComplaint objects in a session's CustomerComplaintService. readData parses the XML
 * with XmlBeans into wemEvents, keyed by hil and device. parseHexString must run after readData,
 * because each record looks up its event in that map; without a matching event, a record gets only
 * default values. Parsed entries are kept in a list and in a map by "0x"-prefixed id.
 * addComplaints reads both of these, together with a symptom map from readSymptomMapping. No
 * collection is ever cleared, so repeated calls add to what earlier calls left behind.
 */
package com.ixtatia.fusoko.lhr.wem;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.symptom.SymptomDelegate;
import com.ixtatia.thessupport.objects.DeviceMappingDocument.DeviceMapping;
import com.ixtatia.thessupport.objects.IconDocument.Icon;
import com.ixtatia.thessupport.objects.LangDocument.Lang;
import com.ixtatia.thessupport.objects.SoundDocument.Sound;
import com.ixtatia.thessupport.objects.ThesSupportDocument;
import com.ixtatia.thessupport.objects.ThesSupportDocument.ThesSupport;
import com.ixtatia.thessupport.objects.ThesSupportItemDocument.ThesSupportItem;
import com.ixtatia.thessupport.objects.ThesSupportItemLineDocument.ThesSupportItemLine;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;

public class WEMXmlParser {

    private static final Logger LOGGER = Logger.getLogger(WEMXmlParser.class);

    /**
     * Captions and values are resolved once, at class load, through FuSoKoCommon by text block id,
     * and are shared by every instance.
     */
    private static final String TXT_DISPLAY_MELDUNG = FuSoKoCommon.getTextBlockAsString("95436", "Display-Meldung"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_SIGNALTON = FuSoKoCommon.getTextBlockAsString("99592", "Signalton"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_EREIGNISTYP = FuSoKoCommon.getTextBlockAsString("95439", "Ereignistyp"); //$NON-NLS-1$ //$NON-NLS-2$

    private static final String TXT_LEUCHTE = FuSoKoCommon.getTextBlockAsString("95433", "Leuchte"); //$NON-NLS-1$ //$NON-NLS-2$

    private static final String TXT_IDENT_NUMMER = FuSoKoCommon.getTextBlockAsString("7828", "Ident-Nummer"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_SYMBOL = FuSoKoCommon.getTextBlockAsString("95432", "Symbol"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_FARBE = FuSoKoCommon.getTextBlockAsString("139292", "Farbe"); //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Written as the value wherever a symbol or text cannot be resolved for an entry.
     */
    public static final String TXT_UNBEKANNT = FuSoKoCommon.getTextBlockAsString("7779", "UNBEKANNT"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_TEXT = FuSoKoCommon.getTextBlockAsString("7874", "Text"); //$NON-NLS-1$ //$NON-NLS-2$

    private static final String TXT_NICHT_AKTIV = FuSoKoCommon.getTextBlockAsString("383", "NICHT AKTIV"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_AKTIV = FuSoKoCommon.getTextBlockAsString("382", "AKTIV"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_NICHT_DEFINIERT = FuSoKoCommon.getTextBlockAsString("384",
            "NICHT DEFINIERT"); //$NON-NLS-1$ //$NON-NLS-2$

    private static final String TXT_STATUS = FuSoKoCommon.getTextBlockAsString("7659", "Status"); //$NON-NLS-1$ //$NON-NLS-2$

    private static final String TXT_KILOMETER = FuSoKoCommon.getTextBlockAsString("191", "Kilometer"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_HAEUFIGKEITSZAEHLER = FuSoKoCommon.getTextBlockAsString("4232",
            "Häufigkeitszähler"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_ZUENDUNGSZAEHLER = FuSoKoCommon.getTextBlockAsString("96249",
            "Anzahl der Zündungszyklen seit dem letzten Auftreten des Ereignisses"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_ODO_ERSTES_AUFTRETEN = FuSoKoCommon.getTextBlockAsString("96245",
            "Gesamtwegstrecke beim ersten Auftreten des Ereignisses"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String TXT_ODO_LETZTES_AUFTRETEN = FuSoKoCommon.getTextBlockAsString("96246",
            "Gesamtwegstrecke beim letzten Auftreten des Ereignisses"); //$NON-NLS-1$ //$NON-NLS-2$

    private static final String TXT_ANZEIGEN_IM_KOMBI = FuSoKoCommon.getTextBlockAsString("35571",
            "Anzeigen im Kombiinstrument"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Caps how many complaints a single addComplaints call adds; entries are tried latest odometer
     * first, so the most recent ones win.
     */
    private static final int MAX_NUMBER_OF_COMPLAINTS = 10;

    /**
     * Filled by readData with every DeviceMapping element of the XML document.
     */
    private final DeviceIdMap deviceIds = new DeviceIdMap();

    /**
     * One event per hil/device pair from the XML; on a duplicate key the first item read is kept
     * and later ones are only logged.
     */
    private final Map<WEMKey, WEMEvent> wemEvents = new HashMap<>();
    /**
     * Every accepted record in input order, including repeated ids; addComplaints reads it for the
     * odometer sort and the summary counts.
     */
    private final List<WEMEntry> listOfWemEntries = new ArrayList<>();
    /**
     * Accepted records by "0x"-prefixed id; a later record with the same id replaces the earlier
     * one here while the list keeps both.
     */
    private final Map<String, WEMEntry> mapOfWemEntries = new HashMap<>();

    // Getters
    public List<WEMEntry> getWEMs() {
        // Returns the live list, not a copy; parseHexString itself adds through this getter.
        return listOfWemEntries;
    }

    public Map<String, WEMEntry> getWEMMap() {
        return mapOfWemEntries;
    }

    /**
     * The whole file is parsed before the loop, so a parse or read error returns false before this
     * call stores any event. For each item, selectedIdx (default 0) picks one ThesSupportItemLine,
     * whose texts, icons, sound and event type make up the WEMEvent.
     */
    public boolean readData(final File xmlFile, final Locale xdLocale) {
        LOGGER.info("Reading XML-file: " + xmlFile.getAbsolutePath()); //$NON-NLS-1$

        try {
            // Mit Xml-Beans ein ThesSupport.class Objekt erstellen
            final ThesSupport thesSupport = ThesSupportDocument.Factory.parse(xmlFile).getThesSupport();

            // Alle ThesSupportItemz durchlaufen und lang-Elemente in WEMEvents umwandeln
            for (final ThesSupportItem item : thesSupport.getThesSupportItemArray()) {

                final String hil = item.getHil();
                // A missing device becomes an empty string, so the WEMKey always has a device
                // part.
                final String deviceId = item.isSetDevice() ? item.getDevice() : ""; //$NON-NLS-1$
                // Without selectedIdx the first line of the item is used.
                final int idx = item.isSetSelectedIdx() ? item.getSelectedIdx() : 0;

                final ThesSupportItemLine line = item.getThesSupportItemLineArray()[idx];

                final WEMKey wemKey = new WEMKey(hil, deviceId);
                final List<WEMIcon> icons = new ArrayList<>();
                WEMSound sound = null;
                // Stays empty when the locale has no lang element; parseWEMMessages then records
                // the text as unknown.
                String[] texts = new String[0];

                final Lang lang = getLang(line, xdLocale);
                if (lang == null) {
                    LOGGER.warn("Language " + xdLocale + " not found for hildId " + hil); //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    texts = lang.getTextArray();

                    // Alle Icons durchlaufen und in Liste speichern
                    if (lang.isSetIcon()) {
                        final Icon icon = lang.getIcon();

                        // add skips null ids, so the list holds zero to four icons, in order xdid1
                        // to xdid4, all sharing the icon's var. The order matters because
                        // parseWEMMessages captions index 1 as the colour for light ids.
                        add(icons, icon, icon.getXdid1());
                        add(icons, icon, icon.getXdid2());
                        add(icons, icon, icon.getXdid3());
                        add(icons, icon, icon.getXdid4());
                    }
                }

                // The sound is read from the line, not from the language, so it is kept even when
                // no language matches.
                final Sound xmlSound = line.getSound();
                if (xmlSound != null) {
                    final String var = xmlSound.getVar();
                    final String xdid = xmlSound.getXdid();

                    sound = new WEMSound(var, xdid);
                }

                // WEMEvent bauen und in collection einfuegen
                if (!wemEvents.containsKey(wemKey)) {
                    // The event type is stored raw; addValuesByType later accepts only 1, 2 and 3.
                    wemEvents.put(wemKey, new WEMEvent(texts, icons, sound, line.getEreignisTyp()));
                } else {
                    LOGGER.warn("Key in xml file not unique: " + wemKey); //$NON-NLS-1$
                }
            }

            // Combined mapping befuellen
            for (final DeviceMapping deviceMapping : thesSupport.getDeviceMappingArray()) {
                deviceIds.add(deviceMapping);
            }
        } catch (XmlException | IOException ex) {
            LOGGER.error("Error accessing/parsing the XML file", ex); //$NON-NLS-1$
            return false;
        }

        // The count covers events from earlier calls as well, since wemEvents is never cleared.
        LOGGER.info("Collected " + wemEvents.size() + " wemEvents from XML input"); //$NON-NLS-1$ //$NON-NLS-2$

        return true;
    }

    /**
     * Adds one WEMIcon per non-null id, combining the icon's shared var with that id.
     */
    private void add(final List<WEMIcon> icons, final Icon icon, final String id) {
        if (id != null) {
            icons.add(new WEMIcon(icon.getVar(), id));
        }
    }

    /**
     * Compares each lang name with the locale's language code, ignoring case, and returns the
     * first match. For example, Locale.GERMANY gives "de", which matches a lang named "DE".
     * Returns null when none matches.
     */
    private Lang getLang(final ThesSupportItemLine line, final Locale locale) {
        for (final Lang langTmp : line.getLangArray()) {
            if (langTmp.getName().equalsIgnoreCase(locale.getLanguage())) {
                return langTmp;
            }
        }
        return null;
    }

    /**
     * Consumes the string 40 characters at a time; a tail shorter than 40 is ignored, so 85
     * characters yield two records. Chars 0-5 hold the id, 6-7 the status, 8-11 and 12-15 the
     * first and last odometer, 36-37 the frequency counter and 38-39 the ignition counter. Chars
     * 16-35 are not read. Returns true if the list is non-empty, including entries from earlier
     * calls.
     */
    public boolean parseHexString(String hexString) {
        LOGGER.info("parseHexString: string length: " + hexString.length()); //$NON-NLS-1$
        String newString = ""; //$NON-NLS-1$
        WEMEntry wemEntry;
        while (hexString.length() >= 40) {
            final String sWEMEntry = hexString.substring(0, 40);
            hexString = hexString.substring(40);

            try {
                final String id = sWEMEntry.substring(0, 6);
                // The prefixed form is the id used as entry key, in the symptom map lookup and in
                // isLight.
                final String hilID = "0x" + id; //$NON-NLS-1$
                wemEntry = new WEMEntry(hilID);

                // getWEMEvent adds the "0x" itself and compares ignoring case, so "00a1b2" in the
                // hex matches "0x00A1B2" in the XML.
                final WEMEvent event = getWEMEvent(id);
                if (event != null) {
                    // keine Daten aus der HEX, aber trotzdem valid
                    parseWEMType(wemEntry, event);
                    addHilID(wemEntry);
                    parseWEMMessages(wemEntry, event, id);
                    newString = newString.concat(sWEMEntry);
                } else {
                    // Default Strings
                    addDefaultValues(wemEntry);
                    // Such entries stay in the list and map but addComplaints skips them.
                    wemEntry.existsInDashExport = false;
                }

                // Status and environmental data are read for known and unknown ids alike.
                parseWEMStatus(wemEntry, sWEMEntry);
                parseWEMEnviromentalData(wemEntry, sWEMEntry);

                // isValid is cleared only by an unknown event type, so only records with a known
                // id but an unusable type are dropped here.
                if (wemEntry.isValid) {
                    getWEMs().add(wemEntry);
                    getWEMMap().put(hilID, wemEntry);
                }
            } catch (final NumberFormatException e) {
                LOGGER.error("HexString contains invalid data: " + sWEMEntry, e); //$NON-NLS-1$
            }
        }

        LOGGER.info("listOfWemEntries.size() = " + getWEMs().size()); //$NON-NLS-1$
        return !getWEMs().isEmpty();
    }

    /**
     * Adds the ident number to all three parallel lists, so it also appears in the complaint
     * description.
     */
    protected void addHilID(WEMEntry wemEntry) {
        final String caption = TXT_IDENT_NUMMER;
        final String value = wemEntry.hilID;
        wemEntry.captionList.add(caption);
        wemEntry.valueList.add(value);
        wemEntry.descriptionList.add(caption + ": " + value); //$NON-NLS-1$
    }

    /**
     * Same ident line as addHilID, followed by symbol and text both set to the unknown value, each
     * also written as a description line.
     */
    private void addDefaultValues(WEMEntry wemEntry) {
        // Default Strings
        wemEntry.captionList.add(TXT_IDENT_NUMMER);
        wemEntry.valueList.add(wemEntry.hilID);
        wemEntry.descriptionList.add(TXT_IDENT_NUMMER + ": " + wemEntry.hilID); //$NON-NLS-1$

        wemEntry.captionList.add(TXT_SYMBOL);
        wemEntry.valueList.add(TXT_UNBEKANNT);
        wemEntry.descriptionList.add(TXT_SYMBOL + ": " + TXT_UNBEKANNT); //$NON-NLS-1$

        wemEntry.captionList.add(TXT_TEXT);
        wemEntry.valueList.add(TXT_UNBEKANNT);
        wemEntry.descriptionList.add(TXT_TEXT + ": " + TXT_UNBEKANNT); //$NON-NLS-1$
    }

    /**
     * "FFFF" marks an odometer as absent; otherwise the four hex digits are multiplied by 16 to
     * give kilometres. For example, "0010" is 16, times 16 is 256 km, and the largest value,
     * "FFFE", gives 1048544 km. Odometer and counter values go to the caption/value lists and to
     * the string fields that buildComment reads, not to descriptionList.
     */
    private void parseWEMEnviromentalData(WEMEntry wemEntry, String sWEMEntry) throws NumberFormatException {
        // 4: 8-11 ODO+FFFF
        if (!sWEMEntry.substring(8, 12).equals("FFFF")) { //$NON-NLS-1$

            // ODO start
            final int originalOdometer = Integer.parseInt(sWEMEntry.substring(8, 12), 16) * 16;
            wemEntry.captionList.add(TXT_ODO_ERSTES_AUFTRETEN);
            wemEntry.valueList.add(Integer.toString(originalOdometer) + " " + TXT_KILOMETER); //$NON-NLS-1$
            wemEntry.originalODO = Integer.toString(originalOdometer) + "km"; //$NON-NLS-1$
        }

        // 5: 12-15 ODO+FFFF
        if (!sWEMEntry.substring(12, 16).equals("FFFF")) { //$NON-NLS-1$

            // ODO ende
            final int recentOdometer = Integer.parseInt(sWEMEntry.substring(12, 16), 16) * 16;

            wemEntry.captionList.add(TXT_ODO_LETZTES_AUFTRETEN);
            wemEntry.valueList.add(Integer.toString(recentOdometer) + " " + TXT_KILOMETER); //$NON-NLS-1$
            wemEntry.recentODO = Integer.toString(recentOdometer) + "km"; //$NON-NLS-1$
            // Sort key for addComplaints; stays null when the last odometer is "FFFF".
            wemEntry.recentODOInt = recentOdometer;

            // Only the last odometer sets this flag, so an entry with only a first odometer is
            // never turned into a complaint.
            wemEntry.isInValidOdometerRange = true;
        }

        // 9: 36-37 Frequency
        final int frequencyCounter = Integer.parseInt(sWEMEntry.substring(36, 38), 16);
        wemEntry.captionList.add(TXT_HAEUFIGKEITSZAEHLER);
        wemEntry.valueList.add(Integer.toString(frequencyCounter));

        wemEntry.frequencyCounter = Integer.toString(frequencyCounter);

        // 10: 38-39 Ignition Counter
        final int ignitionCycleCounter = Integer.parseInt(sWEMEntry.substring(38, 40), 16);
        wemEntry.captionList.add(TXT_ZUENDUNGSZAEHLER);
        wemEntry.valueList.add(Integer.toString(ignitionCycleCounter));

        wemEntry.ignitionCounter = Integer.toString(ignitionCycleCounter);
    }

    /**
     * Scans every key linearly, matching hil ignoring case and ignoring the device. A result is
     * returned only when exactly one key matches. If the same hil is defined for several devices
     * the result is null, and parseHexString treats the record as unknown.
     */
    private WEMEvent getWEMEvent(String hilID) {
        WEMEvent result = null;

        if (!hilID.startsWith("0x")) { //$NON-NLS-1$
            hilID = "0x" + hilID; //$NON-NLS-1$
        }

        // TODO: devices und codings einbeziehen
        final List<WEMKey> values = new ArrayList<>();
        final Set<Entry<WEMKey, WEMEvent>> entries = wemEvents.entrySet();
        for (final Entry<WEMKey, WEMEvent> entry : entries) {
            if (entry.getKey().getHilId().equalsIgnoreCase(hilID)) {
                values.add(entry.getKey());
            }
        }

        if (values.size() > 1) {
            LOGGER.debug("No unique result for hilId " + hilID + " and no dio/diagId set");
        } else if (values.size() == 1) {
            result = wemEvents.get(values.get(0));
        } else {
            LOGGER.debug("No Entry for hilID " + hilID);
        }

        return result;
    }

    /**
     * Delegates to addValuesByType with the type stored from the XML line.
     */
    private void parseWEMType(WEMEntry wemEntry, WEMEvent event) {
        final int type = event.getEreignisTyp();
        addValuesByType(wemEntry, type);
    }

    /**
     * Types 1, 2 and 3 map to light, display message and signal tone. Any other value adds nothing
     * and clears isValid, which makes parseHexString drop the whole record.
     */
    private void addValuesByType(WEMEntry wemEntry, final int type) {
        final String caption = TXT_EREIGNISTYP;
        String value;

        if (type == 1) {
            value = TXT_LEUCHTE;
        } else if (type == 2) {
            value = TXT_DISPLAY_MELDUNG;
        } else if (type == 3) {
            value = TXT_SIGNALTON;
        } else {
            LOGGER.info("WEM-messagetype unknown! Can't determine event type! Event type in CSV: " + type);
            wemEntry.isValid = false;
            return;
        }

        wemEntry.captionList.add(caption);
        wemEntry.valueList.add(value);
        wemEntry.descriptionList.add(caption + ": " + value); //$NON-NLS-1$
    }

    /**
     * Uebernimmt Symbole, Sound und Texte des Events in den Eintrag
     *
     * @param wemEntry Eintrag
     * @param event Event aus der XML-Datei
     * @param id Ident-Nummer ohne 0x
     */
    private void parseWEMMessages(WEMEntry wemEntry, WEMEvent event, String id) {
        try {
            // 6: Symbol + Farbe
            boolean bTextIDinCSVFound = false;

            final List<WEMIcon> icons = event.getIcons();
            for (int i = 0; i < icons.size(); i++) {
                final WEMIcon icon = icons.get(i);

                // Any icon, sound or non-empty text array counts as having text ids and suppresses
                // the fallback block below.
                bTextIDinCSVFound = true;
                if (i == 1 && wemEntry.isLight()) {
                    addTranslation(wemEntry, event, icon, TXT_FARBE);
                } else {
                    addTranslation(wemEntry, event, icon, TXT_SYMBOL);
                }
            }

            final WEMSound sound = event.getSound();
            if (sound != null) {
                // Sound has no up2 or up3 XDID, so add always to Symbol
                bTextIDinCSVFound = true;
                addTranslation(wemEntry, event, sound, TXT_SYMBOL);
            }
            // 7: Text
            final String[] texts = event.getTexts();
            if (texts != null && texts.length > 0) {
                bTextIDinCSVFound = true;
                // The join, escape and replace order matters: escaping first keeps the inserted
                // <br> tags from being escaped. For example, texts {"A<B", "C"} become
                // "<html>A&lt;B<br>C</html>".
                String text = StringUtils.join(texts, "\n");
                text = StringEscapeUtils.escapeHtml4(text);
                text = StringUtils.replace(text, "\n", "<br>");

                wemEntry.captionList.add(TXT_TEXT);
                wemEntry.valueList.add("<html>" + text + "</html>");
                // This plain form goes to the complaint description instead of descriptionList.
                // Arrays.toString gives "[A, B]" and the regex strips the brackets, so the line
                // reads "Text: A, B". Brackets inside the texts are stripped as well.
                wemEntry.displayTextList.add(TXT_TEXT + ": " + Arrays.toString(texts).replaceAll("[\\]\\[]", ""));
            } else {
                // TODO ohne Text Eintrag speichern
                LOGGER.warn("No Text for id " + id);

                // Only caption and value are written, so no text line appears in the complaint
                // description.
                wemEntry.captionList.add(TXT_TEXT);
                wemEntry.valueList.add(TXT_UNBEKANNT);
            }

            // Warnausgabe falls der Eintrag nicht in der CSV vorhanden ist
            if (!bTextIDinCSVFound) {
                LOGGER.warn("No Text-IDs for ID: " + id); //$NON-NLS-1$

                // TODO: Stell welches Werte?
                wemEntry.captionList.add(TXT_IDENT_NUMMER);
                wemEntry.valueList.add("0x" + id); //$NON-NLS-1$

                wemEntry.captionList.add(TXT_SYMBOL);
                wemEntry.valueList.add(TXT_UNBEKANNT);

                wemEntry.captionList.add(TXT_TEXT);
                wemEntry.valueList.add(TXT_UNBEKANNT);
            }

            return;
        } catch (final Exception ex) {
            LOGGER.error("Cannot parseWEMMessages" + ex);
        }
    }

    /**
     * Bytes 3 des Hex-Strings
     *
     * @param sWEMEntry
     */
    private void parseWEMStatus(WEMEntry wemEntry, String sWEMEntry) {
        final String statusID = sWEMEntry.substring(6, 8);

        String status;
        String statusString;
        if (statusID.equals("00")) { //$NON-NLS-1$
            status = TXT_NICHT_AKTIV;
            statusString = "NOT_ACTIVE";
        } else if (statusID.equals("01")) { //$NON-NLS-1$
            status = TXT_AKTIV;
            statusString = "ACTIVE";
        } else if (statusID.equals("03")) { //$NON-NLS-1$
            status = TXT_NICHT_DEFINIERT;
            statusString = "N.D.";
        } else {
            status = "-"; //$NON-NLS-1$
            statusString = "-";
        }

        wemEntry.captionList.add(TXT_STATUS);
        wemEntry.valueList.add(status);

        wemEntry.statusString = statusString;
        wemEntry.statusList.add(TXT_STATUS + ": " + status); //$NON-NLS-1$
    }

    /**
     * A numeric xdid is looked up as a text block, and "TBD" becomes "-". Empty or non-numeric ids
     * are logged, as is a numeric id whose text block is empty. Only a non-empty text adds a
     * description line. In every other case the caption gets the unknown value in the caption and
     * value lists only, so those two lists always grow together.
     */
    private void addTranslation(final WEMEntry wemEntry, WEMEvent event, final WEMResource resource, final String caption) {
        final String xdid = resource.getXdid();
        String text = null;

        if (StringUtils.isNumeric(xdid)) {
            text = FuSoKoCommon.getTextBlockAsString(xdid);

            if (StringUtils.isEmpty(text)) {
                LOGGER.warn("TextID: " + xdid + " not found in database."); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else if (StringUtils.equals(xdid, "TBD")) { //$NON-NLS-1$
            LOGGER.warn("TextID: " + xdid + " using - as text"); //$NON-NLS-1$ //$NON-NLS-2$

            text = "-"; //$NON-NLS-1$
        } else if (StringUtils.isEmpty(xdid)) {
            LOGGER.warn("TextID: " + xdid + " is empty"); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (!StringUtils.isNumeric(xdid)) {
            LOGGER.warn("TextID: " + xdid + " is not a number"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if (StringUtils.isNotEmpty(text)) {
            wemEntry.captionList.add(caption);
            wemEntry.valueList.add(text);
            wemEntry.descriptionList.add(caption + ": " + text); //$NON-NLS-1$
        } else {
            wemEntry.captionList.add(caption);
            wemEntry.valueList.add(TXT_UNBEKANNT);
        }
    }

    /**
     * Returns an empty map when the file is null or missing. The first line is treated as a
     * header. Each further line is split on ';' with limit -1, so trailing empty fields still
     * count toward the three required. Column 0 is the id and column 2 the symptom, both with
     * quotes stripped. For example, "\"0x00A1B2\";x;\"S1\"" maps 0x00A1B2 to S1, and a later line
     * with the same id overwrites it.
     */
    public Map<String, String> readSymptomMapping(final File file) {
        final Map<String, String> map = new HashMap<>();

        if (file == null || !file.exists()) {
            return map;
        }

        try (FileInputStream fis = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                BufferedReader in = new BufferedReader(isr)) {

            String line;
            String[] tokens;
            int lineNumber = 0;
            int ignoredHilIds = 0;
            while ((line = in.readLine()) != null) {
                // skip the first line - CSV Header
                if (++lineNumber == 1) {
                    LOGGER.info("Ignoring CSV Header: " + line); //$NON-NLS-1$
                    continue;
                }
                tokens = line.trim().split(";", -1); //$NON-NLS-1$

                if (tokens.length >= 3) {
                    String hilId = tokens[0].replaceAll("\"", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
                    String sym = tokens[2].replaceAll("\"", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
                    // Lines with an empty symptom are counted, not stored.
                    if (!"".equals(sym)) {
                        map.put(hilId, sym);
                    } else {
                        ignoredHilIds++;
                    }
                } else {
                    LOGGER.info("Ignored line[" + lineNumber + "]: " + line); //$NON-NLS-1$
                }
            }
            LOGGER.info("Number of ignoredHilIds: " + ignoredHilIds); //$NON-NLS-1$
            LOGGER.info("Read " + map.size() + " entries from file: " + file.getAbsolutePath()); //$NON-NLS-1$ //$NON-NLS-2$

        } catch (final FileNotFoundException e) {
            LOGGER.error("File not found! file: " + file.getAbsolutePath(), e); //$NON-NLS-1$
        } catch (final IOException e) {
            LOGGER.error("Failed to read file!", e); //$NON-NLS-1$
        }

        return map;
    }

    /**
     * Returns 0 unless the session and the symptom tree are non-null and the service is found.
     * Existing WEMComplaint objects are removed first, so each call replaces the previous set.
     * Keys must match the "0x"-prefixed hilID exactly, including letter case, because the map
     * lookup is case-sensitive.
     */
    public int addComplaints(Session session, Map<String, String> symptomMap, HierarchicalSymptomRef symptomTree) {
        int addedComplaints = 0;

        if (session != null && symptomTree != null) {

            // Get the CustomerComplaintService
            final CustomerComplaintService service = (CustomerComplaintService) session.getService(CustomerComplaintService.class);
            if (service != null) {

                // remove old wems
                removeOldWems(service);

                // Collapses repeated ids; the entry used afterwards is the one in mapOfWemEntries,
                // which is the last record read for that id.
                Map<String, Integer> listOfWemEntriesWithOdo = new HashMap<>();

                for (final WEMEntry wemEntry : listOfWemEntries) {
                    listOfWemEntriesWithOdo.put(wemEntry.hilID, wemEntry.recentODOInt);
                }

                // Latest odometer first, entries without odometer last
                List<Entry<String, Integer>> listOfWemEntriesWithOdoSorted = new ArrayList<>(listOfWemEntriesWithOdo.entrySet());
                // Sorts by last odometer, largest first, with null last. For example, {A:512,
                // B:null, C:1024} is ordered C, A, B. B is then skipped because it has no last
                // odometer.
                listOfWemEntriesWithOdoSorted.sort(Entry.comparingByValue(Comparator.nullsLast(Comparator.reverseOrder())));

                List<WEMEntry> listOfWemEntriesSrt = new ArrayList<>();

                for (int i = 0; i < listOfWemEntriesWithOdoSorted.size(); i++) {
                    String key = listOfWemEntriesWithOdoSorted.get(i).getKey();
                    WEMEntry w = mapOfWemEntries.get(key);
                    listOfWemEntriesSrt.add(w);
                }

                for (final WEMEntry wemEntry : listOfWemEntriesSrt) {
                    if (!wemEntry.existsInDashExport) {
                        continue;
                    }
                    if (!wemEntry.isInValidOdometerRange) {
                        LOGGER.warn(wemEntry.hilID + ": no WEM complaint added. Event is not in valid odometer range."); //$NON-NLS-1$
                        continue;
                    }

                    final String symptomID = symptomMap.get(wemEntry.hilID);
                    if (symptomID != null) {
                        final CustomerComplaint complaint = buildComplaint(wemEntry, symptomID, symptomTree);

                        if (complaint != null) {
                            service.addCustomerComplaint(complaint);
                            LOGGER.info(wemEntry.hilID + ": WEM complaint added: complaintId = " + complaint.getId() + " / title="
                                    + complaint.getTitle());
                            addedComplaints++;
                        } else {
                            LOGGER.warn(wemEntry.hilID + ": no WEM complaint added. Complaint = null"); //$NON-NLS-1$
                        }
                    } else {
                        LOGGER.warn(wemEntry.hilID + ": no WEM complaint added. No symptom found"); //$NON-NLS-1$
                    }

                    // Only take the 10 latest.
                    if (MAX_NUMBER_OF_COMPLAINTS == addedComplaints) {
                        LOGGER.info("Reached max. number of complaints to be shown (" //$NON-NLS-1$
                                + MAX_NUMBER_OF_COMPLAINTS + "). Skipping the rest."); //$NON-NLS-1$
                        break;
                    }
                }

            } else {
                LOGGER.error("CustomerComplaintsService was not found"); //$NON-NLS-1$
            }
        }

        LOGGER.info("WEM complaints: ADDED EVENTS: " + addedComplaints + " of " + listOfWemEntries.size()); //$NON-NLS-1$ //$NON-NLS-2$
        // Ignored counts use the list size, so repeated ids and entries never tried because of the
        // cap both count as ignored.
        LOGGER.info("WEM complaints: IGNORED EVENTS: " + (listOfWemEntries.size() - addedComplaints) + " of " //$NON-NLS-1$ //$NON-NLS-2$
                + listOfWemEntries.size());

        return addedComplaints;
    }

    /**
     * Removes only WEMComplaint instances, leaving other complaints in the service.
     */
    private void removeOldWems(CustomerComplaintService service) {
        // We create a new list here to prevent concurrentModificationExceptions because we remove objects from the
        // service collection
        List<CustomerComplaint> complaints = new ArrayList<>(service.getCustomerComplaints());

        // Remove all wems from the list first
        complaints.forEach(complaint -> {
            if (complaint instanceof WEMComplaint) {
                service.removeCustomerComplaint(complaint);
            }
        });

    }

    /**
     * Looks up the symptom reference for the id in the tree; if it is not found, the warning is
     * logged and null is returned, and the caller adds nothing. Otherwise all symptom data comes
     * from the same tree and id, while the description and comment are built from the entry's
     * lists and fields.
     */
    private CustomerComplaint buildComplaint(WEMEntry wemEntry, String spassID, HierarchicalSymptomRef symptomTree) {
        final HierarchicalSymptomRef symptomRef = SymptomDelegate.getInstance().getSymptomRef(symptomTree, spassID);
        if (symptomRef != null) {
            final String symptomName = SymptomDelegate.getInstance().getSymptomName(symptomTree, spassID);
            final URL functionURL = SymptomDelegate.getInstance().getFunctionURL(symptomTree, spassID);
            final String[] paths = SymptomDelegate.getInstance().getSymptomPath(symptomTree, spassID);
            final String treeVersion = SymptomDelegate.getInstance().getSymptomTreeVersion(symptomTree);

            // TODO: String besser aufbauen ... what is needed?
            final String description = buildDescription(wemEntry);

            final CustomerComplaint complaint = new WEMComplaint(spassID);
            complaint.setFunctionUrl(functionURL);
            complaint.setSymptomTreeVersion(treeVersion);
            complaint.setLeaf(symptomRef.isLeaf());
            complaint.setDescription(description);
            complaint.setPath(paths);
            complaint.setSymptomName(symptomName);
            complaint.setComment(buildComment(wemEntry));

            return complaint;
        } else {
            LOGGER.warn("SpassID: " + spassID + " not found in SymptomTree: " + symptomTree.getUrlString());
            return null;
        }
    }

    /**
     * Joins a fixed heading with every descriptionList line and then, if any, the displayTextList
     * lines. The result is one item per line with no trailing newline, for example heading, event
     * type, ident number, symbol, text.
     */
    private String buildDescription(WEMEntry wemEntry) {
        final StringBuilder value = new StringBuilder();
        value.append(TXT_ANZEIGEN_IM_KOMBI);
        value.append('\n');
        value.append(wemEntry.descriptionList.stream().map(Object::toString).collect(Collectors.joining("\n")));
        if (wemEntry.displayTextList.size() > 0) {
            value.append('\n');
            value.append(wemEntry.displayTextList.stream().map(Object::toString).collect(Collectors.joining("\n")));
        }
        return value.toString();
    }

    /**
     * Writes each status line followed by a newline, then four "caption:" lines for first
     * odometer, last odometer, frequency and ignition count. Each caption is followed by a
     * no-break space and its value, with no newline after the last line.
     */
    private String buildComment(WEMEntry wemEntry) {
        final StringBuilder comment = new StringBuilder();
        if (wemEntry.statusList.size() > 0) {
            wemEntry.statusList.forEach(status -> comment.append(status + '\n'));
        }
        comment.append(TXT_ODO_ERSTES_AUFTRETEN);
        comment.append(":\u00a0");
        comment.append(wemEntry.originalODO);
        comment.append('\n');
        comment.append(TXT_ODO_LETZTES_AUFTRETEN);
        comment.append(":\u00a0");
        comment.append(wemEntry.recentODO);
        comment.append('\n');
        comment.append(TXT_HAEUFIGKEITSZAEHLER);
        comment.append(":\u00a0");
        comment.append(wemEntry.frequencyCounter);
        comment.append('\n');
        comment.append(TXT_ZUENDUNGSZAEHLER);
        comment.append(":\u00a0");
        comment.append(wemEntry.ignitionCounter);

        return comment.toString();
    }

    // Nested classes
    public static class WEMEntry {
        // TODO: Koennte man evtl. auch packen
        public final List<String> valueList;
        // TODO: Koennte man evtl. auch packen
        public final List<String> captionList;
        /**
         * "caption: value" lines for event type, ident number and resolved symbols; these become
         * the body of the complaint description.
         */
        public final List<String> descriptionList;
        /**
         * Holds at most one plain-text line of the event texts, built in parseWEMMessages.
         */
        public final List<String> displayTextList;

        public final List<String> statusList;

        // false if the event was not found in the XML data
        public boolean existsInDashExport;

        // false if unable to determine event type
        public boolean isValid;

        /**
         * Starts false and becomes true once a last odometer is parsed. addComplaints skips the
         * entry when this is false.
         */
        public boolean isInValidOdometerRange;

        /**
         * "0x" followed by the six id characters exactly as they appear in the hex string.
         */
        public final String hilID;

        public String originalODO;
        public String recentODO;

        /**
         * Null until a last odometer is parsed; used as the sort key in addComplaints.
         */
        public Integer recentODOInt;

        public String frequencyCounter;
        public String ignitionCounter;

        /**
         * One of "NOT_ACTIVE", "ACTIVE", "N.D." or "-", independent of the translated status text.
         */
        public String statusString;

        public WEMEntry(final String hilID) {
            this.hilID = hilID;

            // Entries start as known and valid but not in range. Parsing only ever clears
            // existsInDashExport and isValid, and sets the range flag when a last odometer is read.
            this.existsInDashExport = true;
            this.isValid = true;
            this.isInValidOdometerRange = false;

            captionList = new ArrayList<>();
            valueList = new ArrayList<>();
            descriptionList = new ArrayList<>();

            displayTextList = new ArrayList<>();

            statusList = new ArrayList<>();
        }

        /**
         * Logs every field at info level, one line each.
         */
        public void debugContent() {
            LOGGER.info("*********WEMEntry debugContent*************"); //$NON-NLS-1$
            LOGGER.info("  hilID:" + hilID); //$NON-NLS-1$
            LOGGER.info("  valueList:" + valueList); //$NON-NLS-1$
            LOGGER.info("  captionList:" + captionList); //$NON-NLS-1$
            LOGGER.info("  descriptionList:" + descriptionList + " size=" + descriptionList.size()); //$NON-NLS-1$
            LOGGER.info("  displayTextList:" + displayTextList.toString() + " size=" + displayTextList.size()); //$NON-NLS-1$
            LOGGER.info("  statusList:" + statusList); //$NON-NLS-1$
            LOGGER.info("  statusString:" + statusString); //$NON-NLS-1$
            LOGGER.info("  existsInDashExport:" + existsInDashExport); //$NON-NLS-1$
            LOGGER.info("  isValid:" + isValid); //$NON-NLS-1$
            LOGGER.info("  isInValidOdometerRange:" + isInValidOdometerRange); //$NON-NLS-1$
            LOGGER.info("  originalODO:" + originalODO); //$NON-NLS-1$
            LOGGER.info("  recentODO:" + recentODO); //$NON-NLS-1$
            LOGGER.info("  recentODOInt:" + recentODOInt); //$NON-NLS-1$
            LOGGER.info("  frequencyCounter:" + frequencyCounter); //$NON-NLS-1$
            LOGGER.info("  ignitionCounter:" + ignitionCounter); //$NON-NLS-1$
        }

        /**
         * True when the first hex digit after "0x" is F in either case. For example, "0xF01234"
         * gives true and "0x001234" gives false.
         */
        public boolean isLight() {
            // check if the first hex digit is F
            if (hilID != null && hilID.toLowerCase().startsWith("0xf")) {
                return true;
            } else {
                return false;
            }
        }

    }
}
