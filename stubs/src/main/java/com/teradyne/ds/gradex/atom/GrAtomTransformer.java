// Stand-in for the host runtime (authoring): turns dropped objects into atoms of type T; the base
// offers none.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;

import java.util.ArrayList;
import java.util.Collection;

public class GrAtomTransformer<T extends GrAtom>
{
	/** @return a new, changeable collection of the ways to turn the transformation's source into a T */
	public Collection<TransformationPath> getTransformations(Transformation trans) throws Exception
	{
		return new ArrayList<>();
	}
}
