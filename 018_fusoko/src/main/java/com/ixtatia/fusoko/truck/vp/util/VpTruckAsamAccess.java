/*
 * Finds flashware files for ECU part-number records, gathers them in one sink directory, and reads
 * their flash sessions from the ASAM database to store type, priority, size and start address on
 * each record. Each lookup resolves the sink directory again, first from the FBV entry of the GSS
 * map and otherwise from the ADDECUPATH key of an asam3d.ini file, creating the directory when it
 * is missing. The public detect methods first copy missing files from USB drives or the configured
 * SD-flash paths, then call refreshAsam3dServer. That call stores the link and server that the
 * flash-key and session methods read, so it must come first. Names of missing files collect in the
 * public sCffFileNotFound string, while the static sRootPath and strCffPathFbv are shared by all
 * instances and rewritten by every sink-path lookup.
 */
package com.ixtatia.fusoko.truck.vp.util;

import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbLocation;
import asam.d.MCDDbProject;
import asam.d.MCDException;

import caesar.asam.d.MCDProject;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.teradyne.ds.gradex.asam3d.Asam3dDcxServer;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Instances keep the ASAM link and server from the last refreshAsam3dServer call and the running
 * text of missing flashware names.
 */
public class VpTruckAsamAccess implements VpTruckConstantsIfc {

	private static final TruckEventLogger logger = TruckEventLogger.getInstance();
	/**
	 * Reloaded from the data store on each sink-path lookup; searchAsam3dIniFiles uses it as the
	 * top of its search and as the base for its depth limit.
	 */
	private static String sRootPath = "";

	/**
	 * An MCDException with this error code is logged at info level and swallowed by
	 * loadEcuFlashKey; every other code is rethrown.
	 */
	private static final int ASAM_ERROR_CODE_57362 = 57362;

	/**
	 * Null until refreshAsam3dServer runs; loadEcuFlashKey, isEcuFlashKeyLoaded and the detect
	 * methods dereference these fields without a null check.
	 */
	private ICAsam3dLink  asamLink   = null;
	private ICAsam3dServer asamServer = null;
	/**
	 * Set from the MCD project only when the server is one of the two known server classes;
	 * otherwise the earlier values stay.
	 */
	private String sHWserialNr = "";
	private String sCableID = "";

	/**
	 * Raw FBV path last read from the GSS map; when the map is null it keeps its value from an
	 * earlier call, and loadEcuFlashKey puts it in front of flash keys when it is not empty.
	 */
	@SuppressWarnings("unused")
	private static String strCffPathFbv = null;

	/**
	 * Separators depend on the writer: "\n" in isCffFileExists, "<br>" in detectAndSetFwTypeForEcu
	 * and ", " in FwSearchAndCopy; several paths reset it to "".
	 */
	public String sCffFileNotFound;
	
