// Stand-in for the backend client: the shell service "ASCC" that hands out the client.
package com.ixtatia.ascc.xentry;

import com.beltefen.indiaes.service.interfaces.XentryService;
import com.ixtatia.ascc.client.IAscc;

public interface IAsccXentry extends XentryService
{
	IAscc getAscc();
}
