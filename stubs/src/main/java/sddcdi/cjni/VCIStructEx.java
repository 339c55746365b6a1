// Stand-in for the SDconnect VCI toolkit (JNI): the description of the selected VCI, filled by the toolkit.
package sddcdi.cjni;

public class VCIStructEx
{
	private LanParameters ethernetAccess;

	public LanParameters getEthernetAccess()
	{
		return ethernetAccess;
	}

	public void setEthernetAccess(LanParameters ethernetAccess)
	{
		this.ethernetAccess = ethernetAccess;
	}
}
