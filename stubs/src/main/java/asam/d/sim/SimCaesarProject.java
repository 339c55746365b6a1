// Stand-in for the diagnostic server: a project of the CAESAR server.
package asam.d.sim;

import asam.d.MCDException;
import asam.d.MCDInterface;

public class SimCaesarProject extends SimProject implements caesar.asam.d.MCDProject
{
	public SimCaesarProject(SimSystem system, String name)
	{
		super(system, name);
	}

	/** @return the serial number of the VCI in use (the connected or else available interface) */
	@Override
	public String getHWSerialNumber() throws MCDException
	{
		MCDInterface vci = defaultInterface();
		if (vci == null)
		{
			throw SimError.exception("No VCI");
		}
		return Long.toString(vci.getHardwareSerialNumber());
	}

	/**
	 * @return the battery voltage the VCI measures (setting asam.batteryVoltage); the setting
	 *         asam.batteryVoltage.error ("CODE VENDOR-CODE DESCRIPTION", codes as in Integer.decode)
	 *         is the MCD error the VCI reports instead
	 */
	@Override
	public double getBatteryVoltage() throws MCDException
	{
		String error = com.teradyne.ds.launcher.Program.getSetting("asam.batteryVoltage.error");
		if (error != null)
		{
			String[] parts = error.trim().split("\\s+", 3);
			String text = parts.length > 2 ? parts[2] : error;
			throw new MCDException(text, new SimError(Integer.decode(parts[0]), parts.length > 1 ? Integer.decode(parts[1]) : 0, text));
		}
		String volts = com.teradyne.ds.launcher.Program.getSetting("asam.batteryVoltage");
		if (defaultInterface() == null || volts == null)
		{
			throw SimError.exception("Battery voltage could not be read");
		}
		try
		{
			return Double.parseDouble(volts.trim());
		}
		catch (NumberFormatException e)
		{
			throw SimError.exception("Battery voltage is not a number: " + volts);
		}
	}

	/** @return the name of the cable the VCI reports (setting asam.cableName) */
	@Override
	public String getCableName() throws MCDException
	{
		String cable = com.teradyne.ds.launcher.Program.getSetting("asam.cableName");
		if (defaultInterface() == null || cable == null)
		{
			throw SimError.exception("No cable detected");
		}
		return cable;
	}
}
