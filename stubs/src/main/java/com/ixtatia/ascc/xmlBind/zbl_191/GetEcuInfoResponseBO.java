// Stand-in for the backend client: the business object of the getEcuInfo answer (schema zbl_191).
package com.ixtatia.ascc.xmlBind.zbl_191;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEcuInfoResponseBO")
public class GetEcuInfoResponseBO implements IServiceFunction
{
}
