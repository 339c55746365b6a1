// Stand-in for the plot library: the titles of a plot's x axis and y axes.
package com.beltefen.plots;

public class AxisTitleData
{
	private final String titleAxisX;
	private final String[] titlesAxisY;

	/**
	 * @param titleAxisX  title below the x axis
	 * @param titlesAxisY titles above the y axes, in the order of the model's y axes
	 */
	public AxisTitleData(final String titleAxisX, final String[] titlesAxisY)
	{
		this.titleAxisX = titleAxisX;
		this.titlesAxisY = titlesAxisY == null ? new String[0] : titlesAxisY.clone();
	}

	public String getTitleAxisX()
	{
		return titleAxisX;
	}

	/** Title of y axis i, null when there is none. */
	String getTitleAxisY(final int i)
	{
		return i < titlesAxisY.length ? titlesAxisY[i] : null;
	}
}
