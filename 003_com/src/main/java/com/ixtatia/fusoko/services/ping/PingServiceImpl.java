/*
 * Keeps the outcome of the most recent ping run and answers queries about it, together with the
 * vehicle configuration, the vedoc ECU list and the SecOc check result. setLastPingResult takes in
 * a run in a fixed order. It notifies listeners, then records DTC, SecOc, backend-certificate,
 * ident and ETM data, then compares against the previous run, and finally replaces foundEcus.
 * setVehicleInfos must be called before setLastPingResult, because that method and its helpers
 * dereference vehicleInfos without a null check. The getters handle missing state by returning
 * empty collections, empty Optionals, false or null.
 */
package com.ixtatia.fusoko.services.ping;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.ping.BackendCertificateResult;
import com.ixtatia.fusoko.ping.CheckSecOcEcuResult;
import com.ixtatia.fusoko.ping.DetailedFoundEcu;
import com.ixtatia.fusoko.ping.DoipGatewayID;
import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.ETMResult;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.IdentJobResult;
import com.ixtatia.fusoko.ping.PDUKeyAnalyzer;
import com.ixtatia.fusoko.ping.PingEcu;
import com.ixtatia.fusoko.ping.PingOptions;
import com.ixtatia.fusoko.ping.PingUtil;
import com.ixtatia.fusoko.ping.Protocol;
import com.ixtatia.fusoko.ping.Variant;
import com.ixtatia.fusoko.ping.VehicleInfos;
import com.ixtatia.fusoko.ping.topo.TopologyValidityInfo;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.service.AbstractService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * This class holds the ping result and offers basic information:
 * 
 *  - Result of the last ping
 *  - Security check results of the last ping
 *  - Further vehicle and ecu information of the ping config
 */
@SuppressWarnings({ "HiddenField" })
public class PingServiceImpl extends AbstractService implements PingService {

    private static final Logger LOGGER = LogManager.getLogger(PingServiceImpl.class);

    // Reduced result of the last ping, keyed by ECU name. It is null until the first
    // setLastPingResult; detectChangesAndLog treats null as "no previous run", and the getters map
    // it to empty results.
    private Map<String, FoundEcu> foundEcus;
    private SecOcResult secOcResult;
    private VehicleInfos vehicleInfos;
    private String hwSerialNumber;
    private Set<String> vedocEcuList;
    // DTCs per ECU from the last run that read DTCs. Only ECUs that reported DTCs get an entry,
    // and runs whose DTC option neither reads nor clears leave the map unchanged.
    private ConcurrentMap<String, Set<Protocol.ReadDTC>> lastReadDtcs;
    // Once a DTC-reading run sets this, it stays true, since no code in this class resets it.
    private boolean dtcsReadInThisSession;
    
    // Starts from the default validity, so getTopoValidity returns a usable value before
    // setTopoValidity is ever called.
    private TopologyValidityInfo topoValidity = TopologyValidityInfo.getDefaultTopoValidity();
    
    // Created lazily on the first registration; creation, adding and iteration all happen while
    // holding resultListenersLock.
    private List<PingResultListener> resultListeners;
    private final Object resultListenersLock = new Object();
    
    
    // Result of checkVedocEcus for the last run. It is false until the first run and whenever no
    // vedoc list is set.
    private boolean allVedocEcusFound;
    
    // This map and the two below are created on first use and afterwards only added to or
    // overwritten per ECU name, so an ECU missing from a later run keeps its older entry.
    private Map<String,IdentJobResult> identJobResults;
    private Map<String,ETMResult> etmResults;
    private Map<String,BackendCertificateResult> backendCertificateResults;

    
    // Union of the ECUs that disappeared since the previous run and the configured vedoc ECUs that
    // were not found. It is forced empty for filtered or incomplete runs.
    private Set<String> possibleMissingEcus;
    
    private Set<String> calibrationDtcs;
    
