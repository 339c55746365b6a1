package com.ixtatia.fusoko.truck.vp.tables;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecSwKette;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsccAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniFileUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Helper class holding the ETL and ETS
 *  tables of a flash release
 */
public class VpTruckFlashRelease implements VpTruckConstantsIfc
{
    /***************** INSTANCE-MEMBER *****************/
    private static final TruckEventLogger logger 				= TruckEventLogger.getInstance();
    private boolean                       rcdValid    			= false;
    private boolean                       rcdDowloaded 			= false;
    private IsVpSdflashPath               myRcdPath   			= null;
    private File                          absoluteEtlPath	    = null;
    private VpTruckETS                    tableEts    	        = null;
    private VpTruckETL                    tableEtl    	        = null;
    private boolean						  itecRcd				= false;

    /***************** CONSTRUCTOR *****************/
    /**
     * Constructor
     * @param RcdPath path of the flash release
     */
    public VpTruckFlashRelease(IsVpSdflashPath RcdPath)
    {
        // With a null path, or no itec.ini in it, the tables stay null and rcdValid stays false,
        // so startVp returns -100.
        myRcdPath = RcdPath;

        if (myRcdPath != null)
        {

            String sPath = myRcdPath.getPath();
            
            itecRcd    = false;
            rcdDowloaded = false;

            if (sPath != null)
            {
              	File fPath = new File(sPath);
              	File[] files = fPath.listFiles();
        		
              	if (files != null && files.length > 0)
            	{
            		for (File f1 : files)
            		{
            			if (f1 != null && f1.getName() != null)
            			{
            				// The file name is matched case-insensitively. Finding it is what
            				// makes this an ITEC release; only such releases are loaded.
            				if (f1.getName().equalsIgnoreCase("itec.ini"))
            				{
            					if (f1.exists())
            					{
            						itecRcd = true;
            						break;
            					}
            				}
            			}
            		}
            	}
              	if (itecRcd) {
            	
              		String sItecVpoPath =  RcdPath.getVpoFlashData(); 
            		// The VPO download into the temp folder is tried first. The local release path
            		// is used only when the download does not return true.
            		if (!downloadRcdFromVpo(sItecVpoPath))
            		{
		              	// Rcd is local
		                // Try to get ETS and ETL from RCD path
		               if (rcdDowloaded == false && fPath != null && fPath.exists())
		                {
		               	 	tableEts = new VpTruckETS(fPath);
		               	 	tableEtl = new VpTruckETL(fPath);
		                	absoluteEtlPath = fPath;
		                	
		                	if (tableEts != null && tableEtl != null)
		                		rcdValid = true;
		                }
            		}
              	}
            }
        }
    }
    
