// Stand-in for the backend client: where a request goes (service, action) and its restrictions.
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Destination", propOrder = { "service", "action", "restrictions" })
public class Destination
{
	private String service;
	private String action;
	private RestrictionsList restrictions;

	public void setService(String service)
	{
		this.service = service;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public RestrictionsList getRestrictions()
	{
		return restrictions;
	}

	public void setRestrictions(RestrictionsList restrictions)
	{
		this.restrictions = restrictions;
	}
}
