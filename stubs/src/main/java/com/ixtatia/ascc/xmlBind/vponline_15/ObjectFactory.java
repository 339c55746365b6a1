// Stand-in for the backend client: the root elements of schema vponline_15 (namespace http://ascc.ixtatia.com/xmlBind/vponline_15).
package com.ixtatia.ascc.xmlBind.vponline_15;

import javax.xml.namespace.QName;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

/** The elements a file of this schema starts with. */
@XmlRegistry
public class ObjectFactory
{
	private static final String NAMESPACE = "http://ascc.ixtatia.com/xmlBind/vponline_15";
	private static final QName _FlashwareCalculationResponse_QNAME = new QName(NAMESPACE, "flashwareCalculationResponse");

	@XmlElementDecl(namespace = "http://ascc.ixtatia.com/xmlBind/vponline_15", name = "flashwareCalculationResponse")
	public JAXBElement<FlashwareCalculationResponseType> createFlashwareCalculationResponse(FlashwareCalculationResponseType value)
	{
		return new JAXBElement<FlashwareCalculationResponseType>(_FlashwareCalculationResponse_QNAME, FlashwareCalculationResponseType.class, null, value);
	}
}
