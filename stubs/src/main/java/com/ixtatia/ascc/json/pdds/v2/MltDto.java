// Stand-in for the backend client: the work items, SSL and documents of an order (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;

public class MltDto
{
	private List<String> awList;
	private List<String> sslList;
	private List<String> docList;

	public List<String> getAwList()
	{
		return awList;
	}

	public List<String> getSslList()
	{
		return sslList;
	}

	public List<String> getDocList()
	{
		return docList;
	}
}
