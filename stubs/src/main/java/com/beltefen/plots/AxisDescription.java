// Stand-in for the plot library: one labelled mark of an axis; its text may be
// replaced (mapped) by the caller.
package com.beltefen.plots;

public class AxisDescription
{
	private final double value;
	private final String rawDescription;
	private String mappedDescription;

	AxisDescription(final double value, final String rawDescription)
	{
		this.value = value;
		this.rawDescription = rawDescription;
	}

	/** The label as the axis made it from the mark's value. */
	public String getRawDescriptionString()
	{
		return rawDescription;
	}

	/** Shows description instead of the raw label (null: back to the raw label). */
	public void mapDescription(final String description)
	{
		this.mappedDescription = description;
	}

	/** The label drawn. */
	String getDescriptionString()
	{
		return mappedDescription != null ? mappedDescription : rawDescription;
	}

	/** Position of the mark, in the axis unit. */
	double getValue()
	{
		return value;
	}
}
