// Stand-in for the host runtime (ECU identification): the diagnostic protocol of an ECU.
package com.teradyne.ds.gradex.ecuIdentDisplay;

public enum ProtocolType {
    UDS, KWP;
}
