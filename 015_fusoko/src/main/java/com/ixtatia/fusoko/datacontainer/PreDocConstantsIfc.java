/*
 * Collects the shared constants of the fusoko preparation-doc code: error text-block IDs,
 * separator strings with regex-escaped twins, file names and extensions, property and
 * global-setting keys, FIN.log section and key names, VPO and ASCC request and response tags,
 * layout numbers, and five small enums. The interface has no methods and no mutable state, and
 * every field is a primitive or String literal, so each is implicitly public static final and a
 * compile-time constant. Java inlines such constants into the classes that read them, so a changed
 * value reaches those classes only when they are recompiled too. Keys here are plain Strings, and
 * equals on them is case-sensitive. Several differently named constants hold equal values, so code
 * that branches or indexes on the value cannot tell them apart.
 */
package com.ixtatia.fusoko.datacontainer;

/**
 * Constants for Xentry Preparation-Doc 
 */
public interface PreDocConstantsIfc
{

  /**
   * Flashing-availability result codes, 0 for not available and 1 for available. An int field that
   * is never assigned defaults to 0 and so reads as not available.
   */
  int PD_RESULT_FLASHING_NOT_AVAILABLE = 0;

  int PD_RESULT_FLASHING_AVAILABLE = 1;
  
  //Konstante mit FehlerTB-ID bei UserCancel
  public static final String PD_ERROR_TBID_7377 = "7377";
  
  //Konstante mit FehlerTB-ID bei Nicht implementierten Aktionen
  public static final String PD_ERROR_TBID_7972 = "7972";
  
  //Konstante mit FehlerTB-ID bei Fehler in der Parametrierung der TA
  public static final String PD_ERROR_TBID_8064 = "8064";
  
  //konstante mit FehlerTB-ID bei einer nicht gefundenen ETL Datei
  public static final String PD_ERROR_TBID_7286 = "7286";
  
  //konstante mit FehlerTB-ID wenn bei der Flashdatenmethode ETL ein Fehler auftritt und nicht mehr gearbeitet werden kann
  public static final String PD_ERROR_TBID_7970 = "7970";
  
  //konstante mit FehlerTB-ID wenn bei der Connect Datei die MessageQueue nicht initialisiert werden konnte
  public static final String PD_ERROR_TBID_547 = "547";
  
  //konstante mit FehlerTB-ID wenn bei der Offline suche nach einer MBS Final, diese nicht gefunden wurde
  public static final String PD_ERROR_TBID_52537 = "52537";
  
  /**
   * Error text-block IDs are kept as Strings, so compare them with equals. Converting them to int
   * would also accept forms such as "07999", which equals does not.
   */
  public static final String PD_ERROR_TBID_7999 = "7999";
  
  /**
   * Match on the value "120539". The digits in this constant's name are not its value, so
   * searching the code for 35805 will not find where this ID is used.
   */
  public static final String PD_ERROR_TBID_35805 = "120539";  

  /**
   * The three division names are upper case, and equals is case-sensitive, so "lkw" would not
   * match. The same "LKW" value is also held by SDFLASH_INI_DEFAULT_KEYNAME further down.
   */
  public static final String STR_SPARTE_LKW_CAPITAL_LETTER = "LKW";
  public static final String STR_SPARTE_IMO_CAPITAL_LETTER = "IMO";
  public static final String STR_SPARTE_UNIMOG_CAPITAL_LETTER = "UNIMOG";
  public static final String PD_STR_EMPTY = "";
  public static final String PD_STR_SPACE = " ";
  /**
   * In Java source "\\ " is the two characters backslash and space. As a regex that is an escaped
   * space, which matches one literal space, the same as PD_STR_SPACE does.
   */
  public static final String PD_STR_SPACE_REGEX = "\\ ";
  public static final String PD_STR_SLASH = "/";
  public static final String PD_STR_BACK_SLASH = "\\";
  /**
   * In source this is two backslashes, and as a regex it matches one literal backslash. Passing
   * the single-backslash PD_STR_BACK_SLASH to split or replaceAll instead throws
   * PatternSyntaxException, because the pattern ends in an unfinished escape.
   */
  public static final String PD_STR_BACK_SLASH_REGEX = "\\\\";
  public static final String PD_STR_NEWLINE = "\n";
  /**
   * Windows-style line end. Splitting text on PD_STR_NEWLINE alone leaves a trailing '\r' on each
   * line of CRLF text.
   */
  public static final String PD_STR_CR_AND_NEWLINE = "\r\n";
  /**
   * Kept as a String so its leading zeros survive. Integer.parseInt("001") gives 1, and formatting
   * that back gives "1", not "001".
   */
  public static final String PD_STR_ZGS_DEFAULT = "001";
  public static final String PD_STR_PLUS_CHARACTER = "+";
  /**
   * Unescaped, '+' is a quantifier with nothing in front of it, so "a+b".split("+") throws.
   * Splitting on this escaped form gives ["a", "b"].
   */
  public static final String PD_STR_PLUS_CHARACTER_REGEX = "\\+";
  public static final String PD_STR_MINUS_CHARACTER = "-";
  /**
   * A lone '-' is already literal outside a character class. The escape keeps it literal if the
   * pattern is ever placed inside brackets.
   */
  public static final String PD_STR_MINUS_CHARACTER_REGEX = "\\-";
  public static final String PD_STR_UNDERSCORE_CHARACTER = "_";
  public static final String PD_STR_POINT = ".";
  /**
   * An unescaped "." matches any character, so "a.b".split(".") returns an empty array. Splitting
   * on this escaped form gives ["a", "b"].
   */
  public static final String PD_STR_POINT_REGEX = "\\.";
  public static final String PD_STR_DOUBLEPOINT = ":";
  public static final String PD_STR_EQUALS = "=";
  /**
   * Use this escaped form with split or replaceAll, and use PD_STR_EQUALS for plain indexOf or
   * equals.
   */
  public static final String PD_STR_EQUALS_REGEX = "\\=";
  /**
   * The extension strings carry no leading dot. Join them with PD_STR_POINT, as in name + "." +
   * PD_STR_CFF giving "name.cff". They are lower case, so comparing them with equals against "CFF"
   * fails.
   */
  public static final String PD_STR_LOG = "log";
  public static final String PD_STR_EXF = "exf";
  public static final String PD_STR_CFF = "cff";
  public static final String PD_STR_SMRF = "smr-f";
  public static final String PD_STR_BIN = "bin";
  public static final String PD_STR_ZIP = "zip";
  public static final String PD_STR_XENTRY = "xentry";
  public static final String PD_STR_BRACKET_OPN = "[";
  /**
   * Square brackets open and close a character class in a regex. Splitting on these escaped forms
   * is needed to cut at literal brackets.
   */
  public static final String PD_STR_BRACKET_OPN_REGEX = "\\[";
  public static final String PD_STR_BRACKET_CLS = "]";
  /**
   * The closing-bracket regex twin of PD_STR_BRACKET_CLS, used the same way as the opening one
   * above.
   */
  public static final String PD_STR_BRACKET_CLS_REGEX = "\\]";

