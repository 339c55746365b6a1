// Stand-in for the shell: a VeDoc request failed.
package com.ixtatia.xentry.service.vedoc;

public class VeDocServiceException extends Exception
{
	private static final long serialVersionUID = 1L;

	public VeDocServiceException(String message)
	{
		super(message);
	}
}
