/*
 * A transformation that links to a RepairState becomes a single SetRepairState tactic whose
 * repairState is the transformation's source. Any other transformation yields an empty path
 * collection.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.gradex.atom.ContainerAtomTransformer;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;

import java.util.ArrayList;
import java.util.Collection;

/**
 * transforms (creates trees)
 *
 */
public class SetRepairStateTransformer
		extends ContainerAtomTransformer<SetRepairState>
{
	@Override
	public Collection<TransformationPath> getTransformations(Transformation trans)
			throws Exception
	{
		Collection<TransformationPath> paths = new ArrayList<>();

		if (trans.isLinkTo(RepairState.class))
		{
			// target is a SetRepairState
			SetRepairState tactic = (SetRepairState) trans.instantiate(SetRepairState.class);
			Object s = trans.getSource();
			tactic.setRepairState(s);
			// The identifier is the same fixed text for every tactic made here, so what sets them
			// apart is the repairState taken from the source.
			tactic.setIdentifier("SetRepairState");
			
			paths.add(new TransformationPath(tactic));
		}

		return paths;
	}
}
