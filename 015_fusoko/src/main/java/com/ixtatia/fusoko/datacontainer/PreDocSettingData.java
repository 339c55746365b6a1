package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.TruckAsccAccess;
import com.ixtatia.fusoko.utils.TruckEventLogger;

import java.util.ArrayList;

/**
 * This class represents all relevant data for one found preDoc Setting Data. It holds all context data defining if
 * this data within the PreDocSetting object will be executed or not. Settings data can also have several data
 * to execute like flash files, routine call or coding information. 
 *
 */
public class PreDocSettingData implements PreDocConstantsIfc{


	/**
	 * Logger instance
	 */
	public final static TruckEventLogger logger = TruckEventLogger.getInstance();
	
	/**
	 * The unique ID of the setting
	 */
	private final String uuid;
	/**
	 * The diagnostic name of the ECU
	 */
	private final String ecuName;

	/**
	 * List of all hwOut hardware-SNRs or virtual codes
	 */
	private ArrayList<SachnummerData> hwOut = null;
	/**
	 * List of all hwIn hardware-SNRs or virtual codes
	 */
	private ArrayList<SachnummerData> hwIn = null;
	/**
	 * List of all flashable SNRs (SNR+ZGS)
	 */
	private ArrayList<SachnummerData> fws = null;
	/**
	 * List of all writable VCDs. These VCDs can set all type of date to the ECU (coding information)
	 */
	private ArrayList<VCD> vcds = null;
	/**
	 * All routine data
	 */
	private Routine routine = null;

	/*DATA FOR VALIDATION*/
	/**
	 * All diagnostic versions that shall match before execution all data.<br>
	 * The list may have none, one or more than one version that have to match to the current ECU context
	 */
	private ArrayList<String> validDiaVer = null;
	/**
	 * All diagnostic hardware-SNRs that shall match before execution all data.<br>
	 * The list may have none, one or more than one SNR that have to match to the current ECU context
	 */
	private ArrayList<SachnummerData> validHwSnr = null;
	/**
	 * All diagnostic flash-SNRs that shall match before execution all data.<br>
	 * The list may have none, one or more than one SNR that have to match to the current ECU context
	 */
	private ArrayList<SachnummerData> validFwSnr = null;
	/**
	 * All diagnostic diagnostic-SNRs that shall match before execution all data.<br>
	 * The list may have none, one or more than one SNR that have to match to the current ECU context
	 */
	private ArrayList<SachnummerData> validDiaSnr = null;
	/**
	 * All serial numbers that shall match before execution all data.<br>
	 * The list may have none, one or more than one serial number that have to match to the current ECU context
	 */
	private ArrayList<String> validSerNrs = null;
	/**
	 * The GEMS roles that shall match before execution all data.<br>
	 * The list may have none, one or more than one GEMS role that have to match to the current ECU context
	 */
	private ArrayList<String> validGemsRoles = null;
	/**
	 * The countries that shall match before execution all data.<br>
	 * The list may have none, one or more than one country that have to match to the current ECU context
	 */
	private ArrayList<String> validCountries = null;

	/*EXECUTION DATA*/
	/**
	 * flag that this data is executed.
	 */
	private boolean running = false;
	/**
	 * True: data was successfully executed!<br>
	 * false: Execution was not possible or was finished with errors
	 */
	private boolean succeed = false;


	/*EXECUTION DATA OUTPUT*/
	/**
	 * Context data read from vehicle before execution of this setting (data).
	 */
	private EcuContextData xentryEcuContextBefore = null;
	/**
	 * Context data read from vehicle after execution of this setting (data).  
	 */
	private EcuContextData xentryEcuContextAfter = null;
	


	/**
	 * uuid and ecuName are fixed here. All lists start as null and are created by the first add
	 * call.
	 */
	public PreDocSettingData(String uuid, String ecuName){
		this.uuid = uuid;
		this.ecuName = ecuName;
	}


