/*
 * Keeps the state of a PreDoc run: whether the response is valid, the status and result, info
 * data, orders that each hold a list of settings, the data of the last running setting, the ECU
 * contexts reported at the start, and a firmware list without duplicates. The lookups walk the
 * orders and their setting lists in stored order. The two parsing methods split strings in the
 * form "SNR1,SNR2|ECU1;SNR3|ECU2" into valid part numbers and other strings. One feeds them into
 * the initial EcuContextData list, and the other feeds them into the matching settings and into
 * the before or after context of the last running setting. That second method changes nothing
 * unless orders or lastRunningSetData have been set first.
 */
package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.TruckEventLogger;

import java.util.ArrayList;

public class PreDocData implements PreDocConstantsIfc 
{
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();
	
	private PreDocInfoData pdInfo = null;
	
	private boolean valid = false;
	
	/**
	 * This default text is returned by getErrorTxt until setErrorText replaces it.
	 */
	private String sError = "No PreDoc Data";
	/**
	 * Because this field is final, getErrorCode returns 1 whatever the error text says.
	 */
	private final int iErrorCode = 1;
	private boolean statusPreDoc = false;
	private int resultPreDoc = 0;
	
	private ArrayList<PreDocOrder> pdOrders = null;
	
	private final ArrayList<String> ecuList = null;
	
	/**
	 * Stays -1 until setStepCount is called.
	 */
	private int stepCount = -1;
	
	private PreDocSettingData lastRunningSetData = null;
	
	//List of EcuContexts that have been reported during the initial phase
	private ArrayList<EcuContextData> initialEcuContexte = null;
	
	//List of Firmware Snrs that have been downloaded
	private ArrayList<SachnummerData> fwList = null;
	
	public boolean hasPreDocResponse()
	{
		return valid;
	}
	
	public void setValidPreDocResponse(boolean valid)
	{
		this.valid = valid;
	}

	public String getErrorTxt()
	{
		return sError;
	}
	
	public int getErrorCode()
	{
		return iErrorCode;
	}
	
	public void setResult(int res)
	{
		resultPreDoc = res;
	}
	
	public int getResult()
	{
		return resultPreDoc;
	}
	
	public boolean getStatus()
	{
		return statusPreDoc;
	}
	
	public void setStatus(boolean stat)
	{
		statusPreDoc = stat;
	}
	
	public String getActionsAsString()
	{
		if(pdInfo == null)
			return "";
		else
			return pdInfo.getActionsAndTypesAsString();
	}
	
	/**
	 * Joins ECU names with "|" across all orders, in stored order, and keeps duplicates. For
	 * example, order 1 with A and B plus order 2 with C gives "A|B|C". Null settings and null
	 * names are skipped.
	 */
	public String getECUsAsString()
	{
		if(pdOrders == null)
			return "";
		else
		{
			String erg = "";
			for(PreDocOrder order:pdOrders)
			{
				if(order != null)
				{
					ArrayList<PreDocSetting> sets = order.getSettingList();
					if(sets != null)
					{
						for(PreDocSetting set : sets)
						{
							if(set != null && set.getEcuName() != null)
							{
								if(erg.length() > 0)
									erg = erg.concat("|");
								erg = erg.concat(set.getEcuName());
							}
						}
					}
				}
			}
			return erg;
		}
	}
	
	/**
	 * get list of all ECUs, where PreDoc should run in a process
	 * @return arraylist of ECU names
	 */
	public ArrayList<String> getECUsAsArrayList()
	{
		// Returns an empty list instead of null when there are no orders.
		ArrayList<String> erg = new ArrayList<String>();
		
		if(pdOrders == null)
			return erg;
		
		for(PreDocOrder order : pdOrders)
		{
			if(order != null)
			{
				ArrayList<PreDocSetting> sets = order.getSettingList();
				if(sets != null)
				{
					for(PreDocSetting set : sets)
					{
						if(set != null && set.getEcuName() != null)
						{
							erg.add(set.getEcuName());
						}
					}
				}
			}
		}
		
		return erg;
	}
	
