// Stand-in for the backend client: a software or data record of an ECU in an answer (schema zbl_182).
package com.ixtatia.ascc.xmlBind.zbl_182;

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

	public String getPriority()
	{
		return priority;
	}

	public String getZgs()
	{
		return zgs;
	}
}
