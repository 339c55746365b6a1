// Stand-in for the backend client: the restrictions of a request's destination.
package com.ixtatia.ascc.xmlBind.common;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestrictionsList")
public class RestrictionsList
{
	private List<String> restriction;

	/** @return the live list: what is added to it belongs to this object */
	public List<String> getRestriction()
	{
		if (restriction == null)
		{
			restriction = new ArrayList<>();
		}
		return restriction;
	}
}
