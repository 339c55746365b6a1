// Stand-in for the diagnostic server: the access key of a logical link (protocol and ECU base
// variant), written as "[Protocol]P.[EcuBaseVariant]E".
package asam.d.sim;

import asam.d.MCDAccessKey;
import asam.d.MCDException;

import com.teradyne.ds.launcher.Program;

public class SimAccessKey implements MCDAccessKey
{
	private final String protocol;
	private final String ecuBaseVariant;

	public SimAccessKey(String protocol, String ecuBaseVariant)
	{
		this.protocol = protocol;
		this.ecuBaseVariant = ecuBaseVariant;
	}

	/**
	 * @return the access key of the logical link NAME: protocol from the setting
	 *         asam.link.NAME.protocol, ECU base variant from asam.link.NAME.ecu (else the name)
	 */
	public static SimAccessKey forLink(String name)
	{
		return new SimAccessKey(Program.getSetting("asam.link." + name + ".protocol"), Program.getSetting("asam.link." + name + ".ecu", name));
	}

	@Override
	public int getObjectType()
	{
		return 1029;
	}

	@Override
	public String getProtocol() throws MCDException
	{
		if (protocol == null)
		{
			throw SimError.exception("No protocol known for " + ecuBaseVariant);
		}
		return protocol;
	}

	@Override
	public String getEcuBaseVariant()
	{
		return ecuBaseVariant;
	}

	@Override
	public String getEcuVariant()
	{
		return ecuBaseVariant;
	}

	@Override
	public String getString()
	{
		return (protocol != null ? "[Protocol]" + protocol + "." : "") + "[EcuBaseVariant]" + ecuBaseVariant;
	}

	@Override
	public String toString()
	{
		return getString();
	}
}
