// Stand-in for the backend client: an aggregate (engine, transmission, ...) of the vehicle with its ECUs and codes (schema zbl_191).
package com.ixtatia.ascc.xmlBind.zbl_191;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AggregateResponseType")
public class AggregateResponseType
{
	private String id;
	private String type;
	private String modelDesignation;
	private String status;
	private String technicalApprovalDate;
	private String partNumber;
	private List<EcuResponseType> ecus;
	private List<EquipmentCodeType> equipmentCodes;

	public String getId()
	{
		return id;
	}

	public String getType()
	{
		return type;
	}

	public String getModelDesignation()
	{
		return modelDesignation;
	}

	public String getStatus()
	{
		return status;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public String getTechnicalApprovalDate()
	{
		return technicalApprovalDate;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<EcuResponseType> getEcus()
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
}