	/**
	 * Generates the result data of all hwOut SNRs.
	 * @return All hwOut SNRs as single string, separated by '|'
	 */
	public String createHwOutResultData() {
		String sErg = "";

		if(hwOut!=null){
			for(SachnummerData snr:hwOut){
				if(snr != null){
					// The '|' goes in only before the second and later entries, so SNRs A and B
					// give "A|B", a single SNR gives "A", and a null or empty list gives "".
					if(sErg.length()>0){
							sErg+="|";
					}
					sErg = sErg.concat(snr.getSachnummer());
				}
			}
		}
		return sErg;
	}

	/**
	 * Generates the result data of all hwIn SNRs.
	 * @return All hwIn SNRs as single string, separated by '|'
	 */
	public String createHwInResultData() {
		// Same format as the hwOut result, built from the hwIn list.
		String sErg = "";

		if(hwIn!=null){
			for(SachnummerData snr:hwIn){
				if(snr != null){
					if(sErg.length()>0){
							sErg+="|";
					}
					sErg = sErg.concat(snr.getSachnummer());
				}
			}
		}
		return sErg;
	}


	/**
	 * Generates the flash list result data.<br>
	 * Each entry is the SNR, or the SNR with ZGS if a ZGS is available.
	 * @return All flash SNRs as single string, separated by '|'
	 */
	public String createFlashResultData() {
		String sErg = "";

		if(fws!=null){
			for(SachnummerData snr:fws){
				if(snr != null){
					if(sErg.length()>0){
							sErg+="|";
					}
					// An SNR that has a ZGS is written in its combined SNR-with-ZGS form instead
					// of the bare SNR.
					if(snr.getZgs()==null){
						sErg = sErg.concat(snr.getSachnummer());
					}else{
						sErg = sErg.concat(snr.getSachnummerMitZGS());
					}
				}
			}
		}
		return sErg;
	}

	/**
	 * Generates a file with the ASCC coding information of this data at the given path.
	 * @return Path of the generated file or null if any error occurs
	 */
	public String createCodingResultData(String ecuDiagName, String outputFilePath) {
		TruckAsccAccess ascc = new TruckAsccAccess();
		// On success the given path itself is returned. Null means the coding file could not be
		// created.
		if(ascc.craeteAsccCodingFile(ecuDiagName, this, outputFilePath)){
			return outputFilePath;
		}
		return null;
	}


	/**
	 * Searches all stored VCDs and returns their WriteDataById hex-dumps, separated by ','.
	 * VCDs without valid dump values are logged and skipped. If nothing could be found an empty string will be returned.
	 * content of each part: [function ID] [service ID] [result hex dump]
	 */
	public String getAllWriteHexDumpsAsString(){
		String erg ="";
		
		if(vcds!=null){
			for(VCD vcd:vcds){
				if(vcd!=null){
					// A VCD missing any of the three parts is logged and left out entirely, so it
					// produces neither a write entry nor a read entry.
					if(vcd.getFuncId()==null||vcd.getServiceId()==null||vcd.getResultHexDump()==null){
						logger.error(this.getClass(), "The VCD '"+vcd.getVcdName()+"' do not have valid DUMP values! FuncID: "+vcd.getFuncId()+", ServiceID: "+vcd.getServiceId()+", HEXdump: "+vcd.getResultHexDump());
						continue;
					}
					if(erg.length()>0){
						erg+=",";
					}
					// The three parts are joined with no separator; e.g. function ID "AA", service
					// ID "BBBB" and dump "CC" give "AABBBBCC".
					erg+=vcd.getFuncId()+vcd.getServiceId()+vcd.getResultHexDump();
				}
			}
		}
		
		return erg;
	}

	/**
	 * Searches all stored VCDs and returns their WriteDataById hex-dumps, one array part per VCD.
	 * VCDs without valid dump values are logged and skipped.<br>
	 * single array part: [function ID] [service ID] [result hex dump]
	 */
	public ArrayList<String> getAllWriteHexDumpsAsArray(){
		ArrayList<String> erg =new ArrayList<String>();
		
		if(vcds!=null){
			for(VCD vcd:vcds){
				if(vcd!=null){
					// Uses the same filter as getAllReadHexDumpsAsArray, so entry i of both lists
					// belongs to the same VCD.
					if(vcd.getFuncId()==null||vcd.getServiceId()==null||vcd.getResultHexDump()==null){
						logger.error(this.getClass(), "The VCD '"+vcd.getVcdName()+"' do not have valid DUMP values! FuncID: "+vcd.getFuncId()+", ServiceID: "+vcd.getServiceId()+", HEXdump: "+vcd.getResultHexDump());
						continue;
					}
					String s=vcd.getFuncId()+vcd.getServiceId()+vcd.getResultHexDump();
					erg.add(s);
				}
			}
		}
		
		return erg;
	}


