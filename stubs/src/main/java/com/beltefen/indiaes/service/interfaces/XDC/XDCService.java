// Stand-in for the shell: the diagnosis-data collection service (XDC).
package com.beltefen.indiaes.service.interfaces.XDC;

public interface XDCService
{
	void addEvent(String event, boolean isOK, String result, String item);
}