  /**
   * Holds the same "YES" and "NO" values as STRING_YES and STRING_NO below.
   */
  public static final String PD_STR_YES_CAPITAL_LETTER = "YES";
  public static final String PD_STR_NO_CAPITAL_LETTER = "NO";

  public static final String PD_STR_RELEASE = "Release";
  /**
   * The underscore has no special meaning in a regex, so this escaped form matches the same text
   * as PD_STR_UNDERSCORE_CHARACTER.
   */
  public static final String PD_STR_UNDERSCORE_REGEX = "\\_";
  /**
   * The escaped slash matches one literal '/'. For example, "a/b/c".split(this) gives three parts.
   */
  public static final String PD_STR_DATE_SEPARATOR_REGEX = "\\/";
  
  public static final String PD_STR_CONST_KOMMA = ",";
  public static final String PD_STR_CONST_SEMIKOLON = ";";
  public static final String PD_STR_CONST_PIPE = "|";
  /**
   * An unescaped "|" is regex alternation between two empty patterns, so split("|") cuts between
   * every character. This escaped form splits only at literal pipes: "a|b" gives ["a", "b"].
   */
  public static final String PD_STR_CONST_PIPE_REG = "\\|";
  /**
   * A comma followed by one space. Splitting "a, b" on PD_STR_CONST_KOMMA instead leaves a leading
   * space on " b".
   */
  public static final String PD_STR_CONST_KOMMA_SPACE = ", ";
  
  /**
   * Single-character separator "#".
   */
  public static final String PD_STR_CONST_ROUTE = "#";
  
  /**
   * Same "SW" value as ASCC_REQUEST_CONTAINS_SW.
   */
  public static final String PD_STR_CONST_SW = "SW";
  public static final String PD_STR_CONST_REQUEST = "Request";
  public static final String PD_STR_CONST_RESPONSE = "Response";
  /**
   * "Request_USB" starts with "Request". A startsWith check against PD_STR_CONST_REQUEST therefore
   * matches both, so test this longer value first when the two must be told apart.
   */
  public static final String PD_STR_CONST_REQUESTUSB = "Request_USB";
  
  /**
   * "Y", "J" and "YES" are three affirmative spellings, and "N" and "NO" are two negative ones.
   * Matching is exact and case-sensitive unless the caller uses equalsIgnoreCase.
   */
  public static final String STRING_Y = "Y";
  public static final String STRING_J = "J";
  public static final String STRING_YES = "YES";
  public static final String STRING_N = "N";
  public static final String STRING_NO = "NO";
  /**
   * Lower-case boolean texts. Boolean.parseBoolean ignores case, so it also accepts "TRUE", while
   * equals against these constants does not.
   */
  public static final String STRING_FALSE = "false";
  public static final String STRING_TRUE = "true";
  
  public static final String STRING_UNKNOWN = "UNKNOWN";
  /**
   * Marker text "NOTFOUND", which is different from STRING_UNKNOWN.
   */
  public static final String NO_FIN_AVAILABLE = "NOTFOUND";
  
  public final static String PD_STR_MBFKCA_LOG_NAME = "mbfkca.log";
  
  public final static String TTZ_ET_SAA = "20100101-99991231";

  //FDOK return values
  public final static int FDOK_NOT_VALID = -1;

  /**
   * FDOK: indicates something went wrong, no FDOK result determined.
   */
  public final static int FDOK_NOT_FOUND = 0;

  /**
   * FDOK: the determined FIN can be resolved. To be called only for vehicles.
   */
  public final static int FDOK_ONLINE = 1;

  /**
   * FDOK: the determined FIN can not be resolved. To be called only for vehicles.
   */
  public final static int FDOK_OFFLINE = 2;

  /**
   * With the four codes above, FDOK codes run from -1 through 3 with no gaps. Any other int
   * matches none of them.
   */
  public final static int FDOK_4315 = 3;

  // FDOK: Steering variants
  public final static String FDOK_STEERVAR_R = "R";

  /**
   * "L/R" contains PD_STR_SLASH, so "L/R".split("/") gives ["L", "R"]. Its three characters do not
   * fit in the one-character range FDOK_FIN_STEERVAR_START to FDOK_FIN_STEERVAR_END.
   */
  public final static String FDOK_STEERVAR_L = "L";

  /**
   * Steering-variant value with both letters, joined by a slash.
   */
  public final static String FDOK_STEERVAR_LR = "L/R";

  /**
   * Read as a half-open [start, end) pair in the way String.substring takes it, 3 to 9 covers six
   * characters, the ones at indices 3 through 8.
   */
  public final static int FDOK_FIN_MODELLIST_START = 3;

  public final static int FDOK_FIN_MODELLIST_END = 9;

  /**
   * 9 to 10 covers exactly one character, at index 9, starting where the range above ends, so the
   * two never overlap. The string must be at least 10 characters long, or substring throws
   * StringIndexOutOfBoundsException.
   */
  public final static int FDOK_FIN_STEERVAR_START = 9;

