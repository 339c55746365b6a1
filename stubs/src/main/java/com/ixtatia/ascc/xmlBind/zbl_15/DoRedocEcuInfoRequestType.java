// Stand-in for the backend client: the redocumentation request of one ECU (schema zbl_15).
package com.ixtatia.ascc.xmlBind.zbl_15;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DoRedocEcuInfoRequestType")
public class DoRedocEcuInfoRequestType
{
	private EcuRequestType ecu;

	public EcuRequestType getEcu()
	{
		return ecu;
	}
}
