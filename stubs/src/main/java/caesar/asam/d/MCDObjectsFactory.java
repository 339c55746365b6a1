// Stand-in for the diagnostic server (CAESAR): the factory for free-standing MCD objects.
package caesar.asam.d;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDValue;
import asam.d.sim.SimValue;

public final class MCDObjectsFactory
{
	private MCDObjectsFactory()
	{
	}

	public static MCDValue createMCDValueInstance()
	{
		return new SimValue();
	}

	/** @return the exception that carries the error */
	public static MCDException createtMCDExceptionInstance(MCDError error) throws MCDException
	{
		if (error == null)
		{
			throw new MCDException("No MCDError given");
		}
		return new MCDException(error);
	}
}
