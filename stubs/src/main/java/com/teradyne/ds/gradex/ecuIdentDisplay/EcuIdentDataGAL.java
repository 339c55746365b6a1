// Stand-in for the host runtime (ECU identification): identification data read through the GAL
// layer; some elements are also written to the data collection (AQUA) log.
package com.teradyne.ds.gradex.ecuIdentDisplay;

import java.util.LinkedHashMap;
import java.util.Map;

public class EcuIdentDataGAL extends EcuIdentData {

    private final Map<String, EcuIdentElement> aquaLogElements = new LinkedHashMap<>();

    public void addAquaLogElement(String key, EcuIdentElement element) {
        aquaLogElements.put(key, element);
    }
}
