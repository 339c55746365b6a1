// Stand-in for the backend client: the answer of getEcuInfo: one ECU (schema zbl_15).
package com.ixtatia.ascc.xmlBind.zbl_15;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEcuInfoResponseType")
public class GetEcuInfoResponseType
{
	private EcuResponseType ecu;

	public EcuResponseType getEcu()
	{
		return ecu;
	}
}
