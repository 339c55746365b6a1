// Stand-in for the backend client: base of the redocumentation requests: the backend route (schema zbl_18).
package com.ixtatia.ascc.xmlBind.zbl_18;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseDoRedocRequestType")
public class BaseDoRedocRequestType
{
	private EnumRoutingType routingType;

	public EnumRoutingType getRoutingType()
	{
		return routingType;
	}

	public void setRoutingType(EnumRoutingType routingType)
	{
		this.routingType = routingType;
	}
}
