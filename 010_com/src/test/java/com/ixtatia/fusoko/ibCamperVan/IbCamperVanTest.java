package com.ixtatia.fusoko.ibCamperVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IbCamperVanTest
{
	@TempDir
	Path dir;

	@Test
	void explore() throws Exception
	{
		Files.copy(Path.of("src/test/resources/Variants.ini"), dir.resolve("Variants.ini"));
		Path cfg = dir.resolve("Configuration.ini");
		Files.writeString(cfg, "Variants=" + dir.resolve("Variants.ini") + "\nFINIB_Data=" + dir + "\nDisableReDocHint=ibuser1\n[SETTINGS]\nLast_Station=ST_2\n");
		ProgramLoader.boot();
		GrFolder root = ProgramLoader.load(new File("src/test/resources/ibcampervan.xml"));
		((StringVariableAtom) ProgramLoader.find(root, "IB/pathToConfig")).setStringValue(cfg.toString());
		EnumerationVariableAtom op = (EnumerationVariableAtom) ProgramLoader.find(root, "IB/Operation");
		for (String o : new String[] { "Init", "Parse", "Hole_relevante_Stationen", "Hole_Station", "Pruefe_Code", "Setze_niV_Fehler", "Deaktiviere_Dependencies", "Speichern", "Laden" })
		{
			op.setStringValue(o);
			System.out.println("### " + o + " -> " + ProgramLoader.run(root, "IB/IbCamperVan"));
		}
		ProgramLoader.valueLines(root).forEach(System.out::println);
		System.out.println(Files.readString(cfg));
		try (var s = Files.list(dir)) { s.forEach(System.out::println); }
		System.out.println(Files.readString(dir.resolve("W1V9076351P123456_Variants.ini")));
	}
}
