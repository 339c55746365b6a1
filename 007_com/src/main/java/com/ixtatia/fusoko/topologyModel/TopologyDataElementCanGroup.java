/*
 * Groups the ECUs, buses and LIN elements that share one ping ID and keeps the layout and filter
 * state used to draw them as one badge. ECUs are stored by accessor name, and a single "valid" ECU
 * is picked from them on each query: the first ping-valid one, or failing that the first
 * vedoc-valid one. That ECU decides the PSK name, the gateway state and which bus list counts as
 * the real one. None of this is cached, so changing an ECU's ping or vedoc flags changes these
 * answers at once.
 */
package com.ixtatia.fusoko.topologyModel;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Color;
import java.awt.Point;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TopologyDataElementCanGroup
{
    private static final Logger LOGGER = LogManager.getLogger(TopologyDataElementCanGroup.class);

    // more than 1 Ecu might be associated to a CanGroup
    private final Map<String, TopologyDataElementEcu> associatedEcus = Maps.newHashMap();
    /**
     * Kept free of duplicates by addAssociatedBus, which checks contains first.
     */
    private final List<TopologyDataElementBus> associatedBuses = Lists.newArrayList();
    /**
     * Unlike the bus list, addAssociatedLin does not check for duplicates, so the same LIN can be
     * counted twice by getNumberOfAssociatedLins.
     */
    private final List<TopologyDataElementLin> associatedLins = Lists.newArrayList();

    private final String pingIDName;
    private final Color badgeBackgroundColor;

    private Point positionInMainContainer;
    private boolean filterValid;
    private boolean isVisualGateway;
    private boolean hasOverlayShown;
    private boolean isPlaced;

    /**
     * A new group starts as passing the filter, not a gateway, without overlay, not placed and
     * with no position.
     */
    public TopologyDataElementCanGroup(final String pingIDName, final Color elementColor)
    {
        super();

        this.pingIDName = pingIDName;
        this.badgeBackgroundColor = elementColor;

        this.filterValid = true;
        this.isVisualGateway = false;
        this.hasOverlayShown = false;
        this.isPlaced = false;
    }

    public List<TopologyDataElementBus> getAssociatedBuses()
    {
        return associatedBuses;
    }

    public void addAssociatedEcu(final String accessorName, final TopologyDataElementEcu associatedEcu)
    {
        if (!associatedEcus.containsKey(accessorName))
        {
            associatedEcus.put(accessorName, associatedEcu);
        }
        else
        {
            // Reached for a repeated key; the new ECU is dropped rather than replacing the stored
            // one.
            LOGGER.warn("Key already insterted: " + accessorName + " ecu: " + associatedEcu.getDiogName());
        }
    }

    /**
     * Returns the map's live values view, so ECUs added later show up in it.
     */
    public Collection<TopologyDataElementEcu> getAssociatedEcus()
    {
        return associatedEcus.values();
    }

    /**
     * Returns null when the map is empty or no ECU has its ping flag set.
     */
    private TopologyDataElementEcu getPingValidEcu()
    {
        for (final TopologyDataElementEcu associatedEcu : associatedEcus.values())
        {
            if (associatedEcu.isPingValid())
            {
                return associatedEcu;
            }
        }

        return null;
    }

    /**
     * Null both when no valid ECU exists and when the chosen ECU fails the filter; another ECU
     * that passes the filter is not tried.
     */
    public TopologyDataElementEcu getValidFilteredEcu()
    {
        final TopologyDataElementEcu ecu = getValidEcu();
        if (ecu != null && ecu.isFilterValid())
        {
            return ecu;
        }
        else
        {
            return null;
        }
    }

    /**
     * Ping validity takes priority: with one ECU ping-valid and another only vedoc-valid, the
     * ping-valid one is returned.
     */
    private TopologyDataElementEcu getValidEcu()
    {
        final TopologyDataElementEcu pingValidEcu = getPingValidEcu();
        if (pingValidEcu == null)
        {
            return getValidVedocEcu();
        }

        return pingValidEcu;
    }

    private TopologyDataElementEcu getValidVedocEcu()
    {
        for (final TopologyDataElementEcu associatedEcu : associatedEcus.values())
        {
            if (associatedEcu.isVedocValid())
            {
                return associatedEcu;
            }
        }

        return null;
    }

    /**
     * Falls back to the fixed text when neither a ping-valid nor a vedoc-valid ECU exists.
     */
    public String getPskName()
    {
        final TopologyDataElementEcu valid = getValidEcu();
        if (valid != null)
        {
            return valid.getShortName();
        }

        return "UNKNOWN_PSK";
    }

    public void addAssociatedBus(final TopologyDataElementBus associatedBus)
    {
        if (!associatedBuses.contains(associatedBus))
        {
            associatedBuses.add(associatedBus);
        }
    }

    public List<String> getListOfEcuNames()
    {
        final List<String> ecuNames = Lists.newArrayList();

        for (final TopologyDataElementEcu tdee : associatedEcus.values())
        {
            ecuNames.add(tdee.getDiogName());
        }

        return ecuNames;
    }

    /**
     * With a valid ECU its own bus list is returned, even when it is empty while this group has
     * buses; the group's list is used only when no ECU is valid.
     */
    public List<TopologyDataElementBus> getRealAssociatedBuses()
    {
        final TopologyDataElementEcu validEcu = getValidEcu();
        if (validEcu != null)
        {
            return validEcu.associatedBuses;
        }
        else
        {
            return associatedBuses;
        }
    }

    public List<TopologyDataElementLin> getAssociatedLins()
    {
        return this.associatedLins;
    }

    public int getNumberOfAssociatedLins()
    {
        return this.associatedLins.size();
    }

    public void addAssociatedLin(final TopologyDataElementLin associatedLin)
    {
        this.associatedLins.add(associatedLin);
    }

    public boolean hasLins()
    {
        return !this.associatedLins.isEmpty();
    }

    /**
     * True for a vedoc-valid ECU as well, since it uses the same fallback as getValidEcu.
     */
    public boolean hasPingValidEcu()
    {
        final TopologyDataElementEcu validEcu = getValidEcu();
        if (validEcu != null)
        {
            return true;
        }

        return false;
    }

    /**
     * The name must not be null when a valid ECU exists, because equals is called on it.
     */
    public boolean hasPingValidEcu(final String ecuDiagname)
    {
        final TopologyDataElementEcu validEcu = getValidEcu();
        if (validEcu != null && ecuDiagname.equals(validEcu.getDiogName()))
        {
            return true;
        }

        return false;
    }

    public String getPingIDName()
    {
        return pingIDName;
    }

    public Color getElementColor()
    {
        return badgeBackgroundColor;
    }

    /**
     * A gateway flag on an ECU that is neither ping- nor vedoc-valid is ignored; isVisualGateway
     * is a separate, freely set flag.
     */
    public boolean isRealGateway()
    {
        final TopologyDataElementEcu validEcu = getValidEcu();
        if (validEcu != null)
        {
            return validEcu.isGateway();
        }

        return false;
    }

    public boolean isVisualGateway()
    {
        return isVisualGateway;
    }

    public void setVisualGateway(final boolean isVisualGateway)
    {
        this.isVisualGateway = isVisualGateway;
    }

    public boolean hasOverlayShown()
    {
        return hasOverlayShown;
    }

    public void setOverlayShown(final boolean hasOverlayShown)
    {
        this.hasOverlayShown = hasOverlayShown;
    }

    public Point getPositionInMainContainer()
    {
        return positionInMainContainer;
    }

    public void setPositionInMainContainer(final Point positionInMainContainer)
    {
        this.positionInMainContainer = positionInMainContainer;
    }

    public boolean isFilterValid()
    {
        return filterValid;
    }

    public void setFilterValid(final boolean filterValid)
    {
        this.filterValid = filterValid;
    }

    /**
     * Only sets flags to true and never clears them; an unknown key leaves the group, its ECUs and
     * its buses unchanged.
     */
    public void setFilterValid(final String diogNameOfEcu)
    {
        final TopologyDataElementEcu tdee = associatedEcus.get(diogNameOfEcu);
        if (tdee != null)
        {
            tdee.setFilterValid(true);
            this.filterValid = true;
            associatedBuses.stream().forEach(b -> b.setFilterValid(true));
        }
    }

    /**
     * True once any position has been set, and false again after setPositionInMainContainer(null).
     */
    public boolean isPositionKnown()
    {
        if (positionInMainContainer != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isPlaced()
    {
        return isPlaced;
    }

    public void setIsPlaced(final boolean isPlaced)
    {
        this.isPlaced = isPlaced;
    }

    @Override
    public String toString()
    {
        return "PSK: " + getPskName() + " pingID: " + getPingIDName() + " filterValid: " + filterValid;
    }

    /**
     * Splits the ECUs by ping flag alone, so a vedoc-valid ECU is listed under invalid ecus.
     */
    public String toDebugString()
    {
        return "PSK: " + getPskName() + " pingID: " + getPingIDName() + " filterValid: " + filterValid + " valid ecus: "
                + associatedEcus.values().stream().filter(TopologyDataElementEcu::isPingValid)
                        .map(TopologyDataElementEcu::getDiogName).collect(Collectors.joining(","))
                + " invalid ecus: "
                + associatedEcus.values().stream().filter(x -> !x.isPingValid()).map(TopologyDataElementEcu::getDiogName)
                        .collect(Collectors.joining(","));
    }
}
