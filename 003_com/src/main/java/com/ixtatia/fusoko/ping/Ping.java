/*
 * Runs an ECU ping as a tactic. It reads the vehicle configuration, either from the session's ping
 * service cache or by SAX-parsing an XML file, and optionally narrows it to requested ECUs. It
 * then closes channels, reads battery voltage and the hardware serial number, optionally verifies
 * an ignition state through a child SetStateTactic, and finally runs the ping on a
 * PingRunnerThread that it joins. Control passes from executeInternal to
 * prepareCommunicationAndCheckIgnition, then to checkIgnitionState, then (directly or through
 * CheckIgnitionStateListener) to runPing, and each outcome is reported through a PingListener
 * wrapper that marks the session state critical while the ping runs. Results go to referenced
 * variables, the PingEcu atoms in the ECU folder, the manual log and the ping service. Most
 * settings are Object-valued references kept in the PingNucleus and resolved with getRefObject
 * only when needed.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDProject;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.ixtatia.fusoko.common.ConfigurationUtil;
import com.ixtatia.fusoko.common.Doip;
import com.ixtatia.fusoko.common.DoipMode;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.FuSoKoCommonAuthoring;
import com.ixtatia.fusoko.common.ObserverAttributesFactory;
import com.ixtatia.fusoko.ping.gui.PingProgressListener;
import com.ixtatia.fusoko.ping.topo.TopologyValidityFolder;
import com.ixtatia.fusoko.ping.topo.TopologyValidityInfo;
import com.ixtatia.fusoko.services.ping.PingService;
import com.teradyne.ds.gradex.asam3d.Asam3dApplicationException;
import com.teradyne.ds.gradex.asam3d.Asam3dBatteryPid;
import com.teradyne.ds.gradex.asam3d.Asam3dHWException;
import com.teradyne.ds.gradex.asam3d.Asam3dResetable;
import com.teradyne.ds.gradex.asam3d.Asam3dResourceBusyException;
import com.teradyne.ds.gradex.asam3d.Asam3dVci;
import com.teradyne.ds.gradex.asam3d.Asam3dVehicleInterface;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ByteArrayObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.core.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.quantity.QuantityVariable;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.stateMachine.SetStateTactic;
import com.teradyne.ds.gradex.stateMachine.StateAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.FileValue;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.VariableAtom;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;
import com.teradyne.ds.quantity.Quantity;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * ECU Ping tactic
 */
public class Ping extends ContainerTacticSupport implements PingProgressProvider, Configurable
{
    static     final      Logger    LOGGER                        = LogManager.getLogger(Ping.class);
    /**
     * Property names used by the matching setters in firePropertyChange and by the
     * BooleanObjectPropertyDescriptor, IntegerObjectPropertyDescriptor and
     * ByteArrayObjectPropertyDescriptor lookups below. A lookup and its setter must use the same
     * constant, or the typed getters will not see the value that was set.
     */
    public static final     String PROPERTY_CONFIGFILE               = "configFile";
    public static final     String PROPERTY_ASAM3DSERVER             = "asam3dServer";
    public static final     String PROPERTY_ALLPINGECUSFOLDER        = "allPingEcusFolder";
    public static final     String PROPERTY_ISSIMULATION             = "isSimulation";
    public static final     String PROPERTY_READDTCCOUNT             = "readDtcCount";
    public static final     String PROPERTY_READECUIDENT             = "readEcuIdent";
    public static final     String PROPERTY_EXECUTEAQUASERVICES      = "executeAquaServices";
    public static final     String PROPERTY_ISSINGLETHREADED         = "isSingleThreaded";
    public static final     String PROPERTY_ECUINMODELFOLDER         = "ecuInModelFolder";
    public static final     String PROPERTY_TESTERID                 = "testerID";
    public static final     String PROPERTY_BATTERYVOLTAGE           = "batteryVoltage";
    public static final     String PROPERTY_IGNITIONONSTATE          = "ignitionOnState";
    public static final     String PROPERTY_ISLOGUNKNOWNVARIANTS     = "isLogUnknownVariants";
    public static final     String PROPERTY_VIN                      = "vin";
    public static final     String PROPERTY_ISLOGFIRSTRESPONSETIME   = "isLogFirstResponseTime";
    public static final     String PROPERTY_AENDERUNGSJAHR           = "aenderungsJahr";
    public static final     String PROPERTY_TOPOVALIDITYFOLDER       = "topoValidityFolder";
    public static final     String PROPERTY_ECUVALIDITYFOLDER        = "ecuValidityFolder";
    public static final     String PROPERTY_CALLSETTIMEJOB           = "callSetTimeJob";
    public static final     String PROPERTY_CHECKSECOC               = "checkSecOc";
    public static final     String PROPERTY_VSMSHAREDSECRETHASH      = "vsmSharedSecretHash";
    public static final     String PROPERTY_SECOCREQUIREDRESULT      = "secOcRequiredResult";
    public static final     String PROPERTY_SETTIMEREQUIREDRESULT    = "setTimeRequiredResult";
    public static final     String PROPERTY_UNRESOLVEDAMBIGUOUSVARIANT = "unresolvedAmbiguousVariant";
    public static final     String PROPERTY_DEVELOPMENTVEHICLEDETECTED = "developmentVehicleDetected";
    public static final     String PROPERTY_ECUIDENTBUSINESSUNIT     = "ecuIdentBusinessUnit";
    public static final     String PROPERTY_ADVANCEDDTCOPTION        = "advancedDTCOption";
    public static final     String PROPERTY_BADGATEWAYEXCEPTIONISSEVERE  = "badGatewayExceptionIsSevere";
    public static final     String PROPERTY_DOIP2FOLDER              = "doip2Folder";
    public static final     String PROPERTY_NUMFOUNDECUS             = "numFoundEcus";
    public static final     String PROPERTY_DOIPFASTMODE             = "doipFastMode";
    public static final     String PROPERTY_METAINFOFOLDER           = "metaInfoFolder";
    public static final     String PROPERTY_POSSIBLEMISSINGECUS      = "possibleMissingEcus";
    public static final     String PROPERTY_READETM                  = "readETM";

    /**
     * createNucleus returns a PingNucleus, which makes this cast hold for nuclei created by this
     * class. Every property getter and setter below reads or writes its value through this
     * nucleus.
     */
    @Override
    public PingNucleus getNucleus()
    {
        return (PingNucleus)super.getNucleus();
    }

    @Override
    protected Nucleus createNucleus()
    {
        return new PingNucleus();
    }

    /**
     * Returns the XML tag name of the object
     *
     * @return "DAI-Ping"
     */
    @Override
    public String getXmlTag()
    {
        return "DAI-Ping";
    }

    /**
     * Entry point for a regular ping: all ECUs of the configuration are pinged with options built
     * from this tactic's properties. The PingListener is created here, so the session is marked
     * critical before any configuration is read.
     */
    @Override
    public void execute( TacticContext context, TacticListener listener )
    {
        executeInternal( context, this.new PingListener( listener, context ), null, null );
    }

    /**
     * Package-level entry used for local pings. With mandatory ECUs the caller's listener is
     * wrapped twice: MandatoryPingListener sits inside PingListener, so it is called only after
     * the critical session state has been reset. It also receives the ECU list, options,
     * maxRetries and this tactic. Without mandatory ECUs this behaves like the public filtered
     * execute.
     */
    void localPingExecute( TacticContext context, TacticListener listener,
                                List<PingEcu> pingEcus, PingOptions pingOptions, List<PingEcu> mandatoryEcus,
                                int maxRetries )
    {
        if( mandatoryEcus != null )
        {
            TacticListener pingListener = new MandatoryPingListener( mandatoryEcus, listener, maxRetries,
                    pingEcus, context, pingOptions, this );
            executeInternal( context, this.new PingListener( pingListener, context ), pingEcus, pingOptions );
        }
        else
        {
            executeInternal( context, this.new PingListener( listener, context ), pingEcus, pingOptions );
        }
    }

    /**
     * Public variant for a filtered ping. pingEcus narrows the configuration to the CAN IDs and
     * DoIP gateways that contain those ECUs, and a non-null pingOptions replaces the options that
     * would otherwise be built from the properties.
     */
    public void execute( TacticContext context, TacticListener listener, List<PingEcu> pingEcus, PingOptions pingOptions )
    {
        executeInternal( context, this.new PingListener( listener, context ), pingEcus, pingOptions );
    }

    /**
     * Executes the ping
     *
     * @param context the tactic context providing access to the current gradex session
     * @param pingListener the listener that shall receive notifications about
     *                 the progress of the execution.
     * @param pingEcus the ecus to ping or null for all ecus
     * @param pingOptions the options of the ping or null to build them from this tactic
     */
    protected void executeInternal( TacticContext context, PingListener pingListener, List<PingEcu> pingEcus,
            PingOptions pingOptions )
    {
        // Started before any setup, so the total logged in runPing includes configuration parsing,
        // channel reset, the ignition check, the ping and the set time job. It is handed to
        // pingOptions and read back there through getCompletePingExecTimeMillis.
        ExecTimer completePingTimer = new ExecTimer();

        // Set result for security access. The Result is only set to true, if it failed
        setSecOcResult( false );

        // Set result for set Time
        setSetTimeResult( false );

        // Like the two flags above, the ambiguous-variant and development-vehicle flags are
        // cleared first. A run that fails early therefore leaves these result variables false
        // rather than keeping values from an earlier run.
        setUnresolvedAmbiguousVariantResult( false );

        setDevelopmentVehicleDetectedResult( false );

        // Callers of the filtered and local variants may supply their own options; otherwise they
        // are derived from this tactic's properties each time executeInternal runs.
        if( pingOptions == null )
        {
            pingOptions = PingOptions.build( this );
        }

        pingOptions.addCompletePingTimer( completePingTimer );

        // Add DOIP SSA secret
        if( pingOptions.isCheckSecOc() )
        {
            // The shared secret hash is only looked up when the SecOC check is enabled. When the
            // hash property is unset, getVsmSharedSecretHashAsArray logs an error and still
            // returns a non-null fallback array.
            pingOptions.setVsmSharedSecret( this.getVsmSharedSecretHashAsArray() );
        }

        VehicleInfos vehicleInfos = null;
        // Parsing with useCachedConfig true prefers the VehicleInfos already held by the session's
        // ping service. A missing config reference, a missing file or a parse error ends the run
        // here through the listener, before any hardware access.
        try
        {
            vehicleInfos = parseConfig( true );
        }
        catch( ParsePingConfigFailed e )
        {
            pingListener.tacticException( new ExceptionEvent( this, e ) );
            return;
        }
        if( pingEcus != null )
        {
            // The filtered VehicleInfos is marked filtered, which later changes both
            // setDoip2EcuNames and setResults: ECUs outside the filter keep their previous DOIP_2
            // selection and previous ping state instead of being reset.
            vehicleInfos = filterVehicleInfos( vehicleInfos, pingEcus );
        }

        // Runs before any communication, so the DOIP_2 selections are already updated from the
        // configuration even when a later step such as the channel reset or the ignition check
        // fails.
        this.setDoip2EcuNames( vehicleInfos );

        prepareCommunicationAndCheckIgnition( context, pingListener, vehicleInfos, pingOptions, 0 );
    }