	/**
	 * Returns the absolute path of an existing, writable sink directory, or null when neither the
	 * GSS entry nor asam3d.ini gives one; a source directory that is missing is created with
	 * mkdirs before the checks.
	 */
	public static String getCffSinkPathFromAsam3dIni(final String extension) {

		String strReturn= null;

		sRootPath = VpTruckDataStoreImpl.getInstance().getRootPath();

		HashMap<String, String> mapGss = VpTruckDataStoreImpl.getInstance().getGssMap();
		String gssKey= null;
		if(mapGss!=null) {

			final String sUseGssFw = "system.diag.sdflash.FBV.TRUCK";
			// Both branches read the same GSS key, so the extension argument does not change the
			// result.
			if("smr-f".equalsIgnoreCase(extension)) {
				strCffPathFbv = mapGss.get("system.diag.sdflash.FBV.TRUCK");
				gssKey = sUseGssFw;
			}
			else {
				strCffPathFbv = mapGss.get("system.diag.sdflash.FBV.TRUCK");
				gssKey = sUseGssFw;
			}
		}

		// Returns at once when the FBV directory is usable; otherwise it logs and falls through to
		// the asam3d.ini lookup.
		if (strCffPathFbv != null) {
			final File fTargetDir = new File(strCffPathFbv);
			if(!fTargetDir.exists()) {
				logger.warn(VpTruckAsamAccess.class, "FW FBV path from GSS '" + strCffPathFbv + "' does not exists. Try to create this.");
				fTargetDir.mkdirs();
			}
			if(fTargetDir.exists() && fTargetDir.isDirectory() && fTargetDir.canWrite()) {
				strReturn = fTargetDir.getAbsolutePath();
				return strReturn;
			}
			else
			{
				logger.error(VpTruckAsamAccess.class, "FW FBV path from GSS '" + strCffPathFbv + "' is not accessible [" + gssKey + "]");
			}
		}

		// When the map or its key is absent, String.valueOf gives the text "null", so the path
		// becomes "null" plus separator plus asam3d.ini and goes through the exists check below.
		final String strAsam3d = String.valueOf(mapGss != null ? mapGss.get("system.xentry.caesar.filepath") : null) + File.separator + "asam3d.ini";
		File fAsam3DIni = new File(strAsam3d);
		if(!fAsam3DIni.exists()) {
			logger.warn(VpTruckAsamAccess.class, "Asam3d.ini file is not exists on path '" + strAsam3d + "'. Try to search of asam3d.ini file in the path '" + fAsam3DIni + "'");
			// Depth-first search from the root path; only the first file found is used.
			ArrayList<File> afAsam3dFiles = searchAsam3dIniFiles(sRootPath, "asam3d.ini");
			if (afAsam3dFiles!=null && afAsam3dFiles.size()>0)
			{
				fAsam3DIni = afAsam3dFiles.get(0);
			}
		}
		if (fAsam3DIni.exists())
		{
			if(fAsam3DIni.canRead()) {
				// Reads key ADDECUPATH from section SERVER; a null or empty value is logged and
				// the method returns null.
				final String strCffPathAsam3dini = VpTruckIniEditor.getValue(fAsam3DIni, "SERVER", "ADDECUPATH");

				if(strCffPathAsam3dini!=null && !strCffPathAsam3dini.equals("")) {
					final File fTargetDir = new File(strCffPathAsam3dini);
					if(!fTargetDir.exists()) {
						logger.warn(VpTruckAsamAccess.class, "CFF sink path from Asam3d.ini does not exists. Try to create this.");
						fTargetDir.mkdirs();
					}
					if (fTargetDir.exists() && fTargetDir.isDirectory() && fTargetDir.canWrite()) {
						strReturn = fTargetDir.getAbsolutePath();
					}
					else
					{
						logger.error(VpTruckAsamAccess.class, "CFF sink path from Asam3d.ini is not accessible [" + strAsam3d + "]");
					}
				}
				else {
					logger.error(VpTruckAsamAccess.class, "Error while searching Asam3d.ini or searching through it" + strAsam3d + " - " + "ADDECUPATH");
				}
			}
			else {
				logger.error(VpTruckAsamAccess.class, "Cant read the asam3d.ini file on '" + fAsam3DIni.getAbsolutePath() + "'");
			}
		}
		else {
			logger.info(VpTruckAsamAccess.class,  "Asam3d.ini not found. Path is: " +  fAsam3DIni.getAbsolutePath() );
		}
		// Still null here when asam3d.ini is missing or unreadable or its directory cannot be
		// used.
		return strReturn;
	}
	/**
	 * Returns a list with at most one file, because the loop returns as soon as a name matches or
	 * a subdirectory's search finds one.
	 */
	private static ArrayList<File> searchAsam3dIniFiles(final String sDir, final String filename) {

		final ArrayList<File> matches = new ArrayList<File>();
		final File dir = new File(sDir);

		final File rootdir = new File(sRootPath);
		final String sRootDir = rootdir.getAbsolutePath();

		// stop descending once the directory lies three levels below the root path
		File fTmp = dir.getParentFile();
		// Example with root /r: for /r/a/b/c the parent /r/a/b and grandparent /r/a are not the
		// root but the next ancestor /r is, so an empty list is returned and nothing deeper is
		// searched.
		if(!sDir.equals(sRootPath) && fTmp != null && !fTmp.getAbsolutePath().equals(sRootDir)) {
			fTmp = fTmp.getParentFile();
			if(fTmp != null && !fTmp.getAbsolutePath().equals(sRootDir)) {
				fTmp = fTmp.getParentFile();
				if(fTmp != null && fTmp.getAbsolutePath().equals(sRootDir)) {
					return matches;
				}
			}
		}

		if (dir.isDirectory()) {
			final File[] files = dir.listFiles();
			if(files!=null) {

				for (int i = 0; i < files.length; i++) {
					// Names are compared case-insensitively; a match ends the search before the
					// remaining entries are checked.
					if(files[i].getName().equalsIgnoreCase(filename)) {
						logger.info(VpTruckAsamAccess.class, "Found a Response Fin.Log file '" + files[i].getAbsolutePath() + "'");
						matches.add(files[i]);
						return matches;
					}
					else if(files[i].isDirectory() && files[i].canRead()) {
						// Only readable directories are entered, and any match found in one ends
						// the loop.
						matches.addAll(searchAsam3dIniFiles(files[i].getAbsolutePath(), filename));
						if (matches.size()>0) {
							return matches;
						}
					}
				}
			}
		}
		return matches;
	}

