package com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder;

import com.beltefen.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;

/**
 * Abstract base class for all FIN decoders.
 *
 */
public abstract class AbstractFinDecoder {

    /**
     * The separator for %MODELRANGE% . %MODEL%.
     */
    protected static final String MODEL_SEPERATOR = ".";
    /**
     * Empty character sign in case a field is empty.
     */
    protected static final String EMPTY_MODELRANGE = "000";

    /**
     * Empty model sign in case no model can be decoded.
     */
    public static final String EMPTY_MODEL = "0";

    /**
     * The FIN is kept exactly as given. Only the WMI is uppercased.
     */
    private final String fin;
    /**
     * Stays 0 until a subclass sets it. FinContainer.toLog shows 0 as "unknown".
     */
    private int type;
    private String wmi;

    /**
     * @param finStr The FIN String to be decoded. CANNOT BE NULL!
     */
    public AbstractFinDecoder(String finStr) {
        this.fin = finStr;

        // A null finStr throws here. The WMI is computed once, which is consistent because fin is
        // final.
        wmi = decodeWmi(finStr);
    }//end ctr

    /**
     * Determine the WMI for a given FIN string.
     *
     * @param finStr  FIN string with VIN/FIN format
     * @return the WMI of the given FIN string (all uppercase) or empty string
     *         if the given FIN string is to short.
     */
    public static String decodeWmi(String finStr) {
        // For example, "wdb123" gives "WDB" and "wd" gives "". toUpperCase uses the default
        // locale.
        return finStr.length() >= 3 ? finStr.substring(0, 3).toUpperCase() : "";
    }

    /**
     * Get the original FIN string this class decodes.
     *
     * @return the original FIN string/VIN
     */
    protected String getFin() {
        return fin;
    }

    /**
     * Get the world manufacturer identifier
     *
     * @return WMI
     */
    protected String getWmi() {
        return wmi;
    }

    /**
     * Get the fin type
     *
     * @return the int value presenting a type (FIN, VIN, ...)
     */
    protected int getType() {
        return type;
    }

    /**
     * Save the type
     *
     * @param type the int value presenting a type (FIN, VIN, ...)
     */
    protected void setType(int type) {
        this.type = type;
    }

    /**
     * Create a Fin object with model and model range.
     * Also sets the WMI and type.
     *
     * @param modelRange The model range for the decoded FIN.
     * @param model      The model for the decoded FIN.
     * @return a Fin object with the model and model range
     */
    protected FinContainer createFin(String modelRange, String model) {
        // create result fin object.
        FinContainer finObj = new FinContainer(fin);
        // The type is copied at this moment, so setType must be called before createFin for the
        // change to reach the container.
        finObj.setWmi(wmi);
        finObj.setType(type);

        // set model range.
        finObj.setModelRange(modelRange);

        // set model.
        if (model != null) {
            finObj.setModel(model);
        } else {
            // A null model is stored as "". The model range is stored as given, null included.
            finObj.setModel("");
        }

        return finObj;
    }

    /**
     * Decode the FIN string and return a fin object container.
     *
     * @return a FinContainer object
     * @throws FinDecodingException
     */
    public abstract FinContainer decode() throws FinDecodingException;

    /**
     * Helper method for decoding the model range part of a FIN.
     *
     * @return the model range part of the FIN. If no decoding result can be delivered,
     *         a null value may be delivered, so that {@link #finalizeDecodeModelRange(String)}
     *         can be called to obtain the EMPTY_MODELRANGE identifier.
     * @throws FinDecodingException if decoding fails for some reason.
     */
    protected abstract String decodeModelRange() throws FinDecodingException;

    /**
     * Helper method for decoding the model part of a FIN.
     *
     * @return the model part of the FIN. If decoding is not possible (e.g. because it is not
     *         supported for the decoder or the decoded string does not contain
     *         the required characters), the method may return an empty string,
     *         the EMPTY_MODEL identifier or null.
     * @throws FinDecodingException if decoding fails for some reason.
     */
    protected abstract String decodeModel() throws FinDecodingException;

    /**
     * Checks if the given modelRange is null and if so, it returns the default
     * string for an empty model range
     *
     * @param modelRange string to check
     * @return the given modelRange if not null, else the default model range
     * value
     */
    protected String finalizeDecodeModelRange(final String modelRange) {
        // Only null becomes "000". An empty string passes through unchanged.
        return modelRange != null ? modelRange : EMPTY_MODELRANGE;
    }
}//end of class
