// Stand-in for the backend client: an ECU of an aggregate or an ECU answer (schema zbl_182).
package com.ixtatia.ascc.xmlBind.zbl_182;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EcuResponseType")
public class EcuResponseType extends BaseEcuResponseType
{
}
