// Stand-in for the backend client: the business object of the calculateFlashware request (schema vponline_24_truck).
package com.ixtatia.ascc.xmlBind.vponline_24_truck;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlashwareCalculationRequestBO")
public class FlashwareCalculationRequestBO extends FlashwareCalculationRequestType implements IServiceRequest
{
}
