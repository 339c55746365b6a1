package com.ixtatia.fusoko.base;

import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;

/**
 * An ECU shown under one bus that is also connected to another bus (the target).
 */
public class TopologyCrossConnection
{
    private final TopologyDataElementEcu sourceEcu;
    private final TopologyDataElementBus targetBus;

    public TopologyCrossConnection(final TopologyDataElementEcu sourceEcu, final TopologyDataElementBus targetBus)
    {
        this.sourceEcu = sourceEcu;
        this.targetBus = targetBus;
    }

    public TopologyDataElementEcu getSourceEcu()
    {
        return sourceEcu;
    }

    public TopologyDataElementBus getTargetBus()
    {
        return targetBus;
    }
}
