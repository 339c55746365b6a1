// Stand-in for the plot library: the legend of a plot, one entry (text, colour,
// stroke) per drawn item; placed in a column right of the plot, or in rows below it.
package com.beltefen.plots;

import java.awt.Color;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegendData
{
	private final boolean below;
	private final float spacing;
	private final List<Entry> entries = new ArrayList<>();

	/** A legend in a column right of the plot. */
	public LegendData()
	{
		this.below = false;
		this.spacing = 0f;
	}

	/**
	 * A legend in rows below the plot.
	 *
	 * @param spacing extra space in pixels between two entries of a row
	 */
	public LegendData(final float spacing)
	{
		this.below = true;
		this.spacing = spacing;
	}

	public void addLegend(final String text, final Color color, final Stroke stroke)
	{
		entries.add(new Entry(text, color, stroke));
	}

	boolean isBelow()
	{
		return below;
	}

	float getSpacing()
	{
		return spacing;
	}

	List<Entry> getEntries()
	{
		return Collections.unmodifiableList(entries);
	}

	/** One legend entry. */
	static final class Entry
	{
		final String text;
		final Color color;
		final Stroke stroke;

		Entry(final String text, final Color color, final Stroke stroke)
		{
			this.text = text == null ? "" : text;
			this.color = color;
			this.stroke = stroke;
		}
	}
}
