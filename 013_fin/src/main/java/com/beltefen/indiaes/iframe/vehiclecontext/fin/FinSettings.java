/*
 * Loads the vehicle identification configuration once into a process-wide singleton and serves
 * typed views of it. On the first getInstance call, the constructor reads key/value pairs from a
 * file or directory named by a system property or the settings service. It falls back to the
 * classpath, and finally to an error dialog. Later lookups slice the single flat vinProperties map
 * by key prefix and strip that prefix. Most of them cache the result in a field on first call, and
 * most getters are synchronized, so the lazy fill runs once per field. Public static helpers for
 * prefix filtering, token splitting and body-type resolution work on any map handed to them.
 */
package com.beltefen.indiaes.iframe.vehiclecontext.fin;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.logging.ApplicationLogger;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserOptionPane;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

public final class FinSettings {

	/**
	 * Used by isEmpty as the blank comparison value, and as the config path when the settings
	 * service cannot be found.
	 */
	public static final String EMPTY = "";

	public static final int FIN_VIN_MAXLENGTH = 17;

	public static final int FIN_VIN_MINLENGTH = 6;

	/**
	 * Uppercase letters and digits, excluding I, O and Q; the star also accepts an empty string.
	 */
	public static final String FIN_REGEX_PATTERN = "[A-HJ-NPR-Z0-9]*";

	public static final char[] SEPARATORS = { '.', '-' };

	protected static final char SPACE_CHAR = ' ';

	public static final int TYPE_FIN = 1;

	public static final int TYPE_VIN = 3;

	public static final int TYPE_VIN_CV = 4;

	public static final int TYPE_VIN_CV_MG = 5;

	public static final String PROPERTY_KEY_SEPERATOR = ".";

	public static final String PROPERTY_VALUE_SEPERATOR = ",";

	private static final String KEY_PREFIX_WMI = "vin.wmi";

	private static final String KEY_PREFIX_MIXED_WMI = "vin.mixed.wmis";

	public static final String KEY_PREFIX_VIN_WMIS = "vin.valid.wmis.pkw";

	public static final String KEY_PREFIX_VIN_BODY = "vin.body.type";

	private static final String KEY_PREFIX_INDEX = "vin.index";

	private static final String KEY_PREFIX_CV = "vin.cv";

	private static final String KEY_SUFFIX_WMIS = "wmis";

	private static final String KEY_SUFFIX_DIGITS = "digits";

	private static final String KEY_SUFFIX_DIVISION = "division";

	private static final String KEY_SUFFIX_DIVISIONS = "divisions";

	private static final String KEY_SUFFIX_MG = "modelgroup";

	private static final String KEY_SUFFIX_BODY = "body";

	private static final String KEY_SUFFIX_BODYMAP4 = "bodymap4";

	private static final String KEY_SUFFIX_BODYMAP5 = "bodymap5";

	private static final String KEY_SUFFIX_BODYMAP6 = "bodymap6";

	private static final String KEY_SUFFIX_FINPREFIX = "finprefix";

	private static final String KEY_SUFFIX_LIST = "list";

	private static final String KEY_SUFFIX_MODELLIST = "modellist";

	private static final String KEY_SUFFIX_SKIPMODELSELECTION = "skipmodelselection";

	private static final String KEY_SUFFIX2_MG_IDS = "ids";

	private static final String KEY_SUFFIX2_MG_PREFIX = "MG_";

	public static final String KEY_SUFFIX3_CV_MG_NAME = "name";

	public static final String KEY_SUFFIX3_CV_MG_MODELRANGES = "modelranges";

	private static final String KEY_FORCE_ONLINE_CHECK = "vin.forceOnlineCheck";

	/** Application logger. */
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(FinSettings.class);

	/** System property holding the configuration file path */
	public static final String CONFIG_FILE_NAME_PROPERTY = "com.ixtatia.fin.config";

	public static final String DEFAULT_PROPERTY_FILE_NAME = "vin.properties";

	/**
	 * Matched against lowercased file names, so "VIN.properties" and "vin_extra.properties" both
	 * qualify, but "myvin.properties" does not.
	 */
	public static final String PROPERTY_FILE_NAME_PATTERN = "vin.*\\.properties";

	/** GSS entry for the configuration file path */
	private static final String GSS_MAPPINGS_FOLDER_PATH = "system.india.dir.config.data";

