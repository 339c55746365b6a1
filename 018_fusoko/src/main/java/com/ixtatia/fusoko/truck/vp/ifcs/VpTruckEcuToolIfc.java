/*
 * Declares what an ECU tool exposes to the vp code: its ASAM 3D link, authoring and ECU context
 * data, use-case flags, result storage, diagnostic tree control, and the flashware, part-number
 * and serial-number lists. It holds three int constants and method signatures only, so it fixes no
 * call order or shared state by itself.
 */
package com.ixtatia.fusoko.truck.vp.ifcs;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAuthoringData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuContextData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResultContainer;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

public interface VpTruckEcuToolIfc {

    /**
     * Three distinct int values, 1 to 3; prepareControlTree is the only method here that takes an
     * int step argument.
     */
    public static final int SF_INITIALIZATION = 1;
    public static final int SF_CB_PRE_VP = 2;
    public static final int SF_CB_POST_VP = 3;

    
    public ICAsam3dLink getAsam3dLink();

    public boolean setFinLog(File file);

    public boolean isUseCaseEcuExchangeWithOldEcuData();

    public boolean isUseCaseEcuExchangeWithVeDocEcuData();

    public boolean isUseCaseEcuFlashingOnKDM();

    public boolean isUseCaseEcuOnlineCoding();

    public void setVpRes(VpTruckResultContainer oVpResult);

    public VpTruckAuthoringData getAuthoringData();

    public VpTruckEcuContextData getEcuContext();

    public void setLastResult();

    public boolean prepareControlTree(int step);

    public boolean initializeTreeControllerInterface();

    public TacticModel getDiagTreeAsTacticModel();

    public String getEcuNameAsString();

    public String getUrlString();
    
    public Object getRefTargetObject(URL url);

    /**
     * Sets the list of new flashware.
     */
    public void setnewFlashwareArray(ArrayList<String> flashwareList);

    public ArrayList<String> getnewFlashwareArray();

    public void setnewFlashware(String flashware);

    public String getnewFlashware();

    public void setnewCodingPartnumbersArray(ArrayList<String> partnumbers);

    public ArrayList<String> getnewCodingPartnumbersArray();

    public ArrayList<String> getDiagPartnumbersFromCBF();

    public ArrayList<String> getParameterPartnumbersFromCCF();

    public String getHwSnFromOldEcu();

    public ArrayList<String> getSwSnrsFromOldEcu();

    public void setSACodeVP(String vpAutomatic);

}
