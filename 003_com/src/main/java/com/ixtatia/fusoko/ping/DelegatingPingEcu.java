/*
 * Acts as a ping ECU that answers nothing itself and forwards each question to one of three
 * separately configured ping ECUs. Availability goes to the EcuAvailable delegate, identification
 * data and the ident-skip decision go to the EcuIdent delegate, and the DTC-skip decision goes to
 * the Dtc delegate. The references and a flag live in DelegatingPingEcuNucleus; each setter swaps
 * the nucleus value and fires a property change with the old and new values. When a reference
 * yields no PingEcuInterface, each query falls back to a fixed answer. In that case the
 * useIdentifierAsAquaEcuName flag makes the ident fallbacks supply this atom's own identifier as
 * the ECU name.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.dtcReader.common.RelevantShortTestEcuDataInterface;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DelegatingPingEcu extends ContainerAtom implements ComponentChild, PingEcuInterface {
	public static final Logger LOGGER = LogManager.getLogger(DelegatingPingEcu.class);
	
	public static final String PROPERTY_DTCPINGECU = "DtcPingEcu";
	public static final String PROPERTY_ECUIDENTPINGECU = "EcuIdentPingEcu";
	public static final String PROPERTY_ECUAVAILABLEPINGECU = "EcuAvailablePingEcu";
	public static final String PROPERTY_USEIDENTIFIERASAQUAECUNAME = "useIdentifierAsAquaEcuName";

	/**
	 * The accessors below cast the nucleus to DelegatingPingEcuNucleus, so this must keep
	 * returning that type.
	 */
	protected Nucleus createNucleus() {
		return new DelegatingPingEcuNucleus();
	}

	public String getXmlTag() {
		return "DAI-DelegatingPingEcu";
	}

	public Object getDtcPingEcu() {
		return ((DelegatingPingEcuNucleus) getNucleus()).getDtcPingEcu();
	}

	/**
	 * The nucleus returns the previous reference, so listeners get both the old and the new value.
	 */
	public void setDtcPingEcu(Object DtcPingEcu) {
		Object old = ((DelegatingPingEcuNucleus) getNucleus()).setDtcPingEcu(DtcPingEcu);
		firePropertyChange(PROPERTY_DTCPINGECU, old, DtcPingEcu);
	}

	public Object getEcuIdentPingEcu() {
		return ((DelegatingPingEcuNucleus) getNucleus()).getEcuIdentPingEcu();
	}

	public void setEcuIdentPingEcu(Object EcuIdentPingEcu) {
		Object old = ((DelegatingPingEcuNucleus) getNucleus()).setEcuIdentPingEcu(EcuIdentPingEcu);
		firePropertyChange(PROPERTY_ECUIDENTPINGECU, old, EcuIdentPingEcu);
	}

	public Object getEcuAvailablePingEcu() {
		return ((DelegatingPingEcuNucleus) getNucleus()).getEcuAvailablePingEcu();
	}

	public void setEcuAvailablePingEcu(Object EcuAvailablePingEcu) {
		Object old = ((DelegatingPingEcuNucleus) getNucleus()).setEcuAvailablePingEcu(EcuAvailablePingEcu);
		firePropertyChange(PROPERTY_ECUAVAILABLEPINGECU, old, EcuAvailablePingEcu);
	}
	
	@Override
	public RelevantShortTestEcuDataInterface.EcuAvailability getEcuAvailable() {
		// A null result is treated as nothing authored and gives NOT_AVAILABLE.
		PingEcuInterface pingEcu = getRefObject(getEcuAvailablePingEcu(), PingEcuInterface.class);
		
		if(pingEcu != null ) {
			LOGGER.info(getIdentifier() + " - Delegating to: " + pingEcu.getIdentifier());
			return pingEcu.getEcuAvailable();
		} else {
			LOGGER.info(getIdentifier() + " - Nothing authored for EcuAvailable - Returning EcuAvailability.NOT_AVAILABLE");
			return RelevantShortTestEcuDataInterface.EcuAvailability.NOT_AVAILABLE;
		}
	}
	
	@Override
	public EcuIdentData getEcuIdentData() {
		PingEcuInterface pingEcu = getRefObject(getEcuIdentPingEcu(), PingEcuInterface.class);
		
		if(pingEcu != null ) {
			LOGGER.info(getIdentifier() + " - Delegating to: " + pingEcu.getIdentifier());
			return pingEcu.getEcuIdentData();
		} else {
			// Fallback: a fresh EcuIdentData that stays empty unless the flag adds this atom's
			// identifier as the single value under "ECUName".
			EcuIdentData ecuIdentData = new EcuIdentData();
			if(getUseIdentifierAsAquaEcuName()) {
				ArrayList<String> names = new ArrayList<String>();
				names.add(getIdentifier());
				ecuIdentData.addDServerSpecifics("ECUName", names);
			} else {
				LOGGER.info(getIdentifier() + " - Nothing authored for EcuIdent - Returning empty EcuIdentData");
			}
			return ecuIdentData;
		}
	}

	@Override
	public boolean skipReadDtcs() {
		PingEcuInterface pingEcu = getRefObject(getDtcPingEcu(), PingEcuInterface.class);
		
		if(pingEcu != null) {
			LOGGER.info(getIdentifier() + " - Delegating to: " + pingEcu.getIdentifier());
			return pingEcu.skipReadDtcs();
		} else {
			LOGGER.info(getIdentifier() + " - Nothing authored for Dtc - Skip reading dtcs");
			// Without a Dtc delegate, DTC reading is skipped.
			return true;
		}
	}

	@Override
	public boolean skipReadEcuIdent() {
		PingEcuInterface pingEcu = getRefObject(getEcuIdentPingEcu(), PingEcuInterface.class);
		
		if(pingEcu != null) {
			LOGGER.info(getIdentifier() + " - Delegating to: " + pingEcu.getIdentifier());
			return pingEcu.skipReadEcuIdent();
		} else {
			// Must stay consistent with getEcuIdentData: with the flag set, this returns false so
			// ident is read, and the fallback there supplies the identifier as the ECU name.
			if(getUseIdentifierAsAquaEcuName()) {
				LOGGER.info("Read ecu ident to get an ecu name for aqua logging");
				return false;
			}else {
				LOGGER.info(getIdentifier() + " - Nothing authored for EcuIdent - Skip reading EcuIdent");
				return true;
			}
		}
	}
	
	public String getErrorText() {
		return "Not yet implemented";
	}
	
	@Override
    public Boolean getBooleanValue() {
        // Only AVAILABLE maps to TRUE; NOT_AVAILABLE, including the no-delegate fallback, and any
        // other value map to FALSE.
        RelevantShortTestEcuDataInterface.EcuAvailability ecuAvailable = getEcuAvailable();
        if(ecuAvailable == RelevantShortTestEcuDataInterface.EcuAvailability.AVAILABLE) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

	/**
	 * Returns the same Boolean, so each call queries the availability delegate again.
	 */
	public Object getValue() {
		return getBooleanValue();
	}

	public boolean getUseIdentifierAsAquaEcuName() {
		return ((DelegatingPingEcuNucleus) getNucleus()).getUseIdentifierAsAquaEcuName();
	}

	public void setUseIdentifierAsAquaEcuName(boolean useIdentifierAsAquaEcuName) {
		boolean old = ((DelegatingPingEcuNucleus) getNucleus()).setUseIdentifierAsAquaEcuName(useIdentifierAsAquaEcuName);
		firePropertyChange(PROPERTY_USEIDENTIFIERASAQUAECUNAME, old, useIdentifierAsAquaEcuName);
	}

}
