// Stand-in for the shell: told the answer (or the error) of an asynchronous service request.
package com.ixtatia.xentry.service.vedoc;

public interface ServiceDataListener<D, E extends Exception>
{
	void responseAvailable(D data);

	void errorOccurred(E error);
}
