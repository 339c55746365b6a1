// Stand-in for the host runtime (licensing): the identifiers the licence manager gives this
// installation, from the program settings "license.hardwareId" (else the host name) and
// "license.appId" (else 0).
package com.teradyne.ds.gradex.runtimeLicensing.provider;

import com.teradyne.ds.launcher.Program;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class LicenseManagerProvider {

    private LicenseManagerProvider() {
    }

    /** @return the hardware id of this installation */
    public static String getHardwareId() {
        String id = Program.getSetting("license.hardwareId");
        if (id != null && !id.isEmpty()) {
            return id;
        }
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "localhost";
        }
    }

    /** @return the hardware id the licence is bound to (the hardware id here) */
    public static String getLicenseHardwareId() {
        return getHardwareId();
    }

    /** @return the application id of the diagnosis application */
    public static int getIndiaAppId() {
        try {
            return Integer.parseInt(Program.getSetting("license.appId", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
