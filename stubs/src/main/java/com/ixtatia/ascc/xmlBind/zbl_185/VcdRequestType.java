// Stand-in for the backend client: a variant coding domain of an ECU with its parameters in a request (schema zbl_185).
package com.ixtatia.ascc.xmlBind.zbl_185;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VcdRequestType")
public class VcdRequestType
{
	private String name;
	private List<ParameterRequestType> parameters;

	public String getName()
	{
		return name;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<ParameterRequestType> getParameters()
	{
		if (parameters == null)
		{
			parameters = new ArrayList<>();
		}
		return parameters;
	}
}