	/**
	 * Searches all stored VCDs with valid dump values and returns their ReadDataById requests, separated by ','.
	 * If nothing could be found an empty string will be returned.
	 * content of each part:  [22] [service ID]
	 */
	public String getAllReadHexDumpsAsString(){
		String erg ="";
		
		if(vcds!=null){
			for(VCD vcd:vcds){
				// Same condition as in the write methods. Function ID and dump are required here
				// even though only the service ID goes into the result.
				if(vcd!=null&&vcd.getFuncId()!=null&&vcd.getServiceId()!=null&&vcd.getResultHexDump()!=null){
					if(erg.length()>0){
						erg+=",";
					}
					// e.g. service ID "BBBB" gives "22BBBB".
					erg+="22"+vcd.getServiceId();
				}
			}
		}
		
		return erg;
	}
	
	/**
	 * Searches all stored VCDs with valid dump values and returns their ReadDataById requests, one array part per VCD.
	 * single array part:  [22] [service ID]
	 */
	public ArrayList<String> getAllReadHexDumpsAsArray(){
		ArrayList<String> erg =new ArrayList<String>();
		
		if(vcds!=null){
			for(VCD vcd:vcds){
				if(vcd!=null&&vcd.getFuncId()!=null&&vcd.getServiceId()!=null&&vcd.getResultHexDump()!=null){
					String s="22"+vcd.getServiceId();
					erg.add(s);
				}
			}
		}
		
		return erg;
	}
	
	/**
	 * Generates the routine result data.
	 * @return Routine ID and routine name separated by '|', or an empty string
	 */
	public String createRoutineResultData() {
		String sErg = "";

		// Both ID and name must be set. Otherwise the result is "" rather than a half-filled
		// entry.
		if(routine!=null&&routine.getRoutineId()!=null&&routine.getsName()!=null){
					sErg = routine.getRoutineId().concat("|").concat(routine.getsName());
		}
		return sErg;
	}


	/**
	 * Gets a list of all hwOut SNRs
	 * @return the hwSnrs
	 */
	public ArrayList<SachnummerData> getHwOut() {
		// Returns the stored list itself, so changes made by the caller alter this data.
		return hwOut;
	}

	/**
	 * Sets a list of all hwOut SNRs
	 * @param hwSnrs the hwSnrs to set
	 */
	public void setHwOut(ArrayList<SachnummerData> hwSnrs) {
		this.hwOut = hwSnrs;
	}

	/**
	 * Adds a hwOut SNR
	 * @param hwSnr the hwSnr to add
	 */
	public void addHwOut(SachnummerData hwSnr) {
		// The list is created even when the argument is null, so after addHwOut(null) the getter
		// returns an empty list instead of null. Null entries are never stored.
		if(hwOut == null){
			hwOut = new ArrayList<SachnummerData>();
		}
		if(hwSnr != null){
			hwOut.add(hwSnr);
		}
	}

	/**
	 * Gets a list of all hwIn SNRs
	 * @return the hwSnrs
	 */
	public ArrayList<SachnummerData> getHwIn() {
		return hwIn;
	}

	/**
	 * Sets a list of all hwIn SNRs
	 * @param hwIn the hwIn SNRs to set
	 */
	public void setHwIn(ArrayList<SachnummerData> hwIn) {
		this.hwIn = hwIn;
	}

