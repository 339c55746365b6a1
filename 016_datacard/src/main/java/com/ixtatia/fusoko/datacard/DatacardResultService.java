package com.ixtatia.fusoko.datacard;

import com.ixtatia.fusoko.datacard.tactic.DataCardValues;
import com.beltefen.indiaes.service.interfaces.equipmentcodes.EquipmentCodesSessionService;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

import java.util.List;
import java.util.Set;

/**
 * Holds the last datacard result for the session and, through EquipmentCodesSessionService, also
 * serves the card's equipment codes. In DatacardResultServiceImpl the getters return null, or an
 * empty collection, while no card is set.
 */
public interface DatacardResultService extends EquipmentCodesSessionService
{
	public static final ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(DatacardResultService.class);
	
	/**
	 * Set the result from the DatacardService
	 * @param vehicleDataCard
	 */
	void setDatacardResult(VehicleDataCard vehicleDataCard);
	
	/**
	 * Get information on the datacard request in general
	 * 
	 * @return
	 */
	RequestState getRequestState();

	/**
	 * Changes only the state and keeps the stored card values, so the state can read RUNNING or
	 * FAILED while the getters still return an older card.
	 */
	void setRequestState(RequestState request);

	/**
	 * Time To Zero (BY<br>
	 * example: "20181103T1455Z"
	 * @return
	 */
	String getTTZ();

	/**
	 * Shipment date (SD1)<br>
	 * example: "2018-09-01"<br>
	 * 
	 * ... we are only checking if this is a date ...so we can set day to 01
	 * @return
	 */
	String getShipmentDate();

	/**
	 * Plant (SP1)<br>
	 * example: "2192-Wörth"
	 * @return
	 */
	String getPlant();

	//technical specification
	/**
	 * SNOT
	 * @return
	 */
	String getEngine();
	/**
	 * GANG
	 * @return
	 */
	String getEngineID();
	/**
	 * GET
	 * @return
	 */
	String getTransmission();
	/**
	 * GECO
	 * @return
	 */
	String getTransmissionID();
	
	//E-Antrieb spezifische
    /**
     * SNOAM
     * @return
     */
	List<String> getElectroEngineIDs();
	
    /**
     * SFU
     * @return
     */
	List<String> getFuelCellIDs();
	
    /**
     * SBAT
     * @return
     */
	List<String> getHighVoltageBatteriesIDs();
	
	/**
	 * (L)Long or (K)Short Certification Version
	 * @return
	 */
	String getCertVersion();
	
	/**
	 * Certification Variant
	 * @return
	 */
	String getCertVariant();
	
	/**
	 * Certification Vehicle Type
	 * @return
	 */
	String getCertVehicleType();
	
	/**
	 * Returns a simplified list of ECUs.<br>
     * First it will try to use the "highlighted" part. If that is empty it will use the "normal" list.<br>
     * It will then remove the sub events and split the list at any ";" into single entries.<br>
     * <br>
     * {@code 10_0063;10_0FAD;25_ALL;ESP-02_PSCL;ESP-05_ACC}<br>
     * Will be converted into<br>
     * {@code 10_0063, 10_0FAD, 25, ESP, ACC}<br>
	 * 
	 * @return
	 */
	Set<String> getEcuList();
	
	/**
	 * Returns the FIN for the datacardRequest
	 */
	String getFIN();

	/**
	 * Returns the VIN for the datacardRequest
	 */
	String getVIN();

	/**
	 * Returns the MaxSpeed
	 */
	String getMaxSpeed();

	/**
	 * Returns the whole DatacardValues Object
	 */
	DataCardValues getDataCardValue();
	
	/**
	 * The different states of a request
	 *
	 */
	public enum RequestState {
		/**
		 * setDatacardResult only ever sets AVAILABLE or NOT_AVAILABLE. RUNNING and FAILED are
		 * reached only through setRequestState.
		 */
		NOT_AVAILABLE,
		RUNNING,
		FAILED,
		AVAILABLE;
	}
}
