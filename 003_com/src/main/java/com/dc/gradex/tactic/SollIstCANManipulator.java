/*
 * Sets up and validates SollIstCAN atoms during editing. On creation it adds two persistent
 * internal folders, Ist first and Soll second, each typed for number response parameters. It also
 * lets those parameters and SollIstEcu children be inserted. The check requires at least two
 * internal folders and, unless the CAN is in simple mode, a parameter in each. It also requires
 * every ECU index to be unique, since SollIstCAN keys its ECUs by that index.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Inserting two internal Folder (one for Soll / Ist service).
 */
public class SollIstCANManipulator extends com.teradyne.ds.gradex.atom.ContainerAtomManipulator {

	/**
	 * Adds internal folders to SollIstCAN. One folder for Ist Service, one for Soll Service.
	 */
	@Override
	public void initialise(final com.teradyne.ds.gradex.base.features.EditContext context) {
		super.initialise(context);

		SollIstCAN can = (SollIstCAN) atom;

		com.teradyne.ds.gradex.atom.SimpleInternalFolder istServiceFolder = new com.teradyne.ds.gradex.atom.SimpleInternalFolder();
		// These identifiers must equal the names SollIstCAN.init looks up; otherwise its services
		// stay null and the service compare returns false.
		istServiceFolder.setIdentifier(SollIstCAN.IST_SERVICE_FOLDER_NAME);
		istServiceFolder.setPersistent(true);
		istServiceFolder.setType(ICAsam3dNumberResponseParameter.class);
		// Adding Ist before Soll matters: check takes the first internal child as the Ist folder
		// and the second as the Soll folder.
		can.add(istServiceFolder);

		com.teradyne.ds.gradex.atom.SimpleInternalFolder sollServiceFolder = new com.teradyne.ds.gradex.atom.SimpleInternalFolder();
		sollServiceFolder.setIdentifier(SollIstCAN.SOLL_SERVICE_FOLDER_NAME);
		sollServiceFolder.setPersistent(true);
		sollServiceFolder.setType(ICAsam3dNumberResponseParameter.class);
		can.add(sollServiceFolder);
	}

	@Override
	public java.util.Set getInsertClasses(final com.teradyne.ds.gradex.base.features.EditContext context) {
		java.util.Set set = super.getInsertClasses(context);
		set.addAll(com.teradyne.ds.gradex.base.ClassRegistry.getClasses(ICAsam3dNumberResponseParameter.class));
		set.addAll(com.teradyne.ds.gradex.base.ClassRegistry.getClasses(SollIstEcu.class));
		return set;
	}

	/**
	 * make sure that there has to be two internal folders and a index unique per ecu.
	 */
	@Override
	public void check() {
		super.check();
		SollIstCAN can = (SollIstCAN) atom;

		Collection<SimpleInternalFolder> folders = can.getChildren(SimpleInternalFolder.class);

		if (folders.size() < 2) {
			addError("SOLLIST_22", "SollIstCAN: Needs two internal folders. First one for IstService. Second one for SollService");
		} else {

			Iterator<SimpleInternalFolder> it = folders.iterator();

			// Folders are taken by iteration order, not by identifier; any folders after the
			// second are not examined.
			SimpleInternalFolder istFolder = it.next();
			SimpleInternalFolder sollFolder = it.next();

			// In simple mode the compare uses expressions only, so empty service folders are
			// allowed.
			if (!can.getSimpleCAN()) {
				// not running in simple mode, check for presence of the bytefield if parameters.
				Collection<ICAsam3dNumberResponseParameter> istParams = istFolder.getContents(ICAsam3dNumberResponseParameter.class);

				if (istParams.isEmpty()) {
					addError(DefaultCheckError.createError("SOLLIST_19", can, "IstServiceFolder: Must contain a BytefieldResponseParameter!",
							0));
				}

				Collection<ICAsam3dNumberResponseParameter> sollParams = sollFolder.getContents(ICAsam3dNumberResponseParameter.class);

				if (sollParams.isEmpty()) {
					addError(DefaultCheckError.createError("SOLLIST_20", can, "SollServiceFolder: Must contain a BytefieldResponseParameter!",
							0));
				}
			}
		}

		Collection<SollIstEcu> ecus = can.getContents(SollIstEcu.class);

		Iterator<SollIstEcu> it = ecus.iterator();

		// For indices 3, 5, 3 the third ECU gets the error. Only the later duplicates are flagged,
		// never the first ECU with that index.
		Set<Integer> ids = new HashSet<>();

		while (it.hasNext()) {
			SollIstEcu ecu = it.next();

			Integer idx = ecu.getIdxAsInteger();

			if (ids.contains(idx)) {
				getCheckContext().addError(ecu, DefaultCheckError.createError("SOLLIST_21", ecu, "Index must be unique", 4));
			} else {
				ids.add(idx);
			}
		}
	}

}
