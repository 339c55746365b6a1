/*
 * Builds ping logical links for one vehicle project from an interface picked once in the
 * constructor and handed to every link it creates. For CORE the interface is a DoIP-detected or
 * CAN interface. For other implementors it is the CAN interface only when the DoIP start list is
 * enabled, and null otherwise. The factories pass that interface, the options and the
 * communication-parameter configuration to the concrete link classes. getOpenLink can instead
 * reuse a CORE UDS link that is already communicating.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.ixtatia.fusoko.common.Doip;
import com.ixtatia.fusoko.common.DoipMode;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.mcd.MCDValueProvider;
import com.softing.dts.DtsProject;
import com.teradyne.ds.gradex.asam3d.Asam3dStartDoIPList;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PingLogicalLinkProvider {
    static private final Logger LOGGER = LogManager.getLogger(PingLogicalLinkProvider.class);
    private final ICAsam3d.Implementor implementor;
    private final MCDSystem          mcdSystem;
    private final MCDProject         mcdProject;
    private final ComParameterConfig comParamConfig;
    private final MCDInterface       mcdInterface;
    /**
     * Not final because getMCDInterfaceLongName fills it lazily while holding this object's lock.
     */
    private String                   mcdInterfaceLongName;
    private final PingOptions        pingOptions;

    PingLogicalLinkProvider(final PingParameters pingParameters, final PingOptions pingOptions, final boolean isDoipPing) throws MCDException, CommunicationException
    {
        this.mcdSystem = pingParameters.getMcdSystem();
        this.mcdProject = pingParameters.getMcdProject();
        this.implementor = pingParameters.getImplementor();
        this.pingOptions = pingOptions;
        this.comParamConfig = pingParameters.getVehicleInfos().getComParamConfig();

        // isDoipPing only decides the interface for CORE; for every other implementor it is not
        // read.
        if (this.implementor == ICAsam3d.Implementor.CORE) {
            if(isDoipPing) {
                this.mcdInterface = Doip
                        .detectPingMCDInterface(pingParameters.getAsam3dServer(), "PING_INTERFACE",
                                DoipMode.getSoftingBoschIsoDoipMode(), pingOptions.isSimulation());
            }else {
                this.mcdInterface = FuSoKoComm.getPDUCANMcdInterfaceInternal(this.implementor, this.mcdSystem, pingOptions.isSimulation());
            }
        } else {
            // If the start list is disabled, mcdInterface stays null and getMCDInterfaceLongName
            // later reports NOT_AVAILABLE.
            boolean caesarDoipEnabled = Asam3dStartDoIPList.isStartDoIPEnabled();
            LOGGER.info("CAESAR DOIP ENABLED: "+caesarDoipEnabled);
            if(caesarDoipEnabled) {
                this.mcdInterface = FuSoKoComm.getPDUCANMcdInterfaceInternal(this.implementor, this.mcdSystem, pingOptions.isSimulation());
            }else {
                this.mcdInterface = null;
            }
        }
    }


    /**
     * Uses the switchable link when the ID carries per-ECU DoIP links, otherwise a single link on
     * the master DoIP link. Both get a CORE value provider and a flag telling whether the ID is a
     * DoIP gateway ID. The cast requires the project to be a DtsProject, else ClassCastException.
     */
    public PingLogicalLink createPingLogicalLink(final AbstractDoipID doipID) throws MCDException {
        PingLogicalLink ll;
        if(doipID.hasEcuDoipLinks()){
            ll = SwitchableLogicalLinkSoftingDoIP.createLogicalLink((DtsProject) this.mcdProject, doipID.getEcuDoipLinks(), this.comParamConfig, new MCDValueProvider(ICAsam3d.Implementor.CORE, this.mcdProject), this.mcdInterface, this.pingOptions, doipID instanceof DoipGatewayID);
        }else {
            ll = PingLogicalLinkSoftingDoIP.createLogicalLink((DtsProject) this.mcdProject, doipID.masterDoipLink, this.comParamConfig, new MCDValueProvider(ICAsam3d.Implementor.CORE, this.mcdProject), this.mcdInterface, this.pingOptions, doipID instanceof DoipGatewayID);
        }

        // Extra parameters are added after creation, so they reach the link from either branch.
        if(doipID.hasAdditionalComparamters()){
            ll.addAdditionalDoIPComparameters(doipID.getAdditionalComparameters().values());
        }

        return ll;
    }

    /**
     * Both link classes get the same interface, configuration, name and simulation flag; any
     * implementor other than CORE or CAESAR throws IllegalArgumentException.
     */
    public PingLogicalLink createPingLogicalLink(final String logicalLinkName) throws MCDException {
        switch (this.implementor) {
        case CORE:
            return new PingLogicalLinkSofting(
                    (DtsProject) this.mcdProject, this.mcdInterface, this.comParamConfig,
                    logicalLinkName, pingOptions.isSimulation());
        case CAESAR:
            return new PingLogicalLinkCaesar(
                    this.mcdProject, this.mcdInterface, this.comParamConfig,
                    logicalLinkName, pingOptions.isSimulation());
        default:
            throw new IllegalArgumentException("Unknown asam implementor: " + this.implementor);
        }
    }

    /**
     * Only CORE is searched. For each UDS protocol of the CAN ID, each ECU's CAN link is built and
     * the first one already in communication is returned. Links found idle are destroyed at once,
     * so only the returned link keeps native objects. Non-UDS protocols and other implementors
     * give an empty result.
     */
    public Optional<PingLogicalLink> getOpenLink(final CanID canID) throws MCDException {

        if(implementor == ICAsam3d.Implementor.CORE) {
            for (Protocol protocol : canID.getProtocols()) {
                if(protocol.isUDS()) {
                    for (ECU ecu : protocol.getEcus()) {
                        String canLink = ecu.getCANLink();
                        PingLogicalLinkSoftingECULink ll = new PingLogicalLinkSoftingECULink(
                                (DtsProject) this.mcdProject, this.mcdInterface, this.comParamConfig,
                                canLink, pingOptions.isSimulation());

                        if(ll.isLinkInCommunication()) {
                            LOGGER.info("Using Link already in communication: "+canLink);
                            return Optional.of(ll);
                        }else {
                            ll.destroyObjects();
                        }
                    }
                }
            }
        }
        // Open Caesar links are not checked

        LOGGER.info("No Link in communication found for CanID: "+canID.logString());
        return Optional.ofNullable(null);
    }

    public ICAsam3d.Implementor getImplementor() {
        return this.implementor;
    }

    /**
     * The lock keeps concurrent first callers from reading the interface twice. Without an
     * interface, the error and stack trace are logged on the first call only, because the
     * NOT_AVAILABLE placeholder is then cached and returned.
     */
    public String getMCDInterfaceLongName() {
        synchronized(this) {
            if(mcdInterfaceLongName==null) {
                if(mcdInterface != null) {
                    mcdInterfaceLongName = this.mcdInterface.getLongName();
                }else {
                    LOGGER.error("Should only be called for vehicles with Full DoIP", new Exception("TRACE_ONLY"));
                    mcdInterfaceLongName="NOT_AVAILABLE";
                }
            }
            return mcdInterfaceLongName;
        }
    }
}
