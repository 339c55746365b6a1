// Stand-in for the backend client: the backend route of a request (schema zbl_191).
package com.ixtatia.ascc.xmlBind.zbl_191;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "EnumRoutingType")
@XmlEnum
public enum EnumRoutingType
{
	CAR,
	SFTP
}