	/**
	 * Returns only the records whose flash data loaded without error; null arguments give an empty
	 * list. The ECU identifier is the subfolder name used under the SD-flash paths.
	 */
	public ArrayList<VpTruckSachnummerData> detectAndSetFwType(final ICAsam3dLink asam3dLink_, final ArrayList<VpTruckSachnummerData> aCffs, final String sFwExtension) {

		final ArrayList<VpTruckSachnummerData> aSnrsReturn = new ArrayList<VpTruckSachnummerData>();
		if (asam3dLink_== null || aCffs == null){
			logger.error(getClass(), "wrong call of method 'detectAndSetFwType': call with null parameters");
			return aSnrsReturn;
		}
		final String sEcuName = asam3dLink_.getEcuIdentifier();
		if(aCffs!=null && aCffs.size()>0) {
			// A failed copy is only logged; loading is still attempted, and loadFlashWareDaten
			// then rejects records without a sink file.
			if(!this.copyCffForSwSnrs(sEcuName, aCffs, false, sFwExtension))
				logger.error(getClass(), "ERROR: one or more Flashware Files missing!");
		}

		// Must run before asamLink is used below; the link is stored even if the server query
		// fails, because the assignment comes before its try block.
		refreshAsam3dServer(asam3dLink_);
		MCDDbFlashSessions mcdDbFlashSessions = null;
		try {
			final MCDDbLocation mcdDbLocation = asamLink.getMCDDbLocation();
			mcdDbFlashSessions = mcdDbLocation.getDbFlashSessions();
		} catch (MCDException mcdException) {
			logger.error(getClass(), "Exception while getting of Asam3d MCDDbFlashSessions-Obejct for any FlashwareID!");
			logger.error(getClass(), mcdException);
			return aSnrsReturn;
		}
		if(aCffs!=null && aCffs.size()>0)
			for (final VpTruckSachnummerData snrData:aCffs) {
				if(loadFlashWareDaten(snrData, mcdDbFlashSessions))
					aSnrsReturn.add(snrData);
			}
		return aSnrsReturn;
	}

