// Stand-in for the host runtime (authoring): the manipulator of a SimpleInternalFolder.
package com.teradyne.ds.gradex.atom;

public class SimpleInternalFolderManipulator extends ContainerAtomManipulator
{
}
