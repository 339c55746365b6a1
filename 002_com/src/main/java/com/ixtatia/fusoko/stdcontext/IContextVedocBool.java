/*
 * Contract for holders of a Boolean context value, exposing URL and identifier.
 */
package com.ixtatia.fusoko.stdcontext;

public interface IContextVedocBool
{
	void setContextValue(Boolean newValue, boolean isMasterReference);
	String getUrlString();	
	String getIdentifier();
}
