// Stand-in for the backend client: the root elements of schema zbl_182 (namespace http://ascc.ixtatia.com/xmlBind/zbl_182).
package com.ixtatia.ascc.xmlBind.zbl_182;

import javax.xml.namespace.QName;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

/** The elements a file of this schema starts with. */
@XmlRegistry
public class ObjectFactory
{
	private static final String NAMESPACE = "http://ascc.ixtatia.com/xmlBind/zbl_182";
	private static final QName _GetVehicleInfoResponse_QNAME = new QName(NAMESPACE, "getVehicleInfoResponse");

	@XmlElementDecl(namespace = "http://ascc.ixtatia.com/xmlBind/zbl_182", name = "getVehicleInfoResponse")
	public JAXBElement<GetVehicleInfoResponseType> createGetVehicleInfoResponse(GetVehicleInfoResponseType value)
	{
		return new JAXBElement<GetVehicleInfoResponseType>(_GetVehicleInfoResponse_QNAME, GetVehicleInfoResponseType.class, null, value);
	}
}
