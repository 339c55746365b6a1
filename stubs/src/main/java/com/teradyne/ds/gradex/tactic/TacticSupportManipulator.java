// Stand-in for the host runtime (authoring): the manipulator of plain tactics.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.GrAtomManipulator;

public class TacticSupportManipulator extends GrAtomManipulator
{
}
