// Stand-in for the backend client: a software or data record of an ECU in an answer (schema zbl_185).
package com.ixtatia.ascc.xmlBind.zbl_185;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SoftwareResponseType")
public class SoftwareResponseType
{
	private String partNumber;
	private String priority;
	private String zgs;

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPriority()
	{
		return priority;
	}

	public void setPriority(String priority)
	{
		this.priority = priority;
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
