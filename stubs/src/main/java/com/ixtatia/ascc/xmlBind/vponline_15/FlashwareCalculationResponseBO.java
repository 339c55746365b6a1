// Stand-in for the backend client: the business object of the calculateFlashware answer (schema vponline_15).
package com.ixtatia.ascc.xmlBind.vponline_15;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlashwareCalculationResponseBO")
public class FlashwareCalculationResponseBO extends FlashwareCalculationResponseType implements IServiceFunction
{
}
