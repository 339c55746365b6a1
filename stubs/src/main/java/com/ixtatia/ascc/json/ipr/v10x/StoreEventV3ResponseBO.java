// Stand-in for the backend client: answer of the store event service: status ("success"), additional data and an error text (IPR v10x); JSON.
package com.ixtatia.ascc.json.ipr.v10x;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

import java.util.List;

public class StoreEventV3ResponseBO implements IServiceFunction
{
	private String status;
	private List<Feature> additionalData;
	private String errorMessage;

	public String getStatus()
	{
		return status;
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
