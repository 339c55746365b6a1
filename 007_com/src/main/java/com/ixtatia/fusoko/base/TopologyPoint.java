package com.ixtatia.fusoko.base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A coloured spot of the topology drawing: x and y are the top-left corner of a line crossing
 * (size x size, size being the line width) or of a line piece (width x height).
 */
public class TopologyPoint extends Point
{
    private static final long serialVersionUID = 1L;

    private final int width;
    private final int height;
    private final Color color;

    /**
     * A junction of lines of the given width.
     */
    public TopologyPoint(final int x, final int y, final int size, final Color color)
    {
        this(x, y, size, size, color);
    }

    /**
     * A line piece of the given extent.
     */
    public TopologyPoint(final int x, final int y, final int width, final int height, final Color color)
    {
        super(x, y);
        this.width = width;
        this.height = height;
        this.color = color;
    }

    /**
     * A dot three times the line width, centred on the junction: for size 3 at (14,7) the dot
     * covers 11..20 and 4..13.
     */
    public void paintAsFilledOval(final Graphics g)
    {
        g.setColor(color);
        g.fillOval(x - width, y - height, 3 * width, 3 * height);
    }

    public void paintAsFilledRect(final Graphics g)
    {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }
}
