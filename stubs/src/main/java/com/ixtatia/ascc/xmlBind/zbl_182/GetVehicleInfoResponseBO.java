// Stand-in for the backend client: the business object of the getVehicleInfo answer (schema zbl_182).
package com.ixtatia.ascc.xmlBind.zbl_182;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetVehicleInfoResponseBO")
public class GetVehicleInfoResponseBO extends GetVehicleInfoResponseType implements IServiceFunction
{
}
