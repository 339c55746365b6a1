package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckEcuToolIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

/**
 * The ECU tool of one ECU of a VP request: it holds the ECU's identification (context) and
 * authoring data and runs the ECU's control trees.
 * <p>
 * The control trees are the tactics that the program holds for the ECU: a folder of the program
 * tree named like the ECU (its Diogenes name) with the tactics "Initialisierung" (control tree 1,
 * initialization of an added ECU), "CbPreVp" (2, callback before the VP) and "CbPostVp" (3,
 * callback after the VP). Its ICAsam3dLink atom is the ECU's link. A step for which the program
 * holds no tactic has nothing to do and passes.
 */
public class VpTruckEcuTool implements VpTruckEcuToolIfc {

    private static final TruckEventLogger logger = TruckEventLogger.getInstance();

    /** The tactic names of control trees 1, 2 and 3. */
    public static final String[] CONTROL_TREES = { "Initialisierung", "CbPreVp", "CbPostVp" };

    private final VpTruckEcuContextData ecuContext;
    private final VpTruckAuthoringData authoringData;
    private int controlTree = 0;
    private ArrayList<String> newFlashwareArray = new ArrayList<String>();
    private String newFlashware = "";
    private ArrayList<String> newCodingPartnumbers = new ArrayList<String>();

    public VpTruckEcuTool(VpTruckEcuContextData ecuContext, VpTruckAuthoringData authoringData) {
        this.ecuContext = ecuContext;
        this.authoringData = authoringData;
    }

    /** @return the program's folder for this ECU, or null when the program holds none */
    private ContainerAtom getEcuFolder() {
        String sName = getEcuNameAsString();
        TacticContext context = VpTruckDataStoreImpl.getInstance().getTacticContext();
        if (sName == null || context == null || context.getSession() == null) {
            return null;
        }
        Object repository = context.getSession().getRepository();
        return repository instanceof ContainerAtom ? findFolder((ContainerAtom) repository, sName) : null;
    }

    private static ContainerAtom findFolder(ContainerAtom folder, String sName) {
        for (GrAtom atom : folder.getContents()) {
            if (atom instanceof ContainerAtom) {
                if (sName.equalsIgnoreCase(atom.getIdentifier())) {
                    return (ContainerAtom) atom;
                }
                ContainerAtom found = findFolder((ContainerAtom) atom, sName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public ICAsam3dLink getAsam3dLink() {
        ContainerAtom folder = getEcuFolder();
        return folder == null ? null : folder.findChild(ICAsam3dLink.class);
    }

    /** The tool keeps no fin log; it only tells whether the file exists. */
    @Override
    public boolean setFinLog(File file) {
        return file != null && file.exists();
    }

    // The tool's use case is always ECU programming (VpTruckEcuData.I_USE_CASE_ECU_PROGRAMMING),
    // so none of the other use cases applies.

    @Override
    public boolean isUseCaseEcuExchangeWithOldEcuData() {
        return false;
    }

    @Override
    public boolean isUseCaseEcuExchangeWithVeDocEcuData() {
        return false;
    }

    @Override
    public boolean isUseCaseEcuFlashingOnKDM() {
        return false;
    }

    @Override
    public boolean isUseCaseEcuOnlineCoding() {
        return false;
    }

    /** The tool keeps nothing of the VP result. */
    @Override
    public void setVpRes(VpTruckResultContainer oVpResult) {
    }

    @Override
    public VpTruckAuthoringData getAuthoringData() {
        return authoringData;
    }

    @Override
    public VpTruckEcuContextData getEcuContext() {
        return ecuContext;
    }

    /** The tool keeps no last result: nothing to do. */
    @Override
    public void setLastResult() {
    }

    @Override
    public boolean prepareControlTree(int step) {
        if (step < SF_INITIALIZATION || step > SF_CB_POST_VP) {
            logger.error(getClass(), "[" + getEcuNameAsString() + "] unknown control tree " + step);
            controlTree = 0;
            return false;
        }
        controlTree = step;
        return true;
    }

    @Override
    public boolean initializeTreeControllerInterface() {
        return true;
    }

    /**
     * @return the program's tactic of the prepared control tree, or a tactic that passes when the
     *         program holds none for this ECU and step
     */
    @Override
    public TacticModel getDiagTreeAsTacticModel() {
        if (controlTree < SF_INITIALIZATION) {
            return null;
        }
        final String sTree = CONTROL_TREES[controlTree - 1];
        ContainerAtom folder = getEcuFolder();
        TacticModel tactic = folder == null ? null : folder.findChild(sTree, TacticModel.class);
        if (tactic != null) {
            logger.info(getClass(), "[" + getEcuNameAsString() + "] control tree '" + sTree + "' from the program");
            return tactic;
        }
        return new TacticModel() {
            @Override
            public void execute(TacticContext context, TacticListener listener) {
                logger.info(VpTruckEcuTool.class, "[" + getEcuNameAsString() + "] no control tree '" + sTree + "' in the program, nothing to do");
                listener.tacticComplete(passResult);
            }

            @Override
            public TacticResult[] getResults() {
                return new TacticResult[] { passResult };
            }
        };
    }

    @Override
    public String getEcuNameAsString() {
        return authoringData == null ? null : authoringData.getDiogenesName();
    }

    /** @return the URL of the program's folder for this ECU, or null */
    @Override
    public String getUrlString() {
        ContainerAtom folder = getEcuFolder();
        return folder == null ? null : folder.getUrlString();
    }

    @Override
    public Object getRefTargetObject(URL url) {
        ContainerAtom folder = getEcuFolder();
        return folder == null || url == null ? null : folder.getRefObject(url, null);
    }

    @Override
    public void setnewFlashwareArray(ArrayList<String> flashwareList) {
        this.newFlashwareArray = flashwareList;
    }

    @Override
    public ArrayList<String> getnewFlashwareArray() {
        return newFlashwareArray;
    }

    @Override
    public void setnewFlashware(String flashware) {
        this.newFlashware = flashware;
    }

    @Override
    public String getnewFlashware() {
        return newFlashware;
    }

    @Override
    public void setnewCodingPartnumbersArray(ArrayList<String> partnumbers) {
        this.newCodingPartnumbers = partnumbers;
    }

    @Override
    public ArrayList<String> getnewCodingPartnumbersArray() {
        return newCodingPartnumbers;
    }

    /** The tool has no CBF of its own: null, no diagnosis versions to check against. */
    @Override
    public ArrayList<String> getDiagPartnumbersFromCBF() {
        return null;
    }

    /** The tool has no CCF of its own: null, no parameters to check against. */
    @Override
    public ArrayList<String> getParameterPartnumbersFromCCF() {
        return null;
    }

    /** @return the hardware part number (number_ZGS) of the ECU as it is documented in the context */
    @Override
    public String getHwSnFromOldEcu() {
        return ecuContext == null ? null : ecuContext.getMbSnr();
    }

    /** @return the flashware ids of the ECU as they are documented in the context */
    @Override
    public ArrayList<String> getSwSnrsFromOldEcu() {
        if (ecuContext == null || ecuContext.getFwSnr() == null) {
            return null;
        }
        ArrayList<String> snrs = new ArrayList<String>();
        for (int i = 0; i < ecuContext.getFwSnr().size(); i++) {
            snrs.add(ecuContext.getFwSnr().get(i).getFlashwareId());
        }
        return snrs;
    }

    /** The tool keeps no SA codes. */
    @Override
    public void setSACodeVP(String vpAutomatic) {
    }
}
