/*
 * Reads ECU identification data through one diagnostic service, "GFN_ReadEcuID", and turns its
 * nested response parameters into labelled display elements in an EcuIdentData. The constructor
 * creates the service and fills its request parameters once. Each readEcuID call resets three
 * occurrence counters, runs the service synchronously and passes every response to
 * mapResponseParameters. That method builds a dotted path for each parameter, matches the path
 * against the constants and calls the matching map helper. Version year, week and patchlevel are
 * gathered in locals of one recursion level, so they are only joined when they arrive as siblings
 * in that order.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import caesar.asam.d.MCDObjectsFactory;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentElement;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentUtils;
import com.teradyne.ds.gradex.ecuIdentDisplay.ProtocolType;
import com.teradyne.ds.gradex.message.ResMessageWrapper;
import com.teradyne.ds.gradex.message.SimpleMessage;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The readEcuID field used below is not declared here, so it comes from the superclass, which
 * receives the created service from the constructor.
 */
public class JobEcuIdentificationCaesar extends AbstractJobEcuIdentification {

    private static final Logger LOGGER = LogManager.getLogger(JobEcuIdentificationCaesar.class);
    
    /**
     * Each constant must equal a path built in mapResponseParameters: the short names from the
     * top-level parameter down to the leaf, joined by ".". A renamed node in the response
     * structure stops matching without any error.
     */
    private static final String ECU_ID_PART_NUMBER_HARDWARE = "PartnumberType.PartnumberHardwareField.PartnumberHardware";
    private static final String ECU_ID_PART_NUMBER_SOFTWARE = "PartnumberType.PartnumberSoftwareField.PartnumberSoftware";
    
    private static final String ECU_ID_SUPPLIER_SOFTWARE_NAME = "SupplierIDandName.SupplierSoftwareNameField.SupplierSoftwareName";
    private static final String ECU_ID_SUPPLIER_HARDWARE_NAME = "SupplierIDandName.SupplierHardwareNameField.SupplierHardwareName";
    
    private static final String ECU_ID_HARDWARE_VERSION_YEAR = "VersionType.HardwareVersionField.HardwareVersion.Year";
    private static final String ECU_ID_HARDWARE_VERSION_WEEK = "VersionType.HardwareVersionField.HardwareVersion.Week";
    private static final String ECU_ID_HARDWARE_VERSION_PATCHLEVEL = "VersionType.HardwareVersionField.HardwareVersion.Patchlevel";
    
    private static final String ECU_ID_SOFTWARE_VERSION_YEAR = "VersionType.SoftwareVersionField.SoftwareVersion.Year";
    private static final String ECU_ID_SOFTWARE_VERSION_WEEK = "VersionType.SoftwareVersionField.SoftwareVersion.Week";
    private static final String ECU_ID_SOFTWARE_VERSION_PATCHLEVEL = "VersionType.SoftwareVersionField.SoftwareVersion.Patchlevel";
    
    private static final String ECU_ID_BOOT_VERSION_YEAR = "VersionType.BootVersionField.BootVersion.Year";
    private static final String ECU_ID_BOOT_VERSION_WEEK = "VersionType.BootVersionField.BootVersion.Week";
    private static final String ECU_ID_BOOT_VERSION_PATCHLEVEL = "VersionType.BootVersionField.BootVersion.Patchlevel";
    
    private static final String ECU_ID_DIAGNOSTIC_VERSION = "DiagnosticVersionField.DiagnosticVersion";

    /**
     * Each counter counts how often one repeatable software field has been seen during the current
     * readEcuID call, across all responses and recursion levels. checkIDx is given that count to
     * decide whether the occurrence is mapped.
     */
    private int partnumberSWIdx;
    private int applicationSoftwareVersionIdx;
    private int softwareSuplierNameIdx;

