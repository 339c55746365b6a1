// Stand-in for the shell: no licence was found for the asked product or feature.
package com.beltefen.indiaes.service.diag.india;

public class LicenceNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public LicenceNotFoundException(String message)
	{
		super(message);
	}
}
