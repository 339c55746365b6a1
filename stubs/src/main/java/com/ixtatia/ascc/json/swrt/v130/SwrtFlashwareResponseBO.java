// Stand-in for the backend client: answer of SwrtFlashware: a download address per flashware, or an error (SWRT 1.3.0); JSON.
package com.ixtatia.ascc.json.swrt.v130;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

import java.util.List;

public class SwrtFlashwareResponseBO implements IServiceFunction
{
	private String errormessage;
	private List<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> urls;

	public String getErrormessage()
	{
		return errormessage;
	}

	public List<SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray> getUrls()
	{
		return urls;
	}
}
