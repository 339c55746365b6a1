package com.ixtatia.fusoko.ping;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.services.ping.PingService;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.io.IOException;

/** Loads a program of the part's tests through the launcher's loader, with its ping configuration. */
public final class PingPrograms
{
	private PingPrograms()
	{
	}

	/**
	 * Boots, makes the ping service forget the configuration of an earlier test and loads the
	 * program; its PingConfig (when it has one) reads config. Both paths are relative to 003_com.
	 * @return the tree of the program
	 */
	public static GrFolder load(String program, String config) throws IOException
	{
		ProgramLoader.boot();
		FuSoKoCommon.getDiagSessionService(ProgramLoader.getSession(), PingService.SERVICE_SELECTOR, PingService.class).orElseThrow()
				.setVehicleInfos(null);
		GrFolder root = ProgramLoader.load(new File(program));
		if (ProgramLoader.find(root, "PingConfig") != null)
		{
			((FileVariableAtom) ProgramLoader.find(root, "PingConfig")).setFileValue(new File(config));
		}
		return root;
	}
}
