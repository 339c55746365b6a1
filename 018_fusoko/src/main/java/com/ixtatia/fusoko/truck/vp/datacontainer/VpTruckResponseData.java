package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Data container class for the VP result.
 */
public class VpTruckResponseData implements VpTruckConstantsIfc
{
	/**
	 * Public fields, read and written directly by callers.
	 */
	public int vpResultGlobal = 0;
	public boolean fdokVehicleAvalible = true;
	public int vpResultHWchange=0;

	private ArrayList<VpTruckHwChange> vpHwChangeList;
	private int iAnzahlVpECUs;
	
	/**
	 * Null until clear or addVpResultForECU runs; getECUnumberInVpResult reports -1 in that state.
	 */
	private HashMap<String,VpTruckResultContainer> vpResultMap;		//STORES FOR EACH ECU NAME A VpResult (KEY=ECUNAME)
	/**
	 * These strings default to "" but their setters accept null.
	 */
	private String strMissingCodes = "";
	private String strDiebKZ = "";
	private String strSaCodes = "";
	
	
	/**
	 * This function will remove all VPRes Content - and only a empty VPRes-Object remains.
	 * 
	 * @return			true if clear was done or false if not
	 */
	public boolean clear()
	{
		// Creates the map if needed, so after clear the ECU count is 0, not -1. Always returns
		// true.
		if (vpResultMap==null) 
			this.vpResultMap=new HashMap<String,VpTruckResultContainer>();
		
		vpResultMap.clear();

		return vpResultMap.isEmpty();
	}
	
	
	/**
	 * Return the HashMap with the EcuName as Key and result for this Ecu as Object
	 * 
	 * @return VP Result for all ECUs
	 */
	public HashMap<String,VpTruckResultContainer> getVpResultCompletteData()
	{
		return this.vpResultMap;
	}
	
	/**
	 * Return the number of ECUs in VP-Result.<br>
	 * -1 : VP Result is not initialised<br>
	 * 0 : VP Result is empty<br>
	 * Number of ECUs: VP Result contains number of ECUs.
	 * 
	 * @return the number of ECUs in VP-Result
	 */
	public int getECUnumberInVpResult()
	{
		if(vpResultMap==null)
			return -1;
		
		if(vpResultMap.isEmpty())
			return 0;
		
		return vpResultMap.size();
	}
	
	/**
	 * Add the result for the ECU with sECUname. The result will stored as VpTruckResultContainer object.
	 * 
	 * @param sECUname	The Name of the ECU to save result for. If for this Ecu an result set already 
	 * 					exists - this will overwrite.
	 * @param vpResContainer_		the result container for an ECU
	 * @return true
	 */
	public boolean addVpResultForECU(String sECUname, VpTruckResultContainer vpResContainer_)
	{
		// An existing result for the same ECU name is replaced; the method always returns true.
		if(vpResultMap==null) 
			this.vpResultMap=new HashMap<String, VpTruckResultContainer>();

		if(vpResultMap.containsKey(sECUname))
			vpResultMap.remove(sECUname);
			
		vpResultMap.put(sECUname, vpResContainer_);
			
		return true;
	}
	
	/**
	 * Remove the result stored with sECUname as key from Hashmap.
	 * 
	 * @param sECUname			The keystring to remove object from HashMap
	 * @return					false if no result is initialised, otherwise true
	 */
	public boolean removeVpResultForECU(String sECUname)
	{
		// Returns true even when nothing was stored under the name. It returns false only when the
		// map was never created.
		if(vpResultMap==null) 
			return false;
		
		if(vpResultMap.containsKey(sECUname))
			vpResultMap.remove(sECUname);
		
		return true;
	}

	/**
	 * Returns the VP Result stored with sECUname as stringKey
	 * 
	 * @param sECUname		Name of the ECU to get the VP result from
	 * @return			The complete ECU result or NULL of no entry could be found under sECUname in Result HashMap 
	 */
	public VpTruckResultContainer getVpResultForECU(String sECUname)
	{
		if(vpResultMap==null) 
			return null;
		
		return vpResultMap.get(sECUname);
	}

    public ArrayList<VpTruckHwChange> getHwChangeList()
    {
        return this.vpHwChangeList;
    }

    public void setHwChangeList(ArrayList<VpTruckHwChange> hwChangeList_)
    {
        if (this.vpHwChangeList == null)
            this.vpHwChangeList = new ArrayList<VpTruckHwChange>();

        // Stores the caller's list reference, so a null argument leaves the field null.
        this.vpHwChangeList = hwChangeList_;
    }
    
    
    /**
     * Store the missing codes of the current Vehicle.
     * @param strMissingCodes_
     */
    public void setMissingCodes(String strMissingCodes_)
    {
		this.strMissingCodes = strMissingCodes_;
	}
    
    
    public String getMissingCodes()
    {
    	return this.strMissingCodes;
    }
    
    
    public void setDiebKZ(String strDiebKZ_)
    {
		this.strDiebKZ = strDiebKZ_;
	}
    
    
    public String getDiebKZ()
    {
    	return this.strDiebKZ;
    }

    public void setSaCodesFromFinLog(String strSaCodes_)
    {
		this.strSaCodes = strSaCodes_;
	}
    
    public String getSaCodesFromFinLog()
    {
    	return this.strSaCodes;
    }
    
    public File getFinLogFile()
    {
    	// Read from the global data store, not from this result.
    	return VpTruckDataStoreImpl.getInstance().getFinlogFile();
    }
  
}
