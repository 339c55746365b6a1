// Stand-in for the backend client: a flashware's download in the SWRT answer (the generated nested type, named as its binary name) (SWRT 1.3.0); JSON.
package com.ixtatia.ascc.json.swrt.v130;

import java.util.List;

public class SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray
{
	private String partNumber;
	private Integer zgs;
	private String type;
	private String url;
	private Integer zipFileSize;
	private List<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray$FilesArray> files;

	public String getPartNumber()
	{
		return partNumber;
	}

	public Integer getZgs()
	{
		return zgs;
	}

	public String getType()
	{
		return type;
	}

	public String getUrl()
	{
		return url;
	}

	public Integer getZipFileSize()
	{
		return zipFileSize;
	}

	public List<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray$FilesArray> getFiles()
	{
		return files;
	}
}
