/*
 * Compile-time constants for the truck VP code, with no methods and no shared state. The groups
 * are: integer result and status codes, error id strings, separator strings with regex-escaped
 * twins, property, settings and INI keys, GUI sizes, and key names for FIN.log, the KDM data pool
 * and ASCC requests and responses. Every field is implicitly public static final. Primitive and
 * String constants like these are inlined into the classes that read them, so a changed value only
 * takes effect in dependents once they are recompiled.
 */
package com.ixtatia.fusoko.truck.vp.ifcs;

/**
 * 
 * Interface for all constants to be used in Truck VP.
 *  
 * 
 *   WARNING:  
 * Every constant in this interface is automatically STATIC and FINAL. So, all 
 * members of this interface are static final by default. If people were to 
 * implement this interface they would be able to use all of its members just as 
 * if they inherited it.  
 *   END WARNING
 * 
 */

public interface VpTruckConstantsIfc
{
    /**
     * The four codes 0 to 3 report a check's outcome, and every failure code below is negative.
     * Keep all values distinct, since two equal int constants used as switch case labels will not
     * compile.
     */
    public static final int VP_RESULT_FLASHING_NOT_AVAILABLE = 0;
    public static final int VP_RESULT_FLASHING_AVAILABLE = 1;
    public static final int VP_RESULT_DEPENDENCY = 2;
    public static final int VP_RESULT_HW_CHANGE = 3;
    public static final int VP_RESULT_VEHICLESTOLEN = -20; //vehicle is stolen
    public static final int VP_RESULT_MISSING_CCF_SNR = -30; //Missing CCF SNRs
    public static final int VP_RESULT_MISSING_DIAG_SNR = -40; //Missing DIAG SNRs
    public static final int VP_RESULT_MISSING_ECU = -45;    // missing ECUs
    public static final int VP_RESULT_MISSINGCODES = -50; //missing codings
    public static final int VP_RESULT_TABLES_FORMATERROR = -53; // wrong table format  
    public static final int VP_RESULT_MISSING_REQUESTDATA = -100;   // missing request data
    
    /**
     * At -200 this sits well below the -20 to -100 failure range, so it cannot be confused with
     * any of those codes.
     */
    public static final int VP_USER_ABORT = -200;

    /****************************************************************************
     * ERRORCODES
     ***************************************************************************/    
    public static final String VP_ERROR_TBID_7377 = "7377";
    /**
     * Like the id above, these ids are Strings, not ints. Match them against values read at
     * runtime with equals(), because == only compares references.
     */
    public static final String VP_ERROR_TBID_7972 = "7972";
    public static final String VP_ERROR_TBID_8064 = "8064";
    public static final String VP_ERROR_TBID_7286 = "7286";
    public static final String VP_ERROR_TBID_7970 = "7970";
    public static final String VP_ERROR_TBID_547  = "547";
    public static final String VP_ERROR_TBID_52537  = "52537";
    public static final String VP_ERROR_TBID_7999  = "7999";
    public static final String VP_ERROR_TBID_35805   = "120539";
    /****************************************************************************
     * SPARTE
     ***************************************************************************/
    public static final String VP_STR_SPARTE_LKW_CAPITAL_LETTER = "LKW";
    /**
     * These values are upper case. Text from another source in mixed case will not match with
     * equals(), so use equalsIgnoreCase or upper-case the text first.
     */
    public static final String VP_STR_SPARTE_IMO_CAPITAL_LETTER = "IMO";
    public static final String VP_STR_SPARTE_UNIMOG_CAPITAL_LETTER = "UNIMOG";

    /****************************************************************************
     * STANDARD STRINGS
     ***************************************************************************/
    public static final String VP_STR_EMPTY = "";
    /**
     * The _REGEX twins exist because String.split and replaceAll treat their argument as a regular
     * expression. The plain forms are for concatenation and equals().
     */
    public static final String VP_STR_SPACE = " ";
    /**
     * In source, "\\ " is one backslash and a space, which the regex engine reads as a literal
     * space.
     */
    public static final String VP_STR_SPACE_REGEX = "\\ ";
    public static final String VP_STR_SLASH = "/";
    /**
     * This is a single backslash character. Passed alone to split() it is an incomplete escape and
     * throws PatternSyntaxException, so the regex form on the next line is needed.
     */
    public static final String VP_STR_BACK_SLASH = "\\";
    /**
     * In source this is two backslashes, which as a regex match one literal backslash. For
     * example, splitting "a\b" gives ["a", "b"].
     */
    public static final String VP_STR_BACK_SLASH_REGEX = "\\\\";
    /**
     * Text with CRLF endings split on "\n" alone leaves a trailing "\r" on each line, which then
     * breaks equals() checks. Split on VP_STR_CR_AND_NEWLINE or trim in that case.
     */
    public static final String VP_STR_NEWLINE = "\n";
    public static final String VP_STR_CR_AND_NEWLINE = "\r\n";
    /**
     * This has the same value as VPO_DEFAULT_PATH further down, but the two are separate
     * constants, so changing one leaves the other as it is.
     */
    public static final String VP_STR_ZGS_DEFAULT = "000";
    public static final String VP_STR_PLUS_CHARACTER = "+";
    /**
     * A lone "+" is a dangling quantifier and makes split() throw PatternSyntaxException. "\\+"
     * matches a literal plus.
     */
    public static final String VP_STR_PLUS_CHARACTER_REGEX = "\\+";
    public static final String VP_STR_MINUS_CHARACTER = "-";
    /**
     * Outside a character class "-" has no regex meaning, so this escaped form splits exactly like
     * the plain one.
     */
    public static final String VP_STR_MINUS_CHARACTER_REGEX = "\\-";