	/**
	 * Adds a hwIn SNR
	 * @param hwSnr the hwSnr to add
	 */
	public void addHwIn(SachnummerData hwSnr) {
		// As with hwOut, the list exists after any call, and null is not stored.
		if(hwIn == null){
			hwIn = new ArrayList<SachnummerData>();
		}
		if(hwSnr != null){
			hwIn.add(hwSnr);
		}
	}
	
	
	/**
	 * Gets a list of all FWs SNRs
	 * @return the fwSnrs
	 */
	public ArrayList<SachnummerData> getFWs() {
		return fws;
	}

	/**
	 * Sets a list of all FWs SNRs
	 * @param fwSnrs the fwSnrs to set
	 */
	public void setFWs(ArrayList<SachnummerData> fwSnrs) {
		this.fws = fwSnrs;
	}

	/**
	 * Adds a FW SNR
	 * @param fwSnr the fwSnr to add
	 */
	public void addFW(SachnummerData fwSnr) {
		// As with hwOut, the list exists after any call, and null is not stored.
		if(fws == null){
			fws = new ArrayList<SachnummerData>();
		}
		if(fwSnr != null){
			fws.add(fwSnr);
		}
	}

	/**
	 * Gets a list of all VCDs 
	 * @return the vcds
	 */
	public ArrayList<VCD> getVCDs() {
		return vcds;
	}

	/**
	 * Sets a list of all VCDs
	 * @param vcds the vcds to set
	 */
	public void setVCDs(ArrayList<VCD> vcds) {
		this.vcds = vcds;
	}

	/**
	 * Adds a single VCD
	 * @param vcd the VCD to add
	 */
	public void addVCD(VCD vcd) {
		// As with hwOut, the list exists after any call, and null is not stored.
		if(vcds == null){
			vcds = new ArrayList<VCD>();
		}
		if(vcd != null){
			vcds.add(vcd);
		}
	}

	/**
	 * Gets the single routine information 
	 * @return the routine data
	 */
	public Routine getRoutine() {
		return routine;
	}

	/**
	 * Sets the single routine information 
	 * @param routine the routine to set
	 */
	public void setRoutine(Routine routine) {
		this.routine = routine;
	}


	/**
	 * Gets the unique ID of this setting data
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * Gets a list of GEMS roles that have to match to the last read context data from the vehicle
	 * @return the validGemsRoles
	 */
	public ArrayList<String> getValidGemsRoles() {
		return validGemsRoles;
	}

	/**
	 * Sets a list of GEMS roles that have to match to the last read context data from the vehicle
	 * @param validGemsRoles the validGemsRoles to set
	 */
	public void setValidGemsRoles(ArrayList<String> validGemsRoles) {
		this.validGemsRoles = validGemsRoles;
	}

	/**
	 * Adds a GEMS roles that have to match to the last read context data from the vehicle
	 * @param validGemsRole the GEMS role to add
	 */
	public void addValidGemsRole(String validGemsRole) {
		// Unlike the SNR and VCD add methods, this one also stores null values.
		if(validGemsRoles == null){
			validGemsRoles = new ArrayList<String>();
		}
		validGemsRoles.add(validGemsRole);
	}
	
	/**
	 * Gets a list of country roles that have to match to the last read context data from the vehicle
	 * @return the validCountries
	 */
	public ArrayList<String> getValidCountries() {
		return validCountries;
	}

	/**
	 * Sets a list of country roles that have to match to the last read context data from the vehicle
	 * @param validCountries the validCountries to set
	 */
	public void setValidCountries(ArrayList<String> validCountries) {
		this.validCountries = validCountries;
	}

	/**
	 * Adds a country roles that have to match to the last read context data from the vehicle
	 * @param validCountry the country to add
	 */
	public void addValidCountry(String validCountry) {
		// Null values are stored here as well.
		if(validCountries == null){
			validCountries = new ArrayList<String>();
		}
		validCountries.add(validCountry);
	}

	/**
	 * Gets a list of diagnostic version that have to match to the last read context data from the vehicle
	 * @return the validDiaVer
	 */
	public ArrayList<String> getValidDiaVer() {
		return validDiaVer;
	}

