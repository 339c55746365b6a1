// Stand-in for the SDconnect VCI toolkit (JNI): an IP address of the VCI.
package sddcdi.cjni;

public class Address
{
	private final String ipAdress;

	public Address(String ipAdress)
	{
		this.ipAdress = ipAdress;
	}

	public String getIpAdress()
	{
		return ipAdress;
	}
}