    public static final String VP_STR_UNDERSCORE_CHARACTER = "_";
    public static final String VP_STR_POINT = ".";
    /**
     * A bare "." matches any character, so "a.b".split(".") returns an empty array, while
     * "a.b".split(VP_STR_POINT_REGEX) returns ["a", "b"].
     */
    public static final String VP_STR_POINT_REGEX = "\\.";
    public static final String VP_STR_DOUBLEPOINT = ":";
    public static final String VP_STR_EQUALS = "=";
    /**
     * "=" has no regex meaning, so the escape changes nothing, and splitting "k=v" still gives
     * ["k", "v"].
     */
    public static final String VP_STR_EQUALS_REGEX = "\\=";
    /**
     * File extensions here carry no leading dot. Join them as name + VP_STR_POINT + extension, for
     * example "x" + "." + "log" gives "x.log".
     */
    public static final String VP_STR_LOG = "log";
    public static final String VP_STR_EXF = "exf";
    public static final String VP_STR_CFF = "cff";
    // caesar file extensions
    public static final String VP_STR_SMRF = "smr-f";
    /**
     * Like the extensions above, these have no dot. "smr-f" contains a hyphen, which matters only
     * if it is itself used as a regex.
     */
    public static final String VP_STR_BIN = "bin";
    public static final String VP_STR_ZIP = "zip";
    
    public static final String VP_STR_XENTRY = "xentry";
    public static final String VP_STR_BRACKET_OPN = "[";
    /**
     * A lone "[" opens an unclosed character class and throws PatternSyntaxException in split().
     * The escaped form matches a literal bracket.
     */
    public static final String VP_STR_BRACKET_OPN_REGEX = "\\[";
    public static final String VP_STR_BRACKET_CLS = "]";
    /**
     * The escaped form matches a literal closing bracket, which keeps it symmetric with the
     * opening one above.
     */
    public static final String VP_STR_BRACKET_CLS_REGEX = "\\]";
    /**
     * These hold the same text as STRING_YES and STRING_NO further down, under different names.
     */
    public static final String VP_STR_YES_CAPITAL_LETTER = "YES";
    public static final String VP_STR_NO_CAPITAL_LETTER = "NO";
    public static final String VP_STR_RELEASE = "Release";
    /**
     * Java regex allows a backslash before a non-letter, so "\\_" matches a plain underscore.
     */
    public static final String VP_STR_UNDERSCORE_REGEX = "\\_";
    /**
     * "\\/" matches a literal slash. For example, splitting "01/02" gives two parts.
     */
    public static final String VP_STR_DATE_SEPARATOR_REGEX = "\\/";
    /**
     * Splitting "a, b" on the comma alone leaves " b" with a leading space.
     * VP_STR_CONST_KOMMA_SPACE includes that space.
     */
    public static final String VP_STR_CONST_KOMMA = ",";
    public static final String VP_STR_CONST_SEMIKOLON = ";";
    
    public static final String VP_STR_CONST_PIPE = "|";
    /**
     * A bare "|" is an alternation of two empty patterns, so "a|b".split("|") yields ["a", "|",
     * "b"]. The escaped form is needed to get ["a", "b"].
     */
    public static final String VP_STR_CONST_PIPE_REG = "\\|";
    public static final String VP_STR_CONST_KOMMA_SPACE = ", ";
    public static final String VP_STR_CONST_SW = "SW";
    public static final String VP_STR_CONST_REQUEST = "Request";
    public static final String VP_STR_CONST_RESPONSE = "Response";
    
    /*Request Folder For USB Connect*/
    public static final String VP_STR_CONST_REQUESTUSB = "Request_USB";
    /****************************************************************************
     * Constants
     ***************************************************************************/
    public static final String STRING_Y = "Y";
    
    public static final String STRING_J = "J";
    
    public static final String STRING_YES = "YES";
    
    public static final String STRING_N = "N";
    
    public static final String STRING_NO = "NO";
    
    /**
     * These are lower case, as Boolean.toString produces. Boolean.parseBoolean ignores case, so
     * either form parses.
     */
    public static final String STRING_FALSE = "false";
    
    public static final String STRING_TRUE = "true";
    
    public static final String STRING_UNKNOWN = "UNKNOWN";
    
    /**
     * A missing FIN is signalled by this literal text rather than by null or an empty string, so
     * checks must compare against this constant.
     */
    public static final String NO_FIN_AVAILABLE = "NOTFOUND";
    
    public static final String VP_STR_MBFKCA_LOG_NAME = "mbfkca.log";
    
