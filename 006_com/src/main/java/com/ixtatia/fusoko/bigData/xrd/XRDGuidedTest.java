/*
 * Holds one guided-test entry from an XRD response: a timestamp, a DTC code and an ECU short name.
 * Until loadNameAndTactics runs, hasTactic is false and getTacticModel and getDisplayName return
 * null. loadNameAndTactics looks up the DTC atom, takes the tactic from it, and builds the display
 * name. The order matters because the last two steps read dtc.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxDtc;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.List;

import org.apache.log4j.Logger;

public final class XRDGuidedTest {

    public static final Logger LOGGER = Logger.getLogger(XRDGuidedTest.class);
    /**
     * These fragments are appended to an ECU's runtime URL, one for ODX and one otherwise,
     * followed by "/" and the DTC code.
     */
    private final String ODXFCURL = "#SG/Basisdiagnose/Fehler%2BEreignisse/FC/SG/JobDiagnosticTroubleCodesGX";
    private final String CAESARFCURL = "#SG/Asam3d%20Link/All-Services/GFN_ReadDTC";

    private final String timeStamp;
    private final String dtcCode;
    private final String ecuShortName;

    private TacticModel tacticModel;
    private String displayName;
    private ICAsam3dDcxDtc dtc;

    public XRDGuidedTest(String timeStamp, String dtcCode, String ecuShortName) {
        this.timeStamp = timeStamp;
        this.dtcCode = dtcCode;
        this.ecuShortName = ecuShortName;
    }

    @Override
    public String toString() {
        return "XRDResponse -> timeStamp: " + timeStamp + " ecuShortName:" + ecuShortName + " dtcCode: " + dtcCode;
    }

    public void loadNameAndTactics() {
        // dtc must be set first, because getTacticModelInternal and getDisplayNameInternal both
        // branch on it.
        dtc = getDtcInternal();
        tacticModel = getTacticModelInternal();
        displayName = getDisplayNameInternal();
    }

    public boolean hasTactic() {
        if (tacticModel != null) {
            return true;
        }
        return false;
    }

    public TacticModel getTacticModel() {
        return tacticModel;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEcuShortName() {
        return ecuShortName;
    }

    /**
     * Without a DTC, ecuShortName "E1" and dtcCode "P0100" give "E1: P0100". With a DTC the result
     * is "P0100 - " followed by the DTC's name.
     */
    private String getDisplayNameInternal() {
        if (dtc != null) {
            return dtcCode + " - " + dtc.getNameAsString();
        } else {
            return ecuShortName + ": " + dtcCode;
        }
    }

    /**
     * Looks up every ECU for the short name and skips disabled ones. It builds a lookup URL for
     * each remaining ECU and returns the first DTC found, in list order. It returns null when
     * nothing matches or when no helper service is registered.
     */
    private ICAsam3dDcxDtc getDtcInternal() {
        ECUHelperService helperService = IntegrationFrameManager.getInstance().getServiceSafe("ECUHelperService", ECUHelperService.class);
        if (helperService != null) {
            List<ECU> ecuList = helperService.getAllEcusForDiogName(ecuShortName, ECU.Type.ECU);

            // The format is read once from the service, so every ECU in the loop uses the same
            // fragment.
            boolean isODX = helperService.isODX();

            for (ECU ecu : ecuList) {
                if (helperService.isECUEnabled(ecu)) {
                    String baseurl = helperService.getRuntimeEcuURL(ecu);
                    String fcurl;
                    if (isODX) {
                        fcurl = baseurl + ODXFCURL + "/" + dtcCode;
                    } else {
                        fcurl = baseurl + CAESARFCURL + "/" + dtcCode;
                    }
                    // The URL is base URL, fragment, "/", then the code, for example base +
                    // fragment + "/P0100".
                    ICAsam3dDcxDtc newDtc = FuSoKoCommon.getAtomFromUrl(fcurl, ICAsam3dDcxDtc.class, true);
                    if (newDtc != null) {
                        return newDtc;
                    } else {
                        LOGGER.info("DTC: " + dtcCode + " not found at URL: " + fcurl);
                    }
                }
            }
            LOGGER.info("DTC: " + dtcCode + " not found for ECU: " + ecuShortName);
        } else {
            LOGGER.error("No ECUHelperService found!");
        }
        return null;
    }

    private TacticModel getTacticModelInternal() {

        // No DTC means no tactic, so hasTactic is false for entries whose code could not be
        // resolved.
        if (dtc != null) {
            return dtc.getTactic();
        } else {
            LOGGER.info("DTC: " + dtcCode + " not found for ECU: " + ecuShortName);
            return null;
        }
    }

    /**
     * Builds the name as short name, a dot, then the code, for example "E1.P0100".
     */
    public String getAquaLogName() {
        return ecuShortName + "." + dtcCode;
    }
}