    /**
     * Any MCDException from creating the service or setting its parameters reaches the caller, and
     * no object is built.
     */
    public JobEcuIdentificationCaesar(MCDLogicalLink mcdLogicalLink, String codeSwIDBlockList, String businessUnit) throws MCDException {
        super(mcdLogicalLink.createDiagComPrimitiveByName("GFN_ReadEcuID"), mcdLogicalLink);
        
        setCodeSwIDBlockList(codeSwIDBlockList);

        MCDValue valueString = MCDObjectsFactory.createMCDValueInstance();

        MCDRequestParameters mcdRequestParameters = readEcuID.getRequest().getRequestParameters();

        valueString.setUnicode2string("All Partnumber Types");
        mcdRequestParameters.getItemByName("PartnumberType").setValue(valueString);

        valueString.setUnicode2string("All Supplier Types");
        mcdRequestParameters.getItemByName("SupplierType").setValue(valueString);

        // businessUnit is the only request value the caller supplies. The other three ask for all
        // part number, supplier and diagnostic version types.
        valueString.setUnicode2string(businessUnit);
        mcdRequestParameters.getItemByName("BusinessUnit").setValue(valueString);

        valueString.setUnicode2string("All DiagVersions");
        mcdRequestParameters.getItemByName("DiagVersion").setValue(valueString);
    }
    
    /**
     * Without this reset a second readEcuID call would go on counting from the previous call's
     * totals, and checkIDx would see different indices for the same response.
     */
    private void init() {
        partnumberSWIdx = 0;
        applicationSoftwareVersionIdx = 0;
        softwareSuplierNameIdx = 0;
    }

    @Override
    public EcuIdentResult readEcuID(String variantName, boolean isUDS) throws MCDException {
        init();
        EcuIdentData ecuIdentData = new EcuIdentData();
        // The protocol type is set before mapping because mapDiagnosticVersion reads it to decide
        // which keys to add.
        ecuIdentData.setProtocolType(isUDS ? ProtocolType.UDS : ProtocolType.KWP);
        MCDResult mcdResult = readEcuID.executeSync();
        MCDResponses mcdResponses = mcdResult.getResponses();
        long count = mcdResponses.getCount();
        // The counters are not reset between responses. For example, two responses with one
        // software part number each give the indices 0 and 1.
        for (int i = 0; i < count; i++) {
            MCDResponse mcdResponse = mcdResponses.getItemByIndex(i);
            MCDResponseParameters mcdResponseParameters = mcdResponse.getResponseParameters();
            // A null parent makes the top-level short names the roots of the paths.
            mapResponseParameters(null, mcdResponseParameters, ecuIdentData);
        }
        // The variant element is added after all responses have been mapped, under the plain key
        // "variantName". The result is built with null as its second argument.
        EcuIdentElement variantElement = new EcuIdentElement(Res.get(4829, 19), variantName, 
                new ResMessageWrapper(4829, 19, null), new SimpleMessage(variantName));
        ecuIdentData.addEcuIdentElement("variantName", variantElement);
        return new EcuIdentResult(ecuIdentData, null);
    }
    
