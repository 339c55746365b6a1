// Stand-in for the backend client: the vehicle (VIN) of the calculateFlashware request (schema vponline_24).
package com.ixtatia.ascc.xmlBind.vponline_24;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VehicleType")
public class VehicleType
{
	private VehicleType.Vehicle vehicle;

	public void setVehicle(VehicleType.Vehicle vehicle)
	{
		this.vehicle = vehicle;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Vehicle
	{
		private String vin;
		private String category;
		private String modelSeries;

		public void setVin(String vin)
		{
			this.vin = vin;
		}

		public void setCategory(String category)
		{
			this.category = category;
		}

		public void setModelSeries(String modelSeries)
		{
			this.modelSeries = modelSeries;
		}
	}
}
