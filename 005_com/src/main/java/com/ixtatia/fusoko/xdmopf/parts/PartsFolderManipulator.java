/*
 * Inherits all manipulation behaviour from SimpleInternalFolderManipulator unchanged.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.gradex.atom.SimpleInternalFolderManipulator;

public class PartsFolderManipulator extends SimpleInternalFolderManipulator {
}
