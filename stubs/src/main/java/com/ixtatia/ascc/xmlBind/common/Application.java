// Stand-in for the backend client: the calling application in a request's client block (name, version, patch).
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Application", propOrder = { "name", "version", "patch" })
public class Application
{
	private String name;
	private String version;
	private String patch;

	public void setName(String name)
	{
		this.name = name;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public void setPatch(String patch)
	{
		this.patch = patch;
	}
}
