// Stand-in for the SDconnect VCI toolkit (JNI): the LAN access of the VCI.
package sddcdi.cjni;

public class LanParameters
{
	private final Address address;

	public LanParameters(Address address)
	{
		this.address = address;
	}

	public Address getAddress()
	{
		return address;
	}
}
