// Stand-in for the backend client: the user a request is sent for (id and organisations).
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "User", propOrder = { "userID", "organisationIDs" })
public class User
{
	private String userID;
	private OrganisationsList organisationIDs;

	public String getUserID()
	{
		return userID;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	public void setOrganisationIDs(OrganisationsList organisationIDs)
	{
		this.organisationIDs = organisationIDs;
	}
}