	/**
	 * Returns the same ecuData object with its new part-number list limited to valid records, or
	 * null when any valid record lacks its flashware file; sCffFileNotFound then names the missing
	 * ones.
	 */
	public VpTruckEcuData detectAndSetFwTypeForEcu(final ICAsam3dLink asam3dLink_, final VpTruckEcuData ecuData) {

		VpTruckEcuData localEcuData = ecuData;
		if (asam3dLink_ == null || ecuData == null) {
			logger.error(getClass(), "wrong call of method 'detectAndSetFwTypeForEcu': call with null parameters");
			return localEcuData;
		}

		refreshAsam3dServer(asam3dLink_);

		ArrayList<VpTruckSachnummerData> aSnrs = localEcuData.getVpResultNewSnrs();
		ArrayList<String> cffs = localEcuData.getVpResultCffs();
		if (cffs==null)
			cffs = new ArrayList<String>();

		if(aSnrs!=null && aSnrs.size()>0) {
			// If the local copy fails, a download is tried, and every new record missing from the
			// CFF name list is appended as its number with change level plus the extension.
			if(!this.copyCffForSwSnrs(localEcuData.getEcuQualifier(), aSnrs, false, localEcuData.getFlashFileExtensionAsString())) {
				if (!downloadCffForSwSnrs(aSnrs, false, localEcuData.getFlashFileExtensionAsString())) {
					logger.error(getClass(), "ERROR: one or more Flashware Files missing!");
				}
				for (VpTruckSachnummerData snrData:aSnrs) {
					boolean snrExistst = false;
					for (String sCff:cffs) {
						// Matching is a substring test on the bare part number, so an entry that
						// contains it anywhere counts as present.
						if (sCff!=null && sCff.contains(snrData.getSachnummer())) {
							snrExistst=true;
							break;
						}
					}
					if (!snrExistst) {
						final String sCff = snrData.getSachnummerMitZGS() + ecuData.getFlashFileExtensionAsString();
						cffs.add(sCff);
					}
				}
			}
		}

		MCDDbFlashSessions mcdDbFlashSessions = null;
		try {
			final MCDDbLocation mcdDbLocation = asamLink.getMCDDbLocation();
			mcdDbFlashSessions = mcdDbLocation.getDbFlashSessions();
		} catch (MCDException mcdException) {
			logger.error(getClass(), "Exception while getting of Asam3d MCDDbFlashSessions-Obejct for any FlashwareID!");
			logger.error(getClass(), mcdException);
			return localEcuData;
		}
		final ArrayList<VpTruckSachnummerData> aSnrsReturn = new ArrayList<VpTruckSachnummerData>();

		boolean bAllCffsExists = true;
		if(aSnrs!=null && aSnrs.size()>0)
			for (final VpTruckSachnummerData snrData:aSnrs) {
				// Null and invalid records are skipped and left out of the updated new-part list.
				if(snrData!=null && snrData.isSnrValide()) {
					// For CFF flashware the full session data is read; for other extensions only
					// the file's presence in the sink is checked.
					if(ecuData.isFlashFileExtensionCFF()) {
						if(!loadFlashWareDaten(snrData, mcdDbFlashSessions)) {
							bAllCffsExists = false;
							sCffFileNotFound += "<br>"+snrData.getSachnummerMitZGS();
						}
					}
					else {
						final String flashwareId = snrData.getSachnummerMitZGS();
						if(!isCffFileExists(flashwareId)) {
							bAllCffsExists = false;
							logger.error(getClass(),  "File for the flashware '" + flashwareId + "' doesn't exists in Flashware sink folder." );
						}
					}
					// Added even when its file is missing, but a missing file makes the method
					// return null, so the list is then not applied.
					aSnrsReturn.add(snrData);
				}
			}

		if(bAllCffsExists) {
			if(bAllCffsExists) {
				sCffFileNotFound = "";
			}
			// Only once all new files are present are the actual ECU parts and the fitting parts
			// copied from local sources and, for CFF, their session data loaded; failures here do
			// not change the result.
			localEcuData.loadActualEcuSnrs();
			// Session data is loaded only when the copy reports that every file in that list is
			// now in the sink.
			if(copyCffForSwSnrs(localEcuData.getEcuQualifier(), localEcuData.getActualEcuSnrs(), true, localEcuData.getFlashFileExtensionAsString()))
				for (final VpTruckSachnummerData snrData:localEcuData.getActualEcuSnrs()) {
					if(snrData.isSw() && ecuData.isFlashFileExtensionCFF()) {
						loadFlashWareDaten(snrData, mcdDbFlashSessions);
					}
				}

			aSnrs = localEcuData.getVpResultFittingSnrs();
			if(copyCffForSwSnrs(localEcuData.getEcuQualifier(), aSnrs, true, localEcuData.getFlashFileExtensionAsString()))
				for (final VpTruckSachnummerData snrData:aSnrs) {
					if(snrData.isSw() && ecuData.isFlashFileExtensionCFF()) {
						loadFlashWareDaten(snrData, mcdDbFlashSessions);
					}
				}
		}
		if(!bAllCffsExists) {
			return null;
		}

		// Replaces the new-part list with the valid records collected above.
		localEcuData.updateVpResultNewSnrs(aSnrsReturn);

		return localEcuData;
	}
	/**
	 * Fills the record's CFF properties from the flash session with the same key and returns false
	 * if the sink file is missing or any MCD call fails. The properties are always written, with
	 * empty strings and zeros for values that were not reached.
	 */
	private boolean loadFlashWareDaten(final VpTruckSachnummerData tempSnrData, final MCDDbFlashSessions mcdDbFlashSessions) {

		long dataBlocksCount = 0;
		String fwTypeAsString = "";
		String flashwareId = "";
		String sFlashwareCFFfullName = "";
		String sFlashwareType = "";
		long lFlashwarePrio = 0;
		long lFlashwareCFFsize = 0;
		long lFlashDataStartAddress = 0;
		boolean bErfolg = true;

		MCDDbFlashSession mcdDbFlashSession = null;
		MCDDbFlashJob mcdFlashJob = null;
		try {
			flashwareId = tempSnrData.getSachnummerMitZGS();

			// A missing file sets the result to false, but the session lookup below still runs,
			// since the session may already be loaded.
			if(!isCffFileExists(flashwareId)) {
				bErfolg = false;
				logger.error(getClass(),  "File for the flashware '" + flashwareId + "' doesn't exists in CFF sink folder." );
			}

			logger.debug(getClass(), "Flashware '" + flashwareId + "'. Get the FlashSession for this cff");
			// Makes sure a session for this key is in the database before it is looked up by key.
			loadEcuFlashKey(flashwareId);

			{
				long l_tmp = 0;
				l_tmp = mcdDbFlashSessions.getCount();
				logger.debug(getClass(), "mcdDbFlashSessions.getCount() = " + Long.toString(l_tmp));
				mcdDbFlashSession = mcdDbFlashSessions.getDbFlashSessionByFlashKey(flashwareId);
				mcdFlashJob = mcdDbFlashSession.getDbFlashJob();
				if (mcdFlashJob != null) {
					final String sFlashJobName = mcdFlashJob.getLongName();
					logger.info(getClass(), flashwareId + ": " + "mcdDbFlashSessions.getDbFlashSessionByFlashKey() is done... FlashJobName is '" + sFlashJobName);
				} else {
					logger.warn(getClass(), flashwareId + ": " + "mcdDbFlashSessions.getDbFlashSessionByFlashKey() is done... mcdFlashJob is NULL!");
				}
			}

			// Priority and long name come from the session itself, not from its data blocks.
			lFlashwarePrio = mcdDbFlashSession.getPriority();
			sFlashwareCFFfullName = mcdDbFlashSession.getLongName();
			logger.info(getClass(), flashwareId + ": CFF LongName is "+sFlashwareCFFfullName+". FlashPrio is " + Long.toString(lFlashwarePrio));

			dataBlocksCount = mcdDbFlashSession.getDbDataBlocks().getCount();
			// Only the first data block decides the type: DATA gives fwDatensatz, CODE gives
			// fwSoftware, anything else leaves the type empty with a warning.
			if (dataBlocksCount > 1) {
				logger.warn(getClass(), "CFF File for FlashwareId:" + flashwareId + " has more than one FlashDataBlock");
			}
			if (dataBlocksCount == 0) {
				logger.warn(getClass(), "CFF File for FlashwareId:" + flashwareId + " has no any FlashDataBlock");
			}
			else {
				fwTypeAsString = mcdDbFlashSession.getDbDataBlocks().getItemByIndex(0).getDataBlockType();
				if ( fwTypeAsString != null && fwTypeAsString.equals( "DATA" ) ) {
					sFlashwareType = "fwDatensatz";
				} else {
					if ( fwTypeAsString != null && fwTypeAsString.equals( "CODE" ) ) {
						sFlashwareType = "fwSoftware";
					} else {
						logger.warn(getClass(), "Cant detect Flashware-type for FlashwareId:" + flashwareId);
					}
				}
				// Size covers all blocks, while the start address below comes from the first block
				// only.
				lFlashwareCFFsize = this.getSizeOfFlashSession(mcdDbFlashSession);
				logger.info(getClass(), flashwareId + ": " + "CFF Type is " + sFlashwareType + ", and CFF size is " + Long.toString(lFlashwareCFFsize));

				lFlashDataStartAddress = this.getStartAddressOfFlashSession(mcdDbFlashSession);
				logger.info(getClass(), flashwareId + ": " + "CFF StartAddress is " + Long.toString(lFlashDataStartAddress));
			}
		}
		catch(MCDException mcdException1) {
			logger.error(getClass(), "mcdException while reading of FlashwareId:" + flashwareId);
			logger.error(getClass(), mcdException1);
			bErfolg = false;
		}
		// Placed after the catch so the record is updated on both success and failure.
		tempSnrData.setCffFileProperties(sFlashwareCFFfullName, sFlashwareType, lFlashwarePrio, lFlashDataStartAddress, lFlashwareCFFsize);
		return bErfolg;
	}

