// Stand-in for the backend client: a coding parameter of an ECU in an answer (schema zbl_18).
package com.ixtatia.ascc.xmlBind.zbl_18;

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

	public void setMeaning(String meaning)
	{
		this.meaning = meaning;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getTypeOf()
	{
		return typeOf;
	}

	public void setTypeOf(String typeOf)
	{
		this.typeOf = typeOf;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getZgs()
	{
		return zgs;
	}

	public void setZgs(String zgs)
	{
		this.zgs = zgs;
	}
}
