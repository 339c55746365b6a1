// Stand-in for the host runtime (authoring): the manipulator of a plain atom.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.Manipulator;

public class GrAtomManipulator extends Manipulator
{
}
