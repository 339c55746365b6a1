// Stand-in for the backend client: the business object of the getVehicleInfo answer (schema zbl_185).
package com.ixtatia.ascc.xmlBind.zbl_185;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetVehicleInfoResponseBO")
public class GetVehicleInfoResponseBO extends GetVehicleInfoResponseType implements IServiceFunction
{
}
