// Stand-in for the backend client: request of the historic prediction service: vehicle, outlet, km, type and additional data (IPR v10x); JSON.
package com.ixtatia.ascc.json.ipr.v10x;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.List;

public class HistoricPredictionRequestV3RequestBO implements IServiceRequest
{
	private String vehicleId;
	private String workshopId;
	private Boolean test;
	private String fKmReadingNum;
	private String type;
	private List<Feature> additionalData;

	public void setVehicleId(String vehicleId)
	{
		this.vehicleId = vehicleId;
	}

	public void setWorkshopId(String workshopId)
	{
		this.workshopId = workshopId;
	}

	public void setTest(Boolean test)
	{
		this.test = test;
	}

	public void setFKmReadingNum(String fKmReadingNum)
	{
		this.fKmReadingNum = fKmReadingNum;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setAdditionalData(List<Feature> additionalData)
	{
		this.additionalData = additionalData;
	}
}
