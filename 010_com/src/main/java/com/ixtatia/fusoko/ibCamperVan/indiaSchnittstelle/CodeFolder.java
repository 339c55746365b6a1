/*
 * Resolves a fixed set of named children of the code folder that an IbCamperVan bean refers to,
 * and caches them for typed access. The constructor runs the lookup once and records whether every
 * object was found, which checkPassed then reports. Each lookup goes through the bean's
 * getRefObject together with the class the object must have, and every miss is logged. Once a
 * lookup has fully succeeded, later calls to initIndiaObjects skip all work. The getters hand out
 * the cached objects, which remain null for any entry that was not found.
 */
package com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle;

import com.ixtatia.fusoko.ibCamperVan.IbCamperVan;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import org.apache.log4j.Logger;

public class CodeFolder
{
    private static Logger LOGGER = Logger.getLogger(CodeFolder.class);

    private SimpleInternalFolder objCodeFolder;
    private BooleanVariableAtom objCodeOk;
    private SimpleInternalFolder objfehlendeCodeListItemsFolder;
    private SimpleInternalFolder objfehlendeCodeausGruppeFolder;

    private StringVariableAtom objCodeLeiste;
    private StringVariableAtom objfehlendeMussCode;
    private StringVariableAtom objFehlendeCodeEineZeile;
    private StringVariableAtom objAuszutragendeCodeEineZeile;

    /**
     * This flag is set only from a lookup result. Once it is true, initIndiaObjects returns
     * immediately and the cached objects are never resolved again.
     */
    private boolean nullCheckAlreadyPassed = false;

    public CodeFolder(IbCamperVan bean)
    {
        // The result is stored here as well as inside initIndiaObjects. A false result still
        // leaves a usable instance, but some getters will then return null.
        nullCheckAlreadyPassed = initIndiaObjects(bean);
    }

    public boolean checkPassed()
    {
        return nullCheckAlreadyPassed;
    }

    public boolean initIndiaObjects(IbCamperVan bean)
    {
        // Repeat calls short-circuit here. After one full success the folder is not looked up
        // again, even if the bean's references have changed since.
        if (nullCheckAlreadyPassed)
            return true;

        // The result starts true and can only drop to false. One missing object therefore fails
        // the whole check, while the remaining lookups still run and log their own misses.
        boolean returnValue = true;
        objCodeFolder = bean.getRefObject(bean.getCodeFolder(), SimpleInternalFolder.class);
        if (isObjectNull(objCodeFolder, "objCodeFolder"))
            returnValue = false;

        // Without the folder no child can be searched. All seven child fields then keep their
        // previous values (null on a first call), and only the folder's miss is logged.
        if (objCodeFolder != null)
        {
            // Each child is located under the folder by its exact identifier string, then passed
            // through getRefObject with the class it must have. For example, the child named
            // codeCheckOK goes into objCodeOk as a BooleanVariableAtom.
            objCodeOk = bean.getRefObject(objCodeFolder.findChild("codeCheckOK"), BooleanVariableAtom.class);
            if (isObjectNull(objCodeOk, "objCodeOk"))
                returnValue = false;

            objfehlendeCodeListItemsFolder = bean.getRefObject(objCodeFolder.findChild("fehlendeCodeListItems"), SimpleInternalFolder.class);
            if (isObjectNull(objfehlendeCodeListItemsFolder, "objfehlendeCodeListItemsFolder"))
                returnValue = false;

            objCodeLeiste = bean.getRefObject(objCodeFolder.findChild("Codeleiste"), StringVariableAtom.class);
            if (isObjectNull(objCodeLeiste, "objCodeLeiste"))
                returnValue = false;

            objfehlendeCodeausGruppeFolder = bean.getRefObject(objCodeFolder.findChild("fehlendeCodeausGruppe"), SimpleInternalFolder.class);
            if (isObjectNull(objfehlendeCodeausGruppeFolder, "objfehlendeCodeausGruppeFolder"))
                returnValue = false;

            objfehlendeMussCode = bean.getRefObject(objCodeFolder.findChild("fehlendeMussCode"), StringVariableAtom.class);
            if (isObjectNull(objfehlendeMussCode, "objfehlendeMussCode"))
                returnValue = false;

            objFehlendeCodeEineZeile = bean.getRefObject(objCodeFolder.findChild("fehlendeCode_eineZeile"), StringVariableAtom.class);
            if (isObjectNull(objFehlendeCodeEineZeile, "objFehlendeCodeEineZeile"))
                returnValue = false;

            objAuszutragendeCodeEineZeile = bean.getRefObject(objCodeFolder.findChild("auszutragendeCode_eineZeile"), StringVariableAtom.class);
            if (isObjectNull(objAuszutragendeCodeEineZeile, "objAuszutragendeCodeEineZeile"))
                returnValue = false;
        }
        // The result is recorded even when it is false, so a failed check can be retried by
        // calling this method again.
        nullCheckAlreadyPassed = returnValue;
        return returnValue;
    }

    public SimpleInternalFolder getCodeFolderObj()
    {
        return objCodeFolder;
    }

    public BooleanVariableAtom getCodeOKBooleanObj()
    {
        return objCodeOk;
    }

    public SimpleInternalFolder getFehlendeCodeListItemsFolderObj()
    {
        return objfehlendeCodeListItemsFolder;
    }

    public SimpleInternalFolder getFehlendeCodeausGruppeFolderObj()
    {
        return objfehlendeCodeausGruppeFolder;
    }

    public StringVariableAtom getFehlendeMussCodeStringObj()
    {
        return objfehlendeMussCode;
    }

    /**
     * When the object is null, this logs an error naming it and returns true; the caller uses that
     * true result to clear its success flag.
     */
    private static boolean isObjectNull(Object objToCheck, String objectID)
    {
        if (objToCheck == null)
        {
            LOGGER.error("checkIndiaObjects(): Object '" + objectID + "' NULL -> Bedatung pr\u00fcfen!");
            return true;
        }
        return false;
    }

    public String getCodeLeisteValue()
    {
        // Call this only after checkPassed returns true. If the Codeleiste entry was not found,
        // the field is null and this call throws a NullPointerException.
        return this.objCodeLeiste.getStringValue();
    }

    public StringVariableAtom getFehlendeCodeEineZeileObj()
    {
        return objFehlendeCodeEineZeile;
    }

    public StringVariableAtom getAuszutragendeCodeEineZeileObj()
    {
        return objAuszutragendeCodeEineZeile;
    }

}
