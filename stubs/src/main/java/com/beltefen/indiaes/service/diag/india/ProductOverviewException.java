// Stand-in for the shell: the product overview could not place the vehicle (e.g. an unknown VIN).
package com.beltefen.indiaes.service.diag.india;

public class ProductOverviewException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ProductOverviewException(String message)
	{
		super(message);
	}
}
