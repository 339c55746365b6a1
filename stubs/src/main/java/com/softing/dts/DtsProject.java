// Stand-in for the diagnostic server (Softing DTS): the DTS flavour of an MCD project.
package com.softing.dts;

import asam.d.MCDProject;

public interface DtsProject extends MCDProject
{
}
