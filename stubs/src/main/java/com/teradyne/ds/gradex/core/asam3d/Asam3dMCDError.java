// Stand-in for the host runtime (Softing (core) asam3d layer): the errors this layer reports itself.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDError;
import asam.d.MCDObject;

public enum Asam3dMCDError implements MCDError
{
	VCI_NOT_CONNECTED(0xEA30, "No VCI connected"),
	UNDEFINED_PROJECT_NAME(0xEA31, "No project name defined"),
	FAILED_BATTERY_READ(0xEA32, "Battery voltage could not be read");

	private final int code;
	private final String description;

	Asam3dMCDError(int code, String description)
	{
		this.code = code;
		this.description = description;
	}

	@Override
	public int getObjectType()
	{
		return 1042;
	}

	@Override
	public int getCode()
	{
		return code;
	}

	@Override
	public int getVendorCode()
	{
		return 0;
	}

	@Override
	public String getCodeDescription()
	{
		return description;
	}

	@Override
	public String getVendorCodeDescription()
	{
		return name();
	}

	@Override
	public int getSeverity()
	{
		return 0;
	}

	@Override
	public MCDObject getParent()
	{
		return null;
	}
}
