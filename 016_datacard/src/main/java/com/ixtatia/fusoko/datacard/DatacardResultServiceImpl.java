/*
 * Holds the latest vehicle datacard result and request state so other code can read datacard
 * fields without querying the datacard service again. setDatacardResult stores the parsed
 * DataCardValues and sets the state to AVAILABLE, or clears both to NOT_AVAILABLE when given null.
 * Every getter reads that one stored object and returns null or an empty collection when none is
 * set. Writes to the state and values go through datacardLock, while getters read the volatile
 * values field without locking. setDatacardResultFromBase64 is a second entry point that decodes
 * raw bytes, parses them through DatacardServiceImpl and passes the result to setDatacardResult.
 */
package com.ixtatia.fusoko.datacard;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.datacard.data.VehicleDataCardImpl;
import com.ixtatia.fusoko.datacard.tactic.DataCardValues;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.teradyne.ds.gradex.service.AbstractService;
import com.teradyne.ds.gradex.value.StringValue;

import java.beans.Beans;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DatacardResultServiceImpl extends AbstractService implements DatacardResultService {
	private static final Logger LOGGER = LogManager.getLogger(DatacardResultServiceImpl.class);
	
	/**
	 * Guards requestState, which is not volatile, and makes the two writes in setDatacardResult
	 * one step with respect to the other locked methods.
	 */
	private final ReentrantLock datacardLock = new ReentrantLock();

	/* this is the internal datacard model */
	private volatile DataCardValues values;
	
    /**
     * Starts as NOT_AVAILABLE and is only read or written while datacardLock is held.
     */
    private RequestState requestState = RequestState.NOT_AVAILABLE;
	
	/**
	 * Passed as the default to StdValuesUtil and then compared with its result, so an equal value
	 * means no user FIN was found.
	 */
	private static final String UNKNOWN_FIN_VIN = "UNKNOWN_FIN_VIN";

	/**
	 * !!!ATTENTION!!!<br>
	 * !!!ATTENTION!!! <br>
	 * !!!ATTENTION!!!<br>
	 * 
	 * BAD<br>
	 * BAD<br>
	 * Still needed for MBOS Compatibility<br>
	 * 
	 * !!!ATTENTION!!!<br>
	 * !!!ATTENTION!!! <br>
	 * !!!ATTENTION!!!
	 * 
	 * @param datacardBase64
	 */
	public void setDatacardResultFromBase64(String datacardBase64) {
		LOGGER.info("MBOS compatibilty method called");

		Base64.Decoder b64decode = Base64.getDecoder();

		// The basic decoder throws IllegalArgumentException for input that is not valid Base64,
		// before any service lookup happens.
		byte[] rawdata = b64decode.decode(datacardBase64);
		// The cast below requires the registered service to be DatacardServiceImpl, because
		// parseDataCard is not part of the DatacardService interface.
		DatacardService service = (DatacardService) getService(DatacardService.class);
		if (service != null) {
			// The card carries the FIN from getFinUserValue, not one taken from the decoded bytes.
			VehicleDataCardImpl datacard = new VehicleDataCardImpl(getFinUserValue());

			((DatacardServiceImpl) service).parseDataCard(datacard, new ByteArrayInputStream(rawdata));
			// setDatacardResult only checks for null, so this marks the result AVAILABLE whenever
			// the card object exists, even if parsing left it in an error state.
			setDatacardResult(datacard);
		}
		else {
			// The exception is never thrown; it only adds the caller's stack trace to the log
			// entry.
			LOGGER.error("No DatacardService found!", new Exception("TRACE ONLY"));
		}
	}

	private String getFinUserValue() {
		LOGGER.info("MBOS compatibilty method called");
		String finUserValue = StdValuesUtil.getFinUserValue(UNKNOWN_FIN_VIN);

		//
		// Check if a new FINUSER Value is available Context variable. (in ESView only)
		//
		if (Beans.isDesignTime() && UNKNOWN_FIN_VIN.equals(finUserValue)) {
			// Check if we have a new PUE_Context entry and if the value looks like a FIN/VIN
			StringValue kontextFIN = FuSoKoCommon.getAtomFromUrl(
					"Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin", StringValue.class, true);

			// Only reached at design time when the standard lookup returned the placeholder; a
			// missing context atom keeps that placeholder.
			if (kontextFIN == null) {
				LOGGER.info("ES only -> Nothing found at Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin");
				return finUserValue;
			}

			String kontextFINValue = kontextFIN.getStringValue();

			// Accepted only at exactly 17 characters, the FIN/VIN length; a 10-character entry,
			// for example, is logged and the placeholder from StdValuesUtil is returned.
			if (kontextFINValue != null && kontextFINValue.length() == 17) {
				LOGGER.info(
						"Using finuservalue from \"Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin\": "
								+ kontextFINValue);
				return kontextFINValue;
			} else {
				LOGGER.info(
						"Finuservalue from \"Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin\" does not look like a FIN/VIN: "
								+ kontextFINValue);
			}
		}

		return finUserValue;
	}	
	
	
	@Override
	public void setDatacardResult(VehicleDataCard vehicleDataCard) {
        datacardLock.lock();
        try {
			// Passing null resets the service, so callers can clear a stored result this way.
			if( vehicleDataCard != null ) {
				this.requestState = RequestState.AVAILABLE;
				this.values = vehicleDataCard.getDataCardValues();
			}
			else {
				this.requestState = RequestState.NOT_AVAILABLE;
				this.values = null;
			}
        	
        }finally {
            datacardLock.unlock();
        }
	}
	
	@Override
	public RequestState getRequestState() {
        datacardLock.lock();
        try {
        	return this.requestState;
        }finally {
            datacardLock.unlock();
        }
	}
	
	@Override
	public void setRequestState(RequestState request) {
        datacardLock.lock();
        try {
        	this.requestState = request;
        }finally {
            datacardLock.unlock();
        }
	}

	@Override
	public boolean isEquipmentCodesAvailable() {
		// Reads the volatile field once so the null check and the later call use the same object
		// even if setDatacardResult replaces it meanwhile; every getter below follows this
		// pattern.
		DataCardValues values = this.values;
		if(values != null) {
			// An empty but non-null code list still counts as available.
			if(values.getSaCodes() != null) {
				return true;
			}
		}

		return false;
	}

	/** 
	 * returns list of equipment codes 
	 */
	@Override
	public List<String> getEquipmentCodes() {
		DataCardValues values = this.values;
		if(values != null) {
			List<String> saCodes = values.getSaCodes();
			if(saCodes != null) {
				// This method makes no copy; callers get the list object held by DataCardValues.
				return saCodes; 
			}
		}

		LOGGER.warn("No saCodes available - Returning an empty list");
		return Collections.<String>emptyList();
	}


	@Override
	public String getTTZ() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getTtz();
		}
		
		return null;
	}
	
	@Override
	public String getShipmentDate() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getShipmentDate();
		}
		
		return null;
	}

	@Override
	public String getPlant() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getPlant();
		}
		
		return null;
	}

	@Override
	public String getEngineID() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getEngineID();
		}
		
		return null;
	}

	@Override
	public String getCertVersion() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getCertVersion();
		}
		
		return null;
	}
	
	/**
	 * Certification Variant
	 * @return
	 */
	@Override
	public String getCertVariant() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getCertVariant();
		}
		
		return null;
	}
	
	/**
	 * Certification Vehicle Type
	 * @return
	 */
	@Override
	public String getCertVehicleType() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getCertVehicleType();
		}
		
		return null;
	}

	@Override
	public String getEngine() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getEngine();
		}
		
		return null;
	}

	@Override
	public String getTransmission() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getTransmission();
		}
		
		return null;
	}
	
	@Override
	public String getTransmissionID() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getTransmissionID();
		}
		
		return null;
	}

	@Override
	public List<String> getElectroEngineIDs() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getElectroEngineIDs();
		}
		
		// The electric-drive list getters fall back to an empty list rather than null, so callers
		// can iterate without a null check when no card is set.
		return Collections.<String>emptyList();
	}
	
	@Override
	public List<String> getFuelCellIDs() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getFuelCellIDs();
		}
		
		return Collections.<String>emptyList();
	}
	
	@Override
	public List<String> getHighVoltageBatteriesIDs() {
		DataCardValues values = this.values;
		if(values != null) {
			return values.getHighVoltageBatteriesIDs();
		}
		
		return Collections.<String>emptyList();
	}
	
	/**
	 * Returns a simplified list of ECUs.
	 * First it will try to use the "highlighted" part. If that is empty it will use the "normal" list.
	 * It will then remove the sub events and split the list at any ";" into single entries.<br>
	 * <br>
	 * <code>10_0063;10_0FAD;25_ALL;ESP-02_PSCL;ESP-05_ACC</code><br>
	 * Will be converted into<br>
	 * <code>10_0063, 10_0FAD, 25, ESP, ACC</code>
	 * 
	 * @return
	 */
	@Override
	public Set<String> getEcuList(){
		DataCardValues values = this.values;
		if(values != null) {
			return values.getEcuList();
		}

		LOGGER.warn("No ecuList available - Returning an empty set");
		// Returns an empty set, like getEquipmentCodes, rather than the null returned by the
		// string getters.
		return Collections.<String>emptySet();
	}

	@Override
	public String getFIN(){
		DataCardValues values = this.values;
		if(values != null) {
			return values.getFin();
		}

		LOGGER.warn("No Datacard available - Returning null");
		return null;
	}
	
	@Override
	public String getVIN(){
		DataCardValues values = this.values;
		if(values != null) {
			return values.getVin();
		}

		LOGGER.warn("No Datacard available - Returning null");
		return null;
	}
	
	@Override
	public String getMaxSpeed(){
		DataCardValues values = this.values;
		if(values != null) {
			return values.getMaxSpeed();
		}

		LOGGER.warn("No Datacard available - Returning null");
		return null;
	}
	
	@Override
	public DataCardValues getDataCardValue() {
		DataCardValues values = this.values;
		if(values != null) {
			return values;
		}

		LOGGER.warn("No Datacard available - Returning null");
		return null;
	}
}
