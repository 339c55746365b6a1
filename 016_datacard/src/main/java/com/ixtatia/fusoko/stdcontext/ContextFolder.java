package com.ixtatia.fusoko.stdcontext;

import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

/**
 * Folder of the vehicle context (e.g. the SA codes, whose children are {@link ContextVedocBool}s).
 */
public class ContextFolder extends SimpleInternalFolder implements IContextFolder
{
}