    /**
     * Split on VP_STR_MINUS_CHARACTER, this yields two parts of eight characters each.
     */
    public static final String TTZ_ET_SAA = "20100101-99991231";
    public static final String SWDS_ET_SAA = "-ET";
    /**
     * FDOK_NOT_FOUND is 0, the default of an int field, so an FDOK state never assigned reads as
     * not found rather than as invalid (-1).
     */
    public static final int FDOK_NOT_VALID = -1;
    public static final int FDOK_NOT_FOUND = 0;
    public static final int FDOK_ONLINE = 1;
    public static final int FDOK_OFFLINE = 2;
    public static final int FDOK_4315 = 3;
    public static final String FDOK_STEERVAR_R = "R";
    public static final String FDOK_STEERVAR_L = "L";
    /**
     * The combined value contains VP_STR_SLASH, so it differs from both the "L" and the "R" case
     * under equals().
     */
    public static final String FDOK_STEERVAR_LR = "L/R";
    /**
     * Read as String.substring bounds (start inclusive, end exclusive), the model list spans
     * indices 3 to 8, six characters, and the steering variant is the single character at index 9.
     * The two ranges adjoin at 9. Input shorter than 10 characters would make substring(9, 10)
     * throw StringIndexOutOfBoundsException.
     */
    public static final int FDOK_FIN_MODELLIST_START = 3;
    public static final int FDOK_FIN_MODELLIST_END = 9;
    public static final int FDOK_FIN_STEERVAR_START = 9;
    public static final int FDOK_FIN_STEERVAR_END = 10;
    public static final String FDOK_AINTYPE_ENGINE = "ENGINE";
    
    /**
     * "user.dir" is the standard Java system property holding the working directory, read with
     * System.getProperty.
     */
    public static final String SYSTEM_PROPERTY         = "user.dir";
    
    /**
     * The INI file name, section and key are used together: the key is looked up inside the named
     * section of this file.
     */
    public static final String FILENAME_ASAM3DINI = "asam3d.ini";
    public static final String ASAM3D_SECTION = "SERVER";
    public static final String ASAM3D_CFF_KEY = "ADDECUPATH";
    
    /**
     * Dotted setting names are exact keys, so a typo yields no value rather than an error at
     * compile time.
     */
    public static final String VP_STR_GSS_INDIA_DATE = "system.version.data";
    public static final String VP_STR_GSS_INDIA_ADDONS = "system.version.addons";
   
    public static final String VP_STR_GSS_SDFLASH_PATH = "system.diag.sdflash.releasepath";
    public static final String VP_STR_GSS_MAPPINGS_PATH = "system.india.dir.config.data";
    public static final String VP_STR_GSS_REDOC = "india.initialstartup.automaticreply";
    public static final String VP_STR_GSS_REDOC_NO = "no";
    
    public static final String VP_STR_GSS_SYS_XD_CONFIG = "system.xentry.configuration.filepath";
    public static final String VP_STR_GSS_SYS_XD_DOCS = "system.xentry.documents.filepath";
    public static final String VP_STR_GSS_SYS_XD_LOGS = "system.xentry.logging.filepath";
    public static final String VP_STR_GSS_SYS_XD_TEMP = "system.xentry.temporary.filepath";
    public static final String VP_STR_GSS_SYS_CAESAR_PATH = "system.xentry.caesar.filepath";
    public static final String VP_STR_GSS_SYS_FWFBV_PATH = "system.diag.sdflash.FBV";
    /**
     * This is the key on the previous line with ".TRUCK" appended, so the two keys share a prefix
     * but name different settings.
     */
    public static final String VP_STR_GSS_SYS_FWFBVTRUCK_PATH = "system.diag.sdflash.FBV.TRUCK";
    
    public static final String VP_STR_GLOBAL_SYS_SETTINGS_SERVICE = "GlobalSettingsService";
    
    /**
     * DATA and CODE are distinct markers, so a CFF file marked with one is never taken for the
     * other.
     */
    public static final String CFF_FILE_DS_TYPE_MARKER = "DATA";
    public static final String CFF_FILE_SW_TYPE_MARKER = "CODE";
    
    /**
     * The INI file names are bare names without a path. The section and key constants that follow
     * go with profi_cd.ini.
     */
    public static final String PROFICD_INI_FILENAME = "profi_cd.ini";
    public static final String ITEC_INI_FILENAME = "itec.ini";
    
    public static final String PROFICD_INI_SECTION_DEFAULT = "DEFAULT";
    public static final String PROFICD_INI_KEY_DATE = "DAS-CD-NR";
    /**
     * This has the same text as VP_FINLOG_KEY_FLASHDATA, though the two are separate constants.
     */
    public static final String PROFICD_INI_KEY_FLASHDATA = "FlashData";
    public static final String PROFICD_INI_KEY_VALIDITY = "Validity";
    
    /**
     * Keys from sdflash.ini
     */
    public static final String SDFLASH_INI_SEKTIONNAME = "Directory";
    /**
     * This holds the same text as VP_STR_SPARTE_LKW_CAPITAL_LETTER but is defined independently.
     */
    public static final String SDFLASH_INI_DEFAULT_KEYNAME = "LKW"; 
    
    
    /****************************************************************************
     * FILE INPUT/OUTPUT
     ***************************************************************************/
    public static final int PATH_TYPE_HDD = 1;
    /**
     * Path types run from 1 to 6, and none is 0, so an int left at its default matches no path
     * type.
     */
    public static final int PATH_TYPE_DVD = 2;
    public static final int PATH_TYPE_USB = 3;
    public static final int PATH_TYPE_DEFAULT = 4;
    public static final int PATH_TYPE_DEBUG = 5;
    public static final int PATH_TYPE_ASCCRESPONSE = 6;
    