	/** Single instance of this class */
	private static FinSettings self;

	/** Properties loaded from the configuration files */
	private final Map<String, String> vinProperties = new HashMap<String, String>();

	/**
	 * Map containing all {wmi type -> {series -> type}} assignments. For example, if type is AB and series is 001 then
	 * mapping will be AB->{001->AB}
	 */
	private Map<String, Map<String, String>> vinData;

	/**
	 * Set containing all wmi types. Extracted from the vin.properties from the corresponding properties.
	 */
	private Set<String> wmiType;

	/**
	 * For each of the wmiTypes in the wmiType set, it contains the properties below vin.wmi.&lt;type&gt;.
	 */
	private HashMap<String, Map<String, String>> seriesToType;

	/**
	 * Set containing all wmi types for the assignment from WMI type to body. Extracted from the vin.properties from the
	 * corresponding properties.
	 */
	private Set<String> wmiTypesForTypeToBody;

	/** Set containing the mixed vins and fins */
	private Set<String> mixedVinFins;

	/** Set containing the CV WMIs. */
	private Set<String> cvWMIs;

	/** Set containing the CV Model Group IDs. */
	private Set<String> cvMgIds;

	/** Map containing the CV Model Group mappings. */
	private Map<String, String> cvMgroups;

	/** Map with body mappings for CV vehicles. */
	private Map<String, String> cvMappings;

	/** Map containing the CV Divisions. */
	private Map<String, String> cvDivisions;

	/** Set containing the Index WMIs. */
	private Set<String> indexWMIs;

	/** Map: Division prefix -> WMI list (vin.index.division.wmis.<DIVISION> -> WMI_LIST) */
	private Map<String, String> indexDivisions;

	/** Map: WMI prefix -> divisionList(wmi -> division list) */
	private Map<String, Set<String>> reverseIndexDivisions;

	/** Map with body mappings for Index vehicles. Format: vin.index.digits.<wmi>.<bodydigit> = list of division */
	private Map<String, String> indexMappings;

	/**
	 * Map containing mapping of WMI->BodyDigit->ModelGroup/ModelRange/Model Format: vin.index.body.<wmi>.<bodydigit> =
	 * mapping
	 */
	private Map<String, String> indexBodyMappings;

	/**
	 * Map containing body mapping definitions (8,9 digits -> MODELGROUP mapping) Format: vin.index.bodymap4.<BodyDigit8>A<BodyDigit9>  = mapping
	 */
	private Map<String, String> indexBodyMap4Mappings;

	/**
	 * Map containing body mapping definitions (8,9,10 digits -> MODELGROUP mapping, Special for Method 5 - but can
	 * contain entries for more than one WMI) Format: vin.index.bodymap5.<BodyDigit8><BodyDigit9><BodyDigit10>.<wmi> =
	 * mapping
	 */
	private Map<String, String> indexBodyMap5Mappings;

	/**
	 * Map containing body mapping definitions (8,9,10,11 digits -> MODELGROUP mapping, Special for Method 6 - but can
	 * contain entries for more than one WMI) Format: vin.index.bodymap6.<BodyDigit8><BodyDigit9>. <wmi> = mapping
	 */
	private Map<String, String> indexBodyMap6Mappings;

	/** Map for WMI -> <VPL/PROD> */
	private Map<String, String> indexVinListMappings;

	/** Map for WMI -> <VPL/PROD> */
	private Map<String, String> indexVinModelListMappings;

	/**
	 * Filled from the comma list under vin.valid.wmis.pkw; stays null, and is re-read on each
	 * call, when that key is absent or blank.
	 */
	private Set<String> passengerCarWMIs;

	/**
	 * Keys under vin.index.finprefix with that prefix removed.
	 */
	private Map<String, String> finPrefixMappings;

	/**
	 * Division names from the comma list vin.index.skipmodelselection.divisions, or null when that
	 * list is absent.
	 */
	private Set<String> indexSkipModelSelectionDivisions;

	private Set<String> indexMgIds;

	/**
	 * Keys keep their MG_ part, for example vin.index.modelgroup.MG_3.name becomes MG_3.name.
	 */
	private Map<String, String> indexMgroups;

	/**
	 * Resolved once in loadProperties and exposed unchanged through getConfigFilePath.
	 */
	private String configFilePath;

