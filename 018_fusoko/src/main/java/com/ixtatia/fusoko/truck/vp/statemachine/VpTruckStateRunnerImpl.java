/*
 * Prepares and starts a VP truck run. startVp clears the shared VpTruckDataStoreImpl singleton and
 * copies the caller's context, listener, request and callback into it. It then loads the GSS
 * settings map, the session root path and two properties files into the same store, where later
 * code can fetch them. Only when every step succeeds does it run the first state,
 * VpTruckState01CheckVpInited. Each failure after the parameter check sends a fail result to the
 * tactic listener and returns at once; a null parameter also hands the callback an empty response
 * and clears the store again.
 */
package com.ixtatia.fusoko.truck.vp.statemachine;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckCallbackIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.states.VpTruckState01CheckVpInited;
import com.ixtatia.fusoko.truck.vp.util.GSSAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckPropsFile;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Properties;

/**
 * Declares no fields of its own; all run state is kept in the data store singleton.
 */
public class VpTruckStateRunnerImpl extends VpTruckAbstractStateRunner implements VpTruckConstantsIfc {
	/**
	 * constructor
	 */
	public VpTruckStateRunnerImpl() { 
	}



	/**
	 * Stores the start parameters, loads GSS and the properties files and starts the first state.
	 */
	@Override
	public void startVp(TacticContext tacticContext, TacticListener tacticListener, VpTruckRequestData vpRequestData, VpTruckCallbackIfc vpTruckCallbackIfc) {
		// Clearing first drops anything an earlier run left in the singleton, so no stale context
		// or properties carry over into this start.
		VpTruckDataStoreImpl.getInstance().tidyUp();
		logger.setThreadName("VpRunner");
		logger.info(this.getClass(), "Starting VP truck...");


		if ((vpRequestData != null) && (tacticListener != null) && (tacticContext != null) && (vpTruckCallbackIfc != null)) {
			VpTruckDataStoreImpl.getInstance().setTacticContext(tacticContext);
			VpTruckDataStoreImpl.getInstance().setVpRequestData(vpRequestData);
			VpTruckDataStoreImpl.getInstance().setVpCallbackIfc(vpTruckCallbackIfc);
			VpTruckDataStoreImpl.getInstance().setTacticListener(tacticListener);

			logger.info(this.getClass(), "Intial size of vpRequest: ".concat(Integer.toString(vpRequestData.getSize())));
			// ECUs are looked up by number from 1 to getSize(), so the loop index is shifted by
			// one; a request of size 3 logs ECUs 1, 2 and 3.
			for (int b = 0; b < vpRequestData.getSize(); b++) {
				logger.debug(this.getClass(), "last ECU in vpRequestData: " + vpRequestData.getEcuDataByEcuNumber(b + 1).getAuthoringData().getDiogenesName());
			}

			// The session is read back from the store, which is why the context has to be stored
			// above first.
			Session session = VpTruckDataStoreImpl.getInstance().getTacticContext().getSession();
			if (session == null) {
				logger.error(this.getClass(), "VP cant be started, parameters for start are wrong");
				if (tacticListener != null) {
					tacticListener.tacticComplete(TacticModel.failResult);
				}

				return;
			}

			
			String sRootPath = "";
			GSSAccess gss = new GSSAccess();
			HashMap<String, String> mapGss = gss.getGSSPropertisMap();
			// An empty map, not null, signals that GSS could not be loaded; isEmpty is called
			// directly, so getGSSPropertisMap must not return null.
			if (mapGss.isEmpty()) {
				logger.error(this.getClass(), "GSS could not be loaded", "8064");
				if (tacticListener != null) {
					tacticListener.tacticComplete(TacticModel.failResult);
				}
				return;
			} 
			VpTruckDataStoreImpl.getInstance().setGssMap(mapGss);

			
			try {
				// Going through toURI decodes escaped characters such as %20 in the root URL; if
				// the URL is not a valid URI, its raw, still-encoded path is used instead.
				sRootPath = session.getRoot().toURI().getPath();
			} catch (URISyntaxException e) {
				logger.warn(this.getClass(), "toURI().getPath() did not work. Falling back to URL.getPath()", e);
				sRootPath = session.getRoot().getPath();
				logger.debug(this.getClass(), "set to fallback root path '"+sRootPath+"'");
			}

			logger.info(this.getClass(), "RootPath is '" + sRootPath + "'");
			if (sRootPath == null) {
				logger.error(this.getClass(), "VP cant be started, parameters for start are wrong");
				if (tacticListener != null) {
					tacticListener.tacticComplete(TacticModel.failResult);
				}
				return;
			}
			VpTruckDataStoreImpl.getInstance().setRootPath(sRootPath);

			
			// Paths are built by plain concatenation, so sRootPath must end with a separator; a
			// root of /data/ gives /data/Mappings/vpTruck.properties.
			String sMappingsCentalPropFile = sRootPath.concat("Mappings/vpTruck.properties");
			String sMappingsPath = sRootPath.concat("Mappings");
			String sGssMappingsPath = mapGss.get("system.india.dir.config.data");
			// A vpTruck.properties in the GSS config directory overrides the default, and that
			// directory also becomes the mappings path used further down; if the key is missing or
			// the file is absent, the default under the root is kept.
			if ((sGssMappingsPath != null) && (sGssMappingsPath.length() > 0)) {
					File fIbCentryPropsFile = new File(sGssMappingsPath.concat("/").concat("vpTruck.properties"));
					if ((fIbCentryPropsFile != null) && (fIbCentryPropsFile.exists())) {
						sMappingsCentalPropFile = fIbCentryPropsFile.getAbsolutePath();
						sMappingsPath = fIbCentryPropsFile.getParentFile().getAbsolutePath();
						logger.info(this.getClass(), "Found 'initialstartup.properties' file from GlobalSystemSettings. '" + sMappingsCentalPropFile + "'");
					} else {
						logger.error(this.getClass(), "Can't Found 'initialstartup.properties' file from GlobalSystemSettings. Try to get DefaultPath '" + sMappingsCentalPropFile + "'");
					}
			} else {
				logger.error(this.getClass(), "Can't get the GSS value for Mappings path from GlobalSystemSettings. Try to get DefaultPath '" + sMappingsCentalPropFile + "'");
			}


			//get the logging root path
			String sLoggingRoot = mapGss.get("system.xentry.logging.filepath");
			// Falls back to var/logs under the root when GSS gives no logging path.
			if (sLoggingRoot == null) { 
				sLoggingRoot = sRootPath.concat("var/logs");
				logger.warn(this.getClass(), "cant get the Logging Root Path from GSS, try with '"+sLoggingRoot+"'");
			}
			
		
			Properties ibCentralProps = VpTruckPropsFile.getProps(sMappingsCentalPropFile);
			if (ibCentralProps == null) {
				logger.error(this.getClass(), "the central properties file cant be read");
				if (tacticListener != null) {
					tacticListener.tacticComplete(TacticModel.failResult);
				}
				return;
			}
			VpTruckDataStoreImpl.getInstance().setIbCentralProperties(ibCentralProps);


			
			String vpTruckPropKey = "mappings/vpTruck.properties";
			File fMappingsPath = new File(sMappingsPath);
			if ((fMappingsPath != null) && fMappingsPath.exists()) {
				// The truck file is looked for in a mappings folder beside the mappings path: for
				// /opt/cfg/Mappings this gives /opt/cfg/mappings/vpTruck.properties. The built
				// path is kept even if the file is absent, so the read below decides whether the
				// start fails.
				vpTruckPropKey = fMappingsPath.getParentFile().getAbsolutePath().concat("/").concat(vpTruckPropKey);
				File fTruckPropFile = new File(vpTruckPropKey);
				if ((fTruckPropFile != null) && fTruckPropFile.exists()) {
					vpTruckPropKey = fTruckPropFile.getAbsolutePath();
					logger.info(this.getClass(), "Found 'vpTruck.properties' file from IBCentralProperties. '" + vpTruckPropKey + "'");
				} else {
					logger.warn(this.getClass(), "cant get the VpTruck properties file. Try with default-setting '"+sLoggingRoot+"'");
				}
			} else {
				// Without an existing mappings folder, the relative key is resolved against the
				// root instead.
				vpTruckPropKey = sRootPath.concat(vpTruckPropKey);
			}
			
			Properties vpTruckProps = VpTruckPropsFile.getProps(vpTruckPropKey);
			if (vpTruckProps == null) {
				logger.error(this.getClass(), "Vp truck properties cant be read");
				if (tacticListener != null) {
					tacticListener.tacticComplete(TacticModel.failResult);
				}
				return;
			}
			VpTruckDataStoreImpl.getInstance().setVpTruckProperties(vpTruckProps);

			// An existing response object is reused and cleared rather than replaced, so the first
			// state starts with an empty response in the store.
			VpTruckResponseData vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
			if (vpResponse == null) {
				vpResponse = new VpTruckResponseData();
			}
			vpResponse.clear();
			VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
			

			//start with first state
			new VpTruckState01CheckVpInited().runState();
			return;


		}

		// Reached only when one of the four parameters is null.
		logger.error(this.getClass(), "VP cant be started, parameters for start are wrong");
		if (vpTruckCallbackIfc != null) {
			VpTruckResponseData vpResponseData = new VpTruckResponseData();

			// The callback still gets a fresh, empty response, so the caller receives an answer
			// even though no state ran.
			vpTruckCallbackIfc.setVpResponse(vpResponseData);
		}
		VpTruckDataStoreImpl.getInstance().tidyUp();
		if (tacticListener != null) {
			tacticListener.tacticComplete(TacticModel.failResult);
		}
	}
}
