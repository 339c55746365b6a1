package com.ixtatia.fusoko.topologyModel;

import java.io.File;

/**
 * The data sources of a topology view: the global bus XML (BUS entries with RDN, TYPE, COLOR...).
 */
public class TopologyData
{
    private final File globalBusXmlFile;

    public TopologyData(final File globalBusXmlFile)
    {
        this.globalBusXmlFile = globalBusXmlFile;
    }

    public File getGlobalBusXmlFile()
    {
        return globalBusXmlFile;
    }
}
