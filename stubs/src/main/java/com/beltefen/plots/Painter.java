// Stand-in for the plot library: draws one part of a plot into a given area.
package com.beltefen.plots;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public interface Painter
{
	/**
	 * Paints into availSpace.
	 *
	 * @return the area this painter leaves or occupies (what it means is told by each painter)
	 * @throws ApplicationDataException the model's data cannot be read
	 */
	Rectangle2D paintAndOccupy(Graphics2D g2d, Rectangle2D availSpace) throws ApplicationDataException;
}
