// Stand-in for the backend client: request SwrtFlashware: the download addresses of flashwares (SWRT 1.3.0); JSON.
package com.ixtatia.ascc.json.swrt.v130;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class SwrtFlashwareRequestBO implements IServiceRequest
{
	private String user;
	private List<FlashwareRequestFlashware> flashware;

	public void setUser(String user)
	{
		this.user = user;
	}

	public SwrtFlashwareRequestBO addFlashwareItem(FlashwareRequestFlashware item)
	{
		if (flashware == null)
		{
			flashware = new ArrayList<>();
		}
		flashware.add(item);
		return this;
	}
}
