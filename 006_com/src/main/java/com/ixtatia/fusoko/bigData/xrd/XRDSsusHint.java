package com.ixtatia.fusoko.bigData.xrd;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.ixtatia.fusoko.xdmopf.symptom.SymptomDelegate;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Combination of symptom and multiple diognames for Ssus Handover.
 */
public final class XRDSsusHint {
	final String symptomID;							// What is the symptom behind the symptomID
	final String timeStamp;							// what is the time stamp
	/**
	 * The list is stored as passed in. A null list makes loadNamesAndComponents and the presenter
	 * loop throw.
	 */
	final List<String> diogNames;					// which diognames are considered
	private URL functionURL;						// function url of the symptom
	private String symptomName;						// symptom name from the symptom id
	private HierarchicalSymptomRef symptomRef;		// hsr of the symptom
	private Map<String, String> diogDisplayNames;	// display annotations of diogname -> display text

    public XRDSsusHint(String symptomID, String timeStamp, List<String> diognames) {
        this.symptomID = symptomID;
        this.timeStamp = timeStamp;
        this.diogNames = diognames;
    }

    /**
     * Falls back to the raw symptomID before loading, or when no function was found.
     */
    public String getSymptomName() {
		if (symptomName != null )
			return symptomName;
		return symptomID;
	}

	/**
	 * Falls back to the raw diogName when it has no annotation or loading has not run.
	 */
	public String getDiogDisplayName(String diogName) {
		if (diogDisplayNames != null && diogDisplayNames.containsKey(diogName))
			return diogDisplayNames.get(diogName);
		return diogName;
	}

	public HierarchicalSymptomRef getSymptomRef() {
		return symptomRef;
	}
	
	public boolean hasSymptomRef() {
		if (symptomRef != null)
			return true;
		return false;
	}

    /**
     * symptomID is looked up in the given symptom tree. If no function exists for it, no symptom is set.
     * afterwards all diognames are checked if an enabled ecu exists - if so it is annotated for displaying.
     */
    public void loadNamesAndComponents(HierarchicalSymptomRef symptomTree) {
    	// Name and ref are only set when a function URL exists. Otherwise they keep their earlier
    	// values, which are null on a first call.
    	functionURL = SymptomDelegate.getInstance().getFunctionURL(symptomTree, symptomID);
        if (functionURL != null) {
            symptomName = SymptomDelegate.getInstance().getSymptomName(symptomTree, symptomID);
    		symptomRef = SymptomDelegate.getInstance().getSymptomRef(symptomTree, symptomID);
        }

        // diog name display annotations
        diogDisplayNames = new HashMap<>();
        ECUHelperService ecuHelper = IntegrationFrameManager.getInstance().getServiceSafe("ECUHelperService", ECUHelperService.class);
        // Without ECUHelperService no diogname is annotated, and all of them display raw.
        if (ecuHelper != null) {
	        for (String diogName : diogNames) {
	        	ECU firstEcu = ecuHelper.getFirstEnabledEcuForDiogName(diogName);
	        	if (firstEcu != null) {
		        	String ecuName = ecuHelper.getLongNameForECU(diogName, ECU.Type.ECU);
		        	// The annotation is text block 18022, with {0} replaced by the ECU long name.
		        	String annotation = FuSoKoCommon.getTextBlockAsString("18022", "Steuergerät '{0}' neu programmieren.", new Object[]{ ecuName } );
		        	diogDisplayNames.put(diogName, annotation);
	        	}
	        }	        
        }
    }
	
}
