// Stand-in for the backend client: the answer of getVehicleInfo: the vehicle and its aggregates (schema zbl_18).
package com.ixtatia.ascc.xmlBind.zbl_18;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetVehicleInfoResponseType")
public class GetVehicleInfoResponseType
{
	private VehicleResponseType vehicle;
	private List<AggregateResponseType> aggregates;

	public VehicleResponseType getVehicle()
	{
		return vehicle;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<AggregateResponseType> getAggregates()
	{
		if (aggregates == null)
		{
			aggregates = new ArrayList<>();
		}
		return aggregates;
	}
}