	/**
	 * get PreDocSetting, that is performed with stepNr
	 * @param orderUuid UUID of the order
	 * @param stepNr index of the setting within the order
	 * @return the setting, or null if none is found
	 */
	public PreDocSetting getSettingForStepNr(String orderUuid, int stepNr)
	{
		if(pdOrders == null || pdOrders.size() < 1)
			return null;
		
		if(orderUuid == null)
			return null;
		
		// The counter runs only over the settings of orders whose UUID matches, ignoring case. If
		// several orders share that UUID, the count carries over: with two matching orders of two
		// settings each, stepNr 2 returns the first setting of the second order. Null settings are
		// counted too and can be returned.
		int i = 0;
		
		for(PreDocOrder order : pdOrders)
		{
			if(order != null && order.getSettingList() != null && order.getOrderUUID() != null)
			{
				if(order.getOrderUUID().equalsIgnoreCase(orderUuid))
				{
					for(PreDocSetting setting : order.getSettingList())
					{
						if(i == stepNr)
						{
							return setting;
						}
						i++;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * get PreDocSettings, that are performed on ECU ecuName
	 * @param ecuName name of the ECU
	 * @return list of settings, or null if there are no orders
	 */
	public ArrayList<PreDocSetting> getSettingsForEcu(String ecuName)
	{
		// Returns null when there are no orders but an empty list for a null ecuName, so callers
		// must handle both results.
		if(pdOrders == null || pdOrders.size() < 1)
			return null;
		
		ArrayList<PreDocSetting> settings = new ArrayList<PreDocSetting>();
		
		if(ecuName == null)
			return settings;
		
		for(PreDocOrder order : pdOrders)
		{
			if(order != null && order.getSettingList() != null)
			{
				{
					for(PreDocSetting setting : order.getSettingList())
					{
						// Because equalsIgnoreCase is called on ecuName, a setting with a null ECU
						// name simply does not match.
						if(setting != null && ecuName.equalsIgnoreCase(setting.getEcuName()))
						{
							settings.add(setting);
						}
					}
				}
			}
		}
		
		return settings;
	}
	
	public PreDocInfoData getPdInfo()
	{
		return pdInfo;
	}

	public void setPdInfo(PreDocInfoData pdInfo)
	{
		this.pdInfo = pdInfo;
	}
	
	public String getFin()
	{
		if(pdInfo == null)
			return null;
		else
			return pdInfo.getFin();
	}
	
	public String getVin()
	{
		if(pdInfo == null)
			return null;
		else
			return pdInfo.getVin();
	}

	public void setErrorText(String sMsg)
	{
		sError = sMsg;
	}

	public ArrayList<PreDocOrder> getPdOrders()
	{
		return pdOrders;
	}

	public void setPdOrders(ArrayList<PreDocOrder> pd)
	{
		this.pdOrders = pd;
	}
	
	public void addPdOrder(PreDocOrder pd)
	{
		if(pdOrders == null)
			pdOrders = new ArrayList<PreDocOrder>();
		pdOrders.add(pd);
	}

	public int getStepCount()
	{
		return stepCount;
	}

	public void setStepCount(int stepCount)
	{
		this.stepCount = stepCount;
	}
	
	public boolean addInitialXentryEcuContext(String xentryEnry, SNR_TYPE type)
	{
		// erg is never changed, so the method returns true only for null or empty input and false
		// otherwise.
		boolean erg = Boolean.FALSE;
		if(xentryEnry == null || xentryEnry.length() < 1)
			return Boolean.TRUE;
			
		//format: SNR1,SNR2|ECU1;SNR3|ECU2
		String[] ecus = xentryEnry.split(";");
		if(ecus != null)
		{
			//N Ecu contexts
			for(String entry:ecus)
			{
				//SNR1,SNR2|ECU1
				String[] ctx = entry.split("\\|");
				// An entry without "|" is skipped, and any parts after the second "|" are ignored.
				if(ctx != null && ctx.length > 1)
				{
					String ecuName = ctx[1];
					if(ctx[0] != null)
					{
						String[] snrs = ctx[0].split(",");
						if(snrs != null && ecuName != null)
						{
							ArrayList<SachnummerData> aSnrs = new ArrayList<SachnummerData>();
							ArrayList<String> aData = new ArrayList<String>();
							for(String snr:snrs)
							{
								// Every token, including an empty one, is tried as a part number.
								// Tokens that fail validation are kept as plain strings in aData.
								SachnummerData snrData = new SachnummerData(snr, type);
								if(snrData.isSnrValide())
								{
									//this is a valide SNR
									aSnrs.add(snrData);
								}
								else
								{
									//no valide SNR, possible any other data
									aData.add(snr);
								}
							}
							
							if(this.initialEcuContexte == null)
								this.initialEcuContexte = new ArrayList<EcuContextData>();
							
							EcuContextData foundCtx = null;
							// There is no break, so if several contexts match, the last one wins.
							// Matching ignores case, so "ecu1" and "ECU1" share one context.
							for(EcuContextData iniCtx : initialEcuContexte)
							{
								if(iniCtx != null && iniCtx.getEcuName() != null)
								{
									if(iniCtx.getEcuName().equalsIgnoreCase(ecuName))
									{
										foundCtx = iniCtx;
									}
								}
							}
							if(foundCtx == null)
							{
								foundCtx = new EcuContextData(ecuName);
								initialEcuContexte.add(foundCtx);
							}
							
							// The part-number list replaces the earlier one for the same type,
							// while string data replaces earlier values only when it is not empty.
							foundCtx.addContextSnrData(aSnrs, type);
							foundCtx.addContextStringData(aData, type);
						}
					}
				}
			}
		}		
		
		return erg;
	}
	
	//fuer SNR,HW|SteuergeraeteAdresse;SNR|SteuergeraeteAdresse
	public boolean addXentryEntriesToEcuContext(String xentryEnry, SNR_TYPE type, boolean before)
	{
		// As in addInitialXentryEcuContext, the result is true only for null or empty input.
		boolean erg = Boolean.FALSE;
		if(xentryEnry == null || xentryEnry.length() < 1)
			return Boolean.TRUE;
			
		String[] ecus = xentryEnry.split(";");
		if(ecus != null)
		{
			//N Ecu contexts
			for(String entry:ecus)
			{
				//SNR1,SNR2|ECU1
				String[] ctx = entry.split("\\|");
				if(ctx != null && ctx.length > 1)
				{
					String ecuName = ctx[1];
					if(ctx[0] != null)
					{
						String[] snrs = ctx[0].split(",");
						if(snrs != null && ecuName != null)
						{
							ArrayList<SachnummerData> aSnrs = new ArrayList<SachnummerData>();
							ArrayList<String> aData = new ArrayList<String>();
							for(String snr:snrs)
							{
								// Unlike the initial parse, empty tokens are skipped here. For
								// example, "A,,B" yields only A and B.
								if(snr != null && snr.length() > 0)
								{
									SachnummerData snrData = new SachnummerData(snr, type);
									if(snrData.isSnrValide())
									{
										//this is a valide SNR
										aSnrs.add(snrData);
									}
									else
									{
										//no valide SNR, possible any other data
										aData.add(snr);
									}
								}
							}
							
							// This is null when there are no orders. Every matching setting
							// receives the same aSnrs and aData list objects.
							ArrayList<PreDocSetting> settings = getSettingsForEcu(ecuName);
							if(settings != null)
							{
								for(PreDocSetting set:settings)
								{
									set.addContextSnrData(aSnrs, type);
									set.addContextStringData(aData, type);
								}
							}
							
							if(lastRunningSetData != null && lastRunningSetData.getEcuName() != null)
							{
								//also update the context of the last running setting for this ECU
								if(ecuName.equalsIgnoreCase(lastRunningSetData.getEcuName()))
								{
									// The before flag decides which context is updated. A missing
									// context is created and then stored back, so later calls add
									// to the same object.
									if(before)
									{
										EcuContextData setCtxt = lastRunningSetData.getXentryEcuContextBefore();
										if(setCtxt == null)
											setCtxt = new EcuContextData(ecuName);
										setCtxt.addContextSnrData(aSnrs, type);
										setCtxt.addContextStringData(aData, type);
										lastRunningSetData.setXentryEcuContextBefore(setCtxt);
									}
									else
									{
										EcuContextData setCtxt = lastRunningSetData.getXentryEcuContextAfter();
										if(setCtxt == null)
											setCtxt = new EcuContextData(ecuName);
										setCtxt.addContextSnrData(aSnrs, type);
										setCtxt.addContextStringData(aData, type);
										lastRunningSetData.setXentryEcuContextAfter(setCtxt);
									}
								}
							}
						}
					}
				}
			}
		}		
		
		return erg;
	}

	public PreDocSettingData getLastRunningSetData()
	{
		return lastRunningSetData;
	}

	public void setLastRunningSetData(PreDocSettingData lastRunningSetData)
	{
		this.lastRunningSetData = lastRunningSetData;
	}

	public ArrayList<EcuContextData> getInitialEcuContexte()
	{
		return initialEcuContexte;
	}

	public ArrayList<SachnummerData> getFwList() 
	{
		return fwList;
	}

	public void setFwList(ArrayList<SachnummerData> fwList) 
	{
		this.fwList = fwList;
	}
	
	public void addNewFwToFwList(SachnummerData fw)
	{
		// The check is skipped when fw or its number with ZGS is null.
		if(fw == null || fw.getSachnummerMitZGS() == null)
			return;
		
		if(this.fwList == null)
			this.fwList = new ArrayList<SachnummerData>();
		
		boolean fwExists = Boolean.FALSE;
		
		// Duplicates are found by comparing the number with ZGS, ignoring case. The first entry
		// stays and later duplicates are dropped.
		for(SachnummerData f1:fwList)
		{
			if(f1 != null && f1.getSachnummerMitZGS() != null)
			{
				if(f1.getSachnummerMitZGS().equalsIgnoreCase(fw.getSachnummerMitZGS()))
				{
					fwExists = Boolean.TRUE;
					break;
				}
			}
		}
		if(!fwExists)
			fwList.add(fw);
	}
}
