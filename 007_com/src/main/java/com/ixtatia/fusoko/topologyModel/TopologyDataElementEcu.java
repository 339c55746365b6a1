/*
 * Represents one ECU as a Swing button that carries its names, colour, DTC map and state flags and
 * paints itself in one of three styles. paintComponent picks the style by type: an "OBD" diog name
 * gives a fixed-size connector shape, a gateway gets a tiled patterned background, and every other
 * ECU gets a flat dark fill. The ping, vedoc and filter flags are set from outside and read by
 * TopologyDataElementCanGroup when it chooses its valid ECU. Group and bus links are public fields
 * that other code fills in after construction.
 */
package com.ixtatia.fusoko.topologyModel;

import com.ixtatia.fusoko.base.TopologyDtcHelper;
import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TopologyDataElementEcu extends JButton
{
    private static final Logger LOGGER = LogManager.getLogger(TopologyDataElementEcu.class);

    /**
     * Null after construction until other code assigns a group.
     */
    public TopologyDataElementCanGroup associatedCanGroup;
    /**
     * Starts empty; TopologyDataElementCanGroup.getRealAssociatedBuses returns this list itself,
     * so changes made through it land here.
     */
    public List<TopologyDataElementBus> associatedBuses;


    private final String diogName;
    private final String shortName;
    private final String longName;

    private final Color elementColor;
    private Point positionInMainContainer;
    /**
     * Held as passed in, so hasErrors and getNumberOfErrors follow later changes made to the
     * caller's map.
     */
    private final Map<String, TopologyDtcHelper> errors;

    private boolean pingValid;
    private boolean vedocValid;
    private boolean filterValid;
    private final boolean isGateway;
    private final boolean isOBD;

    private boolean isInBackground;
    private boolean hasOverlayShown;
    private boolean detailsOverviewCapable;

    /**
     * Starts not ping-valid, not vedoc-valid, passing the filter, in the foreground, without
     * overlay, able to show details and with no position.
     */
    public TopologyDataElementEcu(final String diogName, final String shortName, final String longName, final Color elementColor,
            final boolean isGateway, final Map<String, TopologyDtcHelper> errors)
    {
        super(shortName);

        setOpaque(true);

        associatedCanGroup = null;
        associatedBuses = Lists.newArrayList();
        this.diogName = diogName;
        this.shortName = shortName;
        this.longName = longName;
        this.elementColor = elementColor;
        this.isGateway = isGateway;
        // Written this way so a null diog name gives false instead of throwing.
        this.isOBD = "OBD".equals(diogName);
        this.setToolTipText(longName);
        positionInMainContainer = null;
        this.errors = errors;
        pingValid = false;
        vedocValid = false;
        filterValid = true;
        isInBackground = false;
        hasOverlayShown = false;
        detailsOverviewCapable = true;

        LOGGER.info("ECU diogName: " + diogName + " shortName: " + shortName + " longName: " + longName + " color: "
                + elementColor + " gateway: " + isGateway);
    }

    @Override
    @SuppressWarnings("SuspiciousNameCombination")
    public void paintComponent(final Graphics g)
    {
        // Works on a copy so the antialiasing hint and colours set here do not carry over to the
        // caller's Graphics; the copy is disposed after painting.
        final Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // OBD ECU
        if (isOBD)
        {
            paintOBD(g2d);
        }
        // GatewayEcus
        else if (isGateway)
        {
            paintGatewayEcu(g2d);
        }
        // Normal Ecus
        else
        {
            paintEcu(g2d);
        }

        g2d.dispose();
    }

    /**
     * Uses fixed pixel coordinates that do not depend on the button's width or height, and does
     * not call super.paintComponent, so the label is drawn only by the drawString below.
     */
    private void paintOBD(final Graphics2D g2d)
    {
        int[] xPointsForName;
        int[] yPointsForName;
        int[] xPointsForCorc;
        int[] yPointsForCorc;
        int[] xPointsForCirc;
        int[] yPointsForCirc;
        int x;

        xPointsForName = new int[] { 50, 80, 108, 108, 80, 68 };
        yPointsForName = new int[] { 3, 3, 3, 19, 19, 31 };

        g2d.setColor(Color.DARK_GRAY);
        g2d.fillPolygon(xPointsForName, yPointsForName, 6);
        g2d.setColor(Color.BLACK);
        g2d.drawPolygon(xPointsForName, yPointsForName, 6);
        g2d.setFont(new Font(getFont().getName(), Font.BOLD, 12));

        g2d.setColor(Color.WHITE);
        // getText() holds the short name given to the JButton constructor unless changed later.
        g2d.drawString(getText(), 78, 16);

        xPointsForCorc = new int[] { 14, 65, 70, 76, 76, 73, 6, 3, 3, 9 };
        yPointsForCorc = new int[] { 3, 3, 6, 25, 29, 33, 33, 29, 25, 6 };
        g2d.setColor(Color.DARK_GRAY);
        g2d.fillPolygon(xPointsForCorc, yPointsForCorc, 10);

        xPointsForCirc = new int[] { 15, 64, 68, 74, 74, 72, 7, 5, 5, 11 };
        yPointsForCirc = new int[] { 5, 5, 7, 25, 29, 31, 31, 29, 25, 7 };
        g2d.setColor(Color.LIGHT_GRAY);
        g2d.fillPolygon(xPointsForCirc, yPointsForCirc, 10);

        g2d.setColor(Color.DARK_GRAY);
        g2d.fillRect(14, 17, 51, 3);
        // Draws 8 columns 6 pixels apart starting at x = 17, so the last one starts at 17 + 7 * 6
        // = 59.
        x = 17;
        for (int i = 0; i < 8; i++)
        {
            g2d.fillRect(x, 9, 3, 3);
            g2d.fillRect(x, 13, 3, 11);
            g2d.fillRect(x, 25, 3, 3);
            x += 6;
        }
    }

    private void paintGatewayEcu(final Graphics2D g2d)
    {
        final Color col1 = Color.DARK_GRAY;
        final Color col2 = Color.DARK_GRAY.brighter();

        // Builds a 10 by 10 tile from four polygons in two alternating shades; TexturePaint then
        // repeats it across the whole button.
        final BufferedImage bi = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        final Graphics2D big = bi.createGraphics();

        final int[] xPointsForP1 = new int[] { 0, 5, 0 };
        final int[] yPointsForP1 = new int[] { 0, 0, 5 };
        big.setColor(col1);
        big.fillPolygon(xPointsForP1, yPointsForP1, 3);

        int[] xPointsForP2 = new int[] { 5, 10, 0, 0 };
        int[] yPointsForP2 = new int[] { 0, 0, 10, 5 };
        big.setColor(col2);
        big.fillPolygon(xPointsForP2, yPointsForP2, 4);

        int[] xPointsForP3 = new int[] { 10, 10, 5, 0 };
        int[] yPointsForP3 = new int[] { 0, 5, 10, 10 };
        big.setColor(col1);
        big.fillPolygon(xPointsForP3, yPointsForP3, 4);

        int[] xPointsForP4 = new int[] { 10, 10, 5 };
        int[] yPointsForP4 = new int[] { 5, 10, 10 };
        big.setColor(col2);
        big.fillPolygon(xPointsForP4, yPointsForP4, 3);
        big.dispose();

        // The anchor rectangle matches the tile size, so the pattern repeats every 10 pixels from
        // the top-left corner.
        final Rectangle r = new Rectangle(0, 0, 10, 10);
        g2d.setPaint(new TexturePaint(bi, r));
        final Rectangle rect = new Rectangle(0, 0, getWidth(), getHeight());
        g2d.fill(rect);

        g2d.setColor(Color.DARK_GRAY.darker().darker());
        g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

        // Called after the fill and border so the button's text is drawn on top of the pattern.
        super.paintComponent(g2d);
    }

    private void paintEcu(final Graphics2D g2d)
    {
        // Paint background
        g2d.setColor(Color.DARK_GRAY);
        g2d.fillRect(0, 0, getWidth(), getHeight());

        // Paint border
        g2d.setColor(Color.DARK_GRAY.darker().darker());
        g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

        // Call normal paintComponent method of JButton
        super.paintComponent(g2d);
    }

    /**
     * Depends only on the filter flag, so a filtered-out ECU shows no stripes.
     */
    public boolean hasBadgeStripes()
    {
        return isFilterValid();
    }

    /**
     * Always 1 or 0, following the same filter flag as hasBadgeStripes.
     */
    public int getNumberOfBadgeStripes()
    {
        return (isFilterValid() ? 1 : 0);
    }

    public boolean hasErrors()
    {
        return (!errors.isEmpty());
    }

    public int getNumberOfErrors()
    {
        return errors.size();
    }

    public String getDiogName()
    {
        return diogName;
    }

    public String getShortName()
    {
        return shortName;
    }

    public String getLongName()
    {
        return longName;
    }

    /**
     * Returns the long name each time, whatever later setToolTipText calls have set.
     */
    @Override
    public String getToolTipText()
    {
        return getLongName();
    }

    public Color getElementColor()
    {
        return elementColor;
    }

    public Point getPositionInMainContainer()
    {
        return positionInMainContainer;
    }

    public void setPositionInMainContainer(final Point positionInMainContainer)
    {
        this.positionInMainContainer = positionInMainContainer;
    }

    public Map<String, TopologyDtcHelper> getErrors()
    {
        return errors;
    }

    public boolean isPingValid()
    {
        return pingValid;
    }

    /**
     * Logs before changing the flag, so the log line shows the new value.
     */
    public void setPingValid(final boolean pingValid)
    {
        LOGGER.debug("ECU diogName: " + diogName + " shortName: " + shortName + " longName: " + longName + " color: "
                + elementColor + " pingValid: " + pingValid);
        this.pingValid = pingValid;
    }

    public boolean isVedocValid()
    {
        return vedocValid;
    }

    public void setVedocValid(final boolean vedocValid)
    {
        this.vedocValid = vedocValid;
    }

    public boolean isFilterValid()
    {
        return filterValid;
    }

    public void setFilterValid(final boolean filterValid)
    {
        LOGGER.debug("ECU diogName: " + diogName + " shortName: " + shortName + " longName: " + longName + " color: "
                + elementColor + " filterValid: " + filterValid);
        this.filterValid = filterValid;
    }

    public boolean isGateway()
    {
        return isGateway;
    }

    public boolean isOBD()
    {
        return isOBD;
    }

    public boolean isInBackground()
    {
        return isInBackground;
    }

    public void setInBackground(final boolean backgroundFlag)
    {
        this.isInBackground = backgroundFlag;
    }

    public boolean hasOverlayShown()
    {
        return hasOverlayShown;
    }

    public void setOverlayShown(final boolean overlayFlag)
    {
        this.hasOverlayShown = overlayFlag;
    }

    /**
     * True once any position has been set, and false again after it is set to null.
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

    public boolean isDetailsOverviewCapable()
    {
        return detailsOverviewCapable;
    }

    public void setDetailsOverviewCapable(final boolean detailsOverviewCapable)
    {
        this.detailsOverviewCapable = detailsOverviewCapable;
    }


    @Override
    public String toString()
    {
        return "DiogName: " + diogName + " pingValid: " + pingValid + " filterValid: " + filterValid;
    }

}
