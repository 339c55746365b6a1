/*
 * Internal folder type that groups TopologyValidityBoolean atoms. TopologyValidityInfo reads its
 * boolean children to build the condition map.
 */
package com.ixtatia.fusoko.ping.topo;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.component.ComponentChild;

public class TopologyValidityFolder extends SimpleInternalFolder implements ComponentChild
{
    @Override
    protected Nucleus createNucleus()
    {
        return new TopologyValidityFolderNucleus();
    }

    @Override
    public String getXmlTag()
    {
        return "DAI-TopologyValidityFolder";
    }
}
