package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.TruckEventLogger;

import java.util.ArrayList;

/**
 * This class represents all relevant data for one found preDoc Setting. It will only return a valid
 * setting data for the data within this setting that may match the current context and should be executed.<br>
 * <br>
 * Settings are compared by their sequence number.<br>
 * <br>
 * Each PreDoc setting may have multiple datasets that decide what to do and decide 
 * if the current context (EcuContextData) of an ECU does match to this data and it should be executed.  
 *
 */
public class PreDocSetting implements PreDocConstantsIfc, Comparable<PreDocSetting>{
	/**
	 * Logger instance
	 */
	public final static TruckEventLogger logger = TruckEventLogger.getInstance();

 	/**
	 * The type of this setting 
	 */
	private SETTING_TYPE type = SETTING_TYPE.UNKNOWN;

	/**
	 * Diagnostic name of the ECU 
	 */
	private String ecuName = "";
	/**
	 * Sequence number for execution of this setting
	 */
	private int seqNumber = -1;
	/**
	 * List of all data sets of this setting<br>
	 * A data set is a description that may match or not, of the current found context should be executed or not.<br>
	 */
	private ArrayList<PreDocSettingData> dataSets = null;
	/**
	 * Unique setting ID 
	 */
	private String uuid = null;
	
	/**
	 * The ECU context from Xentry for the current ECU
	 */
	private EcuContextData xentryEcuContext = null;


	/**
	 * Data constructor
	 * @param name Diagnostic name of the ECU
	 * @param type Setting type
	 */
	public PreDocSetting(String name, SETTING_TYPE type){
		ecuName = name;
		this.type =type;
	}

	
	/**
	 * Lower sequence numbers sort first; a null argument makes this setting sort after it.
	 */
	@Override
	public int compareTo(PreDocSetting o) {
		if(o==null){
			return 1;
		}
		int ergebnis = 0;
		
		if(o.getSequenceNumber()<this.seqNumber){
			ergebnis =1;
		}else if(o.getSequenceNumber()>this.seqNumber){
			ergebnis =-1;
		}
		
		return ergebnis;
	}
	
	/**
	 * Only the sequence number decides equality here; ECU name, type and data sets do not take
	 * part.
	 */
	public boolean equals(PreDocSetting o){
		if(o==null){
			return false;
		}
		boolean ergebnis = false;
		
		if(o.getSequenceNumber()==this.seqNumber){
			ergebnis =true;
		}
		
		return ergebnis;
	}
	
	
	/**
	 * Gets the setting type
	 * @return the type
	 */
	public SETTING_TYPE getType() {
		return type;
	}
	/**
	 * Sets the setting type
	 * @param type the type to set
	 */
	public void setType(SETTING_TYPE type) {
		this.type = type;
	}
	/**
	 * Gets the name of the ECU
	 * @return the ecuName
	 */
	public String getEcuName() {
		return ecuName;
	}
	/**
	 * Sets the name of the ECU
	 * @param ecuName the ecuName to set
	 */
	public void setEcuName(String ecuName) {
		this.ecuName = ecuName;
	}
	/**
	 * Gets the sequence number of this setting
	 * @return the seqNumber
	 */
	public int getSequenceNumber() {
		return seqNumber;
	}
	/**
	 * Sets the sequence number of this setting
	 * @param sequenceNumber the seqNumber to set
	 */
	public void setSequenceNumber(int sequenceNumber) {
		this.seqNumber = sequenceNumber;
	}
	/**
	 * Gets all found data sets for this PreDocSetting
	 * @return the dataSets
	 */
	public ArrayList<PreDocSettingData> getDataSets() {
		// Returns the stored list itself, so changes made by the caller alter this setting.
		return dataSets;
	}
	/**
	 * Sets all data sets for this PreDocSetting
	 * @param dataSets the dataSets to set
	 */
	public void setDataSets(ArrayList<PreDocSettingData> dataSets) {
		this.dataSets = dataSets;
	}
	/**
	 * Adds a single data set to this PreDocSetting
	 * @param dataSet the dataSets to set
	 */
	public void addDataSet(PreDocSettingData dataSet) {
		// The list is created on the first add, so getDataSets stays null until a data set is
		// added or set.
		if(dataSets == null){
			dataSets = new ArrayList<PreDocSettingData>();
		}
		dataSets.add(dataSet);
	}


