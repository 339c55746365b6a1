package com.dc.gradex.tactic;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.sollIst.helper.AktHelper;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAdditionalFCInformation;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.variant.terms.Expression;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A EE-CAN.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SollIstCAN extends com.teradyne.ds.gradex.atom.ContainerAtom implements com.teradyne.ds.gradex.presentation.PresenterModel, ICAdditionalFCInformation {
	private static final Logger LOGGER = LogManager.getLogger(SollIstCAN.class);

	/**
	 * to be used for propertyChangeEvents only.
	 */
	public static final String PROPERTY_ASAM3DLINK = "Asam3dLink";
	/**
	 * to be used for propertyChangeEvents only.
	 */
	public static final String PROPERTY_CAN_SOLL_VCD = "CANSollVCD";
	/** Offset into the Ist service response */
	public static final String PROPERTY_OFFSETISTSERVICE = "OffsetIstService";
	/** Offset into the Soll service response */
	public static final String PROPERTY_OFFSETSOLLSERVICE = "OffsetSollService";
	/** SollMessage folder Name */
	static final String SOLL_SERVICE_FOLDER_NAME = "SollServiceFolder";
	/** IstMessage folder Name */
	static final String IST_SERVICE_FOLDER_NAME = "IstServiceFolder";
	private ICAsam3dNumberResponseParameter istService;
	private ICAsam3dNumberResponseParameter sollService;
	private SollIst sollIst;
	private SollIstTableModel tableModel;
	/**
	 * Bit masks used by parseResult, starting from the least significant bit. 0x80 does not fit a
	 * signed byte, so the cast makes EIGHT_BIT equal to -128.
	 */
	private static final byte EIGHT_BIT = (byte) 0x80;
	private static final byte FIFTH_BIT = (byte) 0x10;
	private static final byte FIRST_BIT = (byte) 0x01;
	private static final byte FOURTH_BIT = (byte) 0x08;
	private static final byte SECOND_BIT = (byte) 0x02;
	private static final byte SEVENTH_BIT = (byte) 0x40;
	private static final byte SIXTH_BIT = (byte) 0x20;
	private static final byte THIRD_BIT = (byte) 0x04;
	/**
	 * to be used for propertyChangeEvents only.
	 */
	public static final String PROPERTY_CANNAME = "CANName";
	/**
	 * to be used for propertyChangeEvents only.
	 */
	public static final String PROPERTY_SIMPLECAN = "simpleCAN";

	/**
	 * Construct the Nucleus.
	 * 
	 * Must be implemented in order to create the correct nucleus. Protected because it is called from super-class.
	 * 
	 * @return SollIstCANNucleus
	 */
	@Override
	protected com.teradyne.ds.gradex.atom.Nucleus createNucleus() {
		return new SollIstCANNucleus();
	}

	/**
	 * Return the XML-Tag.
	 *
	 * @return String
	 */
	@Override
	public String getXmlTag() {
		return "SOLLISTCAN";
	}

	/**
	 * Returns the value of the 'Asam3dLink' attribute. Will return an Object, so that not only direct objects can be
	 * returned, but also URLString references to the objects. In order to get the correct reference call in most cases
	 * getRefObject(...) to resolve the reference.
	 * 
	 * @usage _property_ Select the link information used to access the FOD
	 * 
	 * @return Object
	 */
	public Object getAsam3dLink() {
		return ((SollIstCANNucleus) getNucleus()).getAsam3dLink();
	}

	/**
	 * Returns the value of the 'Asam3dLink' attribute. in specific case most cases getRefObject(...) to resolve the
	 * reference.
	 * 
	 * @usage _property_ Select the link information used to access the FOD.
	 * 
	 * @return ICAsam3dLink
	 */
	public ICAsam3dLink getAsam3dLinkAsAsam3dLink() {
		return getRefObject(getAsam3dLink(), ICAsam3dLink.class);
	}

	/**
	 * Returns the value of the 'CANSollVCD' attribute. Will return an Object, so that not only direct objects can be
	 * returned, but also URLString references to the objects. In order to get the correct reference call in most cases
	 * getRefObject(...) to resolve the reference.
	 * 
	 * @usage _property_ Variant Coding used to calculate
	 * 
	 * @return Object
	 */
	public Object getCANSollVCD() {
		return ((SollIstCANNucleus) getNucleus()).getCANSollVCD();
	}

	/**
	 * Returns the value of the 'CANSollVCD' attribute. in specific case most cases getRefObject(...) to resolve the
	 * reference.
	 * 
	 * @usage _property_ Variant Coding used to calculate
	 * 
	 * @return ICAsam3dVarCodingDomain
	 */
	public ICAsam3dVarCodingDomain getCANSollVCDAsDomain() {
		return getRefObject(getCANSollVCD(), ICAsam3dVarCodingDomain.class);
	}

	/**
	 * Offset into the Ist service response
	 * 
	 * @usage _property_ Number of leading bytes skipped in the Ist service response
	 * 
	 * @return int
	 */
	public int getOffsetIstService() {
		return ((SollIstCANNucleus) getNucleus()).getOffsetIstService();
	}

	/**
	 * Offset into the Soll service response
	 * 
	 * @usage _property_ Number of leading bytes skipped in the Soll service response
	 * 
	 * @return int
	 */
	public int getOffsetSollService() {
		return ((SollIstCANNucleus) getNucleus()).getOffsetSollService();
	}

	/**
	 * Sets the value of the 'Asam3dLink' attribute. Fires a 'Property Change Event' for ASAM3dLink. Will return an
	 * Object, so that not only direct objects can be set, but also URLString references to the objects.
	 * 
	 * @param asam3d
	 */
	public void setAsam3dLink(final Object asam3d) {
		Object old = ((SollIstCANNucleus) getNucleus()).setAsam3dLink(asam3d);
		firePropertyChange(PROPERTY_ASAM3DLINK, old, asam3d);
	}

	/**
	 * Sets the value of the 'CANSollVCD' attribute. Fires a 'Property Change Event' for CANSollVCD. Will return an
	 * Object, so that not only direct objects can be set, but also URLString references to the objects.
	 * 
	 * @param cANSollVCD
	 */
	public void setCANSollVCD(final Object cANSollVCD) {
		Object old = ((SollIstCANNucleus) getNucleus()).setCANSollVCD(cANSollVCD);
		firePropertyChange(PROPERTY_CAN_SOLL_VCD, old, cANSollVCD);
	}

	/**
	 * Sets the value of the 'OffsetIstService' attribute. Fires a 'Property Change Event' for OffsetIstService.
	 * 
	 * @param offsetEjbGetIst
	 */
	public void setOffsetIstService(final int offsetEjbGetIst) {
		int old = ((SollIstCANNucleus) getNucleus()).setOffsetIstService(offsetEjbGetIst);
		firePropertyChange(PROPERTY_OFFSETISTSERVICE, old, offsetEjbGetIst);
	}

	/**
	 * Sets the value of the 'OffsetSollService' attribute. Fires a 'Property Change Event' for OffsetSollService.
	 * 
	 * @param offsetEjbGetSoll
	 */
	public void setOffsetSollService(final int offsetEjbGetSoll) {
		int old = ((SollIstCANNucleus) getNucleus()).setOffsetSollService(offsetEjbGetSoll);
		firePropertyChange(PROPERTY_OFFSETSOLLSERVICE, old, offsetEjbGetSoll);
	}

	/**
	 * initialize check, get references to services.
	 * 
	 * @param sollIstTactic
	 * @param context
	 * @throws ControlFlowException
	 */
	public void init(final SollIst sollIstTactic, final TacticContext context) throws ControlFlowException {
		// Every cached reference is reset first, so a repeated init never keeps a service or table
		// rows from an earlier run.
		sollIst = sollIstTactic;
		istService = null;
		sollService = null;
		tableModel = null;
		// A failure to start communication is only logged. init continues and still looks up the
		// services and ECUs.
		ICAsam3dLink asam3dLink = getAsam3dLinkAsAsam3dLink();
		if (asam3dLink != null) {
			try {
				FuSoKoComm.ensureCommStartedEx(asam3dLink, context, getSollIst());
			} catch (CommunicationException e) {
				LOGGER.error("StartComm failed!", e);
			}
		}

		// Folders are found by identifier, matching the names SollIstCANManipulator gives them. A
		// missing or empty folder leaves its service null, which makes doSollIstCompare return
		// false outside simple mode.
		SimpleInternalFolder istServiceFolder = (SimpleInternalFolder) this.getEnabledContentItem(IST_SERVICE_FOLDER_NAME,
				SimpleInternalFolder.class, false, false);
		if (istServiceFolder != null) {
			istService = (ICAsam3dNumberResponseParameter) istServiceFolder.getEnabledContentItem(ICAsam3dNumberResponseParameter.class);
			if (istService != null) {
				LOGGER.debug("IstService found: " + istService.asContainerAtom().getUrlString());
			}
		}
		SimpleInternalFolder sollServiceFolder = (SimpleInternalFolder) this.getEnabledContentItem(
				SOLL_SERVICE_FOLDER_NAME, SimpleInternalFolder.class, false, false);
		if (sollServiceFolder != null) {
			sollService = (ICAsam3dNumberResponseParameter) sollServiceFolder.getEnabledContentItem(ICAsam3dNumberResponseParameter.class);
			if (sollService != null) {
				LOGGER.debug("SollService found: " + sollService.asContainerAtom().getUrlString());
			}
		}

		// The map is keyed by ECU index, which is the bit position read in parseResult. If two
		// ECUs share an index, the one met last replaces the earlier one, so only that one is ever
		// updated.
		sollIstECUs = new HashMap<>();
		Iterator<SollIstEcu> it = getEnabledContents(SollIstEcu.class).iterator();
		while (it.hasNext()) {
			SollIstEcu tmpEcu = it.next();
			sollIstECUs.put(tmpEcu.getIdxAsInteger(), tmpEcu);
		}
	}

	/**
	 * @param context
	 */
	boolean doSollIstCompare(final TacticContext context) throws ControlFlowException {
		return doSollIstCompare(context, false);
	}

	/**
	 * In refresh mode existing table rows are updated in place; otherwise a new row is added for
	 * each shown ECU.
	 */
	private boolean doSollIstCompare(final TacticContext context, final boolean refreshMode) throws ControlFlowException {
		// Simple mode evaluates authored expressions only and makes no service calls.
		if (getSimpleCAN()) {
			doSimpleSollIstCompare(refreshMode);
			return true;
		} else if (istService != null && sollService != null) {
			LOGGER.debug("Ist service = " + istService.getIdentifier());
			// Both responses are read before either is checked. If either is null, nothing is
			// parsed and no ECU value changes.
			byte[] ist = AktHelper.observeAndLogParam(istService, context, getSollIst());
			byte[] soll = AktHelper.observeAndLogParam(sollService, context, getSollIst());
			if (soll != null && ist != null) {
				// Offsets are applied per service, since the two responses may carry different
				// leading bytes.
				ist = performOffset(getOffsetIstService(), ist);
				soll = performOffset(getOffsetSollService(), soll);
				parseResult(ist, soll, refreshMode);
				LOGGER.info("CAN Soll Ist compare successful for CAN = " + getCANNameAsLocalisedString());
				return true;
			} else {
				LOGGER.error("Failed to read ist or soll value! URL: " + getUrlString());
				return false;
			}
		} else {
			LOGGER.debug("ERROR: No service for ist or soll defined. URL: " + getUrlString());
			return false;
		}
	}

	/**
	 * Simple Soll Ist compare. This method does not make any MBOS calls but uses the expressions authored as istExpression and sollExpression.
	 * 
	 * @return false if expressions not found.
	 */
	private boolean doSimpleSollIstCompare(final boolean refreshMode) {
		Iterator<SollIstEcu> it = sollIstECUs.values().iterator();
		boolean result = true;
		SollIstEcu ecu = null;
		while (it.hasNext()) {
			ecu = it.next();
			// These defaults, expected but not built, are used when an expression is missing or
			// yields null. The ECU is still updated with them and the method returns false.
			boolean presentIst = false;
			boolean presentSoll = true;
			Expression istExpression = ecu.getIstExpressionAsExpression();
			Expression sollExpression = ecu.getSollExpressionAsExpression();
			if (istExpression != null && sollExpression != null) {
				Boolean ist = istExpression.getBooleanValue();
				Boolean soll = sollExpression.getBooleanValue();
				if (ist != null && soll != null) {
					presentIst = ist.booleanValue();
					presentSoll = soll.booleanValue();
					LOGGER.debug("ecu = " + ecu.getECUNameAsLocalisedString() + " ist = " + presentIst + " soll = " + presentSoll);
				} else {
					LOGGER.error("SollIstEcu with url = " + ecu.getUrlString()
							+ " is incomplete. For CANs without Soll / Ist support you need to author a sollExpresssion and an istExpression");
					result = false;
				}
			} else {

				LOGGER.error("SollIstEcu with url = " + ecu.getUrlString()
						+ " is incomplete. For CANs without Soll / Ist support you need to author a sollExpresssion and an istExpression");
				result = false;
			}
			updateData(refreshMode, ecu.getIdx(), presentIst, presentSoll);
		}
		return result;
	}

	/**
	 * @param ist
	 * @param soll
	 * @param refreshMode
	 */
	private void parseResult(final byte[] ist, final byte[] soll, final boolean refreshMode) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("ist = " + FuSoKoCommon.toHexChars(ist) + " soll = " + FuSoKoCommon.toHexChars(soll));
		}

		// Each ECU index n maps to byte n / 8, bit n % 8, counted from the least significant bit.
		// For example, index 10 reads byte 1 with mask 0x04. Only indices below 8 times the
		// shorter array length are read. ECUs beyond that, or with negative indices, are not
		// updated and keep their earlier values.
		int max = Math.min(ist.length, soll.length);
		int ecuID = 0;
		int ecuMax = max * 8;

		boolean presentIst;
		boolean presentSoll;
		int whichBit;
		int byteNum;

		while (ecuID < ecuMax) {
			if (sollIstECUs.containsKey(ecuID)) {
				presentIst = false; // ecu not build
				presentSoll = true;
				whichBit = ecuID % 8;
				byteNum = ecuID / 8;

				// Both operands are widened to int with sign extension, so the equality test also
				// holds for bit 7, where the mask and a byte with that bit set are both negative.
				switch (whichBit) {
				case 0:
					presentIst = ((ist[byteNum] & FIRST_BIT) == (FIRST_BIT));
					presentSoll = ((soll[byteNum] & FIRST_BIT) == (FIRST_BIT));
					break;
				case 1:
					presentIst = ((ist[byteNum] & SECOND_BIT) == (SECOND_BIT));
					presentSoll = ((soll[byteNum] & SECOND_BIT) == (SECOND_BIT));
					break;
				case 2:
					presentIst = ((ist[byteNum] & THIRD_BIT) == (THIRD_BIT));
					presentSoll = ((soll[byteNum] & THIRD_BIT) == (THIRD_BIT));
					break;
				case 3:
					presentIst = ((ist[byteNum] & FOURTH_BIT) == (FOURTH_BIT));
					presentSoll = ((soll[byteNum] & FOURTH_BIT) == (FOURTH_BIT));
					break;
				case 4:
					presentIst = ((ist[byteNum] & FIFTH_BIT) == (FIFTH_BIT));
					presentSoll = ((soll[byteNum] & FIFTH_BIT) == (FIFTH_BIT));
					break;
				case 5:
					presentIst = ((ist[byteNum] & SIXTH_BIT) == (SIXTH_BIT));
					presentSoll = ((soll[byteNum] & SIXTH_BIT) == (SIXTH_BIT));
					break;
				case 6:
					presentIst = ((ist[byteNum] & SEVENTH_BIT) == (SEVENTH_BIT));
					presentSoll = ((soll[byteNum] & SEVENTH_BIT) == (SEVENTH_BIT));
					break;
				case 7:
					presentIst = ((ist[byteNum] & EIGHT_BIT) == (EIGHT_BIT));
					presentSoll = ((soll[byteNum] & EIGHT_BIT) == (EIGHT_BIT));
					break;
				default:
					break;
				}
				// update everything
				updateData(refreshMode, ecuID, presentIst, presentSoll);
			}
			ecuID++;

		}
	}

	/**
	 * @param refreshMode
	 * @param ecuID
	 * @param presentIst
	 * @param presentSoll
	 */
	private void updateData(final boolean refreshMode, final int ecuID, final boolean presentIst, final boolean presentSoll) {
		// Precondition: ecuID is a key of sollIstECUs. Both callers only pass indices taken from
		// that map.
		SollIstEcu sollIstECU = sollIstECUs.get(ecuID);
		sollIstECU.setIstValue(presentIst);
		sollIstECU.setSollValue(presentSoll);
		// setContactInKTValue is true when the ECU is expected, built, or both.
		sollIstECU.setContactInKTValue(presentIst || presentSoll);
		// Rows are kept only when the tactic runs with a GUI and the ECU is marked to be shown.
		if (getSollIst().getWithGUI() && sollIstECU.getShowInGUIAsBoolean()) {
			addTableRow(sollIstECU, refreshMode, presentIst, presentSoll);
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("EcuID = " + ecuID + " | soll = " + presentSoll + " | ist = " + presentIst + " url = " + sollIstECU.getUrlString());
		}
	}

	/**
	 * @param sollIstECU
	 * @param refreshMode
	 * @param presentIst
	 * @param presentSoll
	 */
	private void addTableRow(final SollIstEcu sollIstECU, final boolean refreshMode, final boolean presentIst, final boolean presentSoll) {
		SollIstTableRowModel row = null;
		// Refresh mode relies on a row with this index having been added by an earlier non-refresh
		// pass since the last init.
		if (refreshMode) {
			row = getTableModel().getRowById(sollIstECU.getIdxAsInteger());
		} else {
			row = new SollIstTableRowModel();
			row.setSollIstEcu(sollIstECU);
			row.setId(sollIstECU.getIdxAsInteger());
		}
		row.setIst(presentIst);
		row.setSoll(presentSoll);
		row.setEcuName(sollIstECU.getECUNameAsLocalisedString());
		if (!refreshMode) {
			getTableModel().addRow(row);
		}
	}

	/**
	 * @param offset
	 * @param bytes
	 */
	private byte[] performOffset(final int offset, final byte[] bytes) {
		// Offset 0 returns the same array, not a copy.
		if (offset == 0) {
			return bytes;
		}
		// Example: 6 bytes with offset 2 give the 4 bytes from index 2 on. An offset equal to or
		// larger than the length only logs and returns an empty array.
		int resLength = bytes.length - offset;
		if (resLength > 0) {
			byte[] result = new byte[bytes.length - offset];
			System.arraycopy(bytes, offset, result, 0, resLength);
			return result;
		} else {
			LOGGER.info("ERROR: Specified Offset is larger than length of byte array");
			return new byte[0];
		}
	}

	/**
	 * @return the Soll/Ist tactic
	 */
	public SollIst getSollIst() {
		return sollIst;
	}

	/**
	 * Created on first use. init and onDispose clear it, so the next first pass starts with an
	 * empty table.
	 */
	public SollIstTableModel getTableModel() {
		if (tableModel == null) {
			tableModel = new SollIstTableModel();
		}
		return tableModel;
	}

	/**
	 * @return Object
	 * 
	 * @usage _property_ Name of CAN that should schown in GUI
	 */
	public Object getCANName() {
		return ((SollIstCANNucleus) getNucleus()).getCANName();
	}

	/**
	 * Returns the value of the 'CANName' attribute. in specific case most cases getRefObject(...) to resolve the reference.
	 * 
	 * @usage _property_ Name of CAN that should schown in GUI
	 * 
	 * @return String
	 */
	public String getCANNameAsLocalisedString() {
		Object name = getCANName();
		// An unset name falls back to the atom name. A set name that does not resolve to a
		// MessageModel gives an empty string.
		if (name != null) {
			MessageModel tmp = getRefObject(name, MessageModel.class);
			if (tmp == null) {
				return "";
			}
			return tmp.getLocalisedString();
		}
		return getName().getLocalisedString();
	}

	/**
	 * @param canName
	 * 
	 * @usage _property_ Name of CAN that should schown in GUI
	 */
	public void setCANName(final Object canName) {
		Object old = ((SollIstCANNucleus) getNucleus()).setCANName(canName);
		firePropertyChange(PROPERTY_CANNAME, old, canName);
	}

	@Override
	public void refreshIstStatus(final TacticContext context) throws ControlFlowException {
		// get and parse results
		doSollIstCompare(context, true);
		getTableModel().fireTableDataChanged();
	}

	/**
	 * No communication with AR, no service used.
	 * 
	 * @return boolean
	 * 
	 * @usage _property_ Check if ECU builds / fits rely on simple gradex authored expressions without the need of an AR server connection
	 */
	public boolean getSimpleCAN() {
		return ((SollIstCANNucleus) getNucleus()).getSimpleCAN();
	}

	/**
	 * @usage _property_ Check if ECU builds / fits rely on simple gradex authored expressions without the need of an AR server connection
	 */
	public void setSimpleCAN(final boolean simpleCAN) {
		boolean old = ((SollIstCANNucleus) getNucleus()).setSimpleCAN(simpleCAN);
		firePropertyChange(PROPERTY_SIMPLECAN, old, simpleCAN);
	}

	@Override
	public void onDispose() {
		// Drops the references obtained in init, along with the table model.
		istService = null;
		sollService = null;
		sollIst = null;
		tableModel = null;
	}

	/** mapping between tableRows and index of SollIstEcus. */
	private HashMap<Integer, SollIstEcu> sollIstECUs;
}