    /**
     * Resolves the ECU folder and server references, then runs the pre-ping steps in a fixed
     * order: close channels, read battery voltage, read the hardware serial number, initialise the
     * options' boolean expression evaluator, build PingParameters, and check ignition. An
     * exception from any of these, including one thrown out of checkIgnitionState, is reported as
     * tacticException.
     */
    protected void prepareCommunicationAndCheckIgnition( TacticContext context, PingListener pingListener,
            VehicleInfos vehicleInfos, PingOptions pingOptions, long startTime )
    {
        SimpleInternalFolder ecusFolder = getPingEcusFolder();
        ICAsam3dServer asam3dServer = getServer();

        // Both references are required. When either is unset or does not resolve, the tactic
        // reports an ApplicationDataException with both values and its URL, and nothing is sent to
        // the hardware.
        if( ecusFolder == null || asam3dServer == null )
        {
            String errorMessage = "Input parameters not set! allPingEcusFolder =  " + ecusFolder
                    + " asam3dServer = " + asam3dServer+ " url: " + getUrlString();
            LOGGER.error( errorMessage );
            pingListener.tacticException( new ExceptionEvent( this, new ApplicationDataException(
                    this, errorMessage ) ) );
            return;
        }
        LOGGER.info( "Using asamServer: " + asam3dServer.asContainerAtom().getUrlString() );
        try
        {
            // Channels are closed before voltage, serial number and ping. For a configuration with
            // DoIP gateway IDs but no CAN IDs, callCloseAllChannels skips the reset.
            callCloseAllChannels( asam3dServer, vehicleInfos );

            prepareVCIAccessLayer( context, asam3dServer );

            // Read hardware serial number
            readHWSerialNumber( asam3dServer, pingOptions.isSimulation() );

            pingOptions.initializeBooleanExpressionEvaluator( this );

            PingParameters pingParameters =  PingParameters.build( asam3dServer, ecusFolder, vehicleInfos );

            checkIgnitionState( pingOptions, pingParameters, context, pingListener );
        }
        catch( MCDException e )
        {
            // MCD errors are translated into the CommunicationException type for this server, so
            // listeners receive the same kind of exception here as for errors raised during the
            // ping.
            LOGGER.error( "Initialize Ping failed! " + FuSoKoComm.mcdExceptionToString( e ), e );

            CommunicationException commEx = FuSoKoComm.translateMCDException( asam3dServer, e );
            pingListener.tacticException( new ExceptionEvent( this, commEx ) );
        }
        catch( Exception e )
        {
            LOGGER.error( "Initialize Ping failed! ", e );

            pingListener.tacticException( new ExceptionEvent( this, e ) );
        }
    }

    /**
     * Selects the DoIP logical link of each ecu in the optional DOIP_2 folder.
     *
     * @param vehicleInfos
     */
    @SuppressWarnings( "boxing" )
    private void setDoip2EcuNames( VehicleInfos vehicleInfos )
    {
        SimpleInternalFolder doip2Folder = getDoip2FolderAsInternalFolder();
        if( doip2Folder == null )
        {
            LOGGER.info( "Optional DOIP_2 folder not set - Skipping" );
            return;
        }
        // Each enumeration in the DOIP_2 folder is named after an ECU. If the configuration has
        // that ECU, the list item named after its DoIP logical link is selected, or NOT_AVAILABLE
        // when it has no DoIP link. For example, an enumeration X whose ECU has link LL_X gets
        // item LL_X selected.
        List<EnumerationVariableAtom> doip2Ecus = doip2Folder.getContents( EnumerationVariableAtom.class );
        for( EnumerationVariableAtom doip2Ecu : doip2Ecus )
        {
            String diogName = doip2Ecu.getIdentifier();
            if( vehicleInfos.hasEcu( diogName ) )
            {
                ECU ecu = vehicleInfos.getECU( diogName );
                if( ecu.hasDoipLink() )
                {
                    String llName = ecu.getDoIPLink();

                    setDoip2EcuName( doip2Ecu, llName );
                }
                else
                {
                    setDoip2EcuName( doip2Ecu, "NOT_AVAILABLE" );
                }
            }
            else
            {
                // Only an unfiltered ping marks ECUs missing from the configuration as
                // NOT_AVAILABLE. In a filtered ping an ECU outside the filter is absent from
                // vehicleInfos, and its enumeration keeps the selection it already had.
                if( !vehicleInfos.isFiltered() )
                {
                    // In case of the regular ping all ecus must be found.
                    setDoip2EcuName( doip2Ecu, "NOT_AVAILABLE" );
                }
            }
        }
    }

    private void setDoip2EcuName( EnumerationVariableAtom doip2Ecu, String identifier )
    {
        // Looks up the child list item whose identifier equals the given name. When no such item
        // exists, the previous selection stays in place and only an error with the enumeration URL
        // is logged.
        ListItem listItem = FuSoKoCommon.findChild( doip2Ecu, identifier, ListItem.class );
        if( listItem != null )
        {
            doip2Ecu.setSelectedItem( listItem );
        }
        else
        {
            LOGGER.error( "LogicalLinkName: " + identifier + " not available for " + doip2Ecu.getUrlString() );
        }
    }

    /**
     * Runs the ping in a separate thread, evaluates the results and informs the listener.
     *
     * @param pingParameters
     * @param pingOptions
     * @param context
     * @param listener
     */
    @SuppressWarnings( { "boxing" } )
    protected void runPing( PingParameters pingParameters, PingOptions pingOptions, TacticContext context,
                                    PingListener listener )
    {
        VehicleInfos vehicleInfos = pingParameters.getVehicleInfos();

        // The progress listener is stored under the configuration key ProgressListener by
        // setProgressListener and picked up here. Each of the three exits below that reach the
        // listener clears it again with setProgressListener(null).
        PingProgressListener progressListener = ConfigurationUtil.getValue( this, "ProgressListener",
                PingProgressListener.class, null );
        if( progressListener != null )
        {
            pingOptions.addPingProgressListener( progressListener );
        }

        // The ping runs on its own thread, but the join below blocks runPing until that thread
        // ends, so the thread that called runPing waits for the whole ping.
        PingRunnerThread pingRunnerThread = new PingRunnerThread( pingParameters, pingOptions );

        pingRunnerThread.start();

        PDUKeyAnalyzer pduKeyAnalyzer = null;

        try
        {
            // Found ECUs and exceptions are read from the runner thread only after join returns,
            // and join makes the thread's writes visible to this thread.
            pingRunnerThread.join();

            Map<String, DetailedFoundEcu> foundEcus = pingRunnerThread.getFoundEcus();

            // Add set time result to user profile
            if( pingOptions.isCallSetTimeJob() )
            {
                // The PDU key analyzer exists only when the set time job is enabled. Otherwise it
                // stays null, and checkForSevereExceptions skips the set time exceptions.
                pduKeyAnalyzer = pingOptions.getPDUKeyAnalyzer( foundEcus );

                if( pingOptions.isCheckSecOc() )
                {
                    // The SecOC and development-vehicle flags are rewritten only when both the set
                    // time job and the SecOC check are enabled. In every other case they keep the
                    // false written at the start of executeInternal.
                    setSecOcResult( pduKeyAnalyzer.troubleFound() );
                    setDevelopmentVehicleDetectedResult( pduKeyAnalyzer.isDevelopmentVehicleDetected() );
                }

                // When ECUs need the set time job, it runs now and the flag is the inverse of its
                // success. runAfterPingSetTimeJob returns false when the user is not online
                // authenticated, so the flag becomes true in that case. Without such ECUs the flag
                // just reflects whether the analyzer recorded set time job exceptions.
                if( pduKeyAnalyzer.hasSetTimeJobEcus() )
                {
                    boolean success = runAfterPingSetTimeJob( pingParameters,
                            pingOptions, pduKeyAnalyzer, listener, vehicleInfos.hasDoipGatewayIDs() );
                    setSetTimeResult( !success );
                }
                else
                {
                    setSetTimeResult( pduKeyAnalyzer.hasSetTimeJobExceptions() );
                }

            }

            // Checked after the set time job so that its exceptions count too. A severe exception
            // skips every result write below: the PingEcu atoms, result variables and ping service
            // keep their previous state, and the listener receives a tacticException.
            CommunicationException severeException = checkForSevereExceptions( pingRunnerThread,
                    pingParameters, pingOptions, pduKeyAnalyzer );

            // If severe => trigger a retry
            if( severeException != null )
            {
                LOGGER.error( "Severe exception during ping. Force a retry.", severeException );
                setProgressListener( null );
                listener.tacticException( new ExceptionEvent( this, severeException ) );
                return;
            }

            // Results are written to the ECU atoms and variables for full, filtered and local
            // pings alike. The only difference below is that a local ping is not saved to the ping
            // service.
            setUnresolvedAmbiguousVariantResult( pingOptions.hasUnresolvedAmbiguousVariant() );

            setResults( foundEcus, pingOptions, pingParameters );

            if( pingOptions.isLocalPing() )
            {
                LOGGER.info( "Do not save the result to the Ping Service for a Local Ping run. "
                             + "May destroy results expected by Initial Startup" );
            }
            else
            {
                setLastPingResult( foundEcus, pingOptions );
            }
        }
        catch( InterruptedException e )
        {
            // When the waiting thread is interrupted, join returns before the runner thread has
            // ended. The run is reported as failed without reading any results.
            LOGGER.error( "Thread join failed! ", e );
            setProgressListener( null );
            listener.tacticException( new ExceptionEvent( this, e ) );
            return;
        }
        // This is the complete timer from executeInternal, so the value spans configuration,
        // setup, ignition check, ping, set time job and result writing. It is logged under
        // LocalPing, FilteredPing or Ping depending on the run.
        long execTime = pingOptions.getCompletePingExecTimeMillis();
        LOGGER.info( "Ping took[ms]: " + execTime + " options: " + pingOptions );
        if( pingParameters.getVehicleInfos().isFiltered() )
        {
            FuSoKoCommon.logManually( (pingOptions.isLocalPing()) ? "LocalPing" : "FilteredPing" , "Exec_Time", execTime + "ms" );
        }
        else
        {
            FuSoKoCommon.logManually( "Ping" , "Exec_Time", execTime + "ms" );
        }

        setProgressListener( null );
        // defaultResult is the only result this tactic reports, matching getResults.
        listener.tacticComplete( defaultResult );
    }

