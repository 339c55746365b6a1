// Stand-in for the host runtime (diagnosis modes): the mode the diagnosis runs in, from the program
// setting "diagnostic.mode" ("passthru", "xdcloud"; anything else or none: normal).
package com.teradyne.ds.gradex.dida;

import com.teradyne.ds.launcher.Program;

public final class DiagnosticModes {

    public static final String SETTING = "diagnostic.mode";

    private DiagnosticModes() {
    }

    /** @return the mode in lower case ("normal" when none is set) */
    public static String getMode() {
        return Program.getSetting(SETTING, "normal").trim().toLowerCase();
    }

    public static boolean isPassthruMode() {
        return "passthru".equals(getMode());
    }

    public static boolean isXDCloudMode() {
        return "xdcloud".equals(getMode());
    }
}
