// Stand-in for the backend client: schema zbl_185 (ZBL 1.8.5): its own namespace, so a file of one schema does not read as another.
@XmlSchema(namespace = "http://ascc.ixtatia.com/xmlBind/zbl_185", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ixtatia.ascc.xmlBind.zbl_185;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