    // Written at the end of setLastPingResult, so detectChangesAndLog, which runs earlier, reads
    // the flag of the previous run and skips the comparison when that run was partial.
    private boolean lastRunFilteredOrIncomplete;
    
    
    @Override
    public void setLastPingResult(final Map<String, DetailedFoundEcu> detailedFoundEcus, PingOptions pingOptions) {
        
        synchronized(resultListenersLock) { 
            if(resultListeners != null) {
                // The lambda reads the vehicleInfos field when it executes, not when it is
                // scheduled, while the map it passes is the one given to this call.
                resultListeners.forEach((listener) -> WorkUtilities.runLater( () -> listener.pingResult(detailedFoundEcus, vehicleInfos.isFiltered(), vehicleInfos.getFileName(), vehicleInfos.isIncompleteEcuList()), 6));
            }
        }
        
        // Only the READ_DTCS and CLEAR_NEW_DTCS options refresh the stored DTCs. The map is
        // rebuilt from scratch, so ECUs without DTCs in this run lose their earlier entry.
        if( ( pingOptions.getAdvancedDTCOption() == PingOptions.AdvancedDTCOption.READ_DTCS) || ( pingOptions.getAdvancedDTCOption() == PingOptions.AdvancedDTCOption.CLEAR_NEW_DTCS ) ) {
            dtcsReadInThisSession = true;
            lastReadDtcs = detailedFoundEcus.entrySet().stream()
                    .filter( e -> e.getValue().hasDtcs() )
                    .collect(Collectors.toConcurrentMap(e -> e.getKey(), e -> e.getValue().getDTCs()));
            
            if( pingOptions.getAdvancedDTCOption() == PingOptions.AdvancedDTCOption.CLEAR_NEW_DTCS ) {
                // Sums the deleted DTCs over the ECUs that report any and logs that total once,
                // then logs one entry per such ECU. For example, ECUs with 2 and 3 deleted DTCs
                // give a total of 5 followed by two per-ECU entries.
                int totalDeletedDtcs = detailedFoundEcus.values().stream().filter(DetailedFoundEcu::hasDeletedDtcs).collect(Collectors.summingInt(DetailedFoundEcu::getNumberOfDeletedDtcs));
                FuSoKoCommon.logManually("PING_CLEAR_NEW_DTCS", "TOTAL_CLEARED_DTC_COUNT", Integer.toString(totalDeletedDtcs));
                
                detailedFoundEcus.values().stream()
                    .filter(DetailedFoundEcu::hasDeletedDtcs)
                    .forEach( ecu -> FuSoKoCommon.logManually("PING_CLEAR_NEW_DTCS", ecu.getEcuName(), ecu.aquaLogDeletedDtcs()));
            }
        }
        
        if( pingOptions.isReadDtcCount() ) {
            // LIN ECUs and ECUs without a count are left out, so counts of 4, 7 on a LIN ECU, and
            // 1 give a logged total of 5.
            int totalDTCCount = detailedFoundEcus.values().stream().filter( ecu -> ecu.hasDtcCount() && !ecu.isLIN()).collect(Collectors.summingInt(DetailedFoundEcu::getDtcCount));
            LOGGER.info("Total Ping DTC Count: " + totalDTCCount);
            FuSoKoCommon.logManually("PING_TOTAL_DTC_COUNT", "NORMAL_DTC_COUNT", Integer.toString(totalDTCCount));
        }
        
        if( pingOptions.isCheckSecOc()) { // Gather collected results
            // The SecOc result is replaced only on runs with the SecOc check enabled; otherwise
            // the previous result survives until clearLastSecOcResult.
            secOcResult = buildSecOcResult(pingOptions, detailedFoundEcus);
            scanBackendCertificateResults(detailedFoundEcus);
        }
        
        if( pingOptions.isCallSetTimeJob() ) {
            boolean setTimeProblemDetected = detailedFoundEcus.values().stream().anyMatch(DetailedFoundEcu::hasSetTimeProblemDetected);
            // Tick counts are logged in hex for every ECU whose SecOc result holds one. This
            // happens only when some ECU reported a set-time problem and the VSM default-hash
            // option is off.
            if( setTimeProblemDetected && !pingOptions.isVSMWithDefaultHash() ) {
                detailedFoundEcus.values().stream().filter(DetailedFoundEcu::hasCheckSecOcResult).map( ecu -> ecu.getCheckSecOcResult()).filter(CheckSecOcEcuResult::hasLocalTickCount)
                    .forEach( result -> FuSoKoCommon.logManually("TickCount", result.getDiogName(), FuSoKoCommon.toHexChars(result.getLocalTickCount())));
            }
        }
        
        Set<String> missingVedocEcus = new HashSet<>(); //Initialise early for later use
        // Runs before the comparison below so that missingVedocEcus is already filled when the
        // possible-missing set is assembled at the end.
        allVedocEcusFound = checkVedocEcus(detailedFoundEcus, missingVedocEcus);
        
        if( pingOptions.isReadEcuIdent()) {
            scanIdentJobResults(detailedFoundEcus);
        }
        
        if( pingOptions.isReadETM()) {
            scanETMResults(detailedFoundEcus);
        }
        
        
        Set<String> noLongerDetectedEcus = new HashSet<>(); //Initialise early for later use
        // Must run before foundEcus is reassigned, because it compares the new result against the
        // previous one held in that field.
        detectChangesAndLog(detailedFoundEcus, foundEcus, noLongerDetectedEcus);
        
        /*
         * Update map of existing data
         */
        foundEcus = detailedFoundEcus.entrySet().stream().collect(Collectors.toMap( e -> e.getKey(), e -> e.getValue().buildFoundEcu()));
        
        
        // Uses the current run's configuration flags; the same condition then sets
        // lastRunFilteredOrIncomplete for the next run.
        if( vehicleInfos.isIncompleteEcuList() || vehicleInfos.isFiltered() ) {
            possibleMissingEcus = Collections.emptySet(); //Don't report any missing ecus for filtered ping or incomplete result
            lastRunFilteredOrIncomplete = true;
        } else {
            // Example: the previous run found A, B and C, this run finds A, C and D, and
            // configured vedoc ECU E is missing, giving {B, E}.
            possibleMissingEcus = Stream.of(noLongerDetectedEcus,missingVedocEcus).flatMap( e -> e.stream()).collect(Collectors.toSet());
            lastRunFilteredOrIncomplete = false;
        }
    }

