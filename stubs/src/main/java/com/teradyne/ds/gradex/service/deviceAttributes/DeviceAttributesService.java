// Stand-in for the host runtime (device attributes): the session service holding the attributes of
// the connected device.
package com.teradyne.ds.gradex.service.deviceAttributes;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface DeviceAttributesService {

    ServiceSelector serviceSelector = new SimpleServiceSelector(DeviceAttributesService.class);
}
