// Stand-in for the shell: told the answer of an FDOK request.
package com.beltefen.indiaes.service.interfaces.FDOKService;

public interface FDOKServiceListener
{
	void onResponse(String fin);

	void onError(String message, Exception exception);
}