    /****************************************************************************
     * VPPROPS-FILENAMES
     ***************************************************************************/
    public static final String IB_CENTRAL_PROPS_PATH_AND_FILE_NAME 
                = "Mappings/vpTruck.properties";   
    
    /**
     * IB_CENTRAL_MAPPINGS_PATH + VP_STR_SLASH + this name rebuilds the combined constant above,
     * "Mappings/vpTruck.properties".
     */
    public static final String IB_CENTRAL_PROPS_FILE_NAME = "vpTruck.properties";   
    
    public static final String IB_CENTRAL_MAPPINGS_PATH = "Mappings"; 

    /**
     * This differs from the central path only in the lower-case "mappings". On a case-sensitive
     * file system the two name different directories.
     */
    public static final String VP_PROPS_DEFAULT_PATH_AND_FILE_NAME 
                = "mappings/vpTruck.properties";
    
    /****************************************************************************
     * VP-PROPS-KEYs
     * VARIABLE NAME IB_CENTRAL_SOMETHING MEANS KEY IN PROPERTIES-FILE
     * VARIABLE NAME VP_SOMETHING MEANS KEY IN USER-PROPERTIES-FILE
     ***************************************************************************/

    //CENTRAL PROPS-KEYS 
    public static final String VP_PROPS_KEY_VEDOC_REQUEST_IN_VPO = "vp.vpo.vedoc.request";
    
    /**
     * The online and offline schema flags are separate keys, so each mode is configured on its
     * own.
     */
    public static final String VP_PROPS_KEY_REQUEST_ONLINE_SHEMA = "vp.vpo.online.oldschema";

    public static final String VP_PROPS_KEY_REQUEST_OFFLINE_SHEMA = "vp.vpo.offline.oldschema";

    public static final String VP_PROPS_KEY_USE_VPO20 = "vp.vpo.online.vpo20";
                    
    /**
     * The trailing dot marks this as a key prefix, to which a suffix is appended to form the full
     * key.
     */
    public static final String VP_PROPS_KEY_SONDERRELEASE = "vp.vpo.sonderrelease.";
    
    //CENTRAL 
    public static final String IB_CENTRAL_PROPS_PATH_TO_FINLOG_DIR 
        = "vp.userDataLkwConst";
    /**
     * This is the user-properties counterpart of the central key above, and the two values differ.
     */
    public static final String VP_PROPS_PATH_TO_FINLOG_DIR 
        = "vp.truck.path.to.finlog.dir";

    public static final String IB_CENTRAL_PROPS_PATH_TO_EVENT_LOGS 
        = "logging.pathSubDirs";
    /**
     * This key is read from the same central file as the event-log path key above.
     */
    public static final String IB_CENTRAL_PROPS_DELTA_FOR_EVENT_LOGS 
        = "logging.delta";
    
    public static final String IB_CENTRAL_PROPS_PATH_TO_SDFLASH_INI
        = "sdflash.pathToSdflashIni";

    /**
     * The Rcd and SRcd keys differ only in the "S" before "Rcd", so a typo between them silently
     * reads the other path.
     */
    public static final String IB_CENTRAL_PROPS_PATH_TO_ProficdIniRcd
        = "sdflash.pathToProficdIniRcd";
    
    public static final String IB_CENTRAL_PROPS_PATH_TO_ProficdIniSRcd
        = "sdflash.pathToProficdIniSRcd";
    
    public static final String IB_CENTRAL_PROPS_VPO_ACTIVE 
        = "vp.vpo.active";
    
    /**
     * This key sits beside vp.vpo.active under the shared "vp.vpo." prefix.
     */
    public static final String IB_CENTRAL_PROPS_VPO_LOGLEVEL
        = "vp.vpo.loglevel";
      
    //debug.ini
    public static final String IB_CENTRAL_PROPS_PATH_TO_DEBUG_INI = "debug.pathToDebugIni";
    /**
     * This key goes with the path key above: one gives the directory and this gives the file name
     * within it.
     */
    public static final String IB_CENTRAL_PROPS_FILENAME_DEBUG_INI = "debug.fileName";
    
 
      
   //USER
    public static final String VP_PROPS_PATH_TO_SDFLASH_DIR 
        = "vp.truck.path.to.sdflash.dir";    
    
    
    /****************************************************************************
     * GUI HELPER
     ***************************************************************************/

    public static final int VP_BUTTON_SIZE_X = 122;
    /**
     * These give a fixed button size of 122 by 32.
     */
    public static final int VP_BUTTON_SIZE_Y = 32;
    public static final int GBL_INSETS = 5;
    
    /**
     * The digits in each name are the value without its decimal point: 10 is 1.0, 005 is 0.05 and
     * 095 is 0.95. The values range from 0.05 to 1.0.
     */
    public static final double CONST_WEIGHT_10 = 1.0;
    public static final double CONST_WEIGHT_005 = 0.05;
    public static final double CONST_WEIGHT_01 = 0.1;
    public static final double CONST_WEIGHT_015 = 0.15;
    public static final double CONST_WEIGHT_02 = 0.2;
    public static final double CONST_WEIGHT_03 = 0.3;
    public static final double CONST_WEIGHT_04 = 0.4;
    public static final double CONST_WEIGHT_05 = 0.5;
    public static final double CONST_WEIGHT_06 = 0.6;
    public static final double CONST_WEIGHT_07 = 0.7;
    public static final double CONST_WEIGHT_08 = 0.8;
    public static final double CONST_WEIGHT_09 = 0.9;
    public static final double CONST_WEIGHT_095 = 0.95;
    
