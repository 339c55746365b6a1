// Stand-in for the host runtime (authoring): the manipulator of container tactics.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;

public class ContainerTacticSupportManipulator extends ContainerAtomManipulator
{
}
