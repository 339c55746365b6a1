/*
 * Stamps the VCI's hardware serial number into the USER_ID system parameter when the tactic runs.
 * `execute` gets the referenced `ICAsam3dServer` from the asam3dServer property, which is kept in
 * `SetVCIUserIDNucleus`. For a non-CORE server it reads the serial, packs it big-endian into a
 * ten-byte field and sets that as a system parameter. Every path, including the error paths, ends
 * by reporting completion to the listener. `setAsam3dServer` updates the nucleus and fires a
 * property change with the old and new values.
 */
package com.ixtatia.fusoko.support.vci;

import asam.d.MCDException;
import asam.d.MCDValue;

import caesar.asam.d.MCDObjectsFactory;
import caesar.asam.d.MCDProject;
import caesar.asam.d.MCDSystem;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the current hardware ID of the VCI and sets it as the userID as a system parameter
 * at the VCI. Use this to make sure the logged parameter userID returns the HW ID instead of
 * whatever DE_ACT logs as "user".
 */
public class SetVCIUserID extends ContainerTacticSupport {


    /**
     * System parameter name under which the byte field is stored.
     */
    private static final String USER_ID = "USER_ID";
    private static final Logger LOGGER = LogManager.getLogger(SetVCIUserID.class);

    /**
     * Name of the property referencing an <code>ICAsam3dServer</code> that represents a VCI.
     */
    public static final String PROPERTY_ASAM3DSERVER = "asam3dServer";


    @Override
    protected Nucleus createNucleus() {
        return new SetVCIUserIDNucleus();
    }

    @Override
    public String getXmlTag() {
        return "DAI-SetVCIUserID";
    }


    @Override
    public void execute(TacticContext context, TacticListener listener) {
        ICAsam3dServer iasam3dServer = getRefObject(getAsam3dServer(), ICAsam3dServer.class);

        if (iasam3dServer != null) {

            // A CORE server is only logged; no parameter is set on it.
            if (iasam3dServer.getImplementor() == ICAsam3d.Implementor.CORE) {
                LOGGER.error("Softing not yet supported!");

            } else {
                try {
                    // The cast relies on every non-CORE server being an `Asam3dServer`, which
                    // supplies both the MCD project and the MCD system.
                    Asam3dServer asam3dServer = (Asam3dServer) iasam3dServer;
                    MCDProject mcdProject = asam3dServer.getMCDProject();
                    MCDSystem mcdSystem = asam3dServer.getMCDSystem();


                    String vciNr = mcdProject.getHWSerialNumber();

                    int vciNrInt;
                    try {
                        // Any serial that `Integer.parseInt` rejects, including a non-numeric one
                        // or one outside int range, falls back to 1.
                        vciNrInt = Integer.parseInt(vciNr);

                    } catch (NumberFormatException nfe) {
                        //HW ID is not a number, happens in the simulation
                        LOGGER.error("vciNr is non numeric (Simulation?)");
                        vciNrInt = 1;
                    }

                    // Big-endian serial number in the first four bytes
                    byte[] userIDBytes = new byte[10];
                    // Example: serial "258" is 0x00000102, so the bytes are 00 00 01 02 followed
                    // by six zero bytes.
                    userIDBytes[3] = (byte) (vciNrInt);
                    userIDBytes[2] = (byte) (vciNrInt >>> 8);
                    userIDBytes[1] = (byte) (vciNrInt >>> 16);
                    userIDBytes[0] = (byte) (vciNrInt >>> 24);


                    MCDValue userID = MCDObjectsFactory.createMCDValueInstance();

                    userID.setBytefield(userIDBytes);
                    mcdSystem.setSystemParameter(USER_ID, userID);

                    LOGGER.info("System parameter userID set. UserID: " + FuSoKoCommon.toHexChars(userIDBytes) + "; HWSerialNumber was: " + vciNr);

                } catch (MCDException e){
                    LOGGER.error("Couldn't set userID on VCI!", e);
                }
            }
        } else {
            LOGGER.error("Mandatory property asam3dServer is not set! URL: " + getUrlString());
        }

        // Completion is reported even after an error, with the default result.
        listener.tacticComplete(TacticModel.defaultResult);

    }



    public Object getAsam3dServer() {
        return ((SetVCIUserIDNucleus)getNucleus()).getAsam3dServer();
    }

    public void setAsam3dServer(Object asam3dServer) {
        // The nucleus returns the previous value so the change event can carry both old and new.
        Object oldNetworkState = ((SetVCIUserIDNucleus)getNucleus()).setAsam3dServer(asam3dServer);
        firePropertyChange(PROPERTY_ASAM3DSERVER, oldNetworkState, asam3dServer);
    }
}
