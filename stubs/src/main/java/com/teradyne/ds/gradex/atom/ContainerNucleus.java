// Stand-in for the host runtime (atom tree): the nucleus of a container atom (its children are
// kept by the container itself).
package com.teradyne.ds.gradex.atom;

public class ContainerNucleus extends Nucleus
{
}