  public final static int FDOK_FIN_STEERVAR_END = 10;

  /**
   * Upper-case type value "ENGINE".
   */
  public final static String FDOK_AINTYPE_ENGINE = "ENGINE";
  
  //wird verwendet, um das Systemproperty zu erhalten
  public static final String SYSTEM_PROPERTY = "user.dir";
  /**
   * File name, section and key used together. ASAM3D_SECTION and ASAM3D_CFF_KEY name a section and
   * a key read from this file.
   */
  public static final String FILENAME_ASAM3DINI = "asam3d.ini";
  public static final String ASAM3D_SECTION = "SERVER";
  public static final String ASAM3D_CFF_KEY = "ADDECUPATH";
  
  // Parameter Ids
  public final static String PD_STR_GSS_INDIA_DATE = "system.version.data";
  /**
   * The "system.*" values below are dotted parameter IDs. They are looked up as whole strings, so
   * each dot is part of the key.
   */
  public final static String PD_STR_GSS_INDIA_ADDONS = "system.version.addons";
  public final static String PD_STR_GSS_SDFLASH_PATH = "system.diag.sdflash.releasepath";
  public final static String PD_STR_GSS_MAPPINGS_PATH = "system.india.dir.config.data";
  public final static String PD_STR_GSS_REDOC = "india.initialstartup.automaticreply";
  /**
   * Lower-case "no". It does not equal STRING_NO or PD_STR_NO_CAPITAL_LETTER, which are "NO",
   * unless compared with equalsIgnoreCase.
   */
  public final static String PD_STR_GSS_REDOC_NO = "no";
  /**
   * These five IDs share the prefix "system.xentry." and differ only in the last segment before
   * ".filepath" and similar endings.
   */
  public final static String PD_STR_GSS_SYS_XD_CONFIG = "system.xentry.configuration.filepath";
  public final static String PD_STR_GSS_SYS_XD_DOCS = "system.xentry.documents.filepath";
  public final static String PD_STR_GSS_SYS_XD_LOGS = "system.xentry.logging.filepath";
  public final static String PD_STR_GSS_SYS_XD_TEMP = "system.xentry.temporary.filepath";
  public final static String PD_STR_GSS_SYS_CAESAR_PATH = "system.xentry.caesar.filepath";

  /**
   * Both keys share a prefix.
   */
  public final static String PD_STR_GSS_SYS_FWFBV_PATH = "system.diag.sdflash.FBV";
  /**
   * This key is the FBV key with ".TRUCK" added. A startsWith test on PD_STR_GSS_SYS_FWFBV_PATH
   * therefore also matches this one, while equals tells them apart.
   */
  public final static String PD_STR_GSS_SYS_FWFBVTRUCK_PATH = "system.diag.sdflash.FBV.TRUCK";
  
  //Globale SystemSettings
  public final static String PD_STR_GLOBAL_SYS_SETTINGS_SERVICE = "GlobalSettingsService";

  // CFF Konstanten
  public final static String CFF_FILE_DS_TYPE_MARKER = "DATA";

  /**
   * "CODE" and "DATA" are the two marker values. A CFF type that matches neither should be handled
   * as a separate case.
   */
  public final static String CFF_FILE_SW_TYPE_MARKER = "CODE";

  /**
   * Two INI file names. PROFICD_INI_SECTION_DEFAULT and the three keys below belong to
   * profi_cd.ini lookups.
   */
  public final static String PROFICD_INI_FILENAME = "profi_cd.ini";

  public final static String ITEC_INI_FILENAME = "itec.ini";

  /**
   * Section "DEFAULT" is read together with the DAS-CD-NR, FlashData and Validity keys.
   */
  public final static String PROFICD_INI_SECTION_DEFAULT = "DEFAULT";

  public final static String PROFICD_INI_KEY_DATE = "DAS-CD-NR";
  
  /**
   * Same "FlashData" text as PD_FINLOG_KEY_FLASHDATA.
   */
  public final static String PROFICD_INI_KEY_FLASHDATA = "FlashData";
  
  public final static String PROFICD_INI_KEY_VALIDITY = "Validity";
  
  /**
   * Section and default key for the SD-flash INI. The default key "LKW" equals STR_SPARTE_LKW.
   */
  public final static String SDFLASH_INI_SEKTIONNAME = "Directory";
  
  public final static String SDFLASH_INI_DEFAULT_KEYNAME = "LKW";

  // Pfade Typen
  public final static int PATH_TYPE_HDD = 1;

  /**
   * Path type codes run from 1 to 6 and none is 0. An unset int field, which defaults to 0,
   * therefore matches no path type.
   */
  public final static int PATH_TYPE_DVD = 2;

  public final static int PATH_TYPE_USB = 3;

  public final static int PATH_TYPE_DEFAULT = 4;

  public final static int PATH_TYPE_DEBUG = 5;

  /**
   * Last path type, value 6.
   */
  public final static int PATH_TYPE_ASCCRESPONSE = 6;

  // Konstanten für Pfad und Filename der Zentralen Ini
  public final static String IB_CENTRAL_PROPS_PATH_AND_FILE_NAME = "Mappings/vpTruck.properties";

  /**
   * IB_CENTRAL_MAPPINGS_PATH + PD_STR_SLASH + this name gives "Mappings/vpTruck.properties", the
   * same as IB_CENTRAL_PROPS_PATH_AND_FILE_NAME.
   */
  public final static String IB_CENTRAL_PROPS_FILE_NAME = "vpTruck.properties";
  
  /**
   * Capitalised "Mappings". PD_PROPS_DEFAULT_PATH_AND_FILE_NAME uses "mappings", so on a
   * case-sensitive file system the two point to different directories.
   */
  public final static String IB_CENTRAL_MAPPINGS_PATH = "Mappings";

  // Konstante für Xentry Bereich
  public final static String PD_PROPS_KEY_PREDOC = "preDoc";

  // Konstante Subkeys
  public final static String PD_PROPS_SUBKEY_INFO = ".info";
  
