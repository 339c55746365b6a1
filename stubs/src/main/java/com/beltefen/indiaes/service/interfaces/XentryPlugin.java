// Stand-in for the shell: a shell service that may be switched off (e.g. a web portal plug-in).
package com.beltefen.indiaes.service.interfaces;

public interface XentryPlugin extends XentryService
{
	boolean isAvailable();
}
