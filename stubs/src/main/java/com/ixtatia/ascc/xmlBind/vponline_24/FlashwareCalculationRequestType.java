// Stand-in for the backend client: the calculateFlashware request: flash data release, data pool, the FIN.log and the vehicle or aggregate (schema vponline_24).
package com.ixtatia.ascc.xmlBind.vponline_24;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlashwareCalculationRequestType")
public class FlashwareCalculationRequestType
{
	private FlashwareCalculationRequestType.FlashData flashData;
	private FlashwareCalculationRequestType.DataPool dataPool;
	private String finLog;
	private FlashwareCalculationRequestType.VedocRequest vedocRequest;
	private VehicleType vehicleData;
	private List<AggregateType> aggregate;

	public void setFlashData(FlashwareCalculationRequestType.FlashData flashData)
	{
		this.flashData = flashData;
	}

	public void setDataPool(FlashwareCalculationRequestType.DataPool dataPool)
	{
		this.dataPool = dataPool;
	}

	public void setFinLog(String finLog)
	{
		this.finLog = finLog;
	}

	public void setVedocRequest(FlashwareCalculationRequestType.VedocRequest vedocRequest)
	{
		this.vedocRequest = vedocRequest;
	}

	public void setVehicleData(VehicleType vehicleData)
	{
		this.vehicleData = vehicleData;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<AggregateType> getAggregate()
	{
		if (aggregate == null)
		{
			aggregate = new ArrayList<>();
		}
		return aggregate;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class FlashData
	{
		private String version;

		public void setVersion(String version)
		{
			this.version = version;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class DataPool
	{
		private String poolIdentifier;

		public void setPoolIdentifier(String poolIdentifier)
		{
			this.poolIdentifier = poolIdentifier;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class VedocRequest
	{
		private boolean doRequest;

		public void setDoRequest(boolean doRequest)
		{
			this.doRequest = doRequest;
		}
	}
}
