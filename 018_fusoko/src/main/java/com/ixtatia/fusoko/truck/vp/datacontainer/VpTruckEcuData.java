/*
 * Keeps the identification data of one ECU and builds the variant-selection result for it, meaning
 * which flashware and which parameters it should receive. When built with a VpTruckEcuToolIfc, the
 * constructor and several getters read context, authoring data and the ASAM link from that tool,
 * and result setters push flashware and coding lists back into it. The ITEC path runs in order:
 * vpItecCreateHwListen checks the actual HW against the ETL HW chains, vpItecCreateSwKetten or
 * vpItecCreateFitlisten build SW chains and fitlists, then vpItecBuildVpResult picks one fitlist
 * and records its candidates through addVpResultSachnummer. startVpEts is a separate path that
 * queries the ETS table. Flash release and request data come from the VpTruckDataStoreImpl
 * singleton, and most status ends up in iVpStatusEcu.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckEcuToolIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckETL;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckETS;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckFlashRelease;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsamAccess;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VpTruckEcuData implements VpTruckConstantsIfc{
	
	public final TruckEventLogger logger = TruckEventLogger.getInstance();
	
	/**
	 * Starts as "cff"; the isFlashFileExtension checks compare against "cff" and "smr-f" ignoring
	 * case, so any other string set here makes both checks false.
	 */
	private	String				flashFileExtension 		= "cff";
	private	VpTruckEcuContextData		ecuData					= null;
	/**
	 * Actual part numbers read from the ECU by loadActualEcuSnrs: SW entries first, built with
	 * type 2, then one HW entry built with type 3, so a list loaded that way ends with the HW
	 * number.
	 */
	private ArrayList<VpTruckSachnummerData>	aActualSnrs 	= null;
	private String 								sActualHwSnr	= null;
	private String 								sActualHwZgs	= null;
	/**
	 * Filled only by the tool constructor in the exchange-with-old-ECU use case; each old SW
	 * number gets flashweg "1" and invalid numbers are dropped.
	 */
	private ArrayList<VpTruckSachnummerData>	aOldEcuSnrs 	= null;
	private ArrayList<VpTruckSachnummerData>	aVeDocEcuSnrs	= null;
	private String 								sOldEcuHwSnr	= null;
	private String 								sOldEcuHwZgs	= null;
	/**
	 * Diagnostic and parameter numbers the ECU tool reports from its CBF and CCF data; they stay
	 * null when the object is built by the two-argument constructor or the tool constructor stops
	 * early.
	 */
	private ArrayList<VpTruckSachnummerData>	aParameterPartnumbersFromCCF = null;
	private ArrayList<VpTruckSachnummerData>	aDiagPartnumbersFromCBF = null;
	private	ArrayList<VpTruckKdmIniData>		aKdmData				= null;
	private	VpTruckAuthoringData				authoringData			= null;
	private ICAsam3dLink 						ecuAsam3dLink 			= null;
	private	VpTruckEcuToolIfc 					ibEcuTool 				= null;
	/**
	 * When true, vpItecBuildVpResult matches fitlists against the actual SW and requires fulfilled
	 * SW dependencies, just as in the exchange use case.
	 */
	private boolean								bECU_Dependent			= false;
	private	String								ttzVorgabe				= "";
	public 	boolean								bVpRunningDone			= false;
	public 	boolean								bVpRunningStarts		= false;
	public 	boolean								bEcuUnavalible			= false;
	/**
	 * Public flags read by addVpResultSachnummer and the release methods; with either set, numbers
	 * already present in the ECU stay in the new-flashware result.
	 */
	public	boolean								bFlashAlwaysActive		= false;
	public	boolean								bFlashAllModules		= false;
	/**
	 * Set by addVpResultSachnummer as soon as any non-empty number is passed; nothing in this
	 * class resets it, so it carries over between fitlist evaluations.
	 */
	private	boolean								bVpResultFound			= false;
	/**
	 * Last status code of the selection steps, -1 until one runs; the ITEC methods return the same
	 * value they store here, and callers read it through getVpStatusEcu.
	 */
	private	int									iVpStatusEcu			= -1;
	private ArrayList<VpItecSwKette> 			aSwKetten 				= null;
	/**
	 * Result of vpItecCheckActualSw: 0, 1 or -52, depending on how the actual SW relates to the SW
	 * chains.
	 */
	private int									itecActSwZustand		= 0;
	private	VpItecFitlistArray					aFitlistArray			= null;
	/**
	 * HW chains from the ETL table, each a map keyed by Integer; getProdHwList reads key 0 of
	 * every chain as that chain's first entry.
	 */
	private	ArrayList<HashMap<Integer, VpTruckSachnummerData>>	aHwList	= null;
	/**
	 * Starts true and gates SW chain creation in vpItecCreateSwKetten and vpItecCreateFitlisten;
	 * the HW methods below reset it.
	 */
	private	boolean								actualHwKompatible		= true;
	private	ArrayList<VpTruckSachnummerData>	aCompatibleHwList		= null;
	private boolean								actualHwIsEtHW			= false;
	private	VpTruckSachnummerData				lastSerieHwBeforeEt		= null;
	/**
	 * Result lists: fittings are all numbers chosen for the ECU, new numbers are the subset still
	 * to be flashed, and the CFF list grows in step with additions to the new numbers in
	 * addVpResultSachnummer.
	 */
	private	ArrayList<VpTruckSachnummerData>	aVpResultFittingSnrs	= null;
	private	ArrayList<VpTruckSachnummerData>	aVpResultNewSnrs		= null;
	private	ArrayList<VpTruckSachnummerData>	aVpResultAllParasSnrs	= null;
	private	ArrayList<VpTruckSachnummerData>	aVpResultOnlyNewParasSnrs = null;
	private	ArrayList<String>					aVpResultCffs			= null;
	private	ArrayList<String>					aVpResultEcuParas		= null;
	/**
	 * Pipe-separated forms of the result; the new-SW string and the flashweg string are parallel,
	 * so the n-th flashweg belongs to the n-th new number.
	 */
	private	String								sVpResultFittigSwAsString	= "";
	private	String								sVpResultNewSwAsString	= "";
	private	String								sVpResultFlashWegAsString = "";
	private	String								sVpResultNewParaAsString = "";
	/**
	 * Same parameter numbers as the new-parameter string but each prefixed with "A", built in
	 * setVpResultEcuParas.
	 */
	private	String								sVpResultASnrParaAsString =	"";
	private	String								sVpResultKdmParaAsString =	"";
	private	String								sVpResultNewDiagPartnumber =	"";
	private	String								sVpResultKommentar		= "";
	private	String								sVpResultMethode		= "";
	private	String								sVpResultZeilen			= "";
	private	String								sTipsReferenz			= "";
	public	boolean								bSgEts					= false;
	public  boolean								bSgEtsHw				= false;
	public  boolean									bSgEtlZ						= false; 

	public static final int	I_USE_CASE_ECU_PROGRAMMING					= 1;
	public static final int	I_USE_CASE_ECU_CODING						= 2;
	public static final int	I_USE_CASE_ECU_EXCHANGE_WITH_OLD_ECU		= 3;
	public static final int	I_USE_CASE_ECU_EXCHANGE_WITHOUT_OLD_ECU		= 4;
	public static final int	I_USE_CASE_ECU_FLASH_ON_KDM					= 5;
	public static final int I_USE_CASE_UNKNOWN							= 0;

	/**
	 * 0 equals I_USE_CASE_UNKNOWN; the tool constructor and loadActualEcuSnrs with a tool turn 0
	 * into I_USE_CASE_ECU_PROGRAMMING.
	 */
	private int useCase = 0;
	
    public void setUseCase(int iUseCase){
    	
        this.useCase = iUseCase;
    }
    
    public int getUseCase(){
		
    	return this.useCase;
    }

	/**
	 * With an ECU tool present the tool's answer decides and the local useCase is ignored; the
	 * same rule holds for the three use-case queries below.
	 */
	public boolean isUseCaseEcuExchangeWithOldEcuData() {
		
		if (null != ibEcuTool) return ibEcuTool.isUseCaseEcuExchangeWithOldEcuData();
			if (this.useCase == I_USE_CASE_ECU_EXCHANGE_WITH_OLD_ECU) return true;
			
			return false;
	}

	public boolean isUseCaseEcuExchangeWithVeDocEcuData() {
		if (null != ibEcuTool) return ibEcuTool.isUseCaseEcuExchangeWithVeDocEcuData();
		if (this.useCase == I_USE_CASE_ECU_EXCHANGE_WITHOUT_OLD_ECU) return true;
		
		return false;
	}

	public boolean isUseCaseEcuFlashingOnKDM() {
		
		if (null != ibEcuTool) return ibEcuTool.isUseCaseEcuFlashingOnKDM();
		if (this.useCase == I_USE_CASE_ECU_FLASH_ON_KDM) return true;
		
		return false;
	}

	public boolean isUseCaseEcuOnlineCoding() {
		
		if (null != ibEcuTool) return ibEcuTool.isUseCaseEcuOnlineCoding();
		if (this.useCase == I_USE_CASE_ECU_CODING) return true;
		
		return false;
	}

	/**
	 * Takes the tool's ECU name first and falls back to the authoring data's Diogenes name only
	 * when the tool gives null; returns null when neither source exists. Log lines use it as the
	 * bracketed prefix.
	 */
	public String getEcuQualifier() {
		
		String	sErgebnis	= null;
		
		
		if (null != ibEcuTool) {
			
			sErgebnis = ibEcuTool.getEcuNameAsString();
		}
		
		if (authoringData != null && null == sErgebnis) {
			
			sErgebnis = authoringData.getDiogenesName();
		} 
			
		return sErgebnis;
	}

	public void setAsam3dLink(ICAsam3dLink asam3dLink) {
		
		this.ecuAsam3dLink	 = asam3dLink;
	}

	/**
	 * Refetches the link from the tool on every call when a tool exists, so a value given to
	 * setAsam3dLink is then overwritten.
	 */
	public ICAsam3dLink getAsam3dLink() {
		
		if (null != ibEcuTool) {
			
			this.ecuAsam3dLink = ibEcuTool.getAsam3dLink();
		}
		
		return this.ecuAsam3dLink;
	}

	public VpTruckEcuToolIfc getIbEcuTool() {
		
		return ibEcuTool;
	}

	/**
	 * Reads context, authoring data and ASAM link from the tool in that order; the first null logs
	 * an error and returns, leaving the old-ECU, CBF and CCF lists null so their getters return
	 * null.
	 */
	public VpTruckEcuData(VpTruckEcuToolIfc ecuTool) {
		
		this.ibEcuTool	= ecuTool;
		
		if (null == ibEcuTool) {
			
			logger.error(getClass(), "ISEcuToolLKW is NULL");
			return;
		}
		
		this.ecuData = ibEcuTool.getEcuContext();
		
		if (this.ecuData == null) {
			
			logger.error(getClass(), "Creating of EcuData Bean with NULL Sachnummer");
			return;
		}
		
		this.authoringData = ibEcuTool.getAuthoringData();
		
		if (this.authoringData == null) {
			
			logger.error(getClass(), "Creating of EcuData Bean with authoringData = null");
			return;
		}
		
		this.ecuAsam3dLink = ibEcuTool.getAsam3dLink();
		
		if (null == ecuAsam3dLink) {
			
			logger.error(getClass(), "Creating of EcuData Bean with ICAsam3dLink = null");
			return;
		}
		
		// The field is still 0 here in every construction, so it becomes the programming use case;
		// the exchange check below still asks the tool, because a tool is present at this point.
		if (this.useCase == I_USE_CASE_UNKNOWN) this.useCase = I_USE_CASE_ECU_PROGRAMMING;
		
		this.aOldEcuSnrs = new ArrayList<VpTruckSachnummerData>();
		if (this.isUseCaseEcuExchangeWithOldEcuData()) {

			logger.info(getClass(), "UseCase 'ECU exchange with valid Data from old ECU'. Get the ECU Data from old ECU...");
				
			ArrayList<String>	aOldSwSnrs = this.ibEcuTool.getSwSnrsFromOldEcu();
			if (aOldSwSnrs != null) {
				
				for (String sSwSnr: aOldSwSnrs) {
						
					VpTruckSachnummerData	ecuSnr = new VpTruckSachnummerData(sSwSnr, 
																			   VpTruckSachnummerData.SNR_IS_SW);
						
					// Old-ECU SW gets flashweg "1" before validation, the same default
					// setVpResultNewSnrs uses when no flashweg is given.
					ecuSnr.setFlashweg("1");
						
					if (ecuSnr.isSnrValide()) this.aOldEcuSnrs.add(ecuSnr);
				}
			}
			
			// The old HW number may carry its ZGS after an underscore; when it is missing, both
			// fields become empty strings so later code never sees null.
			sOldEcuHwSnr = this.ibEcuTool.getHwSnFromOldEcu();

			if (sOldEcuHwSnr == null) {
				
				sOldEcuHwSnr = "";
				sOldEcuHwZgs = "";
				logger.info(getClass(), "HW-Snr & ZGS from old ECU is unknown. Start the VP without Info from old ECU");
			} else {
				
				// Default ZGS "001" applies when no underscore is present; for "1234567890_002"
				// the split gives number "1234567890" and ZGS "002", and parts after a second
				// underscore are ignored.
				sOldEcuHwZgs = "001";
				String[]	atmp = sOldEcuHwSnr.split("\\_");
				if (atmp.length > 1) {
					sOldEcuHwSnr = atmp[0];
					sOldEcuHwZgs = atmp[1];
				}
				logger.info(getClass(), "HW-Snr & ZGS from old ECU: " + sOldEcuHwSnr + "_" + sOldEcuHwZgs);
			}
		}
		
		// The list allocated here is replaced by the tool's result on the next line; only the null
		// check after that decides whether anything is parsed.
		ArrayList<String>	aStringTemp	= new ArrayList<String>();
		this.aDiagPartnumbersFromCBF = new ArrayList<VpTruckSachnummerData>();
		aStringTemp = this.ibEcuTool.getDiagPartnumbersFromCBF();
		if (aStringTemp != null) {
			
			for (String sTmpSnr: aStringTemp) {
				
				VpTruckSachnummerData	ecuSnr = new VpTruckSachnummerData(sTmpSnr, 
																		   VpTruckSachnummerData.SNR_IS_DIAG);
				
				if (ecuSnr.isSnrValide()) this.aDiagPartnumbersFromCBF.add(ecuSnr);
			}
			
			// Builds a log text such as "1111111111_001, 2222222222_001, " with a trailing
			// separator; it is only used for the log line.
			String	sDebugText	= "";
			for (VpTruckSachnummerData vpSnrTemp: this.aDiagPartnumbersFromCBF) {
				
				sDebugText = sDebugText.concat(vpSnrTemp.getSachnummerMitZGS()).concat(",").concat(" ");
			}
			logger.info(getClass(), "List of supported Diagnositcs Snrs from CBF: " + sDebugText);
		}
		
		this.aParameterPartnumbersFromCCF = new ArrayList<VpTruckSachnummerData>();
		aStringTemp = this.ibEcuTool.getParameterPartnumbersFromCCF();
		if (aStringTemp != null) {
			
			for (String sTmpSnr: aStringTemp) {
				
				VpTruckSachnummerData	ecuSnr = new VpTruckSachnummerData(sTmpSnr, 
																		   VpTruckSachnummerData.SNR_IS_PARAM);
				
				if (ecuSnr.isSnrValide()) this.aParameterPartnumbersFromCCF.add(ecuSnr);
			}
			
			String	sDebugText	= "";
			for (VpTruckSachnummerData vpSnrTemp: this.aParameterPartnumbersFromCCF) {
				
				sDebugText = sDebugText.concat(vpSnrTemp.getSachnummerMitZGS()).concat(",").concat(" ");
			}
			logger.debug(getClass(), "List of supported Parameters Snrs from CCF: " + sDebugText);
		}
	}

	/**
	 * Builds the object without an ECU tool, so use-case queries fall back to useCase, which stays
	 * 0 until setUseCase is called, and the CBF, CCF and old-ECU lists stay null.
	 */
	public VpTruckEcuData(VpTruckEcuContextData contextData, VpTruckAuthoringData vpTruckAuthoringData) {

		this.ecuData = contextData;
		if (this.ecuData == null) {

			logger.error(getClass(), "Creating of EcuData Bean with NULL Sachnummer");
			return;
		}

		this.authoringData = vpTruckAuthoringData;
		if (this.authoringData == null) {

			logger.error(getClass(), "Creating of EcuData Bean with authoringData = null");
			return;
		}
	}
	
	private VpTruckEcuData() {}

	public ArrayList<VpTruckSachnummerData> getDiagPartnumbersFromCbf() {
		
		return this.aDiagPartnumbersFromCBF;
	}

	public ArrayList<VpTruckSachnummerData> getParasPartnumbersFromCcf() {
		
		return this.aParameterPartnumbersFromCCF;
	}

	public ArrayList<VpTruckSachnummerData> getActualEcuSnrs() {
		
		return this.aActualSnrs;
	}

	public void setActualEcuSnrs(ArrayList<VpTruckSachnummerData> snrs) {
		
		this.aActualSnrs = snrs;
	}

	/**
	 * Refreshes the cached context from the tool on every call when one exists; the value given to
	 * setEcuContextData survives only without a tool.
	 */
	public VpTruckEcuContextData getEcuContextData() {
		
		if (null != ibEcuTool) this.ecuData = ibEcuTool.getEcuContext();
		
		return this.ecuData;
	}

	public void setEcuContextData(VpTruckEcuContextData ecuContext) {
		
		this.ecuData = ecuContext; 
	}

	/**
	 * Rebuilds aActualSnrs in place, so a list reference a caller got earlier sees the new
	 * content. SW numbers come from the context's flashware entries, and the HW number from
	 * getMbSnr is appended last. sActualHwSnr and sActualHwZgs are set only here, and
	 * vpItecCreateHwListen needs them.
	 */
	public ArrayList<VpTruckSachnummerData> loadActualEcuSnrs() {
		
		if (this.aActualSnrs == null) this.aActualSnrs = new ArrayList<VpTruckSachnummerData>();
		this.aActualSnrs.clear();
		
		if (null != ibEcuTool) {
			
			// Only with a tool is the unknown use case mapped to programming; without a tool
			// useCase is left as it is.
			if (this.useCase ==0) this.useCase = I_USE_CASE_ECU_PROGRAMMING;
			
			this.ecuData = ibEcuTool.getEcuContext();
		}
		
		// The list was already cleared above, so after a null return aActualSnrs is empty rather
		// than holding the old numbers.
		if (ecuData == null) return null;
		
		String[]	sMbSnrZgs = null;
		String		sSnr = "";
		String		sZgs = "001";
		for (int i = 0; i < ecuData.getFwSnr().size(); i++) {
			
			// Only the part before the first underscore is kept as the number; the ZGS comes from
			// getZgs, not from the ID, so an ID "1234567890_003" gives number "1234567890" with
			// whatever ZGS the entry reports.
			sMbSnrZgs	= ecuData.getFwSnr().get(i).getFlashwareId().split("\\_");
			if (sMbSnrZgs.length > 1) {
				
				sSnr = sMbSnrZgs[0];
			} else {
				
				sSnr = ecuData.getFwSnr().get(i).getFlashwareId();
			}
			sZgs = (this.ecuData.getFwSnr().get(i).getZgs());

			VpTruckSachnummerData	ecuSnr = new VpTruckSachnummerData(sSnr, sZgs, 2);

			if (ecuSnr.isSnrValide()) aActualSnrs.add(ecuSnr);
		}

		// The HW number is split like the old-ECU HW number: "1234567890_002" gives number
		// "1234567890" and ZGS "002", and without an underscore the ZGS stays "001".
		sSnr = ecuData.getMbSnr();
		
		String[]	sMbSnrZgs2 = sSnr.split("\\_");
		sZgs = "001";
		if (sMbSnrZgs2.length > 1) {
			
			sSnr = sMbSnrZgs2[0];
			sZgs = sMbSnrZgs2[1];
		}
		VpTruckSachnummerData	ecuSnr0 = new VpTruckSachnummerData(sSnr, sZgs, 3);
		// An invalid HW number is replaced by the fixed number below and checked again, so an
		// entry of type 3 is added whenever that number passes validation.
		if (!ecuSnr0.isSnrValide())
		{
			ecuSnr0 = new VpTruckSachnummerData("0000000000", "000", 3);
		}
		if (ecuSnr0.isSnrValide()) {
			
			aActualSnrs.add(ecuSnr0);
			// These fields keep the values split from the context even when the replacement entry
			// was the one added to the list.
			sActualHwSnr = sSnr;
			sActualHwZgs = sZgs;
		}

		return aActualSnrs;
	}
	
	/**
	 * Loads the actual numbers once when the HW number is unknown; if loading still gives nothing,
	 * "" is cached, so later calls do not load again.
	 */
	public String getActualHWSnrAsString() {
		
		if (this.sActualHwSnr == null) {
			
			loadActualEcuSnrs();
		}
		
		if (this.sActualHwSnr == null) this.sActualHwSnr = "";
		
		return sActualHwSnr;
	}

	/**
	 * Same lazy pattern for the HW ZGS; loadActualEcuSnrs sets both HW fields together.
	 */
	public String getActualHWZgsAsString() {
		
		if (this.sActualHwZgs == null) {
			
			loadActualEcuSnrs();
		}
		
		if (this.sActualHwZgs == null) this.sActualHwZgs = "";
		
		return sActualHwZgs;
	}
	
	/**
	 * Replaces the new-flashware result from pipe-separated strings. Example: newSw
	 * "1111111111_002|2222222222" with flashWeg "3|" gives 1111111111/002 with weg "3" and
	 * 2222222222/001 with weg "1", because split drops the trailing empty field and a missing
	 * index falls back to "1". The list is then pushed to the ECU tool.
	 */
	public void setVpResultNewSnrs(String newSwAsString, String flashWegAsString) {

		String		sSnr = "";
		String		sZgs = "";
		
		this.sVpResultNewSwAsString = newSwAsString;
		if (aVpResultNewSnrs == null) {
			
			aVpResultNewSnrs = new ArrayList<VpTruckSachnummerData>();
		} else {
			
			this.aVpResultNewSnrs.clear();
		}
		// With a null string the list is only emptied, and the empty list is still pushed to the
		// tool at the end.
		if (this.sVpResultNewSwAsString != null) {
			
			String[]	aFlashWeg	= null;
			String		sFweg	= "";
			// When no flashweg string is given, sVpResultFlashWegAsString keeps its previous value
			// and every number gets weg "1".
			if (flashWegAsString != null) {
				
				this.sVpResultFlashWegAsString	= flashWegAsString;
				aFlashWeg = this.sVpResultFlashWegAsString.split("\\|");
			}
			
			String[]	aNewFwSnrs = this.sVpResultNewSwAsString.split("\\|");
			for (int i = 0; i < aNewFwSnrs.length; i++) {
				
				String	atmp[] = aNewFwSnrs[i].split("\\_");

				if (atmp.length > 1) {
					
					sSnr = atmp[0];
					sZgs = atmp[1];
				} else {
					
					sSnr = aNewFwSnrs[i];
					sZgs = "001";
				}

				VpTruckSachnummerData ecuSnr = new VpTruckSachnummerData(sSnr, sZgs, 2);
				
				sFweg = "1";
				if (aFlashWeg != null && i < aFlashWeg.length) {
					
					if (aFlashWeg[i] != null && aFlashWeg[i].length() > 0) {
						
						sFweg = aFlashWeg[i];
					}
				}
				ecuSnr.setFlashweg(sFweg);
				
				// Invalid numbers are logged and left out, so the list can be shorter than the
				// pipe string it came from.
				if (!ecuSnr.isSnrValide()) {
					
					logger.warn(getClass(),
								"[" + getEcuQualifier() + "] format of new FW sachnummer '" +
								ecuSnr.getSachnummerMitZGS() + "' is invalid. " +
								"Ignore this FW in VP result!");
				} else {
					
					this.aVpResultNewSnrs.add(ecuSnr);
				}
			}
		}
		
		loadNewFwInIbEcuTool();
	}

	public void setVpResultTipsRefer(String sTips) {
		
		this.sTipsReferenz = sTips;
	}

	public String getTipsRefer() {
		
		return this.sTipsReferenz;
	}

	public ArrayList<VpItecSwKette> getSwKetten() {
		
		return this.aSwKetten;
	}

	public void setSwKetten(ArrayList<VpItecSwKette> aKetten) {
		
		this.aSwKetten = aKetten;
	}

	/**
	 * Null-safe: returns null when no fitlist array has been set.
	 */
	public ArrayList<VpItecFitlist> getAllFitlists() {
		
		if (aFitlistArray == null) return null;
		return this.aFitlistArray.getFitlisten();
	}

	public void setFitlistArray(VpItecFitlistArray fits) {
		
		this.aFitlistArray = fits;
	}

	public VpItecFitlistArray getFitlistArray() {
	
		return this.aFitlistArray;
	}
	
	/**
	 * Looks up the ETS table by FIN, then by HW, then by SW, and stops at the first lookup that
	 * gives a non-empty list. The returned list is only checked for emptiness here.
	 * bVpRunningStarts is true only while the method runs; bVpRunningDone is true only after a
	 * successful lookup.
	 */
	public boolean startVpEts() {
		
		this.bVpRunningStarts = true;
		this.bVpRunningDone = false;		
		boolean ergebnis	= false;
		ArrayList<String>	vpErgSnrs = null;
		
		this.iVpStatusEcu = 0;

		IsVpSdflashPath flashPath	= VpTruckDataStoreImpl.getInstance().getSdFlashPath();
		
		VpTruckRequestData vprequest	= VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if (flashPath == null ||
			flashPath.getItecFlashRelease() == null ||
			vprequest == null) {
			
			this.bVpRunningStarts = false;
			this.bVpRunningDone = false;
			return false;
		}
		
		VpTruckFlashRelease	itecFlashRelease	= flashPath.getItecFlashRelease();
		if (!itecFlashRelease.isFlashReleaseValid()) {
			
			// An invalid flash release leaves -5 as the status; the other early exits leave the
			// status at 0 set above.
			this.iVpStatusEcu = -5;
			this.bVpRunningStarts = false;
			this.bVpRunningDone = false;
			return false;
		}
		
		VpTruckETS	ets = itecFlashRelease.getEtsTable();
		
		VpTruckVehicleData	vehData = vprequest.getVehicleData();
			
		if (ets == null ||
			vehData == null) {
			
			this.bVpRunningStarts = false;
			this.bVpRunningDone = false;
			return false;
		}
		
		String sFin = vehData.getFinAin();
		// The FIN lookup needs a non-empty FIN and the whole request, while the HW and SW lookups
		// below use only the vehicle data.
		if (sFin != null && sFin.length() > 0) {
			
			vpErgSnrs = ets.getEtsFinResultForEcu(this, vprequest);
			if (vpErgSnrs != null && vpErgSnrs.size() > 0) {
				
				this.bVpRunningStarts = false;
				this.bVpRunningDone = true;
				return true;
			}
		}
		
		if (vpErgSnrs == null || vpErgSnrs.size() < 1) {
			
			vpErgSnrs	= ets.getEtsHwResultForEcu(this, vehData);
			if (vpErgSnrs != null && vpErgSnrs.size() > 0) {
				
				this.bVpRunningStarts = false;
				this.bVpRunningDone = true;
				return true;
			}
		}
		
		if (vpErgSnrs == null || vpErgSnrs.size() < 1) {
			
			vpErgSnrs	= ets.getEtsSwResultForEcu(this, vehData);
			if (vpErgSnrs != null && vpErgSnrs.size() > 0) {
				
				this.bVpRunningStarts = false;
				this.bVpRunningDone = true;
				return true;
			}
		}
		
		this.bVpRunningStarts = false;
		this.bVpRunningDone = false;
		return ergebnis;
	}

	/**
	 * Chooses one fitlist and writes its SW candidates into the result; returns -52, also stored
	 * as status, when no fitlist qualifies. Up to four passes run in order, each taking the first
	 * fitlist in list order that meets its test, so the order of the fitlists decides ties.
	 */
	public int vpItecBuildVpResult(boolean useCaseSGexchange) {

		int	ergebnis	= -52;
		
		if (aFitlistArray == null ||
			aFitlistArray.getFitlisten() == null ||
			aFitlistArray.getFitlisten().size() == 0) {
			
			this.iVpStatusEcu = ergebnis;
			return ergebnis;
		}
		ArrayList<VpItecFitlist>	fitlisten = aFitlistArray.getFitlisten();
		
		boolean	bActSwKomplett = false;
		// First pass, only in the exchange case or for an ECU-dependent ECU: when loaded by
		// loadActualEcuSnrs the list ends with the HW entry, so more than one entry means at least
		// one SW number is known.
		if ((useCaseSGexchange || bECU_Dependent) &&
			aActualSnrs != null && aActualSnrs.size() > 1) {
			
			for (VpItecFitlist fit: fitlisten) {
				
				boolean	fitValid = false;
				
				// A fitlist with no candidate list or with a dependency lock never matches the
				// actual SW.
				if (fit.getSwKandidaten() != null && !fit.isDependLock()) {
					
					fitValid	= true;
					for (VpItecSwCandidate cand: fit.getSwKandidaten()) {
						
						boolean	candValid = false;
						if (cand != null &&
							cand.getSachnummerAsString() != null)	{
							
							for (VpTruckSachnummerData snr: aActualSnrs) {
								
								if (snr != null &&
									snr.isSw() &&
									snr.getSachnummer() != null) {
									
									// Matching uses the number without ZGS and ignores case, so
									// actual SW 1111111111 with ZGS 001 matches a candidate
									// 1111111111 of any ZGS.
									if (snr.getSachnummer().equalsIgnoreCase(cand.getSachnummerAsString())) candValid = true;
								}
							}
						}
						// One unmatched candidate is enough to reject the fitlist; the loop still
						// checks the remaining candidates but cannot set the flag back to true.
						if (!candValid) fitValid = false;
					}
				}
				
				if (fitValid) {
					
					// The matched fitlist is taken only when no HW dependency is unfulfillable and
					// no SW dependency is unfulfilled; for an ECU-dependent ECU the exchange flag
					// passed on is false, even if useCaseSGexchange is set.
					if (fit.unerfuellbareAbhaengigkeiten(VpItecExtDependency.HW_Dependency) <= 0 &&
						fit.unerfuellteAbhaengigkeiten(VpItecExtDependency.SW_Dependency) <= 0) {
						
						bActSwKomplett = true;
						ergebnis = setItecFitlistToResultFitting(fit, (useCaseSGexchange && !bECU_Dependent));
						this.iVpStatusEcu = ergebnis;
						return ergebnis;
					}
					// only the first fitlist matching the actual SW is considered
					break;
				}
			}
		}
		// Second pass: the first unlocked fitlist with all HW dependencies fulfilled, which in the
		// exchange or dependent case also needs all SW dependencies fulfilled and otherwise a
		// non-negative releaseAllDependencies.
		if (!bActSwKomplett) {

			VpItecFitlist fitCand = null;
			for (VpItecFitlist fit: fitlisten) {
				
				if (!fit.isDependLock() &&
					fit.unerfuellteAbhaengigkeiten(VpItecExtDependency.HW_Dependency) == 0) {
					
					if (useCaseSGexchange || bECU_Dependent) {

						if (fit.unerfuellteAbhaengigkeiten(VpItecExtDependency.SW_Dependency) == 0) {
							
							fitCand = fit;
						}
					} else {

						// releaseAllDependencies runs on each fitlist that reaches this test, in
						// list order, until one is accepted; the loop breaks right after a
						// candidate is found.
						if (fit.releaseAllDependencies() >= 0) {
						
							fitCand = fit;
						}
					}
				}
				if (fitCand != null) break;
			}

			// Third pass, reached when the second found nothing: accepts any unlocked fitlist with
			// fulfilled HW dependencies whose releaseAllDependencies is not negative, without the
			// SW-dependency test the exchange case applied before.
			if (fitCand == null) {
				
				for (VpItecFitlist fit: fitlisten) {
					
					if (!fit.isDependLock()) {
						
						int	iTempErg = 0;
						
						if (fit.unerfuellteAbhaengigkeiten(VpItecExtDependency.HW_Dependency) == 0)	{
							
							iTempErg = fit.releaseAllDependencies();
							
							if (iTempErg < 0) continue;
							fitCand = fit;
						} 
					}
					if (fitCand != null) break;
				}
			}
			// Fourth pass, exchange case only: HW dependencies are not checked, but
			// releaseAllDependencies must return a value above zero, not merely zero.
			if (fitCand == null && useCaseSGexchange) {
				
				for (VpItecFitlist fit: fitlisten) {
					
					if (!fit.isDependLock()) {
						
						int	iTempErg = fit.releaseAllDependencies();
						if (iTempErg > 0) {
							
							fitCand = fit;
						}
					}
					if (fitCand != null) break;
				}
			}
			if (fitCand != null) {
				
				ergebnis = setItecFitlistToResultFitting(fitCand, useCaseSGexchange);
				this.iVpStatusEcu = ergebnis;
				return ergebnis;
			}
		}
		
		this.iVpStatusEcu = ergebnis;
		return ergebnis;
	}

	/**
	 * Adds every candidate of the fitlist to the result and returns -1 when the fitlist has no
	 * candidates. The combined result keeps the last negative value once one occurs; otherwise it
	 * is 1 if any candidate was new. Example: per-candidate results 0, 1, -1, 1 give 0, 1, -1, -1.
	 * A positive result is then recomputed by releaseVpResultSachnummers.
	 */
	private int setItecFitlistToResultFitting(VpItecFitlist fit, boolean useCaseSGexchange) {
		
		if (fit == null ||
			fit.getSwKandidaten() == null ||
			fit.getSwKandidaten().size() < 1) {
			
			return -1;
		}
		
		int ergebnis = 0;

		for (VpItecSwCandidate cand: fit.getSwKandidaten()) {
			
			if (cand != null &&
				cand.getSachnummer() != null) {
				
				String snr_zgs = cand.getSachnummer().getSachnummerMitZGS();
				// The current method string is passed through, so the method recorded for the
				// first fitting stays whatever was set before this call.
				int	iTempErg = this.addVpResultSachnummer(	snr_zgs, cand.getCff(), cand.getWeg(),
															cand.getKommentar(), sVpResultMethode, cand.getEtlRow());
	
				if (iTempErg < 0) {
					
					ergebnis = iTempErg;
				} else if (iTempErg > 0 && ergebnis >=0) {
					
					ergebnis = iTempErg;
				}
				
				// Collects every candidate's diagnostic numbers into the pipe string; the
				// assignment after the CFF check replaces this with the fitlist's own string.
				addVpResultNewDiagPartnumberArray(cand.getAllDiagSnrs());
			}
		}
		if (ergebnis > 0) {
			ergebnis = releaseVpResultSachnummers(); 
		}
		
		String		sZps = "";
		String		sZpsNew = "";
		// Both parameter lists are kept as objects for getVpResultAllParasSnrs and
		// getVpResultOnlyNewParasSnrs before being turned into strings.
		aVpResultOnlyNewParasSnrs = fit.getOnlyNewZps();
		aVpResultAllParasSnrs = fit.getAllZps();
		sZps		= convertZpSnrListToString(fit.getAllZps());
		if (sZps.length() > 0) logger.info(getClass(), 
							  	  		   "[" + getEcuQualifier()
							  			   + "] All ZP-Parameters from VP-Result: " + sZps);
		sZpsNew		= convertZpSnrListToString(fit.getOnlyNewZps());
		if (sZpsNew.length() > 0) logger.info(getClass(), 
								  	  		  "[" + getEcuQualifier()
							  			   	  + "] New ZP-Parameters from VP-Result: " + sZpsNew);
			// Picks what counts as new parameters. In the exchange case, when the new set is
			// shorter than the full set, all parameters are used: "A|B" and new "B" give new
			// "A|B". Otherwise the new set is used if it is non-empty, and the full set if it is
			// not.
			if (useCaseSGexchange && null != sZpsNew && null != sZps && sZpsNew.length() < sZps.length()) {
				
				logger.info(getClass(),
							"[" + getEcuQualifier()
							+ "] SG_EXCHANGE=true -> set New ZP-Parameters equal All ZP-Parameters");
				setVpResultEcuParas(sZps, sZps);
			} else if (null != sZpsNew && 0 < sZpsNew.length()) {
				
				setVpResultEcuParas(sZpsNew, sZps);
			} else {
				
				setVpResultEcuParas(sZps, sZps);
			}
				
		// bVpResultFound may be left over from an earlier fitlist. Without an ASAM link the method
		// returns here, before the diagnostic string below is set.
		if (this.bVpResultFound) {
			
			if (ecuAsam3dLink == null) return ergebnis;
			
			if (readCffFilesForVPresult() == 0) ergebnis = 0;
		}
			
		// Overwrites the diagnostic string accumulated per candidate above with the value the
		// fitlist itself reports.
		this.sVpResultNewDiagPartnumber = fit.getAllDiagSnrs();

		
		return ergebnis;
	}

	/**
	 * Returns the distinct numbers without ZGS joined with "|", dropping any number that has an
	 * entry with compatibility "-". Example: X with null compatibility, Y with "x", and X with "-"
	 * give "Y". Returns "" for null or empty input.
	 */
	private String convertZpSnrListToString(ArrayList<VpTruckSachnummerData> zps) {
		
		String		sZps = "";
		if (zps != null) {
			
			ArrayList<String> aZps = new ArrayList<String>();
			for (VpTruckSachnummerData zp: zps) {
				
				// First pass collects numbers from entries not marked "-"; a null compatibility
				// counts as not marked.
				if (zp.getSachnummerMitZGS() != null &&
					(	zp.getKompatibilitaet() == null ||
						!zp.getKompatibilitaet().equalsIgnoreCase("-"))) {
					
					if (!aZps.contains(zp.getSachnummer())) aZps.add(zp.getSachnummer());
				}
			}
			if (aZps.size() > 0) {
				
				// Second pass removes numbers that any "-" entry names, even when another entry
				// with the same number was unmarked.
				for (VpTruckSachnummerData zp: zps) {
					
					if (zp.getSachnummerMitZGS() != null &&
						zp.getKompatibilitaet() != null &&
						zp.getKompatibilitaet().equalsIgnoreCase("-")) {
						
						if (aZps.contains(zp.getSachnummer())) aZps.remove(zp.getSachnummer());	
					}
				}
			}
			
			for (String s: aZps) {
				
				if (sZps.length() > 0) {
					
					sZps = sZps.concat("|");
				}
				sZps = sZps + s;
			}
		}
		
		return sZps;
	}
	
	/**
	 * Runs the ITEC preparation chain: HW chains when missing, SW chains when not yet built and
	 * the HW is compatible, the actual-SW check, then the fitlists. The returned status is the one
	 * from createEtlItecFitlisten unless an earlier step exits.
	 */
	public int vpItecCreateFitlisten() {
		
		int ergebnis = -52;
		
		IsVpSdflashPath flashPath	= VpTruckDataStoreImpl.getInstance().getSdFlashPath();
		
		VpTruckRequestData vprequest	= VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if (flashPath == null ||
			flashPath.getItecFlashRelease() == null ||
			vprequest == null) {
			
			// Returns -52 without touching iVpStatusEcu when store data is missing, unlike the
			// later guards that also store their code.
			return ergebnis;
		}
		
		VpTruckFlashRelease	itecFlashRelease	= flashPath.getItecFlashRelease();
		if (!itecFlashRelease.isFlashReleaseValid()) {
			
			this.iVpStatusEcu = -5;
			return this.iVpStatusEcu;
		}
		
		VpTruckETL	etl = itecFlashRelease.getEtlTable();
		
		VpTruckVehicleData	vehData = vprequest.getVehicleData();
			
		if (etl == null || !etl.isRcdLoaded()) {
			
			this.iVpStatusEcu = -5;
			return this.iVpStatusEcu;
		}
		if (vehData == null) {
			
			this.iVpStatusEcu = -1;
			return this.iVpStatusEcu;
		}
		
		// The HW-list result is not used here; it acts only through aHwList and
		// actualHwKompatible.
		if (aHwList == null || aHwList.size() < 1) {
			
			ergebnis = vpItecCreateHwListen();
		}
		
		// SW chains are built once per object here; vpItecCreateSwKetten builds them again on
		// every call.
		if (aSwKetten == null && this.actualHwKompatible) {
			
			this.iVpStatusEcu = etl.createEtlItecSwKetten(this, vehData);
			if (this.iVpStatusEcu < 0) return this.iVpStatusEcu;
			
			if (vpItecCheckActualSw() == 0) {
				
				this.iVpStatusEcu = 0;
			}
		}
		
		this.iVpStatusEcu = etl.createEtlItecFitlisten(this, vehData);
		
		return this.iVpStatusEcu;
	}

	/**
	 * Same guards as vpItecCreateFitlisten, but when store data is missing it returns the current
	 * status unchanged, and it rebuilds SW chains on every call while the actual HW is compatible.
	 */
	public int vpItecCreateSwKetten() {
		
			
		IsVpSdflashPath flashPath	= VpTruckDataStoreImpl.getInstance().getSdFlashPath();
		
		VpTruckRequestData vprequest	= VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if (flashPath == null ||
			flashPath.getItecFlashRelease() == null ||
			vprequest == null) {
			
			return this.iVpStatusEcu;
		}
		
		VpTruckFlashRelease	itecFlashRelease	= flashPath.getItecFlashRelease();
		if (!itecFlashRelease.isFlashReleaseValid()) {
			
			this.iVpStatusEcu = -5;
			return this.iVpStatusEcu;
		}
		
		VpTruckETL	etl = itecFlashRelease.getEtlTable();
		
		VpTruckVehicleData	vehData = vprequest.getVehicleData();
		if (etl == null || !etl.isRcdLoaded()) {
			
			this.iVpStatusEcu = -5;
			return this.iVpStatusEcu;
		}
		if (vehData == null) {
			
			this.iVpStatusEcu = -1;
			return this.iVpStatusEcu;
		}
		
		if (aHwList == null || aHwList.size() < 1) {
			
			vpItecCreateHwListen();
		}

		// With incompatible HW the chains are not built and the returned status is whatever
		// vpItecCreateHwListen left, such as 3.
		if (this.actualHwKompatible) {
			
			this.iVpStatusEcu = etl.createEtlItecSwKetten(this, vehData);
			if (this.iVpStatusEcu < 0) return this.iVpStatusEcu;
			
			if (vpItecCheckActualSw() == 0) {
				
				this.iVpStatusEcu = 0;
			}
		}
		
		return this.iVpStatusEcu;
	}

	/**
	 * Classifies the actual numbers against the SW chains through mustSwSnrBeFlashed: -1 means the
	 * number is not in that chain, other negatives mean it is invalid, positive means it must be
	 * flashed. Returns -52 without changing itecActSwZustand when no chains exist.
	 */
	public int vpItecCheckActualSw() {

		int ergebnis = -52;
		
		if (aSwKetten == null ||
			aSwKetten.size() < 1) {
			
			return ergebnis;
		}
		
		boolean	actAllSwGood	= true;
		boolean	actValid		= true;
		boolean	flashing		= false;
		ArrayList<VpTruckSachnummerData>	foundActSw	= new ArrayList<VpTruckSachnummerData>();
		for (VpItecSwKette swKette: aSwKetten) {
				
			boolean	actFound	= false;
			
			if (aActualSnrs != null && aSwKetten.size() > 0) {
					
				for (VpTruckSachnummerData snr: aActualSnrs) {
						
					// Every actual number is asked, including the HW entry; a number outside the
					// chain answers -1 and is ignored.
					ergebnis = swKette.mustSwSnrBeFlashed(snr);
					if (ergebnis != -1) {
							
						if (!foundActSw.contains(snr)) foundActSw.add(snr);
						
						actFound = true;
						if (ergebnis < 0) actValid = false;
							
						if (ergebnis > 0)	flashing = true;
					}
				}
			}
			// One chain without any actual number marks the whole state as incomplete; for
			// example, two chains where only the first knows an actual SW give -52.
			if (!actFound) actAllSwGood = false;
		}

		if (actAllSwGood && actValid && !flashing) {
			
			this.itecActSwZustand = 0;

		} else {
			
			if (flashing) {
				
				this.itecActSwZustand = 1;
			}
			// -52 takes precedence over 1, so an invalid or missing chain hides a pending flash.
			if (!actAllSwGood || !actValid) {
				
				this.itecActSwZustand = -52;
			}
		}
		
		return this.itecActSwZustand;
	}
	

	/**
	 * Tells how a required SW number relates to the actual SW. Lists are built lazily first. It
	 * returns 0 when the number is too short, already installed, or ordered at or before the
	 * actual candidate in a chain whose own check gives 0; 1 when it must come; 2 when no chain
	 * mentions it; and the chain check for other cases.
	 */
	public int checkSwDependency(String swSnr) {
		
		int	ergebnis = 0;
		
		if (this.aHwList == null || this.aHwList.size() < 1) {
			
			ergebnis = vpItecCreateHwListen();
		}

		if (this.aSwKetten == null || this.aSwKetten.size() < 1) {
			
			// When SW chains are built here their result replaces the HW result, so only the SW
			// outcome reaches the check two lines down.
			ergebnis = vpItecCreateSwKetten();
		}
		// Numbers shorter than nine characters count as no dependency, but the lists above are
		// still built.
		if (swSnr == null || swSnr.length() < 9) return 0;
		
		if (this.aSwKetten == null || this.aSwKetten.size() < 1 || ergebnis < 0) return this.iVpStatusEcu;
		if (this.aActualSnrs == null || this.aActualSnrs.size() < 1) return 1;
		
		ergebnis = 2;
		
		for (VpItecSwKette swKette: aSwKetten) {
			
			String snrKette = swKette.getSachnummerKette();
			// A chain is found through a substring test on its number string, so a shorter number
			// can match inside a longer one.
			if (snrKette != null &&
				snrKette.length() > 0 &&
				snrKette.contains(swSnr)) {
				
				ergebnis = 1;
				
				if (this.aActualSnrs != null) {
				
					for (VpTruckSachnummerData actSnr: this.aActualSnrs) {
						
						if (actSnr.isSw()) {
							
							// The dependency is already installed when it equals an actual SW
							// number ignoring case and ZGS.
							if (swSnr.equalsIgnoreCase(actSnr.getSachnummer())) {
								
								return 0;
							}
							
							// Only the first actual SW number that lies in the same chain decides
							// the answer; the method returns inside this block in every case.
							if (snrKette.contains(actSnr.getSachnummer())) {
								
								VpItecSwCandidate	depCand	= swKette.getSwCandidateForSachnummer(swSnr);
								VpItecSwCandidate	actCand	= swKette.getSwCandidateForSachnummer(actSnr);
								
								// 2 here means the chain string contains the number but the chain
								// has no candidate object for it.
								if (depCand == null) return 2;
								
								ergebnis = swKette.mustSwSnrBeFlashed(depCand.getSachnummer());
								
								if (actCand == null) {
									
									if (ergebnis >= 0) {
										return 1;
									}
									return ergebnis;
								}
								
								// When the required SW sits at or before the installed one in the
								// chain, the installed SW's own flash check is returned; a later
								// position returns 1 unless the dependency's check was negative.
								if (depCand.getKettenIndex() <= actCand.getKettenIndex()) {
									
									return swKette.mustSwSnrBeFlashed(actCand.getSachnummer());
								}
								
								if (ergebnis >= 0) {
									ergebnis = 1;
								}
								
								return ergebnis;
							}
						}
					}
				}
			}
		}
		return ergebnis;
	}
	
	/**
	 * Releases an SW dependency and returns -1 unless HW lists, SW chains and fitlists all exist.
	 * Numbers shorter than nine characters return 0. For each chain mentioning the number,
	 * fitlists containing it give 1, and chain candidates ahead of it have their fitlists locked.
	 * Without a fitlist, a chain walk that reaches the number before any installed SW lets
	 * processing go on, but the result stays -1.
	 */
	public int releaseSwDependency(String swSnr) {
		
		int	ergebnis = 0;
		
		if (this.aHwList == null ||
			this.aHwList.size() < 1 ||
			this.aSwKetten == null ||
			this.aSwKetten.size() < 1 ||
			this.aFitlistArray == null ||
			this.aFitlistArray.getFitlisten() == null ||
			this.aFitlistArray.getFitlisten().size() < 1) {
			
			return -1;
		}

		if (swSnr == null || swSnr.length() < 9) return 0;
		
		for (VpItecSwKette swKette: aSwKetten) {
			
			String snrKette = swKette.getSachnummerKette();

			if (snrKette != null &&
				snrKette.length() > 0 &&
				snrKette.contains(swSnr)) {
				
				boolean	fitFound	= false;
				ergebnis = -1;
				
				// The labelled continue moves to the next fitlist once one candidate matches, so
				// each fitlist is counted once.
				fit_list_suchen:
				for (VpItecFitlist fitlist: this.aFitlistArray.getFitlisten()) {
					
					if (fitlist != null && fitlist.getSwKandidaten() != null) {
						
						for (VpItecSwCandidate fitCand: fitlist.getSwKandidaten()) {
							
							String sFit = fitCand.getSachnummerAsString();
							
							if (sFit != null &&
								sFit.length() > 0 &&
								sFit.equalsIgnoreCase(swSnr)) {
								
								fitFound = true;
								ergebnis = 1;
								continue fit_list_suchen;
							}
						}
					}
				}
				
				// Walks the chain in order; aktSwGefunden turns true at the first candidate that
				// isInEcu finds with the exact number and ZGS.
				boolean	aktSwGefunden = false;
				for (VpItecSwCandidate cand: swKette.getSwKette()) {
						
					if (cand != null &&
						cand.getSachnummerAsString() != null) {
						
						if (isSnrInEcu(cand.getSachnummerAsString())) {

							aktSwGefunden = true;
						}
						
						// Reaching the required number before any installed SW means nothing older
						// is in the ECU, so the chain itself counts as a match.
						if (swSnr.equalsIgnoreCase(cand.getSachnummerAsString())) {
							
							if (!aktSwGefunden) fitFound = true;
							break;
						}
						
						// Candidates ahead of the required number are locked only when some
						// fitlist holds the required number, so vpItecBuildVpResult later skips
						// their fitlists.
						if (ergebnis == 1) {
							
							lockDependendFitlists(cand);
							
							logger.debug(getClass(),"[" + getEcuQualifier() + "] " + cand.getSachnummerAsString()
									   + ": is MS-SW Dependency. All Fitlists for this Candidate will be locked.");
						}
					}
				}
				// An unmatched chain returns at once, so later chains are not examined.
				if (!fitFound) {
					
					return -1;
				}
			}
		}
		return ergebnis;
	}
	
	/**
	 * Sets the dependency lock on every fitlist that has a candidate with the same number,
	 * ignoring case; the labelled continue stops scanning a fitlist once it is locked.
	 */
	private	void lockDependendFitlists(VpItecSwCandidate cand) {
		
		if (this.aFitlistArray == null ||
			this.aFitlistArray.getFitlisten() == null ||
			this.aFitlistArray.getFitlisten().size() < 1) return;

		if (cand == null) return;
		
		Fit_list_suchen:
		for (VpItecFitlist fitlist: this.aFitlistArray.getFitlisten()) {
			
			if (fitlist != null && fitlist.getSwKandidaten() != null) {

				for (VpItecSwCandidate fitCand: fitlist.getSwKandidaten()) {
					
					String	sFit	= fitCand.getSachnummerAsString();
					String	sCand	= cand.getSachnummerAsString();
					
					if (sFit != null &&
						sFit.length() > 0 &&
						sCand != null &&
						sCand.length() > 0 &&
						sFit.equalsIgnoreCase(sCand)) {
						
						fitlist.setDependLock(true);
						continue Fit_list_suchen;
					}
				}
			}
		}

		return;
	}
	
	/**
	 * For each HW chain, copies into aCompatibleHwList every entry from the first match of hwSnr
	 * onward, in the map's iteration order, and returns 1 if any chain matched. Returns -1 without
	 * HW or SW lists and 0 for a number shorter than nine characters.
	 */
	public int releaseHwDependency(String hwSnr) {
		
		int ergebnis = 0;
		
		if (this.aHwList == null || this.aHwList.size() < 1) return -1;
		
		if (this.aSwKetten == null || this.aSwKetten.size() < 1) return -1;
		
		if (hwSnr == null || hwSnr.length() < 9) return 0;
		
		this.aCompatibleHwList = new ArrayList<VpTruckSachnummerData>();
		
		ergebnis = 0;
		
		for (HashMap<Integer, VpTruckSachnummerData> hwKette : this.aHwList) {
			
			boolean	depHwFound = false;
			
			for (Map.Entry<Integer, VpTruckSachnummerData> hwEntry: hwKette.entrySet()) {
				
				VpTruckSachnummerData hw = hwEntry.getValue();
				
				if (hw != null) {
					
					if (hwSnr.equalsIgnoreCase(hw.getSachnummer())) depHwFound = true;
					
					if (depHwFound) {
						
						aCompatibleHwList.add(hw);
						ergebnis = 1;
					}
				}
			}
			
			// Runs once per chain, so with any chain present actualHwKompatible ends false and SW
			// chain creation stays skipped until a HW method sets it again.
			this.actualHwKompatible = false;
		}
		return ergebnis;
	}
	
	/**
	 * Checks the actual HW against the ETL HW chains. Returns 0 when it is found, or when its
	 * number is invalid and the check is skipped. Returns 3 when no chain contains it;
	 * aCompatibleHwList then holds every HW entry of every chain. The -5 default is returned
	 * without setting the status when store data is missing.
	 */
	public int vpItecCreateHwListen() {

		int ergebnis = -5;
		
		// Reset first so any early exit leaves the HW marked incompatible and blocks SW chain
		// creation.
		this.actualHwKompatible = false;

		IsVpSdflashPath flashPath	= VpTruckDataStoreImpl.getInstance().getSdFlashPath();
		
		VpTruckRequestData vprequest	= VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if (flashPath == null ||
			flashPath.getItecFlashRelease() == null ||
			vprequest == null) {
			
			return ergebnis;
		}
		
		VpTruckFlashRelease	itecFlashRelease	= flashPath.getItecFlashRelease();
		if (!itecFlashRelease.isFlashReleaseValid()) {
			
			this.iVpStatusEcu = -5;
			return this.iVpStatusEcu;
		}
		
		VpTruckETL			etl = itecFlashRelease.getEtlTable();
		
		VpTruckVehicleData	vehData = vprequest.getVehicleData();
			
		if (etl == null || !etl.isRcdLoaded()) {
			
			this.iVpStatusEcu = -5;
			return this.iVpStatusEcu;
		}
		// sActualHwSnr is only set by loadActualEcuSnrs, which therefore has to run first or this
		// returns -1.
		if (this.sActualHwSnr == null || vehData == null) {
			
			this.iVpStatusEcu = -1;
			return this.iVpStatusEcu;
		}
		
		// An empty answer gives -54 and sets the method to "ITEC" so the result shows which path
		// failed.
		this.aHwList = etl.getHwListForEcu(this, vehData);
		if (this.aHwList == null || this.aHwList.size() < 1) {
			
			this.iVpStatusEcu = -54;
			this.sVpResultMethode = "ITEC";
			return this.iVpStatusEcu;
		}
		
		this.aCompatibleHwList	= new ArrayList<VpTruckSachnummerData>();
		
		VpTruckSachnummerData	acthw = new VpTruckSachnummerData(this.sActualHwSnr,
		                                                          this.getActualHWZgsAsString(),
																  VpTruckSachnummerData.SNR_IS_HW);

		if (acthw.isSnrValide()) {

			for (HashMap<Integer, VpTruckSachnummerData> hwKette : this.aHwList) {

				for (Map.Entry<Integer, VpTruckSachnummerData> hwEntry: hwKette.entrySet()) {

					VpTruckSachnummerData	hw = hwEntry.getValue();

					if (hw == null) continue;

					this.aCompatibleHwList.add(hw);

					// Entries are collected until the actual HW appears; matching compares numbers
					// without ZGS, ignoring case.
					if (this.sActualHwSnr.equalsIgnoreCase(hw.getSachnummer())) {

						this.actualHwKompatible = true;
						break;
					}
				}
				// Once found, the collected list is cleared, so an empty compatible list means the
				// actual HW is already acceptable.
				if (actualHwKompatible) {

					this.aCompatibleHwList.clear();
					break;
				}
			}
		} else {

			logger.warn(getClass(),
						"[" + getEcuQualifier() +
						"] HW-Check not possible! Actual HW-Snr is invalid! '" +
						this.sActualHwSnr + "'");
			logger.debug(getClass(),
						"[" + getEcuQualifier() +
						"] Try to get the VP-Result without Actual HW-Snr.");

			// An unusable actual HW number is treated as compatible so the selection can still
			// proceed without it.
			this.actualHwKompatible = true;
		}
		if (!this.actualHwKompatible) {
			
			this.iVpStatusEcu = 3;
			this.sVpResultMethode = "ITEC";
			return this.iVpStatusEcu;
		}
			
		ergebnis = 0;
		return ergebnis;
	}
	
	public boolean isActualHwCompatible() {
	
		return this.actualHwKompatible;
	}
	
	public ArrayList<VpTruckSachnummerData> getCompatibleHwList() {
		
		return this.aCompatibleHwList;
	}
	
	/**
	 * Compares a required HW number with the actual HW within each chain, in the map's iteration
	 * order. Returns 0 when the requirement appears at or before the actual HW and 3 when it
	 * appears after it. Returns -54 when a chain holds the requirement but not the actual HW, and
	 * 2 when no chain names it. Example: chain A, B with actual B and requirement A gives 0; with
	 * actual A and requirement B it gives 3.
	 */
	public int checkHwDependency(String hwSnr) {

		int ergebnis = 0;
		
		if (this.aHwList == null || this.aHwList.size() < 1) {
			
			ergebnis = vpItecCreateHwListen();
		}

		// Short or null numbers return 0 after the HW list was built, and before a failed build is
		// noticed.
		if (hwSnr == null || hwSnr.length() < 9) return 0;
		if (aHwList == null || aHwList.size() < 1 || ergebnis < 0) {
			
			this.iVpStatusEcu = -54;
			return this.iVpStatusEcu;
		}
		if (aCompatibleHwList == null) {
			
			aCompatibleHwList = new ArrayList<VpTruckSachnummerData>();
		}

		// 2 remains only if no chain contains the requirement.
		ergebnis = 2;
		
		
		for (HashMap<Integer, VpTruckSachnummerData> hwKette : this.aHwList) {

			boolean	actHwFound = false;
			boolean	depHwFound = false;

			for (Map.Entry<Integer, VpTruckSachnummerData> hwEntry: hwKette.entrySet()) {
				
				VpTruckSachnummerData hw = hwEntry.getValue();
				
				if (hw != null) {
					
					if (hwSnr.equalsIgnoreCase(hw.getSachnummer())) {
						
						depHwFound = true;
						if (actHwFound) {
							
							ergebnis = 3;
							this.iVpStatusEcu = ergebnis;
							this.actualHwKompatible = false;
						}
					}
					
					// An entry equal to both numbers sets both flags in turn, so it returns 0.
					if (sActualHwSnr.equalsIgnoreCase(hw.getSachnummer())) {
						
						actHwFound = true;
						this.actualHwKompatible = true;
						
						if (depHwFound) {
							
							aCompatibleHwList.clear();
							
							return 0;
						}
					}
					
					// Entries from the requirement onward become the compatible list; the contains
					// check stops duplicates across chains.
					if (depHwFound && !aCompatibleHwList.contains(hw)) {
						
						aCompatibleHwList.add(hw);
					}
				}
			}
			
			if (depHwFound && !actHwFound) {
				
				ergebnis = -54;
				return ergebnis;
			}
		}
		return ergebnis;	
	}

	/**
	 * Pushes the new flashware to the tool again so each entry now carries its KDM name and fault
	 * codes.
	 */
	public void setKdmIniData(ArrayList<VpTruckKdmIniData> kdms) {
		
		this.aKdmData = kdms;
		
		loadNewFwInIbEcuTool();
	}

	public ArrayList<VpTruckKdmIniData> getKdmIniData() {
		
		return this.aKdmData;
	}

	/**
	 * Sets the parameter result. The full list keeps each number without its ZGS:
	 * "1234567890_001|A2" gives "1234567890" and "A2". New parameters are cleaned to bare numbers
	 * and sent to the tool as "A"-prefixed coding numbers, replacing the tool's coding list, so
	 * addVpKdmZpParas must run after this.
	 */
	public void setVpResultEcuParas(String newParaAsString, String allParaAsString) {

		this.sVpResultNewParaAsString	=	newParaAsString;
		
		if (aVpResultEcuParas == null) {
			
			aVpResultEcuParas = new ArrayList<String>();
		} else {
			
			aVpResultEcuParas.clear();
		}
		// A null full string leaves the list empty.
		if (allParaAsString != null) {
			
			String[] aParaSnrs = allParaAsString.split("\\|");
			if (aParaSnrs != null) {
				
				for (String sPar: aParaSnrs) {
					
					if (sPar != null) {
						
						String[] snr = sPar.split("\\_");
						if (snr != null && snr.length > 0 &&
							snr[0] != null && snr[0].length() > 0) {
							
							sPar = snr[0];
						}
						aVpResultEcuParas.add(sPar);
					}
				}
			}
		}
		
		// The A-prefixed string is rebuilt from scratch on every call.
		String sTmp				=	"";
		this.sVpResultASnrParaAsString =	"";
		ArrayList<String>	alParameters = new ArrayList<String>();
		if (this.sVpResultNewParaAsString != null) {
			
			String[] aNewParaSnrs = this.sVpResultNewParaAsString.split("\\|");
			this.sVpResultNewParaAsString = "";
			
			for (int i = 0; i < aNewParaSnrs.length; i++) {
				
				// Every uppercase "A" is removed, so "A1234567890_002" becomes "1234567890_002"
				// before parsing.
				aNewParaSnrs[i] = aNewParaSnrs[i].replace("A", "");
				
				// Entries starting with "-" or without a 14-character run of digits and
				// underscores come back null and are only logged.
				sTmp = parseSachnummerString(aNewParaSnrs[i]);
				if (sTmp == null) {
					
					logger.info(getClass(),
							    "Ignore of Parameter [" + aNewParaSnrs[i] + "] from VP-Result for IB-ECUtool");
					
				} else {
					
					// A parsed value such as "1234567890_002" is cut at the underscore, so the
					// coding list and both strings hold the 10-digit number alone.
					if (sTmp.length() > 10) {
						
						String[] snr = sTmp.split("\\_");
						if (snr != null && snr.length > 0 &&
							snr[0] != null && snr[0].length() > 0) {
							
							sTmp = snr[0];
						}
					}
					
					alParameters.add("A" + sTmp);
					
					logger.info(getClass(), 
							    "Adding of Parameter [" + sTmp + "] from VP-Result to the IB-ECUtool");
					
					// Duplicate checks are substring tests, so a number contained in one already
					// listed is not appended again.
					if (!this.sVpResultNewParaAsString.contains(sTmp)) {
						
						if (this.sVpResultNewParaAsString.length() > 0) {
					
							this.sVpResultNewParaAsString = this.sVpResultNewParaAsString + "|" + sTmp;
						} else {
					
							this.sVpResultNewParaAsString = sTmp;
						}
					}

					if (!this.sVpResultASnrParaAsString.contains(sTmp)) {
						
						if (this.sVpResultASnrParaAsString.length() > 0) {
							
							this.sVpResultASnrParaAsString = this.sVpResultASnrParaAsString + "|A" + sTmp;
						} else {
							
							this.sVpResultASnrParaAsString = "A" + sTmp;
						}
					}
				}
			}
		}
		
		// Without a tool the strings are still built, but no coding list is sent.
		if (this.ibEcuTool != null) {
			
			this.ibEcuTool.setnewCodingPartnumbersArray(alParameters);
		}
	}

	public String getVpResultNewParaAsString() {
		
		return this.sVpResultNewParaAsString;
	}

	public String getVpResultSnrParaAsString()	{
		return this.sVpResultASnrParaAsString;
	}
	/**
	 * Joins the full parameter list with "|"; returns "" when it is null or empty.
	 */
	public String getVpResultParaAsString() {

		String	erg		= "";
		
		if (aVpResultEcuParas == null ||
			aVpResultEcuParas.size() < 1) {
			
			return erg;
		}
		
		for (String sp: aVpResultEcuParas) {
			
			if (erg.length() > 0) {
				
				erg = erg + "|" + sp;
			} else {
				
				erg = sp;
			}
		}
		
		return erg;
	}
	
	/**
	 * Appends "A" plus number and ZGS for each KDM parameter to the tool's coding list when it is
	 * not there yet, and records the numbers in a comma-separated display string. The entries keep
	 * their ZGS, unlike those written by setVpResultEcuParas. Does nothing without a tool or
	 * parameters.
	 */
	public void addVpKdmZpParas(ArrayList<VpTruckSachnummerData> aZpParas) {

		if (sVpResultKdmParaAsString == null) sVpResultKdmParaAsString = "";
		
		if (ibEcuTool == null) return;
		if (aZpParas == null || aZpParas.size() == 0) return;
		
		ArrayList<String>	alParameters = ibEcuTool.getnewCodingPartnumbersArray();
		
		for (VpTruckSachnummerData snr: aZpParas) {
			
			if (snr != null) {
				
				String	sAsnr = "A" + snr.getSachnummerMitZGS();
				
				if (!alParameters.contains(sAsnr)) {
					
					alParameters.add(sAsnr);
				}

				// The display string has no duplicate check, so a parameter passed twice appears
				// twice.
				if (sVpResultKdmParaAsString.length() > 0) {
					
					sVpResultKdmParaAsString = sVpResultKdmParaAsString + ", " + snr.getSachnummerMitZGS();
				} else {
					
					sVpResultKdmParaAsString = snr.getSachnummerMitZGS();
				}
			}
		}
		
		ibEcuTool.setnewCodingPartnumbersArray(alParameters);
		
	}

	public String getVpResultKdmParaAsString() {

		return sVpResultKdmParaAsString;
	}
	
	/**
	 * Logs a warning listing coding parameters the CCF list does not contain; every path returns
	 * null. The check is skipped when there are fewer CCF numbers than coding parameters.
	 */
	public String checkVpParasInCcf() {

		if(null == ibEcuTool) return null;

		ArrayList<String>	aVpParameters = ibEcuTool.getnewCodingPartnumbersArray();
		if (aVpParameters == null || aVpParameters.size() == 0) return null;

		String missingParas = "";
		ArrayList<VpTruckSachnummerData>	aCcfParameters = aParameterPartnumbersFromCCF;
		if (aCcfParameters == null || aCcfParameters.size() < aVpParameters.size()) return null;
		
		for (String onePara: aVpParameters) {
			
			boolean einErg = false;
			try	{
				
				// Normalises "A1234567890_001" to "1234567890", the first ten characters after
				// removing every "A"; shorter input throws, is logged, and counts as missing.
				String stmp = onePara.toUpperCase();
				stmp = stmp.replace("A", "");
				stmp = stmp.substring(0, 10);
				for (VpTruckSachnummerData vpCcfSnr: aCcfParameters) {
					String ccfPara = vpCcfSnr.getSachnummer();
					// A CCF number matches by substring or by equal text ignoring case.
					if (ccfPara.contains(stmp) || ccfPara.equalsIgnoreCase(stmp)) {
						einErg = true;
						break;
					}
				}
			}
			catch (IndexOutOfBoundsException e)
			{
				logger.error(getClass(), "Exception while parsing of VP result parameter SNR: " + onePara);
			}
			if (!einErg)
			{
				if (missingParas.length() > 0) missingParas = missingParas + ", " + onePara;
				else missingParas = onePara;
			}
		}
		if(null != missingParas && missingParas.length() > 0)
		{
			logger.warn(getClass(), "-2899: [" + ibEcuTool.getEcuNameAsString() + "] Following Parameters doesn't exists in actual CCF file: " + missingParas);
		}
		return null;
	}

	/**
	 * Returns the first run of 14 digits or underscores in the uppercased input, or null. Input
	 * shorter than 14 characters gets "_001" appended first, so "1234567890" becomes
	 * "1234567890_001", while "12345678901" becomes "12345678901_001" and yields "12345678901_00".
	 */
	private String parseSachnummerString(String sSnrInp) {

		Pattern		patternSnr= Pattern.compile("[_0-9]{14}");
		String		sSnrOut	= null;

		String		sTmp	= sSnrInp.toUpperCase();
		
		if (sTmp.startsWith("-")) return null;
		if (sTmp.length() < 14) sTmp = sTmp + "_001";

		Matcher	m = patternSnr.matcher(sTmp);
		if (m.find()) sSnrOut = m.group();

		return sSnrOut;
	}

	public void setVpResultCffs(ArrayList<String> cffs) {

		aVpResultCffs = cffs;
	}

	/**
	 * Rebuilds the fitting list from a pipe-separated string, keeping only valid SW numbers; a
	 * null string just empties the list.
	 */
	public void setVpResultFittingSnrs(String fittingSwAsString) {

		this.sVpResultFittigSwAsString = fittingSwAsString;
		if (aVpResultFittingSnrs == null) {
			
			this.aVpResultFittingSnrs = new ArrayList<VpTruckSachnummerData>();
		} else {
			
			this.aVpResultFittingSnrs.clear();
		}
		
		if (this.sVpResultFittigSwAsString != null) {
		
			String[]	aNewFittingSnrs = this.sVpResultFittigSwAsString.split("\\|");
			for (int i=0; i<aNewFittingSnrs.length; i++) {
				
				VpTruckSachnummerData snr = new VpTruckSachnummerData(aNewFittingSnrs[i], 
																	   VpTruckSachnummerData.SNR_IS_SW);
				
				if (snr.isSnrValide()) {
						
					this.aVpResultFittingSnrs.add(snr);
				}
			}
		}
	}
	
	public void setVpMethode(String sMethode) {
		
		if (sMethode == null) {
			
			this.sVpResultMethode = "";
		} else {
		
			this.sVpResultMethode = sMethode;
		}
	}
	
	/**
	 * Maps "ETL_ITEC" to "ETL" and null to ""; any other value is returned as stored.
	 */
	public String getVpMethode() {
		
		if (this.sVpResultMethode == null) return "";
		
		if (sVpResultMethode.equalsIgnoreCase("ETL_ITEC")) return "ETL";
		
		return this.sVpResultMethode;
	}

	/**
	 * Adds one selected SW number. Returns -1 for null or empty input, 0 when it is invalid or
	 * already among the fittings, and 1 when it also joined the new-flashware list. Example: with
	 * fitting 1111111111_001 present, adding 1111111111_002 passes the string test but fails the
	 * number check in addNewFwToFittings, so the method returns 0.
	 */
	public int addVpResultSachnummer(String vpSnr, String vpCff, String vpWeg, String vpKommentar, String vpMethode, String zeilenNr) {
		
		int	ergebnis	= -1;
				
		if (sVpResultFittigSwAsString == null) sVpResultFittigSwAsString = "";
		if (sVpResultNewSwAsString == null) sVpResultNewSwAsString = "";
		if (sVpResultKommentar == null) sVpResultKommentar = "";
		if (sVpResultMethode == null) sVpResultMethode = "";
		if (sVpResultZeilen == null) sVpResultZeilen = "";
		if (aVpResultFittingSnrs == null) aVpResultFittingSnrs = new ArrayList<VpTruckSachnummerData>();
		if (aVpResultCffs == null) aVpResultCffs = new ArrayList<String>();
		if (aVpResultNewSnrs == null) aVpResultNewSnrs = new ArrayList<VpTruckSachnummerData>();
		
		if (vpSnr == null ||
			vpSnr.length() <= 0) {
			
			return ergebnis;
		}
		
		this.bVpResultFound = true;
		ergebnis = 0;
		
		VpTruckSachnummerData vpSnrData; 
		// The new entry is created only when the string test passes, and it is used only inside
		// this block.
		if (!sVpResultFittigSwAsString.contains(vpSnr) &&
			(vpSnrData = new VpTruckSachnummerData(vpSnr, VpTruckSachnummerData.SNR_IS_SW)).isSnrValide() &&
			addNewFwToFittings(vpSnrData)){
			
			if (sVpResultFittigSwAsString.length() > 0) {
				
				sVpResultFittigSwAsString = sVpResultFittigSwAsString.concat("|").concat(vpSnr);
				if (vpKommentar != null) {
					
					sVpResultKommentar = sVpResultKommentar.concat("|").concat(vpKommentar);
				}
				if (vpMethode != null) {
					
					sVpResultMethode.concat("|").concat(vpMethode);
				}
				if (zeilenNr != null) {
					
					sVpResultZeilen = sVpResultZeilen.concat("|").concat(zeilenNr);
				}
			} else {
				
				if (vpSnr != null) {
					
					sVpResultFittigSwAsString = vpSnr;
				}
				if (vpKommentar != null) {
					
					sVpResultKommentar = vpKommentar;
				}
				if (vpMethode != null) {
					
					sVpResultMethode = vpMethode;
				}
				if (zeilenNr != null) {
					
					sVpResultZeilen = zeilenNr;
				}
			}

			// A missing flashweg defaults to "0" here, while setVpResultNewSnrs defaults to "1".
			String	sWeg = vpWeg;
			if (sWeg == null || sWeg.length() == 0)
			{
				sWeg = "0";
			}

			// The number counts as present only when number and ZGS match an actual SW entry
			// exactly; the flash flags override that test.
			if (bFlashAlwaysActive || bFlashAllModules ||
				!isSnrInEcu(vpSnr)) {
				
				vpSnrData.setFlashweg(sWeg);
				
				ergebnis= 1;
				aVpResultNewSnrs.add(vpSnrData);
				
				aVpResultCffs.add(vpCff);
				
				if (sVpResultNewSwAsString.length() > 0) {
					
					sVpResultNewSwAsString = sVpResultNewSwAsString.concat("|").concat(vpSnrData.getSachnummerMitZGS());
					sVpResultFlashWegAsString = sVpResultFlashWegAsString.concat("|").concat(vpSnrData.getFlashweg());
				} else {
					
					sVpResultNewSwAsString = vpSnrData.getSachnummerMitZGS();
					sVpResultFlashWegAsString = vpSnrData.getFlashweg();
				}
			}
		}
		
		return ergebnis;
	}
	

	/**
	 * Trims the new-flashware list and returns 1 if something remains to flash. With flash-always
	 * set the list is kept whole. If every entry already matches the ECU by number and ZGS the
	 * list becomes empty; otherwise entries already present are dropped unless flash-all is set.
	 */
	public int releaseVpResultSachnummers() {

		int ergebnis = 0;
		
		if (this.aVpResultNewSnrs == null ||
			this.aVpResultNewSnrs.size() < 1) {
			
			return ergebnis;
		}
		
		if (this.bFlashAlwaysActive) return 1;
		
		ArrayList<VpTruckSachnummerData>	tempVpErg = new ArrayList<VpTruckSachnummerData>();
		
		boolean	newSwFound = false;
		// One entry that differs from the ECU is enough to release the flash.
		for (VpTruckSachnummerData vpNewSnr: this.aVpResultNewSnrs) {
			
			if (!isSnrZgsInEcu(vpNewSnr)) {
				
				newSwFound = true;
				break;
			}
		}
		if (newSwFound)	{
			
			for (VpTruckSachnummerData vpNewSnr: this.aVpResultNewSnrs) {
			
				if (!this.bFlashAllModules && isSnrZgsInEcu(vpNewSnr)) {
					
					continue;
				}

				tempVpErg.add(vpNewSnr);
				ergebnis = 1;
			}
		}
		
		this.aVpResultNewSnrs = tempVpErg;
		
		return ergebnis;
	}
	
	/**
	 * Rebuilds the new-flashware list from the fittings with the same rules as
	 * releaseVpResultSachnummers, also applying flash-always here; unlike setVpResultNewSnrs it
	 * does not push the list to the tool.
	 */
	public int releaseFittingsToResultSachnummers() {

		int ergebnis = 0;
		
		if (this.aVpResultNewSnrs == null) {
			
			this.aVpResultNewSnrs = new ArrayList<VpTruckSachnummerData>();
		}
		this.aVpResultNewSnrs.clear();
		
		boolean	newSwFound = false;
		for (VpTruckSachnummerData vpFitSnr: this.aVpResultFittingSnrs) {
			
			if (!isSnrZgsInEcu(vpFitSnr)) {
				
				newSwFound = true;
				break;
			}
		}

		if (newSwFound || this.bFlashAlwaysActive) 
		{
			for (VpTruckSachnummerData vpFitSnr: this.aVpResultFittingSnrs) {
			
				if (this.bFlashAllModules || !isSnrZgsInEcu(vpFitSnr) || this.bFlashAlwaysActive) {
					
					this.aVpResultNewSnrs.add(vpFitSnr);
					ergebnis = 1;
				}
			}
		}
		
		return ergebnis;
	}

	/**
	 * Adds the number to the fittings unless one with the same number, compared without ZGS and
	 * ignoring case, is already there; returns true only when it was added.
	 */
	private boolean addNewFwToFittings(VpTruckSachnummerData vpSnrData) {

		boolean ergebnis = false;
		boolean gefunden = false;
		
		if (vpSnrData == null ||
			!vpSnrData.isSnrValide()) {
			
			return ergebnis;
		}
		
		if (this.aVpResultFittingSnrs == null) {
			
			this.aVpResultFittingSnrs = new ArrayList<VpTruckSachnummerData>();
		}

		if (this.aVpResultFittingSnrs.size() > 0) {
			
			for (VpTruckSachnummerData snr: this.aVpResultFittingSnrs) {
				
				if (snr != null) {
					
					if (vpSnrData.getSachnummer().equalsIgnoreCase(snr.getSachnummer())) {
						
						gefunden	= true;
						break;
					}
				}
			}
		}
		
		if (!gefunden) {
			
			this.aVpResultFittingSnrs.add(vpSnrData);
			ergebnis = true;
		}
		
		return ergebnis;
	}

	private int readCffFilesForVPresult() {
		VpTruckAsamAccess vpAsamAccess = new VpTruckAsamAccess();
		vpAsamAccess.sCffFileNotFound = "";

		String s = vpAsamAccess.sCffFileNotFound;
		if (s != null && s.length() < 2)
		{
			return 1;
		}
		logger.warn(getClass(), s);
		return 0;
	}
	
	/**
	 * Exact comparison of number and ZGS against actual SW entries only. Null or strings under ten
	 * characters count as present, so such numbers are not flashed unless a flash flag is set;
	 * with no actual numbers loaded it answers false.
	 */
	private boolean isSnrInEcu(String vpSnr) {
		
		if (vpSnr == null || vpSnr.length() < 10) return true;
		
		if (this.aActualSnrs == null || this.aActualSnrs.size() < 1) return false;
		
		for (VpTruckSachnummerData vpSnrData: this.aActualSnrs) {
			
			if (vpSnrData != null && vpSnrData.isSw()) {
			
				String	snr	= vpSnrData.getSachnummerMitZGS();
				if (snr != null &&
					snr.length() > 0 &&
					vpSnr.equalsIgnoreCase(snr)) {
					
					return true;
				}
			}
		}
		
		return false;
	}

	
	public void setVpResultNewDiagPartnumber(String sSnr) {
		
		this.sVpResultNewDiagPartnumber	= sSnr;
	}
	
	/**
	 * Appends each diagnostic number not yet contained as a substring, joining with "|".
	 */
	private void addVpResultNewDiagPartnumberArray(ArrayList<VpTruckSachnummerData> diaSnrs) {

		if (diaSnrs == null) return;
		if (this.sVpResultNewDiagPartnumber == null) this.sVpResultNewDiagPartnumber = "";
		
		for (VpTruckSachnummerData dia: diaSnrs) {
			
			String snr = dia.getSachnummer();
			if (snr != null &&
				!sVpResultNewDiagPartnumber.contains(snr)) {
				
				if (sVpResultNewDiagPartnumber.length() > 0) {
						
					sVpResultNewDiagPartnumber = sVpResultNewDiagPartnumber + "|" + snr;
				} else {
					
					sVpResultNewDiagPartnumber = snr;
				}
			}
		}
	}
	
	public String getVpResultNewDiagPartnumber() {
		
		return this.sVpResultNewDiagPartnumber;
	}

	public void setVpResultKommentar(String sKommentar) {

		this.sVpResultKommentar	= sKommentar;
	}
	
	public String getVpResultKommentar() {
		
		return this.sVpResultKommentar;
	}

	public ArrayList<VpTruckSachnummerData> getVpResultNewSnrs() {
		
		return this.aVpResultNewSnrs;
	}

	/**
	 * Joins the new numbers with their ZGS using "|"; returns "" for a null or empty list.
	 */
	public String getVpResultNewSnrsAsString() {

		if (this.aVpResultNewSnrs == null ||
			this.aVpResultNewSnrs.size() < 1) {
			
			return "";
		}
		String erg = "";
		
		String	sSnr = ""; 
		for (VpTruckSachnummerData snr: this.aVpResultNewSnrs) {
			
			sSnr = snr.getSachnummerMitZGS();
			if (erg.length() > 0) {
				
				erg = erg + "|" + sSnr;
			} else {
				
				erg = sSnr;
			}
		}
		return erg;
	}
	
	/**
	 * Replaces the list object itself and pushes it to the tool, so later changes by the caller to
	 * that list also change this result.
	 */
	public void updateVpResultNewSnrs(ArrayList<VpTruckSachnummerData> newSnrs) {

		this.aVpResultNewSnrs = newSnrs;
		
		loadNewFwInIbEcuTool();
	}

	public ArrayList<String> getVpResultEcuParas() {

		return this.aVpResultEcuParas;
	}

	public ArrayList<String> getVpResultCffs() {
		
		return this.aVpResultCffs;
	}
	
	public ArrayList<VpTruckSachnummerData> getVpResultFittingSnrs() {
		
		return this.aVpResultFittingSnrs;
	}

	public String getVpResultFittingSnrsAsString() {

		if (this.aVpResultFittingSnrs == null ||
			this.aVpResultFittingSnrs.size() < 1) {
			
			return "";
		}
		
		String erg = "";
		
		String	sSnr = ""; 
		for (VpTruckSachnummerData snr: this.aVpResultFittingSnrs) {
			
			sSnr = snr.getSachnummerMitZGS();
			if (erg.length() > 0) {
				
				erg = erg + "|" + sSnr;
			} else {
				
				erg = sSnr;
			}
		}
		return erg;
	}

	/**
	 * With a tool the authoring data is refetched on every call, replacing what setAuthoringData
	 * stored.
	 */
	public VpTruckAuthoringData getAuthoringData() {
		
		if (null != ibEcuTool) this.authoringData = ibEcuTool.getAuthoringData();
		
		return this.authoringData;
	}

	public void setAuthoringData(VpTruckAuthoringData authoringData) {
	
		this.authoringData = authoringData;
	}

	public boolean isECU_Dependent() {

		return this.bECU_Dependent;
	}

	public void setECU_Dependent(boolean ecuDependent) {

		this.bECU_Dependent = ecuDependent;
	}
	
	/**
	 * True when each actual SW number with its ZGS appears among the fittings and both hold the
	 * same count. Example: actual A_001 and B_001 with fittings A_001, B_001 gives true; adding
	 * fitting C_001 gives false. Two empty lists also give true. Each unconfirmed SW is logged.
	 */
	public boolean hasEcuActualSw() {
		
		if (this.aVpResultFittingSnrs == null) return false;
		if (this.aActualSnrs == null) return false;
		
		boolean	bResult	= true;
		
		int iActSwSize = 0;
		for (VpTruckSachnummerData actualSw: this.aActualSnrs) {
			
			boolean b1 = false;
			if (actualSw != null &&
				actualSw.isSw())
			{
				iActSwSize ++;
				for (VpTruckSachnummerData fittingSW: this.aVpResultFittingSnrs) 
				{
					if (actualSw.getSachnummerMitZGS() != null 
						&& fittingSW.getSachnummerMitZGS() != null 
						&& actualSw.getSachnummerMitZGS().equalsIgnoreCase(fittingSW.getSachnummerMitZGS()))
					{
						b1 = true;
					}
				}
				if (!b1)
				{
					logger.warn(getClass(),"The actual SW '" + actualSw.getSachnummerMitZGS() + "' cannot be confirmed!");
					bResult  = false;
				}
			}
		}
		if (iActSwSize != this.aVpResultFittingSnrs.size()) bResult = false;
		return bResult;
	}
	
	/**
	 * Returns false when two different new numbers share priority, type (ignoring case) and the
	 * same positive start address. Each such pair is logged from both sides. Lists with one entry
	 * or none pass.
	 */
	public boolean checkOverlapOfFlashSegments() {
		boolean bResult = true;
		
		if (aVpResultNewSnrs == null || aVpResultNewSnrs.size() <= 1) return bResult;
		
		for (VpTruckSachnummerData vpAllSnr: aVpResultNewSnrs) 
		{
			String sSnr1 = vpAllSnr.getSachnummerMitZGS();
			Long lPrio1 = vpAllSnr.getFlashwarePrio();
			String sTyp1 = vpAllSnr.getFlashwareType();
			Long lStart1= vpAllSnr.getFlashwareStartAddress();
			
			if (lStart1 > 0)
			{				
				for (VpTruckSachnummerData vpOneSnr: aVpResultNewSnrs) 
				{
					String sSnr2 = vpOneSnr.getSachnummerMitZGS();
					Long lPrio2 = vpOneSnr.getFlashwarePrio();
					String sTyp2 = vpOneSnr.getFlashwareType();
					Long lStart2 = vpOneSnr.getFlashwareStartAddress();
					
					// Comparing an entry with itself is skipped by number and ZGS, so a duplicated
					// entry in the list is not reported.
					if (!sSnr1.equalsIgnoreCase(sSnr2))
					{
						if (lPrio1.equals(lPrio2) && sTyp1.equalsIgnoreCase(sTyp2) && lStart1 > 0 && lStart1.equals(lStart2))
						{
							logger.error(getClass(), "Overlap of the CFF-Files is detected. VP Result is killed. Collision Software: "
									+ vpAllSnr.getSachnummerMitZGS() + " <> " + vpOneSnr.getSachnummerMitZGS());												
							bResult = false;
						}					
					}
				}
			}
		}
		return bResult;
	}

	/**
	 * Returns the first KDM entry whose isSnrBetroffen accepts the flashware, or null when there
	 * is no KDM data or no flashware.
	 */
	private VpTruckKdmIniData getKdmDataFromFwSnr(VpTruckSachnummerData fw) {

		if (null == aKdmData) return null;
		
		if (0 == aKdmData.size()) return null;
		
		if (null == fw) return null;
		
		for (VpTruckKdmIniData kdm: aKdmData) {

			if (kdm.isSnrBetroffen(fw)) return kdm;
		}
		
		return null;
	}
	
	/**
	 * Sends the new flashware to the tool in two forms: one entry per number as
	 * "number_zgs;type;prio;kdmName;faultCodes;" with comma-joined fault codes, and a plain string
	 * such as "1111111111_001|2222222222_002|" that ends with "|". Does nothing without a tool or
	 * a new list.
	 */
	private void loadNewFwInIbEcuTool() {

		if (null == this.ibEcuTool) return;
		if (null == this.aVpResultNewSnrs) return;
		
		ArrayList<String>	alFlashware = new ArrayList<String>();
		String strPartnumber = "";
		String newFlashwares = "";
		for (VpTruckSachnummerData fw: this.aVpResultNewSnrs) {
			
			newFlashwares += fw.getSachnummerMitZGS() + "|";
			strPartnumber = fw.getSachnummerMitZGS() + ";"
							+ fw.getFlashwareType() + ";"
							+ Long.toString(fw.getFlashwarePrio());
			
			String kdmNamen = "";
			String kdmFCs = "";
			if (null != this.aKdmData) {

				VpTruckKdmIniData	kdm = getKdmDataFromFwSnr(fw);
				if (kdm != null) {

					if (kdmNamen.length() > 0) {
						
						kdmNamen += "," + kdm.getKdmName();
					} else {

						kdmNamen = kdm.getKdmName();
					}
					if (kdmFCs.length() > 0) {

						kdmFCs += "," + kdm.getFaultCodesAsString(",");
					} else {

						kdmFCs = kdm.getFaultCodesAsString(",");
					}
				}
			}
			
			strPartnumber +=   ";" + kdmNamen 
							 + ";" + kdmFCs 
							 + ";";
			alFlashware.add(strPartnumber);
		}

		// The array is set before the plain string; both are replaced on every call.
		this.ibEcuTool.setnewFlashwareArray(alFlashware);
		this.ibEcuTool.setnewFlashware(newFlashwares);
	}

	public int getVpStatusEcu() {
		
		return this.iVpStatusEcu;
	}

	public void setVpStatusEcu(int iVpStatusEcu) {
		
		this.iVpStatusEcu = iVpStatusEcu;
	}

	public ArrayList<HashMap<Integer, VpTruckSachnummerData>> getHwList() {
		
		return this.aHwList;
	}
	
	public void setHwList(ArrayList<HashMap<Integer, VpTruckSachnummerData>> allHw) {
		
		this.aHwList = allHw;
	}

	/**
	 * Returns the first entry (key 0) of each HW chain that is flagged as production; if none are,
	 * it returns all first entries. A null HW list gives an empty list, and an empty one gives
	 * only the actual HW.
	 */
	public ArrayList<VpTruckSachnummerData> getProdHwList() {

		ArrayList<VpTruckSachnummerData>	prodHw = new ArrayList<VpTruckSachnummerData>();
		
		ArrayList<VpTruckSachnummerData>	ProdAndEtHw = new ArrayList<VpTruckSachnummerData>();
		
		VpTruckSachnummerData	actHw	= new VpTruckSachnummerData(this.sActualHwSnr, this.sActualHwZgs, VpTruckSachnummerData.SNR_IS_HW);
		
		if (this.aHwList == null) return prodHw;
		
		if (this.aHwList.size() < 1) {
			
			prodHw.add(actHw);
			return prodHw;
		}
		
		for (HashMap<Integer, VpTruckSachnummerData> hwKette : this.aHwList) {
			
			VpTruckSachnummerData	hwsnr = hwKette.get(0);
			
			if (hwsnr != null) {
				
				ProdAndEtHw.add(hwsnr);
				
				if (hwsnr.isProdStand()) prodHw.add(hwsnr);
			}
		}
		
		if (prodHw.size() > 0) {
			
			return prodHw;
		}
		
		return ProdAndEtHw;
	}
	
	public ArrayList<VpTruckSachnummerData> getVeDocEcuSnrs() {
	
		return this.aVeDocEcuSnrs;
	}

	/**
	 * Compares by number only, without ZGS, against the list set through setVeDocEcuSnrs; false
	 * when that list is missing or the input is invalid.
	 */
	public boolean isSnrAsVeDocSnrdocumented(VpTruckSachnummerData snr) {

		if (this.aVeDocEcuSnrs == null || this.aVeDocEcuSnrs.size() < 1) return false;
		
		if (snr == null || !snr.isSnrValide()) return false;
		
		for (VpTruckSachnummerData fdokSnr: this.aVeDocEcuSnrs) {
			
			if (fdokSnr != null && fdokSnr.isSnrValide()) {
				
				if (fdokSnr.getSachnummer().equalsIgnoreCase(snr.getSachnummer())) {
					
					return true;
				}
			}
			
		}
		
		return false;
	}
	
	/**
	 * Number-only match against every valid actual entry, SW or HW; isSnrZgsInEcu below also
	 * requires the same ZGS.
	 */
	public boolean isSnrInEcu(VpTruckSachnummerData snr) {
		
		if (this.aActualSnrs == null || this.aActualSnrs.size() < 1) return false;
		
		if (snr == null || !snr.isSnrValide()) return false;
		
		for (VpTruckSachnummerData actSnr: this.aActualSnrs) {
			
			if (actSnr != null && actSnr.isSnrValide()) {
				
				if (actSnr.getSachnummer().equalsIgnoreCase(snr.getSachnummer())) {
					
					return true;
				}
			}
		}
		
		return false;
	}

	public boolean isSnrZgsInEcu(VpTruckSachnummerData snr) {
	
		if (this.aActualSnrs == null || this.aActualSnrs.size() < 1) return false;
		
		if (snr == null || !snr.isSnrValide()) return false;
		
		for (VpTruckSachnummerData actSnr: this.aActualSnrs) {
			
			if (actSnr != null && actSnr.isSnrValide()) {
				
				if (actSnr.getSachnummerMitZGS().equalsIgnoreCase(snr.getSachnummerMitZGS())) {
					
					return true;
				}
			}
		}
		
		return false;
	}
	
	public void setVeDocEcuSnrs(ArrayList<VpTruckSachnummerData> aVeDocEcuSnrs) {
	
		this.aVeDocEcuSnrs = aVeDocEcuSnrs;
	}
	
	public ArrayList<VpTruckSachnummerData> getVpResultAllParasSnrs() {
		return aVpResultAllParasSnrs;
	}
	
	public ArrayList<VpTruckSachnummerData> getVpResultOnlyNewParasSnrs() {
		return aVpResultOnlyNewParasSnrs;
	}
	
	public String getFlashFileExtensionAsString(){
		
		return	flashFileExtension;
	}
	
	/**
	 * Case-insensitive, so "CFF" set through setFlashFileExtensionAsString also counts as CFF.
	 */
	public boolean isFlashFileExtensionCFF(){
		
		return "cff".equalsIgnoreCase(flashFileExtension);
	}
	
	public boolean isFlashFileExtensionSMRF(){
		
		return "smr-f".equalsIgnoreCase(flashFileExtension);
	}

	public void setFlashFileExtensionAsString(String extension){
		
		this.flashFileExtension	= extension;
	}
	
	public void setFlashFileExtensionToCFF(){
		
		this.flashFileExtension	= "cff";
	}
	
	public void setFlashFileExtensionToSMRF(){
			
		this.flashFileExtension	= "smr-f";
	}

	public String getTtzVorgabe() {
	
		return this.ttzVorgabe;
	}

	public void setTtzVorgabe(String ttzVorgabe) {
	
		this.ttzVorgabe = ttzVorgabe;
	}
	
	public boolean isActualHwEtHW() {
		
		return this.actualHwIsEtHW;
	}
	
	public void setActualHwToEtHW(boolean actualHwIsEtHW) {
		
		this.actualHwIsEtHW = actualHwIsEtHW;
	}
	
	public VpTruckSachnummerData getLastSerieHwBeforeEt() {
		
		return this.lastSerieHwBeforeEt;
	}

	public void setLastSerieHwBeforeEt(VpTruckSachnummerData lastSerieHwBeforeEt) {
		this.lastSerieHwBeforeEt = lastSerieHwBeforeEt;
	}

}
