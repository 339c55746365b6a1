package com.ixtatia.fusoko.lhr.wem;

import com.ixtatia.thessupport.objects.DeviceMappingDocument;

import java.util.HashMap;

/**
 * 
 * Class which maps a combination of a Schranktyp and a DtcCode to a DeviceID.
 * Since a Schranktyp and a DtcCode can occur in different DeviceMappings at the
 * same time, but an exemplar can only have one DeviceId per Schranktyp, the
 * insertion of DeviceMappings is ordered and wins the first DeviceMapping.
 */
@SuppressWarnings("serial")
public class DeviceIdMap extends HashMap<String, String> {

    public void add(DeviceMappingDocument.DeviceMapping deviceMapping) {
        String deviceId = deviceMapping.getDevice();
        String schranktyp = deviceMapping.getDiogenesName();
        for (String dtcCode : deviceMapping.getDiagIdArray()) {
            String key = getKey(schranktyp, dtcCode);
            // Only the first mapping for a key is stored, so among mappings sharing a Schranktyp
            // and DtcCode the one added first wins.
            if (!containsKey(key)) {
                put(key, deviceId);
            }
        }
    }

    private String getKey(String schranktyp, String dtcCode) {
        // Keys are upper-cased, so lookups ignore case. For example, "abc" and "p0100" give
        // "ABC/P0100", and a null Schranktyp gives "NULL/...".
        return new StringBuilder(String.valueOf(schranktyp)).append("/").append(dtcCode).toString().toUpperCase();
    }

    public String getDeviceId(String schranktyp, String dtcCode) {
        String key = getKey(schranktyp, dtcCode);
        String id = get(key);
        // Falls back to the Schranktyp's "*" entry; returns null if neither key exists.
        if (id == null) {
            key = getKey(schranktyp, "*");
            id = get(key);
        }
        return id;
    }
}