    private boolean runAfterPingSetTimeJob( PingParameters pingParameters, PingOptions pingOptions,
                                                    PDUKeyAnalyzer pduKeyAnalyzer, PingListener listener,
                                                    boolean isDoipPing )
    {
        // Runs the set time job for each ECU the analyzer reported and returns true when no job
        // reported a failure. It returns false without running jobs when the user is not online
        // authenticated, or when the MCD interface cannot be obtained (then also reporting a
        // tacticException). For an implementor other than CORE it returns true immediately.
        boolean success = false;
        if( pingOptions.isUserOnlineAuthenticated() )
        {
            ICAsam3d.Implementor implementor = pingParameters.getImplementor();
            if( implementor != ICAsam3d.Implementor.CORE )
            {
                return true;
            }

            // Keys are ECU names and values are logical link names, which are passed in that order
            // to ECUSetTimeJobRunner.create below.
            Map<String, String> llNames = pduKeyAnalyzer.getSetTimeEcus();

            MCDInterface mcdInterface;
            try
            {
                // DOIP Support
                if( isDoipPing )
                {
                    mcdInterface = Doip.detectPingMCDInterface( pingParameters.getAsam3dServer(),
                            "PING_INTERFACE",
                            DoipMode.getSoftingBoschIsoDoipMode(), pingOptions.isSimulation() );
                }
                else
                {
                    mcdInterface = FuSoKoComm.getPDUCANMcdInterfaceInternal( implementor, pingParameters.getMcdSystem(),
                            pingOptions.isSimulation() );
                }
            }
            catch( CommunicationException e )
            {
                LOGGER.error( "Failed to get MCDInterface!", e );
                listener.tacticException( new ExceptionEvent( this, e ) );
                return success;
            }
            catch( MCDException e )
            {
                LOGGER.error( "Failed to get MCDInterface! " + FuSoKoComm.mcdExceptionToString( e ), e );
                listener.tacticException( new ExceptionEvent( this, e ) );
                return success;
            }

            // One result setter is shared by all runners. Its flag only ever moves from not failed
            // to failed, so a single failing ECU decides the outcome whatever order the tasks
            // finish in.
            MySetTimeJobResultSetter resultSetter = this.new MySetTimeJobResultSetter();

            List<ECUSetTimeJobRunner> tasks = new ArrayList<>( llNames.size() );

            for( Map.Entry<String, String> entry : llNames.entrySet() )
            {
                String diogName = entry.getKey();
                String llName = entry.getValue();
                try
                {
                    // A runner whose creation throws is logged and left out. It does not mark the
                    // result as failed, so success can be true even though that ECU ran no job.
                    tasks.add( ECUSetTimeJobRunner.create( pingParameters, mcdInterface,
                            diogName, llName, resultSetter ) );
                }
                catch( MCDException e )
                {
                    LOGGER.error( "SetTimeJob failed for Logical Link: " + llName + " - " +
                            FuSoKoComm.mcdExceptionToString( e ), e );
                }
            }

            // parallelStream runs the tasks concurrently on the common fork-join pool. forEach
            // returns only after every task has finished, so the flag below is read after all jobs
            // have reported.
            tasks.parallelStream().forEach( task -> task.run() );

            success = !resultSetter.failed ;

        }
        else
        {
            LOGGER.info( "Skipping set Time as user is not online authenticated" );
        }
        return success;
    }

    /**
     * Collects the outcome of the set time job runners. failed becomes true on the first reported
     * failure and is never reset, so one failure makes the whole job fail.
     */
    public final class MySetTimeJobResultSetter implements ECUSetTimeJobRunner.SetTimeJobResultSetter
    {
        public boolean failed = false;

        @Override
        public void setTimeFailed( boolean jobFailed )
        {
            if( jobFailed )
            {
                failed = true;
            }
        }
    }

    public void setSetTimeResult( boolean setTimeRequired )
    {
        // true means the set time is still required, because the job failed, was skipped or
        // recorded exceptions. When the property does not resolve to a BooleanVariable, nothing is
        // written.
        BooleanVariable result = this.getRefObject( getSetTimeRequiredResult(), BooleanVariable.class );
        if( result != null )
        {
            result.setBooleanValue( setTimeRequired );
        }
    }

    /**
     * @param value
     */
    protected void setDevelopmentVehicleDetectedResult( boolean value )
    {
        // Like the other result setters, this writes only when the property resolves to a
        // BooleanVariable and otherwise does nothing silently.
        BooleanVariable result = this.getRefObject( getDevelopmentVehicleDetected(), BooleanVariable.class );
        if( result != null )
        {
            result.setBooleanValue( value );
        }
    }


    protected void setSecOcResult( boolean secOcCheckFailed )
    {
        // true means the PDU key analyzer found trouble during the SecOC check. false is written
        // at the start of every run, so an early failure leaves false.
        BooleanVariable result = this.getRefObject( getSecOcRequiredResult(), BooleanVariable.class );
        if( result != null )
        {
            result.setBooleanValue( secOcCheckFailed );
        }
    }

    /**
     * Returns the first severe exception of the ping or the set time job, or null if there is none.
     *
     * @param pingRunnerThread
     * @param pingParameters
     * @param pingOptions
     * @param pduKeyAnalyzer
     */
    private CommunicationException checkForSevereExceptions( PingRunnerThread pingRunnerThread, PingParameters pingParameters,
            PingOptions pingOptions, PDUKeyAnalyzer pduKeyAnalyzer )
    {
        // Three sources are checked in order: bad gateway exceptions recorded in the options,
        // exceptions from the ping thread, and set time job exceptions from the analyzer. For the
        // last two, only a translated exception that passes isSevereException counts. The first
        // bad gateway exception is returned without that test.
        ICAsam3dServer server = pingParameters.getAsam3dServer();
        // First check -> If some ecu gets a Bad Gateway exception (only if DoIP Ping service)
        if( pingOptions.hasBadGatewayExceptions() )
        {
            for( PingDoipThread.BadGatewayException badGWEx : pingOptions.getBadGatewayExceptions() )
            {
                // The stored MCD error is first converted into an MCDException for the server's
                // implementor, then translated into a CommunicationException that keeps the bad
                // gateway message.
                CommunicationException ex = FuSoKoComm.translateMCDException( server,
                        FuSoKoComm.convertToException( server.getImplementor(), badGWEx.getMcdError() ),
                        badGWEx.getMessage() );
                LOGGER.error( "Severe bad gateway exception during ping. Force a retry.", ex );
                return ex;
            }
        }

        if( pingRunnerThread.hasExceptions() )
        {
            for( MCDException e : pingRunnerThread.getExceptions() )
            {
                CommunicationException ex = FuSoKoComm.translateMCDException( server, e );
                if( isSevereException( ex ) )
                {
                    LOGGER.error( "Severe exception during ping. Force a retry.", ex );
                    return ex;
                }
            }
        }
        if( pduKeyAnalyzer != null )
        {
            if( pduKeyAnalyzer.hasSetTimeJobExceptions() )
            {
                for( MCDException e : pduKeyAnalyzer.getSetTimeJobExceptions() )
                {
                    CommunicationException ex = FuSoKoComm.translateMCDException( server, e );
                    if( isSevereException( ex ) )
                    {
                        LOGGER.error( "Severe exception during SetTimeJob. Force a retry.", ex );
                        return ex;
                    }
                }
            }
        }
        return null;
    }

    private boolean isSevereException( CommunicationException exception )
    {
        if( exception != null )
        {
            // Classes are compared exactly, so a subclass of one of the three exception types is
            // not treated as severe. A null exception is never severe.
            Class<?> exClass = exception.getClass();

            boolean isSevere =
                    (exClass == Asam3dHWException.class) ||
                    (exClass == Asam3dApplicationException.class) ||
                    (exClass == Asam3dResourceBusyException.class);

            if( isSevere )
            {
                LOGGER.info( "Severe Exception caught: " + exception );
            }
            return isSevere;
        }
        return false;
    }

