// Stand-in for the shell: a decoded FIN/VIN (013_fin's decoders implement it).
package com.beltefen.indiaes.iframe.vehiclecontext.fin;

public interface Fin
{
	/** @return the FIN string the decoder was given, "" when none */
	String getFinValue();

	/** @return the FIN as the user entered it, "" when none */
	String getFinUserValue();

	/** @return the model range, "" when it is not known */
	String getModelRange();

	/** @return the model, "" when it is not known */
	String getModel();

	/** @return the engine model, "" when it is not known */
	String getEngineModel();

	/** @return the transmission model, "" when it is not known */
	String getTransmissionModel();

	/** @return true when the string was a VIN rather than a FIN */
	boolean isVIN();
}
