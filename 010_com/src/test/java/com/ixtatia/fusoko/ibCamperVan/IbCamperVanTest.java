/*
 * Drives the IbCamperVan tactic through its operations. load writes a Configuration.ini and a copy
 * of the example Variants.ini into a temporary folder, loads the test program and points it at
 * that configuration. run sets IB/Operation and then runs the tactic. The operations share the
 * program's atoms and the files on disk, so each step depends on the steps run before it; value
 * and children read atoms by path for the checks.
 */
package com.ixtatia.fusoko.ibCamperVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxDtc;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IbCamperVanTest
{
	/**
	 * Speichern writes a file named with this value plus _Variants.ini, and the next Parse reads
	 * that file and deletes it.
	 */
	private static final String FIN = "W1V9076351P123456";
	private static final String SG = "IB/SG/SG_EZS/";

	/**
	 * A fresh folder for each test; Files.copy in load fails if the target already exists, so load
	 * can run only once per test.
	 */
	@TempDir
	Path dir;

	private GrFolder root;

	/** Loads the test program with a Configuration.ini (the given lines) and the example Variants.ini in the temp folder. */
	private Path load(String configuration) throws Exception
	{
		Files.copy(Path.of("examples/ibcampervan/Variants.ini"), dir.resolve("Variants.ini"));
		Path cfg = dir.resolve("Configuration.ini");
		// DIR stands for the temp folder, so configuration lines can name files inside it.
		Files.writeString(cfg, configuration.replace("DIR", dir.toString()));
		ProgramLoader.boot();
		root = ProgramLoader.load(new File("src/test/resources/ibcampervan.xml"));
		((StringVariableAtom) atom("IB/pathToConfig")).setStringValue(cfg.toString());
		return cfg;
	}

	private GrAtom atom(String path)
	{
		return ProgramLoader.find(root, path);
	}

	private String value(String path)
	{
		GrAtom a = atom(path);
		// An enumeration reports its selected string and any other atom its Value; an atom of
		// another type throws ClassCastException, and a null value stays null.
		Object v = a instanceof EnumerationVariableAtom ? ((EnumerationVariableAtom) a).getStringValue() : ((Value) a).getValue();
		return v == null ? null : v.toString();
	}

	private List<String> children(String path)
	{
		// Returns the identifiers of the container's contents in their stored order, which the
		// list assertions compare exactly.
		return ((ContainerAtom) atom(path)).getContents().stream().map(GrAtom::getIdentifier).collect(Collectors.toList());
	}

	private String run(String operation)
	{
		((EnumerationVariableAtom) atom("IB/Operation")).setStringValue(operation);
		// The operation is set before the tactic runs, and the result is compared as text such as
		// result: Pass.
		return ProgramLoader.run(root, "IB/IbCamperVan").toString();
	}

	@Test
	void operationsWorkThroughTheIniFilesInTheirOrder() throws Exception
	{
		// DisableReDocHint sits before [SETTINGS] here; after Speichern the file ends with it
		// under [SETTINGS], following Last_Station.
		Path cfg = load("Variants=DIR/Variants.ini\nFINIB_Data=DIR\nDisableReDocHint=ibuser1\n[SETTINGS]\nLast_Station=ST_2\n");
		Path ini = dir.resolve("Variants.ini");
		Files.writeString(ini, Files.readString(ini).replace("GLOBAL_AllOCode=S01;", "GLOBAL_AllOCode=S01;S011;"));

		assertEquals("result: Pass", run("Init"));
		// Init reports the Variants.ini named in the configuration, and wiederAufnahme is still
		// false at this point.
		assertEquals(dir.resolve("Variants.ini").toString(), value("IB/Info/iniFile_Path"));
		assertEquals("false", value("IB/Info/wiederAufnahme"));
		assertEquals("ibuser1", value("IB/Info/usersDisableReDocHint"));

		assertEquals("result: Pass", run("Parse"));
		assertFalse(Files.exists(dir.resolve("Variants.ini")), "parse deletes the ini");
		assertEquals(List.of("RMH_M1", "RMH_M2"), children("IB/RMHModelle"));
		assertEquals("Reisemobil Werk Nord", value("IB/OEMName"));
		assertEquals("A-4711", value("IB/Info/auftragsNummer"));
		assertEquals(List.of("AUS_MARKISE", "AUS_SOLAR"), children("IB/Sonderausstattung/Variablen"));
		assertEquals("true", value("IB/Sonderausstattung/Variablen/AUS_SOLAR"));
		((EnumerationVariableAtom) atom("IB/RMHModelle")).setStringValue("RMH_M1"); // the user's choice

		// ST_3 wants code M02, which the code line lacks; Last_Station selects ST_2
		assertEquals("result: Pass", run("Hole_relevante_Stationen"));
		assertEquals(List.of("ST_1", "ST_2"), children("IB/Stationen"));
		assertEquals("ST_2", value("IB/Stationen"));
		assertEquals(List.of("ST_1", "ST_2"), children("IB/Info/BooleanChanged_Stationen"));

		assertEquals("result: Pass", run("Hole_Station"));
		assertEquals(List.of("ST_1", "ST_2"), children("IB/Ablauf/IB_Stationen"));
		// The shortcut must target this very station atom, not an equal copy, hence assertSame.
		assertSame(atom("IB/Ablauf/IB_Stationen/ST_2"), ((GrShortcut) atom("IB/Ablauf/Schnittstelle/aktuelle_Station")).getTarget());
		assertEquals("Aufbau", value("IB/Ablauf/IB_Stationen/ST_2/Schnittstelle/stationName"));
		assertEquals(List.of("STEP_EZS_2"), children("IB/Ablauf/IB_Stationen/ST_2/IB_Schritte"));
		// Kalibrierung reports Erfolgreich and Codierung reports nichtGestartet, and the PreStep
		// shortcut of Codierung targets Kalibrierung.
		assertEquals("Erfolgreich", value(SG + "Ablauf_fuer_Reisemobil/Industrialisierung/Kalibrierung/Schnittstelle/Inbetriebnahme_Schritt"));
		assertEquals("nichtGestartet", value(SG + "Ablauf_fuer_Reisemobil/Industrialisierung/Codierung/Schnittstelle/Inbetriebnahme_Schritt"));
		assertSame(atom(SG + "Ablauf_fuer_Reisemobil/Industrialisierung/Kalibrierung"),
				((GrShortcut) atom(SG + "Ablauf_fuer_Reisemobil/Industrialisierung/Codierung/FuSoKoSchnittstelle/PreStep")).getTarget());

		// must codes A12, B6->VM (B6 fitted, VM not), Z01; group C56;D78; X99 is an O-code no equipment wants,
		// S011 one that is not fitted (its text holds the fitted S01)
		assertEquals("result: Fail", run("Pruefe_Code"));
		// Only the must codes VM and Z01 are listed here; fehlendeCode_eineZeile adds D78, the
		// member of the group C56;D78 that the code line lacks.
		assertEquals("VM, Z01", value("IB/Code/fehlendeMussCode"));
		assertEquals("VM, Z01, D78", value("IB/Code/fehlendeCode_eineZeile"));
		assertEquals("X99", value("IB/Code/auszutragendeCode_eineZeile"));
		assertEquals("false", value("IB/Code/codeCheckOK"));
		// X99 taken out of the code line: the next check has nothing left to remove
		((StringVariableAtom) atom("IB/Code/Codeleiste")).setStringValue("A12|B6|C56|E01|S01");
		// Still Fail because the must codes are still missing; only the removal list is now empty.
		assertEquals("result: Fail", run("Pruefe_Code"));
		assertEquals("", value("IB/Code/auszutragendeCode_eineZeile"));

		assertEquals("result: Pass", run("Setze_niV_Fehler"));
		// Setze_niV_Fehler must mark both listed DTCs as ignored, and Setze_niV_Fehler_zurueck
		// must clear the mark again.
		assertTrue(((Asam3dDcxDtc) atom("IB/Diagnose/EZS_ReadDtcs/B1234")).getIgnoredValue());
		assertTrue(((Asam3dDcxDtc) atom("IB/Diagnose/EZS_ReadDtcs/U0100")).getIgnoredValue());
		assertEquals("result: Pass", run("Setze_niV_Fehler_zurueck"));
		assertFalse(((Asam3dDcxDtc) atom("IB/Diagnose/EZS_ReadDtcs/B1234")).getIgnoredValue());

		assertEquals("result: Pass", run("Deaktiviere_Dependencies"));
		// After Deaktiviere_Dependencies, the Vorbedingungen folder of this adaptation has no
		// children left.
		assertEquals(List.of(), children(SG + "SG/Basisdiagnose/Anpassungen/Inbetriebnahme Autoren-Schnittstelle/Dependencies/Vorbedingungen"));

		assertEquals("result: Pass", run("Speichern"));
		// Only the chosen model and AUS_SOLAR are saved, not AUS_MARKISE or RMH_M2; both STEP_EZS
		// sections are saved.
		String saved = Files.readString(dir.resolve(FIN + "_Variants.ini"));
		assertTrue(saved.startsWith("[INFO]"), saved);
		assertTrue(saved.contains("INFO_ChangeUser=ibuser1") && saved.contains("[RMH_M1]") && saved.contains("[AUS_SOLAR]"), saved);
		assertFalse(saved.contains("[AUS_MARKISE]") || saved.contains("[RMH_M2]"), saved);
		assertTrue(saved.contains("[STEP_EZS_1]") && saved.contains("[STEP_EZS_2]"), saved);
		// Speichern also rewrites Configuration.ini with CRLF line ends, keeping Last_Station=ST_2
		// and putting DisableReDocHint after it.
		assertTrue(Files.readString(cfg).endsWith("[SETTINGS]\r\nLast_Station=ST_2\r\nDisableReDocHint=ibuser1\r\n"));

		// resuming: the saved FIN file is parsed instead of Variants and, being parsed, deleted
		assertEquals("result: Pass", run("Parse"));
		assertFalse(Files.exists(dir.resolve(FIN + "_Variants.ini")));
		// Only AUS_SOLAR comes back, because the saved file held no other equipment.
		assertEquals(List.of("AUS_SOLAR"), children("IB/Sonderausstattung/Variablen"));

		assertEquals("result: Pass", run("Erstelle_Config_Ordner"));
		assertEquals("result: Fail", run("Laden"));
	}

	@Test
	void initAndParseFailOnFaultyFiles() throws Exception
	{
		// no FINIB_Data line: the configuration is refused
		load("Variants=DIR/Variants.ini\n");
		// Init fails and writes its error text into iniFile_Path in place of a path.
		assertEquals("result: Fail", run("Init"));
		assertEquals("ERROR: Config File not found or corrupt", value("IB/Info/iniFile_Path"));

		((StringVariableAtom) atom("IB/pathToConfig")).setStringValue(dir.resolve("missing.ini").toString());
		// A configuration path that does not exist fails in the same way.
		assertEquals("result: Fail", run("Init"));

		// an equipment for a model the file does not define makes the whole parse fail
		Files.writeString(dir.resolve("Configuration.ini"), "Variants=" + dir.resolve("Variants.ini") + "\nFINIB_Data=" + dir + "\n");
		Files.writeString(dir.resolve("Variants.ini"), "[RMH_M1]\nRMHModel_Name=Camper 600\n[AUS_X]\nRMHAus_Model=RMH_M9\n");
		((StringVariableAtom) atom("IB/pathToConfig")).setStringValue(dir.resolve("Configuration.ini").toString());
		// Init passes with this valid configuration, so the Fail below comes from Parse alone.
		assertEquals("result: Pass", run("Init"));
		assertEquals("result: Fail", run("Parse"));

		// a tactic whose objects are not all there fails before any operation
		((IbCamperVan) atom("IB/IbCamperVan")).setCodeFolder(null);
		assertEquals("result: Fail", run("Init"));
	}
}
