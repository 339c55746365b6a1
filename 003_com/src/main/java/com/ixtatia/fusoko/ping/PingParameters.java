/*
 * Bundles what a ping needs to reach the vehicle: the vehicle info, the ECU folder and, for an
 * ASAM MCD-3 server, the server with its MCD system, project and implementor. build looks these up
 * from a live server and may throw MCDException. buildSovd leaves the server, system and project
 * null and fixes the implementor to CORE, so callers must expect null from those getters in that
 * case.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

public class PingParameters {

	private final VehicleInfos vehicleInfos;
	private final MCDSystem mcdSystem;
	private final MCDProject mcdProject;
	private final ICAsam3d.Implementor implementor;
	private final SimpleInternalFolder ecusFolder;
	private final ICAsam3dServer asam3dServer;

	private PingParameters(VehicleInfos vehicleInfos, SimpleInternalFolder ecusFolder, ICAsam3dServer asam3dServer,
			MCDSystem mcdSystem, MCDProject mcdProject, ICAsam3d.Implementor implementor) {
		super();
		this.vehicleInfos = vehicleInfos;
		this.ecusFolder = ecusFolder;
		this.mcdSystem = mcdSystem;
		this.mcdProject = mcdProject;
		this.implementor = implementor;
		this.asam3dServer = asam3dServer;
	}

	/**
	 * System and project are fetched before construction, so a failed lookup produces no
	 * half-filled object.
	 */
	public static PingParameters build(ICAsam3dServer asam3dServer, SimpleInternalFolder ecusFolder,
			VehicleInfos vehicleInfos) throws MCDException {
		MCDSystem mcdSystem = FuSoKoComm.getMCDSystem(asam3dServer);
		MCDProject mcdProject = FuSoKoComm.getMCDProject(asam3dServer);
		return new PingParameters(vehicleInfos, ecusFolder, asam3dServer, mcdSystem, mcdProject,
				asam3dServer.getImplementor());
	}

	public static PingParameters buildSovd(SimpleInternalFolder ecusFolder, VehicleInfos vehicleInfos, long startTime) {
		return new PingParameters(vehicleInfos, ecusFolder, null, null, null, ICAsam3d.Implementor.CORE);
	}

	public VehicleInfos getVehicleInfos() {
		return vehicleInfos;
	}

	public SimpleInternalFolder getEcusFolder() {
		return ecusFolder;
	}

	public MCDSystem getMcdSystem() {
		return mcdSystem;
	}

	public MCDProject getMcdProject() {
		return mcdProject;
	}

	public ICAsam3d.Implementor getImplementor() {
		return implementor;
	}

	public ICAsam3dServer getAsam3dServer() {
		return asam3dServer;
	}

}
