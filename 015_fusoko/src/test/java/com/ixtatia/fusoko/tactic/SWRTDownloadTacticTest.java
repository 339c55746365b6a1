/*
 * Runs the SWRT download of examples/swrt.xml against a FileBackend that serves the temp folder's
 * "backend" subfolder. load puts only the first flashware zip on the backend and rewrites the
 * example's answer so that its download address is the backend's real URL. The rewritten answer
 * goes into ascc.dir. Flashware is unpacked below FBV, one folder per key, and the test then adds
 * the second zip and runs the download again.
 */
package com.ixtatia.fusoko.tactic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.diagnosisplatform.backend.FileBackend;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The SWRT download of the example program against the file backend (the example's zips, on a free port). */
class SWRTDownloadTacticTest
{
	/**
	 * Lies in target rather than the temp folder, so it is not removed after a test;
	 * createDirectories does not fail when it already exists.
	 */
	private static final Path FBV = Path.of("target/fbv");

	@TempDir
	Path tmp;

	private FileBackend backend;
	private GrFolder root;

	@BeforeEach
	void load() throws Exception
	{
		backend = FileBackend.start(tmp.resolve("backend"), 0);
		Files.copy(Path.of("examples/swrt/files/A4729020000_002.zip"), backend.getDir().resolve("A4729020000_002.zip"));
		// The example's answer names a fixed address; replacing it with getUrl sends the downloads
		// to the free port actually chosen.
		String answer = Files.readString(Path.of("examples/swrt/SwrtFlashware.json")).replace("http://127.0.0.1:18015", backend.getUrl());
		Files.writeString(tmp.resolve("SwrtFlashware.json"), answer);
		Files.createDirectories(FBV);
		ProgramLoader.boot();
		Program.clear();
		root = ProgramLoader.load(new File("examples/swrt.xml"));
		Program.setSetting("ascc.dir", tmp.toString());
		Program.setSetting("system.xentry.temporary.filepath", "target/predoc");
		Program.setSetting("system.diag.sdflash.FBV.TRUCK", FBV.toString());
	}

	@AfterEach
	void close()
	{
		backend.close();
	}

	private String value(String path)
	{
		Object v = ((Value) ProgramLoader.find(root, path)).getValue();
		return v == null ? null : v.toString();
	}

	@Test
	void downloadUnpacksWhatTheBackendHasAndFailsOnTheRest() throws Exception
	{
		// the second flashware's zip is not on the backend
		assertEquals("Fail", ProgramLoader.run(root, "SWRT/Download").getResultName());
		// FWdetails has one entry per flashware ending in OK or NOK; the missing second zip gives
		// NOK and the download fails with ErrorCode -2.
		assertEquals("[A4729020000_2(FW);cff:35|;OK, A4729030000_3(FW);cff:34|;NOK]", value("SWRT/Download/FWdetails"));
		assertEquals("-2", value("SWRT/Download/ErrorCode"));
		// Each zip is unpacked to FBV/<key>/<key>.cff.
		assertTrue(Files.readString(FBV.resolve("A4729020000_002/A4729020000_002.cff")).startsWith("MCM21 flashware"));

		// With the second zip present, the same download now passes.
		Files.copy(Path.of("examples/swrt/files/A4729030000_003.zip"), backend.getDir().resolve("A4729030000_003.zip"));
		assertEquals("Pass", ProgramLoader.run(root, "SWRT/Download").getResultName());
		// AutoUpdateZGS: the key without ZGS takes the one SWRT reports
		assertEquals("4729020000_002|4729030000_003", value("SWRT/Flashwareschluessel"));
		assertTrue(Files.isRegularFile(FBV.resolve("A4729030000_003/A4729030000_003.cff")));
	}

	@Test
	void unboundKeysFail()
	{
		// A job whose key string is not bound fails with ErrorCode -1, and so does an empty key
		// string.
		assertEquals("Fail", ProgramLoader.run(root, "SWRT/OhneSchluessel").getResultName());
		assertEquals("-1", value("SWRT/OhneSchluessel/ErrorCode"));
		// an empty key string gives no keys either
		((StringVariableAtom) ProgramLoader.find(root, "SWRT/Flashwareschluessel")).setStringValue("");
		assertEquals("Fail", ProgramLoader.run(root, "SWRT/Download").getResultName());
		assertEquals("-1", value("SWRT/Download/ErrorCode"));
	}
}
