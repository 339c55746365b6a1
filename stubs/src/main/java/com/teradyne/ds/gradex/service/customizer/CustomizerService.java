// Stand-in for the host runtime (authoring environment): makes the customizer (e.g. the
// manipulator) of an atom.
package com.teradyne.ds.gradex.service.customizer;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface CustomizerService {

    ServiceSelector serviceSelector = new SimpleServiceSelector(CustomizerService.class);

    /** @return the customizer of that type for the object, or null */
    Object createCustomizer(Object object, Class<?> type);
}
