// Stand-in for the backend client: the root elements of schema vponline_24 (namespace http://ascc.ixtatia.com/xmlBind/vponline_24).
package com.ixtatia.ascc.xmlBind.vponline_24;

import javax.xml.namespace.QName;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

/** The elements a file of this schema starts with. */
@XmlRegistry
public class ObjectFactory
{
	private static final String NAMESPACE = "http://ascc.ixtatia.com/xmlBind/vponline_24";
	private static final QName _FlashwareCalculationRequest_QNAME = new QName(NAMESPACE, "flashwareCalculationRequest");
	private static final QName _FlashwareCalculationResponse_QNAME = new QName(NAMESPACE, "flashwareCalculationResponse");

	@XmlElementDecl(namespace = "http://ascc.ixtatia.com/xmlBind/vponline_24", name = "flashwareCalculationRequest")
	public JAXBElement<FlashwareCalculationRequestType> createFlashwareCalculationRequest(FlashwareCalculationRequestType value)
	{
		return new JAXBElement<FlashwareCalculationRequestType>(_FlashwareCalculationRequest_QNAME, FlashwareCalculationRequestType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ascc.ixtatia.com/xmlBind/vponline_24", name = "flashwareCalculationResponse")
	public JAXBElement<FlashwareCalculationResponseType> createFlashwareCalculationResponse(FlashwareCalculationResponseType value)
	{
		return new JAXBElement<FlashwareCalculationResponseType>(_FlashwareCalculationResponse_QNAME, FlashwareCalculationResponseType.class, null, value);
	}
}