    private void detectChangesAndLog(final Map<String, DetailedFoundEcu> detailedFoundEcus, final Map<String, FoundEcu> oldFoundEcus, Set<String> noLongerDetectedEcus) {

        // A comparison needs both a previous full result and a current full run; otherwise
        // noLongerDetectedEcus stays empty.
        if( oldFoundEcus == null || lastRunFilteredOrIncomplete || vehicleInfos.isIncompleteEcuList() || vehicleInfos.isFiltered() ) {
            LOGGER.info("Skipped detection due to not met conditions");
            return;
        }
        
        /*
         * Detect and log newly detected and no longer detected ecus
         */
        
        final Set<String> newlyDetected = new HashSet<>(detailedFoundEcus.keySet());
        newlyDetected.removeAll(oldFoundEcus.keySet());
        // Set differences are taken in both directions. Names only in the new result are newly
        // detected, names only in the old result are removed, and both are logged as comma-joined
        // strings that are empty when nothing changed.
        final String newEcus = newlyDetected.stream().collect(Collectors.joining(","));
        final Set<String> removedEcus = new HashSet<>(oldFoundEcus.keySet());
        removedEcus.removeAll(detailedFoundEcus.keySet());
        noLongerDetectedEcus.addAll(removedEcus);
        
        final String removed = removedEcus.stream().collect(Collectors.joining(","));
                    
                    
        LOGGER.info("Newly detected: " + newEcus + " no longer detected: " + removed );
        
        FuSoKoCommon.logManually("Ping", "NewlyDetectedECUs", newEcus );
        FuSoKoCommon.logManually("Ping", "NoLongerDetectedECUs", removed );
        

        noLongerDetectedEcus.addAll(removedEcus);
    }
    
    @Override
    public boolean isDtcsReadInThisSession() {
        return dtcsReadInThisSession;
    }

