// Stand-in for the host runtime (diagnosis trees): the manipulator (authoring checks) of tree
// nodes.
package com.teradyne.ds.gradex.diagTree;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

public class TreeNodeManipulator extends ContainerTacticSupportManipulator {

}
