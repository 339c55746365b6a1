// Stand-in for the backend client: a coding parameter of an ECU in an answer (schema zbl_182).
package com.ixtatia.ascc.xmlBind.zbl_182;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParameterResponseType")
public class ParameterResponseType
{
	private String meaning;
	private String name;
	private String partNumber;
	private String typeOf;
	private String unit;
	private String value;
	private String zgs;

	public String getMeaning()
	{
		return meaning;
	}

	public String getName()
	{
		return name;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public String getTypeOf()
	{
		return typeOf;
	}

	public String getUnit()
	{
		return unit;
	}

	public String getValue()
	{
		return value;
	}

	public String getZgs()
	{
		return zgs;
	}
}
