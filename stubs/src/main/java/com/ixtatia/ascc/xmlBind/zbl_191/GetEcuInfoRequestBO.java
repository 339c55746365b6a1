// Stand-in for the backend client: the business object of the getEcuInfo request (schema zbl_191).
package com.ixtatia.ascc.xmlBind.zbl_191;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEcuInfoRequestBO")
public class GetEcuInfoRequestBO extends BaseInfoRequestType implements IServiceRequest
{
}
