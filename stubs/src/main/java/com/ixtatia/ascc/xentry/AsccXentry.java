// Stand-in for the backend client: the shell service "ASCC"; its client answers from the folder of setting ascc.dir.
package com.ixtatia.ascc.xentry;

import com.ixtatia.ascc.client.AsccClient;
import com.ixtatia.ascc.client.IAscc;

import org.xml.sax.Attributes;

public class AsccXentry implements IAsccXentry
{
	public static final String NAME = "ASCC";

	private final AsccClient ascc = new AsccClient();

	@Override
	public void initialize(Attributes attributes)
	{
	}

	@Override
	public void logout()
	{
	}

	@Override
	public void onExit()
	{
	}

	@Override
	public String getId()
	{
		return NAME;
	}

	@Override
	public IAscc getAscc()
	{
		return ascc;
	}
}
