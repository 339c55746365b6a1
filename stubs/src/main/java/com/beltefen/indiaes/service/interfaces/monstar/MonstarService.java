// Stand-in for the shell: the usage-statistics (Monstar) service.
package com.beltefen.indiaes.service.interfaces.monstar;

public interface MonstarService
{
	/** Records one statistics message; logSysParams adds the system's parameters to it. */
	void monstarMsg(String function, String item, String value, boolean logSysParams);
}
