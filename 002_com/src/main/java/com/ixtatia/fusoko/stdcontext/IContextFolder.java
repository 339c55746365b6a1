/*
 * Internal folder type that also exposes its URL string.
 */
package com.ixtatia.fusoko.stdcontext;

import com.teradyne.ds.gradex.atom.InternalFolder;

public interface IContextFolder extends InternalFolder
{
	String getUrlString();
}
