// Stand-in for the backend client: the answer of calculateFlashware: the FIN.log with the computed VP (schema vponline_24_truck).
package com.ixtatia.ascc.xmlBind.vponline_24_truck;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlashwareCalculationResponseType")
public class FlashwareCalculationResponseType
{
	private String finLog;

	public String getFinLog()
	{
		return finLog;
	}
}
