// Stand-in for the diagnostic server: an MCDError the simulated server reports.
package asam.d.sim;

import asam.d.MCDException;

public class SimError implements caesar.asam.d.MCDError
{
	/** The ECU did not answer: no entry in the simulation table. */
	public static final int NO_RESPONSE = 0xEA10;
	/** A call the simulated server cannot serve (no database, wrong state, unknown object). */
	public static final int NOT_AVAILABLE = 0xEA20;

	private final int code;
	private final int vendorCode;
	private final String description;

	public SimError(int code, int vendorCode, String description)
	{
		this.code = code;
		this.vendorCode = vendorCode;
		this.description = description;
	}

	public static MCDException exception(String text)
	{
		return new MCDException(text, new SimError(NOT_AVAILABLE, 0, text));
	}

	@Override
	public int getObjectType()
	{
		return 1042;
	}

	@Override
	public int getCode()
	{
		return code;
	}

	@Override
	public int getVendorCode()
	{
		return vendorCode;
	}

	@Override
	public String getCodeDescription()
	{
		return description;
	}

	@Override
	public String getVendorCodeDescription()
	{
		return description;
	}

	@Override
	public int getSeverity()
	{
		return 0;
	}

	@Override
	public caesar.asam.d.MCDObject getParent() throws MCDException
	{
		return null;
	}

	@Override
	public String toString()
	{
		return "MCDError " + Integer.toHexString(code) + ": " + description;
	}
}
