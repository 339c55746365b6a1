// Stand-in for the backend client: the root elements of schema zbl_15 (namespace http://ascc.ixtatia.com/xmlBind/zbl_15).
package com.ixtatia.ascc.xmlBind.zbl_15;

import javax.xml.namespace.QName;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

/** The elements a file of this schema starts with. */
@XmlRegistry
public class ObjectFactory
{
	private static final String NAMESPACE = "http://ascc.ixtatia.com/xmlBind/zbl_15";
	private static final QName _GetVehicleInfoResponse_QNAME = new QName(NAMESPACE, "getVehicleInfoResponse");
	private static final QName _GetEcuInfoResponse_QNAME = new QName(NAMESPACE, "getEcuInfoResponse");
	private static final QName _DoRedocEcuInfoRequest_QNAME = new QName(NAMESPACE, "doRedocEcuInfoRequest");

	@XmlElementDecl(namespace = "http://ascc.ixtatia.com/xmlBind/zbl_15", name = "getVehicleInfoResponse")
	public JAXBElement<GetVehicleInfoResponseType> createGetVehicleInfoResponse(GetVehicleInfoResponseType value)
	{
		return new JAXBElement<GetVehicleInfoResponseType>(_GetVehicleInfoResponse_QNAME, GetVehicleInfoResponseType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ascc.ixtatia.com/xmlBind/zbl_15", name = "getEcuInfoResponse")
	public JAXBElement<GetEcuInfoResponseType> createGetEcuInfoResponse(GetEcuInfoResponseType value)
	{
		return new JAXBElement<GetEcuInfoResponseType>(_GetEcuInfoResponse_QNAME, GetEcuInfoResponseType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ascc.ixtatia.com/xmlBind/zbl_15", name = "doRedocEcuInfoRequest")
	public JAXBElement<DoRedocEcuInfoRequestType> createDoRedocEcuInfoRequest(DoRedocEcuInfoRequestType value)
	{
		return new JAXBElement<DoRedocEcuInfoRequestType>(_DoRedocEcuInfoRequest_QNAME, DoRedocEcuInfoRequestType.class, null, value);
	}
}