    /**
     * Sizes are floats, the type Font.deriveFont(float) takes. HEADER_2 and TEXT_1 are both 18.
     */
    public static final float FONT_SIZE_HEADER_1 = 22.0f;
    public static final float FONT_SIZE_HEADER_2 = 18.0f;
    public static final float FONT_SIZE_TEXT_1 = 18.0f;
    public static final float FONT_SIZE_TEXT_2 = 16.0f;
    
    
    /*****************************************************************************
     * finlog
     ***************************************************************************/

    public static final String VP_FINLOG_SECTION_HEADER = "HEADER";
    /**
     * Section names are case-sensitive as written, for example "LoggingInfo" in mixed case next to
     * "HEADER".
     */
    public static final String VP_FINLOG_SECTION_LOGGINGINFO = "LoggingInfo";
    public static final String VP_FINLOG_SECTION_ATTRIB = "ATTRIB";
    public static final String VP_FINLOG_SECTION_ETL = "ETL";
    /**
     * These are prefixes, not full section names, so the code matches sections whose names start
     * with them.
     */
    public static final String VP_FINLOG_SECTION_ECU_PREFIX = "ECU";
    public static final String VP_FINLOG_SECTION_FW_MBS_PREFIX = "FW_MBS";
    public static final String VP_FINLOG_SECTION_FW_ZGS_PREFIX = "FW_ZGS";
    public static final String VP_FINLOG_SECTION_VEHICLE_BM_LETTER = "C";
    public static final String VP_FINLOG_SECTION_AGGREGATE_BM_LETTER = "D";

    /**
     * The trailing underscore means this is prepended to another key name.
     */
    public static final String VP_FINLOG_LEGACY_PREFIX = "LEGACY_";
    
    public static final String VP_FINLOG_KEY_FWFDOK_MBS_PREFIX = "FDOKFW_MBS";
    public static final String VP_FINLOG_KEY_FWFDOK_ZGS_PREFIX = "FDOKFW_ZGS";
    
    /**
     * FIN, VIN and AIN are three separate keys, each with its own value.
     */
    public static final String VP_FINLOG_KEY_FIN = "FIN";
    public static final String VP_FINLOG_KEY_VIN = "VIN";
    public static final String VP_FINLOG_KEY_AIN = "AIN";
    /**
     * This key is in mixed case, unlike most of its neighbours. String comparisons and map lookups
     * are case-sensitive, so "ATYP" would not match.
     */
    public static final String VP_FINLOG_KEY_ATYPE = "ATyp";
    public static final String VP_FINLOG_KEY_SG_SWZGSUSEFORSEARCH = "SG_SWZGSUSEFORSEARCH";
    public static final String VP_FINLOG_KEY_SG_DIOG_NAME = "SG_DiogName";
    public static final String VP_FINLOG_KEY_PG_KZ = "PG_KZ";

    /**
     * The trailing underscore marks a prefix to which a suffix is appended to form each key.
     */
    public static final String VP_FINLOG_KEY_ERRORMSG = "ERROR_MSG_";
    public static final String VP_FINLOG_KEY_NOTDOKUHW = "NOT_DOKU_HW";
    
    public static final String VP_FINLOG_KEY_SPARTE = "Sparte";
    public static final String VP_FINLOG_KEY_BR = "BR";
    public static final String VP_FINLOG_KEY_BM = "BM";
    public static final String VP_FINLOG_KEY_LENK = "LENK";
    public static final String VP_FINLOG_KEY_RETROFIT = "RETROFIT";
    public static final String VP_FINLOG_KEY_ECU_REQUEST = "ECU_REQUEST";
    public static final String VP_FINLOG_KEY_SG_CHANGE = "HW_CHANGE";
    public static final String VP_FINLOG_KEY_BAUMUSTER = "Baumuster";
    public static final String VP_FINLOG_KEY_DATAPOOL = "DataPool";
    public static final String VP_FINLOG_KEY_DVD = "DVD";
    public static final String VP_FINLOG_KEY_DIAGRELEASE = "DiagnosisRelease";
    public static final String VP_FINLOG_KEY_DIAG_ADDONTIMESTAMP= "AddOnServerTimestamp";
    public static final String VP_FINLOG_KEY_ADDON = "AddOn";
    public static final String VP_FINLOG_KEY_FLASHDATA = "FlashData";
    public static final String VP_FINLOG_KEY_SOURCESYSTEM = "SourceSystem";
    // flash file extension
    public static final String VP_FINLOG_KEY_FFEXTENSION = "FlashFileExtension";
    /**
     * These are the values expected under the VP_FINLOG_KEY_SOURCESYSTEM key above.
     */
    public static final String VP_FINLOG_VALUE_SOURCESYSTEM = "XD";
    public static final String VP_FINLOG_VALUE_SOURCESYSTEM_EXPTOOL = "ExpTool";
    
    public static final String VP_FINLOG_KEY_VPO_LOGLEVEL= "LogLevel";
    public static final String VP_FINLOG_KEY_VPO_LOGONLY= "LogOnly";
    public static final String VP_FINLOG_KEY_FUSOKOVERSION = "FusokoVersion";
   
