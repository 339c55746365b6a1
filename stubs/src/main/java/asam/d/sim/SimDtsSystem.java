// Stand-in for the diagnostic server: the MCD system of the Softing (DTS) server (the parts tell it
// apart from the CAESAR system by its class name).
package asam.d.sim;

public class SimDtsSystem extends SimSystem
{
	SimDtsSystem()
	{
		super(true);
	}
}
