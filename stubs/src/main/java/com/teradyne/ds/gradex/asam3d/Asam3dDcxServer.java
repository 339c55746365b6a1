// Stand-in for the host runtime (CAESAR asam3d layer): the Daimler flavour of the CAESAR server.
package com.teradyne.ds.gradex.asam3d;

public class Asam3dDcxServer extends Asam3dServer
{
}
