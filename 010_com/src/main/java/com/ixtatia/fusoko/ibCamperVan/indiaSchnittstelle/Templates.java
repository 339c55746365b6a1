package com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle;

import com.ixtatia.fusoko.ibCamperVan.IbCamperVan;
import com.teradyne.ds.gradex.component.Component;

import org.apache.log4j.Logger;

/**
 * Resolves the IB station template component from the bean. When it is missing, checkPassed() is
 * false and getIBStationTemplate() returns null.
 */
public class Templates {

	private static Logger LOGGER = Logger.getLogger(Templates.class);
	
	private Component ibStationTemplate;
	
	private boolean nullCheckAlreadyPassed = false;
	
	public Templates(IbCamperVan bean) {
		this.nullCheckAlreadyPassed = initIndiaObjects(bean);
	}
	
	public boolean checkPassed() {
		return nullCheckAlreadyPassed;
	}
	
	public Component getIBStationTemplate() {
		return ibStationTemplate;
	}
	
	/**
	 * After a successful run, further calls return true without a lookup. After a failure, they
	 * look the template up again.
	 */
	public boolean initIndiaObjects(IbCamperVan bean){
		if (nullCheckAlreadyPassed) {
			return true;
		}
		// Rückgabewert, zeigt an ob alle Objekte gefunden wurden
		boolean returnValue = true;

		ibStationTemplate = bean.getRefObject(bean.getIbStationTemplateComponent(), Component.class);
		if(isObjectNull(ibStationTemplate, "ibStationTemplate")) returnValue = false;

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
