// Stand-in for the host runtime (Softing (core) asam3d layer): one entry of an exception folder: MCD errors with this code (and
// vendor code, when not -1) become the named exception class.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDError;

public class Asam3dExceptionMap extends Asam3dObject
{
	private int code;
	private int vendorCode = -1;
	private String exceptionClass;

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public int getVendorCode()
	{
		return vendorCode;
	}

	public void setVendorCode(int vendorCode)
	{
		this.vendorCode = vendorCode;
	}

	public String getExceptionClass()
	{
		return exceptionClass;
	}

	public void setExceptionClass(String exceptionClass)
	{
		this.exceptionClass = exceptionClass;
	}

	public boolean matches(MCDError error)
	{
		return error != null && error.getCode() == code && (vendorCode == -1 || error.getVendorCode() == vendorCode);
	}
}
