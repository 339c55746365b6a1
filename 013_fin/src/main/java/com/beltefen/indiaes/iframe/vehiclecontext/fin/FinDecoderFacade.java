/*
 * Decodes a user-entered vehicle identifier into a Fin by trying decoders in a fixed order: first
 * an index lookup by VIN, then either the index decoder or the FIN decoder, depending on whether
 * the string is a VIN, a mixed VIN/FIN, or neither. Before index decoding, the WMI is checked
 * against FinSettings. An unknown WMI, or no result from any decoder, ends in a
 * FinDecodingException.
 */
package com.beltefen.indiaes.iframe.vehiclecontext.fin;

import com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder.AbstractFinDecoder;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder.FinContainer;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder.FinDecoderFin;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder.FinDecoderVinIndex;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.logging.ApplicationLogger;

public class FinDecoderFacade implements FinDecoder {

	/** Application logger. */
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(FinDecoderFacade.class);

	@Override
	public Fin decode(String finUser, String fin) throws FinDecodingException {
		FinContainer finObj = null;
		// A null fin falls back to the user value, so either argument may carry the identifier
		// that is decoded.
		fin = (fin == null) ? finUser : fin;
		final FinDecoderVinIndex indexDecoder = new FinDecoderVinIndex(fin);
		final AbstractFinDecoder finDecoder = new FinDecoderFin(fin);
		finObj = indexDecoder.decodeModelByVIN();
		if (finObj == null) {
			final boolean isMixedVinFin = FinUtils.isMixedVinFin(fin);
			if (FinUtils.isVin(fin) || isMixedVinFin) {
				if (FinSettings.getInstance().isValidWMI(AbstractFinDecoder.decodeWmi(fin))) {
					finObj = indexDecoder.decode();
					// The FIN decoder is tried here only for mixed strings that also fail the VIN
					// check.
					if (finObj == null && isMixedVinFin && !FinUtils.isVin(fin)) {
						finObj = finDecoder.decode();
					}
				} else
				// The WMI of this FIN/VIN is not known in any of the configured mappings.
				{
					throw new FinDecodingException("INDIAES.IF.08X", "Unknown WMI type from the FIN/VIN string representation: " + fin);
				}
			}else{
				finObj = finDecoder.decode();
			}
		}
		if (finObj == null) {
			throw new FinDecodingException("INDIAES.IF.05X", "Failed to decode " + fin + "! Missing mapping or decoding algorithm.");
		}
		// The user's own input is stored on the result even when the separate fin argument was the
		// string actually decoded.
		finObj.setFinUserValue(finUser);
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("XENTRY.FIN.0005", finObj.toLog());
		}
		return finObj;
	}
}
