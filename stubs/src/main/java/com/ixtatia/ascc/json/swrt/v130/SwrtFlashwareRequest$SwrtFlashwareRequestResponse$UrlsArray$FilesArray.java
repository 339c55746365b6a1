// Stand-in for the backend client: a file inside a flashware's download (the generated nested type, named as its binary name) (SWRT 1.3.0); JSON.
package com.ixtatia.ascc.json.swrt.v130;

public class SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray$FilesArray
{
	private String type;
	private long size;

	public String getType()
	{
		return type;
	}

	public long getSize()
	{
		return size;
	}
}