	/**
	 * Gets the ECU context data from Xentry that was found for this ECU
	 * @return the xentryEcuContext
	 */
	public EcuContextData getContextData() {
		return xentryEcuContext;
	}

	/**
	 * Adds new context data informations about the HW, FW, or diagnostic SNRs.
	 * The context is created if it does not exist yet.<br>
	 * These informations are used to decide about which state this ECU is, and what has to 
	 * be done for it.
	 * @param aSnrs New data informations
	 * @param name Snr type
	 */
	public void addContextSnrData(ArrayList<SachnummerData> aSnrs, SNR_TYPE name) {
		// The context is created lazily, using the ECU name held at that moment; setEcuName never
		// touches a context that already exists.
		if(xentryEcuContext == null){
			xentryEcuContext = new EcuContextData(ecuName);
		}
		xentryEcuContext.addContextSnrData(aSnrs, name);
	}

	/**
	 * Adds new context string data like serial numbers or diagnostic versions.
	 * The context is created if it does not exist yet.<br>
	 * These informations are used to decide about which state this ECU is, and what has to 
	 * be done for it.
	 * @param as New data informations
	 * @param name type
	 */
	public void addContextStringData(ArrayList<String> as, SNR_TYPE name) {
		if(xentryEcuContext == null){
			xentryEcuContext = new EcuContextData(ecuName);
		}
		xentryEcuContext.addContextStringData(as, name);
	}
	
	/**
	 * Searches and returns a valid data set of this ECU accordingly to the currently found ECU state!<br>
	 * Therefore found context data will be compared with the context data from each data set of this ECU
	 * @return a valid setting data for this ECU
	 */
	public PreDocSettingData getValidSettingData() {
		// Without any data set there is nothing to choose from, and nothing is logged.
		if(dataSets == null){
			return null;
		}
		
		boolean diaCheck = false;
		boolean fwCheck = false;
		boolean hwCheck = false;
		boolean serNoCheck = false;
		String validHwSnrs = "";
		String validFwSnrs = "";
		String validDiaSnrs = "";
		String validDiaVers = "";
		String validSerNrs = "";
		// Data sets are tried in list order and the first one that passes is returned, so list
		// order decides between overlapping rules.
		for(PreDocSettingData dataSet:dataSets){
			diaCheck = false;
			fwCheck = false;
			hwCheck = false;
			serNoCheck = false;
			// Without a context every check stays false, so only HWOUT and HWIN settings can
			// return a data set.
			if(xentryEcuContext != null){
				hwCheck = isMathOfSnrLists(xentryEcuContext.getHwSnr(), dataSet.getValidHwSnr());
				fwCheck = isMathOfSnrLists(xentryEcuContext.getFws(), dataSet.getValidFwSnr());
				// Either the diagnostic SNR rule or the diagnostic version rule is enough. An
				// empty rule list is no rule and counts as a match, so when only one of the two
				// rules is listed, that rule alone decides.
				boolean diaSnrCheck = isMathOfSnrLists(xentryEcuContext.getDiaSnr(), dataSet.getValidDiaSnr());
				boolean diaVerCheck = isMathOfStringLists(xentryEcuContext.getDiaVar(), dataSet.getValidDiaVer());
				diaCheck = (diaSnrCheck && diaVerCheck) || ((diaSnrCheck || diaVerCheck) && dataSet.getValidDiaSnr() != null && dataSet.getValidDiaSnr().size() > 0
						&& dataSet.getValidDiaVer() != null && dataSet.getValidDiaVer().size() > 0);
				serNoCheck = isMathOfStringLists(xentryEcuContext.getSerNo(), dataSet.getValidSerNrs());
			}
			// Rules are collected before the return checks so the failure log can show every data
			// set tried; e.g. a data set with HW SNRs A and B, then one with none, gives "(A, B, )
			// () ".
			validHwSnrs+="("+this.ArrayListOfSnrsToString(dataSet.getValidHwSnr())+") ";
			validFwSnrs+="("+this.ArrayListOfSnrsToString(dataSet.getValidFwSnr())+") ";
			validDiaSnrs+="("+this.ArrayListOfSnrsToString(dataSet.getValidDiaSnr())+") ";
			validDiaVers+="("+this.ArrayListOfStringsToString(dataSet.getValidDiaVer())+") ";
			validSerNrs+="("+this.ArrayListOfStringsToString(dataSet.getValidSerNrs())+") ";
			
			// HWOUT and HWIN settings take the first data set without regard to the checks.
			if((type == SETTING_TYPE.HWOUT)||(type == SETTING_TYPE.HWIN)){
				return dataSet;
			}
			if(hwCheck && fwCheck && diaCheck && serNoCheck){
				return dataSet;
			}
		}
		// Reached only when no data set was returned.
		logger.error(this.getClass(), "["+ecuName+"] ERROR No data set has been matched to the given context!");
		
		logger.debug(this.getClass(), "Validity rules for HW: "+validHwSnrs);
		logger.debug(this.getClass(), "Validity rules for FW: "+validFwSnrs);
		logger.debug(this.getClass(), "Validity rules for DiagnosticSnr: "+validDiaSnrs);
		logger.debug(this.getClass(), "Validity rules for DiagnosticVersion: "+validDiaVers);
		logger.debug(this.getClass(), "Validity rules for Serial Numbers: "+validSerNrs);
		
		if(xentryEcuContext==null&&type != SETTING_TYPE.HWOUT){
			logger.error(this.getClass(), "No ECU Context has been given!");
			if(dataSets.size()>0){
				logger.error(this.getClass(), "No DataSets has been found in PreDoc data!");
			}
		}else{
			if(dataSets.size()>0){
			}
		}

		
		return null;
	}



	
	/**
	 * Null entries are skipped; every SNR is followed by ", ", the last one included.
	 */
	private String ArrayListOfSnrsToString(ArrayList<SachnummerData> snrs){
		String ergebnis = "";
		
		if(snrs!=null){
			for(SachnummerData snr:snrs){
				if(snr!=null){
					ergebnis+=snr.getSachnummer()+", ";
				}
			}
		}
		return ergebnis;
	}
	
