/*
 * Tests the log collector part against a file backend: the collector run directly, and the start
 * extension that the descriptor registers. setUp builds a log root with one file that should be
 * collected in each of two folders and one that should not. It starts the backend, applies the
 * part's settings from a resource, and points the network setting at the backend. Each test then
 * finds the uploaded 7z, unpacks it and compares its entries; tearDown removes local copies of
 * uploaded archives and resets the program settings and the system property.
 */
package com.ixtatia.fusoko.logcollector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.ixtatia.diagnosisplatform.backend.FileBackend;
import com.teradyne.ds.launcher.Descriptors;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The part's jobs against the file backend: the start extension (through the descriptor) and the collector. */
class LogCollectorTest
{
	private static final String UPLOAD = "xdiag/logcollect/v2/upload";

	@TempDir
	Path tmp;

	private FileBackend backend;

	@BeforeEach
	void setUp() throws IOException
	{
		Path logs = tmp.resolve("logs");
		Files.createDirectories(logs.resolve("Session-1"));
		Files.createDirectories(logs.resolve("Inbetriebnahme/sub"));
		// Only india_debug_1.log and ib.txt are expected in the archive, by file name alone;
		// other.log is the file left out.
		Files.writeString(logs.resolve("Session-1/india_debug_1.log"), "debug one");
		Files.writeString(logs.resolve("Session-1/other.log"), "not collected");
		Files.writeString(logs.resolve("Inbetriebnahme/ib.txt"), "commissioning");
		// The collector finds the logs through this property; tearDown clears it again.
		System.setProperty("logging.root", logs.toString());

		backend = FileBackend.start(tmp.resolve("backend"), 0);
		// Cleared first so settings from an earlier test cannot leak into this one.
		Program.clear();
		try (InputStream in = getClass().getResourceAsStream("/logcollector.xml"))
		{
			ProgramLoader.applySettings(ProgramLoader.parse(in));
		}
		Program.setSetting("network.501", backend.getUrl());
	}

	@AfterEach
	void tearDown() throws IOException
	{
		// an archive left in the temp folder under the name it uploaded is removed
		Path folder = backend.getDir().resolve(UPLOAD);
		if (Files.isDirectory(folder))
		{
			try (Stream<Path> files = Files.list(folder))
			{
				// The stream is wrapped as an Iterable so a for-each can call deleteIfExists,
				// whose IOException a lambda could not throw.
				for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".7z"))::iterator)
				{
					// Deletes any file in the system temp folder with the name of an uploaded
					// archive.
					Files.deleteIfExists(Path.of(System.getProperty("java.io.tmpdir"), p.getFileName().toString()));
				}
			}
		}
		backend.close();
		Program.clear();
		System.clearProperty("logging.root");
	}

	@Test
	void collectorUploadsTheLogFilesAsSevenZ() throws Exception
	{
		// run() works on the calling thread, so the archive is already there and uploaded(0) needs
		// no wait.
		new InDiaLogCollector("/" + UPLOAD, "CLIENTLOG").run();

		File archive = uploaded(0);
		assertNotNull(archive, "no archive arrived");
		assertEquals(Map.of("india_debug_1.log", "debug one", "ib.txt", "commissioning"), entries(archive));
		// The upload also leaves a MetaData file beside the archive that names the system passed
		// to the collector.
		String meta = Files.readString(backend.getDir().resolve(UPLOAD).resolve("MetaData"));
		assertTrue(meta.contains("\"system\":\"CLIENTLOG\""), meta);
	}

	@Test
	void startExtensionUploadsOnlyOnTheSettingsDay() throws Exception
	{
		// The descriptor's start classes are instantiated, and the list must include the log
		// collector's start extension.
		List<XentryExtensionPoint> starts = Descriptors.instances(Descriptors.classes(Descriptors.START), XentryExtensionPoint.class);
		assertTrue(starts.stream().anyMatch(AtStartOfXentryService.class::isInstance));

		// another day: nothing happens
		Program.setSetting("system.logcollector.date", LocalDate.now().minusDays(1).toString());
		starts.forEach(XentryExtensionPoint::run);
		assertFalse(Files.exists(backend.getDir().resolve(UPLOAD)));

		Program.setSetting("system.logcollector.date", LocalDate.now().toString());
		starts.forEach(XentryExtensionPoint::run);
		// On the settings day the upload may finish after run returns, so this waits up to 20 s.
		File archive = uploaded(20_000);
		assertNotNull(archive, "no archive arrived");
		assertEquals(2, entries(archive).size());
	}

	/** @return the uploaded L_*.7z once it is there, waiting up to millis */
	private File uploaded(long millis) throws Exception
	{
		Path folder = backend.getDir().resolve(UPLOAD);
		long end = System.currentTimeMillis() + millis;
		// The do-while checks at least once, so a wait of 0 still looks for the archive a single
		// time before giving up with null.
		do
		{
			if (Files.isDirectory(folder))
			{
				try (Stream<Path> files = Files.list(folder))
				{
					// The name must be L_HW4711_, eight digits, an underscore, six digits and .7z;
					// if several match, any one of them is returned.
					File found = files.filter(p -> p.getFileName().toString().matches("L_HW4711_\\d{8}_\\d{6}\\.7z"))
						.map(Path::toFile).findFirst().orElse(null);
					if (found != null)
					{
						return found;
					}
				}
			}
			Thread.sleep(100);
		}
		while (System.currentTimeMillis() < end);
		return null;
	}

	private static Map<String, String> entries(File archive) throws IOException
	{
		Map<String, String> out = new TreeMap<>();
		try (SevenZFile z = SevenZFile.builder().setFile(archive).get())
		{
			SevenZArchiveEntry e;
			while ((e = z.getNextEntry()) != null)
			{
				// The entry size is cast to int, so this reads whole entries into memory.
				byte[] content = new byte[(int) e.getSize()];
				int n = 0;
				// read may return fewer bytes than asked, so it is called again until the buffer
				// is full.
				while (n < content.length)
				{
					n += z.read(content, n, content.length - n);
				}
				out.put(e.getName(), new String(content, StandardCharsets.UTF_8));
			}
		}
		return out;
	}
}