    protected void checkIgnitionState( PingOptions pingOptions, PingParameters pingParameters,
             TacticContext context, PingListener listener )
        throws Exception
    {
        // There are three ways to continue. When the options disable the check, or no ignition
        // state is authored, the ping runs directly on this thread. Otherwise a SetStateTactic
        // first handles the state, and CheckIgnitionStateListener starts runPing only when it
        // completes.
        if( pingOptions.isDisableIgnitionCheck() )
        {
            LOGGER.info( "IgnitionCheck disabled by PingOptions" );
            runPing( pingParameters, pingOptions, context, listener );
            return;
        }
        StateAtom ignitionOnState = getIgnitionOnStateAtom();
        if( ignitionOnState == null )
        {
            LOGGER.info( "Skipped ignition check - No Ignition On State authored" );
            runPing( pingParameters, pingOptions, context, listener );
            return;
        }

        LOGGER.info( "Checking ignition state: " + ignitionOnState.getUrlString() );

        // The child SetStateTactic is created once, marked not persistent, and reused by later
        // runs. Its verify, force and state settings are reapplied on every call, so a tactic
        // found from an earlier run is set for the current ignition state.
        SetStateTactic setStateTactic = findChild( SetStateTactic.class );
        if( setStateTactic == null )
        {
            setStateTactic = new SetStateTactic();
            setStateTactic.setIdentifier( "PingSetStateTactic" );
            setStateTactic.setPersistent( false );
            add( setStateTactic );
        }
        setStateTactic.setFirstVerifyState( true );
        setStateTactic.setForceState( false );
        setStateTactic.setStateValue( ignitionOnState );
        setStateTactic.execute( context, this.new CheckIgnitionStateListener( pingOptions, context, listener, pingParameters ) );
    }


    /**
     * Carries the ping inputs across the state check. On completion it calls runPing with the
     * stored options, context, listener and parameters. On an exception it forwards the event
     * unchanged, and no ping runs.
     */
    private final class CheckIgnitionStateListener implements TacticListener
    {
        private final PingOptions pingOptions;
        private final TacticContext context;
        private final PingListener listener;
        private final PingParameters pingParameters;
        /**
         * Set by the first callback. A second callback only logs an error with a stack trace and
         * is still handled normally.
         */
        private boolean alreadyUsed;

        public CheckIgnitionStateListener( PingOptions pingOptions, TacticContext context,
                PingListener listener, PingParameters pingParameters )
        {
            this.pingOptions = pingOptions;
            this.context = context;
            this.listener = listener;
            this.pingParameters = pingParameters;
        }

        @Override
        public void tacticException( ExceptionEvent event )
        {
            checkAlreadyUsed();

            LOGGER.error( "Checking ignition failed! Stopping ping." );
            this.listener.tacticException( event );
        }

        @Override
        public void tacticComplete( TacticResult result )
        {
            checkAlreadyUsed();

            LOGGER.info( "Setting ignitionState finished" );
            Ping.this.runPing( this.pingParameters, this.pingOptions, this.context, this.listener );
        }

        /**
         * If this method is called more than once, an error is displayed in the log file
         */
        private final void checkAlreadyUsed()
        {
            if( alreadyUsed )
            {
                LOGGER.error( "Incorrect usage! Listener used twice",
                        new Exception( "TRACE " + CheckIgnitionStateListener.class ) );
            }
            alreadyUsed = true;
        }
    }

    /**
     * Wrapper for the given TacticListener provided by the calling code that
     * marks the session state as critical during the ping and resets it before
     * the callback provided by the calling code is informed about
     * the completion of the execution.
     */
    public class PingListener implements TacticListener
    {
        private final TacticListener listener;
        /**
         * Holds the return value of setStateCritical at construction. setStateNormal is called
         * later only when this was true, so the state is reset only by the listener that switched
         * it to critical.
         */
        private final boolean resetCriticalStateRequired;
        private final TacticContext context;
        private boolean alreadyUsed = false;

        public PingListener( TacticListener listener, TacticContext context )
        {
            this.listener = listener;
            // The session is marked critical in the constructor, so creating a PingListener
            // changes the session state even before the tactic runs.
            this.resetCriticalStateRequired = FuSoKoCommon.setStateCritical( context.getSession(), "PING" );
            this.context = context;
        }



        @Override
        public void tacticComplete( TacticResult result )
        {
            LOGGER.info( "Ping completed" );
            checkAlreadyUsed();
            // The state is reset before the wrapped listener is called, so code reacting to the
            // result already sees the normal session state.
            if( this.resetCriticalStateRequired )
            {
                FuSoKoCommon.setStateNormal( this.context.getSession(), "PING" );
            }

            this.listener.tacticComplete( result );
        }

        @Override
        public void tacticException( ExceptionEvent event )
        {
            LOGGER.info( "Ping failed: " + event.getException(), event.getException() );
            checkAlreadyUsed();
            if( this.resetCriticalStateRequired )
            {
                FuSoKoCommon.setStateNormal( this.context.getSession(), "PING" );
            }
            this.listener.tacticException( event );
        }

        /**
         * If this method is called more than once, an error is displayed in the log file
         */
        private final void checkAlreadyUsed()
        {
            if( alreadyUsed )
            {
                LOGGER.error( "Incorrect usage! Listener used twice",
                        new Exception( "TRACE " + MandatoryPingListener.class ) );
            }
            alreadyUsed = true;
        }
    }

    private void readHWSerialNumber( ICAsam3dServer asam3dServer, boolean isSimulation )
    {
        // Reads the tester hardware serial number at most once per session: if the ping service
        // already holds one, nothing is read. The serial is stored in the ping service, logged
        // manually and written to the testerID variable when that is set. Read failures are only
        // logged and never stop the ping, and without a ping service nothing is read.
        Optional<PingService> pingService = FuSoKoCommon.getDiagSessionService(
                this.getSession(), PingService.SERVICE_SELECTOR, PingService.class );
        if( pingService.isPresent() )
        {
            String hwSerialNumber = pingService.get().getHWSerialNumber();
            if( hwSerialNumber != null )
            {
                LOGGER.info( "HWSerialNumber already logged: " + hwSerialNumber );
                return;
            }

            try
            {
                String testerIDValue;
                // A CORE server provides the serial through the PDU CAN MCD interface as a number,
                // and other servers provide it through the MCD project as a string.
                if( asam3dServer.getImplementor() == ICAsam3d.Implementor.CORE )
                {
                    MCDInterface mcdInterface = FuSoKoComm.getPDUCANMcdInterface( asam3dServer, isSimulation );
                    if( mcdInterface == null )
                    {
                        LOGGER.error( "No MCDInterface found" );
                        return;
                    }
                    long serialNumber = mcdInterface.getHardwareSerialNumber();
                    // The numeric serial is stored as its decimal string, for example 12345
                    // becomes "12345".
                    testerIDValue = Long.toString( serialNumber );
                }
                else
                {
                    MCDProject mcdProject = FuSoKoComm.getMCDProject( asam3dServer );
                    if( mcdProject == null )
                    {
                        LOGGER.error( "No MCDProject found" );
                        return;
                    }

                    // For non-CORE servers the project is cast to the implementation's own project
                    // type, which returns the serial number as a string.
                    testerIDValue = ((caesar.asam.d.MCDProject)mcdProject).getHWSerialNumber();
                }

                pingService.get().setHWSerialNumber( testerIDValue );

                FuSoKoCommon.logManually( "Rahmendaten", "Caesar-Seriennummer", testerIDValue );

                StringVariable testerID = getTesterIDAsVar();
                if( testerID != null )
                {
                    testerID.setStringValue( testerIDValue );
                }
                else
                {
                    LOGGER.info( "Property testerID not set. So no testerID is written to a Gradex StringVariable." );
                }
                LOGGER.info( "HW Serial number logged: " + testerIDValue );
            }
            catch( MCDException e )
            {
                LOGGER.error( "Failed to read hw serial number - " + FuSoKoComm.mcdExceptionToString( e ), e );
            }
            catch( CommunicationException e )
            {
                LOGGER.error( "Failed to read hw serial number", e );
            }
        }
        else
        {
            LOGGER.error( "Ping service is not available. Stop reading." );
        }
    }

    private void prepareVCIAccessLayer( TacticContext context, ICAsam3dServer asam3dServer ) throws MCDException
    {
        // Reads the battery voltage and copies it into the referenced quantity variable when that
        // is set. A CORE server reports the value directly in volts. Other servers need the chain
        // vehicle interface, VCI and battery PID, plus an observeAndWait, before the value can be
        // read.
        QuantityVariable batteryVoltageVariable = getBatteryVoltageQuantity();

        if( asam3dServer.getImplementor() == ICAsam3d.Implementor.CORE )
        {
            double volts = ((Asam3dServer)asam3dServer).getBatteryVoltage();
            if( batteryVoltageVariable != null )
            {
                batteryVoltageVariable.setQuantityValue(
                        FuSoKoCommon.createFloatQuantity( CompatQuantity.volts, (float)volts, 1 ) );
            }
            LOGGER.info( "Batttery voltage: " + volts );
        }
        else
        {
            Asam3dVehicleInterface vehicleInterface = ((com.teradyne.ds.gradex.asam3d.Asam3dServer)asam3dServer)
                    .findChild( Asam3dVehicleInterface.class );
            if( vehicleInterface != null )
            {
                Asam3dVci asam3dVci = vehicleInterface.findChild( Asam3dVci.class );
                if( asam3dVci != null )
                {
                    Asam3dBatteryPid batteryPid = asam3dVci.findChild( Asam3dBatteryPid.class );
                    if( batteryPid != null )
                    {
                        try
                        {
                            batteryPid.observeAndWait( ObserverAttributesFactory.createObserverAttributes( context, this ) );
                            Quantity voltage = batteryPid.getQuantityValue();
                            if( voltage != null )
                            {
                                if( batteryVoltageVariable != null )
                                {
                                    batteryVoltageVariable.setQuantityValue( voltage );
                                }
                                LOGGER.info( "Batttery voltage: " + voltage.toStringWithLimits() );
                                // Returning here skips the error below, which is logged whenever
                                // no voltage was obtained: a missing child in the chain, an
                                // exception while observing, or a null value.
                                return;
                            }
                        }
                        catch( Exception e )
                        {
                            LOGGER.error( "Observing batteryVoltage failed", e );
                        }
                    }
                }
            }
            LOGGER.error( "Failed to get batteryVoltage from Server: " + asam3dServer.asContainerAtom().getUrlString() );
        }
    }

