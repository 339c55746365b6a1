// Stand-in for the shell: an extension the shell runs at its moments (start, session start, diagnosis start).
package com.beltefen.indiaes.service.interfaces.extensionpoint;

public interface XentryExtensionPoint
{
	void run();

	/** @param object what the moment hands over, e.g. the new Session at session start */
	void run(Object object);
}