	/**
	 * Stores the link and its server for later calls and reads the VCI serial number and cable
	 * name from the MCD project; a server of any other class leaves project null and still returns
	 * true.
	 */
	private boolean refreshAsam3dServer(final ICAsam3dLink asam3dCommonLink) {

		if(asam3dCommonLink==null) {
			logger.warn(getClass(), "Asam3dLink Error - Nullpointer");
			return false;
		}

		asamLink = asam3dCommonLink;
		asamServer = asamLink.getAsam3dServer();
		MCDProject project = null;
		try {

			if( asamServer instanceof Asam3dServer ) {
				Asam3dServer server = (Asam3dServer) asamServer;
				project = server.getMCDProject();
				logger.info(getClass(), "Use of Asam3dServer from Caesar");
			}
			else if( asamServer instanceof Asam3dDcxServer ) {
				Asam3dDcxServer server = (Asam3dDcxServer) asamServer;
				project = server.getMCDProject();
				logger.info(getClass(), "Use of Asam3dDcxServer from Softing");
			}

			if(project != null) {
				sHWserialNr = project.getHWSerialNumber();
				logger.info(getClass(),  "VCI serial number: " + sHWserialNr);
				sCableID = project.getCableName();
				logger.info(getClass(),  "Diagnosis Cable ID: " + sCableID);
			}
		} catch (MCDException e) {
			logger.error(getClass(), "Failed to get Data from asam3d server!", e);
			return false;
		}
		return true;
	}

