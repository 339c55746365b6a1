// Stand-in for the backend client: the service block of an answer (id, version and the service's own state).
package com.ixtatia.ascc.xmlBind.common;

import javax.xml.datatype.XMLGregorianCalendar;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Service", propOrder = { "serviceID", "serviceVersion", "serviceState", "dateTime" })
public class Service
{
	private String serviceID;
	private String serviceVersion;
	private ResponseState serviceState;
	/** When the backend ran the service. */
	private XMLGregorianCalendar dateTime;

	public String getServiceID()
	{
		return serviceID;
	}

	public void setServiceID(String serviceID)
	{
		this.serviceID = serviceID;
	}

	public String getServiceVersion()
	{
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion)
	{
		this.serviceVersion = serviceVersion;
	}

	public ResponseState getServiceState()
	{
		return serviceState;
	}

	public void setServiceState(ResponseState serviceState)
	{
		this.serviceState = serviceState;
	}

	public XMLGregorianCalendar getDateTime()
	{
		return dateTime;
	}

	public void setDateTime(XMLGregorianCalendar dateTime)
	{
		this.dateTime = dateTime;
	}
}
