// Stand-in for the host runtime (CAESAR asam3d layer): an MCDException this layer raises.
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDError;
import asam.d.MCDException;

public class Asam3dMCDException extends MCDException
{
	private static final long serialVersionUID = 1L;

	public Asam3dMCDException(MCDError error)
	{
		super(error);
	}

	public Asam3dMCDException(String message, MCDError error)
	{
		super(message, error);
	}
}
