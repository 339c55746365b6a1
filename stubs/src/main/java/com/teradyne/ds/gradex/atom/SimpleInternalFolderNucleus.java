// Stand-in for the host runtime (atom tree): the nucleus of a SimpleInternalFolder.
package com.teradyne.ds.gradex.atom;

public class SimpleInternalFolderNucleus extends ContainerNucleus
{
}
