/*
 * Static helpers that let test code drive ASAM diagnostic links without caring which of two server
 * implementations backs them. Most methods check the object's Implementor and cast to the matching
 * class: one for CORE, one for the other. Communication is started and stopped through the link's
 * own start and stop services, with tactic flags and an optional vehicle interface carried in
 * observer attributes. Typed observe methods check a parameter's runtime data type code, observe
 * it and read the value back, returning null when the input is unusable. Further helpers translate
 * MCD errors, find a CAN or DoIP simulation interface by configured names, map a write PDU to a
 * read PDU, and read battery voltage, diagnostic session and active interface.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDAccessKey;
import asam.d.MCDAccessKeys;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbLocation;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDResult;
import asam.d.MCDSystem;
import asam.d.MCDValue;

import caesar.asam.d.MCDObjectsFactory;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.asam3d.Asam3dBatteryPid;
import com.teradyne.ds.gradex.asam3d.Asam3dDcxDtc;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.Asam3dMCDError;
import com.teradyne.ds.gradex.asam3d.Asam3dMCDException;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.asam3d.Asam3dStartCommunicationService;
import com.teradyne.ds.gradex.asam3d.Asam3dStartDoIPList;
import com.teradyne.ds.gradex.asam3d.Asam3dVci;
import com.teradyne.ds.gradex.asam3d.Asam3dVehicleInterface;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExecutable;
import com.teradyne.ds.gradex.core.asam3d.Asam3dObject;
import com.teradyne.ds.gradex.core.asam3d.Asam3dStopCommunicationService;
import com.teradyne.ds.gradex.core.asam3d.Asam3dSupport;
import com.teradyne.ds.gradex.core.asam3d.DefaultAsam3dObserverAttributes;
import com.teradyne.ds.gradex.core.asam3d.paramtype.FieldResponseParameter;
import com.teradyne.ds.gradex.dida.DiagnosticModes;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxDtc;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dObject;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dStartCommunicationService;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dStopCommunicationService;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameterQuantitySupport;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICBooleanResponseParameter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICMultiplexerResponseParameter;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.tactic.SimpleTacticContext;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.BigIntegerValue;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.ByteValue;
import com.teradyne.ds.gradex.value.DoubleValue;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.LongValue;
import com.teradyne.ds.gradex.value.RealValue;
import com.teradyne.ds.gradex.value.ShortValue;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.properties.PropertyManager;
import com.teradyne.ds.quantity.Quantity;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Non-instantiable holder of static methods; the private constructor below prevents creating
 * instances, so every member is reached through the class name and no state is kept apart from the
 * logger.
 */
public final class FuSoKoComm
{
    /**
     * Result of getCurrentDiagnosticSession: DEFAULT, PROGRAMMING and EXTENDED come from session
     * bytes 0x01 to 0x03, OTHER from any other byte, and NO_COMMUNICATION when communication on
     * the link is not started.
     */
    public enum CURRENT_SESSION
    {
        DEFAULT, PROGRAMMING, EXTENDED, OTHER, NO_COMMUNICATION;
    }

    /**
     * Result of getCurrentMcdInterface: CAN or ETHERNET is chosen from the protocol of the link's
     * identified variant, NO_COMMUNICATION when there is no logical link, it is not in the
     * communication state or it has no access key.
     */
    public enum CURRENT_MCDINTERFACE
    {
        ETHERNET, CAN, NO_COMMUNICATION;
    }
    /*
     * Private Constructor.
     */
    private FuSoKoComm(){
    }
    /**
     * Shared by every method here; it is package-private, so other classes in this package can log
     * through it too.
     */
    static final Logger LOGGER = LogManager.getLogger(FuSoKoComm.class);

    /**
     * Starts communication through the given vehicle interface with tactics left enabled;
     * mcdInterface only takes effect when the start service belongs to the CORE implementor.
     */
    public static void startCommEx(MCDInterface mcdInterface, ICAsam3dLink link, TacticContext context, TacticModel model)
            throws CommunicationException, ControlFlowException
    {
        startCommunicationEx(mcdInterface, link, context, model, false);
    }

    /**
     * Starts communication without choosing a vehicle interface and with tactics enabled;
     * ensureCommStartedEx uses this form.
     */
    public static void startCommEx(ICAsam3dLink link, TacticContext context, TacticModel model)
            throws CommunicationException, ControlFlowException
    {
        startCommunicationEx(null, link, context, model, false);
    }

    /**
     * Same as the four-argument form with an interface, but disableTactics is passed on, where
     * true switches off the tactics that the chosen implementor's observer attributes control.
     */
    public static void startCommEx(MCDInterface mcdInterface, ICAsam3dLink link, TacticContext context, TacticModel model, boolean disableTactics)
            throws CommunicationException, ControlFlowException
    {
        startCommunicationEx(mcdInterface, link, context, model, disableTactics);
    }

    /**
     * Starts communication with no vehicle interface and the given tactics flag.
     */
    public static void startCommEx(ICAsam3dLink link, TacticContext context, TacticModel model, boolean disableTactics)
            throws CommunicationException, ControlFlowException
    {
        startCommunicationEx(null, link, context, model, disableTactics);
    }

