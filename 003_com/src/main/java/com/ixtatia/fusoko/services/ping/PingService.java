package com.ixtatia.fusoko.services.ping;

import com.ixtatia.fusoko.ping.BackendCertificateResult;
import com.ixtatia.fusoko.ping.DetailedFoundEcu;
import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.ETMResult;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.IdentJobResult;
import com.ixtatia.fusoko.ping.PingEcu;
import com.ixtatia.fusoko.ping.PingOptions;
import com.ixtatia.fusoko.ping.Protocol;
import com.ixtatia.fusoko.ping.VehicleInfos;
import com.ixtatia.fusoko.ping.topo.TopologyValidityInfo;
import com.teradyne.ds.gradex.service.Service;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public interface PingService extends Service {

	/**
	 * Built from this interface type, so the selector matches on PingService rather than on any
	 * implementing class.
	 */
	ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(PingService.class);

	/**
	 * Takes DetailedFoundEcu values, while getLastPingResult hands them back typed as FoundEcu.
	 */
	public void setLastPingResult(Map<String, DetailedFoundEcu> detailedFoundEcuMap, PingOptions pingOptions);

	public Map<String, FoundEcu> getLastPingResult();

	public boolean hasSecOcResult();
	
	public SecOcResult getLastSecOcResult();

	void clearLastSecOcResult();

	public void setVehicleInfos(VehicleInfos vehicleInfos);

	public VehicleInfos getVehicleInfos();

	/**
	 * Set the hardware serial number in the service.
	 */
	public void setHWSerialNumber(String hwSerialNumber);

	public String getHWSerialNumber();

	/**
	 * Lookup the current vehicle infos for a set of ECU diagnostic names. Returns true if at least one of the ECUs are
	 * contained in the vehicle infos list.
	 */
	boolean isAvailableInVehicle(List<String> diagNames);

	/**
	 * Set the list of ECU from the VeDOC.
	 */
	void setVedocEcuList(Set<String> diagNames);

	/**
	 * Check if the vedoc ecu list has already been set (before via @see setVedocEcuList).
	 *
	 * @return true is the vedoc ecu list is available. false in any other case.
	 */
	boolean isVedocEcuListAvailable();

	/**
	 * Get the current set list of ecus from the VeDOC (set before using @see setVedocEcuList)
	 */
	Set<String> getVedocEcuList();

	/**
	 * Check if the argument diagName is an element of the VeDOC list. Returns false also if the VeDOC ecu list is not available.
	 */
	boolean isDiognameInVedoc(String diagName);

	Set<Protocol.ReadDTC> getLastReadDtcs(String ecuDiagnosticName);

	Set<String> getCalibrationDtcs();

	TopologyValidityInfo getTopoValidity();
	void setTopoValidity(TopologyValidityInfo topoValidity);

	boolean isDtcsReadInThisSession();

	boolean isDoipGWAvailableFor(PingEcu pingEcu);

	boolean isDoipVehicle();

	/**
	 * An empty Optional is a third outcome besides true and false.
	 */
	Optional<Boolean> isOBDonUDSVariantIdentified(String diagName);

	/**
	 * Listeners take the same map, with-services flag, address and DoIP flag that a ping produces.
	 */
	void addPingResultListener(PingResultListener listener);

	boolean allVedocEcusFound();

	boolean hasETMResult(String ecuDiagName);

	ETMResult getETMResult(String ecuDiagName);

	boolean hasIdentJobResults(String ecuDiagName);

	IdentJobResult getIdentJobResult(String ecuDiagName);

	/**
	 * Pairs with hasBackendCertificateResult, as the ETM and ident job getters pair with their
	 * has-methods.
	 */
	BackendCertificateResult getBackendCertificateResult(String ecuDiagName);
	boolean hasBackendCertificateResult(String ecuDiagName);

	Set<String> getLastFoundEcus();

	boolean hasPossibleMissingEcus();
	Set<String> getPossibleMissingEcus();
	boolean isEcuFound(String diagName);

	Optional<ECU> getVehicleInfosEcu(String ecuName);
	Optional<FoundEcu> getFoundEcu(String ecuName);


	/**
	 * Absence of the ECU or SDG is reported as an empty Optional rather than a null string.
	 */
	Optional<String> getSDGForECU(String ecuName, String sdg);

	Optional<String> getSDGForVariant(String ivnbName, String variantName, String sdgName);

}
