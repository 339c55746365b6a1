/*
 * Runs the diagnostic job "JobEcuIdentification" on an ASAM MCD logical link and turns its nested
 * response parameters into ECU identification elements and an IdentJobResult. The constructor
 * creates the job primitive and fills its request parameters. readEcuID resets the per-run flags,
 * runs the job synchronously and hands each response to mapResponseParameters. That method walks
 * the parameter tree recursively, builds dotted paths from short names and dispatches on them. The
 * ID-block flags, the code-block counter and the pending supplier name, part number and version
 * are instance fields shared across the recursion, so the order of parameters inside an ID block
 * decides which keys get filled.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentDataGAL;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentElement;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentUtils;
import com.teradyne.ds.gradex.ecuIdentDisplay.ProtocolType;
import com.teradyne.ds.gradex.message.ResMessageWrapper;
import com.teradyne.ds.gradex.message.SimpleMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JobEcuIdentificationSofting extends AbstractJobEcuIdentification {
	private static final Logger LOGGER = LogManager.getLogger(JobEcuIdentificationSofting.class);
	private static final boolean TRACE = LOGGER.isTraceEnabled();
	/**
	 * Each path constant is compared with the dotted url that mapResponseParameters builds by
	 * joining short names from the root down.
	 */
	private static final String ECU_ID_STRUCT_ID_BLOCK_LIST = "EcuID_Struct.IDBlockList";
	private static final String ECU_ID_STRUCT_ID_BLOCK = "EcuID_Struct.IDBlockList.IDBlock";
	private static final String ECU_ID_STRUCT_ID_BLOCK_TYPE = "EcuID_Struct.IDBlockList.IDBlock.IDBlockType";
	private static final String ECU_ID_STRUCT_ID_BLOCK_SOFTWARE_VERSION = "EcuID_Struct.IDBlockList.IDBlock.Version.VersionField_Struct.SoftwareVersion";
	private static final String ECU_ID_STRUCT_ID_BLOCK_PART_NUMBER = "EcuID_Struct.IDBlockList.IDBlock.PartNumber";
	private static final String ECU_ID_STRUCT_ID_BLOCK_SOFTWARE_SUPPLIER_NAME = "EcuID_Struct.IDBlockList.IDBlock.Supplier.Software_Supplier_Struct.SoftwareSupplierName";
	private static final String ECU_ID_STRUCT_ID_BLOCK_SUPPLIER = "EcuID_Struct.IDBlockList.IDBlock.Supplier";
	private static final String ECU_ID_STRUCT_APPLICATION_SOFTWARE_VERSION = "EcuID_Struct.ApplicationSoftwareVersion.ApplicationSoftwareVersion_Struct.ApplicationSoftwareVersion";
	private static final String ECU_ID_STRUCT_BOOT_SOFTWARE_VERSION = "EcuID_Struct.BootSoftwareVersion.SoftwareVersion_Struct.BootSoftwareVersion";
	private static final String ECU_ID_STRUCT_PART_NUMBER_ECU = "EcuID_Struct.PartNumber.PartNumber_Struct.PartNumberEcu";
	private static final String ECU_ID_STRUCT_HARDWARE_VERSION = "EcuID_Struct.HardwareVersion.HardwareVersion_Struct.HardwareVersion";
	private static final String ECU_ID_STRUCT_HARDWARE_SUPPLIER_NAME = "EcuID_Struct.Supplier.Hardware_Supplier_Struct.HardwareSupplierName";
	private static final String ECU_ID_STRUCT_DIAGNOSTIC_VERSION = "EcuID_Struct.DiagnosticVersion";
	/**
	 * These flags are set together from the IDBlockType of the current ID block, so at most one of
	 * them is true at a time.
	 */
	private boolean isCodeSoftware;
	private boolean isBootSoftware;
	private boolean isDataSoftware;
	/**
	 * Zero-based count of the "Code" ID blocks seen in this run: init sets it to -1, and the first
	 * Code block raises it to 0.
	 */
	private int codeSWIdx;
	/**
	 * Supplier name of the current ID block. It is cleared when the Supplier node is visited and
	 * set by its nested SoftwareSupplierName child.
	 */
	private String idBlockSupplierName;
	/**
	 * This field and softwareVersion hold pending values. A FlashWare entry is added once both are
	 * non-null after a child walk returns, and then both are cleared.
	 */
	private String softwarePartNumber;
	private String softwareVersion;

	public JobEcuIdentificationSofting(MCDProject mcdProject, MCDLogicalLink mcdLogicalLink, String codeSwIDBlockList, String businessUnit) throws MCDException {
		super(mcdLogicalLink.createDiagComPrimitiveByName("JobEcuIdentification"), mcdLogicalLink);
		setCodeSwIDBlockList(codeSwIDBlockList);
		// One value object is rewritten and assigned three times, so each setUnicode2string must
		// come directly before the setValue it feeds.
		MCDValue valueString = mcdProject.createValue(14);
		MCDRequestParameters mcdRequestParameters = readEcuID.getRequest().getRequestParameters();
		valueString.setUnicode2string(businessUnit);
		mcdRequestParameters.getItemByName("BusinessUnit").setValue(valueString);
		valueString.setUnicode2string("AfterSales");
		mcdRequestParameters.getItemByName("Department").setValue(valueString);
		valueString.setUnicode2string("All");
		mcdRequestParameters.getItemByName("IDBlockType").setValue(valueString);
	}

	/**
	 * Only the block-type flags and the counter are reset here. The supplier name, part number and
	 * version fields keep whatever values they held before.
	 */
	private void init() {
		isBootSoftware = false;
		isCodeSoftware = false;
		isDataSoftware = false;
		codeSWIdx = -1;
	}

	@Override
	public EcuIdentResult readEcuID(String variantName, boolean isUDS) throws MCDException {
		init();
		EcuIdentDataGAL ecuIdentData = new EcuIdentDataGAL();
		IdentJobResult identJobResult = new IdentJobResult();
		ecuIdentData.setProtocolType(isUDS ? ProtocolType.UDS : ProtocolType.KWP);
		MCDResult mcdResult = readEcuID.executeSync();
		if (mcdResult.hasError()) {
			MCDError mcdError = mcdResult.getError();
			throw new Asam3dMCDException(mcdError);
		}
		MCDResponses mcdResponses = mcdResult.getResponses();
		// Every response writes into the same ecuIdentData and identJobResult. A null parent makes
		// the top-level urls bare short names.
		for (long i = 0, count = mcdResponses.getCount(); i < count; i++) {
			MCDResponse mcdResponse = mcdResponses.getItemByIndex(i);
			MCDResponseParameters mcdResponseParameters = mcdResponse.getResponseParameters();
			mapResponseParameters(null, mcdResponseParameters, ecuIdentData, identJobResult);
		}
		// The variant element is added after all responses are mapped, under the same key in both
		// the display map and the log map.
		EcuIdentElement variantElement = new EcuIdentElement(
				Res.get(4829, 19), variantName,
				new ResMessageWrapper(4829, 19, null),
				new SimpleMessage(variantName));
		ecuIdentData.addEcuIdentElement("variantName", variantElement);
		ecuIdentData.addAquaLogElement("variantName", variantElement);
		return new EcuIdentResult(ecuIdentData, identJobResult);
	}

	/**
	 * Depth-first walk in which each parameter is handled before its children. For example, a
	 * parameter "EcuID_Struct" with a child "DiagnosticVersion" gives the url
	 * "EcuID_Struct.DiagnosticVersion", which matches the diagnostic-version branch.
	 */
	private void mapResponseParameters(String parentUrl, MCDResponseParameters mcdResponseParameters, EcuIdentDataGAL ecuIdentData, IdentJobResult identJobResult)
			throws MCDException {
		for (long i = 0, count = mcdResponseParameters.getCount(); i < count; i++) {
			MCDResponseParameter mcdResponseParameter = mcdResponseParameters.getItemByIndex(i);
			String shortName = mcdResponseParameter.getShortName();
			String url;
			if (parentUrl == null) {
				url = shortName;
			} else {
				url = parentUrl + "." + shortName;
			}
			// A value is read for every parameter, struct nodes included, and only the urls
			// matched below use it.
			String value = mcdResponseParameter.getValue().getValueAsString();
			if (TRACE) {
				LOGGER.trace("URL: " + url + " value: " + value);
			}
			// Anything under the ID block list is handled by the inner branch; all other urls need
			// an exact match.
			if (url.startsWith(ECU_ID_STRUCT_ID_BLOCK_LIST)) {
				// The Supplier node is handled before its children are walked, so the name is
				// reset to null first and then set by SoftwareSupplierName if that child is
				// present.
				if (url.equals(ECU_ID_STRUCT_ID_BLOCK_SUPPLIER)) {
					idBlockSupplierName = null;
				} else if (url.equals(ECU_ID_STRUCT_ID_BLOCK)) {
					isCodeSoftware = false;
					isBootSoftware = false;
					isDataSoftware = false;
				} else if (url.equals(ECU_ID_STRUCT_ID_BLOCK_TYPE)) {
					// Example: the value "Code" sets only isCodeSoftware and moves codeSWIdx from
					// -1 to 0. "Boot" or "Data" leave the counter unchanged, and any other value
					// leaves all three flags false.
					isCodeSoftware = "Code".equals(value);
					isBootSoftware = "Boot".equals(value);
					isDataSoftware = "Data".equals(value);
					if (isCodeSoftware) {
						codeSWIdx++;
					}
				} else if (url.equals(ECU_ID_STRUCT_ID_BLOCK_SOFTWARE_SUPPLIER_NAME)) {
					idBlockSupplierName = value;
				} else if (url.equals(ECU_ID_STRUCT_ID_BLOCK_PART_NUMBER)) {
					// Store part number for this ID block, and store it with
					// the rest of the data when the end of the ID block is
					// reached
					mapIDBlockPartnumber(ecuIdentData, value);
					// The supplier name is stored at part-number time. Within a block, the
					// supplier therefore has to come before PartNumber, or the name is taken as
					// null and shown as "---".
					mapIDBlockSupplierName(ecuIdentData, idBlockSupplierName);
					softwarePartNumber = value;
				} else if (url.equals(ECU_ID_STRUCT_ID_BLOCK_SOFTWARE_VERSION)) {
					// Store software version for this ID block, and store it
					// with the rest of the data when the end of the ID block is
					// reached
					mapIDBlockSoftwareVersion(ecuIdentData, value);
					softwareVersion = value;
				}
			} else if (url.equals(ECU_ID_STRUCT_APPLICATION_SOFTWARE_VERSION)) {
				mapApplicationSoftwareVersion(ecuIdentData, value);
				identJobResult.setSwVersion(value);
			} else if (url.equals(ECU_ID_STRUCT_BOOT_SOFTWARE_VERSION)) {
				mapBootSoftwareVersion(ecuIdentData, value);
				identJobResult.setBootSWVersion(value);
			} else if (url.equals(ECU_ID_STRUCT_DIAGNOSTIC_VERSION)) {
				mapDiagnosticVersion(ecuIdentData, value);
				identJobResult.setDiagID(value);
			} else if (url.equals(ECU_ID_STRUCT_HARDWARE_SUPPLIER_NAME)) {
				mapHardwareSupllierName(ecuIdentData, value);
				identJobResult.setSupplier(value);
			} else if (url.equals(ECU_ID_STRUCT_HARDWARE_VERSION)) {
				mapHardwareVersion(ecuIdentData, value);
				identJobResult.setHardwareVersion(value);
			} else if (url.equals(ECU_ID_STRUCT_PART_NUMBER_ECU)) {
				mapPartnumberEcu(ecuIdentData, value);
				identJobResult.setHardwarePartNumber(value);
			}
			// The FlashWare check runs after each non-empty child walk, so an entry is added on
			// the first return at which both the part number and the version are set. Its type
			// comes from the current block flags.
			MCDResponseParameters params = mcdResponseParameter.getParameters();
			if (params.getCount() > 0) {
				mapResponseParameters(url, params, ecuIdentData, identJobResult);
				if (softwarePartNumber != null && softwareVersion != null) {
					IdentJobResult.FlashwareType type = getCurrentSWType();
					IdentJobResult.FlashWare flashWare = new IdentJobResult.FlashWare(softwarePartNumber, softwareVersion, "", type);
					identJobResult.addFlashWare(flashWare);
					softwarePartNumber = null;
					softwareVersion = null;
				}
			}
		}
	}

	/**
	 * The raw value is reformatted by EcuIdentUtils.formatPartNumberRegEx before it is shown. Like
	 * the other map methods, it stores one element under the same key in both the display map and
	 * the log map.
	 */
	private void mapPartnumberEcu(EcuIdentDataGAL ecuIdentData, String value) {
		String partNumber = EcuIdentUtils.formatPartNumberRegEx(value);
		EcuIdentElement element = new EcuIdentElement(
				Res.get(4829, 9), partNumber,
				new ResMessageWrapper(4829, 9, null), new SimpleMessage(partNumber));
		ecuIdentData.addEcuIdentElement("/PartnumberType/PartnumberEcuField/PartnumberEcu", element);
		ecuIdentData.addAquaLogElement("/PartnumberType/PartnumberEcuField/PartnumberEcu", element);
	}

	/**
	 * Same shape as mapPartnumberEcu, but the value is stored unformatted.
	 */
	private void mapHardwareVersion(EcuIdentDataGAL ecuIdentData, String value) {
		EcuIdentElement element = new EcuIdentElement(
				Res.get(4829, 8), value,
				new ResMessageWrapper(4829, 8, null), new SimpleMessage(value));
		ecuIdentData.addEcuIdentElement("/VersionType/HardwareVersionField/HardwareVersion", element);
		ecuIdentData.addAquaLogElement("/VersionType/HardwareVersionField/HardwareVersion", element);
	}

	private void mapHardwareSupllierName(EcuIdentDataGAL ecuIdentData, String value) {
		EcuIdentElement element = new EcuIdentElement(
				Res.get(4829, 7), value,
				new ResMessageWrapper(4829, 7, null), new SimpleMessage(value));
		ecuIdentData.addEcuIdentElement("/SupplierIDandName/SupplierHardwareNameField/SupplierHardwareName", element);
		ecuIdentData.addAquaLogElement("/SupplierIDandName/SupplierHardwareNameField/SupplierHardwareName", element);
	}

	private void mapDiagnosticVersion(EcuIdentDataGAL ecuIdentData, String value) {
		EcuIdentElement element = new EcuIdentElement(
				Res.get(4829, 5), value,
				new ResMessageWrapper(4829, 5, null), new SimpleMessage(value));
		ecuIdentData.addEcuIdentElement("/DiagnosticVersionField/DiagnosticVersion", element);
		ecuIdentData.addAquaLogElement("/DiagnosticVersionField/DiagnosticVersion", element);
	}

	private void mapBootSoftwareVersion(EcuIdentDataGAL ecuIdentData, String value) {
		EcuIdentElement element = new EcuIdentElement(
				Res.get(4829, 1), value,
				new ResMessageWrapper(4829, 1, null), new SimpleMessage(value));
		ecuIdentData.addEcuIdentElement("/VersionType/BootVersionField/BootVersion", element);
		ecuIdentData.addAquaLogElement("/VersionType/BootVersionField/BootVersion", element);
	}

	private void mapApplicationSoftwareVersion(EcuIdentDataGAL ecuIdentData, String value) {
		EcuIdentElement element = new EcuIdentElement(
				Res.get(4097, 4), value,
				new ResMessageWrapper(4097, 4, null), new SimpleMessage(value));
		ecuIdentData.addEcuIdentElement("swVersionLong", element);
		ecuIdentData.addAquaLogElement("swVersionLong", element);
	}

	/**
	 * The key depends on the current block type. A Code block is stored only when checkIDx accepts
	 * the current codeSWIdx, and a block with no recognised type adds nothing.
	 */
	private void mapIDBlockSoftwareVersion(EcuIdentDataGAL ecuIdentData, String value) {
		if (isCodeSoftware) {
			if (checkIDx(codeSWIdx)) {
				EcuIdentElement element = new EcuIdentElement(
						Res.get(4829, 16), value,
						new ResMessageWrapper(4829, 16, null), new SimpleMessage(value));
				ecuIdentData.addEcuIdentElement("CodeSoftwareVersion", element);
				ecuIdentData.addAquaLogElement("CodeSoftwareVersion", element);
			}
		} else if (isBootSoftware) {
			EcuIdentElement element = new EcuIdentElement(
					Res.get(4829, 17), value,
					new ResMessageWrapper(4829, 17, null), new SimpleMessage(value));
			ecuIdentData.addEcuIdentElement("BootSoftwareVersion", element);
			ecuIdentData.addAquaLogElement("BootSoftwareVersion", element);
		} else if (isDataSoftware) {
			EcuIdentElement element = new EcuIdentElement(
					Res.get(4829, 18), value,
					new ResMessageWrapper(4829, 18, null), new SimpleMessage(value));
			ecuIdentData.addEcuIdentElement("DataSoftwareVersion", element);
			ecuIdentData.addAquaLogElement("DataSoftwareVersion", element);
		}
	}

	/**
	 * A missing supplier name is shown as "---" rather than null.
	 */
	private void mapIDBlockSupplierName(EcuIdentDataGAL ecuIdentData, String value) {
		value = value != null ? value : "---";
		if (isCodeSoftware) {
			if (checkIDx(codeSWIdx)) {
				EcuIdentElement element = new EcuIdentElement(
						Res.get(4829, 13), value,
						new ResMessageWrapper(4829, 13, null), new SimpleMessage(value));
				ecuIdentData.addEcuIdentElement("CodeSoftwareSupplierName", element);
				ecuIdentData.addAquaLogElement("CodeSoftwareSupplierName", element);
			}
		} else if (isBootSoftware) {
			EcuIdentElement element = new EcuIdentElement(
					Res.get(4829, 14), value,
					new ResMessageWrapper(4829, 14, null), new SimpleMessage(value));
			ecuIdentData.addEcuIdentElement("BootSoftwareSupplierName", element);
			ecuIdentData.addAquaLogElement("BootSoftwareSupplierName", element);
		} else if (isDataSoftware) {
			EcuIdentElement element = new EcuIdentElement(
					Res.get(4829, 15), value,
					new ResMessageWrapper(4829, 15, null), new SimpleMessage(value));
			ecuIdentData.addEcuIdentElement("DataSoftwareSupplierName", element);
			ecuIdentData.addAquaLogElement("DataSoftwareSupplierName", element);
		}
	}

	/**
	 * The part number is formatted before the branch, so all three block types store the formatted
	 * form.
	 */
	private void mapIDBlockPartnumber(EcuIdentDataGAL ecuIdentData, String value) {
		value = EcuIdentUtils.formatPartNumberRegEx(value);
		if (isCodeSoftware) {
			if (checkIDx(codeSWIdx)) {
				EcuIdentElement element = new EcuIdentElement(
						Res.get(4829, 2), value,
						new ResMessageWrapper(4829, 2, null), new SimpleMessage(value));
				ecuIdentData.addEcuIdentElement("CodePartNumber", element);
				ecuIdentData.addAquaLogElement("CodePartNumber", element);
			}
		} else if (isBootSoftware) {
			EcuIdentElement element = new EcuIdentElement(
					Res.get(4829, 3), value,
					new ResMessageWrapper(4829, 3, null), new SimpleMessage(value));
			ecuIdentData.addEcuIdentElement("BootPartNumber", element);
			ecuIdentData.addAquaLogElement("BootPartNumber", element);
		} else if (isDataSoftware) {
			EcuIdentElement element = new EcuIdentElement(
					Res.get(4829, 4), value,
					new ResMessageWrapper(4829, 4, null), new SimpleMessage(value));
			ecuIdentData.addEcuIdentElement("DataPartNumber", element);
			ecuIdentData.addAquaLogElement("DataPartNumber", element);
		}
	}

	/**
	 * Boot is tested first, although at most one flag can be set. With no flag set, an error is
	 * logged with a stack trace and UNKNOWN is returned.
	 */
	private IdentJobResult.FlashwareType getCurrentSWType() {
		if (isBootSoftware) {
			return IdentJobResult.FlashwareType.BOOT;
		} else if (isCodeSoftware) {
			return IdentJobResult.FlashwareType.CODE;
		} else if (isDataSoftware) {
			return IdentJobResult.FlashwareType.DATA;
		} else {
			LOGGER.error("FlashwareType is unknown. Should not happen.", new Exception("TRACE"));
			return IdentJobResult.FlashwareType.UNKNOWN;
		}
	}

	@Override
	public void close() throws MCDException {
		mcdLogicalLink.removeDiagComPrimitive(readEcuID);
	}
}
