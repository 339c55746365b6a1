// Stand-in for the backend client: a request's tracking block (session and request id).
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClientSessionTracking", propOrder = { "sessionID", "requestID" })
public class ClientSessionTracking
{
	private String sessionID;
	private String requestID;

	public void setSessionID(String sessionID)
	{
		this.sessionID = sessionID;
	}

	public void setRequestID(String requestID)
	{
		this.requestID = requestID;
	}
}