    private VehicleInfos filterVehicleInfos( VehicleInfos vehicleInfos, List<PingEcu> pingEcus )
    {
        // Builds a new VehicleInfos marked filtered, with the same file name. A CAN ID is kept
        // together with all of its ECUs when containsEcu reports a requested ECU, so ECUs sharing
        // that CAN ID are pinged too. DoIP gateways are kept in the same way.
        LOGGER.info( "Filtering ecus..." );
        VehicleInfos filtered = new VehicleInfos( true, vehicleInfos.getFileName() );
        for( CanID canID : vehicleInfos.getCanIDs() )
        {
            if( canID.containsEcu( pingEcus ) )
            {
                filtered.addCanID( canID );
                if( canID.getHasSerialEcus() )
                {
                    filtered.addSerialCanID( canID );
                }
                filtered.addEcus( canID.getEcus() );
            }
        }

        if( vehicleInfos.hasDoipGatewayIDs() )
        {
            vehicleInfos.getDoipGatewayIDs().stream().filter( (gwID) -> gwID.containsEcus( pingEcus ) )
                    .forEach( (gwID) ->
                    {
                        filtered.addDoipGatewayID( gwID );
                        filtered.addEcus( gwID.getAllEcus() );
                    } );
            // The DoIP ID count is set from the filtered set's first-class members instead of
            // being copied from the unfiltered configuration.
            filtered.setNumberOfDoIPIDs( filtered.getNumberOfFirstClassMembers() );
        }

        filtered.setComParamConfig( vehicleInfos.getComParamConfig() );

        // Communication parameters and channel counts are copied unchanged. The counts go through
        // string setters, so 4 is passed as "4".
        filtered.setRealCommChannels( Integer.toString( vehicleInfos.getRealCommChannels() ) );
        filtered.setSimCommChannels( Integer.toString( vehicleInfos.getSimCommChannels() ) );

        return filtered;
    }


    private void callCloseAllChannels( ICAsam3dServer asam3dServer, VehicleInfos vehicleInfos )
    {
        // Skips the reset for a DoIP-only configuration, meaning gateway IDs but no CAN IDs.
        // Either of two reset interfaces is accepted; a server with neither is not reset, although
        // FINISHED is still logged. An application exception is logged, and the ping continues.
        if( vehicleInfos.hasDoipGatewayIDs() && !vehicleInfos.hasCANIDs() )
        {
            LOGGER.info( "Skipped Close all Channels for DoIP  vehicle." );
        }
        else
        {
            try
            {
                LOGGER.info( "Close all channels - STARTED" );
                if( asam3dServer instanceof Asam3dResetable )
                {
                    ((Asam3dResetable)asam3dServer).reset( "Close all channels" );
                }
                else if( asam3dServer instanceof com.teradyne.ds.gradex.core.asam3d.Asam3dResetable )
                {
                    ((com.teradyne.ds.gradex.core.asam3d.Asam3dResetable)asam3dServer).reset( "Close all channels" );
                }
                LOGGER.info( "Close all channels - FINISHED" );
            }
            catch( Asam3dApplicationException e )
            {
                LOGGER.error( "Closing all Channels - FAILED", e );
            }
        }
    }

    /**
     * Applies the found ecus to the ping ecus and logs the results.
     *
     * @param foundEcus
     * @param pingOptions
     * @param pingParameters
     */
    @SuppressWarnings( { "boxing" } )
    protected void setResults( Map<String, DetailedFoundEcu> foundEcus, PingOptions pingOptions, PingParameters pingParameters )
    {
        // Walks every PingEcu in the folder. An ECU in the configuration that was found gets the
        // found data and variant; one that was not found gets NOCOMM. An ECU outside the
        // configuration gets NOT_TRIED in a full ping and is left unchanged in a filtered ping.
        // The enable cache is invalidated only when some applyFoundEcu reports a change.
        Set<String> allEcuNames = pingParameters.getVehicleInfos().getAllEcuNames();
        Collection<PingEcu> allPingEcus = pingParameters.getEcusFolder().getContents( PingEcu.class );
        boolean isLogFirstResponseTime = isLogFirstResponseTime( pingOptions );
        boolean isWriteVinNeeded = pingOptions.isReadVIN();
        // notFiltered is true for a full ping. The continue below is taken when it is false, that
        // is, in a filtered ping.
        boolean notFiltered = !pingParameters.getVehicleInfos().isFiltered();

        boolean changeDetected = false;
        for( PingEcu pingEcu : allPingEcus )
        {
            String pingEcuName   = pingEcu.getIdentifier();
            if( allEcuNames.contains( pingEcuName ) )
            {
                DetailedFoundEcu foundEcu = foundEcus.get( pingEcuName );

                if( foundEcu != null )
                {
                    // applyFoundEcu is placed before the || so that it always runs, even after an
                    // earlier ECU has already changed. Reversing the operands would skip updates
                    // once changeDetected is true.
                    changeDetected = pingEcu.applyFoundEcu( foundEcu, foundEcu.getVariantName() ) || changeDetected;
                    if( isLogFirstResponseTime )
                    {
                        logFirstResponseTime( foundEcu );
                    }
                    foundEcu.logManually();
                    // The VIN comes from the first found ECU in folder order that has one, and
                    // later ECUs are not read. If the vin property is unset, the lookup repeats
                    // for each ECU and nothing is written.
                    if( isWriteVinNeeded && foundEcu.hasVIN() )
                    {
                        StringVariable vinVar = getVinAsStringVariable();
                        if( vinVar != null )
                        {
                            String vin = foundEcu.getVin();
                            vinVar.setStringValue( vin );
                            LOGGER.info( pingEcuName + ": VIN written: " + vin );
                            isWriteVinNeeded = false;
                        }
                    }
                }
                else // ECU should have been found, but was not
                {
                    changeDetected = pingEcu.applyFoundEcu( null, "NOCOMM" ) || changeDetected;
                }
            }
            else // ECU is not part of this VtmIDString, thus is NOTTRIED
            {
                // A filtered ping leaves the ecus outside of the filter unchanged
                if( !notFiltered )
                {
                    continue;
                }
                changeDetected = pingEcu.applyFoundEcu( null, "NOT_TRIED" ) || changeDetected;
            }
        }

        // Invalidate the enable cache only if a ping ecu has changed
        if( changeDetected )
        {
            GrAtom.invalidateEnableCache( getSession() );
            FuSoKoCommon.logManually( "Ping", "InvalidatedEnableCache", "true" );
        }
        else
        {
            LOGGER.info( "No change detected - Skipping invalidate Enable Cache" );
        }

        // Write number of found ecus
        IntegerVariable numFoundEcusVar = getRefObject( getNumFoundEcus(), IntegerVariable.class );
        // The value is the size of the found map, not the number of PingEcu atoms updated above.
        if( numFoundEcusVar != null )
        {
            numFoundEcusVar.setIntegerValue( foundEcus.size() );
        }

        aquaLogFoundEcus( foundEcus, notFiltered, pingOptions );
    }

    private void aquaLogFoundEcus( Map<String, DetailedFoundEcu> foundEcus, boolean notFiltered,
            PingOptions pingOptions )
    {
        // Logs the count and a semicolon-joined list of each found ECU's aquaLogString. The group
        // is Ping for a full run and LocalPing or FilteredPing otherwise. For example, two ECUs
        // with strings a and b log EcuCount 2 and FoundEcus "a;b", and an empty map logs 0 and an
        // empty string.
        if( notFiltered )
        {
            FuSoKoCommon.logManually( "Ping", "EcuCount", String.valueOf( foundEcus.size() ) );
            FuSoKoCommon.logManually( "Ping", "FoundEcus",
                    foundEcus.values().stream().map( DetailedFoundEcu::aquaLogString )
                        .collect( Collectors.joining( ";" ) ) );
            LOGGER.info( "Found Ecus: " + foundEcus.size() );
        }
        else
        {
            FuSoKoCommon.logManually( (pingOptions.isLocalPing()) ? "LocalPing" : "FilteredPing" , "EcuCount", String.valueOf( foundEcus.size() ) );
            FuSoKoCommon.logManually( (pingOptions.isLocalPing()) ? "LocalPing" : "FilteredPing" , "FoundEcus",
                    foundEcus.values().stream().map( DetailedFoundEcu::aquaLogString )
                        .collect( Collectors.joining( ";" ) ) );
            LOGGER.info( "Filtered Ping - Found Ecus: " + foundEcus.size() + " isLocalPing: " + pingOptions.isLocalPing() );
        }
    }

    private void logFirstResponseTime( DetailedFoundEcu foundEcu )
    {
        // Logs one entry per found ECU under its name. It is called only when
        // isLogFirstResponseTime allows it, which is never in simulation.
        FuSoKoCommon.logManually( "PING_FIRST_RESPONSE_TIME_IN_MS", foundEcu.getEcuName(),
                                       foundEcu.getFirstResponseTime().toString() );
    }

    private ICAsam3dServer getServer()
    {
        // Resolves the stored server reference. Callers treat null as not configured.
        return getRefObject( getAsam3dServer(), ICAsam3dServer.class );
    }

    protected SimpleInternalFolder getPingEcusFolder()
    {
        return getRefObject( getAllPingEcusFolder(), SimpleInternalFolder.class );
    }

    /**
     * Returns an array with the TacticResult objects that are possible as result values
     * for a execution of the Tactic.
     *
     * If a Tactic has only one possible result (as in case of our Ping tactic),
     * this is only the default result.
     */
    @Override
    public TacticResult[] getResults()
    {
        return new TacticResult[]{ defaultResult };
    }

    public Object getConfigFile()
    {
        return getNucleus().getConfigFile();
    }

