// Stand-in for the backend client: the redocumentation request of one ECU (schema zbl_18).
package com.ixtatia.ascc.xmlBind.zbl_18;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DoRedocEcuInfoRequestType")
public class DoRedocEcuInfoRequestType extends BaseDoRedocRequestType
{
	private EcuParamRequestType ecu;

	public EcuParamRequestType getEcu()
	{
		return ecu;
	}
}
