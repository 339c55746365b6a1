// Stand-in for the backend client: schema vponline_15 (VPO online 1.5): its own namespace, so a file of one schema does not read as another.
@XmlSchema(namespace = "http://ascc.ixtatia.com/xmlBind/vponline_15", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ixtatia.ascc.xmlBind.vponline_15;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
