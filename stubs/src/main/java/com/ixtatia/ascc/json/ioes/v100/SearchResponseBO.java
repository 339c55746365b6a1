// Stand-in for the backend client: answer of the IO error DB search (the DB as XML text); JSON.
package com.ixtatia.ascc.json.ioes.v100;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

public class SearchResponseBO implements IServiceFunction
{
	private String xml;

	public String getXml()
	{
		return xml;
	}

	public void setXml(String xml)
	{
		this.xml = xml;
	}
}
