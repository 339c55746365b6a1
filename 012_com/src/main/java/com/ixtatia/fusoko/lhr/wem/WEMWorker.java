/*
 * Turns fixed WEM input into a map from hil-ID to display text. getWemMessages loads the hex data,
 * the WEM XML, the symptom CSV and the symptom tree through WEMInputData. parseData then drives
 * one WEMXmlParser: it reads the XML, parses the hex data and collects the texts. When both the
 * CSV and the tree exist, it also adds complaints to the development environment. getHilIdTextMap
 * picks the exported entries, and getWemMessages finally reduces each list to one escaped text.
 */
package com.ixtatia.fusoko.lhr.wem;

import com.dc.imports.CSVObject;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.imports.XmlObject;
import com.teradyne.ds.net.UrlUtilities;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class WEMWorker {

	private final static Logger LOGGER = Logger.getLogger(WEMWorker.class);

	public WEMWorker() {}

	public Map<String, String> getWemMessages() {

		WEMInputData inputData = new WEMInputData();

		// The hex data and the XML atom are required; if either is missing, the error is logged
		// and an empty map is returned.
		String wemHexData = inputData.getWemHexData();
		if (null == wemHexData || wemHexData.isEmpty()) {
			LOGGER.error("WEM-Data parameter is undefined"); //$NON-NLS-1$
			return Collections.emptyMap();
		}

		XmlObject wemXmlObject = inputData.getWemXmlFile();
		if (null == wemXmlObject) {
			LOGGER.error("WEM-XML-File parameter is undefined"); //$NON-NLS-1$
			return Collections.emptyMap();
		}
		// The atom's URL path is decoded and wrapped as a local File, the form that
		// WEMXmlParser.readData takes.
		URL wemXmlUrl = wemXmlObject.getUrl();
		File wemXmlFile = new File(UrlUtilities.decode(wemXmlUrl.getPath()));

		// The CSV file and the symptom tree are optional: a missing one is only logged, and
		// parseData then skips the complaint step but still returns texts.
		CSVObject symptomCsvObject = null;
		Optional<File> symptomCsvFile = Optional.empty();
		symptomCsvObject = inputData.getSymptomCsvFile();
		if (null == symptomCsvObject) {
			LOGGER.error("Symptom-CSV-File parameter is undefined"); //$NON-NLS-1$
		} else {
			URL symptomCsvUrl = symptomCsvObject.getUrl();
			symptomCsvFile = Optional.of(new File(UrlUtilities.decode(symptomCsvUrl.getPath())));
		}

		HierarchicalSymptomRef symptomTreeAtom = null;
		Optional<HierarchicalSymptomRef> symptomTree = Optional.empty();
		symptomTreeAtom = inputData.getSymptomTree();
		if (null == symptomTreeAtom) {
			LOGGER.error("Symptom-Tree parameter is undefined"); //$NON-NLS-1$
		} else {
			symptomTree = Optional.of(symptomTreeAtom);
		}

		// LinkedHashMap keeps the hil-IDs in the order in which the parser listed them.
		Map<String, String> hilIdTexts = new LinkedHashMap<>();
		Map<String, List<String>> hilIdTextMap = parseData(wemXmlFile, symptomCsvFile, wemHexData, symptomTree);
		for (Map.Entry<String, List<String>> entry : hilIdTextMap.entrySet()) {
			String hilId = entry.getKey();
			List<String> texts = entry.getValue();
			for (String text : texts) {
				// Only entries starting with "text", in any case, are used. The part between the
				// first and second colon is kept. For example, "TEXT:Oil <low>" gives "Oil
				// &lt;low&gt;". When a hil-ID has several text entries, the last one wins.
				if (StringUtils.startsWithIgnoreCase(text, "text")) { //$NON-NLS-1$
					// A text such as "TEXT:" splits into one part, since trailing empty strings
					// are dropped, so it is skipped.
					String[] split = text.split(":"); //$NON-NLS-1$
					if (split.length >= 2) {
						String value = split[1];
						value = value.replace("<", "&lt;"); //$NON-NLS-1$ //$NON-NLS-2$
						value = value.replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$
						hilIdTexts.put(hilId, value);
					}
				}
			}
		}

		return hilIdTexts;
	}

	private Map<String, List<String>> parseData(File wemXmlFile, Optional<File> symptomCsvFile, String hexString,
			Optional<HierarchicalSymptomRef> symptomTree) {

		// Read the WEM XML data
		WEMXmlParser wemParser = new WEMXmlParser();
		Locale locale = Res.getLocale();
		LOGGER.info("Reading " + wemXmlFile.getName() + " now...");
		// readData must run before parseHexString; a false from either step ends the run with an
		// empty map.
		if (!wemParser.readData(wemXmlFile, locale)) {
			return Collections.emptyMap();
		}

		LOGGER.info("Parsing WEM-Hex-Data now...");
		if (!wemParser.parseHexString(hexString)) {
			return Collections.emptyMap();
		}
		Map<String, List<String>> hilIdTextMap = getHilIdTextMap(wemParser);

		if (symptomCsvFile.isPresent() && symptomTree.isPresent()) {
			// Fill symptoms into complaints
			LOGGER.info("Reading " + symptomCsvFile.get().getName() + " now...");
			Map<String, String> symptomMap = wemParser.readSymptomMapping(symptomCsvFile.get());
			LOGGER.info("Number of symptoms found: " + symptomMap.size());
			LOGGER.info("Adding Complaints now...");
			// The number of complaints added is only logged; it does not affect the returned map.
			int addComplaints = wemParser.addComplaints(Base.getDevelopmentEnvironment(),
					symptomMap,
					symptomTree.get());
			LOGGER.info("Number of Complaints:" + addComplaints);
		}

		return hilIdTextMap;
	}

	private Map<String, List<String>> getHilIdTextMap(WEMXmlParser parser) {

		Map<String, List<String>> hilIdTextMap = new LinkedHashMap<>();

		// Only entries marked as present in the dash export, with a non-blank hil-ID and a text
		// list, are kept; a repeated hil-ID replaces the earlier list.
		for (WEMXmlParser.WEMEntry wem : parser.getWEMs()) {
			if (wem.existsInDashExport) {
				String hilID = wem.hilID;
				List<String> wemTexts = wem.displayTextList;
				if (!hilID.isBlank() && (wemTexts != null)) {
					hilIdTextMap.put(hilID, wemTexts);
				}
			}
		}

		return hilIdTextMap;
	}
}