	/**
	 * Loading happens eagerly here, so every getter below sees the complete property map.
	 */
	private FinSettings() {
		loadProperties();
	}

	/**
	 * The whole method is synchronized, so concurrent first callers cannot build two instances or
	 * load the files twice.
	 */
	public static synchronized FinSettings getInstance() {
		if (self == null) {
			self = new FinSettings();
		}
		return self;
	}

	/**
	 * Source priority is the system property path, then the settings-service path, then the same
	 * string as a classpath resource; the later sources are tried only while nothing has been
	 * loaded.
	 */
	private void loadProperties() {

		configFilePath = System.getProperty(CONFIG_FILE_NAME_PROPERTY);
		if (configFilePath == null) {
			try {
				configFilePath = IntegrationFrameManager.getSettingsService().getSystemSetting(GSS_MAPPINGS_FOLDER_PATH);
				LOGGER.debug("Using GGS entry for vin.properties: " + configFilePath);
			} catch (ServiceNotFoundException e) {
				LOGGER.error("XENTRY.FIN.0004", "Couldn't find GSS service!", e);
				
				// Continuing with an empty path lets the method fall through to the classpath and
				// dialog steps instead of failing construction.
				configFilePath = EMPTY;
			}
		} else {
			LOGGER.debug("Using system property settings for vin.properties:" + configFilePath);
		}

		// A string with no slash or backslash is treated as a resource name, not a file, and skips
		// straight to the classpath lookup.
		if (isPath(configFilePath)) {

			// a directory yields all vin*.properties files in it, otherwise the path itself is read
			File path = new File(configFilePath);
			final List<File> configFiles = new ArrayList<File>();
			if (path.isDirectory()) {
				final Pattern pattern = Pattern.compile(PROPERTY_FILE_NAME_PATTERN);
				File[] files = path.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						return pattern.matcher(name.toLowerCase(Locale.US)).matches();
					}
				});
				configFiles.addAll(Arrays.asList(files));
			} else {
				configFiles.add(path);
			}
			LOGGER.debug("Reading config from config files: " + configFiles);
			// Files are merged into one map, so a key present in several files ends with the value
			// from whichever file is read last, in the order listFiles returned them.
			for (File f : configFiles) {
				try (FileInputStream confIs = new FileInputStream(f)) {
					if (confIs != null) {
						Properties p = new Properties();
						p.load(confIs);
						addPropsToVinProperties(p);
					}
				} catch (FileNotFoundException e) {
					LOGGER.error("XENTRY.FIN.0001", "Properties file not found: " + f.getAbsolutePath(), e);
				} catch (IOException e) {
					LOGGER.error("XENTRY.FIN.0003", "Failed loading properties from: " + f.getAbsolutePath(), e);
				}
			}
		}

		// Runs only when no file produced any entry, for example when the path names a resource
		// rather than a directory.
		if (vinProperties.size() == 0 && configFilePath != null) {
			ClassLoader loader = getClass().getClassLoader();
			try (InputStream is = loader.getResourceAsStream(configFilePath)) {
				if (is != null) {
					LOGGER.debug("Reading config via classloader");
					Properties p = new Properties();
					p.load(is);
					addPropsToVinProperties(p);
				}
			} catch (IOException e) {
				LOGGER.error("XENTRY.FIN.0000", "Failed loading " + configFilePath + " from classpath!", e);
			}
		}
		// With nothing loaded, the instance still constructs with an empty map; every prefix
		// lookup then yields empty maps or null sets. invokeAndWait blocks this thread until the
		// dialog code on the Swing event thread has finished.
		if (vinProperties.size() == 0) {
			LOGGER.warn("XENTRY.FIN.0006", "Loading of com.ixtatia.fin config from " + configFilePath + " failed.");
			try {
				final String cfg = configFilePath;
				SwingUtilities.invokeAndWait(() -> {
					String path = cfg;
					// Canonical form makes the shown path absolute and resolved; the absolute path
					// is the fallback if resolving fails.
					if (isPath(cfg)) {
						try {
							path = new File(cfg).getCanonicalPath();
						} catch (IOException ioe) {
							path = new File(cfg).getAbsolutePath();
						}
					}
					final BrowserOptionPane optionPane = AbstractBrowserFactoryProvider.getFactory().createBrowserOptionPane(null,
							"Loading of vin.properties from " + path + " failed!.");
					optionPane.showDlg();
				});
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Copies entries into vinProperties, overwriting any key already loaded from an earlier
	 * source.
	 */
	private void addPropsToVinProperties(Properties p) {
		for (Map.Entry<Object, Object> entry : p.entrySet()) {
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			vinProperties.put(key, value);
		}
	}

	/**
	 * Returns the live internal map, so callers that modify it change what every later lookup and
	 * not-yet-cached getter sees.
	 */
	public Map<String, String> getProperties() {
		return vinProperties;
	}

	public Map<String, String> getPropsFilteredOnPrefix(String prefix) {
		return filterOnPrefix(prefix, getProperties());
	}

	/**
	 * For prefix "vin.cv.digits", the key vin.cv.digits.W1T.5 comes back as W1T.5; keys equal to
	 * the prefix alone are dropped, because at least one character must follow the separator.
	 */
	public Map<String, String> getPropsFilteredOnPrefixRemoved(String prefix) {
		return removePrefixFromKeys(filterOnPrefix(prefix, getProperties()), prefix);
	}

	/**
	 * Returns null, not an empty set, when the key is missing or blank. StringTokenizer splits on
	 * any character in separator and skips empty tokens, but does not trim, so "A, B" yields "A"
	 * and " B".
	 */
	public Set<String> getPropertyValueSet(String key, String separator) {
		Set<String> valueSet = null;
		String values = getProperties().get(key);
		if (!isEmpty(values)) {
			valueSet = new HashSet<String>();
			StringTokenizer tokenizer = new StringTokenizer(values, separator);
			while (tokenizer.hasMoreElements()) {
				valueSet.add(tokenizer.nextToken());
			}
		}
		return valueSet;
	}

	/**
	 * Null, "" and whitespace-only strings all count as empty.
	 */
	public static boolean isEmpty(String s) {
		if (s != null && !EMPTY.equals(s.trim())) {
			return false;
		}
		return true;
	}

	/**
	 * Only the presence of a slash or backslash decides this; the string is not checked against
	 * the file system.
	 */
	public static boolean isPath(String s) {
		if (s.contains("\\") || s.contains("/")) {
			return true;
		}
		return false;
	}

	/**
	 * Plain startsWith test, so prefix "vin.cv" also keeps keys such as vin.cvx.a;
	 * removePrefixFromKeys later discards those when it requires the separator.
	 */
	public static Map<String, String> filterOnPrefix(String prefix, Map<String, String> in) {
		final Map<String, String> out = new HashMap<String, String>();
		for (Map.Entry<String, String> e : in.entrySet()) {
			final String key = e.getKey();
			if (key.startsWith(prefix)) {
				out.put(key, e.getValue());
			}
		}
		return out;
	}

	/**
	 * The separator is passed as the regex "\." so that it matches a literal dot.
	 */
	public static Map<String, String> removePrefixFromKeys(Map<String, String> map, String prefix) {
		return removePrefixFromKeys(map, prefix, "\\" + PROPERTY_KEY_SEPERATOR);
	}

	public static Map<String, String> removePrefixFromKeys(Map<String, String> map, String prefix, String separator) {
		final Map<String, String> m = new HashMap<String, String>();
		if (map == null) {
			return m;
		}
		// The prefix goes into the regex unescaped, so each dot in it matches any character;
		// matches() must cover the whole key.
		final Pattern pn = Pattern.compile("^" + prefix + separator + "(.+)");
		for (Map.Entry<String, String> e : map.entrySet()) {
			final String key = e.getKey();
			final Matcher match = pn.matcher(key);
			if (match.matches()) {
				final String newKey = match.group(1);
				m.put(newKey, e.getValue());
			}
		}
		return m;
	}

	/**
	 * Given {WDD -> {coupe -> 3}}, a call with bodyType "Coupe" and wmi "WDD" returns "3". An
	 * unknown WMI or body type returns "0".
	 */
	public static String resolveBodyTypeForWmi(Map<String, Map<String, String>> bodyTypeMap, String bodyType, String wmi) {
		Map<String, String> wmiBodyTypeMap = bodyTypeMap.get(wmi);
		String bodyTypeNumber = "0"; // if nothing has been found -> "unknown body" mapping is selected
		if (wmiBodyTypeMap != null) {
			bodyTypeNumber = wmiBodyTypeMap.get(bodyType.toLowerCase(Locale.US)); // type -> number always in lower case
			bodyTypeNumber = bodyTypeNumber == null ? "0" : bodyTypeNumber; // if specified body type has not been found in
																			// mapping -> "unknown body" mapping shall
																			// be selected
		}
		return bodyTypeNumber;
	}

	/**
	 * WMI types from vin.wmi keys are uppercased, while CV and index WMIs are compared exactly as
	 * written in their comma lists.
	 */
	protected boolean isValidWMI(String wmi) {
		final Set<String> wmiTypes = getWMItypes();
		if (wmiTypes.contains(wmi) || (getCvWMIs() != null && getCvWMIs().contains(wmi))) {
			return true;
		} else if (getIndexWMIs() != null && getIndexWMIs().contains(wmi)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Provide the data which maps the "type" (e.g. AB) to the series (e.g. 001)
	 * 
	 * @return The data which maps a type to the series
	 */
	public synchronized Map<String, Map<String, String>> getVINData() {
		// getSeriesToTypeAssignment caches the same map in seriesToType, so both fields end up
		// referring to one object.
		if (vinData == null) {
			Set<String> wmiTypes = getWMItypes();
			vinData = getSeriesToTypeAssignment(wmiTypes);
		}
		return vinData;
	}

	/**
	 * For the key vin.wmi.ab.001, the stripped key is ab.001, so the type is AB; keys with no dot
	 * after the type, or a leading dot, add nothing.
	 */
	private synchronized Set<String> getWMItypes() {
		if (wmiType == null) {
			final Map<String, String> wmiTypeProps = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_WMI);
			wmiType = new HashSet<String>();
			for (String key : wmiTypeProps.keySet()) {
				final int idxOfPoint = key.indexOf('.');
				if (idxOfPoint > 0) {
					final String type = key.substring(0, idxOfPoint).toUpperCase();
					if (wmiType.add(type)) {
						LOGGER.debug("New WMI type found: " + type);
					}
				}
			}
		}
		return wmiType;
	}

	/**
	 * The uppercase type is lowercased again to build the prefix, so only lowercase type segments
	 * in the file supply series. For AB, vin.wmi.ab.001 = X maps 001 to X under AB.
	 */
	private synchronized Map<String, Map<String, String>> getSeriesToTypeAssignment(Set<String> types) {
		if (seriesToType == null) {
			seriesToType = new HashMap<String, Map<String, String>>();
			// extract wmi->(series->type) mapping out of mapping of types to series, e.g. wmi->(ab->(series))
			for (String type : types) {
				final String wmiPrefix = KEY_PREFIX_WMI + PROPERTY_KEY_SEPERATOR + type.toLowerCase(Locale.US);
				final Map<String, String> wmiProps = removePrefixFromKeys(filterOnPrefix(wmiPrefix, getProperties()),
						wmiPrefix);
				seriesToType.put(type, wmiProps);
			}
		}
		return seriesToType;
	}

	/**
	 * Not cached; each call rebuilds the maps from the property map. A vinDigit of 0 omits the
	 * digit segment from the key.
	 */
	public Map<String, Map<String, String>> getBodyTypeMappingData(int vinDigit) {
		Set<String> wmiTypes = getWMItypesForTypeToBody();
		return getTypeToBodyAssignment(wmiTypes, vinDigit);
	}

	/**
	 * Unlike the getters below, this one is not synchronized, so concurrent first calls may each
	 * compute the set.
	 */
	public Set<String> getPassengerCarWMIs() {
		if (passengerCarWMIs == null) {
			passengerCarWMIs = getPropertyValueSet(KEY_PREFIX_VIN_WMIS, PROPERTY_VALUE_SEPERATOR);
		}
		return passengerCarWMIs;
	}

	private Map<String, Map<String, String>> getTypeToBodyAssignment(Set<String> wmiTypes, int vinDigit) {
		final Map<String, Map<String, String>> wmiTypeToBody = new HashMap<String, Map<String, String>>();
		// extract wmi->(bodyType->BodyNumber) mapping
		String wmiPrefix;
		for (String type : wmiTypes) {
			if (vinDigit != 0) {
				// For type WDD and vinDigit 4, the prefix vin.body.type.wdd.4 turns
				// vin.body.type.wdd.4.coupe into the key coupe.
				wmiPrefix = KEY_PREFIX_VIN_BODY + PROPERTY_KEY_SEPERATOR + type.toLowerCase(Locale.US) + PROPERTY_KEY_SEPERATOR + vinDigit;
			} else {
				wmiPrefix = KEY_PREFIX_VIN_BODY + PROPERTY_KEY_SEPERATOR + type.toLowerCase(Locale.US);
			}
			Map<String, String> wmiProps = getPropsFilteredOnPrefixRemoved(wmiPrefix);
			wmiTypeToBody.put(type, wmiProps);
		}
		return wmiTypeToBody;
	}

	private synchronized Set<String> getWMItypesForTypeToBody() {
		if (wmiTypesForTypeToBody == null) {
			final Map<String, String> wmiTypeProps = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_VIN_BODY);
			wmiTypesForTypeToBody = new HashSet<String>();
			for (String key : wmiTypeProps.keySet()) {
				final int idxOfPoint = key.indexOf('.');
				if (idxOfPoint > 0) {
					final String type = key.substring(0, idxOfPoint).toUpperCase();
					if (wmiTypesForTypeToBody.add(type)) {
						LOGGER.debug("New WMI for body type found: " + type);
					}
				}
			}
		}
		return wmiTypesForTypeToBody;
	}

	/**
	 * As with the other set getters, a missing key leaves the field null, so the lookup repeats on
	 * every call.
	 */
	public synchronized Set<String> getCvWMIs() {
		if (cvWMIs == null) {
			cvWMIs = getPropertyValueSet(KEY_PREFIX_CV + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_WMIS, PROPERTY_VALUE_SEPERATOR);
		}
		return cvWMIs;
	}

	public synchronized Set<String> getCvMgIds() {
		if (cvMgIds == null) {
			cvMgIds = getPropertyValueSet(
					KEY_PREFIX_CV + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_MG + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX2_MG_IDS,
					PROPERTY_VALUE_SEPERATOR);
		}
		return cvMgIds;
	}

	public synchronized Map<String, String> getCvMappings() {
		if (cvMappings == null) {
			cvMappings = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_CV + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_DIGITS);
		}
		return cvMappings;
	}

	/**
	 * The filter keeps only vin.cv.modelgroup.MG_ keys, but only vin.cv.modelgroup is stripped, so
	 * vin.cv.modelgroup.MG_7.name becomes MG_7.name.
	 */
	public synchronized Map<String, String> getCvMGroups() {
		if (cvMgroups == null) {
			cvMgroups = removePrefixFromKeys(
					getPropsFilteredOnPrefix(
							KEY_PREFIX_CV + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_MG + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX2_MG_PREFIX),
					KEY_PREFIX_CV + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_MG);
		}
		return cvMgroups;
	}

	public synchronized Map<String, String> getCvDivisions() {
		if (cvDivisions == null) {
			// Keys are division names and values are the raw, unsplit WMI comma lists.
			cvDivisions = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_CV + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_DIVISION + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_WMIS);
		}
		return cvDivisions;
	}

	public synchronized Set<String> getIndexWMIs() {
		if (indexWMIs == null) {
			// A keySet view backed by the cached reverse map, so it reflects that map rather than
			// being a separate copy.
			indexWMIs = getReverseIndexDivisions().keySet();
		}
		return indexWMIs;
	}

	public synchronized Map<String, String> getIndexMappings() {
		if (indexMappings == null) {
			indexMappings = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_DIGITS);
		}
		return indexMappings;
	}

	public synchronized Map<String, String> getIndexBodyMappings() {
		if (indexBodyMappings == null) {
			indexBodyMappings = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_BODY);
		}
		return indexBodyMappings;
	}

	public synchronized Map<String, String> getIndexBodyMap4Mappings() {
		if (indexBodyMap4Mappings == null) {
			indexBodyMap4Mappings = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_BODYMAP4);
		}
		return indexBodyMap4Mappings;
	}

	public synchronized Map<String, String> getIndexBodyMap5Mappings() {
		if (indexBodyMap5Mappings == null) {
			indexBodyMap5Mappings = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_BODYMAP5);
		}
		return indexBodyMap5Mappings;
	}

	public synchronized Map<String, String> getIndexBodyMap6Mappings() {
		if (indexBodyMap6Mappings == null) {
			indexBodyMap6Mappings = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_BODYMAP6);
		}
		return indexBodyMap6Mappings;
	}

	public synchronized Map<String, String> getIndexFinPrefixMappings() {
		if (finPrefixMappings == null) {
			finPrefixMappings = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_FINPREFIX);
		}
		return finPrefixMappings;
	}

	public synchronized Map<String, String> getIndexDivisions() {
		if (indexDivisions == null) {
			indexDivisions = getPropsFilteredOnPrefixRemoved(
					KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_DIVISION + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_WMIS);
		}
		return indexDivisions;
	}

	public synchronized Map<String, String> getIndexVINListMappings() {
		if (indexVinListMappings == null) {
			indexVinListMappings = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_LIST);
		}
		return indexVinListMappings;
	}

	public synchronized Map<String, String> getIndexVINModelListMappings() {
		if (indexVinModelListMappings == null) {
			indexVinModelListMappings = getPropsFilteredOnPrefixRemoved(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_MODELLIST);
		}
		return indexVinModelListMappings;
	}

	/**
	 * Inverts the division-to-WMI lists. The entry vin.index.division.wmis.X = A,B gives A -> {X}
	 * and B -> {X}, and a WMI listed under two divisions collects both.
	 */
	public synchronized Map<String, Set<String>> getReverseIndexDivisions() {
		if (reverseIndexDivisions == null) {
			reverseIndexDivisions = new HashMap<String, Set<String>>();
			for (String division : getIndexDivisions().keySet()) {
				Set<String> wmis = getPropertyValueSet(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_DIVISION + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_WMIS + PROPERTY_KEY_SEPERATOR + division, PROPERTY_VALUE_SEPERATOR);
				// A division whose list is blank contributes no WMIs.
				if (wmis == null) {
					continue;
				}
				for (String wmi : wmis) {
					Set<String> divisionList = reverseIndexDivisions.get(wmi);
					if (divisionList == null) {
						divisionList = new HashSet<String>();
						reverseIndexDivisions.put(wmi, divisionList);
					}
					divisionList.add(division);
				}
			}
		}
		return reverseIndexDivisions;
	}

	public synchronized Set<String> getIndexMgIds() {
		if (indexMgIds == null) {
			indexMgIds = getPropertyValueSet(
					KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_MG + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX2_MG_IDS,
					PROPERTY_VALUE_SEPERATOR);
		}
		return indexMgIds;
	}

	public synchronized Map<String, String> getIndexMGroups() {
		if (indexMgroups == null) {
			indexMgroups = removePrefixFromKeys(
					getPropsFilteredOnPrefix(KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_MG + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX2_MG_PREFIX),
					KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_MG);
		}
		return indexMgroups;
	}

	public synchronized Set<String> getIndexSkipModelSelectionDivisions() {
		if (indexSkipModelSelectionDivisions == null) {
			indexSkipModelSelectionDivisions = getPropertyValueSet(
					KEY_PREFIX_INDEX + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_SKIPMODELSELECTION + PROPERTY_KEY_SEPERATOR + KEY_SUFFIX_DIVISIONS,
					PROPERTY_VALUE_SEPERATOR);
		}
		return indexSkipModelSelectionDivisions;
	}

	/**
	 * Comma list under vin.mixed.wmis; null when that key is absent.
	 */
	public synchronized Set<String> getMixedVinFins() {
		if (mixedVinFins == null) {
			mixedVinFins = getPropertyValueSet(KEY_PREFIX_MIXED_WMI, PROPERTY_VALUE_SEPERATOR);
		}
		return mixedVinFins;
	}

	/**
	 * Return the path to the used configuration file
	 * 
	 * @return the path to the used configuration file
	 */
	public String getConfigFilePath() {
		return configFilePath;
	}

	/**
	 * Returns true, if each vin/fin has always to be checked online. A system property of the same name overrides the config.
	 * @return true, if property vin.forceOnlineCheck is true or non-existent. False otherwise.
	 */
	public boolean getAlwaysCheckVinFinOnline() {
		// The system property, when set, replaces the file value. With neither present the result
		// is true; any value other than "true", ignoring case, gives false.
		String value = getProperties().get(KEY_FORCE_ONLINE_CHECK);
		value = System.getProperty(KEY_FORCE_ONLINE_CHECK, value);
		final boolean b = value == null ? true : Boolean.parseBoolean(value);
		LOGGER.debug("AlwaysCHackVinFinOnline is " + b);
		return b;
	}
}