    private SecOcResult buildSecOcResult(PingOptions pingOptions, Map<String, DetailedFoundEcu> foundEcus ) {
        // The analyzer is obtained from the ping options for this run's ECUs, and its lists decide
        // which ECUs enter the result under which violation.
        final PDUKeyAnalyzer analyzer = pingOptions.getPDUKeyAnalyzer(foundEcus);

        final SecOcResult result = new SecOcResult(analyzer.isDevelopmentVehicleDetected(), pingOptions.isVSMWithDefaultHash());
        
        // Tick-count and shared-hash ECUs are added unconditionally, with each map entry supplying
        // the ECU name and its logical link name.
        for (final Map.Entry<String, String> entry : analyzer.getTickCountEcus().entrySet()) {
            result.addEcu(vehicleInfos, entry.getKey(), entry.getValue(), SecOcEcu.Violation.TICKCOUNT);
        }

        for (final Map.Entry<String, String> entry : analyzer.getSharedHashEcus().entrySet()) {
            result.addEcu(vehicleInfos, entry.getKey(), entry.getValue(), SecOcEcu.Violation.SHAREDSECUREHASH);
        }

        // The default-hash, PDU-key-checksum and new-ECU-hash categories are added only when the
        // analyzer reports trouble.
        if (analyzer.troubleFound()) {
            for (final Map.Entry<String, String> entry : analyzer.getDefaultSharedHashEcus().entrySet()) {
                result.addEcu(vehicleInfos, entry.getKey(), entry.getValue(), SecOcEcu.Violation.DEFAULTSHAREDHASH);
            }
            for (final String diogName : analyzer.getTroublingIDEcus()) {
                // The analyzer gives only names here, so the logical link comes from the config.
                // It is the DoIP link when present, otherwise the CAN link, and the placeholder
                // when the config does not know the ECU.
                String llName = "LL_NOT_AVAILABLE";
                if( vehicleInfos.hasEcu(diogName)) {
                    final ECU ecu = this.vehicleInfos.getECU(diogName);
                    llName = ecu.hasDoipLink()?ecu.getDoIPLink():ecu.getCANLink();
                }
                result.addEcu(vehicleInfos, diogName, llName, SecOcEcu.Violation.PDUKEYCHECKSUM);
            }
            for (final String diogName : analyzer.getTroublingEcus()) {
                String llName = "LL_NOT_AVAILABLE";
                if( vehicleInfos.hasEcu(diogName)) {
                    final ECU ecu = this.vehicleInfos.getECU(diogName);
                    llName = ecu.hasDoipLink()?ecu.getDoIPLink():ecu.getCANLink();
                }
                result.addEcu(vehicleInfos, diogName, llName, SecOcEcu.Violation.NEWECUHASH);
            }
            return result;
        }
        return result;
    }
    
    /**
     * 
     * Checks if all ecus of the vedoc ecu list that are known in the ping config were found
     * 
     * 
     * @param foundEcus ecus found by the ping
     * @param missingVedocEcus collects the vedoc ecus that were not found
     * @return true if no vedoc ecu is missing
     */
    private boolean checkVedocEcus(final Map<String, DetailedFoundEcu> foundEcus, final Set<String> missingVedocEcus ) {

        if (vehicleInfos.isIncompleteEcuList() || vehicleInfos.isFiltered() ) {
            LOGGER.info("Check skipped for Ping Config with incomplete ecu list or filtered Ping run");
            }
            
        // Only vedoc ECUs that the config also knows are checked. For example, vedoc {X, Y, Z}, a
        // config that knows {X, Y} and a ping that found {X} give missing {Y} and false, while Z
        // is ignored.
        if (isVedocEcuListAvailable()) {
            for (final String vedocEcu : getFilteredVedocEcuList()) {
                if (!foundEcus.containsKey(vedocEcu)) {
                    missingVedocEcus.add(vedocEcu);
                }
            }

            // An empty filtered list also leads here, so a vedoc list with no ECU known to the
            // config counts as all found.
            if( missingVedocEcus.isEmpty() ) {
                LOGGER.info("All Vedoc Ecus available");
                return true;
            }
                final String missingEcus = missingVedocEcus.stream().collect(Collectors.joining(","));
            LOGGER.info(missingEcus + " not available - Returning false");
            FuSoKoCommon.logManually("Ping", "DocumentedButNotAvailableEcus", missingEcus );
            return false;
            }
        // Without a vedoc list the result is false and missingVedocEcus stays empty.
        LOGGER.info("No Vedoc Ecu List available returning false");
        return false;
    }


    @Override
    public Map<String, FoundEcu> getLastPingResult() {
        if( foundEcus != null ) {
            return foundEcus;
        }
        return Collections.emptyMap();
    }

