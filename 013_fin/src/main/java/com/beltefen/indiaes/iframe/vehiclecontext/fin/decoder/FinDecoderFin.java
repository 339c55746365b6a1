package com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder;

/**
 * Decodes a FIN to a model + model range.
 *
 */
public class FinDecoderFin extends AbstractFinDecoder {

    /**
     * @param fin The FIN String to be decoded. CANNOT BE NULL!
     */
    public FinDecoderFin(String fin) {
        // The type is set after super, because the base constructor only derives the WMI and does
        // not read the type.
        super(fin);
        // type FIN
        setType(1);
    }

    /**
     * @see com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder.AbstractFinDecoder#decode()
     */
    public FinContainer decode() {
        // decode components.
        String modelRange = decodeModelRange();

        // Stays null for FINs shorter than 9 characters, and createFin then stores "" as the
        // model.
        String model = null;
        // only if we have enough characters.
        if (getFin().length() >= 9) {
            // For example, "WDB2030461A" gives model range "203" and model "203.046". The model
            // range is "" when the FIN is shorter than 6 characters.
            model = modelRange + MODEL_SEPERATOR + decodeModel();
        }

        return createFin(modelRange, model);
    }//end of method

    /**
     * Get the model range for a FIN string.
     *
     * @return The decoded model range.
     */
    @Override
    protected String decodeModelRange() {
        // 4th, 5th and 6th position of the FIN string.
        return (getFin().length() >= 6) ? getFin().substring(3, 6) : "";
    }

    /**
     * Get the model for a FIN string.
     *
     * @return The decoded model ("" if not available in this string).
     */
    @Override
    protected String decodeModel() {
        // 7th, 8th and 9th position of the FIN string.
        return (getFin().length() >= 9) ? getFin().substring(6, 9) : "";
    }//end of method

}//end of class