	/**
	 * Loads the ECU memory file for the key only when no session for it can be found yet. With
	 * strCffPathFbv "/fw" and key "K1" the file passed is "/fw/K1"; with an empty FBV path the
	 * bare key is used.
	 */
	private void loadEcuFlashKey( final String flashKey  ) throws MCDException {

		try {

			final MCDDbProject mcdDbProject = asamServer.getMCDDbProject();
			if ( isEcuFlashKeyLoaded( flashKey ) ) {
				logger.debug(getClass(), "Flashkey=" + flashKey + " still loaded" );
			} else {
				logger.info(getClass(), "Load new flashkey= " + flashKey );
				String flashKeyInclPath = null;
				if (strCffPathFbv!=null && strCffPathFbv.length()>0)
					flashKeyInclPath = strCffPathFbv + "/" + flashKey;
				else
					flashKeyInclPath = flashKey;
				mcdDbProject.loadNewECUMEM( flashKeyInclPath, false );
				// A key that still cannot be found after loading is only warned about; the
				// caller's session lookup will then throw.
				if ( !isEcuFlashKeyLoaded( flashKey ) ) {
					final String message = "flashkey= " + flashKey + " could not be loaded";
					logger.warn(getClass(), message );
				}
			}
		}
		catch( MCDException e ) {
			if ( e.getError().getCode() == ASAM_ERROR_CODE_57362 ) {
				logger.info(getClass(), "Error occurred while loading ECU MEM " + e.getMessage());
			} else {
				throw e;
			}
		}

	}
	/**
	 * A key counts as loaded when the session lookup returns without an MCDException; any such
	 * exception means not loaded.
	 */
	private boolean isEcuFlashKeyLoaded( final String flashKey ) {

		boolean result = false;
		try {

			final MCDDbLocation mcdDbLocation = asamLink.getMCDDbLocation();
			final MCDDbFlashSessions mcdDbFlashSessions = mcdDbLocation.getDbFlashSessions();
			mcdDbFlashSessions.getDbFlashSessionByFlashKey( flashKey );
			result = true;

		} catch( MCDException e ) {
			logger.debug(getClass(), "FlashSession is not loaded flashKey = " + flashKey  );
		}

		return result;
	}
	/**
	 * Sums the uncompressed sizes of all segments in all data blocks; for example blocks with
	 * segments of 100 and 200 and one of 50 give 350. The per-block sum of start addresses is only
	 * logged.
	 */
	private long getSizeOfFlashSession(final MCDDbFlashSession mcdDbFlashSession_) throws MCDException {

		long lSizeOfSession = 0;
		final MCDDbFlashDataBlocks mcdFlashDataBlocks;
		MCDDbFlashSegments mcdDbFlashSegments;
		long mcdDbFlashSegmentsCount;
		long mcdFlashDataBlocksCount;

		try {
			mcdFlashDataBlocks = mcdDbFlashSession_.getDbDataBlocks();
			mcdFlashDataBlocksCount = mcdFlashDataBlocks.getCount();
			for (long i=0; i < mcdFlashDataBlocksCount; i++) {
				mcdDbFlashSegments = mcdFlashDataBlocks.getItemByIndex(i).getDbFlashSegments();
				long lFlashDataBlockSize = 0;
				long lFlashDataStartAddress = 0;
				mcdDbFlashSegmentsCount = mcdDbFlashSegments.getCount();
				for (long j=0; j < mcdDbFlashSegmentsCount; j++) {
					lFlashDataBlockSize += mcdDbFlashSegments.getItemByIndex(j).getUncompressedSize();
					lFlashDataStartAddress += mcdDbFlashSegments.getItemByIndex(j).getSourceStartAddress();
				}
				lSizeOfSession += lFlashDataBlockSize;
				logger.debug(getClass(), "CFF: StartAddress is " + Long.toString(lFlashDataStartAddress));
			}
		} catch (MCDException e) {
			logger.error(getClass(), "Exepciton occurred while getting size of flash session.", e);
			throw e;
		}
		return lSizeOfSession;
	}
	/**
	 * Sums the source start addresses of the first block's segments, so one segment at 0x1000
	 * gives 0x1000 and two at 0x1000 and 0x2000 give 0x3000; with no blocks it returns 0.
	 */
	private long getStartAddressOfFlashSession(final MCDDbFlashSession mcdDbFlashSession_) throws MCDException {

		MCDDbFlashDataBlocks mcdFlashDataBlocks;
		MCDDbFlashSegments mcdDbFlashSegments;
		long mcdDbFlashSegmentsCount;
		long mcdFlashDataBlocksCount;
		long lFlashDataStartAddress = 0;
		try {
			mcdFlashDataBlocks = mcdDbFlashSession_.getDbDataBlocks();
			mcdFlashDataBlocksCount = mcdFlashDataBlocks.getCount();
			if(mcdFlashDataBlocksCount>0) {
				mcdDbFlashSegments = mcdFlashDataBlocks.getItemByIndex(0).getDbFlashSegments();
				mcdDbFlashSegmentsCount = mcdDbFlashSegments.getCount();
				for (long j=0; j < mcdDbFlashSegmentsCount; j++) {
					lFlashDataStartAddress += mcdDbFlashSegments.getItemByIndex(j).getSourceStartAddress();
				}
			}
		} catch (MCDException e) {
			logger.error(getClass(), "Exepciton occurred while getting size of flash session.", e);
			throw e;
		}
		return lFlashDataStartAddress;
	}
	/**
	 * Looks for the file in the sink with extension cff, then smr-f, and returns true if either
	 * exists. Missing names are appended to sCffFileNotFound after "\n" unless the text already
	 * contains them.
	 */
	private boolean isCffFileExists(final String sSnrZgs) {

		boolean bErgebnis = true;
		File fCff = createSinkCffFileFromSachnummer(sSnrZgs, "cff");
		if(sCffFileNotFound == null)
			sCffFileNotFound = "";
		if(fCff == null) {
			logger.error(getClass(), "can't create File for '" + sSnrZgs + "'. getCffSinkPathFromAsam3dIni() = NULL");
			if(!sCffFileNotFound.contains(sSnrZgs))
				sCffFileNotFound += "\n"+sSnrZgs;
			bErgebnis = false;
		}
		else
		{
			if(fCff.exists())
				bErgebnis = true;
			else {
				fCff = createSinkCffFileFromSachnummer(sSnrZgs, "smr-f");
				if(fCff!=null && fCff.exists())
					bErgebnis = true;
				else
				{
					if(!sCffFileNotFound.contains(sSnrZgs))
						sCffFileNotFound += "\n"+fCff.getName();
					bErgebnis = false;
				}
			}
		}
		return bErgebnis;
	}

