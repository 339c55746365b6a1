// Stand-in for the host runtime (diagnosis trees): the nucleus of a tree node.
package com.teradyne.ds.gradex.diagTree;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;

public class TreeNodeNucleus extends ContainerTacticSupportNucleus {

}
