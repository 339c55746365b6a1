// Stand-in for the host runtime (components): the nucleus of a component.
package com.teradyne.ds.gradex.component;

import com.teradyne.ds.gradex.atom.ContainerNucleus;

public class ComponentNucleus extends ContainerNucleus
{
}
