/*
 * Internal folder atom whose XML tag is DAI-EntryParameterFolder.
 */
package com.ixtatia.fusoko.entry.task;

import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

public class EntryParameterFolder extends SimpleInternalFolder{

	 @Override
	    public String getXmlTag() {
	        return "DAI-EntryParameterFolder";
	    }
}
