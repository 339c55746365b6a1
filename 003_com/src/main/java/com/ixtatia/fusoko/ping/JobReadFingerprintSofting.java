/*
 * Runs the diagnostic job named JobReadFingerprint over a logical link and turns its response into
 * fingerprint status entries for ECU identification. The constructor creates the job primitive and
 * fills its request parameters. readFingerprint executes the job synchronously and collects
 * fingerprints from every response parameter tree through mapResponseParameters. It then pairs
 * them by index with the flashware list and stores one OK or NOK element per pair. close removes
 * the primitive from the link.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDDiagComPrimitive;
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

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.MCDDataTypes;
import com.ixtatia.fusoko.common.UnsupportedParameterException;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentElement;
import com.teradyne.ds.gradex.message.ResMessageWrapper;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JobReadFingerprintSofting implements JobReadFingerprint {
	private static final Logger LOGGER = LogManager.getLogger(JobReadFingerprintSofting.class);

	private static final String FINGER_PRINT_STATUS_MASK_PROPERTY = "system.ecuident.fingerprint.mask";
	private static final int FINGER_PRINT_STATUS_MASK_DEFAULT = 0x0F;
	/**
	 * Selects the status bits that are compared; it is read once from the system setting when the
	 * class loads and falls back to 0x0F.
	 */
	private static final int FINGERPRINT_MASK = FuSoKoCommon.getSystemSettingInt(FINGER_PRINT_STATUS_MASK_PROPERTY,
			FINGER_PRINT_STATUS_MASK_DEFAULT);

	private static final String FINGER_PRINT_STATUS_OK_VALUE_PROPERTY = "system.ecuident.fingerprint.okvalue";
	private static final int FINGER_PRINT_STATUS_OK_VALUE_DEFAULT = 0x01;
	/**
	 * The masked status byte must equal this value to count as OK; with both defaults, a status
	 * byte of 0x21 masks to 0x01 and is OK, while 0x23 masks to 0x03 and is NOK.
	 */
	private static final int FINGERPRINT_OK_VALUE = FuSoKoCommon.getSystemSettingInt(FINGER_PRINT_STATUS_OK_VALUE_PROPERTY,
			FINGER_PRINT_STATUS_OK_VALUE_DEFAULT);

	private static final int CLSID = 4829;
	private static final int RES_FINGERPRINT = 21;
	private static final int RES_FINGERPRINT_OK = 22;
	private static final int RES_FINGERPRINT_NOK = 23;

	protected final MCDDiagComPrimitive readFingerprint;
	protected final MCDLogicalLink mcdLogicalLink;
	/**
	 * Scratch pair shared across the recursive calls of mapResponseParameters; once both values
	 * are set they become one fingerprint and are reset.
	 */
	private String statusInformation;
	private Long statusInformationByte;

	public JobReadFingerprintSofting(MCDProject mcdProject, MCDLogicalLink mcdLogicalLink, String diagSpec) throws MCDException {
		this.mcdLogicalLink = mcdLogicalLink;
		MCDDiagComPrimitive diagPrim = mcdLogicalLink.createDiagComPrimitiveByName(
				"JobReadFingerprint");
		this.readFingerprint = diagPrim;
		MCDValue valueString = mcdProject
				.createValue(14);
		MCDRequestParameters mcdRequestParameters = readFingerprint.getRequest()
				.getRequestParameters();
		// The diagnostic specification parameter is set only when one is given; the department
		// parameter below is set in every case.
		if (diagSpec != null) {
			valueString.setUnicode2string(diagSpec);
			mcdRequestParameters
					.getItemByName("Diagnostic_Specification")
					.setValue(valueString);
		}
		valueString.setUnicode2string("AfterSales");
		mcdRequestParameters.getItemByName("Department")
				.setValue(valueString);
	}

	private void init()  {
	}

	@Override
	public void readFingerprint(EcuIdentResult ecuIdentResult) throws MCDException {
		init();
		// An error on the result aborts the whole read, so no response is mapped and nothing is
		// added to the identification data.
		MCDResult result = readFingerprint.executeSync();
		if (result.hasError()) {
			MCDError mcdError = result.getError();
			throw new Asam3dMCDException(mcdError);
		}
		MCDResponses mcdResponses = result.getResponses();
		long count = mcdResponses.getCount();
		for (long i = 0; i < count; i++) {
			MCDResponse mcdResponse = mcdResponses.getItemByIndex(i);
			MCDResponseParameters mcdResponseParameters = mcdResponse.getResponseParameters();
			// Each response starts with a null parent, so top-level parameter names form the first
			// segment of the dotted path.
			mapResponseParameters(null, mcdResponseParameters, ecuIdentResult.getEcuIdentData(), ecuIdentResult.getIdentJobResult());
		}

		// additional steps, where fingerprint data is mapped and handled
		// according to their types
		IdentJobResult identJobResult = ecuIdentResult.getIdentJobResult();
		List<IdentJobResult.FlashWare> flashWares = identJobResult.getFlashWares();
		List<IdentJobResult.Fingerprint> fingerprints = identJobResult.getFingerprints();
		if (flashWares.size() > 0) {
			// Fingerprints are matched to flashware by list position, so when the counts differ
			// the whole mapping is skipped with a warning.
			if (flashWares.size() == fingerprints.size()) {
				EcuIdentData ecuIdentData = ecuIdentResult.getEcuIdentData();
				for (int i = 0; i < flashWares.size(); i++) {
					int fpValue = (int) fingerprints.get(i).statusInformationByte.longValue();

					ResMessageWrapper status;
					// Only the masked bits are compared; bits outside the mask never change the
					// outcome.
					if (FINGERPRINT_OK_VALUE == (fpValue & FINGERPRINT_MASK)) {
						status = new ResMessageWrapper(CLSID, RES_FINGERPRINT_OK, null); // OK
					} else {
						status = new ResMessageWrapper(CLSID, RES_FINGERPRINT_NOK, new Object[] { formatFingerPrintStatusBits(fpValue, FINGERPRINT_MASK) }, null); // NOK
					}

					IdentJobResult.FlashwareType swType = flashWares.get(i).type;
					EcuIdentElement el = new EcuIdentElement(Res.get(CLSID, RES_FINGERPRINT), status.getLocalisedString(), new ResMessageWrapper(CLSID, RES_FINGERPRINT, null), status);
					String key;
					// BOOT and CODE get their own keys; every other flashware type is stored under
					// the data key.
					switch (swType) {
					case BOOT:
						key = "BootSoftwareFingerprint";
						break;
					case CODE:
						key = "CodeSoftwareFingerprint";
						break;
					default:
						key = "DataSoftwareFingerprint";
					}
					ecuIdentData.addEcuIdentElement(key, el);
				}
			} else {
				LOGGER.warn(mcdLogicalLink.getDbObject().getShortName() + " - Skipped mapping of Fingerprints as Flashware and fingerprint sizes differ!");
			}
		}
	}

	/**
	 * Walks the parameter tree recursively, builds a dotted path from the short names and captures
	 * the two status values it finds. After a child level is walked, a complete pair is added to
	 * identJobResult as a Fingerprint, so fingerprints appear in response order.
	 */
	private void mapResponseParameters(String parentUrl, MCDResponseParameters mcdResponseParameters, EcuIdentData ecuIdentData, IdentJobResult identJobResult) throws MCDException {
		long count = mcdResponseParameters.getCount();
		for (long k = 0; k < count; k++) {
			MCDResponseParameter mcdResponseParameter = mcdResponseParameters.getItemByIndex(k);
			String shortName = mcdResponseParameter.getShortName();
			String url;
			if (parentUrl == null) {
				url = shortName;
			} else {
				url = parentUrl + "." + shortName;
			}
			String value = mcdResponseParameter.getValue().getValueAsString();
			try {
				LOGGER.info("URL: " + url + " value: " + value + " type: " + MCDDataTypes.getDataTypeName(mcdResponseParameter.getDataType()));
			} catch (UnsupportedParameterException e) {
				LOGGER.error("Unsupported Type" + e);
			}
			// The byte check must come first, because a path ending in StatusInformationByte also
			// starts with the StatusInformation prefix and would otherwise be stored as the text
			// value.
			if (url.startsWith("Fingerprint.Fingerprint_Structure.StatusInformationByte")) { //$NON-NLS-1$
				statusInformationByte = mcdResponseParameter.getValue().getUint32();
			 } else { 
			  if (url.startsWith("Fingerprint.Fingerprint_Structure.StatusInformation")) { //$NON-NLS-1$
			   statusInformation = value; 
			 } 
		    } 
			MCDResponseParameters params = mcdResponseParameter.getParameters();
			if (params.getCount() > 0) {
				mapResponseParameters(url, params, ecuIdentData, identJobResult);
				// The check follows the recursive call, so values found anywhere in the subtree
				// just walked are combined before the next sibling is read.
				if (statusInformation != null && statusInformationByte != null) {
					IdentJobResult.Fingerprint fingerprint = new IdentJobResult.Fingerprint(statusInformationByte.longValue(), statusInformation);
					identJobResult.addFingerprint(fingerprint);
					statusInformation = null;
					statusInformationByte = null;
				}
			}
		}
	}

	/**
	 * Renders the mask-selected bits as 0s and 1s, highest bit first, by testing bits 1 to 128 and
	 * prepending each result; with mask 0x0F and value 0x05 the loop yields 1, 0, 1, 0 and returns
	 * 0101. Bits above the lowest eight are ignored.
	 */
	private static String formatFingerPrintStatusBits(int value, int mask) {
		 StringBuilder sb = new StringBuilder();
		 for (int c = 1; c < 0xFF; c <<= 1) {
		  if ((c & mask) > 0) {
		   sb.insert(0, ((c & value) > 0) ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
		  }
		 }
		 return sb.toString();
	}

	@Override
	public void close() throws MCDException {
		// Releases the primitive that the constructor created on the same link.
		mcdLogicalLink.removeDiagComPrimitive(readFingerprint);
	}
}
