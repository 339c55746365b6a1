// Stand-in for the host runtime (atom tree): the base of folder atoms.
package com.teradyne.ds.gradex.atom;

public abstract class AbstractFolder extends ContainerAtom
{
}
