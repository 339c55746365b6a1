// Stand-in for the shell: the session service that knows the vehicle's equipment (SA) codes.
package com.beltefen.indiaes.service.interfaces.equipmentcodes;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

import java.util.List;

public interface EquipmentCodesSessionService
{
	ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(EquipmentCodesSessionService.class);

	boolean isEquipmentCodesAvailable();

	List<String> getEquipmentCodes();
}
