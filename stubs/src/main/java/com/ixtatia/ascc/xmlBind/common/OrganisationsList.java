// Stand-in for the backend client: the organisation ids of a request's user.
package com.ixtatia.ascc.xmlBind.common;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganisationsList")
public class OrganisationsList
{
	private List<String> organisationID;

	/** @return the live list: what is added to it belongs to this object */
	public List<String> getOrganisationID()
	{
		if (organisationID == null)
		{
			organisationID = new ArrayList<>();
		}
		return organisationID;
	}
}
