// Stand-in for the host runtime (tactics): the nucleus of a container tactic.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerNucleus;

public class ContainerTacticSupportNucleus extends ContainerNucleus
{
}
