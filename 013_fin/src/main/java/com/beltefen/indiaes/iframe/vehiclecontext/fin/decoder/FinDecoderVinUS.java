package com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder;

import com.beltefen.indiaes.iframe.vehiclecontext.fin.FinSettings;

import java.util.Map;

/**
 * Decoder for VINs whose model range is looked up in the VIN data by WMI and
 * the 4th char, and whose model is built from the body type chars.
 */
public class FinDecoderVinUS extends AbstractFinDecoder {

    private static final int VIN_BODY_TYPE_LENGTH = 3;

    /**
     * Constructor of the VIN decoder.
     *
     * @param fin The fin to decode
     */
    public FinDecoderVinUS(String fin) {
        super(fin);
        // 3: passenger car VIN
        setType(3);
    }

    /*
     * Tries to decode the fin. Returns null if the model range is "000".
     */
    @Override
    public FinContainer decode() {
        FinContainer finObj = null;
        String modelRange = decodeModelRange();
        String model = null;

        // A model is built only for VINs of at least 7 chars, since decodeModel reads chars 5 to
        // 7.
        if (!"000".equals(modelRange)) {
            if (getFin().length() >= 7) {
                model = modelRange + "." + decodeModel();
            }
            finObj = createFin(modelRange, model);
        }
        return finObj;
    }

    /*
     * Looks up the model range by WMI and the 4th char of the VIN.
     */
    @Override
    protected String decodeModelRange() {
        String modelRange = null;
        // The key is the 4th VIN char upper-cased, or "" for VINs shorter than 5 chars. An unknown
        // WMI passes null on to finalizeDecodeModelRange.
        String modelRangeKey = (getFin().length() >= 5) ? getFin().substring(3,
                4).toUpperCase() : "";
        Map<String, Map<String, String>> wmiTable = FinSettings.getInstance()
                .getVINData();

        if (wmiTable.containsKey(getWmi())) {
            modelRange = wmiTable.get(getWmi()).get(modelRangeKey);
        }
        return super.finalizeDecodeModelRange(modelRange);
    }

    /**
     * Decodes the body type chars (5th to 7th char of the VIN). Letters are
     * resolved via the body type mapping for the WMI, other chars are kept.
     *
     * @return the model string
     */
    @Override
    protected String decodeModel() {
        StringBuffer vinBody = new StringBuffer(VIN_BODY_TYPE_LENGTH);
        for (int i = 4; i <= 6; i++) {
            Map<String, Map<String, String>> bodyTypeMap = FinSettings
                    .getInstance().getBodyTypeMappingData(i + 1);
            char currentBodyChar = getFin().charAt(i);
            if (Character.isLetter(currentBodyChar)) {
                vinBody.append(FinSettings.resolveBodyTypeForWmi(bodyTypeMap,
                        String.valueOf(currentBodyChar), getWmi()));
            } else {
                vinBody.append(currentBodyChar);
            }
        }
        return vinBody.toString();
    }
}
