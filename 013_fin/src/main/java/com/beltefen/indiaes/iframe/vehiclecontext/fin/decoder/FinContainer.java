package com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder;

import com.beltefen.indiaes.iframe.vehiclecontext.fin.Fin;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.ModelGroup;

import java.util.List;

/**
 * Offers containment of model, model group and FIN Type information.
 *
 */
public class FinContainer implements Fin {

	/**
	 * The setters are protected, so these fields are filled by decoders in this package. Public
	 * setters exist only for finUserValue, finPrefix and transmissionModel.
	 */
	private String wmi;
	private String modelRange;
	private String model;
	private ModelGroup modelGroup;
	private int type;
	/**
	 * Final and may be null. The getters and toString map null to "".
	 */
	private final String finValue;
	private String finUserValue;

	private String engineModel;
	// the original model_year
	private String modelYear;
	private String finPrefix;
	private String transmissionModel;

	/**
	 * @param finStr the FIN string
	 */
	public FinContainer(String finStr) {
		finValue = finStr;
	}//end of method

	/**
	 * Return a string message displaying the information inside this object. Uses new lines to separate the entries.
	 *
	 * @return a string message displaying the information inside this FinObject. Uses new lines to separate
	 * the entries.
	 */
	public String toLog() {
		// Null fields are left out of the log, but fin is always printed, as "null" if unset.
		StringBuffer sb = new StringBuffer();
		sb.append("FIN:\n");
		sb.append("fin: ").append(finValue).append("\n");
		if (finUserValue != null) {
			sb.append("fin user: ").append(finUserValue).append("\n");
		}
		if (wmi != null) {
			sb.append("wmi: ").append(wmi).append("\n");
		}
		if (modelRange != null) {
			sb.append("modelrange: ").append(modelRange).append("\n");
		}
		if (model != null) {
			sb.append("model: ").append(model).append("\n");
		}
		if (finPrefix != null) {
			sb.append("finPrefix: ").append(finPrefix).append("\n");
		}

		// type codes: 1 = FIN, 3 = VIN, 4 = commercial vehicle VIN, 5 = commercial vehicle VIN mapped to modelgroup
		switch (type) {
			case 1:
				sb.append("type: ").append("FIN").append("\n");
				break;
			case 3:
				sb.append("type: ").append("VIN").append("\n");

				break;
			case 4:
				sb.append("type: ").append("VIN commercial vehicle").append("\n");
				break;
			case 5:
				sb.append("type: ").append("VIN commercial vehicle mapped to modelgroup").append("\n");
				break;
			// Covers 0 (type never set) and any code not listed above.
			default:
				sb.append("type: ").append("unknown").append("\n");
		}

		if (modelGroup != null) {
			// The model group's own log text follows the type line.
			sb.append(modelGroup.toLog());
		}

		return sb.toString();
	}

	/**
	 * Return the original FIN string passed to the FinDecoder.
	 *
	 * @return Original FIN string
	 */
	public String toString() {
		// Returns the raw FIN rather than the log text, so string concatenation of a container
		// yields the FIN.
		return (finValue != null) ? finValue : "";
	}

	protected void setWmi(String wmi) {
		this.wmi = wmi;
	}

	protected void setModelRange(String modelRange) {
		this.modelRange = modelRange;
	}

	protected void setModel(String model) {
		this.model = model;
	}

	protected void setModelGroup(ModelGroup modelGroup) {
		this.modelGroup = modelGroup;
	}

	protected void setType(int type) {
		this.type = type;
	}

	protected void setEngineModel(String engineModel) {
		this.engineModel = engineModel;
	}