	/**
	 * Sets a list of diagnostic version that have to match to the last read context data from the vehicle
	 * @param validDiaVer the validDiaVer to set
	 */
	public void setValidDiaVer(ArrayList<String> validDiaVer) {
		this.validDiaVer = validDiaVer;
	}

	/**
	 * Gets a list of hardware SNRs that have to match to the last read context data from the vehicle
	 * @return the validHwSnr
	 */
	public ArrayList<SachnummerData> getValidHwSnr() {
		return validHwSnr;
	}

	/**
	 * Sets a list of hardware SNRs that have to match to the last read context data from the vehicle
	 * @param validHwSnr the validHwSnr to set
	 */
	public void setValidHwSnr(ArrayList<SachnummerData> validHwSnr) {
		this.validHwSnr = validHwSnr;
	}

	/**
	 * Gets a list of flash SNRs that have to match to the last read context data from the vehicle
	 * @return the validFwSnr
	 */
	public ArrayList<SachnummerData> getValidFwSnr() {
		return validFwSnr;
	}

	/**
	 * Sets a list of flash SNRs that have to match to the last read context data from the vehicle
	 * @param validFwSnr the validFwSnr to set
	 */
	public void setValidFwSnr(ArrayList<SachnummerData> validFwSnr) {
		this.validFwSnr = validFwSnr;
	}

	/**
	 * Gets a list of diagnostic SNRs that have to match to the last read context data from the vehicle
	 * @return the validDiaSnr
	 */
	public ArrayList<SachnummerData> getValidDiaSnr() {
		return validDiaSnr;
	}

	/**
	 * Sets a list of diagnostic SNRs that have to match to the last read context data from the vehicle
	 * @param validDiaSnr the validDiaSnr to set
	 */
	public void setValidDiaSnr(ArrayList<SachnummerData> validDiaSnr) {
		this.validDiaSnr = validDiaSnr;
	}

	/**
	 * Gets a list of serial numbers that have to match to the last read context data from the vehicle
	 * @return the validSerNrs
	 */
	public ArrayList<String> getValidSerNrs() {
		return validSerNrs;
	}

	/**
	 * Sets a list of serial numbers that have to match to the last read context data from the vehicle
	 * @param validSerNrs the validSerNrs to set
	 */
	public void setValidSerNrs(ArrayList<String> validSerNrs) {
		this.validSerNrs = validSerNrs;
	}







	/**
	 * Checks if this data is running
	 * @return the running
	 */
	public boolean isRunning() {
		return running;
	}


	/**
	 * Sets the information if this data is running
	 * @param running the running to set
	 */
	public void setRunning(boolean running) {
		// running and succeed are independent flags; setting one never changes the other.
		this.running = running;
	}


	/**
	 * Checks if this data did run succeed
	 * @return the succeed
	 */
	public boolean isSucceed() {
		return succeed;
	}


	/**
	 * Sets the information if this data did run succeed
	 * @param succeed the succeed to set
	 */
	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}


	/**
	 * Gets xentry ECU context before execution of this data
	 * @return the xentryEcuContextBefore
	 */
	public EcuContextData getXentryEcuContextBefore() {
		return xentryEcuContextBefore;
	}


	/**
	 * Sets xentry ECU context before execution of this data
	 * @param xentryEcuContextBefore the xentryEcuContextBefore to set
	 */
	public void setXentryEcuContextBefore(EcuContextData xentryEcuContextBefore) {
		this.xentryEcuContextBefore = xentryEcuContextBefore;
	}


	/**
	 * Gets xentry ECU context after execution of this data
	 * @return the xentryEcuContextAfter
	 */
	public EcuContextData getXentryEcuContextAfter() {
		return xentryEcuContextAfter;
	}


	/**
	 * Sets xentry ECU context after execution of this data
	 * @param xentryEcuContextAfter the xentryEcuContextAfter to set
	 */
	public void setXentryEcuContextAfter(EcuContextData xentryEcuContextAfter) {
		this.xentryEcuContextAfter = xentryEcuContextAfter;
	}


	/**
	 * Gets the ECU name of this preDoc setting
	 * @return the name
	 */
	public String getEcuName() {
		return ecuName;
	}

}
