// Stand-in for the backend client: the business object of the getVehicleInfo request (schema zbl_191).
package com.ixtatia.ascc.xmlBind.zbl_191;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetVehicleInfoRequestBO")
public class GetVehicleInfoRequestBO extends GetVehicleInfoRequestType implements IServiceRequest
{
}
