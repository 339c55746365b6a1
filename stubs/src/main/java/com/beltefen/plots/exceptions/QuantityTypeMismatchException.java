// Stand-in for the plot library: thrown when values of different quantity types
// (e.g. a time and a current) are put on one axis, one line or one bar edge.
package com.beltefen.plots.exceptions;

public class QuantityTypeMismatchException extends Exception
{
	private static final long serialVersionUID = 1L;

	public QuantityTypeMismatchException(final String message)
	{
		super(message);
	}
}
