// Stand-in for the backend client: the getVehicleInfo request: the vehicle (FIN/VIN or aggregate AIN) and statistics (schema zbl_191).
package com.ixtatia.ascc.xmlBind.zbl_191;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetVehicleInfoRequestType")
public class GetVehicleInfoRequestType extends BaseInfoRequestType
{
	private String finOrVin;
	private String ain;
	private String ainType;
	private String businessType;
	private String category;
	private String series;
	private String modelDesignation;

	public String getFinOrVin()
	{
		return finOrVin;
	}

	public void setFinOrVin(String finOrVin)
	{
		this.finOrVin = finOrVin;
	}

	public String getAin()
	{
		return ain;
	}

	public void setAin(String ain)
	{
		this.ain = ain;
	}

	public String getAinType()
	{
		return ainType;
	}

	public void setAinType(String ainType)
	{
		this.ainType = ainType;
	}

	public String getBusinessType()
	{
		return businessType;
	}

	public void setBusinessType(String businessType)
	{
		this.businessType = businessType;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getSeries()
	{
		return series;
	}

	public void setSeries(String series)
	{
		this.series = series;
	}

	public String getModelDesignation()
	{
		return modelDesignation;
	}

	public void setModelDesignation(String modelDesignation)
	{
		this.modelDesignation = modelDesignation;
	}
}
