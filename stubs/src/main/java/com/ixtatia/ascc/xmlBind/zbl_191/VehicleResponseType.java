// Stand-in for the backend client: the vehicle of the getVehicleInfo answer: data, ECUs and codes (schema zbl_191).
package com.ixtatia.ascc.xmlBind.zbl_191;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VehicleResponseType")
public class VehicleResponseType
{
	private String fin;
	private String status;
	private String ttz;
	private String maxSpeed;
	private String caesarNumber;
	private String unit;
	private String shipmentDate;
	private String modelDesignation;
	private String orderNumber;
	private String series;
	private String vin;
	private List<VehicleResponseType.Ecus> ecus;
	private List<EquipmentCodeType> equipmentCodes;
	private List<InteriorEquipmentType> interiorEquipments;
	private List<String> paintCodes;
	private List<SalesCountryType> salesCountries;

	public String getFin()
	{
		return fin;
	}

	public String getStatus()
	{
		return status;
	}

	public String getTtz()
	{
		return ttz;
	}

	public String getMaxSpeed()
	{
		return maxSpeed;
	}

	public String getCaesarNumber()
	{
		return caesarNumber;
	}

	public String getUnit()
	{
		return unit;
	}

	public String getVin()
	{
		return vin;
	}

	public String getSeries()
	{
		return series;
	}

	public String getOrderNumber()
	{
		return orderNumber;
	}

	public String getModelDesignation()
	{
		return modelDesignation;
	}

	public String getShipmentDate()
	{
		return shipmentDate;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<VehicleResponseType.Ecus> getEcus()
	{
		if (ecus == null)
		{
			ecus = new ArrayList<>();
		}
		return ecus;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<EquipmentCodeType> getEquipmentCodes()
	{
		if (equipmentCodes == null)
		{
			equipmentCodes = new ArrayList<>();
		}
		return equipmentCodes;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<InteriorEquipmentType> getInteriorEquipments()
	{
		if (interiorEquipments == null)
		{
			interiorEquipments = new ArrayList<>();
		}
		return interiorEquipments;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<String> getPaintCodes()
	{
		if (paintCodes == null)
		{
			paintCodes = new ArrayList<>();
		}
		return paintCodes;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<SalesCountryType> getSalesCountries()
	{
		if (salesCountries == null)
		{
			salesCountries = new ArrayList<>();
		}
		return salesCountries;
	}

	/** An ECU that the vehicle itself carries. */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "VehicleEcus")
	public static class Ecus extends EcuResponseType
	{
	}
}
