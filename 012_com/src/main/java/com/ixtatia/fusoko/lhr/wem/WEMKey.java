package com.ixtatia.fusoko.lhr.wem;

import java.util.Objects;

/**
 * Key of a WEM event in the XML export: the hil id ("0x" plus six hex digits, as the export
 * writes it) together with the device the item is defined for ("" when the item names none).
 */
public class WEMKey {

    private final String hilId;
    private final String device;

    public WEMKey(final String hilId, final String device) {
        this.hilId = hilId;
        this.device = device;
    }

    public String getHilId() {
        return hilId;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WEMKey)) {
            return false;
        }
        final WEMKey other = (WEMKey) obj;
        return Objects.equals(hilId, other.hilId) && Objects.equals(device, other.device);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hilId, device);
    }

    @Override
    public String toString() {
        return hilId + "/" + device; //$NON-NLS-1$
    }
}