    /**
     * Setter
     * @param configFile
     */
    public void setConfigFile( Object configFile )
    {
        // Every setter below follows this pattern: the nucleus stores the new value and returns
        // the previous one, and then a property change is fired with the old and the new value.
        Object old = getNucleus().setConfigFile( configFile );
        firePropertyChange( PROPERTY_CONFIGFILE, old, configFile );
    }

    public VehicleInfos parseConfig( boolean useCachedConfig ) throws ParsePingConfigFailed
    {
        // With useCachedConfig, VehicleInfos held by the session's ping service are returned as
        // they are, skipping file parsing and the meta info variables. Otherwise the referenced
        // file is parsed, the result is stored in the ping service and the meta info variables are
        // filled. A missing reference, a missing file or a parse error raises
        // ParsePingConfigFailed.
        ExecTimer timer = new ExecTimer();
        VehicleInfos vehicleInfos = null;

        Optional<PingService> pingService =
                FuSoKoCommon.getDiagSessionService( getSession(), PingService.SERVICE_SELECTOR, PingService.class );

        if( useCachedConfig && pingService.isPresent() )
        {
            vehicleInfos = pingService.get().getVehicleInfos();
            if( vehicleInfos != null )
            {
                return vehicleInfos;
            }
        }


        FileValue configFile = getRefObject( getConfigFile(), FileValue.class );

        if( configFile != null )
        {
            vehicleInfos = parseConfigFile( configFile );
        }
        else
        {
            throw new ParsePingConfigFailed( "Config File not set! URL: " + getUrlString() );
        }

        if( pingService.isPresent() && vehicleInfos != null )
        {
            // Write to session
            pingService.get().setVehicleInfos( vehicleInfos );
        }
        addMetaInfo( vehicleInfos );

        LOGGER.info( "Parsing config file took[ms]: " + timer.currentExecTimeMillis() +
                " fileName: " + (vehicleInfos != null ? vehicleInfos.getFileName() : "null") );

        return vehicleInfos;
    }


    public static final VehicleInfos parseConfigFile( FileValue configFile ) throws ParsePingConfigFailed
    {
        // Unwraps the File from the FileValue. The File overload performs the existence check and
        // the parsing.
        File xmlFile =  configFile.getFileValue();

        return parseConfigFile( xmlFile );
    }

    /**
     * @param xmlFile
     * @return
     * @throws ParsePingConfigFailed
     */
    public static final VehicleInfos parseConfigFile( File xmlFile ) throws ParsePingConfigFailed
    {
        // A null file and a file that does not exist both raise ParsePingConfigFailed with the
        // file in the message. Parsing is non-validating and event-driven: ReadVehicleInfosHandler
        // builds the VehicleInfos while the parser reads the file, and each parser or IO error is
        // logged and rethrown as ParsePingConfigFailed.
        if( xmlFile != null && xmlFile.exists() )
        {
            LOGGER.info( "Using config file: " + xmlFile.getAbsolutePath() );
            try
            {
                SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
                saxParserFactory.setValidating( false );
                // Do not resolve external entities or DTDs
                saxParserFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
                saxParserFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
                saxParserFactory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
                SAXParser parser = saxParserFactory.newSAXParser();
                ReadVehicleInfosHandler readVehicleInfosHandler = new ReadVehicleInfosHandler( xmlFile.getName() );
                parser.parse( xmlFile, readVehicleInfosHandler );

                return readVehicleInfosHandler.getVehicleInfos();
            }
            catch( IOException e )
            {
                LOGGER.error( "Parsing failed!", e );
                throw new ParsePingConfigFailed( "Parsing failed!", e );
            }
            catch( SAXParseException e )
            {
                LOGGER.error( "Parsing failed! LineNumber: " + e.getLineNumber(), e );
                throw new ParsePingConfigFailed( "Parsing failed! LineNumber: " + e.getLineNumber(), e );
            }
            catch( SAXException e )
            {
                LOGGER.error( "Parsing failed!", e );
                throw new ParsePingConfigFailed( "Parsing failed!", e );
            }
            catch( ParserConfigurationException e )
            {
                LOGGER.error( "Parsing failed!", e );
                throw new ParsePingConfigFailed( "Parsing failed!", e );
            }
        }
        else
        {
            LOGGER.error( "Config file is missing! File: " + xmlFile );
            throw new ParsePingConfigFailed( "Config file is missing! File: " + xmlFile );
        }
    }

    private void addMetaInfo( VehicleInfos vehicleInfos )
    {
        // Each variable in the meta info folder receives the meta info with the same identifier,
        // written according to the variable's type: string, boolean or integer. A variable of
        // another type receives nothing. A variable whose identifier has no meta info is set to
        // null.
        SimpleInternalFolder metaFolder = getRefObject( getMetaInfoFolder(), SimpleInternalFolder.class );
        if( metaFolder != null )
        {
            List<VariableAtom> vars = metaFolder.getContents( VariableAtom.class );
            for( VariableAtom var : vars )
            {
                VehicleInfos.MetaInfo info = vehicleInfos.getMetaInfo( var.getIdentifier() );
                if( info != null )
                {
                    // The continue statements make the type checks exclusive, so a variable
                    // matching more than one type is written once, using the first matching check.
                    if( var instanceof StringVariable )
                    {
                        ((StringVariable)var).setStringValue( info.asString() );
                        continue;
                    }
                    if( var instanceof BooleanVariable )
                    {
                        ((BooleanVariable)var).setBooleanValue( info.asBooleanValue() );
                        continue;
                    }
                    if( var instanceof IntegerVariable )
                    {
                        ((IntegerVariable)var).setIntegerValue( info.asInteger() );
                    }
                }
                else
                {
                    LOGGER.info( "MetaInfo not available setting value to null for: " + var.getUrlString() );
                    var.setValue( null );
                }
            }
        }
    }

    /**
     * @return the last ping result of the ping service or an empty map
     */
    public Map<String, FoundEcu> getLastPingResult()
    {
        Optional<PingService> pingService =
                FuSoKoCommon.getDiagSessionService( getSession(), PingService.SERVICE_SELECTOR, PingService.class );

        if( pingService.isPresent() )
        {
            return pingService.get().getLastPingResult();
        }
        return Collections.emptyMap();
    }

    private void setLastPingResult( Map<String, DetailedFoundEcu> foundEcus, PingOptions pingOptions )
    {
        // Stores the found ECUs with their options in the ping service. It then stores the
        // topology validity when its folder property is set, and writes the possibly missing ECUs
        // comma-joined into the referenced variable, for example "A,B", or an empty string when
        // there are none. Without a ping service nothing is stored.
        Optional<PingService> pingService =
                FuSoKoCommon.getDiagSessionService( getSession(), PingService.SERVICE_SELECTOR, PingService.class );

        if( pingService.isPresent() )
        {
            pingService.get().setLastPingResult( foundEcus, pingOptions );
            if( getTopoValidityFolder() != null )
            {
                pingService.get().setTopoValidity( getTopologyValidityInfo() );
            }

            // Set possible missing ecus
            StringVariable possibleMissing = getRefObject( getPossibleMissingEcus(), StringVariable.class );
            if( possibleMissing != null )
            {
                if( pingService.get().hasPossibleMissingEcus() )
                {
                    String missing = pingService.get().getPossibleMissingEcus().stream().collect( Collectors.joining( "," ) );
                    possibleMissing.setStringValue( missing );
                    LOGGER.info( "Possible Missing Ecus: " + missing );
                }
                else
                {
                    possibleMissing.setStringValue( "" );
                    LOGGER.info( "No Possible Missing Ecus" );
                }
            }

        }
    }


    public Object getAsam3dServer()
    {
        return getNucleus().getAsam3dServer();
    }

    public void setAsam3dServer( Object asam3dServer )
    {
        Object old = getNucleus().setAsam3dServer( asam3dServer );
        firePropertyChange( PROPERTY_ASAM3DSERVER, old, asam3dServer );
    }



    public Object getAllPingEcusFolder()
    {
        return getNucleus().getAllPingEcusFolder();
    }

    public void setAllPingEcusFolder( Object allPingEcusFolder )
    {
        Object old = getNucleus().setAllPingEcusFolder( allPingEcusFolder );
        firePropertyChange( PROPERTY_ALLPINGECUSFOLDER, old, allPingEcusFolder );
    }

    public boolean isSimulation()
    {
        // Boolean properties are read through BooleanObjectPropertyDescriptor, where null means
        // unset. This one and most of the following getters default to false when unset.
        Boolean isSim = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_ISSIMULATION );
        if( isSim != null )
        {
            return isSim;
        }
        LOGGER.error( "Property Simulation is not set. Defaulting to false. URL: " + getUrlString() );


