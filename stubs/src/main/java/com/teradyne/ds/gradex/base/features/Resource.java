// Stand-in for the host runtime (repository): a stored resource (a model file) holding atoms.
package com.teradyne.ds.gradex.base.features;

public interface Resource
{
	boolean isWritable();
}