    @Override
    public boolean hasSecOcResult() {
        if( secOcResult != null ) {
            return true;
        }
        return false;
    }

    @Override
    public SecOcResult getLastSecOcResult() {
         if( secOcResult != null ) {
             return secOcResult;
         }
         // Logs a stack trace to show the calling site, then returns a fresh result with both
         // flags false instead of null.
         LOGGER.warn("Empty result returned - Better check with hasSecOcResult() first!", new Exception("TRACE"));
         return new SecOcResult(false,false);
    }
    
    @Override
    public void clearLastSecOcResult() {
        LOGGER.info("Clearing last SecOc Result");
        this.secOcResult = null;
    }

    @Override
    public void setVehicleInfos( VehicleInfos vehicleInfos ) {
        this.vehicleInfos = vehicleInfos;
    }

    @Override
    public VehicleInfos getVehicleInfos() {
         return this.vehicleInfos;
    }

    @Override
    public void setHWSerialNumber(String hwSerialNumber) {
        this.hwSerialNumber = hwSerialNumber;
    }
    @Override
    public String getHWSerialNumber() {
        return hwSerialNumber;
    }
    @Override
    public boolean isAvailableInVehicle(List<String> diogNames) {
        // Returns true as soon as any one of the names is known to the config; an empty list or a
        // missing config gives false.
        if( this.vehicleInfos != null ) {
            final Set<String> allEcuNames = vehicleInfos.getAllEcuNames();
            
            for (final String diogName : diogNames) {
                if( allEcuNames.contains(diogName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setVedocEcuList(final Set<String> ecuList ) {
        // Stores the caller's set itself rather than a copy. The set must be non-null, because it
        // is streamed for the log right after.
        this.vedocEcuList = ecuList;
        
        FuSoKoCommon.logManually("Ping", "VedocEcuList", ecuList.stream().collect(Collectors.joining(";")));
        LOGGER.info("ECUList updated");
    }

    @Override
    public boolean isVedocEcuListAvailable() {
        if( vedocEcuList != null ) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isDiognameInVedoc(String diogName) {
        if( vedocEcuList != null) {
            // The lookup synchronizes on the stored set instance itself.
            synchronized(vedocEcuList) {
                return vedocEcuList.contains(diogName);
            }
        }
        LOGGER.warn("No Vedoc Ecu List avaible - Returned false for diogName: " + diogName);
        return false;
    }

    @Override
    public Set<String> getVedocEcuList() {
        if (vedocEcuList != null) {
            // Returns a copy, so callers cannot change the stored set through the result.
            return new HashSet<>(vedocEcuList);
        }
        LOGGER.warn("No Vedoc Ecu List avaible - Returned an empty list");
        return Collections.emptySet();
    }

    @Override
    public TopologyValidityInfo getTopoValidity() {
        return topoValidity;
    }

    @Override
    public void setTopoValidity(TopologyValidityInfo info) {
        this.topoValidity = info;
    }

    @Override
    public Set<Protocol.ReadDTC> getLastReadDtcs(String diogName) { 
        // An unknown ECU, an ECU without DTCs, or no DTC read so far all give an empty set.
        if( this.lastReadDtcs != null && lastReadDtcs.containsKey(diogName)) {
            return lastReadDtcs.get(diogName);
        }
        return Collections.emptySet();
    }

    @Override
    public boolean isDoipGWAvailableFor(PingEcu pingEcu) {
        // Needs the config, a previous ping and DoIP gateway IDs; without them the answer is false
        // and nothing is logged.
        if( vehicleInfos != null && this.foundEcus != null && vehicleInfos.hasDoipGatewayIDs() ) {
            for (DoipGatewayID gwID : vehicleInfos.getDoipGatewayIDs() ) {
                // For each gateway that covers the ECU, any of its protocol ECUs found in the last
                // ping counts as an available gateway.
                if( gwID.containsEcus(List.of(pingEcu))) {
                    for (ECU ecu : gwID.getProtocolEcus()) {
                        if( foundEcus.containsKey(ecu.getEcuName())) {
                            LOGGER.info("Gateway: " + ecu.getEcuName() + " is available for PingEcu: " + pingEcu.getIdentifier());
                            return true;
                        }
                    }
                }
            }
            LOGGER.info("No available Gateway found for PingEcu: " + pingEcu.getIdentifier());
            return false;
        }
        return false;
    }

    @Override
    public boolean isDoipVehicle() {
        if( vehicleInfos != null ) {
            return vehicleInfos.hasDoipGatewayIDs();
        }
        return false;
    }

    @Override
    public boolean hasIdentJobResults(String diogName) {
        if( identJobResults != null) {
            return identJobResults.containsKey(diogName);
        }
        return false;
    }

    @Override
    public IdentJobResult getIdentJobResult(String diogName) {
    	if( identJobResults != null ) {
    		return identJobResults.get(diogName);
    	}
    	return null;
    }

    @Override
    public boolean hasETMResult(String diogName) {
        if( etmResults != null ) {
            return etmResults.containsKey(diogName);
        }
        return false;
    }

    @Override
    public ETMResult getETMResult(String diogName) {
        if( etmResults != null ) {
            return etmResults.get(diogName);
        }
        return null;
    }

    @Override
    public BackendCertificateResult getBackendCertificateResult(String diogName) {
        if( backendCertificateResults != null ) {
            return backendCertificateResults.get(diogName);
        }
        return null;
    }

    @Override
    public boolean hasBackendCertificateResult(String diogName) {
        if( backendCertificateResults != null ) {
            return backendCertificateResults.containsKey(diogName);
        }
        return false;
    }

    @Override
    public Optional<Boolean> isOBDonUDSVariantIdentified(String diogName) {
        // Returns empty when there is no ping result, when the ECU was not found or had an unknown
        // variant, or when no configured variant matches the detected name.
        if( foundEcus == null ) {
            LOGGER.warn("No Ping result available");
            return Optional.empty();
        }
        final FoundEcu foundEcu = foundEcus.get(diogName);
        if( foundEcu == null || foundEcu.isUnknownVariant() ) {
            LOGGER.warn("Ecu was not detected by Ping or unknown variant detected: " + diogName);
            return Optional.empty();
        }
        final String variantName = foundEcu.getVariantName();
        if( vehicleInfos != null ) {
           final ECU ecu = this.vehicleInfos.getECU(diogName);
           if( ecu != null) {
               for (Variant variant : ecu.getVariants()) {
                  // Matches the detected variant name exactly against the configured variants and
                  // returns the flag of the first match.
                  if( variantName.equals(variant.getName()) ) {
                     return Optional.of(variant.isOBDonUDS());
                  }
               }
           }
           LOGGER.warn("Variant not found in Ping Config:" + diogName + "." + variantName);
        }
        LOGGER.warn("No Ping config available");
        return Optional.empty();
    }

    @Override
    public void addPingResultListener(PingResultListener listener) {
        synchronized(resultListenersLock) {
            if( this.resultListeners == null) {
                resultListeners = new ArrayList<>(2);
            }
            resultListeners.add(listener);
        }
    }

    @Override
    public boolean allVedocEcusFound() {
        return allVedocEcusFound;
    }

    @Override
    public Set<String> getLastFoundEcus() {
        if( foundEcus != null ) {
            // Returns an unmodifiable snapshot of the names, so later runs do not change what the
            // caller holds.
            return Set.copyOf(foundEcus.keySet());
        }
        return Collections.emptySet(); 
    }

    /*
     * Returns the vedoc ecus that are known in the ping config
     * 
     * The empty list is returned
     * - if there is no vedoc ecu list available
     * - if there is no ping config with ecu list available
     * 
     */
    private Set<String> getFilteredVedocEcuList() {
        if( isVedocEcuListAvailable() && vehicleInfos != null ) {
            Set<String> pingEcus = vehicleInfos.getAllEcuNames();
            // Keeps only the vedoc names that appear in the config's ECU names.
            Set<String> filteredEcus = vedocEcuList.stream().filter(ecu -> pingEcus.contains(ecu)).collect(Collectors.toSet());
            return filteredEcus;
        }
        
        return Collections.emptySet();
    }


    private void scanIdentJobResults(Map<String, DetailedFoundEcu> detailedFoundEcus) {
        if( identJobResults == null ) {
            identJobResults = new HashMap<>(detailedFoundEcus.size());
        }
        for (Map.Entry<String, DetailedFoundEcu> entry : detailedFoundEcus.entrySet()) {
            final DetailedFoundEcu foundEcu = entry.getValue();
            
            // Only ECUs with an ident result are stored, overwriting any entry of the same name
            // from an earlier run.
            if( foundEcu.hasIdentJobResult()) {
                this.identJobResults.put(entry.getKey(), foundEcu.getIdentJobResult());
            }
        }
    }

    private void scanETMResults(Map<String, DetailedFoundEcu> detailedFoundEcus) {
        if( etmResults == null ) {
            etmResults = new HashMap<>(detailedFoundEcus.size());
        }
        for (Map.Entry<String, DetailedFoundEcu> entry : detailedFoundEcus.entrySet()) {
            final DetailedFoundEcu foundEcu = entry.getValue();
            
            if( foundEcu.hasETMResult()) {
                this.etmResults.put(entry.getKey(), foundEcu.getETMResult());
            }
        }
    }
    
    private void scanBackendCertificateResults(Map<String, DetailedFoundEcu> detailedFoundEcus) {
        if( backendCertificateResults == null ) {
            backendCertificateResults = new HashMap<>(detailedFoundEcus.size());
        }
        for (Map.Entry<String, DetailedFoundEcu> entry : detailedFoundEcus.entrySet()) {
            final DetailedFoundEcu foundEcu = entry.getValue();
            
            // An entry is made only when the ECU has a SecOc result carrying a backend
            // certificate, which is wrapped in a new BackendCertificateResult.
            if( foundEcu.hasCheckSecOcResult()) {
                final CheckSecOcEcuResult result = foundEcu.getCheckSecOcResult();
                if(result.hasBackendCertificate()) {
                    this.backendCertificateResults.put(entry.getKey(), new BackendCertificateResult(result.getBackendCertificate()));
                }
            }
        }
    }
    
    @Override
    public boolean hasPossibleMissingEcus() {
        // A null set before the first run and an empty set after filtered or incomplete runs both
        // give false.
        if( possibleMissingEcus != null && !possibleMissingEcus.isEmpty() ) {
            return true;
        }
        return false;
    }

    @Override
    public Set<String> getPossibleMissingEcus() {
        if( possibleMissingEcus != null ) {
            return Set.copyOf(possibleMissingEcus);
        }
        return Collections.emptySet();
    }

    @Override
    public boolean isEcuFound(String diogName) {
        if( foundEcus != null ) {
            return foundEcus.containsKey(diogName);
        }
        return false;
    }

    @Override
    public Optional<ECU> getVehicleInfosEcu(String diogName) {
        if( vehicleInfos != null ) {
            return Optional.ofNullable(vehicleInfos.getECU(diogName));
        }
        // Equivalent to Optional.empty().
        return Optional.ofNullable((ECU)null);
    }

    @Override
    public Optional<FoundEcu> getFoundEcu(String diogName) {
        if( foundEcus != null ) {
            return Optional.ofNullable(foundEcus.get(diogName));
        }
        return Optional.ofNullable((FoundEcu)null);
    }

    @Override
    public Optional<String> getSDGForECU(String diogName, String sdgName) {
        if( this.vehicleInfos != null ) {
            if( vehicleInfos.hasEcu(diogName)) {
                final ECU ecu = vehicleInfos.getECU(diogName);
                return ecu.getSDGValue(sdgName);
            }
        }
        return Optional.empty();
    }

    @Override
    public Optional<String> getSDGForVariant(String diogName, String variantName, String sdgName) {
        if( this.vehicleInfos != null ) {
            if( vehicleInfos.hasEcu(diogName)) {
                final ECU ecu = vehicleInfos.getECU(diogName);
                // Uses the first variant with the given name.
                final Optional<Variant> variant = ecu.getFirstVariant(variantName);
                if( variant.isPresent() ) {
                    return variant.get().getSDGValue(sdgName);
                }
            }
        }
        return Optional.empty();
    }

    @Override
    public Set<String> getCalibrationDtcs() {
        // Read once on the first call and cached, so later calls return the same set.
        if( calibrationDtcs == null ) {
            calibrationDtcs = PingUtil.readCalibrationDtcs();
        }
        return calibrationDtcs;
    }


}
