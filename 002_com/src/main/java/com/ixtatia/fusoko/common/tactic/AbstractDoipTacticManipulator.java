package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

/**
 * The DoipTacticManipulator class.
 */
public abstract class AbstractDoipTacticManipulator extends ContainerTacticSupportManipulator {
}