    // VPO 2.0
    public static final String VP_FINLOG_KEY_SESSION_ID = "SessionID";
    public static final String VP_FINLOG_KEY_BUSINESSTYPE = "BusinessType";
    public static final String VP_FINLOG_KEY_BUSINESSPATH = "BusinessPath";
    public static final String VP_FINLOG_KEY_DEVICE_ID = "DeviceID";
    public static final String VP_FINLOG_KEY_DEVICE_PLATFORM = "DevicePlatform";
    public static final String VP_FINLOG_KEY_DEVICE_COMPUTERNAME = "DeviceComputername";
    public static final String VP_FINLOG_KEY_APPLIKATION = "Applikation";

    public static final String VP_FINLOG_KEY_KIND = "KIND";
    public static final String VP_FINLOG_KEY_VINLFN = "VINLFN";
    public static final String VP_FINLOG_KEY_FIN_VEHICLE = "FIN_Vehicle";
    public static final String VP_FINLOG_KEY_FIN_INTERNAL = "FIN_Internal";
    
    /**
     * VP_FINLOG_KEY_SG_ECUVPSTATUS further down has the same text, so both names address the same
     * key until one of them is changed.
     */
    public static final String VP_FINLOG_KEY_VPSTATUS = "VP_STATUS";
    
    public static final String VP_FINLOG_KEY_DIEB_KZ = "DIEBKZ";
    public static final String VP_FINLOG_KEY_ADIEB_KZ = "ADIEBKZ";
    
    public static final String VP_FINLOG_KEY_TTZ = "TTZ";
    public static final String VP_FINLOG_KEY_ATTZ = "ATTZ";
    public static final String VP_FINLOG_KEY_ATTZORG = "ATTZORIGINAL";
    public static final String VP_FINLOG_KEY_TTZHART = "TTZ_hart";
    
    public static final String VP_FINLOG_KEY_SACODE = "SACode";
    public static final String VP_FINLOG_KEY_ACODE = "ACode";
    public static final String VP_FINLOG_KEY_SACODE_IBABLAUF = "SACodeFromIbAblauf";
    
    public static final String VP_FINLOG_KEY_BR_VEHICLE = "BR_Vehicle";
    
    public static final String VP_FINLOG_KEY_SG_MBS = "SG_MBS";
    public static final String VP_FINLOG_KEY_SG_REFNR = "SG_REFNR";
    public static final String VP_FINLOG_KEY_SG_EXCHANGE = "SG_EXCHANGE";
    public static final String VP_FINLOG_KEY_SG_RETROFIT = "SG_RETROFIT";
    public static final String VP_FINLOG_KEY_SG_FLASHALLMODULES = "SG_FLASHALLMODULES";
    public static final String VP_FINLOG_KEY_SG_FLASHALWAYS = "SG_FLASHALWAYS";
    
    public static final String VP_FINLOG_KEY_ECU_DEPENDENT = "ECU_Dependent";
    public static final String VP_FINLOG_KEY_ECU_INITIAL = "ECU_initial";
      
    public static final String VP_FINLOG_KEY_VALID_DIAGS = "SG_VALID_DIAG";
    /**
     * These flags are the Strings "1" and "0", not ints, so compare them with equals().
     */
    public static final String VP_FINLOG_VALUE_SG_EXCHANGE = "1";
    public static final String VP_FINLOG_VALUE_SG_NO_EXCHANGE = "0";
    
    /**
     * This has the same value as STRING_N but is defined separately.
     */
    public static final String VP_FINLOG_VALUE_N = "N";
    public static final String VP_FINLOG_KEY_SG_DIAGNOSE = "SG_DIAGNOSE";
    
    public static final String VP_FINLOG_KEY_SG_FITTINGFLASHSW = "SG_FITTINGFLASHSW";
    public static final String VP_FINLOG_KEY_SG_FITTINGFLASHSWINFO = "SG_FITTINGFLASHSW_INFO";
    public static final String VP_FINLOG_KEY_SG_FITTINGFLASHSW_FETON = "SG_FITTINGFLASHSW_FETON";
    
    public static final String VP_FINLOG_KEY_SG_NEWFLASHSW = "SG_NEWFLASHSW";
    public static final String VP_FINLOG_KEY_SG_HWCHANGE = "SG_HW_Change";
    public static final String VP_FINLOG_KEY_SG_NEWFLASHSW_FLASHWEG = "SG_NEWFLASHSW_FLASHWEG";
    public static final String VP_FINLOG_KEY_SG_NEWFLASHSW_CODE = "SG_NEWFLASHSW_CODE";
    public static final String VP_FINLOG_KEY_SG_NEWFLASHSW_COMMENTS = "SG_NEWFLASHSW_COMMENTS";
    // flash prioritisation
    public static final String VP_FINLOG_KEY_SG_NEWFLASHSW_PRIO = "SG_NEWFLASHSW_X_PRIO";
    /**
     * Upper-case "CFF" differs under equals() from the lower-case extension VP_STR_CFF.
     */
    public static final String VP_FINLOG_KEY_SG_NEWCFF = "CFF";
    public static final String VP_FINLOG_KEY_SG_FITLIST = "FW_FITLIST";
    /**
     * All four chain keys end in "_" and act as prefixes for the actual key names.
     */
    public static final String VP_FINLOG_KEY_SG_SWKETTE = "FW_KETTE_";
    public static final String VP_FINLOG_KEY_SG_HWKETTE = "HW_KETTE_";
    public static final String VP_FINLOG_KEY_SG_SWDSKETTE = "FW_SW_DS_";
    public static final String VP_FINLOG_KEY_SG_PGKZKETTE = "FW_PG_KZ_";
    
