// Stand-in for the diagnostic server: a project of the Softing (DTS) server.
package asam.d.sim;

import com.softing.dts.DtsProject;

public class SimDtsProject extends SimProject implements DtsProject
{
	public SimDtsProject(SimSystem system, String name)
	{
		super(system, name);
	}
}
