// Stand-in for the shell: the FDOK service, which finds the FIN that belongs to a VIN.
package com.beltefen.indiaes.service.interfaces.FDOKService;

import com.beltefen.indiaes.service.interfaces.XentryService;

public interface FDOKService extends XentryService
{
	void sendRequest(String vin) throws FDOKServiceException;

	String sendRequestAndWait(String vin) throws FDOKServiceException;

	boolean isWaitingForResponse();

	void addListener(FDOKServiceListener listener);

	void removeListener(FDOKServiceListener listener);
}
