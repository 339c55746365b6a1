/*
 * Tests the battery monitoring service on the status panels of battery.xml, with the service taken
 * from the shell's registry after running the start entry the way the launcher does. The service
 * calls the listener on another thread, so each test puts every callback into a blocking queue and
 * polls it with a timeout. The listener's return value decides whether the service reads again:
 * the first test allows exactly two readings, and the second test checks that a failure is
 * reported once even though its listener always asks for more.
 */
package com.ixtatia.fusoko.battmon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.ixtatia.fusoko.monitoring.impl.ServiceStarter;
import com.teradyne.ds.launcher.Descriptors;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The battery monitoring service, started through 014's descriptor, on the status panel of battery.xml. */
class BatteryMonitoringServiceTest
{
	@BeforeEach
	void setUp() throws Exception
	{
		// Clears first so that settings from an earlier test do not reach this load; settings made
		// later in a test stay until the program is cleared again.
		Program.clear();
		ProgramLoader.load(new File(getClass().getResource("/battery.xml").toURI()));
	}

	@AfterEach
	void tearDown()
	{
		Program.clear();
	}

	@Test
	void readsTheVoltageAndPollsWhileTheListenerAsks() throws Exception
	{
		// The service calls the listener off the test thread, so callbacks go into a thread-safe
		// queue and the test waits on poll.
		BlockingQueue<long[]> updates = new LinkedBlockingQueue<>();
		AtomicInteger calls = new AtomicInteger();
		start().getBatteryVoltage((status, mv, ms) -> {
			updates.add(new long[] { status, mv, ms });
			// The counter returns 1 on the first call (1 < 2, so it asks again) and 2 on the
			// second call (false), so exactly two updates are expected.
			return calls.incrementAndGet() < 2;
		});
		long[] first = updates.poll(5, TimeUnit.SECONDS);
		assertNotNull(first);
		// Only the status and the millivolts are compared; the third value of the update is not
		// checked.
		assertArrayEquals(new long[] { BatteryVoltageListener.STATUS_OK_STD, 12604 }, new long[] { first[0], first[1] });
		long[] second = updates.poll(5, TimeUnit.SECONDS);
		assertNotNull(second);
		assertEquals(12604, second[1]);
		// Waiting 1.5 s with no third update shows that polling stopped once the listener returned
		// false.
		assertNull(updates.poll(1500, TimeUnit.MILLISECONDS));
	}

	@Test
	void failuresAreReportedOnceWithoutPolling() throws Exception
	{
		// The status display setting picks a panel of battery.xml by its name after "#"; a panel
		// that is not there gives STATUS_NO_CFG.
		BlockingQueue<Long> noConfig = statuses("battery.xml#NoSuchPanel");
		assertEquals(BatteryVoltageListener.STATUS_NO_CFG, noConfig.poll(5, TimeUnit.SECONDS));
		BlockingQueue<Long> noObserver = statuses("battery.xml#NoBatteryPanel");
		assertEquals(BatteryVoltageListener.STATUS_NO_OBSV, noObserver.poll(5, TimeUnit.SECONDS));
		// With this error setting, the existing StatusPanel reports STATUS_ERR instead of a
		// voltage.
		Program.setSetting("asam.batteryVoltage.error", "0x0101 7 VCI lost the battery line");
		BlockingQueue<Long> error = statuses("battery.xml#StatusPanel");
		assertEquals(BatteryVoltageListener.STATUS_ERR, error.poll(5, TimeUnit.SECONDS));
		// Each listener here returns true, so any further reading would add a status; empty queues
		// after the wait show that no polling followed.
		Thread.sleep(1500);
		assertTrue(noConfig.isEmpty() && noObserver.isEmpty() && error.isEmpty());
	}

	/** @return the statuses a new service reports for the status panel, with a listener that always asks again */
	private static BlockingQueue<Long> statuses(String statusPanel) throws Exception
	{
		Program.setSetting("system.india.statusdisplay", statusPanel);
		BlockingQueue<Long> out = new LinkedBlockingQueue<>();
		BatteryMonitoringService service = start();
		// add on an unbounded LinkedBlockingQueue returns true, so this listener always asks for
		// the next reading.
		service.getBatteryVoltage((status, mv, ms) -> out.add((long) status));
		return out;
	}

	/** Runs 014's shell start entry, as the launcher does; @return the battery service it registered */
	private static BatteryMonitoringService start() throws Exception
	{
		// Only the ServiceStarter among the start entries is run; each call registers new service
		// instances, and the lookup below returns whatever is registered under NAME.
		for (XentryExtensionPoint e : Descriptors.instances(Descriptors.classes(Descriptors.START), XentryExtensionPoint.class))
		{
			if (e instanceof ServiceStarter)
			{
				e.run();
			}
		}
		return (BatteryMonitoringService) IntegrationFrameManager.getInstance().getService(BatteryMonitoringService.NAME);
	}
}
