// Stand-in for the backend client: a variant coding domain of an ECU with its parameters in an answer (schema zbl_18).
package com.ixtatia.ascc.xmlBind.zbl_18;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VcdResponseType")
public class VcdResponseType
{
	private String name;
	private List<ParameterResponseType> parameters;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<ParameterResponseType> getParameters()
	{
		if (parameters == null)
		{
			parameters = new ArrayList<>();
		}
		return parameters;
	}
}