  /**
   * Each subkey starts with a dot so it can be appended straight to a base key. For example,
   * PD_PROPS_KEY_PREDOC + PD_PROPS_SUBKEY_DATA gives "preDoc.data".
   */
  public final static String PD_PROPS_SUBKEY_DATA = ".data";

  public final static String PD_PROPS_SUBKEY_FIN = ".FIN";

  public final static String PD_PROPS_SUBKEY_VIN = ".VIN";

  /**
   * Status subkey, added to a base key in the same way.
   */
  public final static String PD_PROPS_SUBKEY_STATUS = ".status";

  public final static String PD_PROPS_SUBKEY_RESULT = ".result";

  /**
   * This subkey has two segments. "preDoc" + ".error.text" gives "preDoc.error.text", and
   * ".error.code" below gives its sibling.
   */
  public final static String PD_PROPS_SUBKEY_ERRORTXT = ".error.text";

  public final static String PD_PROPS_SUBKEY_ERRORCODE = ".error.code";

  public final static String PD_PROPS_SUBKEY_ACTION = ".action";

  /**
   * ECU subkey, built onto a base key in the same way as the others.
   */
  public final static String PD_PROPS_SUBKEY_ECU = ".ecu";

  public final static String PD_PROPS_SUBKEY_NAME = ".name";

  public final static String PD_PROPS_SUBKEY_TYPE = ".type";

  public final static String PD_PROPS_SUBKEY_FUNCTION = ".function";

  public final static String PD_PROPS_SUBKEY_DURATION = ".duration";

  public final static String PD_PROPS_SUBKEY_VALIDATION = ".validation";

  /**
   * The ".hw", ".fw" and ".diag" subkeys below follow the same leading-dot pattern.
   */
  public final static String PD_PROPS_SUBKEY_HW = ".hw";

  public final static String PD_PROPS_SUBKEY_FW = ".fw";

  public final static String PD_PROPS_SUBKEY_DIA = ".diag";
  
  /**
   * Last subkey.
   */
  public final static String PD_PROPS_SUBKEY_SERNO = ".serno";

  // Konstanten für die Properties
  public final static String PD_PROPS_DEFAULT_PATH_AND_FILE_NAME = "mappings/vpTruck.properties";

  // Property für Vedoc Anfrage in VPO
  public final static String PD_PROPS_KEY_VEDOC_REQUEST_IN_VPO = "vp.vpo.vedoc.request";

  // Property für VPO-Online Werkstatt
  public final static String PD_PROPS_KEY_REQUEST_ONLINE_SHEMA = "vp.vpo.online.oldschema";

  // Property für VPO-Offline Werkstatt
  public final static String PD_PROPS_KEY_REQUEST_OFFLINE_SHEMA = "vp.vpo.offline.oldschema";

  // Property für VPO-20
  public final static String PD_PROPS_KEY_USE_VPO20 = "vp.vpo.online.vpo20";

  // Property für Sonderrelease
  public final static String PD_PROPS_KEY_SONDERRELEASE = "vp.vpo.sonderrelease.";
  
  //Konstante auf Pfad
  public final static String IB_CENTRAL_PROPS_PATH_TO_FINLOG_DIR = "vp.userDataLkwConst";
  
  
  /**
   * Property key giving the FIN-log directory. It is separate from
   * IB_CENTRAL_PROPS_PATH_TO_FINLOG_DIR above, which holds a different key text.
   */
  public final static String PD_PROPS_PATH_TO_FINLOG_DIR = "vp.truck.path.to.finlog.dir";
  
  //Konstanten für den ASC-Logger
  public final static String IB_CENTRAL_PROPS_PATH_TO_EVENT_LOGS = "logging.pathSubDirs";
  /**
   * Companion key to the event-log path key above.
   */
  public final static String IB_CENTRAL_PROPS_DELTA_FOR_EVENT_LOGS = "logging.delta";
  
  /**
   * These three keys share the "sdflash." prefix.
   */
  public final static String IB_CENTRAL_PROPS_PATH_TO_SDFLASH_INI = "sdflash.pathToSdflashIni";
  public final static String IB_CENTRAL_PROPS_PATH_TO_ProficdIniRcd = "sdflash.pathToProficdIniRcd";
  /**
   * Differs from the key above only by the letter S in "SRcd", so an exact match is needed to pick
   * the right one.
   */
  public final static String IB_CENTRAL_PROPS_PATH_TO_ProficdIniSRcd = "sdflash.pathToProficdIniSRcd";
  
  /**
   * Key for the VPO-active switch. Its value is read from the central properties.
   */
  public final static String IB_CENTRAL_PROPS_VPO_ACTIVE = "vp.vpo.active";
  
  /**
   * VPO log level key. The FIN.log records a log level under PD_FINLOG_KEY_VPO_LOGLEVEL.
   */
  public final static String IB_CENTRAL_PROPS_VPO_LOGLEVEL = "vp.vpo.loglevel";  
  
  /**
   * Path and file-name keys for the debug INI, used as a pair.
   */
  public final static String IB_CENTRAL_PROPS_PATH_TO_DEBUG_INI = "debug.pathToDebugIni";  
  
  public final static String IB_CENTRAL_PROPS_FILENAME_DEBUG_INI = "debug.fileName";  
  
  /**
   * Key text for the SD-flash directory.
   */
  public final static String PD_PROPS_PATH_TO_SDFLASH_DIR = "vp.truck.path.to.sdflash.dir"; 
  
  /**
   * Button size, with width 122 and height 32.
   */
  public final static int PD_BUTTON_SIZE_X = 122;
  
  public final static int PD_BUTTON_SIZE_Y = 32;
  
  /**
   * A single inset value of 5.
   */
  public final static int GBL_INSETS = 5;
  
  /**
   * Weight names encode the value with the decimal point dropped. For example, 005 is 0.05, 095 is
   * 0.95 and 10 is 1.0, not 10.
   */
  public final static double CONST_WEIGHT_10 = 1.0;
  
  /**
   * These weights lie between 0.05 and 1.0.
   */
  public final static double CONST_WEIGHT_005 = 0.05;
        
