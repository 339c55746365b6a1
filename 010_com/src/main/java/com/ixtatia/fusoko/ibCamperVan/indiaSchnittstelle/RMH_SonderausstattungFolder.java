/*
 * Resolves the folder given by the bean's getSonderAusstattungFolder reference, then four of its
 * subfolders by child name (Variablen, fehlendeCodeListItems, Gueltigkeiten, Felder), and records
 * whether all of them were found. The constructor runs the lookup once, checkPassed reports the
 * result, and each getter returns a folder that is null if its lookup failed. FuSoKoSchnittstelle
 * builds one instance and reads the enabled boolean variables from its Variablen subfolder.
 */
package com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle;

import com.ixtatia.fusoko.ibCamperVan.IbCamperVan;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import org.apache.log4j.Logger;

public class RMH_SonderausstattungFolder {
	
	private static Logger LOGGER = Logger.getLogger(RMH_SonderausstattungFolder.class);
	
	private SimpleInternalFolder objFolder;
	
	private SimpleInternalFolder objVariablenFolder;
	
	// Ordner für die Gueltigkeiten
	private SimpleInternalFolder objGueltigkeitenFolder;
	
	private SimpleInternalFolder objFelderFolder;
	
	private SimpleInternalFolder objfehlendeCodeListItemsFolder;
	
	private boolean nullCheckAlreadyPassed = false;
	
	public RMH_SonderausstattungFolder(IbCamperVan bean) {
		// Assigning the result here also covers the early return below, which leaves
		// initIndiaObjects without setting the flag itself.
		this.nullCheckAlreadyPassed = initIndiaObjects(bean);
	}
	
	public boolean checkPassed() {
		return nullCheckAlreadyPassed;
	}
	
	public boolean initIndiaObjects(IbCamperVan bean){
		if (nullCheckAlreadyPassed) {
			return true;
		}
		// Rückgabewert, zeigt an ob alle Objekte gefunden wurden
		boolean returnValue = true;
		objFolder = bean.getRefObject(bean.getSonderAusstattungFolder(), SimpleInternalFolder.class);

		// Without the main folder no subfolder can be searched, so all of them stay null and no
		// further errors are logged.
		if (isObjectNull(objFolder, "objFolder")) {
			// Rest kann nicht gefüllt werden
			return false;
		}
		if(objFolder != null) {
			// Every subfolder is tried even after one has failed, so each missing name is logged
			// once before the result is stored.
			objVariablenFolder = bean.getRefObject(objFolder.findChild("Variablen"), SimpleInternalFolder.class);

			if (isObjectNull(objVariablenFolder, "objVariablenFolder")) returnValue = false;
			
			objfehlendeCodeListItemsFolder= bean.getRefObject(objFolder.findChild("fehlendeCodeListItems"), SimpleInternalFolder.class);

			if (isObjectNull(objfehlendeCodeListItemsFolder, "objfehlendeCodeListItemsFolder")) returnValue = false;
			
			objGueltigkeitenFolder = bean.getRefObject(objFolder.findChild("Gueltigkeiten"), SimpleInternalFolder.class);

			if (isObjectNull(objGueltigkeitenFolder, "objGueltigkeitenFolder")) returnValue = false;
			
			objFelderFolder = bean.getRefObject(objFolder.findChild("Felder"), SimpleInternalFolder.class);

			if (isObjectNull(objFelderFolder, "objFelderFolder")) returnValue = false;
		}
		
		this.nullCheckAlreadyPassed = returnValue;
		return returnValue;
	}

	public SimpleInternalFolder getGueltigkeitenFolder() {
		return objGueltigkeitenFolder;
	}

	public SimpleInternalFolder getFelderFolder() {
		return objFelderFolder;
	}

	public SimpleInternalFolder getMainFolder() {
		return this.objFolder;
	}

	public SimpleInternalFolder getVariablenFolder() {
		return objVariablenFolder;
	}

	public SimpleInternalFolder getFehlendeCodeListItemsFolder() {
		return objfehlendeCodeListItemsFolder;
	}
	
	/**
	 * @param objToCheck, das Objekt das auf Erstellung überprüft wird
	 * @param objectID, Bezeichnung des Objekts für die Logausgabe
	 * @return boolean true wenn das Objekt Null ist
	 */
	private boolean isObjectNull(Object objToCheck, String objectID) {
		if (objToCheck == null) {
			LOGGER.error("checkIndiaObjects(): Object '" + objectID + 
					"' NULL -> Bedatung prüfen!" );
			return true;
		}
		return false;
	}
}