    // parametrisation keys
    public static final String VP_FINLOG_KEY_SG_PARA = "SG_PARA";
    /**
     * The three parametrisation keys share the "SG_PARA" start. A startsWith("SG_PARA") test would
     * match all of them.
     */
    public static final String VP_FINLOG_KEY_SG_PARANEW = "SG_PARA_NEW";
    public static final String VP_FINLOG_KEY_SG_PARASNR = "SG_PARA_SNR";
    
    public static final String VP_FINLOG_KEY_SG_ECUREFER = "ECU_Refer";
    
    /**
     * This has the same text as VP_FINLOG_KEY_VPSTATUS above.
     */
    public static final String VP_FINLOG_KEY_SG_ECUVPSTATUS = "VP_STATUS";
    
    public static final String VP_FINLOG_KEY_SG_FLASHONKDM = "KDM_FLASHEN";
    
    public static final String VP_FINLOG_KEY_SG_TIPSREFER = "KDM_TIPS";
    
    public static final String VP_FINLOG_KEY_SG_ERROR = "KDM_ERROR";
    
    // VP method of every ECU
    public static final String VP_FINLOG_KEY_SG_VPMETHODE = "VP_Methode";
    
    public static final String VP_FINLOG_KEY_SG_TTZ = "SG_TTZ";
    
    // VP method values
    public static final String VP_FINLOG_VALUE_SG_ETLMETHODE          = "ETL";
    public static final String VP_FINLOG_VALUE_SG_ITECNEWMETHODE      = "ITEC";
    public static final String VP_FINLOG_VALUE_SG_ZPONLYMETHODE       = "ZP";
    public static final String VP_FINLOG_VALUE_SG_UNASSIGNEDMETHODE   = "UNASSIGNED";
    
    /**
     * All the comment keys share the "SG_KOMMENTAR_" prefix and differ only in their suffix.
     */
    public static final String VP_FINLOG_KEY_SG_KOMMENTAR_FIN = "SG_KOMMENTAR_FIN";
    public static final String VP_FINLOG_KEY_SG_KOMMENTAR_E   = "SG_KOMMENTAR_E";
    public static final String VP_FINLOG_KEY_SG_KOMMENTAR_Z   = "SG_KOMMENTAR_Z";
    
    public static final String VP_FINLOG_KEY_SG_KOMMENTAR_ZP  = "SG_KOMMENTAR_ZP";
    public static final String VP_FINLOG_KEY_SG_KOMMENTAR_MP  = "SG_KOMMENTAR_MP";
    public static final String VP_FINLOG_KEY_SG_KOMMENTAR_MS  = "SG_KOMMENTAR_MS";
    public static final String VP_FINLOG_KEY_SG_KOMMENTAR_MH  = "SG_KOMMENTAR_MH";
    
    public static final String VP_FINLOG_KEY_SG_KDMPARA = "SG_KDMPARA";
    
    /*****************************************************************************
    * statische Attribute
    ***************************************************************************/
    public static final String VP_STATIC_ATTRIBUT_DIAGNOSE = "DIAGNOSE";
    
    /*****************************************************************************
    * KDM - Datenpool
    ***************************************************************************/
    public static final String VP_KDM_SECTION_KDMLIST = "KDMlist";
    /**
     * These key names are case-sensitive as written, for example "KDMnummer" and "SWneu".
     */
    public static final String VP_KDM_KEY_KDMNUMMER = "KDMnummer";
    public static final String VP_KDM_KEY_SWNEU = "SWneu";
    public static final String VP_KDM_KEY_SWALT = "SWalt";
    public static final String VP_KDM_KEY_TIPS = "TIPS";
    public static final String VP_KDM_KEY_FCS = "Fehlercodes";
    public static final String VP_KDM_KEY_HW = "HW";
    /**
     * BR, BM and TTZ repeat the FIN.log key texts but are separate constants, so the two groups
     * can drift apart if one is edited.
     */
    public static final String VP_KDM_KEY_BR = "BR";
    public static final String VP_KDM_KEY_BM = "BM";
    public static final String VP_KDM_KEY_TTZ = "TTZ";
    public static final String VP_KDM_KEY_CODE = "CODE";
    public static final String VP_KDM_KEY_KDMLINK = "KDMlink";
    public static final String VP_KDM_KEY_ATTRIB = "ATTRIB";
    public static final String VP_KDM_KEY_ZP = "ZP";

      
    /****************************************************************************
     * VPO CONSTANTS and VARIABLES           
     ***************************************************************************/
    
