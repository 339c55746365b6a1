// Stand-in for the host runtime (authoring): a dropped object (its source and the source's URL)
// and where it is dropped (the insert point); transformers make atoms for it.
package com.teradyne.ds.gradex.atom.transformation;

import com.teradyne.ds.gradex.atom.customizer.InsertPoint;

import java.net.URL;

public class Transformation
{
	private final Object source;
	private final URL sourceUrl;
	private final InsertPoint insertPoint;

	public Transformation(Object source, URL sourceUrl, InsertPoint insertPoint)
	{
		this.source = source;
		this.sourceUrl = sourceUrl;
		this.insertPoint = insertPoint;
	}

	public Object getSource()
	{
		return source;
	}

	public URL getSourceUrl()
	{
		return sourceUrl;
	}

	public InsertPoint getInsertPoint()
	{
		return insertPoint;
	}

	/** @return whether the dropped object is of the type */
	public boolean isLinkTo(Class<?> type)
	{
		return type.isInstance(source);
	}

	/** @return a new instance of the class (no-argument constructor) */
	public Object instantiate(Class<?> type) throws Exception
	{
		return type.getDeclaredConstructor().newInstance();
	}
}
