// Stand-in for the host runtime (device): a positive response of the vehicle (its bytes).
package com.teradyne.ds.gradex.device;

public class PositiveResponse {

    private final byte[] data;

    public PositiveResponse(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public byte[] getData() {
        return data.clone();
    }
}