	private String ArrayListOfStringsToString(ArrayList<String> sss){
		String ergebnis = "";
		
		if(sss!=null){
			for(String s:sss){
				ergebnis+=s+", ";
			}
		}
		return ergebnis;
	}
	
	/*
	 * Vergleicht zwei Snr-Listen miteinander und gibt true zurück, wenn list2 leer ist oder mindestens eine Sachnummer
	 * von list1 mit einer Sachnummer von list2 übereinstimmt.
	 */
	private boolean isMathOfSnrLists(ArrayList<SachnummerData> list1, ArrayList<SachnummerData> list2){
		boolean ergebnis = false;
		
		if(list2==null||list2.size()<1){
			ergebnis = true;
		}else{
			if(list1==null||list1.size()<1){
				ergebnis = false;
			}else{
				for(SachnummerData snr2:list2){
					for(SachnummerData snr1:list1){
						if(snr1!=null&&snr2!=null&&snr1.getSachnummer()!=null&&snr2.getSachnummer()!=null){
							if(snr1.getSachnummer().equalsIgnoreCase(snr2.getSachnummer())){
								ergebnis = true;
								break;
							}
						}
					}
					// The inner break leaves only the inner loop; this check ends the outer one
					// after the first match.
					if(ergebnis){
						break;
					}
				}
			}
		}
		
		return ergebnis;
	}
	
	/*
	 * Vergleicht zwei String-Listen miteinander und gibt true zurück, wenn list2 leer ist oder mindestens ein Element
	 * von list1 mit einem Element von list2 übereinstimmt.
	 */
	private boolean isMathOfStringLists(ArrayList<String> list1, ArrayList<String> list2){
		boolean ergebnis = false;
		
		if(list2==null||list2.size()<1){
			ergebnis = true;
		}else{
			if(list1==null||list1.size()<1){
				ergebnis = false;
			}else{
				for(String snr2:list2){
					for(String snr1:list1){
						if(snr1!=null&&snr2!=null){
							if(snr1.equalsIgnoreCase(snr2)){
								ergebnis = true;
								break;
							}
						}
					}
					if(ergebnis){
						break;
					}
				}
			}
		}
		
		return ergebnis;
	}


	/**
	 * Gets the unique id of this setting
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}


	/**
	 * Sets the unique id of this setting
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
}
