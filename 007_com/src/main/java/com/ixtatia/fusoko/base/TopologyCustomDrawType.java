package com.ixtatia.fusoko.base;

/**
 * What a bus panel paints besides its background.
 */
public enum TopologyCustomDrawType
{
    None, LabelBackground, LabelConnector, ContainerBridge, ShortEnd, ShortEndForFunction
}
