/*
 * Holds one ECU's result code together with its ECU data. After createVpFlashkeysAndParas it also
 * holds the flash keys and parameter list derived from that data. The code is -1 for error, 0 for
 * flashing not available (the default) and 1 for available. Until createVpFlashkeysAndParas runs,
 * the key and parameter getters return null.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.FlashkeyImpl;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.FlashwareIdIfc;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsFlashwareList;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;

/**
 * Data container class for the VP result of one ECU.<br>
 * Store the result for ECU in this object.<br>
 * Set the result of this ECU confirm to VP-Result-Code definition.<br>
 * <p>
 */
public class VpTruckResultContainer implements VpTruckConstantsIfc
{
	public static final int VP_RESULT_ERROR = -1;
	
	public static final int VP_RESULT_ECU_FLASHING_NOT_AVAILABLE = 0;
	
	public static final int VP_RESULT_AVAILABLE_ECU = 1;
	
	private int iVpRes = VP_RESULT_ECU_FLASHING_NOT_AVAILABLE;
	private final ArrayList<String> aExternalFlashDrive = new ArrayList<String>();

	private VpTruckEcuData ecuCompleteData;
	private IsFlashwareList ecuFlashkeysForDownload;
	private ArrayList<String> ecuEcuParametersAsArray;
	
	
	
	/**
	 * The constructor for data container class for an ECU
	 * @param iVpRes_
	 * @param ecuFullData
	 */
	public VpTruckResultContainer(int iVpRes_, VpTruckEcuData ecuFullData)
	{
		this.iVpRes = iVpRes_;
		this.ecuCompleteData = ecuFullData;
	}
	
	public int getVpResult()
	{
		return this.iVpRes;
	}

	public void setVpResult(int iRes)
	{
		this.iVpRes = iRes;
	}
	
	
	public void setVpCompleteDataForThisECU(VpTruckEcuData ecuFullData)
	{
		this.ecuCompleteData = ecuFullData;
	}
	
	
	public boolean createVpFlashkeysAndParas()
	{
		//create the Flashkeys for to flash:
		if (this.ecuFlashkeysForDownload == null)
			this.ecuFlashkeysForDownload = new IsFlashwareList();
		
		// Both collections are cleared first so that repeated calls rebuild them instead of adding
		// to them.
		this.ecuFlashkeysForDownload.clear();
		
		if (this.ecuEcuParametersAsArray == null)
			this.ecuEcuParametersAsArray = new ArrayList<String>();
		
		this.ecuEcuParametersAsArray.clear();
		
		// Only result 1 fills the collections; any other code leaves both empty.
		if (this.iVpRes==VP_RESULT_AVAILABLE_ECU)
		{
			FlashwareIdIfc flashKey;
			String strFwSnr_;
			
			// Needs ecuCompleteData to be set when the result is 1.
			ArrayList<VpTruckSachnummerData> aSnrs = this.ecuCompleteData.getVpResultNewSnrs();
			
			if(aSnrs!=null)
			{
				for(VpTruckSachnummerData vpSnr:aSnrs)
				{
					// Each key is the Sachnummer and ZGS joined by an underscore; for Sachnummer S
					// and ZGS Z the key is "S_Z". Type and priority come from the same entry.
					strFwSnr_ = vpSnr.getSachnummer() + "_" + vpSnr.getZgs();
					flashKey = new FlashkeyImpl(strFwSnr_);
					flashKey.setFlashwareType(vpSnr.getFlashwareType());
					flashKey.setCffPriority(vpSnr.getFlashwarePrio());
					this.ecuFlashkeysForDownload.add(flashKey);
				}
			}
			
			// Replaces the cleared list with whatever getVpResultEcuParas returns.
			this.ecuEcuParametersAsArray = this.ecuCompleteData.getVpResultEcuParas();
		}
					
		// Returns true on every path.
		return true;
	}
	
	
	public VpTruckEcuData getVpCompleteDataForThisECU()
	{
		return this.ecuCompleteData;
	}

	
	public IsFlashwareList getaFlashkeysForDownload()
	{
		return ecuFlashkeysForDownload;
	}
	
	public ArrayList<String> getEcuParametersAsArray()
	{
		return ecuEcuParametersAsArray;
	}
}