  public final static double CONST_WEIGHT_01 = 0.1;
    
  public final static double CONST_WEIGHT_015 = 0.15;
  
  public final static double CONST_WEIGHT_02 = 0.2;
  
  public final static double CONST_WEIGHT_03 = 0.3;
      
  public final static double CONST_WEIGHT_04 = 0.4;
    
  public final static double CONST_WEIGHT_05 = 0.5;
  
  public final static double CONST_WEIGHT_06 = 0.6;
    
  public final static double CONST_WEIGHT_07 = 0.7;
      
  public final static double CONST_WEIGHT_08 = 0.8;
    
  public final static double CONST_WEIGHT_09 = 0.9;
  
  public final static double CONST_WEIGHT_095 = 0.95;
  
  /**
   * Font sizes are floats.
   */
  public final static float FONT_SIZE_HEADER_1 = 22f;
  
  /**
   * HEADER_2 and TEXT_1 are both 18f, so changing one does not change the other.
   */
  public final static float FONT_SIZE_HEADER_2 = 18f;
  
  public final static float FONT_SIZE_TEXT_1 = 18f;
  
  public final static float FONT_SIZE_TEXT_2 = 16f;
  
  /**
   * FIN.log section names. "HEADER", "ATTRIB" and "ETL" are full names, while the *_PREFIX values
   * below take a suffix.
   */
  public final static String PD_FINLOG_SECTION_HEADER = "HEADER";
    
  public final static String PD_FINLOG_SECTION_LOGGINGINFO = "LoggingInfo";
  
  public final static String PD_FINLOG_SECTION_ATTRIB = "ATTRIB";
  
  /**
   * Same "ETL" text as PD_FINLOG_VALUE_SG_ETLMETHODE, so a section name and a method value can
   * compare equal.
   */
  public final static String PD_FINLOG_SECTION_ETL = "ETL";
  
  /**
   * Prefixes for section names.
   */
  public final static String PD_FINLOG_SECTION_ECU_PREFIX = "ECU";
  
  public final static String PD_FINLOG_SECTION_FW_MBS_PREFIX = "FW_MBS";
  
  public final static String PD_FINLOG_SECTION_FW_ZGS_PREFIX = "FW_ZGS";
  
  /**
   * Single-letter values "C" and "D".
   */
  public final static String PD_FINLOG_SECTION_VEHICLE_BM_LETTER = "C";
  
  public final static String PD_FINLOG_SECTION_AGGREGATE_BM_LETTER = "D";
  
  /**
   * Each key is "FDOK" placed in front of the matching section prefix, for example "FDOK" +
   * "FW_MBS".
   */
  public final static String PD_FINLOG_KEY_FWFDOK_MBS_PREFIX = "FDOKFW_MBS";
  
  public final static String PD_FINLOG_KEY_FWFDOK_ZGS_PREFIX = "FDOKFW_ZGS";
  
  /**
   * FIN, VIN and AIN keys. The FIN.log keys are case-sensitive, so "Fin" would not match.
   */
  public final static String PD_FINLOG_KEY_FIN = "FIN";
  
  public final static String PD_FINLOG_KEY_VIN = "VIN";
  
  public final static String PD_FINLOG_KEY_AIN = "AIN";
  
  public final static String PD_FINLOG_KEY_ATYPE = "ATyp";
  
  public final static String PD_FINLOG_KEY_SG_SWZGSUSEFORSEARCH = "SG_SWZGSUSEFORSEARCH";
  
  public final static String PD_FINLOG_KEY_SG_DIOG_NAME = "SG_DiogName";
  
  public final static String PD_FINLOG_KEY_PG_KZ = "PG_KZ";
  
  /**
   * Ends with an underscore so that an appended suffix forms the key directly, as in "ERROR_MSG_"
   * + 1 giving "ERROR_MSG_1".
   */
  public final static String PD_FINLOG_KEY_ERRORMSG = "ERROR_MSG_";
  
  public final static String PD_FINLOG_KEY_NOTDOKUHW = "NOT_DOKU_HW";
  
  public final static String PD_FINLOG_KEY_SPARTE = "Sparte";
  
  public final static String PD_FINLOG_KEY_BR = "BR";
  
  public final static String PD_FINLOG_KEY_BM = "BM";
  
  public final static String PD_FINLOG_KEY_LENK = "LENK";
  
  /**
   * "RETROFIT" is a different key from SG_RETROFIT below.
   */
  public final static String PD_FINLOG_KEY_RETROFIT = "RETROFIT";
  
  public final static String PD_FINLOG_KEY_ECU_REQUEST = "ECU_REQUEST";
    
  /**
   * The value "HW_CHANGE" differs from PD_FINLOG_KEY_SG_HWCHANGE below, which is "SG_HW_Change".
   */
  public final static String PD_FINLOG_KEY_SG_CHANGE = "HW_CHANGE";
  
  public final static String PD_FINLOG_KEY_BAUMUSTER = "Baumuster";
  
  public final static String PD_FINLOG_KEY_DATAPOOL = "DataPool";
  
  public final static String PD_FINLOG_KEY_DVD = "DVD";
  
  public final static String PD_FINLOG_KEY_DIAGRELEASE = "DiagnosisRelease";
  
  public final static String PD_FINLOG_KEY_DIAG_ADDONTIMESTAMP = "AddOnServerTimestamp";
  
  public final static String PD_FINLOG_KEY_ADDON = "AddOn";
  
  /**
   * Same "FlashData" text as PROFICD_INI_KEY_FLASHDATA.
   */
  public final static String PD_FINLOG_KEY_FLASHDATA = "FlashData";
    
  public final static String PD_FINLOG_KEY_SOURCESYSTEM = "SourceSystem";
  
  public final static String PD_FINLOG_KEY_FFEXTENSION = "FlashFileExtension";
  
  /**
   * Source-system values "XD" and "ExpTool", written under PD_FINLOG_KEY_SOURCESYSTEM.
   */
  public final static String PD_FINLOG_VALUE_SOURCESYSTEM = "XD";
  
