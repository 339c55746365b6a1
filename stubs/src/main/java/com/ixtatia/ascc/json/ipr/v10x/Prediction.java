// Stand-in for the backend client: one prediction of the prediction services: the predicted class and its confidence (0..1) (IPR v10x); JSON.
package com.ixtatia.ascc.json.ipr.v10x;

import java.math.BigDecimal;

public class Prediction
{
	private String className;
	private BigDecimal confidence;

	@Override
	public String toString()
	{
		return "Prediction[className=" + className + ", confidence=" + confidence + "]";
	}

	public String getClassName()
	{
		return className;
	}

	public BigDecimal getConfidence()
	{
		return confidence;
	}
}
