/*
 * Tests the monitoring service and the diagnosis start entry against a FileBackend in the temp
 * folder. setUp loads only the settings of monitoring.xml and points network.1951 at the backend,
 * and the backend stores each post as a JSON file below EVENTS. records reads those files until
 * enough records have arrived, so the asserts run on what was actually sent. Both services are
 * obtained by running start entries from the launcher's descriptors. tearDown calls onExit on the
 * service while the backend is still running, then closes the backend and clears the program.
 */
package com.ixtatia.fusoko.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixtatia.diagnosisplatform.backend.FileBackend;
import com.ixtatia.fusoko.monitoring.impl.BeforeDiagXentryExtension;
import com.ixtatia.fusoko.monitoring.impl.ServiceStarter;
import com.ixtatia.service.monitoring.EventTracker;
import com.ixtatia.service.monitoring.EventTrackerV2;
import com.ixtatia.service.monitoring.HttpRequestTracker;
import com.ixtatia.service.monitoring.MonitoringService;
import com.teradyne.ds.launcher.Descriptors;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicHttpResponse;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The monitoring service and the diagnosis-start report, started through 014's descriptor, against the file backend. */
class MonitoringServiceTest
{
	/**
	 * The folder below the backend's directory where posted event batches end up as files.
	 */
	private static final String EVENTS = "xentry/monitoring/v1/events";

	@TempDir
	Path tmp;

	private FileBackend backend;
	private MonitoringService service;

	@BeforeEach
	void setUp() throws IOException
	{
		backend = FileBackend.start(tmp, 0);
		Program.clear();
		try (InputStream in = getClass().getResourceAsStream("/monitoring.xml"))
		{
			// applySettings(parse) takes only the settings from the file and builds no program
			// tree.
			ProgramLoader.applySettings(ProgramLoader.parse(in));
		}
		// The service posts below this base URL; the last test blanks it to check that nothing is
		// sent.
		Program.setSetting("network.1951", backend.getUrl() + "/xentry");
	}

	@AfterEach
	void tearDown()
	{
		// service stays null when start failed, so there is nothing to shut down.
		if (service != null)
		{
			service.onExit();
		}
		backend.close();
		Program.clear();
	}

	@Test
	void reportsAndTrackersArriveAsJson() throws Exception
	{
		service = start();
		assertEquals("1.0.0", service.getId());
		service.report(Instant.parse("2026-02-23T10:00:00Z"), "SHORTTEST", "Kurztest", Map.of("ecus", 42));
		service.report(new IllegalStateException("boom"), MonitoringService.Severity.CRITICAL);
		try (EventTrackerV2 t = service.createEventTracker("APP_START", 60_000))
		{
			t.setSummary("started").addValue("foo", "bar");
		}
		try (HttpRequestTracker t = service.createHttpRequestTracker(new HttpGet("http://127.0.0.1/afs")))
		{
			t.setResponse(new BasicHttpResponse(HttpVersion.HTTP_1_1, 404, "Not Found"));
		}
		// A timeout of 1 ms with no close makes the service send the tracker itself, marked with
		// xTimeout "1".
		service.createEventTracker("SYSDIAG", 1); // never closed: it times out
		EventTracker discarded = service.createEventTracker("MONSTAR");
		// A discarded tracker sends nothing on close, which is why MONSTAR is not among the five
		// expected events.
		discarded.discard();
		discarded.close();

		Map<String, Map<String, Object>> byEvent = new HashMap<>();
		// Five records are expected: one per report and tracker except the discarded one; keying
		// by xEvent would let a duplicate event hide the other one.
		for (Map<String, Object> r : records(5, 20_000))
		{
			byEvent.put((String) r.get("xEvent"), r);
		}
		assertEquals(List.of("APP_START", "EXCEPTION", "SHORTTEST", "SYSDIAG", "httpRequest"), byEvent.keySet().stream().sorted().toList());
		// Every record carries the same xdSession value.
		assertEquals(1, byEvent.values().stream().map(r -> r.get("xdSession")).distinct().count());
		Map<String, Object> shortTest = byEvent.get("SHORTTEST");
		assertEquals("Kurztest", shortTest.get("xSummary"));
		// Gson reads JSON numbers into Double when it parses into a plain Map, so 42 comes back as
		// 42.0, and 404 as 404.0 below.
		assertEquals(42.0, shortTest.get("ecus"));
		// The timestamp is sent as an offset date-time string and is compared as an Instant, so
		// the offset used in the string does not matter.
		assertEquals(Instant.parse("2026-02-23T10:00:00Z"), Instant.from(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse((String) shortTest.get("xTimestamp"))));
		Map<String, Object> exception = byEvent.get("EXCEPTION");
		// xException holds the Class toString of the exception, with its "class " prefix.
		assertEquals("class java.lang.IllegalStateException", exception.get("xException"));
		assertEquals("boom", exception.get("xExcMessage"));
		assertEquals("CRITICAL", exception.get("xSeverity"));
		assertEquals("bar", byEvent.get("APP_START").get("foo"));
		assertEquals("started", byEvent.get("APP_START").get("xSummary"));
		assertNotNull(byEvent.get("APP_START").get("xDuration"));
		assertEquals(404.0, byEvent.get("httpRequest").get("http.status"));
		assertEquals("GET", byEvent.get("httpRequest").get("http.method"));
		assertEquals("1", byEvent.get("SYSDIAG").get("xTimeout"));

		// getLastHeaders holds only the headers of the most recent request.
		assertEquals("Bearer 0123456789abcdef", backend.getLastHeaders().getFirst("Authorization"));
		assertEquals("HW4711", backend.getLastHeaders().getFirst("DaiHardwareID"));
		assertEquals("42", backend.getLastHeaders().getFirst("DaiApplicationID"));
	}

