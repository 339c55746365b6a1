// Stand-in for the backend client: schema zbl_182 (ZBL 1.8.2): its own namespace, so a file of one schema does not read as another.
@XmlSchema(namespace = "http://ascc.ixtatia.com/xmlBind/zbl_182", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ixtatia.ascc.xmlBind.zbl_182;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
