package com.ixtatia.fusoko.bigData.ipr;

import com.ixtatia.ascc.json.ipr.v10x.Feature;
import com.ixtatia.ascc.json.ipr.v10x.Prediction;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.ixtatia.fusoko.variables.array.IntegerArray;
import com.ixtatia.fusoko.variables.array.StringArray;
import com.beltefen.value.array.ArrayElement;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.quantity.ConversionError;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.QuantityValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Utility class for having common methods for the IPR Prediction requests
 */
public class IPRHelper {

	private static final Logger LOGGER = Logger.getLogger(IPRHelper.class);
	
	/**
	 * Converts the values of the passed string arrays to a list of REST Client objects.
	 * Each key-value pair reflects the elements with the same index;
	 * only as many pairs are built as the shorter of the two arrays holds.
	 * 
	 * @param keyStringArray
	 * @param valueStringArray
	 * @return the converted List
	 */
	public static final List<Feature> buildFeatureList(StringArray keyStringArray, StringArray valueStringArray) {
		List<Feature> featureList = new ArrayList<Feature>();
		List<ArrayElement> keyArray = keyStringArray.getArray();
		List<ArrayElement> valueArray = valueStringArray.getArray();
		// Only pairs up to the shorter array are built. For example, 3 keys and 2 values give 2
		// features, and an empty array on either side gives an empty list.
		int minArraySize = Integer.min(keyArray.size(), valueArray.size());
		for(int index = 0; index < minArraySize; index++) {
			// Only the first element of each array entry is used, turned into text with
			// toString().
			String key = keyArray.get(index).getFirstElement().toString();
			String value = valueArray.get(index).getFirstElement().toString();
			Feature feature = new Feature();
			feature.setKey(key);
			feature.setValue(value);
			featureList.add(feature);
		}		
		return featureList;
	}
	
	/**
	 * Tries to convert the list of prediction json objects to results values 
	 * and writes them into the given result arrays integerArray
	 * 
	 * @param  predictions - the values to add
	 * @param  targetConfidenceArray - the arrays to write into
	 * @param  targetResultsArray - the array to write into
	 */
	public static final void fillResultArrays(List<Prediction> predictions, IntegerArray targetConfidenceArray, IntegerArray targetResultsArray) {
		LOGGER.info("predictions: " + predictions.size());
		for (Prediction prediction: predictions) {
			String predictionResult = prediction.getClassName();
			BigDecimal predictionConfidence = prediction.getConfidence();
			
			// A prediction with a null or empty class name, or a null confidence, is skipped
			// without logging, so it adds nothing to either array.
			if((predictionResult != null) && (predictionConfidence != null) && !predictionResult.isEmpty()) {
				try {
					// Trimming happens before the quotes are removed. "\"3\"" parses to 3, but "\"
					// 3\"" leaves " 3" and fails.
					Integer predictionResultValue = Integer.valueOf(predictionResult.trim().replace("\"", ""));
					// Nothing after this parse can throw NumberFormatException, so every result
					// gets a matching confidence and both arrays stay index-aligned.
					targetResultsArray.setValue(predictionResultValue);
					targetResultsArray.addArrayElement();
	
					// confidence is stored in percent
					int predictionConfidenceValue = Math.round(predictionConfidence.floatValue()*100);
					targetConfidenceArray.setValue(predictionConfidenceValue);
					targetConfidenceArray.addArrayElement();
				} catch(NumberFormatException e) {
					// An unparsable class name drops only this prediction; the loop goes on with
					// the rest.
					LOGGER.error("Failed to convert prediction: " + prediction.toString(), e);
				}
			}
		}
	}
	
	/**
	 * Extracts the kilometer reading from the passed QuantityValueObject.
	 * Returns "0" if QuantityValueObject object does not contain a valid Odometer reading
	 * 
	 * @param quantityValueObject
	 * @return the kilometer reading as String
	 */
	public static String getKilometerReadings(QuantityValueObject quantityValueObject) {
		// The method returns "0" for a null object, a null quantity, a null nominal value, or a
		// failed km conversion.
		if (quantityValueObject!=null) {
			Quantity odometerQuantity = quantityValueObject.getQuantityValue();
			if (odometerQuantity!=null) {
				try {
					Quantity odoQuantityInKM = odometerQuantity.getAsType(CompatQuantity.km);
					QuantityValue odoValueInKM = odoQuantityInKM.getNominalValue();
					if (odoValueInKM!=null) {
						return Integer.toString(odoValueInKM.getAsInt());
					}
				} catch(ConversionError e) {
					LOGGER.error("Couldn't convert odometer value to kilometer", e);
				}
			}
		}
		
		// This is also reached after a ConversionError, so that case is logged twice.
		LOGGER.error("No odometer value available");
		return "0";
	}
	
	/**
	 * Fills the given FeatureKeyResponseArray and FeatureValueResponseArray from the given list of Features.
	 * 
	 * @param featuresResponses
	 * @param featureResponseKeysArray
	 * @param featureResponseValuesArray
	 */
	public static void fillFeatureResultArrays(List<Feature> featuresResponses, StringArray featureResponseKeysArray, StringArray featureResponseValuesArray) {
		LOGGER.info("feature response: " + featuresResponses.size());
		
		for (Feature featureResponse : featuresResponses) {
			// Keys and values are appended in the same step, so index i in both arrays comes from
			// the same Feature.
			featureResponseKeysArray.setStringValue(featureResponse.getKey());
			featureResponseKeysArray.addArrayElement();
			featureResponseValuesArray.setStringValue(featureResponse.getValue());
			featureResponseValuesArray.addArrayElement();
		}				
	}
	
	/**
	 * Clears the given result Arrays of all items.
	 * 
	 * @param resultsArray
	 * @param resultsConfidenceArray
	 * @param featureResponseKeysArray
	 * @param featureResponseValuesArray
	 */
	public static void clearResultArrays(IntegerArray resultsArray, IntegerArray resultsConfidenceArray, StringArray featureResponseKeysArray, StringArray featureResponseValuesArray) {
		LOGGER.info("Deleting contents of result Arrays");
		resultsArray.clearArray();
		resultsConfidenceArray.clearArray();
		featureResponseKeysArray.clearArray();
		featureResponseValuesArray.clearArray();
	}
	
	/**
	 * Clears the given feature result arrays of all items
	 * 
	 * @param featureResponseKeysArray
	 * @param featureResponseValuesArray
	 */
	public static void clearResultArrays(StringArray featureResponseKeysArray, StringArray featureResponseValuesArray) {
		// This overload clears only the feature arrays and leaves the integer result arrays as
		// they are.
		LOGGER.info("Deleting contents of result Arrays");
		featureResponseKeysArray.clearArray();
		featureResponseValuesArray.clearArray();
	}
	
	/**
	 * Clears the error message String variable
	 * 
	 * @param errorMessage
	 */
	public static void clearErrorMessage(StringVariable errorMessage) {
		LOGGER.info("Error message value cleared");
		errorMessage.clearValue();
	}	
}
