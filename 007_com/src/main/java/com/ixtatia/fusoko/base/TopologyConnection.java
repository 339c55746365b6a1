package com.ixtatia.fusoko.base;

import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementCanGroup;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;
import com.ixtatia.fusoko.topologyView.TopologyViewSettings;

import java.awt.Point;
import java.util.List;

/**
 * Vertical line in the bus colour from a gateway (ECU or CAN group) to a bus line above or below
 * it, with a dot where it meets the bus. Positions are main container coordinates, so a connection
 * is built only once the layout has placed both ends. Several lines from one gateway are set side
 * by side, lineScale + 3 px apart.
 */
public class TopologyConnection
{
    /** the vertical line */
    public final TopologyPoint connectionLine;
    /** the dot on the bus line */
    public final TopologyPoint connectionPoint;

    private final Object source;

    public TopologyConnection(final TopologyDataElementEcu ecu, final TopologyDataElementBus bus,
            final List<TopologyConnection> existing, final TopologyViewSettings settings)
    {
        this(ecu, ecu.getPositionInMainContainer(), ecu.getWidth(), ecu.getHeight(), bus, existing, settings);
    }

    public TopologyConnection(final TopologyDataElementCanGroup canGroup, final TopologyDataElementBus bus,
            final List<TopologyConnection> existing, final TopologyViewSettings settings)
    {
        this(canGroup, canGroup.getPositionInMainContainer(), 0, 0, bus, existing, settings);
    }

    private TopologyConnection(final Object source, final Point sourcePosition, final int sourceWidth,
            final int sourceHeight, final TopologyDataElementBus bus, final List<TopologyConnection> existing,
            final TopologyViewSettings settings)
    {
        this.source = source;
        final int lineWidth = settings.lineScale;

        // lines already drawn from this source shift the new one to the right
        int earlier = 0;
        for (final TopologyConnection connection : existing)
        {
            if (connection.source == source)
            {
                earlier++;
            }
        }
        final int x = sourcePosition.x + sourceWidth / 2 - lineWidth / 2 + earlier * (lineWidth + 3);

        final Point busPosition = bus.getPositionInMainContainer();
        final int busLineHeight = bus.getHeight() > 0 ? bus.getHeight() : lineWidth;
        final int top;
        final int bottom;
        if (busPosition.y < sourcePosition.y)
        {
            // bus above the gateway: from the bus line down to the gateway's top edge
            top = busPosition.y;
            bottom = sourcePosition.y;
        }
        else
        {
            // bus below the gateway: from the gateway's bottom edge down through the bus line
            top = sourcePosition.y + sourceHeight;
            bottom = busPosition.y + busLineHeight;
        }

        connectionLine = new TopologyPoint(x, top, lineWidth, Math.max(bottom - top, 0), bus.getElementColor());
        connectionPoint = new TopologyPoint(x, busPosition.y, lineWidth, bus.getElementColor());
    }
}
