// Stand-in for the shell: decodes a FIN/VIN (013_fin's FinDecoderFacade implements it).
package com.beltefen.indiaes.iframe.vehiclecontext.fin;

public interface FinDecoder
{
	/**
	 * @param finUser the FIN/VIN as the user entered it
	 * @param fin the FIN/VIN to decode; null: the user's value
	 * @throws Exception when it cannot be decoded (013 throws its FinDecodingException)
	 */
	Fin decode(String finUser, String fin) throws Exception;
}
