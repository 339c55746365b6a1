package com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle;

import com.ixtatia.fusoko.ibCamperVan.IbCamperVan;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import org.apache.log4j.Logger;

/**
 * Resolves the info folder from the bean. When it cannot be found, checkPassed() is false and
 * getInfoFolderObj() returns null.
 */
public class InfoFolder {
	private static Logger LOGGER = Logger.getLogger(InfoFolder.class);
	
	private SimpleInternalFolder objInfoFolder;
	private boolean nullCheckAlreadyPassed = false;

	public InfoFolder(IbCamperVan bean) {
		this.nullCheckAlreadyPassed = initIndiaObjects(bean);
	}
	
	
	public boolean checkPassed() {
		return nullCheckAlreadyPassed;
	}
	
	/**
	 * @return the objInfoFolder
	 */
	public SimpleInternalFolder getInfoFolderObj() {
		return objInfoFolder;
	}

	/**
	 * After a successful run, further calls return true without looking anything up. After a
	 * failure, they try the lookup again.
	 */
	public boolean initIndiaObjects(IbCamperVan bean){
		// Check bereits durchlaufen? 
		if (nullCheckAlreadyPassed) {
			return true;
		}
		// Rückgabewert, zeigt an ob alle Objekte gefunden wurden
		boolean returnValue = true;

		objInfoFolder = bean.getRefObject(bean.getInfoFolder(), SimpleInternalFolder.class);
		if(isObjectNull(objInfoFolder, "objInfoFolder")) returnValue = false;

		this.nullCheckAlreadyPassed = returnValue;
		return returnValue;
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
