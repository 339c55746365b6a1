// Stand-in for the host runtime (diagnosis trees): bean properties of tree nodes.
package com.teradyne.ds.gradex.diagTree;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

public class TreeNodeBeanInfo extends ContainerTacticSupportBeanInfo {

}