	@Test
	void diagnosisStartReportsTheVehicleContext() throws Exception
	{
		service = start();
		diagnosisStart();
		Map<String, Object> r = records(1, 10_000).get(0);
		assertEquals("DIAG_START", r.get("xEvent"));
		// The summary is "Diagnose" followed by a value from the vehicle settings; the next test
		// shows it is plain "Diagnose" once the context stops early.
		assertEquals("Diagnose 205.004", r.get("xSummary"));
		assertEquals("Mercedes-Benz PKW", r.get("vctx.brand"));
		assertEquals("C-Klasse", r.get("vctx.modelRangeDe"));
		assertEquals("205.204", r.get("modeList.1"));
		assertEquals("725.011", r.get("gearModel"));
		// Fields without a value, like engineModel here, are left out of the record rather than
		// sent empty.
		assertFalse(r.containsKey("engineModel"));
	}

	@Test
	void vehicleContextStopsAtTheFirstMissingField() throws Exception
	{
		// An empty productGroup ends the vehicle context after the brand: modelRange, the model
		// list and the summary suffix are all missing.
		Program.setSetting("vehicle.productGroup", "");
		service = start();
		diagnosisStart();
		Map<String, Object> r = records(1, 10_000).get(0);
		assertEquals("Diagnose", r.get("xSummary"));
		assertEquals("Mercedes-Benz PKW", r.get("vctx.brand"));
		assertFalse(r.containsKey("vctx.modelRange"));
		assertFalse(r.containsKey("modeList"));
	}

	@Test
	void withoutNetworkConfigurationNothingIsSent() throws Exception
	{
		// Without a backend address, reports and trackers must not post anything.
		Program.setSetting("network.1951", "");
		service = start();
		service.report(null, "SHORTTEST", null, null);
		EventTrackerV2 tracker = service.createEventTracker("APP_START", 1000).addValue("foo", "bar");
		tracker.close();
		service.createEventTracker("MONSTAR").close();
		// Sending happens in the background, so the test waits before checking that no file and no
		// request ever came.
		Thread.sleep(1500);
		// The backend's directory is tmp itself, so an empty tmp means no post at all.
		try (Stream<Path> files = Files.list(tmp))
		{
			assertEquals(0, files.count());
		}
		assertNull(backend.getLastHeaders());
	}

	/** Runs 014's shell start entry, as the launcher does; @return the service it registered */
	private static MonitoringService start() throws Exception
	{
		List<XentryExtensionPoint> starts = Descriptors.instances(Descriptors.classes(Descriptors.START), XentryExtensionPoint.class);
		// findFirst().orElseThrow() fails the test if the descriptors name no ServiceStarter.
		starts.stream().filter(ServiceStarter.class::isInstance).findFirst().orElseThrow().run();
		return (MonitoringService) IntegrationFrameManager.getInstance().getService(MonitoringService.NAME);
	}

	/** Runs 014's diagnosis start entry, as the launcher does. */
	private static void diagnosisStart()
	{
		List<XentryExtensionPoint> entries = Descriptors.instances(Descriptors.classes(Descriptors.DIAGNOSIS), XentryExtensionPoint.class);
		// The diagnosis entry comes from the DIAGNOSIS descriptors, not from the START ones.
		XentryExtensionPoint entry = entries.stream().filter(BeforeDiagXentryExtension.class::isInstance).findFirst().orElseThrow();
		entry.run();
	}

	/** @return the records of every post that arrived, once there are at least n, waiting up to millis */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> records(int n, long millis) throws Exception
	{
		// Polls every 100 ms until millis have passed, rereading all files each time.
		Path folder = backend.getDir().resolve(EVENTS);
		long end = System.currentTimeMillis() + millis;
		List<Map<String, Object>> out = new ArrayList<>();
		while (System.currentTimeMillis() < end)
		{
			// Clearing on each pass keeps a file from being counted twice, since every pass reads
			// the whole folder again.
			out.clear();
			if (Files.isDirectory(folder))
			{
				try (Stream<Path> files = Files.list(folder))
				{
					for (Path p : (Iterable<Path>) files::iterator)
					{
						Map<String, Object> post;
						try
						{
							post = new Gson().fromJson(Files.readString(p), Map.class);
						}
						catch (JsonSyntaxException e)
						{
							// A file that does not parse yet is skipped on this pass and read
							// again on the next one.
							continue; // still being written
						}
						// Each post must carry the token "XENTRY" and its records as a list under
						// "data"; one post may hold several records.
						assertEquals("XENTRY", post.get("token"));
						out.addAll((List<Map<String, Object>>) post.get("data"));
					}
				}
			}
			if (out.size() >= n)
			{
				return out;
			}
			Thread.sleep(100);
		}
		// Reached only on timeout; the message lists the records that did arrive.
		assertTrue(out.size() >= n, "records that arrived: " + out);
		return out;
	}
}