    /**
     * Walks the parameter tree depth first. Each parameter is handled before its children, which
     * are then visited with this parameter's path as their prefix.
     */
    private void mapResponseParameters(String parentUrl, MCDResponseParameters mcdResponseParameters, EcuIdentData ecuIdentData) throws MCDException {

        // One year, week and patchlevel triple serves hardware, software and boot versions within
        // this call. It is cleared after each successful mapping, so one version does not leak
        // into the next.
        String year = null, week = null, patchlevel = null;
        
        long countParams = mcdResponseParameters.getCount();
        for (long j = 0; j < countParams; j++) {
            MCDResponseParameter mcdResponseParameter = mcdResponseParameters.getItemByIndex(j);
            String paramName = mcdResponseParameter.getShortName();
            
            // dotted path of the parameter within the response structure
            String url;
            if(parentUrl == null) {
                url = paramName;
            } else {
                url = parentUrl + "." + paramName;
            }
            // The value is read and logged for every parameter, including structural nodes that
            // match no constant.
            String value = mcdResponseParameter.getValue().getValueAsString();
            
            LOGGER.info("URL: " + url + " value: " + value);
            
            // The prefix test picks the group, and the exact comparisons pick the leaf. Paths in a
            // group that match no leaf are ignored here but still recursed into.
            if(url.startsWith("PartnumberType")) {
                if(url.equals(ECU_ID_PART_NUMBER_HARDWARE)) {
                    mapPartnumberEcu(ecuIdentData, value);
                } else if(url.equals(ECU_ID_PART_NUMBER_SOFTWARE)) {
                    // The counter grows even when checkIDx rejects the index, so it counts every
                    // occurrence, not just the mapped ones.
                    if (checkIDx(partnumberSWIdx)) {
                        mapPartnumberSW(ecuIdentData, value);
                    }
                    partnumberSWIdx++;
                }
            } else if(url.startsWith("VersionType")) {
                if (url.equals(ECU_ID_HARDWARE_VERSION_YEAR)) {
                    year = value;
                } else if (url.equals(ECU_ID_HARDWARE_VERSION_WEEK)) {
                    week = value;
                } else if (url.equals(ECU_ID_HARDWARE_VERSION_PATCHLEVEL)) {
                    patchlevel = value;
                    // Patchlevel completes the triple. For example, year "9", week "12" and
                    // patchlevel "3" map as "09/12 03". If year or week has not arrived yet, an
                    // error with a stack trace is logged, nothing is mapped, and the partial
                    // values stay set.
                    if (year != null && week != null && patchlevel != null) {
                        mapHardwareVersion(ecuIdentData, formatVersion(year, week, patchlevel));
                        year = week = patchlevel = null;
                    } else {
                        LOGGER.error("Failed to map HARDWARE_VERSION", new Exception("TRACE"));
                    }
                } else if (url.equals(ECU_ID_SOFTWARE_VERSION_YEAR)) {
                    year = value;
                } else if (url.equals(ECU_ID_SOFTWARE_VERSION_WEEK)) {
                    week = value;
                } else if (url.equals(ECU_ID_SOFTWARE_VERSION_PATCHLEVEL)) {
                    patchlevel = value;
                    if (year != null && week != null && patchlevel != null) {
                        // Unlike the part number counter, this counter only grows when a complete
                        // triple was seen.
                        if (checkIDx(applicationSoftwareVersionIdx)) {
                            mapApplicationSoftwareVersion(ecuIdentData, formatVersion(year, week, patchlevel));
                        }
                        applicationSoftwareVersionIdx++;
                        year = week = patchlevel = null;
                    } else {
                        LOGGER.error("Failed to map SOFTWARE_VERSION", new Exception("TRACE"));
                    }
                } else if (url.equals(ECU_ID_BOOT_VERSION_YEAR)) {
                    year = value;
                } else if (url.equals(ECU_ID_BOOT_VERSION_WEEK)) {
                    week = value;
                } else if (url.equals(ECU_ID_BOOT_VERSION_PATCHLEVEL)) {
                    patchlevel = value;
                    if (year != null && week != null && patchlevel != null) {
                        mapBootSoftwareVersion(ecuIdentData, formatVersion(year, week, patchlevel));
                        year = week = patchlevel = null;
                    } else {
                        LOGGER.error("Failed to map BOOT_VERSION", new Exception("TRACE"));
                    }
                }
            } else if(url.startsWith("SupplierIDandName")) {
                if (url.equals(ECU_ID_SUPPLIER_HARDWARE_NAME)) {
                    mapHardwareSupllierName(ecuIdentData, value);
                } else if (url.equals(ECU_ID_SUPPLIER_SOFTWARE_NAME)) {
                    if (checkIDx(softwareSuplierNameIdx)) {
                        mapSoftwareSupllierName(ecuIdentData, value);
                    }
                    softwareSuplierNameIdx++;
                }
            } else if (url.equals(ECU_ID_DIAGNOSTIC_VERSION)) {
                mapDiagnosticVersion(ecuIdentData, formatDiagVersion(value));
            }
            
            // Recursion only happens when the parameter has children. For example,
            // "PartnumberType" leads to "PartnumberType.PartnumberHardwareField" and then to the
            // hardware part number leaf.
            MCDResponseParameters params = mcdResponseParameter.getParameters();
            if(params.getCount() > 0) {
                mapResponseParameters(url, params, ecuIdentData);
            }
        }
    }
    
    /**
     * The element keys are slash-separated paths with a leading "/", unlike the dotted paths used
     * for matching.
     */
    private void mapPartnumberEcu(EcuIdentData ecuIdentData, String value) {
        String partNumber = EcuIdentUtils.formatPartNumberRegEx(value);
        EcuIdentElement element = new EcuIdentElement(Res.get(4829, 9), partNumber,
                new ResMessageWrapper(4829, 9, null),
                new SimpleMessage(partNumber));
        ecuIdentData.addEcuIdentElement("/" + "PartnumberType/PartnumberHardwareField/PartnumberHardware", element);
    }

    private void mapPartnumberSW(EcuIdentData ecuIdentData, String value) {
        String partNumber = EcuIdentUtils.formatPartNumberRegEx(value);
        EcuIdentElement element = new EcuIdentElement(Res.get(4097, 1), partNumber,
                new ResMessageWrapper(4097, 1, null),
                new SimpleMessage(partNumber));
        ecuIdentData.addEcuIdentElement("/" + "PartnumberType/PartnumberSoftwareField/PartnumberSoftware", element);
    }

