// Stand-in for the diagnostic server: a monitoring link on an interface resource. While it runs,
// each request and response that a logical link exchanges on the resource's interface becomes a
// frame ("LINK request|response HEX"); the system's event handlers hear onMonitoringFramesReady,
// and fetchMonitoringFrames hands the frames over.
package asam.d.sim;

import java.util.ArrayList;
import java.util.List;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDException;
import asam.d.MCDInterfaceResource;
import asam.d.MCDMonitoringLink;

public class SimMonitoringLink extends SimObject implements MCDMonitoringLink
{
	private final SimInterface carrier;
	private final List<String> frames = new ArrayList<>();
	private boolean running;
	private int samples;
	private int time;

	SimMonitoringLink(MCDInterfaceResource resource) throws MCDException
	{
		super(1290, resource.getShortName(), resource.getLongName());
		carrier = resource instanceof SimInterface.Resource ? ((SimInterface.Resource) resource).getInterface() : null;
	}

	synchronized void add(String frame)
	{
		frames.add(frame);
	}

	/** @return the frames so far (all of them when numReq is 0), which are then dropped */
	@Override
	public synchronized MCDDatatypeAsciiStrings fetchMonitoringFrames(int numReq)
	{
		int n = numReq <= 0 ? frames.size() : Math.min(numReq, frames.size());
		List<String> out = new ArrayList<>(frames.subList(0, n));
		frames.subList(0, n).clear();
		return new SimCollections.AsciiStrings(out);
	}

	@Override
	public synchronized void start() throws MCDException
	{
		if (running)
		{
			throw SimError.exception("Monitoring link " + getShortName() + " is already running");
		}
		running = true;
		if (carrier != null)
		{
			carrier.monitor(this, true);
		}
	}

	@Override
	public synchronized void stop()
	{
		running = false;
		if (carrier != null)
		{
			carrier.monitor(this, false);
		}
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
