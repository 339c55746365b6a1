/*
 * Keeps a static, process-wide registry of ECU entries keyed by the identifier of the atom each
 * one came from. add returns the existing entry for a known identifier. Otherwise it creates and
 * registers a new entry only for a shortcut whose target is a Component, and returns null for
 * anything else. clear empties the registry.
 */
package com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle;

import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.IBSchritt;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.NiVFehler;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.component.Component;

import java.util.HashMap;

import org.apache.log4j.Logger;

@Deprecated
public class ECU
{
    private static Logger LOGGER = Logger.getLogger(ECU.class);

    /**
     * This map is shared by all callers through static state, and its entries persist until clear
     * is called.
     */
    private static HashMap<String, ECU> alleECUs = new HashMap<String, ECU>();

    private HashMap<String, NiVFehler> niVFehler = new HashMap<String, NiVFehler>();
    private HashMap<String, IBSchritt> alleIBSchritte = new HashMap<String, IBSchritt>();

    private String ecuID = "";
    private Component componentObj;

    private static boolean contains(String ecuID)
    {
        return alleECUs.containsKey(ecuID);
    }

    private ECU(Object componentEntry)
    {

    }

    public static void clear()
    {
        alleECUs.clear();
    }

    // Erstellt ein ECU-Object

    public static ECU add(GrAtom ecu)
    {
        // The identifier is the registry key, so two atoms with the same identifier map to one ECU
        // even if they point to different components.
        String ecuIdentifier = ecu.getIdentifier();
        LOGGER.debug("ecu.Identifiert " + ecuIdentifier);
        LOGGER.debug("ecu.getClassName " + ecu.getClassName());

        // Erstellen der ecu nur, falls es noch keine ECU mit der ID gibt
        if (!alleECUs.containsKey(ecuIdentifier))
        {
            // Nur Shortcuts auf eine Component werden übernommen
            if (ecu instanceof GrShortcut) 
            {
                GrShortcut gl = (GrShortcut) ecu;
                if (gl.getObject() instanceof Component)
                {
                    ECU newECU = new ECU(gl.getObject());

                    newECU.ecuID = ecuIdentifier;
                    alleECUs.put(ecuIdentifier, newECU);

                    return newECU;
                }
            }
            // This return is reached for a non-shortcut atom, or for a shortcut whose target is
            // not a Component. Nothing is registered, so a later call with the same identifier
            // tries again.
            return null;
        }
        return alleECUs.get(ecuIdentifier);
    }
    
}
