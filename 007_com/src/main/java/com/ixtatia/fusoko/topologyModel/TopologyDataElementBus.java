package com.ixtatia.fusoko.topologyModel;

import com.ixtatia.fusoko.base.TopologyDisplayType;
import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Point;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;

/**
 * One vehicle bus. The component itself is the bus line of the topology table (its background is
 * the bus colour); it also carries the bus's model state: the CAN groups on it, its layout
 * position and the expanded, focused, background, filter and overlay flags.
 * <p>
 * A CAN group counts for a display type when it has an ECU to show: in Overview a ping- or
 * vedoc-valid one, in Function a valid one that passes the function filter. Gateway groups are
 * drawn in the gateway layers; the other groups are the ones a focused bus shows in its container.
 */
public class TopologyDataElementBus extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final List<TopologyDataElementCanGroup> associatedCanGroups = Lists.newArrayList();

    private final String identifier;
    private final String displayNameShort;
    private final String displayNameLong;
    private final Color elementColor;

    private Point positionInMainContainer;
    private boolean expanded;
    private boolean focused;
    private boolean inBackground;
    private boolean filterValid;
    private boolean hasOverlayShown;

    public TopologyDataElementBus(final String identifier, final String displayNameShort, final String displayNameLong,
            final Color elementColor, final boolean expanded, final boolean focused)
    {
        this.identifier = identifier;
        this.displayNameShort = displayNameShort;
        this.displayNameLong = displayNameLong;
        this.elementColor = elementColor;
        this.expanded = expanded;
        this.focused = focused;
        this.inBackground = false;
        this.filterValid = true;
        this.hasOverlayShown = false;
        this.positionInMainContainer = null;
        setToolTipText(displayNameLong);
    }

    // ---------------------------------------------------------------------------------------------
    // CAN groups
    // ---------------------------------------------------------------------------------------------

    /**
     * A group is added once.
     */
    public void addAssociatedCanGroup(final TopologyDataElementCanGroup canGroup)
    {
        if (!associatedCanGroups.contains(canGroup))
        {
            associatedCanGroups.add(canGroup);
        }
    }

    public List<TopologyDataElementCanGroup> getAssociatedCanGroups()
    {
        return associatedCanGroups;
    }

    /**
     * The non-gateway groups that have an ECU to show for the display type, sorted by PSK name.
     */
    public List<TopologyDataElementCanGroup> getValidAssociatedCanGroups(final TopologyDisplayType displayType)
    {
        final List<TopologyDataElementCanGroup> result = Lists.newArrayList();
        for (final TopologyDataElementCanGroup cg : associatedCanGroups)
        {
            if (!cg.isRealGateway() && isShown(cg, displayType))
            {
                result.add(cg);
            }
        }
        result.sort(Comparator.comparing(TopologyDataElementCanGroup::getPskName, String.CASE_INSENSITIVE_ORDER));
        return result;
    }

    /**
     * The valid non-gateway groups not yet placed under another focused bus: the ECUs this bus's
     * container draws.
     */
    public List<TopologyDataElementCanGroup> getVisibleCanGroups(final TopologyDisplayType displayType)
    {
        final List<TopologyDataElementCanGroup> result = getValidAssociatedCanGroups(displayType);
        result.removeIf(TopologyDataElementCanGroup::isPlaced);
        return result;
    }

    /**
     * True when no group, gateway or not, has an ECU to show for the display type; in Function mode
     * also when the function filter left the bus out.
     */
    public boolean isEmptyBus(final TopologyDisplayType displayType)
    {
        if (TopologyDisplayType.Function.equals(displayType) && !filterValid)
        {
            return true;
        }
        for (final TopologyDataElementCanGroup cg : associatedCanGroups)
        {
            if (isShown(cg, displayType))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the bus has something to show in a container (Overview): a non-gateway group with
     * a valid ECU.
     */
    public boolean hasNonGatewayCanGroups()
    {
        return hasShownNonGatewayGroup(TopologyDisplayType.Overview);
    }

    /**
     * Same as hasNonGatewayCanGroups for the Function mode: the shown ECU must pass the filter.
     */
    public boolean hasFilterValidCanGroupsThatAreNotGateways()
    {
        return hasShownNonGatewayGroup(TopologyDisplayType.Function);
    }

    private boolean hasShownNonGatewayGroup(final TopologyDisplayType displayType)
    {
        for (final TopologyDataElementCanGroup cg : associatedCanGroups)
        {
            if (!cg.isRealGateway() && isShown(cg, displayType))
            {
                return true;
            }
        }
        return false;
    }

    private static boolean isShown(final TopologyDataElementCanGroup cg, final TopologyDisplayType displayType)
    {
        if (TopologyDisplayType.Function.equals(displayType))
        {
            return cg.getValidFilteredEcu() != null;
        }
        return cg.hasPingValidEcu();
    }

    // ---------------------------------------------------------------------------------------------
    // ECU states behind the bus (badges of a bus that is not focused)
    // ---------------------------------------------------------------------------------------------

    /**
     * Sum of the DTCs of the answering non-gateway ECUs on this bus (with the filter: only those
     * passing it). An ECU listed in several groups counts once.
     */
    public int getTotalNumberOfErrorsOnBus(final boolean withFilter)
    {
        int total = 0;
        for (final TopologyDataElementEcu ecu : getNonGatewayEcus(withFilter))
        {
            if (ecu.isPingValid())
            {
                total += ecu.getNumberOfErrors();
            }
        }
        return total;
    }

    /**
     * True when a non-gateway ECU on this bus is known to the vehicle (vedoc) but did not answer
     * the ping.
     */
    public boolean hasNotAnsweringEcus(final boolean withFilter)
    {
        for (final TopologyDataElementEcu ecu : getNonGatewayEcus(withFilter))
        {
            if (!ecu.isPingValid() && ecu.isVedocValid())
            {
                return true;
            }
        }
        return false;
    }

    private List<TopologyDataElementEcu> getNonGatewayEcus(final boolean withFilter)
    {
        final List<TopologyDataElementEcu> ecus = Lists.newArrayList();
        for (final TopologyDataElementCanGroup cg : associatedCanGroups)
        {
            for (final TopologyDataElementEcu ecu : cg.getAssociatedEcus())
            {
                if (!ecu.isGateway() && ecu.associatedBuses.contains(this) && (!withFilter || ecu.isFilterValid())
                        && !ecus.contains(ecu))
                {
                    ecus.add(ecu);
                }
            }
        }
        return ecus;
    }

    // ---------------------------------------------------------------------------------------------
    // Names and colours
    // ---------------------------------------------------------------------------------------------

    public String getIdentifier()
    {
        return identifier;
    }

    public String getDisplayNameShort()
    {
        return displayNameShort;
    }

    public String getDisplayNameLong()
    {
        return displayNameLong;
    }

    /**
     * The bus colour, paled two thirds towards white while the bus is in the background (another
     * bus has the focus).
     */
    public Color getElementColor()
    {
        if (inBackground)
        {
            return new Color((elementColor.getRed() + 2 * 255) / 3, (elementColor.getGreen() + 2 * 255) / 3,
                    (elementColor.getBlue() + 2 * 255) / 3);
        }
        return elementColor;
    }

    public Color getRealElementColor()
    {
        return elementColor;
    }

    // ---------------------------------------------------------------------------------------------
    // Layout and view state
    // ---------------------------------------------------------------------------------------------

    public Point getPositionInMainContainer()
    {
        return positionInMainContainer;
    }

    public void setPositionInMainContainer(final Point positionInMainContainer)
    {
        this.positionInMainContainer = positionInMainContainer;
    }

    public boolean isPositionKnown()
    {
        return positionInMainContainer != null;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setExpanded(final boolean expanded)
    {
        this.expanded = expanded;
    }

    public boolean isFocused()
    {
        return focused;
    }

    public void setFocused(final boolean focused)
    {
        this.focused = focused;
    }

    public void setInBackground(final boolean inBackground)
    {
        this.inBackground = inBackground;
    }

    public void setFilterValid(final boolean filterValid)
    {
        this.filterValid = filterValid;
    }

    public boolean hasOverlayShown()
    {
        return hasOverlayShown;
    }

    public void setOverlayShown(final boolean hasOverlayShown)
    {
        this.hasOverlayShown = hasOverlayShown;
    }

    @Override
    public String toString()
    {
        return "Bus: " + identifier + " (" + displayNameShort + ") groups: " + associatedCanGroups.size()
                + " expanded: " + expanded + " filterValid: " + filterValid;
    }
}
