/*
 * Tests the truck VP support code against small inputs written in the test itself or loaded from
 * example programs. The code-rule tests call VpTruckCodeParser through a helper that first insists
 * the rule parses. The file-based tests write their input into the per-test temporary directory.
 * The tactic and ECU-tool tests call ProgramLoader.boot before loading an example tree and looking
 * nodes up by slash-separated path. The ECU-tool test also stores a fresh tactic context in the
 * VpTruckDataStoreImpl singleton before building the tool.
 */
package com.ixtatia.fusoko.truck.vp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ascc.json.swrt.v130.SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray;
import com.ixtatia.fusoko.tactic.encryptExfResponseFileTactic.DecryptExfResponseFile;
import com.ixtatia.fusoko.tactic.encryptExfResponseFileTactic.DecryptExfResponseFileNucleus;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAuthoringData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuContextData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuTool;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckKdmIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsFlashwareList;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.gui.VpTruckFwDownloadPresentationSwingPresenter;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckCodeParser;
import com.ixtatia.fusoko.truck.vp.util.VpTruckCsvReader;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.FileVariable;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TruckVpRulesTest
{
	/**
	 * JUnit injects a new temporary directory for each test method, so files written by one test
	 * are not seen by another.
	 */
	@TempDir
	Path tmp;

	/**
	 * Builds a parser for the rule against the given code list and fails the test, with the rule
	 * text as message, if the rule did not parse. Only then is the evaluation result returned, so
	 * a false result here always means a valid rule that does not hold.
	 */
	private static boolean rule(String rule, String codes)
	{
		VpTruckCodeParser p = new VpTruckCodeParser(rule, codes);
		assertTrue(p.isValid(), rule);
		return p.getErgebnis();
	}

	@Test
	void codeRulesReadLeftToRightWithBracketsAndNegation()
	{
		// The vehicle codes are separated by '|'; rules below are evaluated against exactly these
		// three codes.
		String codes = "E01|F28|M5Z";
		// With F28 present the bracketed alternative holds, while F27/F29 does not, so '/' acts as
		// OR and '+' as AND here.
		assertTrue(rule("M5Z+(F27/F28)", codes));
		assertFalse(rule("M5Z+(F27/F29)", codes));
		assertFalse(rule("M5Z&-E01", codes));
		assertTrue(rule("!X99", codes));
		// no precedence: an OR that is already true ends the evaluation
		assertTrue(rule("M5Z/X99+X98", codes));
		// a false AND leaves the later OR to decide: (X99 and M5Z) or F28
		assertTrue(rule("X99+M5Z/F28", codes));
		// an empty rule always holds
		assertTrue(rule("", codes));
		// A code containing the degree sign makes the rule invalid rather than merely false.
		assertFalse(new VpTruckCodeParser("M5Z+F2\u00b0", codes).isValid());
		// a code rule against a vehicle without codes does not hold
		assertFalse(new VpTruckCodeParser("M5Z", "").getErgebnis());
	}

	@Test
	void kdmSectionWithOpenTtzCountsAndOneWithoutCodeBmBrIsIgnored() throws Exception
	{
		// The ini text uses CRLF line endings; K1 carries a CODE and a TTZ whose upper bound is
		// left open ("100-"), while K2 has only its number and SWneu.
		File ini = tmp.resolve("KDM.ini").toFile();
		Files.writeString(ini.toPath(), "[K1]\r\nKDMnummer=1\r\nSWneu=1111111111\r\nCODE=M1\r\nTTZ=100-\r\n"
				+ "[K2]\r\nKDMnummer=2\r\nSWneu=1111111111\r\n");
		assertTrue(new VpTruckKdmIniData(ini, "K1").isKdmDataFound());
		assertFalse(new VpTruckKdmIniData(ini, "K2").isKdmDataFound());
	}

	@Test
	void aCsvFileWrittenBackKeepsAnEmptyFirstField() throws Exception
	{
		File in = tmp.resolve("in.etl_h").toFile();
		// The data row starts with ';', so its first field is empty.
		Files.writeString(in.toPath(), "A;B;C\n;2;3\n");
		File out = tmp.resolve("out.etl_h").toFile();
		// The reader is built for three columns, matching the header A;B;C.
		VpTruckCsvReader csv = new VpTruckCsvReader(in, 3);
		// writeCsvFile returns true on success; the lines read back equal the input, so the empty
		// first field is written out as a leading ';' rather than dropped.
		assertTrue(csv.writeCsvFile(out, csv.getAllRows(), true));
		assertEquals(List.of("A;B;C", ";2;3"), Files.readAllLines(out.toPath()));
	}

	@Test
	void vpoPatchIsTheThreeDigitsAfterTheRelease()
	{
		// In "BRD08A01-A63:415(OC319)-v18" the patch is the "415" after the colon, not the number
		// in brackets nor the v18 suffix.
		assertEquals("415", new IsVpSdflashPath("p", "03-2006", 1, "BRD08A01-A63:415(OC319)-v18      03-2006").getVpoFlashPatch());
	}

	@Test
	void downloadProgressGoesOnWhenTheBackendGivesNoZipSizes()
	{
		VpTruckFwDownloadPresentationSwingPresenter download = new VpTruckFwDownloadPresentationSwingPresenter();
		// A default-constructed URL entry carries no zip size, yet updateProgressValue(65, 65)
		// still returns true.
		download.addUri(new SwrtFlashwareRequest$SwrtFlashwareRequestResponse$UrlsArray());
		assertTrue(download.updateProgressValue(65, 65));
	}

	@Test
	void decryptTacticKeepsBothReferencesWhenSaved() throws Exception
	{
		ProgramLoader.boot();
		// The relative path resolves against the working directory, so the test must run from the
		// module folder that holds examples.
		GrFolder root = ProgramLoader.load(new File("examples/decryptexf.xml"));
		DecryptExfResponseFile tactic = (DecryptExfResponseFile) ProgramLoader.find(root, "Exf/Entschluesseln");

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The try block closes the writer before toByteArray is called, so any data it holds back
		// until close is in the bytes.
		try (ModelOutput out = new ModelOutput(bytes))
		{
			tactic.getNucleus().writeObject(out, tactic);
		}
		// A fresh nucleus reads the bytes for the same tactic and then replaces the tactic's own,
		// so the getters below see only what survived the round trip.
		DecryptExfResponseFileNucleus read = new DecryptExfResponseFileNucleus();
		try (ModelInput in = new ModelInput(new ByteArrayInputStream(bytes.toByteArray())))
		{
			read.readObject(in, tactic);
		}
		tactic.setNucleus(read);

		// getFinLogExf must lead to the node "Exf/Antwort" and getFinLog to "Exf/FinLog", compared
		// by identity.
		assertSame(ProgramLoader.find(root, "Exf/Antwort"), tactic.getRefObject(tactic.getFinLogExf(), FileVariable.class));
		assertSame(ProgramLoader.find(root, "Exf/FinLog"), tactic.getRefObject(tactic.getFinLog(), FileVariable.class));
	}

	@Test
	void ecuToolRunsTheProgramsControlTreeAndPassesWhereThereIsNone() throws Exception
	{
		ProgramLoader.boot();
		GrFolder root = ProgramLoader.load(new File("examples/vptruck.xml"));
		// The singleton keeps this context for the rest of the JVM, so it is set before the tool
		// is built.
		VpTruckDataStoreImpl.getInstance().setTacticContext(ProgramLoader.newContext(null));
		VpTruckEcuTool tool = new VpTruckEcuTool(new VpTruckEcuContextData("0014465678_002", "", "", "", "", "", false, false, 0,
				new IsFlashwareList(), 0, ""), new VpTruckAuthoringData("MCM", false, false, 1, 0, true));

		assertTrue(tool.prepareControlTree(VpTruckEcuTool.SF_INITIALIZATION));
		// For initialization the diagnosis tree is the Initialisierung node below the MCM folder,
		// and the tool's URL equals that folder's.
		assertSame(ProgramLoader.find(root, "VP/Steuergeraete/MCM/Initialisierung"), tool.getDiagTreeAsTacticModel());
		assertEquals(ProgramLoader.find(root, "VP/Steuergeraete/MCM").getUrlString(), tool.getUrlString());

		// The example program has no post-VP tree for MCM, yet prepareControlTree still returns
		// true.
		assertTrue(tool.prepareControlTree(VpTruckEcuTool.SF_CB_POST_VP));
		TacticModel none = tool.getDiagTreeAsTacticModel();
		// The model handed out in that case runs to a Pass result within the given limit of
		// 10_000.
		assertEquals("result: Pass", ProgramLoader.execute(none, ProgramLoader.newContext(null), 10_000).toString());
		// The value 4 is refused and gives false.
		assertFalse(tool.prepareControlTree(4));
	}
}
