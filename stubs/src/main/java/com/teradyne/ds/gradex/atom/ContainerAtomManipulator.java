// Stand-in for the host runtime (authoring): the manipulator of a container atom.
package com.teradyne.ds.gradex.atom;

public class ContainerAtomManipulator extends GrAtomManipulator
{
}
