// Stand-in for the backend client: request of the store event service: the event of a vehicle with its time, km, result and additional data (IPR v10x); JSON.
package com.ixtatia.ascc.json.ipr.v10x;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.time.OffsetDateTime;
import java.util.List;

public class StoreEventV3RequestBO implements IServiceRequest
{
	private String aquaLogfileName;
	private String eventId;
	private String vehicleId;
	private String workshopId;
	private OffsetDateTime timestamp;
	private String kmReadingNum;
	private Boolean test;
	private String type;
	private String serialnumber;
	private String result;
	private String ecuOperationTime;
	private String responseType;
	private List<Feature> additionalData;

	public void setAquaLogfileName(String aquaLogfileName)
	{
		this.aquaLogfileName = aquaLogfileName;
	}

	public void setEventId(String eventId)
	{
		this.eventId = eventId;
	}

	public void setVehicleId(String vehicleId)
	{
		this.vehicleId = vehicleId;
	}

	public void setWorkshopId(String workshopId)
	{
		this.workshopId = workshopId;
	}

	public void setTimestamp(OffsetDateTime timestamp)
	{
		this.timestamp = timestamp;
	}

	public void setKmReadingNum(String kmReadingNum)
	{
		this.kmReadingNum = kmReadingNum;
	}

	public void setTest(Boolean test)
	{
		this.test = test;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setSerialnumber(String serialnumber)
	{
		this.serialnumber = serialnumber;
	}

	public void setResult(String result)
	{
		this.result = result;
	}

	public void setEcuOperationTime(String ecuOperationTime)
	{
		this.ecuOperationTime = ecuOperationTime;
	}

	public void setResponseType(String responseType)
	{
		this.responseType = responseType;
	}

	public void setAdditionalData(List<Feature> additionalData)
	{
		this.additionalData = additionalData;
	}
}
