// Stand-in for the backend client: answer of the historic prediction service: predictions, additional data and an error text (IPR v10x); JSON.
package com.ixtatia.ascc.json.ipr.v10x;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

import java.util.List;

public class HistoricPredictionRequestV3ResponseBO implements IServiceFunction
{
	private List<Prediction> predictions;
	private List<Feature> additionalData;
	private String errorMessage;

	public List<Prediction> getPredictions()
	{
		return predictions;
	}

	public List<Feature> getAdditionalData()
	{
		return additionalData;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}
}