  public final static String PD_FINLOG_VALUE_SOURCESYSTEM_EXPTOOL = "ExpTool";
  
  /**
   * Log level and log-only key names.
   */
  public final static String PD_FINLOG_KEY_VPO_LOGLEVEL = "LogLevel";
  
  public final static String PD_FINLOG_KEY_VPO_LOGONLY = "LogOnly";
  
  public final static String PD_FINLOG_KEY_FUSOKOVERSION = "FusokoVersion";
  
  /**
   * Session and device identity keys.
   */
  public final static String PD_FINLOG_KEY_SESSION_ID = "SessionID";
  
  public final static String PD_FINLOG_KEY_BUSINESSTYPE = "BusinessType";
  
  public final static String PD_FINLOG_KEY_BUSINESSPATH = "BusinessPath";
  
  public final static String PD_FINLOG_KEY_DEVICE_ID = "DeviceID";
  
  public final static String PD_FINLOG_KEY_DEVICE_PLATFORM = "DevicePlatform";
  
  public final static String PD_FINLOG_KEY_DEVICE_COMPUTERNAME = "DeviceComputername";
  
  public final static String PD_FINLOG_KEY_APPLIKATION = "Applikation";
  
  /**
   * Key "KIND".
   */
  public final static String PD_FINLOG_KEY_KIND = "KIND";

  //Konstanten aus A130-Header
  public final static String PD_FINLOG_KEY_VINLFN = "VINLFN";
  
  /**
   * Three FIN-related key names.
   */
  public final static String PD_FINLOG_KEY_FIN_VEHICLE = "FIN_Vehicle";
  
  public final static String PD_FINLOG_KEY_FIN_INTERNAL = "FIN_Internal";
  
  /**
   * The key text "PD_STATUS" differs from the constant's name.
   */
  public final static String PD_FINLOG_KEY_VPSTATUS = "PD_STATUS";

  /**
   * Key "DIEBKZ". ADIEBKZ below is the same text with an "A" in front.
   */
  public final static String PD_FINLOG_KEY_DIEB_KZ = "DIEBKZ";
  
  //Konstanten für SEK-Hardlock
  public final static String PD_FINLOG_KEY_ADIEB_KZ = "ADIEBKZ";
  /**
   * TTZ keys. ATTZ and ATTZORIGINAL are separate keys, and TTZ_hart below uses mixed case.
   */
  public final static String PD_FINLOG_KEY_TTZ = "TTZ";
  public final static String PD_FINLOG_KEY_ATTZ = "ATTZ";
  public final static String PD_FINLOG_KEY_ATTZORG = "ATTZORIGINAL";

  public final static String PD_FINLOG_KEY_TTZHART = "TTZ_hart";  
  /**
   * "SACode" and "ACode" differ only by the leading S, so both need exact matching.
   */
  public final static String PD_FINLOG_KEY_SACODE = "SACode";
  public final static String PD_FINLOG_KEY_ACODE = "ACode";
  
  /**
   * Key name "SACodeFromIbAblauf".
   */
  public final static String PD_FINLOG_KEY_SACODE_IBABLAUF = "SACodeFromIbAblauf";
  
  //Konstanten aus Abschnitt C
  public final static String PD_FINLOG_KEY_BR_VEHICLE = "BR_Vehicle";
  
  
  //Konstanten aus Abschnitt D 
  public final static String PD_FINLOG_KEY_SG_MBS = "SG_MBS";
  
  /**
   * ECU section keys, all beginning with "SG_".
   */
  public final static String PD_FINLOG_KEY_SG_REFNR = "SG_REFNR";
  
  public final static String PD_FINLOG_KEY_SG_EXCHANGE = "SG_EXCHANGE";
  
  public final static String PD_FINLOG_KEY_SG_RETROFIT = "SG_RETROFIT";
  
  public final static String PD_FINLOG_KEY_SG_FLASHALLMODULES = "SG_FLASHALLMODULES";
  
  public final static String PD_FINLOG_KEY_SG_FLASHALWAYS = "SG_FLASHALWAYS";  
  
  /**
   * ECU dependency and initial keys use mixed case, unlike the SG_ keys.
   */
  public final static String PD_FINLOG_KEY_ECU_DEPENDENT = "ECU_Dependent";
  
  public final static String PD_FINLOG_KEY_ECU_INITIAL = "ECU_initial";
  
  public final static String PD_FINLOG_KEY_VALID_DIAGS = "SG_VALID_DIAG";
  
  /**
   * Exchange flags are the strings "1" and "0", not ints. Compare them with equals, not ==, on
   * values read at runtime.
   */
  public final static String PD_FINLOG_VALUE_SG_EXCHANGE = "1";
  
  public final static String PD_FINLOG_VALUE_SG_NO_EXCHANGE = "0";
  
  /**
   * Value "N", the same text as STRING_N.
   */
  public final static String PD_FINLOG_VALUE_N = "N";
  
  /**
   * The flash-software keys below all begin with "SG_".
   */
  public final static String PD_FINLOG_KEY_SG_DIAGNOSE = "SG_DIAGNOSE";
  
  public final static String PD_FINLOG_KEY_SG_FITTINGFLASHSW = "SG_FITTINGFLASHSW";
  
  public final static String PD_FINLOG_KEY_SG_FITTINGFLASHSWINFO = "SG_FITTINGFLASHSW_INFO";
  
  public final static String PD_FINLOG_KEY_SG_FITTINGFLASHSW_FETON = "SG_FITTINGFLASHSW_FETON";
  
  public final static String PD_FINLOG_KEY_SG_NEWFLASHSW = "SG_NEWFLASHSW";
  
  public final static String PD_FINLOG_KEY_SG_HWCHANGE = "SG_HW_Change";
  
  /**
   * Longer keys built on SG_NEWFLASHSW.
   */
  public final static String PD_FINLOG_KEY_SG_NEWFLASHSW_FLASHWEG = "SG_NEWFLASHSW_FLASHWEG";
  
