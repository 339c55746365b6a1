// Stand-in for the host runtime (ECU identification): the identification data read from an ECU:
// its elements by key (in the order added), the protocol, and diagnostic-server specific values.
package com.teradyne.ds.gradex.ecuIdentDisplay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EcuIdentData {

    private final Map<String, EcuIdentElement> elements = new LinkedHashMap<>();
    private final Map<String, List<String>> dServerSpecifics = new LinkedHashMap<>();
    private ProtocolType protocolType;

    public void addEcuIdentElement(String key, EcuIdentElement element) {
        elements.put(key, element);
    }

    public void addDServerSpecifics(String key, List<String> values) {
        dServerSpecifics.put(key, new ArrayList<>(values));
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
    }

    @Override
    public String toString() {
        return protocolType + " " + elements.values();
    }
}
