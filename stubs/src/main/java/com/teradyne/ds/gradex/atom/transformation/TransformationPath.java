// Stand-in for the host runtime (authoring): one way to turn a dropped object into an atom (the
// atom it gives).
package com.teradyne.ds.gradex.atom.transformation;

public class TransformationPath
{
	private final Object target;

	public TransformationPath(Object target)
	{
		this.target = target;
	}

	public Object getTarget()
	{
		return target;
	}
}