  public final static String PD_FINLOG_KEY_SG_NEWFLASHSW_CODE = "SG_NEWFLASHSW_CODE";

  public final static String PD_FINLOG_KEY_SG_NEWFLASHSW_COMMENTS = "SG_NEWFLASHSW_COMMENTS";
  
  /**
   * Value "SG_NEWFLASHSW_X_PRIO".
   */
  public final static String PD_FINLOG_KEY_SG_NEWFLASHSW_PRIO = "SG_NEWFLASHSW_X_PRIO";
  
  /**
   * Key "CFF", in upper case, unlike the lower-case extension PD_STR_CFF.
   */
  public final static String PD_FINLOG_KEY_SG_NEWCFF = "CFF";
  
  public final static String PD_FINLOG_KEY_SG_FITLIST = "FW_FITLIST";
  
  /**
   * The four chain keys end in "_" so an index or name can be appended.
   */
  public final static String PD_FINLOG_KEY_SG_SWKETTE = "FW_KETTE_";
  
  public final static String PD_FINLOG_KEY_SG_HWKETTE = "HW_KETTE_";
    
  public final static String PD_FINLOG_KEY_SG_SWDSKETTE = "FW_SW_DS_";
    
  public final static String PD_FINLOG_KEY_SG_PGKZKETTE = "FW_PG_KZ_";
    
  /**
   * SG_PARA and its two longer forms, each a separate key.
   */
  public final static String PD_FINLOG_KEY_SG_PARA = "SG_PARA";
    
  public final static String PD_FINLOG_KEY_SG_PARANEW = "SG_PARA_NEW";
  
  public final static String PD_FINLOG_KEY_SG_PARASNR = "SG_PARA_SNR";
  
  /**
   * ECU reference and status keys.
   */
  public final static String PD_FINLOG_KEY_SG_ECUREFER = "ECU_Refer";
  
  public final static String PD_FINLOG_KEY_SG_ECUVPSTATUS = "ECU_VPSTATUS";
  
  /**
   * Keys beginning with "KDM_".
   */
  public final static String PD_FINLOG_KEY_SG_FLASHONKDM = "KDM_FLASHEN";
  
  public final static String PD_FINLOG_KEY_SG_TIPSREFER = "KDM_TIPS";
  
  public final static String PD_FINLOG_KEY_SG_ERROR = "KDM_ERROR";
  
  /**
   * Key "PD_Methode". Its expected values are the "ETL" and "ITEC" constants below.
   */
  public final static String PD_FINLOG_KEY_SG_VPMETHODE = "PD_Methode";
  
  public final static String PD_FINLOG_KEY_SG_TTZ = "SG_TTZ";
  
  /**
   * The two method values.
   */
  public final static String PD_FINLOG_VALUE_SG_ETLMETHODE = "ETL";
  
  public final static String PD_FINLOG_VALUE_SG_ITECNEWMETHODE = "ITEC";
  
  //Statisches Attribut Diagnose, welches ins FIN.log geschrieben werden muss
  public final static String PD_STATIC_ATTRIBUT_DIAGNOSE = "DIAGNOSE";

  
  //Konstanten fuer VPO
  public static final String VPO_DEFAULT_VERSION = "0000.00.000";
  /**
   * Default path "000", kept as a String to keep its zeros.
   */
  public static final String VPO_DEFAULT_PATH = "000";
  /**
   * Default data-pool name.
   */
  public static final String VPO_DEFAULT_DATAPOOL = "Seriendaten";
  /**
   * The base ends with a slash, so adding VPO_DOWNLOAD_CFF_FOLDER or VPO_DOWNLOAD_ETL_FOLDER,
   * which have no leading slash, gives a single "/" at the join.
   */
  public static final String VPO_DOWNLOAD_URL = "https://downloads.example/vp-fwdownload/";
  /**
   * Both folder values end in "/", ready for a file name to be appended.
   */
  public static final String VPO_DOWNLOAD_CFF_FOLDER = "TRUCKS/CFF/";
  public static final String VPO_DOWNLOAD_ETL_FOLDER = "TRUCKS/ETL/";
  