   public boolean downloadRcdFromVpo(String sItecVpoPath)
    {
    	// This is null when the GSS map is missing or empty or has no temp path. In that case no
    	// tables are read from a temp folder.
    	File fTargetFolder = flashReleaseTempPath();
    	//get ETS and ETL from VpoPath if rcd not available
    	VpTruckAsccAccess myAscc = new VpTruckAsccAccess ();
    	
    	if (myAscc.asccFlashReleaseDownload(sItecVpoPath, fTargetFolder)) 
    	{
    		rcdDowloaded = true;
    	}
    	// Try to get ETS and ETL from the temp folder if it exists
       	if (fTargetFolder != null && fTargetFolder.exists())
        {
       	 	tableEts = new VpTruckETS(fTargetFolder);
       	 	tableEtl = new VpTruckETL(fTargetFolder);
        	absoluteEtlPath = fTargetFolder;
        	
        	// The constructors always return objects, so rcdValid becomes true whenever the folder
        	// exists.
        	if (tableEts != null && tableEtl != null)
        		rcdValid = true;
        }
    	// Returns true only when the download reported success and tables were read.
    	if (rcdDowloaded && rcdValid) 
    		return true;
    	else
    		return false;
    }
    private File flashReleaseTempPath()
    {
    	HashMap<String, String> mapGss = VpTruckDataStoreImpl.getInstance().getGssMap();
    	File ergebnis = null;
    	if (mapGss == null || mapGss.isEmpty())
    		return null;
    	String sTempRoot            = mapGss.get("system.xentry.temporary.filepath");
    	
    	if(sTempRoot == null)
        {
            logger.error(getClass(), "Can't get the TEMP folder from GSS!");
            return null;
        }
    	// Example: a temp root of "/tmp" gives the folder "/tmp/ETL", which is created if it is
    	// missing.
    	sTempRoot = sTempRoot.concat("/").concat("ETL");
    	ergebnis = new File(sTempRoot);
    	// if temppath not exists create directory
    	if (!ergebnis.exists())
    		ergebnis.mkdirs();
    	return ergebnis;
    }
    /*
     *******************************************************************************************
     * Try to get SG Results either for FIN, HW or SW.
     * 1. Try to get SG result with FIN criteria
     * 2. If 1. failed try to get SG result depending on HW
     * 3. If 2. failed try to get SG result depending on SW
     * Afterwards the ITEC SW chains are created from the ETL and copied into the FIN log.
     *
     * @return -100 if the flash release is not valid;<br>
     *         0 if no valid result was found;<br>
     *         otherwise the positive result of the last ECU that delivered one
     *******************************************************************************************
     */
    public int startVp()
    {
    	// Result: -100 for an invalid release, 0 when no ECU produced a hit, otherwise the last
    	// positive value found.
    	int ergebnis = 0;
    	
        if (rcdValid == false)
        {
            return -100;
        }
        int iEcu = 0;
        int iVpErgebnis = 0;

        VpTruckVehicleData vehicleData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
        String sFin = null;
        if (vehicleData != null)
        {
            sFin = vehicleData.getFinAin();
        }

        // ECU numbers run from 1 to getSize inclusive. Number 0 is only passed to the ETL call
        // below.
        for (iEcu = 1; iEcu <= VpTruckDataStoreImpl.getInstance().getVpRequestData().getSize(); iEcu++)
        {
            iVpErgebnis = 0;
            ArrayList<String> vpErgSnrs = null;
            VpTruckEcuData ecuData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getEcuDataByEcuNumber(iEcu);
            if ((ecuData != null) && (tableEts != null))
            {

                //-------------------------------------------------------------------------------
                // get the SG Results depending on the actual Flash only if the call was a FIN call
                if (sFin != null && sFin.length() > 0)
                {
                    // try get SG-Results depending on FIN
                    vpErgSnrs = tableEts.getEtsFinResultForEcu(ecuData, VpTruckDataStoreImpl.getInstance().getVpRequestData());
                    if (vpErgSnrs != null && vpErgSnrs.size() > 0)
                        iVpErgebnis = 1;
                }

                //-------------------------------------------------------------------------------
                if (vpErgSnrs == null || vpErgSnrs.size() < 1)
                {
                    vpErgSnrs = tableEts.getEtsHwResultForEcu(ecuData, vehicleData);
                    if (vpErgSnrs != null && vpErgSnrs.size() > 0)
                        iVpErgebnis = 1;
                }
                
                //-------------------------------------------------------------------------------
                if (vpErgSnrs == null || vpErgSnrs.size() < 1)
                {
                    vpErgSnrs = tableEts.getEtsSwResultForEcu(ecuData, vehicleData);
                    if (vpErgSnrs != null && vpErgSnrs.size() > 0)
                        iVpErgebnis = 1;
                }
                
                if (tableEtl != null)
                {
                	// This overwrites the ETS outcome. When the ETL table exists, only the ETL
                	// value decides the result. The call uses ECU 0 on every pass, so each ECU
                	// repeats the same ETL call.
                	iVpErgebnis = tableEtl.createEtlItecSwKetten(VpTruckDataStoreImpl.getInstance().
                		getVpRequestData().getEcuDataByEcuNumber(0), vehicleData);
                	
                	if (iVpErgebnis > 0)
                	{
                		copyAllSwKettenToFinLog();
                		ergebnis = iVpErgebnis;
                	}
                }


                //-------------------------------------------------------------------------------

                if (iVpErgebnis == 1)
                {
                	ergebnis = iVpErgebnis;
                }
            }
        }
        return ergebnis;
    }

