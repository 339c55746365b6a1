// Stand-in for the host runtime (authoring): the manipulator of shortcuts.
package com.teradyne.ds.gradex.atom;

public class GrShortcutManipulator extends GrAtomManipulator
{
}
