package com.ixtatia.fusoko.xdmopf.data;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper atom giving access to the ECU specific data via the ECUHelperService
 */
public class ECUHelper extends GrAtom implements ComponentChild {

    private static final Logger LOGGER = LogManager.getLogger(ECUHelper.class);

    public static final String PROPERTY_ECUMAPFILE = "ecuMapFile";
    public static final String PROPERTY_ISODX = "isODX";

    protected Nucleus createNucleus() {
        return new ECUHelperNucleus();
    }

    public String getXmlTag() {
        return "DAI-ECUHelper";
    }

    /**
     * ECU Map File
     */
    public Object getEcuMapFile() {
        return ((ECUHelperNucleus)getNucleus()).getEcuMapFile();
    }

    public void setEcuMapFile(final Object ecuMapFile) {
        // The nucleus returns the previous value, which the change event needs as its old value.
        final Object old = ((ECUHelperNucleus)getNucleus()).setEcuMapFile(ecuMapFile);
        firePropertyChange(PROPERTY_ECUMAPFILE, old, ecuMapFile);
    }

    /**
     * Retrieves HumanReadName(LongName) of given ECU
     *
     * @param diogName The Diogenes Name
     * @param model target model ecu
     *
     * @return Human readable name, original parameter if not found
     */
    public String getLongNameForECU(final String diogName, final ECU.Type model) {
        // Each accessor looks up the session service per call and falls back when it is absent.
        // Names come back unchanged, lists empty, the model URL as stored, and navigation does
        // nothing.
        final Optional<ECUHelperService> ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if(ecuHelperService.isPresent()) {
            return ecuHelperService.get().getLongNameForECU(diogName, model);
        }
        return diogName;
    }

    /**
     * Retrieves PartName(ShortName) of given ECU
     *
     * @param diogName The Diogenes Name
     * @param model    target model ecu
     *
     * @return ShortName, original parameter if not found
     */
    public String getPartNameForECU(final String diogName, final ECU.Type model) {
        final Optional<ECUHelperService> ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if(ecuHelperService.isPresent()) {
            return ecuHelperService.get().getPartNameForECU(diogName, model);
        }
        return diogName;
    }

    /**
     * Get all ECU objects instances for diogname from all files
     *
     * @param diogName Diogenes Name of ECU for which all PSK objects are requested
     *
     * @return List of ECUs
     */
    public List<ECU> getAllEcusForDiogName(final String diogName) {
        final Optional<ECUHelperService> ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if(ecuHelperService.isPresent()) {
            return ecuHelperService.get().getAllEcusForDiogName(diogName);
        }
        // Collections.emptyList() is immutable, so callers must not add to the result.
        return Collections.emptyList();
    }

    /**
     * Get all ECU objects instances for diogname from all files
     *
     * @param diogName Diogenes Name of ECU for which all PSK objects are requested
     * @param model target model ecu
     *
     * @return List of ECUs
     */
    public List<ECU> getAllEcusForDiogName(final String diogName, final ECU.Type model) {
        final Optional<ECUHelperService> ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if(ecuHelperService.isPresent()) {
            return ecuHelperService.get().getAllEcusForDiogName(diogName, model);
        }
        return Collections.emptyList();
    }

    /**
     * Navigates to given ECU
     *
     * @param diogName Diogenes Name of the ECU to navigate to
     * @param presentation Presentation manipulator reference
     * @param presenterSupport presenter support object
     */
   public void navigateTo(final String diogName, final SwingPresentation presentation, final PresenterSupport presenterSupport) {
        final Optional<ECUHelperService> ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if(ecuHelperService.isPresent()) {
            ecuHelperService.get().navigateTo(diogName, presentation, presenterSupport);
        }
    }

    /**
     * Obtain the runtime ECU URL for the given ECU
     *
     * @param ecu model of the ECU
     *
     * @return the current ECU URL valid in the runtime
     */
    public final String getRuntimeEcuURL(final ECU ecu) {
        final Optional<ECUHelperService> ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if(ecuHelperService.isPresent()) {
            return ecuHelperService.get().getRuntimeEcuURL(ecu);
        }
        return ecu.ecuURL;
    }

    /**
     * Setup the ECU Map at the time when entering the vehicle
     */
    public final void setupECUMap() {
        final Optional<ECUHelperService> ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if(ecuHelperService.isPresent()) {
            // A null or missing file yields an empty map rather than an error.
            final File file = FileObjectPropertyDescriptor.getFile(this, PROPERTY_ECUMAPFILE);
            // true loads rows of every status; false would keep only rows with a manual PSK or
            // Diogenes name status.
            final ECUMap ecuMap = ECU.readECUList(file, true); // all states
            ecuHelperService.get().setECUMap(ecuMap, this, isODX());
            LOGGER.info("Reading ECU Map config - Finished");
        }
    }

    /**
     * Get the ECU Map interrnal structure for the runtime
     *
     * @return the ECU Map
     */
    private ECUMap getECUMap() {
        // readECUList never returns null, so this method returns a map even without the service.
        ECUMap ecuMap = null;
        final Optional<ECUHelperService> ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if(ecuHelperService.isPresent()) {
            ecuMap = ecuHelperService.get().getECUMap();
        }
        // Fallback when the map was not set during vehicle entry: the file is read now and stored
        // in the service. Without the service nothing is stored, so every call rereads the file.
        if(ecuMap == null) {
            LOGGER.warn("Check authoring - ECUMap should have been read during vehicle entry with the SetupECUHelper Tactic. URL: " + getUrlString());
            final File file = FileObjectPropertyDescriptor.getFile(this, PROPERTY_ECUMAPFILE);
            ecuMap = ECU.readECUList(file, true); // all states
            if(ecuHelperService.isPresent()) {
                ecuHelperService.get().setECUMap(ecuMap, this, isODX());
            }
        }
        return ecuMap;
    }

    /**
     * get all the Diogenes names from the Map
     *
     * @return set of all the names
     */
    public Set<String> getAllDiogNames() {
        final ECUMap ecuMap = getECUMap();
        // A set, because several ECUs may share a Diogenes name; order is not kept.
        final Set<String> diogNames = new HashSet<>();
        for(final ECU ecu : ecuMap.getAllEcus()) {
            diogNames.addAll(ecu.diogNames);
        }
        return diogNames;
    }

    /**
     * Is the vehicle ODX
     *
     * @return true if the isODX property is set to true, false otherwise
     */
    public boolean isODX() {
        // The property may be unset (null); this is logged as an error and treated as non-ODX.
        final Boolean odx = BooleanObjectPropertyDescriptor.getBoolean(this, PROPERTY_ISODX);
        if(odx != null) {
            return odx.booleanValue();
        }
        LOGGER.error("Mandatory property " + PROPERTY_ISODX + " not set! URL: " + getUrlString());
        return false;
    }

    public Object getIsODX() {
        return ((ECUHelperNucleus)getNucleus()).getIsODX();
    }

    public void setIsODX(final Object isODX) {
        final Object old = ((ECUHelperNucleus)getNucleus()).setIsODX(isODX);
        firePropertyChange(PROPERTY_ISODX, old, isODX);
    }

}
