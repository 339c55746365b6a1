// Stand-in for the backend client: the answer of getEcuInfo: one ECU (schema zbl_18).
package com.ixtatia.ascc.xmlBind.zbl_18;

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

	public void setEcu(EcuResponseType ecu)
	{
		this.ecu = ecu;
	}
}