	/**
	 * Builds sink path, "/", number and "." plus extension, so sink "/s", "X1" and "cff" give
	 * "/s/X1.cff". It does not check that the file exists, and it returns null for a null number
	 * or when no sink directory can be resolved.
	 */
	public static File createSinkCffFileFromSachnummer(final String sSnrZgs, final String extension) {

		if (sSnrZgs==null)
			return null;
		String sCffSinkPath = getCffSinkPathFromAsam3dIni(extension);
		if (sCffSinkPath == null){
			return null;
		}
		final String sCff = sCffSinkPath.concat("/").concat(sSnrZgs).concat(".").concat(extension);
		final File fCff = new File(sCff);
		return fCff;
	}
	/**
	 * Copies and, failing that, downloads the new part files; returns false for null data or when
	 * both fail, and true when there are no new parts.
	 */
	public boolean FwSearchAndCopy(VpTruckEcuData ecuData) {

		boolean kopiert = true;
		if(ecuData==null)
			return false;
		ArrayList<VpTruckSachnummerData> aSnrs = ecuData.getVpResultNewSnrs();
		if(aSnrs!=null && aSnrs.size()>0) {
			if(!this.copyCffForSwSnrs(ecuData.getEcuQualifier(), aSnrs, false, ecuData.getFlashFileExtensionAsString())) {
				if (!downloadCffForSwSnrs(aSnrs, false, ecuData.getFlashFileExtensionAsString())) {
					kopiert = false;
				}
			}
		}
		// Reset before listing, so afterward it holds only the names collected below.
		sCffFileNotFound = "";
		if(!kopiert) {
			// Reached only when kopiert is false, which needs a non-empty aSnrs, so the list is
			// not null here.
			for (VpTruckSachnummerData snr:aSnrs) {
				final String sFwName = snr.getSachnummerMitZGS() + "." + ecuData.getFlashFileExtensionAsString();
				final String sNotFound = sCffFileNotFound;
				if(!this.isCffFileExists(snr.getSachnummerMitZGS()))
					sCffFileNotFound = sNotFound + sFwName + ", "; 
			}
		}
		return kopiert;
	}

	/**
	 * Considers valid software records only, and a null number makes the result false. Any file
	 * that is missing, or override, clears bDownload, so true comes back only when every such file
	 * already exists and override is false; an empty list gives false.
	 */
	private boolean downloadCffForSwSnrs(final ArrayList<VpTruckSachnummerData> asnrs, final boolean override, final String extension) {

		if(asnrs!=null && asnrs.size()>=1) {
			boolean bErgebnis = true;
			boolean bDownload = true;
			VpTruckAsccAccess myAscc = null;
			
			for(VpTruckSachnummerData snr:asnrs) {
				if(!snr.isSw() || !snr.isSnrValide())
					continue;
				String sSnrZgs = snr.getSachnummerMitZGS();
				if(sSnrZgs==null) {
					bErgebnis = false;
					continue;
				}
				if(!this.isCffFileExists(sSnrZgs) || override) {
					
					if(myAscc==null) {
						
						myAscc =  new VpTruckAsccAccess();
						
						bDownload = false;
					}
				}
			}
			if (bErgebnis && bDownload)
				return true;
		}
		return false;
	}

	/**
	 * Brings each valid software record's file into the sink and marks on the record whether it is
	 * there. Returns false for an empty list, when no SD-flash paths are set, or when any checked
	 * file is still missing; records skipped for null data or a null sink path do not affect the
	 * result.
	 */
	private boolean copyCffForSwSnrs(final String sDiogName, final ArrayList<VpTruckSachnummerData> asnrs, final boolean searchLocalOnly, String flashwareExtension) {

		if(asnrs!=null && asnrs.size()>=1) {
			ArrayList<IsVpSdflashPath> aSdFlashPath = VpTruckDataStoreImpl.getInstance().getAllSdFlashPath();
			if(aSdFlashPath!=null && aSdFlashPath.size()>=1) {
				boolean bErgebnis = true;
				// Extensions that are null or shorter than two characters fall back to cff.
				if(flashwareExtension==null || flashwareExtension.length()<2)
					flashwareExtension = "cff";
				for(VpTruckSachnummerData snr:asnrs) {
					if(!snr.isSw() || !snr.isSnrValide())
						continue;
					String sSnrZgs = snr.getSachnummerMitZGS();
					String sSnr = snr.getSachnummer();
					if(sSnrZgs==null || sSnr==null)
						continue;
					File fCff = null;
					final File fCffSink = VpTruckAsamAccess.createSinkCffFileFromSachnummer(sSnrZgs, flashwareExtension);
					if(fCffSink==null) {
						continue;
					}

					if(!fCffSink.exists()) {
						logger.debug(getClass(), "Flashware for SNR '" + sSnrZgs + "' is not available in sink path. Search the Flashware file for this...");

						if(!searchLocalOnly) {
							final String strUsbDrives = VpTruckUtil.getAllUsbDrives();
							final String sSearchExtension = "xentry";
							logger.debug(getClass(), "Start searching all flashware files for SNR '" + sSnr + "' on USB devices");
							ArrayList<File> aFound = null;
							if(fCff==null || !fCff.exists()) {
								if(strUsbDrives!=null && strUsbDrives.length()>1) {
									// Drive names come as one '|'-separated string; only entries
									// with 1 to 19 characters are searched, and the first drive
									// that yields a match stops the loop.
									String[] aStrUsbDrives = strUsbDrives.split("\\|");
									if(aStrUsbDrives.length>0) {
										for(int i=0;i<aStrUsbDrives.length;i++) {
											if(aStrUsbDrives[i]!=null && aStrUsbDrives[i].length()>0 && aStrUsbDrives[i].length()<20) {
												logger.info(getClass(), "Searching Flashware '" + sSnr +  "' on the removable drive '" + aStrUsbDrives[i] + "'");
												
												int iTiefe = 0;
												// Starting at depth 2 lets searchFwFiles scan only
												// the drive's top level plus subfolders with its
												// fixed folder name, since other directories are
												// entered only while the depth is below 2.
												if(aStrUsbDrives[i].endsWith("C"))
													iTiefe = 2;

												aFound = searchFwFiles(aStrUsbDrives[i], sSearchExtension, sSnr,"." + flashwareExtension, fCffSink, iTiefe, false);
												if(aFound!=null && aFound.size()>0)
													break;
											}
										}
									}
								}
							}
						}
						if(!fCffSink.exists()) {
							for (IsVpSdflashPath sdf:aSdFlashPath) {
								// Direct path is SD-flash path, "/", diagnosis name, "/", number
								// with change level, ".", extension; a hit is copied and ends the
								// loop over paths.
								final String sCff = sdf.getPath().concat("/").concat(sDiogName).concat("/").concat(sSnrZgs).concat(".").concat(flashwareExtension);
								fCff = new File(sCff);
								if (fCff.exists()) {
									VpTruckUtil.copyFile(fCff, fCffSink);
									break;
								}

								if(!fCffSink.exists()) {
									ArrayList<File> aFound = null;
									// Otherwise zip archives under the SD-flash path are searched
									// from depth 0, taking the first file found, and the loop
									// stops once a match is reported.
									aFound = searchFwFiles(sdf.getPath(), "zip", sSnrZgs,"." + flashwareExtension, fCffSink, 0, true);
									if(aFound!=null && aFound.size()>0)
										break;
								}
							}
						}
					}
					// The sink file's presence is the outcome, whatever source supplied it.
					snr.setCffFileExists(fCffSink.exists());
					if(!snr.isCffFileExists()) {
						bErgebnis = false;
						logger.warn(getClass(), "Can't found Flashware File for SNR '" + sSnrZgs + "' on local devices!");
					}
				}
				return bErgebnis;
			}
		}
		return false;
	}