    /**
     * Common static internal method
     *
     * Starts communication via start comm service.
     * @param link
     */
    private static void startCommunicationEx(MCDInterface mcdInterface, ICAsam3dLink link, TacticContext context, TacticModel model,
            boolean disableTactics)
            throws CommunicationException, ControlFlowException
    {
        // Missing link, context or model is only logged: the method returns normally without
        // starting anything, so a caller gets no exception and cannot infer from a normal return
        // that communication is up.
        if ((link == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters. link = " + link + " context = " + context + " model = " + model + " mcdInterface = " + mcdInterface);
            return;
        }
        LOGGER.debug("Starting comm on link: " + link.asContainerAtom().getUrlString());

        // A link without a start service points to a problem in the loaded projects; it is
        // reported as a translated CommunicationException so callers handle it like any other
        // communication failure.
        final ICAsam3dStartCommunicationService startService = link.getStartCommunicationsService();
        if (startService == null)
        {
            LOGGER.error("Link does not have start comm service. Check your Asam projects.");
            // Each implementor gets an exception of its own package's class, which
            // translateMCDException then passes to the matching Asam3dSupport.translate for this
            // link.
            if (link.getImplementor() == ICAsam3d.Implementor.CAESAR)
            {
                throw (FuSoKoComm.translateMCDException(link, new Asam3dMCDException("Link does not have start comm service. Check your Caesar projects.",
                        new Asam3dMCDError(57363, 0, "No StartComm service"))));
            }
            throw (FuSoKoComm.translateMCDException(link, new com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException(
                    "Link does not have start comm service. Check your Softing projects.", com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError.UNDEFINED_PROJECT_NAME)));
        }
        // Holds one of two unrelated attribute classes, chosen by the start service's implementor;
        // it is declared as Object and cast back below, so the class picked here must match the
        // branch taken in the try block, which tests the same implementor.
        Object oa;

        // CORE attributes carry the optional VCI interface and switch pre- and postprocessor
        // tactics off together when disableTactics is true.
        if (startService.getImplementor() == ICAsam3d.Implementor.CORE)
        {
            final DefaultAsam3dObserverAttributes oaDefault = new DefaultAsam3dObserverAttributes(context, model);
            if (mcdInterface != null)
            {
                oaDefault.setVciInterface(mcdInterface);
            }
            oaDefault.setPostprocessorTacticDisabled(disableTactics);
            oaDefault.setPreprocessorTacticDisabled(disableTactics);
            oa = oaDefault;
        }
        else
        {
            // The non-CORE attributes get no interface, so mcdInterface has no effect on this
            // path; disableTactics switches both the initialise and the prepare tactic.
            final com.teradyne.ds.gradex.asam3d.DefaultAsam3dObserverAttributes oaDefault = new com.teradyne.ds.gradex.asam3d.DefaultAsam3dObserverAttributes(context,
                    model);
            oaDefault.setInitialiseTacticDisabled(disableTactics);
            oaDefault.setPrepareTacticDisabled(disableTactics);
            oa = oaDefault;
        }

        try
        {
            // A CORE start runs as an AsyncWrapper task holding the work peek lock; the wrapper
            // keeps any exception so it can be rethrown on this thread once the task is over.
            if (startService.getImplementor() == ICAsam3d.Implementor.CORE)
            {
                AsyncWrapper asyncWrapper;
                // On a work thread the task goes through runModal; on any other thread it is
                // queued with runLater and this thread then waits in waitForResult for the
                // wrapper's outcome.
                if (WorkUtilities.isWorkThread())
                {
                    asyncWrapper = new AsyncWrapper((ObserverAttributes) oa, (Asam3dExecutable) startService, WorkUtilities.getInstance().getPeekLock());
                    try
                    {
                        LOGGER.info("Calling modal startcomm task");
                        WorkUtilities.getInstance().runModal(asyncWrapper);
                        LOGGER.info("Modal startcomm task finished");

                    }
                    catch (Exception e)
                    {
                        // A failure to run the modal task is only logged; the outcome is judged
                        // afterwards from the exception stored in the wrapper.
                        LOGGER.error(e, e);
                    }
                }
                else
                {
                    asyncWrapper = new AsyncWrapper((ObserverAttributes) oa, (Asam3dExecutable) startService, WorkUtilities.getInstance().getPeekLock());
                    try
                    {
                        // If runLater itself throws, the failure is only logged and waitForResult
                        // is still called.
                        WorkUtilities.runLater(asyncWrapper);
                    }
                    catch (Exception e)
                    {
                        LOGGER.error(e, e);
                    }
                    LOGGER.info("Start waiting for result");
                    asyncWrapper.waitForResult();
                    LOGGER.info("Waiting for result finished");
                }
                // Throw exception if it occurred
                final Exception exception = asyncWrapper.getException();
                // These three exception types are rethrown as they are, any other one unchecked. MCDException is
                // rethrown inside this try so the catch below logs it and converts it into a
                // CommunicationException for the link.
                if (exception instanceof CommunicationException)
                {
                    throw ((CommunicationException) exception);
                }
                else if (exception instanceof MCDException)
                {
                    throw ((MCDException) exception);
                }
                else if (exception instanceof ControlFlowException)
                {
                    throw ((ControlFlowException) exception);
                }
                else if (exception instanceof RuntimeException)
                {
                    throw ((RuntimeException) exception);
                }
                else if (exception != null)
                {
                    throw (new IllegalStateException("Start comm failed", exception));
                }
            }
            else
            {
                ((Asam3dStartCommunicationService) startService).startCommunication((ObserverAttributes) oa);
            }
        }
        catch (CommunicationException e)
        {
            // CommunicationException, whether from the wrapper or from the non-CORE service, is
            // logged and passed on unchanged; ControlFlowException and unchecked exceptions leave
            // the method without this logging.
            LOGGER.error("Start comm failed! ", e);
            throw e;
        }
        catch (MCDException e)
        {
            // MCDException, including the one rethrown from the wrapper above, is converted for
            // the link so callers only see CommunicationException.
            LOGGER.error("Start comm failed! ", e);
            throw translateMCDException(link, e);
        }
    }

    /**
     * Stops communication on the link through its stop service; as on the start path, null inputs
     * are only logged and the method returns without doing anything.
     */
    public static void stopCommEx(ICAsam3dLink link, TacticContext context, TacticModel model) throws CommunicationException, ControlFlowException
    {

        if ((link == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters. link = " + link + " context = " + context + " model = " + model);
            return;
        }
        LOGGER.debug("Stopping comm on link: " + link.asContainerAtom().getUrlString());

        // A missing stop service is reported the same way as a missing start service, with an
        // exception class matching the link's implementor.
        final ICAsam3dStopCommunicationService stopService = link.getStopCommunicationsService();
        if (stopService == null)
        {
            LOGGER.error("Link does not have stop comm service. Check your Asam projects.");
            if (link.getImplementor() == ICAsam3d.Implementor.CAESAR)
            {
                throw (FuSoKoComm.translateMCDException(link, new Asam3dMCDException("Link does not have stop comm service. Check your Caesar projects.",
                        new Asam3dMCDError(57363, 0, "No StopComm service"))));
            }
            throw (FuSoKoComm.translateMCDException(link, new com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException(
                    "Link does not have stop comm service. Check your Softing projects.", com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError.UNDEFINED_PROJECT_NAME)));
        }

        // Attributes come from ObserverAttributesFactory here, unlike the start path, so no
        // vehicle interface or tactic flags are set when stopping.
        final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
        try
        {
            // CORE services are asked to ensure communication is stopped, the others to stop it;
            // each cast must match the implementor tested here.
            if (stopService.getImplementor() == ICAsam3d.Implementor.CORE)
            {
                ((Asam3dStopCommunicationService) stopService).ensureCommsStopped(oa);
            }
            else
            {
                ((com.teradyne.ds.gradex.asam3d.Asam3dStopCommunicationService) stopService).stopCommunication(oa);
            }
        }
        catch (DisabledTargetException e)
        {
            // A disabled target does not count as a stop failure: it is logged and swallowed, and
            // the method returns normally.
            LOGGER.error("Stop comm failed", e);
        }
        catch (CommunicationException e)
        {
            LOGGER.error("Stop comm failed", e);
            throw e;
        }
        catch (MCDException e)
        {
            LOGGER.error("Stop comm failed", e);
            throw translateMCDException(link, e);
        }

    }

    /**
     * Starts communication only when isCommStarted reports it is not running, using the
     * three-argument startCommEx, so no vehicle interface is chosen and tactics stay enabled.
     */
    public static void ensureCommStartedEx(ICAsam3dLink link, TacticContext context, TacticModel model) throws CommunicationException, ControlFlowException
    {
        if (!isCommStarted(link, context, model))
        {
            LOGGER.debug("Comm was not started - Calling startComm on link: " + link.asContainerAtom().getUrlString());
            startCommEx(link, context, model);
        }
        else
        {
            LOGGER.debug("Comm is already started on link: " + link.asContainerAtom().getUrlString());
        }
    }

    /**
     * Returns false, after logging, when any argument is null; otherwise the link itself answers,
     * given attributes built by ObserverAttributesFactory.
     */
    public static boolean isCommStarted(ICAsam3dLink link, TacticContext context, TacticModel model) throws CommunicationException
    {

        if ((link == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters. link = " + link + " context = " + context + " model = " + model);
            return false;
        }
        return link.isCommunicationStarted(ObserverAttributesFactory.createObserverAttributes(context, model));
    }

    /**
     * Observe methods share one pattern: null inputs or a runtime data type the matching is-method
     * rejects give null, then the parameter is observed with factory attributes and read back by
     * casting it to a value interface. CommunicationException, DisabledTargetException and
     * ControlFlowException are logged and rethrown; any other exception, such as a failed cast, is
     * logged and also ends in null, so null alone does not tell the caller why.
     */
    public static byte[] observeByteField(ICAsam3dNumberResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        // Only runtime data type codes 2 and 3 pass here, as tested in isByteFieldParameter.
        if (!isByteFieldParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            // The value is not taken from this call; it is read from the same parameter object
            // afterwards, so the observation must complete before the cast below.
            param.observeAndWait(oa);

            // The parameter object is cast to ByteArrayValue; if it does not implement it, the
            // ClassCastException lands in the generic catch and null is returned.
            return ((ByteArrayValue) param).getByteArrayValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }
        return null;
    }

    public static Byte observeByte(ICAsam3dNumberResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        // Only runtime data type code 9 is accepted; the value is then read through ByteValue.
        if (!isByteParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return ((ByteValue) param).getByteValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }

        return null;
    }

    /**
     * Same observe pattern as observeByteField, for parameters whose runtime data type code is 19;
     * the observed object is read through BooleanValue.
     */
    public static Boolean observeBoolean(ICBooleanResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isBooleanParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return ((BooleanValue) param).getBooleanValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }

        return null;
    }

    /**
     * Same observe pattern; codes 6 and 13 are accepted and the value is read through ShortValue.
     */
    public static Short observeShort(ICAsam3dNumberResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isShortParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return ((ShortValue) param).getShortValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }

        return null;
    }

    /**
     * Same observe pattern; codes 7 and 10 are accepted and the value is read through
     * IntegerValue.
     */
    public static Integer observeInteger(ICAsam3dNumberResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isIntegerParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return ((IntegerValue) param).getIntegerValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }

        return null;
    }

