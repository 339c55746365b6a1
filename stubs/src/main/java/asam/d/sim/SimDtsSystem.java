// Stand-in for the diagnostic server: the MCD system of the Softing (DTS) server.
package asam.d.sim;

public class SimDtsSystem extends SimSystem
{
	SimDtsSystem()
	{
		super(true);
	}
}