    private void mapHardwareVersion(EcuIdentData ecuIdentData, String value) {
        EcuIdentElement element = new EcuIdentElement(Res.get(4829, 8), value,
                new ResMessageWrapper(4829, 8, null),
                new SimpleMessage(value));
        ecuIdentData.addEcuIdentElement("/" + "VersionType/HardwareVersionField/HardwareVersion", element);
    }

    /**
     * The same element object is stored under two keys: the supplier path and the variant
     * identification supplier name.
     */
    private void mapHardwareSupllierName(EcuIdentData ecuIdentData, String value) {
        EcuIdentElement element = new EcuIdentElement(Res.get(4829, 7), value,
                new ResMessageWrapper(4829, 7, null), new SimpleMessage(value));
        ecuIdentData.addEcuIdentElement("/" + "SupplierIDandName/SupplierHardwareNameField/SupplierHardwareName", element);
        ecuIdentData.addEcuIdentElement("/" + "VariantIdentification/SupplierName", element);
    }

    private void mapSoftwareSupllierName(EcuIdentData ecuIdentData, String value) {
        EcuIdentElement element = new EcuIdentElement(Res.get(4829, 13), value,
                new ResMessageWrapper(4829, 13, null), 
                new SimpleMessage(value));
        ecuIdentData.addEcuIdentElement("/" + "SupplierIDandName/SupplierSoftwareNameField/SupplierSoftwareName", element);
    }
    
    private void mapDiagnosticVersion(EcuIdentData ecuIdentData, String value) {
        EcuIdentElement element = new EcuIdentElement(Res.get(4829, 5), value,
                new ResMessageWrapper(4829, 5, null), 
                new SimpleMessage(value));        
        // With UDS the element also goes under "diagVersionLong". Both branches add the slash-path
        // key.
        if (ecuIdentData.getProtocolType() == ProtocolType.UDS) {
            ecuIdentData.addEcuIdentElement("diagVersionLong", element);
            ecuIdentData.addEcuIdentElement("/" + "DiagnosticVersionField/DiagnosticVersion", element);
        } else {
            ecuIdentData.addEcuIdentElement("/" + "DiagnosticVersionField/DiagnosticVersion", element);
        }
    }
    
    private void mapBootSoftwareVersion(EcuIdentData ecuIdentData, String value) {

        EcuIdentElement element = new EcuIdentElement(Res.get(4829, 1), value,
                new ResMessageWrapper(4829, 1, null), 
                new SimpleMessage(value));
        ecuIdentData.addEcuIdentElement("/" + "VersionType/BootVersionField/BootVersion", element);
    }

    private void mapApplicationSoftwareVersion(EcuIdentData ecuIdentData, String value) {

        EcuIdentElement element = new EcuIdentElement(Res.get(4097, 4), value,
                new ResMessageWrapper(4097, 4, null),
                new SimpleMessage(value));
        ecuIdentData.addEcuIdentElement("/" + "VersionType/SoftwareVersionField/SoftwareVersion", element);
    }    


    // decimal diag version as six-digit upper-case hex
    private final String formatDiagVersion(String diagVersion) {
		try {
			// The value is read as a decimal number and shown as hex. For example, "4660" gives
			// "1234", padded to "001234". leftPad never truncates, so values above six hex digits
			// keep all their digits, and a negative number gives sixteen two's-complement digits.
			String hex = Long.toHexString(Long.parseLong(diagVersion)).toUpperCase();
			return StringUtils.leftPad(hex, 6, '0');
		} catch (NumberFormatException e) {
			LOGGER.error("Failed to format diag version: " + diagVersion, e);
			return diagVersion;
		}
    }
    
    /**
     * Callers only pass non-null parts. Only single-character parts are padded to two digits;
     * longer and empty parts stay as they are. For example, "21", "5" and "0" give "21/05 00".
     */
    private final String formatVersion(String year, String week, String patchlevel) {
    	if (year.length() == 1) year = "0" + year;
    	if (week.length() == 1) week = "0" + week;
    	if (patchlevel.length() == 1) patchlevel = "0" + patchlevel;
    	return String.format("%s/%s %s", year, week, patchlevel);
    }
}
