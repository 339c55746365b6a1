// Stand-in for the backend client: an aggregate (engine, transmission, ...) of the vehicle with its ECUs and codes (schema zbl_15).
package com.ixtatia.ascc.xmlBind.zbl_15;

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
	private List<EcuResponseType> ecus;
	private List<EquipmentCode> equipmentCodes;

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
	public List<EquipmentCode> getEquipmentCodes()
	{
		if (equipmentCodes == null)
		{
			equipmentCodes = new ArrayList<>();
		}
		return equipmentCodes;
	}
}