	/**
	 * Set the original model_year.
	 *
	 * @param modelYear the original model_year
	 */
	protected void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}

	/**
	 * Set the FIN value given by the application.
	 *
	 * @param finUserValue FIN value given by the application.
	 */
	public void setFinUserValue(String finUserValue) {
		this.finUserValue = finUserValue;
	}

	/**
	 * Get the WMI.
	 *
	 * @return WMI
	 */
	public String getWmi() {
		// The string getters return "" instead of null. The model group getters below return null
		// instead.
		return (wmi != null) ? wmi : "";
	}

	/**
	 * Get the model range. The model range is never null; an empty string is returned if it is not set.
	 *
	 * @return the model range
	 */
	public String getModelRange() {
		return (modelRange != null) ? modelRange : "";
	}

	/**
	 * Get the model.
	 *
	 * @return model
	 */
	public String getModel() {
		return (model != null) ? model : "";
	}

	/**
	 * Get the model group.
	 *
	 * @return model group
	 */
	public ModelGroup getModelGroup() {
		return modelGroup;
	}

	/**
	 * Get the type of the FIN.
	 *
	 * @return Type of the FIN. See {@link com.beltefen.indiaes.iframe.vehiclecontext.fin.Fin} for possible values.
	 */
	public int getType() {
		return type;
	}

	/**
	 * Get the original FIN string passed to the FinDecoder.
	 *
	 * @return Original FIN string passed to the FinDecoder.
	 */
	public String getFinValue() {
		return (finValue != null) ? finValue : "";
	}

	/**
	 * Return the FIN value given by the application.
	 * @return  FIN value given by the application
	 */
	public String getFinUserValue() {
		return (finUserValue != null) ? finUserValue : "";
	}

	/**
	 * Get the modelgroup identifier.
	 *
	 * @return Modelgroup identifier. Null if it does not exist.
	 */
	public String getModelGroupId() {
		// Unlike the string getters, this returns null when no model group is set.
		return (modelGroup != null) ? modelGroup.getId() : null;
	}

	/**
	 * Get the modelgroup modelrange(s).
	 *
	 * @return List with modelgroup modelrange(s); or <code>null</code> if non were found.
	 */
	public List getModelGroupModelRanges() {
		// Raw List. It holds the Strings that ModelGroup was built with.
		return (modelGroup != null) ? modelGroup.getModelRanges() : null;
	}

	/**
	 * Get the modelgroup name.
	 *
	 * @return modelgroup name. Null if it does not exist.
	 */
	public String getModelGroupName() {
		return (modelGroup != null) ? modelGroup.getName() : null;
	}

	/**
	 * Returns true when the FIN string has the full length of 17 characters.
	 *
	 * @return true when the FIN string has the full length of 17 characters.
	 */
	public boolean isComplete() {
		boolean result = false;
		// Checks the length only. Unlike FinUtils.isValidCompleteFin, the characters are not
		// checked.
		if ((finValue != null) && (finValue.length() == 17)) {
			result = true;
		}
		return result;
	}

	/**
	 * Returns true if the original FIN string is a VIN. Returns false if the original FIN string was just a FIN.
	 *
	 * @return true if the original FIN string is a VIN. Returns false if the original FIN string was just a FIN.
	 */
	public boolean isVIN() {
		// Codes 3, 4 and 5 count as VIN. Code 1 (FIN) and 0 (unset) do not.
		if ((type == 3) || (type == 4) || (type == 5)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true if this is a commercial vehicle VIN that was not mapped to a modelgroup.
	 *
	 * @return true if this is a commercial vehicle VIN that was not mapped to a modelgroup.
	 */
	public boolean isVINcv() {
		// Code 5 is excluded, so a commercial vehicle VIN mapped to a model group gives false here
		// but true in isVIN.
		if (type == 4) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true if the original FIN string is a VIN, and was mapped to a modelgroup. Returns false if the original FIN string was mapped to a modelrange, or was
	 * just a FIN.
	 *
	 * @return true if the original FIN string is a VIN, and was mapped to a modelgroup. Returns false if the original FIN string was mapped to a modelrange, or was
	 * just a FIN.
	 */
	public boolean mappedToModelGroup() {
		if (type == 5) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Get the engine model.
	 *
	 * @return engine model
	 */
	public String getEngineModel() {
		return (engineModel != null) ? engineModel : "";
	}


	/**
	 * Get the original model_year.
	 *
	 * @return the original model_year
	 */
	public String getModelYear() {
		return (modelYear != null) ? modelYear : "";
	}

	/**
	 * Get the fin prefix
	 *
	 * @return the fin prefix. If there is no prefix available, an empty string is returned.
	 */
	public String getFinPrefix() {
		return (finPrefix != null) ? finPrefix : "";
	}

	public void setFinPrefix(String finPrefix) {
		this.finPrefix = finPrefix;
	}

	public String getTransmissionModel() {
		return (transmissionModel != null) ? transmissionModel : "";
	}

	public void setTransmissionModel(String transmissionModel) {
		this.transmissionModel = transmissionModel;
	}
}//end of class
