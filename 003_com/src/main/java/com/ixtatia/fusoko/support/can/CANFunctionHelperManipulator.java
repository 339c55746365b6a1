/*
 * Adds a context-menu tool action to a CAN function helper atom and, when run, rebuilds that
 * helper's function ECU tool and symptom map folder from its short test tool. The action first
 * checks the helper's references and parses its ping config to get the ECU names in the vehicle
 * model, then empties both destinations. It walks every ECU grouping folder of the short test
 * tool. Each DTC group whose item links to a model ECU is copied into the function ECU tool and
 * filled with shortcuts to CAN-fault DTCs from non-VRV readers. A symptom map gets one rule per
 * DTC that has a diagnostic, and the group or map is dropped if it ends up empty. Progress and
 * errors go to the JobContext, which is reported and logged after the search.
 */
package com.ixtatia.fusoko.support.can;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.ping.ParsePingConfigFailed;
import com.ixtatia.fusoko.ping.Ping;
import com.ixtatia.fusoko.ping.VehicleInfos;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.customizer.action.ToolsAction;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.features.CloneContext;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxDtc;
import com.teradyne.ds.gradex.dtcReader.common.DtcItem;
import com.teradyne.ds.gradex.dtcReader.dtcEcuTool.DtcEcuItem;
import com.teradyne.ds.gradex.dtcReader.functionEcuTool.FunctionECUTool;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.DtcGroupItem;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.EcuGroupingFolder;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxDtc;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dReadDtcsService;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.service.job.JobContext;
import com.teradyne.ds.gradex.symptomMap.SymptomMapRuleAtom;
import com.teradyne.ds.gradex.symptomMap.SymptomMapTactic;
import com.teradyne.ds.gradex.symptomMap.SymptomMapTermAtom;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CANFunctionHelperManipulator extends ContainerAtomManipulator {
    final static Logger LOGGER = LogManager.getLogger( CANFunctionHelperManipulator.class );

    /**
     * Compared with the kind of each DTC (or of its base DTC) in addDtcs; only DTCs of this kind
     * that are not ignored or hidden get shortcuts.
     */
    private static final int KIND_CAN_FAULT = 1;

    @Override
    public void initialise( EditContext aContext ) {
        super.initialise( aContext );
    }
    
    @Override
    public Collection getActions( EditContext aContext ) {
        // The editor is added only when a session exists, because its constructor passes that
        // session to ToolsAction.
        Collection actions = super.getActions( aContext );
        Session session = aContext.getSession();
        if ( session != null ) {
            actions.add( new CANFunctionHelperEditor( session ) );
        }
        return actions;
    }

    /**
     * Inner (non-static) class, so findCANErrors can read the helper through
     * CANFunctionHelperManipulator.this.getObject().
     */
    private class CANFunctionHelperEditor extends ToolsAction {
        private static final long serialVersionUID = 4643049170988745900L;
        /**
         * This value and ERROR_STATUS_FLAGS together mark a reader as VRV in isVRVReader; such
         * readers contribute no DTCs.
         */
        private static final String TEST_NOT_COMPLETE = "TestNotComplete";
        private static final String ERROR_STATUS_FLAGS = "ErrorStatusFlags";

        public CANFunctionHelperEditor( Session session ) {
            super( session, CANFunctionHelperBeanInfo.ACTION_NAME , 10);
            // Make this item appear when you rtclick on item
            setOnContextMenu();
            setUseJobManager( true );
        }

        @Override
        public void actionPerformed( JobContext jobContext ) {
            findCANErrors(jobContext);
            jobContext.reportErrors();
            jobContext.saveMessagesToLog();
        }

        @Override
        protected boolean getAutoHide() {
            return false;
        }

        @Override
        protected Dimension getPreferredSize() {
            return new Dimension( 700, 700 );
        }

        @Override
        protected int getDelay() {
            return 0;
        }

        /**
         * Checks the helper's references in a fixed order and stops at the first missing one with
         * an error message. A missing symptom map weight always fails; if its integer form is also
         * null, a second message is sent before returning false.
         */
        private boolean checkBedatung(JobContext jobContext, CANFunctionHelper helper) {
            if ( helper == null ) {
                jobContext.sendError("Internal error! Helper object is null");
                return false;
            }
            if ( helper.getFunctionEcuTool() == null ) {
                jobContext.sendError("Fehler Lesen Funktion fehlt");
                return false;
            }
            if ( helper.getEcuShortTest() == null ) {
                jobContext.sendError("Kurztest fehlt");
                return false;
            }
            if ( helper.getSymptomMapWeigth() == null ) {
                jobContext.sendError("SyptomMap Gewichtung fehlt.");
                Integer i = helper.getSymptomMapWeigthAsInteger();
                if ( i == null ) {
                    jobContext.sendError("SyptomMap Gewichtung enthält keinen Wert.");
                    return false;
                }
                return false;
            }
            if ( helper.getFolderForSymptopMaps() == null ) {
                jobContext.sendError("Ordner für SymptomMaps fehlt");
                return false;
            }
            if ( helper.getPingConfigFileAsFile() == null ) {
                jobContext.sendError("Ping Config File fehlt");
                return false;
            }
            return true;
        }

        private void findCANErrors(JobContext jobContext) {
            jobContext.sendMessage( "Started search...");
            // The helper is the atom this manipulator edits; the cast assumes the manipulator is
            // only attached to CANFunctionHelper atoms.
            CANFunctionHelper helper = (CANFunctionHelper) CANFunctionHelperManipulator.this.getObject();
            // On a failed check nothing has been cleared yet, so existing content in the function
            // ECU tool and symptom map folder stays untouched.
            if ( checkBedatung(jobContext, helper) == false) {
                jobContext.sendMessage("\nFinished");
                return;
            }
            
            VehicleInfos modelInfos=null;
            try {
                // Parsing happens before any deletion, so an invalid ping config also leaves the
                // destinations unchanged and ends the job early.
                modelInfos = Ping.parseConfigFile( helper.getPingConfigFileAsFile() );
            } catch (ParsePingConfigFailed e) {
                jobContext.sendError("No valid ping config file authored! File: "+helper.getPingConfigFileAsFile().getFileValue());
                jobContext.sendException( e, helper );
                return;
            }
        

            // These names are matched against the MCD short id of each group's ASAM link in
            // isItemInModel to decide which groups belong to the vehicle.
            Set<String> allValidEcuNames = modelInfos.getAllEcuNames();

            AbstractFolder folderForSymptomMap = helper.getFolderForSymptomMapsAsFolder();
            Integer symptomMapWeight = helper.getSymptomMapWeigthAsInteger();

            // Both destinations are emptied before rebuilding. As a result, the reuse branches in
            // addSymptomMap and addGroup can only find entries created earlier in this same run.
            clearSymptomMapFolder(jobContext, folderForSymptomMap);
            
            FunctionECUTool functionECUTool = helper.getFunctionEcuToolAsFunctionECUTool();
            clearFunctionECUTool(jobContext, functionECUTool);
            
            //Now we look deeper into shortTestTool!!
            ShortTestTool shortTest = helper.getEcuShortTestAsShortTestTool();
            shortTest.collectAllDtcItems();
            
            jobContext.sendMessage( "ShortTestTool = "+shortTest.getUrlString() );
            
            //All ecu groups with Dtcs authored in a vehicle
            Collection<EcuGroupingFolder> ecuGroups = shortTest.getContents(EcuGroupingFolder.class);
            jobContext.sendMessage( "Ecu grouping folders = "+ecuGroups.size() );

            // Every grouping folder writes into the same function ECU tool and symptom map folder.
            // A group identifier seen twice therefore reuses the map created for the first one.
            for ( EcuGroupingFolder grouping : ecuGroups) {
                jobContext.sendMessage("\nEcuGroupingFolder = "+grouping.getUrlString() );
                Collection<DtcGroupItem> dtcGroups = grouping.getContents(DtcGroupItem.class);
                jobContext.sendMessage("Number of DtcGroupItems = "+ dtcGroups.size() );
                addGroups(jobContext, functionECUTool, dtcGroups, folderForSymptomMap, symptomMapWeight, allValidEcuNames);
            }

            jobContext.sendMessage("\nFinished");
        }

        /**
         * Removes every GrAtom child in one call; an empty tool skips removeAll.
         */
        private void clearFunctionECUTool(JobContext jobContext, FunctionECUTool functionECUTool) {
            jobContext.sendMessage("Deleting children of FunctionECUTool = "+functionECUTool.getUrlString());
            Collection<GrAtom> col = functionECUTool.getContents(GrAtom.class);
            if ( col.isEmpty() == false ) {
                functionECUTool.removeAll(col);
            }
        }

        private void clearSymptomMapFolder(JobContext jobContext, AbstractFolder folderForSymptomMap) {
            jobContext.sendMessage("Deleting children of SymptomMapFolder = "+folderForSymptomMap.getUrlString());
            Collection<GrAtom> col = folderForSymptomMap.getContents(GrAtom.class);
            if ( col.isEmpty() == false ) {
                folderForSymptomMap.removeAll(col);
            }
        }

        /**
         * Per group: check for a DtcItem, check model membership, copy the group, add its DTC
         * shortcuts, build rules, then prune an empty group and an empty map. The rule building
         * depends on the shortcuts added just before, and the pruning runs last so it sees the
         * final contents.
         */
        private void addGroups(JobContext jobContext, FunctionECUTool functionECUTool, Collection<DtcGroupItem> dtcGroups
                                    , AbstractFolder folderForSymptomMaps, Integer symptomMapWeight, Set<String> allValidEcuNames) {
            //Filtered ECU Groups
            for ( DtcGroupItem group : dtcGroups ) {
                jobContext.sendMessage( "\nGroup item url = " + group.getUrlString() );
                // Each iteration indents once and outdents once on every path, including the
                // continue after a failed copy. This keeps message nesting balanced.
                jobContext.indent();
                DtcItem item = group.getDtcItemBean();
                if ( item != null ) {
                    if ( isItemInModel( item, allValidEcuNames ) ) {
                        Collection<ICAsam3dReadDtcsService> dtcReadServices = item.getContents( ICAsam3dReadDtcsService.class );
                        jobContext.sendMessage( "Number of Readers = " + dtcReadServices.size() );
                        DtcGroupItem groupRef = addGroup(jobContext, group, functionECUTool);
                        // Null means cloning failed in addGroup; the error was already reported,
                        // so DTCs and symptom map are skipped for this group.
                        if ( groupRef == null ) {
                            jobContext.outdent();
                            continue;
                        }
                        addDtcs(jobContext, dtcReadServices, groupRef);
                        // The symptom map is named after the source group's identifier, not the
                        // copied group's.
                        SymptomMapTactic symptom = addSymptomMap(jobContext, folderForSymptomMaps, group.getIdentifier());
                        addRulesToSymptomMap(jobContext, symptom, groupRef, symptomMapWeight);
                        removeGroupIfNotNeeded(jobContext, groupRef, functionECUTool);
                        removeSymptomMapIfNotNeeded(jobContext, symptom, folderForSymptomMaps);
                    } else {
                        jobContext.sendMessage( "Skipping group not in Model: "+group.getIdentifier() );
                    }
                } else {
                    jobContext.sendError( "Group has no DtcItem! URL: " + group.getUrlString() );
                }
                jobContext.outdent();
            }
        }

        /**
         * A DtcItem without an ASAM link counts as outside the model. For example, a link short id
         * present in allValidEcuNames returns true; any other id returns false.
         */
        private boolean isItemInModel(DtcItem item, Set<String> allValidEcuNames) {
            ICAsam3dDcxLink link = item.getAsam3dLinkBean();
            if ( link != null ) {
                String mcdName = link.getMCDShortId();
                return allValidEcuNames.contains( mcdName );
            }
            return false;
        }

        /**
         * A map with no SymptomMapRuleAtom children means no DTC of the group had a diagnostic, so
         * the map is removed from the folder.
         */
        private void removeSymptomMapIfNotNeeded(JobContext jobContext, SymptomMapTactic symptom, AbstractFolder folderForSymptomMap) {
            Collection<SymptomMapRuleAtom> col = symptom.getContents(SymptomMapRuleAtom.class);
            if ( col.isEmpty() ) {
                // removing symptom map, because no dtc is authored
                folderForSymptomMap.remove( symptom );
                jobContext.sendMessage("Removed SymptomMap = "+symptom.getIdentifier()+", because it contains no rules");
            }
        }

        /**
         * For each DTC in the group, resolves its diagnostic. It reuses a rule with the DTC's
         * identifier if one exists, otherwise creates one, then sets weight and candidate. It also
         * adds a term under the rule whose symptom is the DTC. A DTC without a diagnostic gets an
         * error message and no rule.
         */
        private void addRulesToSymptomMap(JobContext jobContext, SymptomMapTactic symptom, DtcGroupItem groupRef, Integer symptomMapWeight) {
            Collection<ICAsam3dDcxDtc> dtcs = groupRef.getContents(ICAsam3dDcxDtc.class);
            for ( ICAsam3dDcxDtc dtc : dtcs ) {
                GrAtom diag = getTacticValue(dtc);
                if ( diag != null ) {
                    GrAtom atom = symptom.findChild( dtc.getIdentifier() );
                    SymptomMapRuleAtom rule;
                    if ( atom instanceof SymptomMapRuleAtom ) {
                        rule = (SymptomMapRuleAtom) atom;
                    } else {
                        rule = new SymptomMapRuleAtom();
                        rule.setIdentifier( dtc.getIdentifier() );
                    }
                    rule.setPersistent(true);
                    rule.setWeight(symptomMapWeight);
                    rule.setCandidate( diag );
                    
                    //Add rule to SymptomMap
                    symptom.add( rule );
                    
                    // The term is looked up inside the rule under the same identifier as the rule,
                    // so rule and term both carry the DTC identifier.
                    atom = rule.findChild( dtc.getIdentifier() );

                    SymptomMapTermAtom symptomTerm;
                    if (atom instanceof SymptomMapTermAtom) {
                        symptomTerm = (SymptomMapTermAtom) atom;
                    } else {
                        symptomTerm = new SymptomMapTermAtom();
                        symptomTerm.setIdentifier( dtc.getIdentifier() );
                    }
                    symptomTerm.setPersistent(true);
                    //set symptom reference
                    symptomTerm.setSymptom( dtc );
                    //Add symptom Term to rule
                    rule.add( symptomTerm );
                    
                    jobContext.sendMessage("Added Rule for DTC = "+dtc.getIdentifier());
                } else {
                    jobContext.sendError( "ERROR in Authoring! No Diagnostic for Dtc = "+dtc.asContainerAtom().getUrlString()+" in ECU = "+groupRef.getUrlString() );
                }
            }
        }

        /**
         * A CORE DTC supplies its own tactic value. Any other implementor is cast to the gradex
         * asam3d DTC and, if its own value is null, falls back to the value of the base DTC from
         * FuSoKoCommon.getBaseDtc.
         */
        private GrAtom getTacticValue( ICAsam3dDcxDtc dtc ) {
            GrAtom atom;
            Object url;
            if ( dtc.getImplementor() == ICAsam3d.Implementor.CORE ) {
                Asam3dDcxDtc coreDtc = (Asam3dDcxDtc) dtc;
                url = coreDtc.getTacticValue();
            } else {
                com.teradyne.ds.gradex.asam3d.Asam3dDcxDtc fsDtc = (com.teradyne.ds.gradex.asam3d.Asam3dDcxDtc) dtc;
                url = fsDtc.getTacticValue();
                if ( url == null ) {
                    // no own tactic value, so use the one of the base DTC
                    fsDtc = FuSoKoCommon.getBaseDtc( fsDtc );
                    url = fsDtc.getTacticValue();
                }
            }

            // The tactic value is resolved relative to the DTC into a GrAtom; the caller treats a
            // null result as a missing diagnostic.
            atom = ( (GrAtom) dtc ).getRefObject( url, GrAtom.class );
            return atom;
        }

        /**
         * Returns the existing child with this identifier only if it is a SymptomMapTactic.
         * Otherwise a new persistent map with that identifier is added to the folder.
         */
        private SymptomMapTactic addSymptomMap(JobContext jobContext, AbstractFolder folderForSymptomMap, String identifier) {
            GrAtom sym = folderForSymptomMap.findChild(identifier);
            if ( sym instanceof SymptomMapTactic) {
                jobContext.sendMessage("SymptomMap is already authored. URL: "+sym.getUrlString());
                //does not create a new SymptomMap
                return (SymptomMapTactic) sym;
            }
            
            SymptomMapTactic smt = new SymptomMapTactic();
            smt.setPersistent(true);
            smt.setIdentifier( identifier );
            folderForSymptomMap.add(smt);
            jobContext.sendMessage("Added SymptomMap = "+identifier);
            return smt;
        }

        /**
         * No GrShortcut children means addDtcs found no CAN-fault DTC for this group, so the
         * copied group is removed from the function ECU tool.
         */
        private void removeGroupIfNotNeeded(JobContext jobContext, DtcGroupItem groupRef, FunctionECUTool functionECUTool) {
            Collection<GrShortcut> col = groupRef.getContents(GrShortcut.class);
            if ( col.isEmpty() ) {
                //Because there is no dtc added on this group -- remove group!
                functionECUTool.remove( groupRef );
                jobContext.sendMessage("Removed group = "+groupRef.getIdentifier()+", because no Dtc for CAN was found.");
            }
        }

        /**
         * Groups are matched by the URL of their DtcItem, not by identifier. An unmatched group is
         * cloned without saving its URL, marked persistent with displayAll false, then added. If
         * cloning throws, the error is logged and reported, and null is returned.
         */
        private DtcGroupItem addGroup(JobContext jobContext, DtcGroupItem group, FunctionECUTool functionECUTool) {
            Collection<DtcGroupItem> authoredGroups = functionECUTool.getContents( DtcGroupItem.class );
            DtcGroupItem groupRef = findGroup(group, authoredGroups);
            if ( groupRef == null) {
                //Group is not authored in FunctionECUTool
                CloneContext context;
                try {
                    context = new CloneContext();
                    context.setSaveUrl(false);
                    DtcGroupItem copiedGroup = (DtcGroupItem) group.clone( context );
                    copiedGroup.setPersistent( true );
                    copiedGroup.setDisplayAll( false );
                    functionECUTool.add( copiedGroup );
                    jobContext.sendMessage( "Group added = " + copiedGroup.getIdentifier()+" useAllDtcs = "+copiedGroup.getDisplayAll() );
                    groupRef = copiedGroup;
                } catch (AtomException e1) {
                    LOGGER.error("Failed: ", e1);
                    jobContext.sendError( "Could not copy group! URL: " + group.getUrlString() );
                }
            }
            return groupRef;
        }

        /**
         * Linear search returning the first authored group that sameGroup matches, or null when
         * none does.
         */
        private DtcGroupItem findGroup(DtcGroupItem group, Collection<DtcGroupItem> authoredGroups) {
            for ( DtcGroupItem authoredGroup : authoredGroups ) {
                if ( sameGroup(group, authoredGroup) ) {
                    return authoredGroup;
                }
            }
            return null;
        }

        /**
         * Two groups match when both have a DtcItem and those items have equal URL strings. A
         * group without an item never matches, so addGroup always clones it.
         */
        private boolean sameGroup( DtcGroupItem group1, DtcGroupItem group2 ) {
            DtcEcuItem item1 = group1.getDtcItemBean();
            DtcEcuItem item2 = group2.getDtcItemBean();
            if ( item1 != null && item2 != null ) {
                String url1 = item1.getUrlString();
                String url2 = item2.getUrlString();
                return url1.equals(url2);
            }
            return false;
        }

        /**
         * Adds a shortcut in destGroup for each CAN-fault DTC that is not ignored, from every
         * reader except VRV readers. DTCs whose identifier is already present are skipped.
         */
        private void addDtcs( JobContext jobContext, Collection<ICAsam3dReadDtcsService> dtcHandlers, DtcGroupItem destGroup ) {
            // This collection is extended with each new shortcut, so a DTC offered by two readers
            // in the same call is added only once.
            Collection<GrShortcut> alreadyAuthoredDtcs = destGroup.getContents( GrShortcut.class );

            for ( ICAsam3dReadDtcsService readService : dtcHandlers ) {
                jobContext.sendMessage( "DtcReader = "+readService.asContainerAtom().getUrlString() );
                
                if ( isVRVReader(readService)) {
                    jobContext.sendMessage( "Ignored VRV Reader: "+readService.asContainerAtom().getUrlString() );
                    continue;
                }
                
                Collection<ICAsam3dDcxDtc> asamDtcs = readService.asContainerAtom().getContents( ICAsam3dDcxDtc.class );
                Iterator<ICAsam3dDcxDtc> iterator = asamDtcs.iterator();

                jobContext.sendMessage( "Number of Dtcs = "+asamDtcs.size() );

                while ( iterator.hasNext() ) {
                    ICAsam3dDcxDtc catsDtc = iterator.next();
                    int kind;
                    boolean ignore;
                    // A CORE DTC reports its own kind and ignored flag. For other implementors,
                    // kind and hide flag are read from the base DTC, not from the DTC itself.
                    if ( catsDtc.getImplementor() == ICAsam3d.Implementor.CORE ) {
                        kind = ( (Asam3dDcxDtc) catsDtc ).getKind();
                        ignore = ( (Asam3dDcxDtc) catsDtc ).isIgnored();
                    } else {
                        com.teradyne.ds.gradex.asam3d.Asam3dDcxDtc fsDtc = (com.teradyne.ds.gradex.asam3d.Asam3dDcxDtc) catsDtc;
                        fsDtc = FuSoKoCommon.getBaseDtc(fsDtc);
                        kind = fsDtc.getKind();
                        ignore = fsDtc.getHide();
                    }
                    // Example: kind 1 and not hidden produces a shortcut; kind 1 but hidden, or
                    // any other kind, is passed over silently.
                    if ( ( kind == KIND_CAN_FAULT ) && ( !ignore ) ) {
                        if ( alreadyAuthored(alreadyAuthoredDtcs, catsDtc) ) {
                            jobContext.sendMessage( "Dtc already there = "+catsDtc.getIdentifier() );                                
                            continue;
                        }
                        
                        // The shortcut takes the DTC's identifier, which alreadyAuthored compares
                        // on later calls.
                        GrShortcut dtcShortcut = new GrShortcut();
                        dtcShortcut.setTargetValue( catsDtc );
                        dtcShortcut.setPersistent( true );
                        dtcShortcut.setIdentifier( catsDtc.getIdentifier() );
                        destGroup.add( dtcShortcut );
                        alreadyAuthoredDtcs.add(dtcShortcut);
                        jobContext.sendMessage("Dtc added = "+catsDtc.getIdentifier());
                    }
                }
            }
        }

        /**
         * Returns true as soon as any request parameter has the short description
         * ERROR_STATUS_FLAGS with the value TEST_NOT_COMPLETE. A reader without such a parameter
         * is treated as a normal reader.
         */
        private boolean isVRVReader(ICAsam3dReadDtcsService readService) {
            for( ICAsam3dParameter param : readService.getRequestParameters() ) {
                if ( param.getShortDescription().equals(ERROR_STATUS_FLAGS) ) {
                    String value = param.getValueAsString();
                    if ( value.equals(TEST_NOT_COMPLETE) ) {
                        LOGGER.debug( "Reader is a VRV Reader. URL: "+readService.asContainerAtom().getUrlString() );
                        return true;
                    }
                }
            }
            LOGGER.debug( "No VRV Reader. URL: "+readService.asContainerAtom().getUrlString() );
            return false;
        }

        /**
         * Matches on identifiers only: a shortcut with the same identifier counts as authored even
         * if it targets a different DTC.
         */
        private boolean alreadyAuthored( Collection<GrShortcut> alreadyAuthoredDtcs, ICAsam3dDcxDtc catsDtc ) {
            for( GrShortcut shortcut : alreadyAuthoredDtcs ) {
                String target = shortcut.getIdentifier();
                if ( target.equals( catsDtc.getIdentifier() ) ) {
                    return true;
                }
            }
            return false;
        }
    }

}
