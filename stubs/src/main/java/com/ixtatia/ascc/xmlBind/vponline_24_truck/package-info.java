// Stand-in for the backend client: schema vponline_24_truck (VPO online 2.4, truck): its own namespace, so a file of one schema does not read as another.
@XmlSchema(namespace = "http://ascc.ixtatia.com/xmlBind/vponline_24_truck", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ixtatia.ascc.xmlBind.vponline_24_truck;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