    /**
     * Same observe pattern; codes 8 and 11 are accepted and the value is read through LongValue.
     */
    public static Long observeLong(ICAsam3dNumberResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isLongParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return ((LongValue) param).getLongValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }

        return null;
    }

    /**
     * Same observe pattern; only code 12 is accepted and the value is read through
     * BigIntegerValue.
     */
    public static BigInteger observeBigInteger(ICAsam3dNumberResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isBigIntegerParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return ((BigIntegerValue) param).getBigIntegerValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }

        return null;
    }

    /**
     * Same observe pattern; only code 4 is accepted and the value is read through
     * RealValue.getRealValue, returned as a Float.
     */
    public static Float observeFloat(ICAsam3dNumberResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isFloatParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return ((RealValue) param).getRealValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }

        return null;
    }

    /**
     * Same observe pattern; only code 5 is accepted and the value is read through DoubleValue.
     */
    public static Double observeDouble(ICAsam3dNumberResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isDoubleParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return ((DoubleValue) param).getDoubleValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }
        return null;
    }

    /**
     * Same observe pattern for quantity-supporting response parameters; codes 1, 14 and 18 are
     * accepted and the value is read through StringValue.
     */
    public static String observeString(ICAsam3dResponseParameterQuantitySupport param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isStringParameter(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return ((StringValue) param).getStringValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }
        return null;
    }

    /**
     * Never observes anything: after the null and code 15 checks it logs an error and returns an
     * empty string, so a caller gets an empty string for a valid field and null for invalid input.
     */
    public static String observeField(FieldResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isField(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            // FieldResponseParameter cannot be observed.
            LOGGER.error("Field responses cannot be observed: " + param.asContainerAtom().getUrlString());
            return "";
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }
        return null;
    }

    /**
     * Same observe pattern for code 16; the result is the parameter's Quantity read after
     * observation rather than a value-interface cast.
     */
    public static Quantity observeMultiplexer(ICMultiplexerResponseParameter param, TacticContext context, TacticModel model) throws CommunicationException,
            DisabledTargetException, ControlFlowException
    {
        if ((param == null) || (context == null) || (model == null))
        {
            LOGGER.error("Invalid parameters! param = " + param + " context = " + context + " model = " + model);
            return null;
        }
        LOGGER.debug("Observing parameter: " + param.asContainerAtom().getUrlString());

        if (!isMultiplexer(param))
        {
            LOGGER.error("Invalid parameter type. Type = " + param.getRuntimeDataType());
            return null;
        }

        try
        {
            final ObserverAttributes oa = ObserverAttributesFactory.createObserverAttributes(context, model);
            param.observeAndWait(oa);

            return param.getQuantityValue();
        }
        catch (CommunicationException | DisabledTargetException | ControlFlowException e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
            throw e;
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to observe paramter. URL: " + param.asContainerAtom().getUrlString(), e);
        }
        return null;
    }

    /**
     * Type tests compare getRuntimeDataType with fixed codes and return false for a null
     * parameter. Each test exists for both ICAsam3dParameter and ICAsam3dResponseParameter with
     * identical codes, so changing a code means changing both overloads and the observe method
     * that relies on them.
     */
    public static boolean isBooleanParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 19)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Response-parameter form of the code 19 test; observeBoolean relies on it.
     */
    public static boolean isBooleanParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 19)
            {
                return true;
            }
            return false;
        }
        return false;

    }

    /**
     * Accepts codes 3 and 2 only; observeByteField relies on this pair.
     */
    public static boolean isByteFieldParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 3) || (type == 2))
            {
                return true;
            }

            return false;
        }
        return false;

    }

    /**
     * Same codes as the overload above, for response parameters.
     */
    public static boolean isByteFieldParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 3) || (type == 2))
            {
                return true;
            }

            return false;
        }
        return false;

    }

    /**
     * Accepts code 9 only; observeByte relies on it.
     */
    public static boolean isByteParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 9)
            {
                return true;
            }
            return false;
        }

        return false;

    }

    public static boolean isByteParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 9)
            {
                return true;
            }
            return false;
        }
        return false;

    }

    /**
     * Accepts codes 6 and 13; observeShort relies on this pair.
     */
    public static boolean isShortParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 6) || (type == 13))
            {
                return true;
            }

            return false;
        }
        return false;

    }

    public static boolean isShortParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 6) || (type == 13))
            {
                return true;
            }

            return false;
        }
        return false;

    }

    /**
     * Accepts codes 7 and 10; observeInteger relies on this pair.
     */
    public static boolean isIntegerParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 7) || (type == 10))
            {
                return true;
            }

        }
        return false;

    }

    public static boolean isIntegerParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 7) || (type == 10))
            {
                return true;
            }

        }
        return false;

    }

    /**
     * Accepts codes 8 and 11; observeLong relies on this pair.
     */
    public static boolean isLongParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 8) || (type == 11))
            {
                return true;
            }

        }
        return false;

    }

    public static boolean isLongParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 8) || (type == 11))
            {
                return true;
            }

        }
        return false;

    }

    /**
     * Accepts code 12 only; observeBigInteger relies on it.
     */
    public static boolean isBigIntegerParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 12)
            {
                return true;
            }
        }
        return false;

    }

    public static boolean isBigIntegerParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 12)
            {
                return true;
            }
        }
        return false;

    }

    /**
     * Accepts code 4 only; observeFloat relies on it.
     */
    public static boolean isFloatParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 4)
            {
                return true;
            }
        }
        return false;

    }

    public static boolean isFloatParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 4)
            {
                return true;
            }
        }
        return false;

    }

    /**
     * Accepts code 5 only; observeDouble relies on it.
     */
    public static boolean isDoubleParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 5)
            {
                return true;
            }

        }
        return false;

    }

    public static boolean isDoubleParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            if (param.getRuntimeDataType() == 5)
            {
                return true;
            }

        }
        return false;

    }

    /**
     * Three codes, 1, 14 and 18, count as string parameters here and in the response-parameter
     * overload.
     */
    public static boolean isStringParameter(ICAsam3dParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 1) || (type == 14) || (type == 18))
            {
                return true;
            }

        }
        return false;

    }

    public static boolean isStringParameter(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if ((type == 1) || (type == 14) || (type == 18))
            {
                return true;
            }

        }
        return false;

    }

    /**
     * Only a response-parameter form exists for code 16, used by observeMultiplexer.
     */
    public static boolean isMultiplexer(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if (type == 16)
            {
                return true;
            }

        }
        return false;
    }

    /**
     * Only a response-parameter form exists for code 15, used by observeField.
     */
    public static boolean isField(ICAsam3dResponseParameter param)
    {
        if (param != null)
        {
            final int type = param.getRuntimeDataType();
            if (type == 15)
            {
                return true;
            }

            return false;
        }
        return false;

    }

    /**
     * Undefined DTCs are never reported hidden. The decision follows the object's class, not its
     * implementor: one package's DTC answers with its hide flag and the core one with its ignored
     * flag, so the single boolean means either; any other class is logged and treated as not
     * hidden.
     */
    public static boolean isHiddenOrIgnored(ICAsam3dDcxDtc dtc)
    {
        if (dtc.isUndefined())
        {
            return false;
        }
        if (dtc instanceof Asam3dDcxDtc) // Caesar
        {
            // Get property from Caesar
            return ((Asam3dDcxDtc) dtc).getHide();
        }

        if (dtc instanceof com.teradyne.ds.gradex.core.asam3d.Asam3dDcxDtc) // Core
        {
            // Get property from Core
            return ((com.teradyne.ds.gradex.core.asam3d.Asam3dDcxDtc) dtc).isIgnored();
        }

        LOGGER.error("Unknown DTC type: " + dtc);
        return false;
    }

    /**
     * Translate an MCDException to the most suitable CommunicationException.
     *
     * @param asamObject
     * @param e
     *            MCDException
     * @return CommunicationException
     */
    public static CommunicationException translateMCDException(ICAsam3dObject asamObject, MCDException e)
    {
        // Dispatches on the object's implementor: CORE objects are cast to Asam3dObject for the
        // core translator, everything else goes to the other Asam3dSupport, which takes the
        // interface type directly.
        if (asamObject.getImplementor() == ICAsam3d.Implementor.CORE)
        {
            return (Asam3dSupport.translate((Asam3dObject) asamObject, e));
        }
        return (com.teradyne.ds.gradex.asam3d.Asam3dSupport.translate(asamObject, e));
    }

    /**
     * Translate an MCDException to the most suitable CommunicationException.
     *
     * @param asamObject
     * @param e
     *            MCDException
     * @param message
     * @return CommunicationException
     */
    public static CommunicationException translateMCDException(ICAsam3dObject asamObject, MCDException e, String message)
    {
        // Same dispatch, passing the extra message on to the translator.
        if (asamObject.getImplementor() == ICAsam3d.Implementor.CORE)
        {
            return (Asam3dSupport.translate((Asam3dObject) asamObject, e, message));
        }
        return (com.teradyne.ds.gradex.asam3d.Asam3dSupport.translate(asamObject, e, message));
    }

    /**
     * Translates an MCDError to the most suitable CommunicationException.
     *
     * @param asamObject
     * @param error
     *
     * @return The most suitable CommunicationException
     */
    public static CommunicationException translateMCDError(ICAsam3dObject asamObject, MCDError error)
    {
        // Same dispatch for a bare MCDError, as used when a result reports an error without
        // anything having been thrown.
        if (asamObject.getImplementor() == ICAsam3d.Implementor.CORE)
        {
            return (Asam3dSupport.translate((Asam3dObject) asamObject, error));
        }
        return (com.teradyne.ds.gradex.asam3d.Asam3dSupport.translate(asamObject, error));
    }

    /**
     * Wraps an MCDError in the exception class of the given implementor; CORE builds its message
     * through Asam3dSupport.getErrorMessage. If the factory call for the other implementor throws
     * MCDException, that exception is logged and returned in place of the wrapped one, so this
     * method returns its failure rather than throwing it.
     */
    public static MCDException convertToException(ICAsam3d.Implementor implementor, MCDError mcdError)
    {
        if (implementor == ICAsam3d.Implementor.CORE)
        {
            return (new com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException(Asam3dSupport.getErrorMessage(mcdError), mcdError));
        }
        try
        {
            return (MCDObjectsFactory.createtMCDExceptionInstance(mcdError));
        }
        catch (MCDException e)
        {
            LOGGER.error("Converting MCDError failed: " + mcdErrorToString(mcdError), e);
            return (e);
        }
    }

    /**
     * Formats code, vendor code and both descriptions on one line; a null error is logged and
     * yields the text No error specified instead of failing.
     */
    public static String mcdErrorToString(MCDError error)
    {
        if (error != null)
        {
            return ("Code: " + error.getCode() + " VendorCode: " + error.getVendorCode() + " Description: " + error.getCodeDescription() + " VendorCodeDescription: "
                    + error.getVendorCodeDescription());
        }
        LOGGER.error("MCDError is null!");
        return ("No error specified");
    }

    /**
     * Appends the error fields to the exception text only when getError is non-null; e itself is
     * dereferenced at once, so it must not be null.
     */
    public static String mcdExceptionToString(MCDException e)
    {
        final MCDError error = e.getError();
        if (error != null)
        {
            return ("MCDException: " + e + " - " + e.getMessage() + " Code: " + error.getCode() + " VendorCode: " + error.getVendorCode() + " Description: "
                    + error.getCodeDescription() + " VendorCodeDescription: " + error.getVendorCodeDescription());
        }
        return ("MCDException: " + e + " - " + e.getMessage());
    }

    /**
     * Any link whose implementor is not CAESAR is cast to the core Asam3dLink; a null link is
     * logged and gives null.
     */
    public static MCDDbLocation getMCDDbLocation(ICAsam3dLink link)
    {
        if (link != null)
        {
            if (link.getImplementor() == ICAsam3d.Implementor.CAESAR)
            {
                return ((Asam3dLink) link).getMCDDbLocation();
            }
            return ((com.teradyne.ds.gradex.core.asam3d.Asam3dLink) link).getMCDDbLocation();
        }
        LOGGER.error("Asam3dLink is null");
        return null;
    }

    /**
     * Unlike getMCDDbLocation there is no null check, as the server is dereferenced at once;
     * CAESAR servers use their own class and any other is cast to the core server.
     */
    public static final MCDSystem getMCDSystem(ICAsam3dServer asam3dServer) throws MCDException
    {
        MCDSystem mcdSystem = null;
        if (asam3dServer.getImplementor() == ICAsam3d.Implementor.CAESAR)
        {
            mcdSystem = ((Asam3dServer) asam3dServer).getMCDSystem();
        }
        else
        {
            mcdSystem = ((com.teradyne.ds.gradex.core.asam3d.Asam3dServer) asam3dServer).getMCDSystem();
        }
        return (mcdSystem);
    }

    /**
     * Same dispatch as getMCDSystem, returning the project that buildMCDValue uses to create
     * values.
     */
    public static final MCDProject getMCDProject(ICAsam3dServer asam3dServer) throws MCDException
    {
        MCDProject mcdProject = null;
        if (asam3dServer.getImplementor() == ICAsam3d.Implementor.CAESAR)
        {
            mcdProject = ((Asam3dServer) asam3dServer).getMCDProject();
        }
        else
        {
            mcdProject = ((com.teradyne.ds.gradex.core.asam3d.Asam3dServer) asam3dServer).getMCDProject();
        }
        return (mcdProject);
    }

    /**
     * Public entry that turns MCDException from the lookup into a CommunicationException for the
     * server; a null return means no matching CAN interface in a usable state was found.
     */
    public static final MCDInterface getPDUCANMcdInterface(ICAsam3dServer server, boolean isSimulation) throws CommunicationException
    {
        try
        {
            return (getPDUCANMcdInterfaceInternal(server, isSimulation));
        }
        catch (MCDException e)
        {
            LOGGER.error("Getting CAN  MCDInterface failed!", e);
            throw (FuSoKoComm.translateMCDException(server, e));
        }
    }

    /**
     * Resolves the server's implementor and MCD system, then delegates to the public overload.
     */
    static final MCDInterface getPDUCANMcdInterfaceInternal(ICAsam3dServer server, boolean isSimulation) throws MCDException
    {
        return (getPDUCANMcdInterfaceInternal(server.getImplementor(), getMCDSystem(server), isSimulation));
    }

    /**
     * The names to match come from settings chosen by implementor, simulation flag and passthru
     * mode; an empty name matches any interface because matching uses String.contains.
     */
    public static final MCDInterface getPDUCANMcdInterfaceInternal(ICAsam3d.Implementor implementor, MCDSystem mcdSystem, boolean isSimulation) throws MCDException
    {
        final String requiredInterfaceVendorName = getCANInterfaceVendorName(implementor, isSimulation);
        final String requiredInterfaceLongName = getCANInterfaceLongName(implementor, isSimulation);
        return (findMCDInterface(implementor, mcdSystem, requiredInterfaceVendorName, requiredInterfaceLongName));
    }

    /**
     * DoIP simulation lookup: the same search as for CAN but with the DoIP simulation names;
     * MCDException is not translated here and reaches the caller as is.
     */
    public static MCDInterface getPDUDoIPMcdInterfaceSim(ICAsam3dServer server) throws MCDException
    {
        final ICAsam3d.Implementor implementor = server.getImplementor();
        final MCDSystem mcdSystem = getMCDSystem(server);
        final String requiredInterfaceVendorName = getDoIPSimInterfaceVendorName(implementor);
        final String requiredInterfaceLongName = getDoIPSimInterfaceLongName(implementor);
        return (findMCDInterface(implementor, mcdSystem, requiredInterfaceVendorName, requiredInterfaceLongName));
    }

    /**
     * CORE searches connected interfaces first and falls back to current interfaces; the other
     * implementor only looks at current interfaces. Null means no list held a match, and the log
     * line then adds the DoIP start flag for non-CORE servers.
     */
    private static MCDInterface findMCDInterface(ICAsam3d.Implementor implementor, MCDSystem mcdSystem, String requiredInterfaceVendorName, String requiredInterfaceLongName)
            throws MCDException
    {
        LOGGER.trace("Searching for MCDInterface with vendor name: " + requiredInterfaceVendorName + " and long name: " + requiredInterfaceLongName);
        // Check if a vehicle is connected
        MCDInterface mcdInterface = null;
        if (implementor == ICAsam3d.Implementor.CORE)
        {
            final MCDInterfaces connectedMcdInterfaces = mcdSystem.getConnectedInterfaces();
            mcdInterface = findMCDinterfaceInternal(connectedMcdInterfaces, requiredInterfaceVendorName, requiredInterfaceLongName, implementor);
            if (mcdInterface != null)
            {
                return (mcdInterface);
            }
            LOGGER.info("No connected MCDInterface found. Try CurrentInterfaces");
        }

        final MCDInterfaces currentMcdInterfaces = mcdSystem.getCurrentInterfaces();
        mcdInterface = findMCDinterfaceInternal(currentMcdInterfaces, requiredInterfaceVendorName, requiredInterfaceLongName, implementor);
        if (mcdInterface != null)
        {
            return (mcdInterface);
        }

        LOGGER.info("No PDU Interface found with vendor name: " + requiredInterfaceVendorName + " and long name: " + requiredInterfaceLongName + " found."
                + (implementor == ICAsam3d.Implementor.CORE ? "" : ("Caesar DOIP Enabled: " + Asam3dStartDoIPList.isStartDoIPEnabled())));

        return (null);
    }

    private static MCDInterface findMCDinterfaceInternal(MCDInterfaces mcdInterfaces, String requiredVendorName, String requiredLongName, ICAsam3d.Implementor implementor)
            throws MCDException
    {
        // Interfaces are checked in index order and the first that matches both names and is in a
        // usable state wins.
        final long count = mcdInterfaces.getCount();
        String vendorName;
        String longName;
        for (int i = 0; i < count; i++)
        {
            final MCDInterface mcdInterface = mcdInterfaces.getItemByIndex(i);
            // Non-CORE interfaces are matched by long name only: the vendor variable holds the
            // long name too, so the required vendor name must also be found inside the long name.
            if (implementor == ICAsam3d.Implementor.CORE)
            {
                vendorName = mcdInterface.getVendorName();
                longName = mcdInterface.getLongName();
            }
            else
            {
                vendorName = longName = mcdInterface.getLongName();
            }

            long maxWaitTime;
            long curWaitTime;
            // An interface that reports eNOT_AVAILABLE is polled every 50 ms until its state
            // changes or the wait time, 2000 ms by default from the system setting, is used up;
            // with the default that is at most 40 polls. The wait runs before the name check, so
            // each not-available interface in the list can add up to that delay.
            int state = mcdInterface.getStatus();
            // 29443 = eNOT_AVAILABLE
            if (state == 29443)
            {
                try
                {
                    maxWaitTime = FuSoKoCommon.getSystemSettingLong("system.asam.interfaceState.notAvailable.waitMax", 2000L);
                    curWaitTime = 0;
                    while ((state == 29443) && (curWaitTime < maxWaitTime))
                    {
                        Thread.sleep(50); // Check in 50 ms steps progress
                        curWaitTime += 50;
                        state = mcdInterface.getStatus();
                        LOGGER.debug("Checking connect state of interface: " + longName + " status: " + getMCDInterfaceStatusName(state));
                    }
                }
                catch (InterruptedException e)
                {
                    // On interrupt the flag is restored and the wait ends early; the interface is
                    // then judged by its last read state.
                    LOGGER.error("Thread interrupted", e);
                    Thread.currentThread().interrupt();
                }
            }
            LOGGER.trace("Interface vendor: " + vendorName + " longName: " + longName + " status: " + getMCDInterfaceStatusName(state));

            // Both names are matched by substring, not equality; with the default simulation long
            // name MVCI_ECU_Simulation, an interface named MVCI_ECU_Simulation_2 would also match.
            if (vendorName.contains(requiredVendorName))
            {
                if (longName.contains(requiredLongName))
                {
                    LOGGER.trace("Interface found: " + vendorName);
                    // 29442 = eAVAILABLE, 29440 = eREADY
                    if ((state == 29442) || (state == 29440))
                    {
                        return (mcdInterface);
                    }
                    // A name match in any other state, such as eNOT_READY or still eNOT_AVAILABLE
                    // after the wait, is skipped and the search goes on with the next interface.
                    LOGGER.info("Ignoring interface in state: " + getMCDInterfaceStatusName(state) + " vendorName: " + vendorName + " longName: " + longName);
                }
            }
        }
        return (null);
    }

    /**
     * Long name to match: simulation uses a per-implementor system setting; otherwise passthru
     * mode reads a user setting, CORE reads a system setting, and other implementors get an empty
     * string, which accepts any long name.
     */
    private static String getCANInterfaceLongName(ICAsam3d.Implementor implementor, boolean isSimulation)
    {
        if (isSimulation)
        {
            if (implementor == ICAsam3d.Implementor.CORE)
            {
                return (FuSoKoCommon.getSystemSetting("system.asam.gal.longname.sim.can", "MVCI_ECU_Simulation"));
            }
            return (FuSoKoCommon.getSystemSetting("system.asam.caesar.longname.sim", "MVCI_ECU_Simulation"));
        }

        if (DiagnosticModes.isPassthruMode())
        {
            return (FuSoKoCommon.getUserSetting("system.asam.gal.longname.nosim", ""));
        }
        if (implementor == ICAsam3d.Implementor.CORE)
        {
            return (FuSoKoCommon.getSystemSetting("system.asam.gal.longname.nosim", ""));
        }

        return ("");
    }

    /**
     * Vendor name to match: CORE uses its simulation or non-simulation system setting, or an empty
     * string in passthru mode; the other implementor always reads one of two system settings, each
     * with a built-in default.
     */
    private static final String getCANInterfaceVendorName(ICAsam3d.Implementor implementor, boolean isSimulation)
    {
        if (implementor == ICAsam3d.Implementor.CORE)
        {
            if (isSimulation)
            {
                return (FuSoKoCommon.getSystemSetting("system.asam.gal.vendor.sim", "Berner and Mattner Systemtechnik GmbH"));
            }
            if (DiagnosticModes.isPassthruMode())
            {
                return ("");
            }
            return (FuSoKoCommon.getSystemSetting("system.asam.gal.vendor.nosim", "I+ME ACTIA GmbH"));
        }
        if (isSimulation)
        {
            return (FuSoKoCommon.getSystemSetting("system.asam.caesar.vendor.sim", "Actia I+ME GmbH"));
        }
        return (FuSoKoCommon.getSystemSetting("system.asam.caesar.vendor.nosim", "I+ME ACTIA GmbH"));
    }

    /**
     * CORE has a separate DoIP simulation long-name setting; the other implementor reuses the
     * setting from its CAN simulation lookup.
     */
    private static String getDoIPSimInterfaceLongName(ICAsam3d.Implementor implementor)
    {
        if (implementor == ICAsam3d.Implementor.CORE)
        {
            return (FuSoKoCommon.getSystemSetting("system.asam.gal.longname.sim.doip", "MVCI_DoIP_Simulation"));
        }
        return (FuSoKoCommon.getSystemSetting("system.asam.caesar.longname.sim", "MVCI_ECU_Simulation"));
    }

    /**
     * Identical to the simulation branch of getCANInterfaceVendorName, so CAN and DoIP simulation
     * lookups differ only in the long name.
     */
    private static String getDoIPSimInterfaceVendorName(ICAsam3d.Implementor implementor)
    {
        if (implementor == ICAsam3d.Implementor.CORE)
        {
            return (FuSoKoCommon.getSystemSetting("system.asam.gal.vendor.sim", "Berner and Mattner Systemtechnik GmbH"));
        }
        return (FuSoKoCommon.getSystemSetting("system.asam.caesar.vendor.sim", "Actia I+ME GmbH"));
    }

    /**
     * Builds a read PDU from a mapping in the classpath resource getreadpdu.properties, which is
     * loaded again on every call. The key is readPDU. plus the upper-cased protocol, an underscore
     * and the first two characters of the hex text of writePDU; the value is a comma-separated
     * list where each entry is either a hex byte literal or #n, copying writePDU[n]. A missing
     * resource gives an empty array; the other failures throw IllegalArgumentException.
     */
    public static byte[] getReadPDU(byte[] writePDU, String protocol) throws IllegalArgumentException
    {
        final InputStream configStream = FuSoKoComm.class.getClassLoader().getResourceAsStream("getreadpdu.properties");
        if (configStream != null)
        {
            try
            {
                final Properties readPduProps = new Properties();
                // load can throw IOException, which is logged and wrapped into
                // IllegalArgumentException below.
                readPduProps.load(configStream);

                int i;
                byte[] readPDU;

                LOGGER.info("Loaded Read PDU Properties: " + readPduProps.size());

                if ((writePDU != null) && (writePDU.length >= 1))
                {
                    if ((protocol != null) && (protocol.length() >= 1))
                    {
                        final String writePDUString = FuSoKoCommon.toHexChars(writePDU, true);
                        LOGGER.debug("writePDU: " + writePDUString);
                        // Example: protocol uds and a writePDU whose hex text starts with 22 look
                        // up the key readPDU.UDS_22.
                        final String propertyString = new StringBuilder().append("readPDU.").append(protocol.toUpperCase()).append("_")
                                .append(writePDUString.substring(0, 2)).toString();
                        final String propertyValue = readPduProps.getProperty(propertyString);
                        LOGGER.info(propertyString + " = " + propertyValue);

                        if (propertyValue == null)
                        {
                            throw (new IllegalArgumentException("No mapping found for this writePDU and protocol: " + propertyString));
                        }

                        // Example: the value 62,#1,#2 with writePDU {0x22, 0xF1, 0x90} gives
                        // {0x62, 0xF1, 0x90}; the result has one byte per split entry.
                        final String[] byteMappings = propertyValue.split(",");
                        readPDU = new byte[byteMappings.length];
                        for (i = 0; i < byteMappings.length; i++)
                        {
                            try
                            {
                                final byte b;
                                final int idx = byteMappings[i].indexOf("#");
                                // Text before the # is ignored, so x#2 also copies writePDU[2]; an
                                // index past the end throws IllegalArgumentException directly,
                                // which the NumberFormatException catch below does not wrap.
                                if (idx >= 0)
                                {
                                    final int writePDUIdx = Integer.parseInt(byteMappings[i].substring(idx + 1));
                                    if (writePDUIdx >= writePDU.length)
                                    {
                                        throw (new IllegalArgumentException("writePDU is too short for index: " + writePDUIdx));
                                    }
                                    b = writePDU[writePDUIdx];
                                }
                                else
                                {
                                    // Literals 00 to FF (or a negative form such as -1) are
                                    // accepted. A literal beyond a byte such as 1F1 is reported
                                    // below as an illegal mapping.
                                    final int value = Integer.parseInt(byteMappings[i], 16);
                                    // Example: 100 parses to 256 and fails the upper bound, while
                                    // -80 parses to -128 and passes as the lowest accepted value.
                                    if ((value < Byte.MIN_VALUE) || (value > 0xFF))
                                    {
                                        throw (new NumberFormatException("Not a byte: " + byteMappings[i]));
                                    }
                                    b = (byte) value;
                                }
                                readPDU[i] = b;
                            }
                            catch (NumberFormatException e)
                            {
                                // Any unparsable entry, including an empty one between two commas,
                                // is reported with the whole mapping and the entry index.
                                throw (new IllegalArgumentException("Illegal mapping: " + propertyValue + " at index: " + i, e));
                            }
                        }
                        LOGGER.debug("Returning readPDU: " + FuSoKoCommon.toHexChars(readPDU, true));
                        return (readPDU);
                    }
                    // These checks only run once the resource was found, so without the resource a
                    // null or empty writePDU or protocol still gives an empty array instead of an
                    // exception.
                    throw (new IllegalArgumentException("protocol too short or null"));
                }
                throw (new IllegalArgumentException("writePDU too short or null"));
            }
            catch (IOException io)
            {
                LOGGER.error("Failed to load resources.", io);
                throw (new IllegalArgumentException(io));
            }
            finally
            {
                // The stream is closed on every exit from the try, including thrown mapping
                // errors; a failing close is ignored.
                try
                {
                    configStream.close();
                }
                catch (IOException ignored)
                {
                    // ignore
                }
            }
        }
        return (new byte[0]);

    }

    /**
     * CORE servers report a voltage number directly, wrapped as a volts quantity. For the other
     * implementor the value comes from observing a battery PID found by walking server, vehicle
     * interface and VCI children; if a step is missing, the observed value is null or observation
     * fails with anything but MCDException, the result is a 0.0 V quantity, so 0 V can also mean
     * failure.
     */
    public static final Quantity getBatteryVoltage(ICAsam3dServer asam3dServer) throws MCDException
    {
        if (asam3dServer.getImplementor() == ICAsam3d.Implementor.CORE)
        {
            final double volts = ((com.teradyne.ds.gradex.core.asam3d.Asam3dServer) asam3dServer).getBatteryVoltage();
            return (FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, volts, 1));
        }
        final Asam3dVehicleInterface vehicleInterface = ((Asam3dServer) asam3dServer).findChild(Asam3dVehicleInterface.class);
        if (vehicleInterface != null)
        {
            final Asam3dVci asam3dVci = vehicleInterface.findChild(Asam3dVci.class);
            if (asam3dVci != null)
            {
                final Asam3dBatteryPid batteryPid = asam3dVci.findChild(Asam3dBatteryPid.class);
                if (batteryPid != null)
                {
                    try
                    {
                        // Observation needs a tactic context, built from the server's session, and
                        // attributes that target the PID itself.
                        final TacticContext context = new SimpleTacticContext(Base.getSession(asam3dServer));
                        batteryPid.observeAndWait(new DefaultObserverAttributes(context, batteryPid));
                        final Quantity voltage = batteryPid.getQuantityValue();
                        if (voltage != null)
                        {
                            return (voltage);
                        }
                    }
                    catch (Exception e)
                    {
                        LOGGER.error("Observing batteryVoltage failed", e);
                        // Only MCDException escapes, matching the method's throws clause; other
                        // failures fall through to the 0.0 V result.
                        if (e instanceof MCDException)
                        {
                            throw ((MCDException) e);
                        }
                    }
                }
            }
        }
        LOGGER.error("Failed to get batteryVoltage from Server: " + asam3dServer.asContainerAtom().getUrlString());

        return (FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, 0.0, 1));
    }

    /**
     * Returns NO_COMMUNICATION without sending anything when communication is not started, and
     * throws UnsupportedParameterException for a null link. Otherwise it checks the protocol of
     * the first identified access key, sends a hex request on the logical link and decodes the
     * session from the response.
     */
    public static final CURRENT_SESSION getCurrentDiagnosticSession(ICAsam3dLink link, TacticContext context, TacticModel model)
            throws CommunicationException, UnsupportedParameterException
    {
        if (link != null)
        {
            LOGGER.debug("Checking current diagnostic session for link: " + link.asContainerAtom().getUrlString());
            if (FuSoKoComm.isCommStarted(link, context, model))
            {
                MCDLogicalLink mcdLogicalLink;
                // Non-CORE links are fetched with getMCDLogicalLink(true), unlike
                // getCurrentMcdInterface which passes false; a failure here is translated for the
                // link.
                if (link.getImplementor() == ICAsam3d.Implementor.CORE)
                {
                    mcdLogicalLink = ((com.teradyne.ds.gradex.core.asam3d.Asam3dLink) link).getMCDLogicalLink();
                }
                else
                {
                    try
                    {
                        mcdLogicalLink = ((Asam3dLink) link).getMCDLogicalLink(true);
                    }
                    catch (MCDException e)
                    {
                        LOGGER.error("Failed to get MCDLogicalLink", e);
                        throw (FuSoKoComm.translateMCDException(link, e));
                    }
                }

                try
                {
                    final MCDAccessKeys mcdAccessKeys = mcdLogicalLink.getIdentifiedVariantAccessKeys();
                    // No identified access key means there is no protocol to check, which is
                    // reported as unsupported rather than as a communication error.
                    if (mcdAccessKeys.getCount() <= 0)
                    {
                        throw (new UnsupportedParameterException("Logical link does not provide a protocol - Link: " + link.asContainerAtom().getUrlString()));
                    }
                    final MCDAccessKey mcdAccessKey = mcdAccessKeys.getItemByIndex(0);
                    final String protocol = mcdAccessKey.getProtocol().toUpperCase();
                    // The protocol text is upper-cased first, so matching ignores case; it must
                    // contain UDS and must not contain either of the two tokens rejected next,
                    // otherwise no request is sent at all.
                    if (!protocol.contains("UDS"))
                    {
                        throw (new UnsupportedParameterException("Protocol not supported: " + protocol + " - Link: " + link.asContainerAtom().getUrlString()));
                    }
                    if (protocol.contains("RENAULT"))
                    {
                        throw (new UnsupportedParameterException("Renault protocol not supported: " + protocol + " - Link: " + link.asContainerAtom().getUrlString()));
                    }
                    if (protocol.contains("NISSAN"))
                    {
                        throw (new UnsupportedParameterException("Nissan protocol not supported: " + protocol + " - Link: " + link.asContainerAtom().getUrlString()));
                    }
                }
                catch (MCDException e)
                {
                    LOGGER.error("Failed to check protocol type", e);
                    throw (FuSoKoComm.translateMCDException(link, e));
                }

                // Call 22 F1 00 to get current diag session
                MCDHexService hexService = null;
                try
                {
                    // 1190 = hex service primitive type
                    hexService = (MCDHexService) mcdLogicalLink.createDiagComPrimitiveByType(1190);
                    // The request PDU value is fetched from the service, filled with the three
                    // request bytes and entered back, so the request carries exactly those bytes.
                    final MCDValue pduRequest = hexService.getRequest().getPDU();
                    pduRequest.setBytefield(new byte[] { (byte) 0x22, (byte) 0xF1, (byte) 0x00 });
                    hexService.getRequest().enterPDU(pduRequest);
                    final MCDResult result = hexService.executeSync();
                    // An error carried inside the result does not surface as an exception from
                    // executeSync, so it is checked and translated here.
                    if (result.hasError())
                    {
                        throw (FuSoKoComm.translateMCDError(link, result.getError()));
                    }
                    if (result.getResponses().getCount() == 0)
                    {
                        // A result without responses is treated as unsupported, since there is no
                        // session byte to read.
                        throw (new UnsupportedParameterException("No response for 22 F1 00"));
                    }
                    final byte[] pduResponse = result.getResponses().getItemByIndex(0).getResponseMessage().getBytefield();
                    // Only the first response is used, and it needs at least seven bytes because
                    // the session byte is read at index 6.
                    if (pduResponse.length < 7)
                    {
                        throw (new UnsupportedParameterException("PDU Response too short: " + FuSoKoCommon.toHexChars(pduResponse)));
                    }

                    CURRENT_SESSION currentSession;
                    // The top bit is masked off before the switch; for example 0x83 becomes 0x03
                    // and maps to EXTENDED, while 0x05 maps to OTHER.
                    final byte session = (byte) (pduResponse[6] & 0x7F);
                    switch (session)
                    {
                        case 0x01:
                            currentSession = CURRENT_SESSION.DEFAULT;
                            break;
                        case 0x02:
                            currentSession = CURRENT_SESSION.PROGRAMMING;
                            break;
                        case 0x03:
                            currentSession = CURRENT_SESSION.EXTENDED;
                            break;
                        default:
                            LOGGER.info("Other diagsession is active: " + session);
                            currentSession = CURRENT_SESSION.OTHER;
                    }
                    LOGGER.info(link.asContainerAtom().getUrlString() + " currenSession: " + currentSession);
                    return (currentSession);
                }
                catch (MCDException e)
                {
                    LOGGER.error("Failed to call hexService", e);
                    throw (FuSoKoComm.translateMCDException(link, e));
                }
                finally
                {
                    // Once created, the primitive is removed from the link on every exit, also
                    // after an error result; a failing removal is only logged so the original
                    // outcome is kept.
                    if (hexService != null)
                    {
                        try
                        {
                            mcdLogicalLink.removeDiagComPrimitive(hexService);
                        }
                        catch (MCDException e)
                        {
                            LOGGER.error("Failed to remove service", e);
                        }
                    }
                }
            }
            return (CURRENT_SESSION.NO_COMMUNICATION);
        }
        throw (new UnsupportedParameterException("No AsamLink provided"));
    }

    /**
     * Classifies the link's active interface from its protocol name. A null link throws
     * IllegalArgumentException; no logical link, a state other than eCOMMUNICATION, or no
     * identified access key gives NO_COMMUNICATION instead. Unlike getCurrentDiagnosticSession,
     * MCDException from the link queries is not translated and reaches the caller as is.
     */
    public static final CURRENT_MCDINTERFACE getCurrentMcdInterface(ICAsam3dLink link) throws MCDException, IllegalArgumentException
    {
        if (link != null)
        {
            LOGGER.debug("Checking current interface for link: " + link.asContainerAtom().getUrlString());
            MCDLogicalLink mcdLogicalLink = null;
            if (link.getImplementor() == ICAsam3d.Implementor.CORE)
            {
                mcdLogicalLink = ((com.teradyne.ds.gradex.core.asam3d.Asam3dLink) link).getMCDLogicalLink();
            }
            else
            {
                mcdLogicalLink = ((Asam3dLink) link).getMCDLogicalLink(false);
            }
            if (mcdLogicalLink == null)
            {
                LOGGER.error("Couldn't get an MCDInterface from link: " + link.asContainerAtom().getUrlString() + " currentInterface = "
                        + CURRENT_MCDINTERFACE.NO_COMMUNICATION);
                return (CURRENT_MCDINTERFACE.NO_COMMUNICATION);
            }

            final int linkState = mcdLogicalLink.getState();
            // 772 = eCOMMUNICATION
            if (linkState != 772)
            {
                LOGGER.debug(link.asContainerAtom().getUrlString() + " MCDLogicalLinkState: " + getMCDLogicalLinkStateName(linkState) + " currentInterface = "
                        + CURRENT_MCDINTERFACE.NO_COMMUNICATION);
                return (CURRENT_MCDINTERFACE.NO_COMMUNICATION);
            }

            // Identify the protocol
            final MCDAccessKeys mcdAccessKeys = mcdLogicalLink.getIdentifiedVariantAccessKeys();
            if (mcdAccessKeys.getCount() > 0)
            {
                final MCDAccessKey mcdAccessKey = mcdAccessKeys.getItemByIndex(0);
                // Only the first access key counts; its protocol is upper-cased so the exact names
                // below are compared in upper case.
                final String protocol = mcdAccessKey.getProtocol().toUpperCase();

                // UDS for CAN, UDSDOIP for DOIP. Need to find out if
                // currentInterface is CAN or DOIP
                final CURRENT_MCDINTERFACE currentInterface = getCurrentInterfaceFromProtocol(link, protocol);
                LOGGER.info(link.asContainerAtom().getUrlString() + " currentInterface: " + currentInterface);
                return (currentInterface);
            }
            LOGGER.error("Link does not provide an MCDAccessKey: " + link.asContainerAtom().getUrlString() + " currentInterface = "
                    + CURRENT_MCDINTERFACE.NO_COMMUNICATION);
            return (CURRENT_MCDINTERFACE.NO_COMMUNICATION);
        }
        throw (new IllegalArgumentException("null value is not allowed"));
    }

    /**
     * Known protocol names are matched exactly first; for example UDS and KWP map to CAN although
     * they contain no interface hint. Unknown names fall back to substrings, CAN before ETHERNET
     * or DOIP, so a name containing both CAN and DOIP is taken as CAN; a name with neither throws
     * IllegalArgumentException.
     */
    private static CURRENT_MCDINTERFACE getCurrentInterfaceFromProtocol(ICAsam3dLink link, String protocol)
    {
        if ("UDS_CAN_D".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("UDS".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("KWP".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("KWP_CAN_D".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("KW2C3PE".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("UDS_ETHERNET".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.ETHERNET);
        }
        else if ("RENAULTC_CAN_D".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("UDSDOIP".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.ETHERNET);
        }
        else if ("RENAULTB_CAN_D".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("UDS_CAN_B".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("UDS_CAN_C".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("RAW_CAN_D".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if ("KW2000PE".equals(protocol))
        {
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if (protocol.contains("CAN"))
        {
            LOGGER.warn("Unknown protocol probably CAN: " + protocol);
            return (CURRENT_MCDINTERFACE.CAN);
        }
        else if (protocol.contains("ETHERNET") || protocol.contains("DOIP"))
        {
            LOGGER.warn("Unknown protocol probably Ethernet: " + protocol);
            return (CURRENT_MCDINTERFACE.ETHERNET);
        }
        throw (new IllegalArgumentException("Illegal protocol: " + protocol + " url: " + link.asContainerAtom().getUrlString()));
    }

    /**
     * Turns an interface status code into a label for logs; only the four codes listed have names,
     * and any other code prints as UNKNOWN STATUS with its number.
     */
    public static final String getMCDInterfaceStatusName(int status)
    {
        switch (status)
        {
            case 29440:
                return ("MCDInterfaceStatus.eREADY");

            case 29441:
                return ("MCDInterfaceStatus.eNOT_READY");

            case 29442:
                return ("MCDInterfaceStatus.eAVAILABLE");
            case 29443:
                return ("MCDInterfaceStatus.eNOT_AVAILABLE");

        }

        return ("UNKNOWN STATUS: " + status);
    }

    /**
     * Log label for a logical link state code; the labels reuse the MCDInterfaceStatus prefix, and
     * any code outside 769 to 772 prints as UNKNOWN STATE with its number.
     */
    public static final String getMCDLogicalLinkStateName(int state)
    {
        switch (state)
        {
            case 769:
                return ("MCDInterfaceStatus.eCREATED");
            case 770:
                return ("MCDInterfaceStatus.eOFFLINE");

            case 771:
                return ("MCDInterfaceStatus.eONLINE");

            case 772:
                return ("MCDInterfaceStatus.eCOMMUNICATION");
        }

        return ("UNKNOWN STATE: " + state);
    }

    /*
     * Returns true if the pdusim property is set.
     */
    public static final boolean isPDUSimulation()
    {
        // Defaults to false when the property is not set.
        return (PropertyManager.getBooleanProperty("pdusim", false));
    }

    /**
     * Decides whether the vehicle is accessed via DoIP, based on the configured DoIP flag.
     *
     * @return boolean
     *         True if the flag is set, false otherwise.
     */
    public static boolean isFullDoIPVehicle()
    {
        // The setting holds a URL to a boolean atom; its built-in default points into the .gmf
        // context data.
        String url = FuSoKoCommon.getSystemSetting("system.asam.functional.doip", "Kontexte/Kontext.gmf#intern/Sparten/Uebergreifend/DiagnoseUeberDoIP");
        // For XML data the first .gmf# becomes .xml#, so the default URL Kontexte/Kontext.gmf#...
        // turns into Kontexte/Kontext.xml#...; replaceFirst reads its first argument as a regular
        // expression, in which the dot matches any character.
        if (FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.XML)
        {
            url = url.replaceFirst(".gmf#", ".xml#");
        }
        // A missing atom or an unset value is logged as a warning and treated as false rather than
        // thrown.
        final BooleanValue bVal = FuSoKoCommon.getAtomFromUrl(url, BooleanValue.class, true);
        if (bVal != null)
        {
            final Boolean b = bVal.getBooleanValue();
            if (b != null)
            {
                return (b);
            }
        }
        LOGGER.warn("Failed to detect if vehicle is accessed via DoIP");
        return (false);
    }

    /*
     * Read a SDG from the variant that is currently selected for this ASAMLink.
     * This only works for Softing links and returns the default value otherwise.
     */
    public static String readSoftingSDG(ICAsam3dLink link, String sdgName, String defaultValue)
    {
        // A null or non-CORE link skips the lookup entirely and gets the default value.
        if ((link != null) && (link.getImplementor() == ICAsam3d.Implementor.CORE))
        {
            try
            {
                final com.teradyne.ds.gradex.core.asam3d.Asam3dLink asam3dLink = (com.teradyne.ds.gradex.core.asam3d.Asam3dLink) link;
                // The variant searched is the one currently selected at runtime, looked up by name
                // under the base variant of the link's short id; if that lookup throws, the
                // default is returned.
                final String variantName = asam3dLink.getSelectedRuntimeVariant();
                // Determine the ECU of
                // the ASAMLink
                String ecuName = link.getMCDShortId();

                MCDDbEcuVariant variant;
                try
                {
                    variant = asam3dLink.getMCDDbEcuBaseVariant(ecuName).getDbEcuVariants().getItemByName(variantName);
                }
                catch (MCDException e)
                {
                    LOGGER.warn("Selected variant not found in Database: " + ecuName + "." + variantName);
                    return (defaultValue);
                }

                // Only the first database location of the variant is searched.
                final MCDDbSpecialDataGroups sdgs = variant.getDbLocations().getItemByIndex(0).getDbSDGs();
                final long count = sdgs.getCount();
                if (count == 0)
                {
                    LOGGER.info("No SDGs available for: " + ecuName + "." + variantName);
                    return (defaultValue);

                }
                // Groups and their entries are scanned in index order and the first element whose
                // semantic information equals sdgName exactly wins; entries with that semantic
                // that are not elements are skipped.
                for (long idx = 0; idx < count; idx++)
                {
                    final MCDDbSpecialDataGroup sdgGroup = sdgs.getItemByIndex(idx);
                    final long count2 = sdgGroup.getCount();
                    for (long idx2 = 0; idx2 < count2; idx2++)
                    {
                        final MCDDbSpecialData sdgData = sdgGroup.getItemByIndex(idx2);
                        final String sdgDataSemantic = sdgData.getSemanticInformation();
                        if ((sdgDataSemantic.equals(sdgName) && sdgData instanceof MCDDbSpecialDataElement))
                        {
                            final String sdgValue = ((MCDDbSpecialDataElement) sdgData).getContent();
                            LOGGER.info("SDG: " + sdgName + " found in: " + ecuName + "." + variantName + " value: " + sdgValue);
                            return (sdgValue);
                        }
                    }
                }
                // No matching element anywhere gives the default, as does any MCDException raised
                // while walking the database.
                return (defaultValue);
            }
            catch (MCDException e)
            {
                LOGGER.error("Failed to read SDG for link: " + link.asContainerAtom().getUrlString(), e);
            }
        }
        return (defaultValue);
    }

    /*
     * The new 3D system does not provide an own instance of MCDValue that can be used to create a DiagComPrimitive.
     * Instead we have to call MCDProject.createValue which returns an MCDValue object.
     *
     * @param link The ASAMLink
     *
     * @return The correct MCDValue object depending on the used ASAM server.
     *
     * @throws MCDException
     */
    public static MCDValue buildMCDValue(ICAsam3dLink link, int dataType) throws MCDException
    {
        // CAESAR links get a factory-made value and dataType is not used; other links ask the
        // server's MCD project to create a value of that type.
        if (link != null)
        {
            if (link.getImplementor() == ICAsam3d.Implementor.CAESAR)
            {
                return (MCDObjectsFactory.createMCDValueInstance());
            }
            return (getMCDProject(link.getAsam3dServer()).createValue(dataType));
        }
        // A null link is logged together with a fresh exception so the log shows the calling
        // stack, and null is returned rather than thrown.
        LOGGER.error("No Link provided", new Exception("No Asam3dLink provided"));
        return (null);
    }
}