    //VPO defaults
    public static final String VPO_DEFAULT_VERSION = "";
    /**
     * This has the same text as VP_STR_ZGS_DEFAULT.
     */
    public static final String VPO_DEFAULT_PATH = "000";
    public static final String VPO_DEFAULT_DATAPOOL = "Seriendaten";
    public static final String VPO_DOWNLOAD_URL = "https://fwdownload.example/vp-fwdownload/";
    /**
     * Both folders end with "/", so a file name can be appended directly. The download base also
     * ends with "/" and these folders start without one, so joining them gives a single separator.
     */
    public static final String VPO_DOWNLOAD_CFF_FOLDER = "TRUCKS/CFF/";
    public static final String VPO_DOWNLOAD_ETL_FOLDER = "TRUCKS/ETL/";
    /**
     * This path starts with "/", so it belongs after a host part that has no trailing slash.
     */
    public static final String FWCT_DOWNLOAD_URL = "/data-manager/api/image/export";
    
    // ASCC request keys
    public static final String ASCC_REQUEST_APPLICATION = "XentryDiagnostics";

    /**
     * "type" also appears as ASCC_REQUEST_CONTAINS_AGGREGATE_TYPE. The shared text means the two
     * names are interchangeable in lookups.
     */
    public static final String ASCC_REQUEST_TYPE = "type";
    public static final String ASCC_REQUEST_FLASH_DATA_VERSION = "flashDataVersion";
    public static final String ASCC_REQUEST_DATA_POOL_IDENTIFIER = "dataPoolIdentifier";
    public static final String ASCC_REQUEST_FINLOG = "finlog";
    public static final String ASCC_REQUEST_VEHICLE_VIN = "vehicle_vin";
    public static final String ASCC_REQUEST_VEHICLE_CATEGORY = "vehicle_category";
    public static final String ASCC_REQUEST_VEHICLE_SERIES = "vehicle_series";
    public static final String ASCC_REQUEST_VEDOC_REQUEST_YN = "doVedocRequest";
    
    /**
     * This is used as a start-of-name match rather than a full key, as its name says.
     */
    public static final String ASCC_REQUEST_STARTS_WITH_AGGREGATE = "agg";
    public static final String ASCC_REQUEST_CONTAINS_AGGREGATE_AIN = "ain";
    public static final String ASCC_REQUEST_CONTAINS_AGGREGATE_TYPE = "type";
    public static final String ASCC_REQUEST_CONTAINS_AGGREGATE_ECU = "ecu";
    
    /**
     * This has the same text as ASCC_REQUEST_CONTAINS_AGGREGATE_ECU.
     */
    public static final String ASCC_REQUEST_CONTAINS_ECU = "ecu";
    public static final String ASCC_REQUEST_CONTAINS_ECU_DIOGENES_NAME = "diogenesName";
    public static final String ASCC_REQUEST_CONTAINS_ECU_SHORT_NAME = "shortName";
    
    public static final String ASCC_REQUEST_CONTAINS_SW = "SW";
    public static final String ASCC_REQUEST_CONTAINS_HW = "HW";

    /**
     * The HW and SW constants carry identical texts ("content", "partNumber", "zgs"), so a field
     * name alone does not tell HW from SW.
     */
    public static final String ASCC_REQUEST_CONTAINS_HW_CONTENT = "content";
    public static final String ASCC_REQUEST_CONTAINS_HW_PART_NUMBER = "partNumber";
    public static final String ASCC_REQUEST_CONTAINS_HW_ZGS = "zgs";
    
    public static final String ASCC_REQUEST_CONTAINS_SW_PART_NUMBER = "partNumber";
    public static final String ASCC_REQUEST_CONTAINS_SW_ZGS = "zgs";
    public static final String ASCC_REQUEST_CONTAINS_SW_CONTENT = "content";
    
    // ASCC response keys
    public static final String ASCC_RESPONSE_IS_SERVICE_RESPONSE_NULL = "isServiceResponse_NULL";
    /**
     * The values starting with "! " are the comment texts. Each is followed by the BO_ keys of its
     * group.
     */
    public static final String ASCC_RESPONSE_BO_TTZ_COMMENT = "! Ttz";
    public static final String ASCC_RESPONSE_BO_TTZ_ISNULL = "BO_Ttz_isNull";
    public static final String ASCC_RESPONSE_BO_TTZ_DATE_OF_TECHNICAL_STATE = "BO_ttz_dateOfTechnicalState";
    public static final String ASCC_RESPONSE_BO_TTZ_TECHNICAL_APPROVAL_DATE = "BO_ttz_technicalApprovalDate";
    public static final String ASCC_RESPONSE_BO_THEFT_FLAG_COMMENT = "! TheftFlag";
    public static final String ASCC_RESPONSE_BO_THEFT_FLAG_ISNULL = "BO_theftFlag_isNull";
    public static final String ASCC_RESPONSE_BO_THEFT_FLAG_IS_STOLEN = "BO_theftFlag_isStolen";
    public static final String ASCC_RESPONSE_BO_THEFT_FLAG_LIFE_CYCLE_STATUS = "BO_theftFlag_lifeCycleStatus";
    public static final String ASCC_RESPONSE_BO_FINLOG_COMMENT = "! Response FIN.log";
    public static final String ASCC_RESPONSE_BO_FINLOG = "BO_finlog";
    /**
     * This key ends in "_isNull" like BO_Ttz_isNull and BO_theftFlag_isNull, but it is written
     * "serviceResponseBO" rather than with a "BO_" prefix.
     */
    public static final String ASCC_RESPONSE_SEVICE_RESPONSE_BO_ISNULL = "serviceResponseBO_isNull";
    public static final String ASCC_RESPONSE_BO_CODEBAR = "BO_codebar";
}