        return false;

    }

    public Object getIsSimulation()
    {
        return getNucleus().getIsSimulation();
    }


    public void setIsSimulation( Object isSimulation )
    {
        Object old = getNucleus().setIsSimulation( isSimulation );
        firePropertyChange( PROPERTY_ISSIMULATION, old, isSimulation );
    }

    boolean isReadEcuIdent()
    {
        // Package-private. When unset it defaults to false and logs an error with the URL.
        Boolean readEcuIdent = BooleanObjectPropertyDescriptor.getBoolean( this,PROPERTY_READECUIDENT );
        if( readEcuIdent != null )
        {
            return readEcuIdent;
        }
        LOGGER.error( "Property ReadEcuIdent is not set. Defaulting to false. URL: " + getUrlString() );
        return false;
    }

    boolean isCallSetTimeJob()
    {
        // Unlike the getters that log, an unset value here defaults to false silently, as it also
        // does for the SecOC and ETM flags below.
        Boolean callSetTimeJob = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_CALLSETTIMEJOB );
        if( callSetTimeJob != null )
        {
            return callSetTimeJob;
        }
        return false;
    }

    boolean isCheckSecOc()
    {
        Boolean checkSecOc = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_CHECKSECOC );
        if( checkSecOc != null )
        {
            return checkSecOc;
        }
        return false;
    }

    boolean isReadETM()
    {
        Boolean readETM = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_READETM );
        if( readETM != null )
        {
            return readETM;
        }
        return false;
    }

    public Object getReadEcuIdent()
    {
        return getNucleus().getReadEcuIdent();
    }

    public void setReadEcuIdent( Object readEcuIdent )
    {
        Object old = getNucleus().setReadEcuIdent( readEcuIdent );
        firePropertyChange( PROPERTY_READECUIDENT, old, readEcuIdent );
    }

    boolean isReadDtcCount()
    {
        // When unset it defaults to false and logs an error, like isReadEcuIdent.
        Boolean readDtcCount = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_READDTCCOUNT );
        if( readDtcCount != null )
        {
            return readDtcCount;
        }
        LOGGER.error( "Property ReadDtcCount is not set. Defaulting to false. URL: " + getUrlString() );
        return false;
    }


    public Object getReadDtcCount()
    {
        return getNucleus().getReadDtcCount();
    }


    public void setReadDtcCount( Object readDtcCount )
    {
        Object old = getNucleus().setReadDtcCount( readDtcCount );
        firePropertyChange( PROPERTY_READDTCCOUNT, old, readDtcCount );
    }

    boolean isExecuteAquaServices()
    {
        // When unset it defaults to false and logs an error with the URL.
        Boolean executeAquaServices = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_EXECUTEAQUASERVICES );
        if( executeAquaServices != null )
        {
            return executeAquaServices;
        }
        LOGGER.error( "Property ExecuteAquaServices is not set. Defaulting to false. URL: " + getUrlString() );
        return false;
    }


    public Object getExecuteAquaServices()
    {
        return getNucleus().getExecuteAquaServices();
    }


    public void setExecuteAquaServices( Object executeAquaServices )
    {
        Object old = getNucleus().setExecuteAquaServices( executeAquaServices );
        firePropertyChange( PROPERTY_EXECUTEAQUASERVICES, old, executeAquaServices );
    }

    public boolean isSingleThreaded()
    {
        // When unset it defaults to false and logs an error. Its setter and getter use the name
        // isSingleThreaded.
        Boolean singleThreaded = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_ISSINGLETHREADED );
        if( singleThreaded != null )
        {
            return singleThreaded;
        }
        LOGGER.error( "Property SingleThreaded is not set. Defaulting to false. URL: " + getUrlString() );
        return false;
    }


    public Object getIsSingleThreaded()
    {
        return getNucleus().getIsSingleThreaded();
    }


    public void setIsSingleThreaded( Object singleThreaded )
    {
        Object old = getNucleus().setIsSingleThreaded( singleThreaded );
        firePropertyChange( PROPERTY_ISSINGLETHREADED, old, singleThreaded );
    }



    public Object getEcuInModelFolder()
    {
        return getNucleus().getEcuInModelFolder();
    }


    public void setEcuInModelFolder( Object ecuInModelFolder )
    {
        Object old = getNucleus().setEcuInModelFolder( ecuInModelFolder );
        firePropertyChange( PROPERTY_ECUINMODELFOLDER, old, ecuInModelFolder );
    }

    SimpleInternalFolder getPingEcuInModelFolder()
    {
        // Resolves the reference to a folder. Like the other typed accessors that wrap
        // getRefObject, callers treat null as not configured.
        return getRefObject( getEcuInModelFolder(), SimpleInternalFolder.class);
    }

    public Object getTesterID()
    {
        return getNucleus().getTesterID();
    }


    public void setTesterID( Object testerID )
    {
        Object old = getNucleus().setTesterID( testerID );
        firePropertyChange( PROPERTY_TESTERID, old, testerID );
    }

    public StringVariable getTesterIDAsVar()
    {
        return getRefObject( getTesterID(), StringVariable.class );
    }


    public Object getBatteryVoltage()
    {
        return getNucleus().getBatteryVoltage();
    }

    public void setBatteryVoltage( Object batteryVoltage )
    {
        Object old = getNucleus().setBatteryVoltage( batteryVoltage );
        firePropertyChange( PROPERTY_BATTERYVOLTAGE, old, batteryVoltage );
    }

    public QuantityVariable getBatteryVoltageQuantity()
    {
        return getRefObject( getBatteryVoltage(), QuantityVariable.class );
    }

    public Object getIgnitionOnState()
    {
        return getNucleus().getIgnitionOnState();
    }


    public void setIgnitionOnState( Object ignitionOnState )
    {
        Object old = getNucleus().setIgnitionOnState( ignitionOnState );
        firePropertyChange( PROPERTY_IGNITIONONSTATE, old, ignitionOnState );
    }

    public StateAtom getIgnitionOnStateAtom()
    {
        return getRefObject( getIgnitionOnState(), StateAtom.class );
    }

    public Object getIsLogUnknownVariants()
    {
        return getNucleus().getIsLogUnknownVariants();
    }


    public void setIsLogUnknownVariants( Object logUnknownVariants )
    {
        Object old = getNucleus().setIsLogUnknownVariants( logUnknownVariants );
        firePropertyChange( PROPERTY_ISLOGUNKNOWNVARIANTS, old, logUnknownVariants );
    }

    public boolean isLogUnknownVariants( boolean isSimulation )
    {
        // Simulation takes precedence over the property. Unlike the other boolean properties, an
        // unset value here defaults to true.
        if( isSimulation )
        {
            LOGGER.info( "Do not log unknown variants in simulation" );
            return false;
        }
        Boolean isLog = BooleanObjectPropertyDescriptor.getBoolean( this,PROPERTY_ISLOGUNKNOWNVARIANTS );
        if( isLog != null )
        {
            return isLog ;
        }
        LOGGER.error( "Property Log Unknown Variants is not set. Defaulting to true. URL: " + getUrlString() );
        return true;
    }


    public Object getVin()
    {
        return getNucleus().getVin();
    }


    public void setVin( Object vin )
    {
        Object old = getNucleus().setVin( vin );
        firePropertyChange( PROPERTY_VIN, old, vin );
    }

    StringVariable getVinAsStringVariable()
    {
        return getRefObject( getVin(), StringVariable.class );
    }

    public Object getIsLogFirstResponseTime()
    {
        return getNucleus().getIsLogFirstResponseTime();
    }


    public void setIsLogFirstResponseTime( Object logFirstResponseTime )
    {
        Object old = getNucleus().setIsLogFirstResponseTime( logFirstResponseTime );
        firePropertyChange( PROPERTY_ISLOGFIRSTRESPONSETIME, old, logFirstResponseTime );
    }



    public boolean isLogFirstResponseTime( PingOptions pingOptions )
    {
        // Follows the same simulation rule as isLogUnknownVariants, but an unset value defaults to
        // false.
        if( pingOptions.isSimulation() )
        {
            LOGGER.info( "Do not log first response time in simulation" );
            return false;
        }
        Boolean isLog = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_ISLOGFIRSTRESPONSETIME );
        if( isLog != null )
        {
            return isLog ;
        }
        LOGGER.error( "Property Log First Response Time is not set. Defaulting to false. URL: " + getUrlString() );
        return false;
    }

    /**
     * @param diogenesName
     * @return the ping ecu with the given name, if available
     */
    public Optional<PingEcu> getPingEcu( String diogenesName )
    {
        // Empty when the folder is unset or has no child with that identifier.
        SimpleInternalFolder ecuFolder = getPingEcusFolder();
        if( ecuFolder != null )
        {
            return Optional.ofNullable( FuSoKoCommon.findChild( ecuFolder, diogenesName, PingEcu.class ));
        }
        return Optional.ofNullable( null );
    }


    /**
     * Set Progress Listener for PingRunner Thread
     * @param progressListener
     */
    @Override
    public void setProgressListener( PingProgressListener progressListener )
    {
        // runPing reads the same key, ProgressListener. Passing null clears the stored listener
        // after a run.
        ConfigurationUtil.saveValue( this,"ProgressListener", progressListener, true );
    }

    public Object getAenderungsJahr()
    {
        return getNucleus().getAenderungsJahr();
    }

    /**
     * Setter
     * @param aenderungsJahr
     */
    public void setAenderungsJahr( Object aenderungsJahr )
    {
        Object old = getNucleus().setAenderungsJahr( aenderungsJahr );
        firePropertyChange( PROPERTY_AENDERUNGSJAHR, old, aenderungsJahr );
    }

    private int getAenderungsJahrAsInt()
    {
        // Integer.MIN_VALUE is returned in place of an unset value and passed on to
        // TopologyValidityInfo.
        Integer value = IntegerObjectPropertyDescriptor.getInteger( this, PROPERTY_AENDERUNGSJAHR );
        if( value == null )
        {
            return Integer.MIN_VALUE;
        }
        return value.intValue();
    }

    public Object getTopoValidityFolder()
    {
        return getNucleus().getTopoValidityFolder();
    }


    public void setTopoValidityFolder( Object topoValidityFolder )
    {
        Object old = getNucleus().setTopoValidityFolder( topoValidityFolder );
        firePropertyChange( PROPERTY_TOPOVALIDITYFOLDER, old, topoValidityFolder );
    }

    public TopologyValidityInfo getTopologyValidityInfo()
    {
        // The info object is built even without a folder, with a null folder and a logged warning,
        // so setLastPingResult always stores one once its folder property is set.
        TopologyValidityFolder validityFolder = getRefObject( getTopoValidityFolder(), TopologyValidityFolder.class);
        if( validityFolder == null )
        {
            LOGGER.warn( "TopologyValidityFolder is not set: " + getUrlString() );
        }
        return new TopologyValidityInfo( getAenderungsJahrAsInt(), validityFolder);
    }

    public Object getEcuValidityFolder()
    {
        return getNucleus().getEcuValidityFolder();
    }

    public void setEcuValidityFolder( Object ecuValidityFolder )
    {
        Object old = getNucleus().setEcuValidityFolder( ecuValidityFolder );
        firePropertyChange( PROPERTY_ECUVALIDITYFOLDER, old, ecuValidityFolder );
    }

    public Object getCallSetTimeJob()
    {
        return getNucleus().getCallSetTimeJob();
    }

    public void setCallSetTimeJob( Object callSetTimeJob )
    {
        Object old = getNucleus().setCallSetTimeJob( callSetTimeJob );
        firePropertyChange( PROPERTY_CALLSETTIMEJOB, old, callSetTimeJob );
    }

    public Object getCheckSecOc()
    {
        return getNucleus().getCheckSecOc();
    }

    public void setCheckSecOc( Object checkSecOc )
    {
        Object old = getNucleus().setCheckSecOc( checkSecOc );
        firePropertyChange( PROPERTY_CHECKSECOC, old, checkSecOc );
    }

    public Object getVsmSharedSecretHash()
    {
        return getNucleus().getVsmSharedSecretHash();
    }

    public byte[] getVsmSharedSecretHashAsArray()
    {
        // When the property is unset, an error is logged and a fixed one-byte array is returned,
        // so callers always receive a non-null array.
        byte[] hash = ByteArrayObjectPropertyDescriptor.getByteArray( this, PROPERTY_VSMSHAREDSECRETHASH );
        if( hash == null )
        {
            LOGGER.error( "VSM Secret Hash not known! URL: " + getUrlString() );
            return new byte[] { 0x7f };
        }
        return hash;
    }

    public void setVsmSharedSecretHash( Object vsmSharedSecretHash )
    {
        Object old = getNucleus().setVsmSharedSecretHash( vsmSharedSecretHash );
        firePropertyChange( PROPERTY_VSMSHAREDSECRETHASH, old, vsmSharedSecretHash );
    }



    public Object getSecOcRequiredResult()
    {
        return getNucleus().getSecOcRequiredResult();
    }

    public void setSecOcRequiredResult( Object secOcRequiredResult )
    {
        Object old = getNucleus().setSecOcRequiredResult( secOcRequiredResult );
        firePropertyChange( PROPERTY_SECOCREQUIREDRESULT, old, secOcRequiredResult );
    }


    public Object getSetTimeRequiredResult()
    {
        return getNucleus().getSetTimeRequiredResult();
    }

    public void setSetTimeRequiredResult( Object setTimeRequiredResult )
    {
        Object old = getNucleus().setSetTimeRequiredResult( setTimeRequiredResult );
        firePropertyChange( PROPERTY_SETTIMEREQUIREDRESULT, old, setTimeRequiredResult );
    }

    public Object getUnresolvedAmbiguousVariant()
    {
        return getNucleus().getUnresolvedAmbiguousVariant();
    }

    public void setUnresolvedAmbiguousVariant( Object unresolvedAmbiguousVariant )
    {
        Object old = getNucleus().setUnresolvedAmbiguousVariant( unresolvedAmbiguousVariant );
        firePropertyChange( PROPERTY_UNRESOLVEDAMBIGUOUSVARIANT, old, unresolvedAmbiguousVariant );
    }

    protected void setUnresolvedAmbiguousVariantResult( boolean value )
    {
        BooleanVariable result = this.getRefObject( getUnresolvedAmbiguousVariant(), BooleanVariable.class );
        if( result != null )
        {
            result.setBooleanValue( value );
        }
    }

    public Object getDevelopmentVehicleDetected()
    {
        return getNucleus().getDevelopmentVehicleDetected();
    }

    public void setDevelopmentVehicleDetected( Object developmentVehicleDetected )
    {
        Object old = getNucleus().setDevelopmentVehicleDetected( developmentVehicleDetected );
        firePropertyChange( PROPERTY_DEVELOPMENTVEHICLEDETECTED, old, developmentVehicleDetected );
    }

    public String getEcuIdentBusinessUnit()
    {
        // Falls back to a fixed default name when the nucleus holds none. The default is returned
        // but not stored.
        String businessUnit = getNucleus().getEcuIdentBusinessUnit();
        if( businessUnit == null )
        {
            businessUnit = "Mercedes Benz Cars";
        }
        return businessUnit ;
    }

    public void setEcuIdentBusinessUnit( String ecuIdentBusinessUnit )
    {
        String old = getNucleus().setEcuIdentBusinessUnit( ecuIdentBusinessUnit );
        firePropertyChange( PROPERTY_ECUIDENTBUSINESSUNIT, old, ecuIdentBusinessUnit );
    }

    public Object getAdvancedDTCOption()
    {
        return getNucleus().getAdvancedDTCOption();
    }

    public void setAdvancedDTCOption( Object advancedDTCOption )
    {
        // At design time only, a newly referenced empty enumeration is filled with one boolean
        // item per AdvancedDTCOption value, and NORMAL becomes its default. An enumeration that
        // already has items is left as it is. The reference is stored in every case.
        GrAtom atom = getRefObject( advancedDTCOption, GrAtom.class );
        if( Beans.isDesignTime() )
        {
            if( atom instanceof EnumerationVariableAtom )
            {
                EnumerationVariableAtom enumAtom = (EnumerationVariableAtom)atom;
                if( enumAtom.isEmpty() )
                {
                    LOGGER.info( "Adding available Options to the added empty Enumeration: " + enumAtom.getUrlString() );
                    for( PingOptions.AdvancedDTCOption option : PingOptions.AdvancedDTCOption.values() )
                    {
                        FuSoKoCommonAuthoring.addToContainer( enumAtom, BooleanVariableAtom.class, option.name() );
                    }
                    enumAtom.setDefaultValue( enumAtom.findChild( PingOptions.AdvancedDTCOption.NORMAL.name() ) );
                }
            }
        }
        Object old = getNucleus().setAdvancedDTCOption( advancedDTCOption );
        firePropertyChange( PROPERTY_ADVANCEDDTCOPTION, old, advancedDTCOption );
    }

    public PingOptions.AdvancedDTCOption getAdvancedDTCOptionAsJavaEnum()
    {
        // Maps the selected item's identifier to the enum by name. No selection
        // (NullPointerException), an identifier that is not a constant name
        // (IllegalArgumentException) or an unset reference all fall back to NORMAL, with an error
        // logged.
        EnumerationVariableAtom enumAtom = getRefObject( getAdvancedDTCOption(), EnumerationVariableAtom.class );
        if( enumAtom != null )
        {
            try
            {
                return PingOptions.AdvancedDTCOption.valueOf( enumAtom.getSelectedItem().getIdentifier() );
            }
            catch( NullPointerException | IllegalArgumentException e )
            {
                ;// Fall through
            }
        }
        LOGGER.error( "AdvancedDTCOption not set: " + getUrlString() + " defaulting to NORMAL");
        return PingOptions.AdvancedDTCOption.NORMAL;
    }

    public Object getBadGatewayExceptionIsSevere()
    {
        return getNucleus().getBadGatewayExceptionIsSevere();
    }

    public void setBadGatewayExceptionIsSevere( Object badGatewayExceptionIsSevere )
    {
        Object old = getNucleus().setBadGatewayExceptionIsSevere( badGatewayExceptionIsSevere );
        firePropertyChange( PROPERTY_BADGATEWAYEXCEPTIONISSEVERE, old, badGatewayExceptionIsSevere );
    }

    boolean isBadGatewaySevere()
    {
        // When unset it defaults to false, logged at info level rather than as an error.
        Boolean severe = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_BADGATEWAYEXCEPTIONISSEVERE );
        if( severe != null )
        {
            return severe ;
        }
        LOGGER.info( "Property badGatewayExceptionIsSevere is not set. Defaulting to false. URL: " + getUrlString() );
        return false;
    }

    public void setDoip2Folder( Object doip2Folder )
    {
        Object old = getNucleus().setDoip2Folder( doip2Folder );
        firePropertyChange( PROPERTY_DOIP2FOLDER, old, doip2Folder );
    }

    public Object getDoip2Folder()
    {
        return getNucleus().getDoip2Folder();
    }

    private SimpleInternalFolder getDoip2FolderAsInternalFolder()
    {
        return getRefObject( getDoip2Folder(), SimpleInternalFolder.class );
    }

    public Object getNumFoundEcus()
    {
        return getNucleus().getNumFoundEcus();
    }

    public void setNumFoundEcus( Object numFoundEcus )
    {
        Object old = getNucleus().setNumFoundEcus( numFoundEcus );
        firePropertyChange( PROPERTY_NUMFOUNDECUS, old, numFoundEcus );
    }

    public Object getDoipFastMode()
    {
        return getNucleus().getDoipFastMode();
    }

    public void setDoipFastMode( Object doipFastMode )
    {
        Object old = getNucleus().setDoipFastMode( doipFastMode );
        firePropertyChange( PROPERTY_DOIPFASTMODE, old, doipFastMode );
    }

    public boolean doipFastModeRequested()
    {
        // Reads the primitive accessor directly, so unlike the is* getters no default is logged
        // here.
        return BooleanObjectPropertyDescriptor.get_boolean( this, PROPERTY_DOIPFASTMODE );
    }

    public Object getMetaInfoFolder()
    {
        return getNucleus().getMetaInfoFolder();
    }

    public void setMetaInfoFolder( Object metaInfoFolder )
    {
        Object old = getNucleus().setMetaInfoFolder( metaInfoFolder );
        firePropertyChange( PROPERTY_METAINFOFOLDER, old, metaInfoFolder );
    }

    public Object getPossibleMissingEcus()
    {
        return getNucleus().getPossibleMissingEcus();
    }

    public void setPossibleMissingEcus( Object possibleMissingEcus )
    {
        Object old = getNucleus().setPossibleMissingEcus( possibleMissingEcus );
        firePropertyChange( PROPERTY_POSSIBLEMISSINGECUS, old, possibleMissingEcus );
    }

    public Object getReadETM()
    {
        return getNucleus().getReadETM();
    }

    public void setReadETM( Object readETM )
    {
        Object old = getNucleus().setReadETM( readETM );
        firePropertyChange( PROPERTY_READETM, old, readETM );
    }

}
