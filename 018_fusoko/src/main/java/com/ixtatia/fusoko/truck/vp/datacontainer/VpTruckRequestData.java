/*
 * Holds the state of one request: the vehicle data, an ordered list of ECU data, several use-case
 * flags and strings, and an Fdok data object. ECUs are appended with add and found later either by
 * their 1-based position or by qualifier. isThisKdmEntryValid in VpTruckKdmIniData reads the
 * vehicle data from here through the data store, so setVehicleData must run before KDM checks.
 * Nearly every other member is a plain setter and getter pair with no validation.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoResponseBO;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsccAccess;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VpTruckRequestData
{
	public final TruckEventLogger logger = TruckEventLogger.getInstance();

	/**
	 * Insertion order through add defines the ECU numbers used by getEcuDataByEcuNumber; the first
	 * ECU added is number 1.
	 */
	private final List<VpTruckEcuData> ecuDataList = new LinkedList<VpTruckEcuData>();  
	private VpTruckVehicleData vehicleData = null;

	private boolean bAutorenSystemErkannt = false;
	private boolean bGuiOff = false;
	private boolean bVpoActive = false;
	/**
	 * Holds "0" until setVPOlogLevel is called.
	 */
	private String sVpoLoglevel="0";
	private boolean fusokoVP = false;
	private boolean onlineUseCaseVP = false;
	private boolean vpUseCaseRetrofit = false;
	/**
	 * Stays null unless setRetrofitCode is called, whatever isVpUseCaseRetrofit says.
	 */
	private String sRetrofitCode = null;
	
	private VpTruckFdokData vpFdokData = null;
	
	/**
	 * Written only together with sAquaLoggingBusinesCase through setAquaLoggingStamp.
	 */
	private String sAquaLoggingStamp = null;
	private String sAquaLoggingBusinesCase = null;
	
	
	public void setAquaLoggingStamp(String aquaStamp,String sBusinesCase)
	{
		this.sAquaLoggingStamp = aquaStamp;
		this.sAquaLoggingBusinesCase = sBusinesCase;
	}
	
	public String getAquaLoggingStamp()
	{
		return sAquaLoggingStamp;
	}
	
	public String getAquaLoggingBusinesCase()
	{
		return sAquaLoggingBusinesCase;
	}
	

	public void setVehicleData(VpTruckVehicleData vehicleData)
	{
		this.vehicleData = vehicleData;
	}
	
	public VpTruckVehicleData getVehicleData()
	{
		return this.vehicleData;
	}
	

	public void add(VpTruckEcuData ecuData)
	{
		this.ecuDataList.add(ecuData);
	}

	public int getSize()
	{
		return this.ecuDataList.size();
	}
	
	
	/**
	 * Get the ECU informations by the index number of ECU.<br>
	 * EcuNumber=1 is the first ECU found , EcuNumber=2 is the 2nd
	 * 
	 * @param iEcuNumber - the ECU index (startet at 1)
	 * @return the VpEcuData for this index
	 */
	public VpTruckEcuData getEcuDataByEcuNumber(int iEcuNumber)
	{
	    // Maps the 1-based number to a list index. With 3 ECUs, number 3 returns index 2, while 0
	    // or 4 logs a warning and returns null instead of throwing.
	    if(iEcuNumber<=ecuDataList.size() && iEcuNumber>=1)
	        return ecuDataList.get(iEcuNumber-1);
	    else
	    {
	        logger.warn(this.getClass(),"Dont have EcuData for EcuNumber:"+iEcuNumber);
	        return null;
	    }
	}
	
	
	public VpTruckEcuData getEcuDataByEcuName(String sEcuName)
	{
		if(ecuDataList != null && ecuDataList.size() >0 && sEcuName != null)
		{
			Iterator<VpTruckEcuData> iterator = ecuDataList.iterator();
			while(iterator.hasNext())
			{
				VpTruckEcuData ecu = iterator.next();
				// The match ignores case and skips ECUs with a null qualifier. If qualifiers
				// repeat, the first one in list order wins; a null name returns null.
				if(ecu.getEcuQualifier() != null && ecu.getEcuQualifier().equalsIgnoreCase(sEcuName))
					return ecu;
			}
		}
		
		return null;
	}

	
	public void clearEcuData()
	{
	    // Removes only the ECUs; vehicle data, flags and Fdok data keep their values.
	    if(this.ecuDataList != null)
	        this.ecuDataList.clear();
	}
	
	/**
	 * Setzt, ob bei dem verbundenen Fahrzeug ein VP mit Autoren System erkannt wurde.
	 * @param bAutorenSystemErkannt_
	 */
	public void setAutorenKey(boolean bAutorenSystemErkannt_)
	{
		bAutorenSystemErkannt = bAutorenSystemErkannt_;
	}

	public boolean isAutorenKeyActive()
	{
		return bAutorenSystemErkannt;
	}
	
	public boolean isFusokoVP()
	{
		return this.fusokoVP;
	}
	
	public boolean isOnlineUseCaseVP()
	{
		return this.onlineUseCaseVP;
	}
	
	public boolean isVPOactive()
	{
		return this.bVpoActive;
	}
	
	public void setFusokoVP(boolean b1)
	{
		this.fusokoVP =b1;
	}
	
	public void setOnlineUseCaseVP(boolean b1)
	{
		this.onlineUseCaseVP =b1;
	}
	
	public void setVPOactiv(boolean b1)
	{
		this.bVpoActive =b1;
	}
	
	
	/**
	 * This method will fill datacontainer with data from GetVehicleInfo.
	 * 
	 * @param getVehicleResponse		the VehicleResponse Object for this vehicleEntity
	 */
	public void setFdokDataFromIB(GetVehicleInfoResponseBO getVehicleResponse)
	{
		if(this.vpFdokData==null)
			this.vpFdokData = new VpTruckFdokData();
		
		// The field ends up holding what readVehicleAsccData returns for the response, replacing
		// any earlier value.
		vpFdokData = VpTruckAsccAccess.readVehicleAsccData(getVehicleResponse);
	}

	
	public void setFdokData(VpTruckFdokData fDokData)
	{
		if(this.vpFdokData==null)
			this.vpFdokData = new VpTruckFdokData();
		
		// The field ends up holding the given object, so passing null makes getFdokData return
		// null.
		vpFdokData = fDokData;
	}
	
	
	public VpTruckFdokData getFdokData()
	{
		return this.vpFdokData;
	}


	public void setVPOlogLevel(String logLevel)
	{
		sVpoLoglevel = logLevel;
	}
	
	public String getVPOlogLevel()
	{
		return sVpoLoglevel;
	}
	
	public void setGuiOffFlag(boolean bGuiOff_)
	{
		bGuiOff = bGuiOff_;
	}
	
	public boolean isGuiOff()
	{
		return bGuiOff;
	}


	public boolean isVpUseCaseRetrofit()
	{
		return vpUseCaseRetrofit;
	}


	public void setVpUseCaseRetrofit(boolean vpUseCaseRetrofit_)
	{
		this.vpUseCaseRetrofit = vpUseCaseRetrofit_;
	}


	public String getRetrofitCode()
	{
		return sRetrofitCode;
	}


	public void setRetrofitCode(String sRetrofitCode)
	{
		this.sRetrofitCode = sRetrofitCode;
	}	
	
	
}
