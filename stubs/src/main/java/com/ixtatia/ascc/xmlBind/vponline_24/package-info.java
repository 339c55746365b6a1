// Stand-in for the backend client: schema vponline_24 (VPO online 2.4): its own namespace, so a file of one schema does not read as another.
@XmlSchema(namespace = "http://ascc.ixtatia.com/xmlBind/vponline_24", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ixtatia.ascc.xmlBind.vponline_24;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