	// ASCC_REQUEST Tags
  	public static final String ASCC_REQUEST_APPLICATION					 				= "XentryDiagnostics";
	/**
	 * "type" is also the value of ASCC_REQUEST_CONTAINS_AGGREGATE_TYPE. Code that switches on the
	 * tag text cannot tell the two apart.
	 */
	public static final String ASCC_REQUEST_TYPE 										= "type";
	public static final String ASCC_REQUEST_FLASH_DATA_VERSION			  				= "flashDataVersion";
	public static final String ASCC_REQUEST_DATA_POOL_IDENTIFIER          				= "dataPoolIdentifier";
	public static final String ASCC_REQUEST_FINLOG 									    = "finlog";
	public static final String ASCC_REQUEST_VEHICLE_VIN								 	= "vehicle_vin";
	public static final String ASCC_REQUEST_VEHICLE_CATEGORY 							= "vehicle_category";
	public static final String ASCC_REQUEST_VEHICLE_SERIES 								= "vehicle_series";
	public static final String ASCC_REQUEST_VEDOC_REQUEST_YN 						    = "doVedocRequest";
	/**
	 * Tag "agg".
	 */
	public static final String ASCC_REQUEST_STARTS_WITH_AGGREGATE 	     				= "agg";
	public static final String ASCC_REQUEST_CONTAINS_AGGREGATE_AIN 	        			= "ain";
	public static final String ASCC_REQUEST_CONTAINS_AGGREGATE_TYPE 	    			= "type";
	/**
	 * "ecu" appears twice, here and in ASCC_REQUEST_CONTAINS_ECU.
	 */
	public static final String ASCC_REQUEST_CONTAINS_AGGREGATE_ECU 	    				= "ecu";
	public static final String ASCC_REQUEST_CONTAINS_ECU 	    						= "ecu";
	public static final String ASCC_REQUEST_CONTAINS_ECU_DIOGENES_NAME	 				= "diogenesName";
	public static final String ASCC_REQUEST_CONTAINS_ECU_SHORT_NAME 	  				= "shortName";
	/**
	 * Tags "SW" and "HW". "SW" also equals PD_STR_CONST_SW.
	 */
	public static final String ASCC_REQUEST_CONTAINS_SW		 	  						= "SW";
	public static final String ASCC_REQUEST_CONTAINS_HW		 	  						= "HW";
	public static final String ASCC_REQUEST_CONTAINS_HW_CONTENT							= "content";
	/**
	 * The HW and SW tags share the texts "partNumber", "zgs" and "content". Only the enclosing SW
	 * or HW element separates them.
	 */
	public static final String ASCC_REQUEST_CONTAINS_HW_PART_NUMBER		   		 		= "partNumber";
	public static final String ASCC_REQUEST_CONTAINS_HW_ZGS 		  						= "zgs";	
	public static final String ASCC_REQUEST_CONTAINS_SW_PART_NUMBER		   		 		= "partNumber";
	public static final String ASCC_REQUEST_CONTAINS_SW_ZGS 		  					= "zgs";
	public static final String ASCC_REQUEST_CONTAINS_SW_CONTENT 		  				= "content";
	// ASCC_RESPONSE Tags
    public static final String ASCC_RESPONSE_IS_SERVICE_RESPONSE_NULL              	 = "isServiceResponse_NULL";
	/**
	 * The "! Ttz", "! TheftFlag" and "! Response FIN.log" values begin with "! " and differ in
	 * form from the BO_ keys.
	 */
	public static final String ASCC_RESPONSE_BO_TTZ_COMMENT				  		 		 = "! Ttz";
	public static final String ASCC_RESPONSE_BO_TTZ_ISNULL				  		 		 = "BO_Ttz_isNull";
	public static final String ASCC_RESPONSE_BO_TTZ_DATE_OF_TECHNICAL_STATE 		 	 = "BO_ttz_dateOfTechnicalState";
	public static final String ASCC_RESPONSE_BO_TTZ_TECHNICAL_APPROVAL_DATE 		 	 = "BO_ttz_technicalApprovalDate";
	public static final String ASCC_RESPONSE_BO_THEFT_FLAG_COMMENT				   		 = "! TheftFlag";
	public static final String ASCC_RESPONSE_BO_THEFT_FLAG_ISNULL				  		 = "BO_theftFlag_isNull";
	public static final String ASCC_RESPONSE_BO_THEFT_FLAG_IS_STOLEN 					 = "BO_theftFlag_isStolen";
	public static final String ASCC_RESPONSE_BO_THEFT_FLAG_LIFE_CYCLE_STATUS	  		 = "BO_theftFlag_lifeCycleStatus";
	public static final String ASCC_RESPONSE_BO_FINLOG_COMMENT				   			 = "! Response FIN.log";
	public static final String ASCC_RESPONSE_BO_FINLOG				   					 = "BO_finlog";
	/**
	 * Key "serviceResponseBO_isNull".
	 */
	public static final String ASCC_RESPONSE_SEVICE_RESPONSE_BO_ISNULL	        		 = "serviceResponseBO_isNull";
	public static final String ASCC_RESPONSE_BO_CODEBAR				   					 = "BO_codebar";
	// Allgemeine Settings abhaengig von der ASCC-Abfrage
	public final static String PARA_TYPEOF_FRAGMENTS									 = "fragment";
	public final static String PARA_TYPEOF_DEFAULT										 = "default";
	public final static String PARA_UNIT_ELEMENTS                                        = "decimal";
  /**
   * SNR_TYPE Typen
   */
  public static enum SNR_TYPE {
    /**
     * ordinal() and compareTo follow the order in which the constants are declared. Inserting a
     * new constant in the middle shifts the ordinals of the ones after it, and any stored ordinal
     * then points to the wrong constant. valueOf needs the exact name and throws
     * IllegalArgumentException otherwise.
     */
    SNR_UNKNOWN, SNR_PARAM, SNR_FW, SNR_HW, SNR_DIAG, SNR_SW, SNR_DS, SNR_VCD, SER_NR, VERSION
  , CALID_CVN
  };
  
  /**
   * SETTING_TYPE Typen
   */
  public static enum SETTING_TYPE {
    /**
     * Six setting types, with UNKNOWN last.
     */
    FW, COD, HWIN, HWOUT, ROUTINE, UNKNOWN
  };
  
  /**
   * ADHOC_CAUSATION Typen
   */
  public static enum ADHOC_CAUSATION {
    /**
     * Four causations.
     */
    ERROR, KDM, RECALL, SPECIAL_CONTROL
  };
  
  /**
   * ADHOC_ORDERTYPE Typen
   */
  public static enum ADHOC_ORDERTYPE {
    /**
     * The two HW_REPLACEMENT and two PARAMETER constants pair a factory reset with a restore of
     * the previous state.
     */
    FLASH, HW_REPLACEMENT_FACTORY_RESET, HW_REPLACEMENT_RESTORE_STATE,
    PARAMETER_FACTORY_RESET, PARAMETER_RESTORE_STATE
  };
  
  /**
   * ORDER_STATUS Typen
   */
  public static enum ORDER_STATUS {
    /**
     * Order states. UNKNOWN is declared last, so its ordinal is 3.
     */
    CREATED, DATA_AVAILABLE, FAILED, UNKNOWN
  }
  
  /**
   * Defines the ECU context stati in MBFKCA: pre/post flash/coding/... 
   */
  public static enum ContextStatus {
    /**
     * Unknown status 
     */
    ECU_CONTEXT_UNKOWN,

    /**
     * Initial status
     */
    ECU_CONTEXT_INIT,

    /**
     * Pre Exchange status
     */
    ECU_CONTEXT_PRE_EXCHANGE,

    /**
     * Post Exchange status
     */
    ECU_CONTEXT_POST_EXCHANGE,

    /**
     * Post FLash status
     */
    ECU_CONTEXT_POST_FLASH,

    /**
     * Post Coding status
     */
    ECU_CONTEXT_POST_CODING;
  }
}
