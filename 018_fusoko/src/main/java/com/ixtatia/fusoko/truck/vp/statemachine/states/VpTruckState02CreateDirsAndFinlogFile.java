package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;

import java.io.File;
import java.io.IOException;

/**
* second state in vp statemachine
* this state creates directories used for storing needed data
* and create the finlog file
*/
public class VpTruckState02CreateDirsAndFinlogFile extends VpTruckAbstractState
{

	/**
	 * base init state function
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#initState()
	 */
	@Override
	public boolean initState()
	{
		setNextState(new VpTruckState03DetectSdflashPath());
		return true;
	}

	/**
	 * run method: performs this state
	 */
	@Override
	public void run()
	{
		logger.setThreadName("VpState02");
		//check, wether the rootpath has been given or not
		String sRootPath = VpTruckDataStoreImpl.getInstance().getRootPath();
		if((sRootPath == null) || ("".equals(sRootPath)))
		{
			setFailMsg("The root path has not been getted from VpTruckDataStore", "8064");
			return;
		}

		String sPathToFinlogDir = VpTruckDataStoreImpl.getInstance().getFinlogPath();
		if(sPathToFinlogDir == null)
		{
			setFailMsg("The Finlog directory has not been found", "8064");
			return;
		}

		File fileFinlogDir = new File(sPathToFinlogDir);

		// fin holen
		VpTruckRequestData vpReqData = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if(vpReqData == null)
		{
			setFailMsg("VpTruckRequestData is NULL in DataStore", "8064");
			return;
		}
		VpTruckVehicleData vpVehData = vpReqData.getVehicleData();
		if(vpVehData == null)
		{
			setFailMsg("VpTruckVehicleData is NULL in DataStore", "8064");
			return;
		}
		
		String sFin = vpVehData.getFinAin();
		if(sFin == null)
		{
			setFailMsg("The FIN or AIN have not been commited", "8064");
			return;
		}

		if((fileFinlogDir == null) || (fileFinlogDir.exists() == false))
		{
			setFailMsg("FinLog directory is missing '" + fileFinlogDir.getAbsolutePath() + "'", "8064");
			return;
		}

		// Fin.log unter Berücksichtigung von Gruppen erzeugen
		
		File fileFinlog = null;
		// Starts as the directory path so the error message still names a location if the failure
		// happens before the full file name is built.
		String fullNameFinLogFile = sPathToFinlogDir;
		try
		{
			// holen der BM Nummer des Fahrzeuges
			String sBm = vpVehData.getBm();
			if(sBm == null || "".equals(sBm))
			{
				// extract the bm from the fin
				sBm = sFin.substring(3, 6).concat(".").concat(sFin.substring(6, 9));
			}
			
			//Finlog/<BM>
			File fileFinlogBmSubDir = new File(fileFinlogDir.getAbsolutePath().concat("/").concat(sBm));
			if((fileFinlogBmSubDir != null) && (fileFinlogBmSubDir.exists() == false))
			{
				// mkdir creates one level only and its result is not checked. A failure surfaces
				// later as an IOException from createNewFile.
				fileFinlogBmSubDir.mkdir();
			}
			
			//Finlog/<BM>/<FIN>
			File fileFinlogBmFinSubDir = new File(fileFinlogBmSubDir.getAbsolutePath().concat("/").concat(sFin));
			if((fileFinlogBmFinSubDir != null) && (fileFinlogBmFinSubDir.exists() == false))
			{
				fileFinlogBmFinSubDir.mkdir();
			}
 
			// delete all old files in the fin subdir
			File[] files = fileFinlogBmFinSubDir.listFiles();
			if(files != null && files.length>0)
			{
				for (int i = 0; i < files.length; i++)
				{
					files[i].delete();
				}
			}
			
			// filename und pfad zusammenbauen FINLOG_DIR/<BM>/<FIN>/<FIN>.log
			fullNameFinLogFile = fileFinlogBmFinSubDir.getAbsolutePath().concat("/").concat(sFin).concat(".").concat("log");

			// create file handle and the empty file
			fileFinlog = new File(fullNameFinLogFile);
			fileFinlog.createNewFile();
		}
		catch (IOException e)
		{
			logger.error(getClass(), "The FinLog File has not been created '" 
					+ fullNameFinLogFile + "'");
			logger.error(getClass(), "IOException: " + e.toString());
			// Error code 7999 marks file creation failures, unlike the 8064 used for missing
			// inputs.
			setFailMsg("The FinLog File has not been created '" + fullNameFinLogFile  + "'", "7999");
			//#errcls=Tech #errid=7999 #errparam=The individual Info (FinLog File has not been created '<FinLog>')
			return;
		}

		//Finlog Datei im DataStore ablegen
		VpTruckDataStoreImpl.getInstance().setFinlogFile(fileFinlog);
		//set the next State as active State
		setStateRunSuccess();
	}

	@Override
	public void tidyUp()
	{
	}

}
