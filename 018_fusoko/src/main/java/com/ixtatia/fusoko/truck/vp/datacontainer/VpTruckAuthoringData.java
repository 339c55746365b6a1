package com.ixtatia.fusoko.truck.vp.datacontainer;

import java.util.HashMap;

public class VpTruckAuthoringData
{
	/**
	 * Public, so callers can log through this bean's logger.
	 */
	public final TruckEventLogger logger = TruckEventLogger.getInstance();
	private String                sDiogName;
	private String				  sKurzName;
	private final boolean         bFlashAllModules;
	private boolean               bFlashalways;
	private int                   iNumberOfModules;
	private boolean               bShowMotorSafetyHint;
	private int                   iTimeForProgramming;
	private boolean 			  bUseZgsForSearch = Boolean.FALSE; //Default FALSE
	private HashMap<String,String> attributes;						// Zusaetzliche Attribute
	
	/**
	 * bShowMotorSafetyHint always starts true; sKurzName is not set here and stays null until
	 * setKurzName.
	 */
	public VpTruckAuthoringData(String sDiogName, boolean bFlashAllModules, boolean bFlashAlways, int iNumberOfModules, int iTimeForProgramming, boolean bUseZGSForSearch)
	{
		this.sDiogName = sDiogName;
		// Final with no setter, so this flag is fixed for the lifetime of the bean.
		this.bFlashAllModules = bFlashAllModules;
		this.bFlashalways = bFlashAlways;
		this.iNumberOfModules = iNumberOfModules;
		this.bShowMotorSafetyHint = true;
		this.iTimeForProgramming = iTimeForProgramming;
		this.bUseZgsForSearch = bUseZGSForSearch;
		
		logger.log(this.getClass(), "created a VpAuthoringData bean:");
		logger.log(
			this.getClass(),
			new StringBuilder("UseZgsForSearch:").append(bUseZgsForSearch)
					.append(" DiogName:").append(sDiogName)
					.append(" FlashAllModules:").append(bFlashAllModules)
					.append(" NumberOfModules:").append(iNumberOfModules)
					.append(" TimeForProgramming:").append(iTimeForProgramming)
					.append(" ShowMotorSafetyHint:").append(bShowMotorSafetyHint)
					.append(" Flashalways:").append(bFlashAlways)
					.toString());
	}
	
	/**
	 * @return the attributes
	 */
	public HashMap<String, String> getAttributes()
	{
		return attributes;
	}

	/**
	 * @param aAttr the attributes to set
	 */
	public void setAttributes(HashMap<String, String> aAttr)
	{
		if (attributes == null) {
			attributes = new HashMap<String, String>();
		}
		attributes = aAttr;
	}

	/**
	 * @return Returns the sDiogName.
	 */
	public String getDiogenesName()
	{
		return sDiogName;
	}


	/**
	 * @return Returns the bFlashAllModules.
	 */
	public boolean isFlashAllModules()
	{
		return bFlashAllModules;
	}

	/**
	 * @return the bFlashalways
	 */
	public boolean isFlashalways()
	{
		return bFlashalways;
	}
	
	/**
	 * sets bFlashalways 
	 * 
	 * @param b1
	 */
	public void setFlashalways(boolean b1)
	{
		this.bFlashalways = b1;
	}

	/**
	 * @return Returns the iNumberOfModules.
	 */
	public int getNumberOfModules()
	{
		return iNumberOfModules;
	}

	/**
	 * 
	 * @return boolean ShowMotorSafetyHint
	 */
	public boolean getShowMotorSafetyHint()
	{
		return bShowMotorSafetyHint;
	}

	/**
	 * @return Returns the iTimeForProgramming.
	 */
	public int getTimeForProgramming()
	{
		return iTimeForProgramming;
	}

	/**
	 * @param strDiogenesNamearg The Diogenes name to set.
	 */
	public void setDiogenesName(String strDiogenesNamearg)
	{
		this.sDiogName = strDiogenesNamearg;
	}

	/**
	 * @param iNumberOfModulesarg The iNumberOfModules to set.
	 */
	public void setNumberOfModules(int iNumberOfModulesarg)
	{
		this.iNumberOfModules = iNumberOfModulesarg;
	}

	/**
	 * sets ShowMotorSafetyHint if true motor saftey measure has to be shown
	 * 
	 * @param bShowMotorSafetyHintarg
	 */
	public void setShowMotorSafetyHint(boolean bShowMotorSafetyHintarg)
	{
		this.bShowMotorSafetyHint = bShowMotorSafetyHintarg;
	}

	/**
	 * @param iTimeForProgrammingarg The iTimeForProgramming to set.
	 */
	public void setTimeForProgramming(int iTimeForProgrammingarg)
	{
		this.iTimeForProgramming = iTimeForProgrammingarg;
	}
	
	/**
	 * Always false in this class.
	 */
	public boolean isDoRedocSymptomsRelevant() {
		return false;
	}

	/**
	 * @return the UseZgsForSearch flag
	 */
	public boolean isUseZgsForSearch()
	{
		return bUseZgsForSearch;
	}

	/**
	 * Sets the UseZgsForSearch flag to true.
	 */
	public void setUseZgsForSearch()
	{
		this.bUseZgsForSearch = Boolean.TRUE;
	}

	/**
	 * Always false in this class.
	 */
	public boolean getIsFingerprintDisabled() {
		return false;
	}

	/**
	 * Flashkeys for download jobs
	 */
	public String getFlashkeysForDownload()
	{
		return null;
	}
	
	public String getKurzName() {
		return this.sKurzName;
	}

	public void setKurzName(String sKurzName) {
		this.sKurzName = sKurzName;
	}
}
