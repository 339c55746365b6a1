// Stand-in for the diagnostic server: a monitoring link on an interface resource. It is started
// and stopped; no bus traffic is simulated, so it never has frames.
package asam.d.sim;

import java.util.Collections;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDException;
import asam.d.MCDInterfaceResource;
import asam.d.MCDMonitoringLink;

public class SimMonitoringLink extends SimObject implements MCDMonitoringLink
{
	private boolean running;
	private int samples;
	private int time;

	SimMonitoringLink(MCDInterfaceResource resource) throws MCDException
	{
		super(1290, resource.getShortName(), resource.getLongName());
	}

	@Override
	public MCDDatatypeAsciiStrings fetchMonitoringFrames(int numReq)
	{
		return new SimCollections.AsciiStrings(Collections.emptyList());
	}

	@Override
	public synchronized void start() throws MCDException
	{
		if (running)
		{
			throw SimError.exception("Monitoring link " + getShortName() + " is already running");
		}
		running = true;
	}

	@Override
	public synchronized void stop()
	{
		running = false;
	}

	@Override
	public void setNoOfSampleToFireEvent(int samples)
	{
		this.samples = samples;
	}

	@Override
	public void setTimeToFireEvent(int time)
	{
		this.time = time;
	}

	@Override
	public String toString()
	{
		return "SimMonitoringLink[" + getShortName() + ", running " + running + ", samples " + samples + ", time " + time + "]";
	}
}