	/**
	 * Recursively scans sDir and copies matches straight into fCffSink, returning as soon as that
	 * file exists. A name matches when it contains the number and ends with the extension or BIN,
	 * case-insensitively; archives ending in sSearchExtension or ZIP are searched through
	 * VpTruckZipFileAccess.
	 */
	private static ArrayList<File> searchFwFiles(final String sDir, String sSearchExtension, final String sSnrZgs, final String sExtension
			, final File fCffSink, final int iEbene, final boolean firstOnly) {

		final ArrayList<File> matches = new ArrayList<File>();

		if(sDir==null || sSnrZgs==null || sExtension==null || fCffSink==null )
			return matches;
		final File dir = new File(sDir);
		if (dir.isDirectory()) {
			final File[] files = dir.listFiles();
			if(files!=null) {
				for (int i = 0; i < files.length; i++) {

					final String sNameUpper = files[i].getName()!=null?files[i].getName():"";
					String sNameUpper1 = sNameUpper.toUpperCase();
					// Any entry with a matching name is copied to the same sink file, so a later
					// match replaces an earlier one only if the loop has not already returned.
					if(sNameUpper1.contains(sSnrZgs.toUpperCase()) && (sNameUpper1.endsWith(sExtension.toUpperCase()) || sNameUpper1.endsWith("BIN"))) {
						matches.add(files[i]);
						logger.info(VpTruckAsamAccess.class, "Found Flashware file '" + files[i].getAbsolutePath() + "'. Copy this to the sink path...");
						VpTruckUtil.copyFile(files[i], fCffSink);
					}
					if(sNameUpper1.endsWith(sSearchExtension.toUpperCase()) || sNameUpper1.endsWith("zip".toUpperCase())) {

						VpTruckZipFileAccess myZip = new VpTruckZipFileAccess(files[i]);
						// Archives are read only when at least one archive is reported, and they
						// are closed after every extraction attempt.
						if(myZip!= null && myZip.getZipArchivesCount()>0) {
							logger.info(VpTruckAsamAccess.class, "Found Flashware Archive file '" + files[i].getAbsolutePath() + "'. Searching the Flashware file in this archive...");
							if(myZip.extractFwFile(sSnrZgs, fCffSink, firstOnly)) {
								matches.add(files[i]);
							}
							myZip.closeAllZipArchives();
						}
					}
					if(files[i].isDirectory()) {
						int iNewEbene = 0;
						// Depth rises by one per level, so from 0 the scan covers sDir, its
						// children and its grandchildren; below that, only directories with the
						// fixed folder name are entered.
						if(iEbene<2 || sNameUpper.equalsIgnoreCase("XENTRY")) {
							iNewEbene = iEbene +1;
							matches.addAll(searchFwFiles(files[i].getAbsolutePath(), sSearchExtension, sSnrZgs, sExtension, fCffSink, iNewEbene, firstOnly));
						}
					}
					// Checked after each entry, so the scan ends as soon as any copy or extraction
					// has created the sink file.
					if(fCffSink.exists())
						return matches;
				}
			}
		}
		return matches;
	}
}