    /**
     * @return the ETS table
     */
    public VpTruckETS getEtsTable()
    {
        return tableEts;
    }

    /**
     * @return the ETL table
     */
    public VpTruckETL getEtlTable()
    {
        return tableEtl;
    }

    /**
     * @return the absoluteEtlPath
     */
    public File getAbsoluteEtlPath()
    {
        return absoluteEtlPath;
    }

    /**
     * @return the rcdDowloaded
     */
    public boolean isRcdDowloaded()
    {
        return rcdDowloaded;
    }
    /**
     * @return the itecRcd
     */
    public boolean isItecRcd()
    {
        return itecRcd;
    }

	/**
	 * @param itecRcd the itecRcd to set
	 */
	public void setItecRcd(boolean itecRcd)
	{
		this.itecRcd = itecRcd;
	}
	public boolean isFlashReleaseValid()
	{
		// The release is valid only if the tables were read and the directory they came from still
		// exists now.
		if (absoluteEtlPath != null && absoluteEtlPath.exists() && rcdValid)
			return true;
		else
			return false;
	}

	private void copyAllSwKettenToFinLog()
	{
		VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		
		if (vpRequest == null)
			return;
		
		File finlog = VpTruckDataStoreImpl.getInstance().getFinlogFile();
		
		if (finlog == null || !finlog.exists())
			return;
		
		// Chain keys are numbered from 1 within each ECU. For example, the third chain writes
		// FW_KETTE_3, FW_PG_KZ_3 and FW_SW_DS_3 into that ECU's section.
		for (int iEcu = 1; iEcu <= vpRequest.getSize(); iEcu++)
		{
            VpTruckEcuData ecuData = vpRequest.getEcuDataByEcuNumber(iEcu);
            
            if (ecuData != null)
            {
            	int iKettenIndex = 0;
            	
            	String ecuSection = getEcuSection(ecuData.getEcuQualifier());
            	
            	ArrayList<VpItecSwKette> aKetten = ecuData.getSwKetten();
            	String sKettenIndex = null;
            	
            	// An ECU whose qualifier matches no FIN log section gets no entries.
            	if (aKetten != null && aKetten.size() > 0 && ecuSection != null)
            	{
            		for (VpItecSwKette oneKette : aKetten)
            		{
            			iKettenIndex++;
            			sKettenIndex = Integer.toString(iKettenIndex);
            			
            			VpTruckIniFileUtilities.writeValueInFinLog(ecuSection, "FW_KETTE_"+sKettenIndex, oneKette.getSachnummerKette());
            			VpTruckIniFileUtilities.writeValueInFinLog(ecuSection, "FW_PG_KZ_"+sKettenIndex, oneKette.getPgKzKette());
            			VpTruckIniFileUtilities.writeValueInFinLog(ecuSection, "FW_SW_DS_"+sKettenIndex, oneKette.getSwDsKennerKette());
            		}
            	}            	
            }
 		}
	}
	
	/**
	 * Searches all ECU Sections In FINLog ("ECUx") and reads the Values for SG_DiogName. As soon as a ECu section has a
	 * SG_DiogName entry which is equal to the ecuQualifier the section is returned.
	 * @param ecuQualifier
	 * @return Section of the ECU which belongs to the qualifier or null if no matching Section was found.
	 */
	private String getEcuSection(String ecuQualifier)
	{
		if (ecuQualifier == null || ecuQualifier.length() < 1)
			return null;
		
		String sSection = null;
		// The non-empty seed makes the loop read ECU1 first. The scan stops at the first section
		// with no or an empty SG_DiogName. For example, if ECU1 and ECU2 are present and ECU3 is
		// not, a qualifier matching neither returns null.
		String sReadEcu = "-";
		int i= 0;
		
		while (sReadEcu != null && sReadEcu.length() > 0)
		{
			i++;
		
			sSection = "ECU"+ Integer.toString(i);
			sReadEcu = VpTruckIniFileUtilities.readValueFromFinLog(sSection, "SG_DiogName");
			
			// The comparison ignores case. The first matching section wins.
			if (sReadEcu != null && ecuQualifier.equalsIgnoreCase(sReadEcu))
				return sSection;
		}
		return null;
	}
}
