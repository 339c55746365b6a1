/*
 * Supplies the JavaBeans metadata that the framework reads for the Ping tactic bean.
 * getPropertyDescriptors hands the superclass descriptors and one new descriptor per Ping property
 * to addPropertyDescriptors, and getBeanDescriptor names the bean and files it under a group path.
 * Each nested descriptor class binds one property name to Ping through the Class<Ping> from
 * getBeanClass. It takes its display name and short description from the Res table for CLSID as a
 * consecutive index pair, marks itself preferred, sets a mandatory level of 0, 1 or 2 and, if
 * object-valued, a reference class. Indices 1, 10 and 11 go to the bean descriptor and the two
 * public constants, so the pairs start at 2 and skip 10 and 11.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.fusoko.ping.topo.TopologyValidityFolder;
import com.ixtatia.fusoko.ping.validity.EcuValidityFolder;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ByteArrayObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.quantity.QuantityVariable;
import com.teradyne.ds.gradex.stateMachine.StateAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.FileValue;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo for Ping
 */
public class PingBeanInfo extends ContainerTacticSupportBeanInfo
{
    /** Class ID of this Class. **/
    private static final int CLSID = 10245;
    
    /** The logger instance used in this class */
    private static final ApplicationLogger LOGGER =
            ApplicationLogger.getLogger(PingBeanInfo.class);
    
    /** Name of ping action */
    public static final String ACTION_NAME = Res.get(CLSID, 10);
    
    /** Name of the ping group */
    public static final String GROUP_PING = Res.get(CLSID, 11);

    /**
     * Builds a fresh array on every call from the superclass descriptors and the 34 nested
     * descriptors listed below. If any of them throws IntrospectionException, the whole step is
     * abandoned, a warning is logged and null is returned rather than a partial list.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Stays null unless addPropertyDescriptors returns normally, so the catch path leaves null
        // as the method's result.
        PropertyDescriptor[] descriptors = null;
        try {
            // The superclass descriptors are fetched first, then the array elements are
            // constructed left to right. A failure in, say, the fifth constructor means none of
            // the later descriptors are built.
            descriptors = addPropertyDescriptors(
                    super.getPropertyDescriptors(),
                    new PropertyDescriptor[]{
                            new ConfigFilePropertyDescriptor(getBeanClass()),
                            new Asam3dServerPropertyDescriptor(getBeanClass()),
                            new AllPingEcusFolderPropertyDescriptor(getBeanClass()),
                            new IsSimulationPropertyDescriptor(getBeanClass()),
                            new EcuInModelFolderPropertyDescriptor(getBeanClass()),
                            new ReadDtcCountPropertyDescriptor(getBeanClass()),
                            new ReadEcuIdentDescriptor(getBeanClass()),
                            new ExecuteAquaServicesPropertyDescriptor(getBeanClass()),
                            new SingleThreadedPropertyDescriptor(getBeanClass()),
                            new TesterIDPropertyDescriptor(getBeanClass()),
                            new BatteryVoltagePropertyDescriptor(getBeanClass()),
                            new IgnitionOnStatePropertyDescriptor(getBeanClass()),
                            new LogUnknownVariantsPropertyDescriptor(getBeanClass()),
                            new VinPropertyDescriptor(getBeanClass()),
                            new IsLogFirstResponseTimePropertyDescriptor(getBeanClass()),
                            new AenderungsJahrPropertyDescriptor(getBeanClass()),
                            new TopoValidityFolderPropertyDescriptor(getBeanClass()),
                            new EcuValidityFolderPropertyDescriptor(getBeanClass()),
                            new CallSetTimeJobPropertyDescriptor(getBeanClass()),
                            new CheckSecOcPropertyDescriptor(getBeanClass()),
                            new VsmSharedSecretHashPropertyDescriptor(getBeanClass()),
                            new SecOcRequiredResultPropertyDescriptor(getBeanClass()),
                            new SetTimeRequiredResultPropertyDescriptor(getBeanClass()),
                            new UnresolvedAmbiguousVariantPropertyDescriptor(getBeanClass()),
                            new DevelopmentVehicleDetectedPropertyDescriptor(getBeanClass()),
                            new EcuIdentBusinessUnitPropertyDescriptor(getBeanClass()),
                            new AdvancedDTCOptionPropertyDescriptor(getBeanClass()),
                            new BadGatewayExceptionIsSeverePropertyDescriptor(getBeanClass()),
                            new Doip2FolderPropertyDescriptor(getBeanClass()),
                            new NumFoundEcusPropertyDescriptor(getBeanClass()),
                            new DoipFastModePropertyDescriptor(getBeanClass()),
                            new MetaInfoFolderPropertyDescriptor(getBeanClass()),
                            new PossibleMissingEcusPropertyDescriptor(getBeanClass()),
                            new ReadETMPropertyDescriptor(getBeanClass()),
                    });
        } catch (IntrospectionException e) {
            // Only IntrospectionException is caught; it is logged rather than rethrown, so callers
            // must cope with a null result.
            LOGGER.warn("Error adding property descriptors", e);
        }
        // Null when the catch ran, otherwise the array produced by addPropertyDescriptors.
        return descriptors;
    }
    
    /**
     * Returns the concrete class typed as Class<Ping>, which is exactly the parameter type every
     * nested descriptor constructor accepts.
     */
    @Override
    protected Class<Ping> getBeanClass()
    {
        return Ping.class;
    }
    
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        // The bean's name is index 1 of the CLSID resource table; the inherited
        // getBeanDescriptor(String) helper builds the descriptor around it.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        // Stores a slash-separated path under "BeanGroup1": the inherited GROUP_TACTIC followed by
        // GROUP_PING, placing this bean in the ping group beneath the tactic group.
        bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + GROUP_PING);
        return bd;
    }

    /**
     * Object-valued descriptor for configFile whose reference class is FileValue, using the first
     * text pair, 2 and 3, at mandatory level 0.
     */
    private static class ConfigFilePropertyDescriptor extends ObjectPropertyDescriptor
    {
        /**
         * Any IntrospectionException from the superclass constructor is not handled here; like
         * every constructor in this class, it lets the exception reach getPropertyDescriptors,
         * which then returns null.
         */
        ConfigFilePropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("configFile", beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            // Every descriptor in this class sets preferred to true.
            setPreferred(true);
            // Mandatory levels used in this class are 0 (17 descriptors), 1 (only
            // ecuIdentBusinessUnit) and 2 (16 descriptors).
            setMandatory(0);
            // Each of the 18 ObjectPropertyDescriptor subclasses here calls setReferenceClass; the
            // Boolean, integer, byte-array and string descriptors never do.
            setReferenceClass(FileValue.class);
        }
    }

    /**
     * Object-valued descriptor for asam3dServer that references the ICAsam3dServer interface type,
     * with texts 4 and 5 at mandatory level 0.
     */
    private static class Asam3dServerPropertyDescriptor extends ObjectPropertyDescriptor
    {
        Asam3dServerPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("asam3dServer", beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(0);
            setReferenceClass(ICAsam3dServer.class);
        }
    }
    
    /**
     * First of four descriptors that reference SimpleInternalFolder; this one covers
     * allPingEcusFolder with texts 6 and 7 at mandatory level 0.
     */
    private static class AllPingEcusFolderPropertyDescriptor extends ObjectPropertyDescriptor
    {
        AllPingEcusFolderPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("allPingEcusFolder", beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(0);
            setReferenceClass(SimpleInternalFolder.class);
        }
    }
    
    /**
     * Boolean descriptor for isSimulation with texts 8 and 9 at mandatory level 0.
     */
    private static class IsSimulationPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        IsSimulationPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("isSimulation", beanClass);
            setDisplayName(Res.get(CLSID, 8));
            setShortDescription(Res.get(CLSID, 9));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * Second SimpleInternalFolder reference, for ecuInModelFolder; its texts start at 12 because
     * 10 and 11 are taken by ACTION_NAME and GROUP_PING.
     */
    private static class EcuInModelFolderPropertyDescriptor extends ObjectPropertyDescriptor
    {
        EcuInModelFolderPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("ecuInModelFolder", beanClass);
            setDisplayName(Res.get(CLSID, 12));
            setShortDescription(Res.get(CLSID, 13));
            setPreferred(true);
            setMandatory(0);
            setReferenceClass(SimpleInternalFolder.class);
        }
    }
    
    /**
     * Boolean descriptor for readDtcCount, texts 14 and 15, mandatory level 0.
     */
    private static class ReadDtcCountPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        ReadDtcCountPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("readDtcCount", beanClass);
            setDisplayName(Res.get(CLSID, 14));
            setShortDescription(Res.get(CLSID, 15));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * Boolean descriptor whose class name lacks the PropertyDescriptor suffix used elsewhere; it
     * registers readEcuIdent with texts 16 and 17.
     */
    private static class ReadEcuIdentDescriptor extends BooleanObjectPropertyDescriptor
    {
        ReadEcuIdentDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("readEcuIdent", beanClass);
            setDisplayName(Res.get(CLSID, 16));
            setShortDescription(Res.get(CLSID, 17));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * Boolean descriptor for executeAquaServices, texts 18 and 19, mandatory level 0.
     */
    private static class ExecuteAquaServicesPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        ExecuteAquaServicesPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("executeAquaServices", beanClass);
            setDisplayName(Res.get(CLSID, 18));
            setShortDescription(Res.get(CLSID, 19));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * Boolean descriptor with texts 20 and 21 at mandatory level 0.
     */
    private static class SingleThreadedPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        SingleThreadedPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            // The is prefix is part of the registered name here, as with isSimulation,
            // isLogUnknownVariants and isLogFirstResponseTime, although the class name omits it.
            super("isSingleThreaded", beanClass);
            setDisplayName(Res.get(CLSID, 20));
            setShortDescription(Res.get(CLSID, 21));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * First descriptor in the list at mandatory level 2; testerID references StringVariable, as do
     * vin and possibleMissingEcus.
     */
    private static class TesterIDPropertyDescriptor extends ObjectPropertyDescriptor
    {
        TesterIDPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("testerID", beanClass);
            setDisplayName(Res.get(CLSID, 22));
            setShortDescription(Res.get(CLSID, 23));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(StringVariable.class);
        }
    }
    
    /**
     * batteryVoltage references QuantityVariable, the only quantity type used here, with texts 24
     * and 25 at mandatory level 2.
     */
    private static class BatteryVoltagePropertyDescriptor extends ObjectPropertyDescriptor
    {
        BatteryVoltagePropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("batteryVoltage", beanClass);
            setDisplayName(Res.get(CLSID, 24));
            setShortDescription(Res.get(CLSID, 25));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(QuantityVariable.class);
        }
    }
    
    /**
     * ignitionOnState references StateAtom, the only state-machine type used here, with texts 26
     * and 27 at mandatory level 2.
     */
    private static class IgnitionOnStatePropertyDescriptor extends ObjectPropertyDescriptor
    {
        IgnitionOnStatePropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("ignitionOnState", beanClass);
            setDisplayName(Res.get(CLSID, 26));
            setShortDescription(Res.get(CLSID, 27));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(StateAtom.class);
        }
    }
    
    /**
     * Boolean descriptor registered as isLogUnknownVariants, texts 28 and 29, mandatory level 0.
     */
    private static class LogUnknownVariantsPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        LogUnknownVariantsPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("isLogUnknownVariants", beanClass);
            setDisplayName(Res.get(CLSID, 28));
            setShortDescription(Res.get(CLSID, 29));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * vin has the same settings as testerID, a StringVariable reference at mandatory level 2, and
     * differs only in its texts, 30 and 31.
     */
    private static class VinPropertyDescriptor extends ObjectPropertyDescriptor
    {
        VinPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("vin", beanClass);
            setDisplayName(Res.get(CLSID, 30));
            setShortDescription(Res.get(CLSID, 31));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(StringVariable.class);
        }
    }
    
    /**
     * Boolean descriptor for isLogFirstResponseTime, texts 32 and 33, mandatory level 0.
     */
    private static class IsLogFirstResponseTimePropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        IsLogFirstResponseTimePropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("isLogFirstResponseTime", beanClass);
            setDisplayName(Res.get(CLSID, 32));
            setShortDescription(Res.get(CLSID, 33));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * The only integer descriptor in this class; aenderungsJahr uses texts 34 and 35 and sets no
     * reference class.
     */
    private static class AenderungsJahrPropertyDescriptor extends IntegerObjectPropertyDescriptor
    {
        AenderungsJahrPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("aenderungsJahr", beanClass);
            setDisplayName(Res.get(CLSID, 34));
            setShortDescription(Res.get(CLSID, 35));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * topoValidityFolder references TopologyValidityFolder from the ping.topo package rather than
     * SimpleInternalFolder, with texts 36 and 37 at mandatory level 2.
     */
    private static class TopoValidityFolderPropertyDescriptor extends ObjectPropertyDescriptor
    {
        TopoValidityFolderPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("topoValidityFolder", beanClass);
            setDisplayName(Res.get(CLSID, 36));
            setShortDescription(Res.get(CLSID, 37));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(TopologyValidityFolder.class);
        }
    }
    
    /**
     * Counterpart of the topology descriptor for ecuValidityFolder, referencing EcuValidityFolder
     * from ping.validity, with texts 38 and 39 at mandatory level 2.
     */
    private static class EcuValidityFolderPropertyDescriptor extends ObjectPropertyDescriptor
    {
        EcuValidityFolderPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("ecuValidityFolder", beanClass);
            setDisplayName(Res.get(CLSID, 38));
            setShortDescription(Res.get(CLSID, 39));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(EcuValidityFolder.class);
        }
    }
    
    /**
     * Boolean descriptor for callSetTimeJob at mandatory level 2, whereas the Boolean descriptors
     * listed before it use 0; texts 40 and 41.
     */
    private static class CallSetTimeJobPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        CallSetTimeJobPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("callSetTimeJob", beanClass);
            setDisplayName(Res.get(CLSID, 40));
            setShortDescription(Res.get(CLSID, 41));
            setPreferred(true);
            setMandatory(2);
        }
    }
    
    /**
     * Boolean descriptor for checkSecOc, also at mandatory level 2, with texts 42 and 43.
     */
    private static class CheckSecOcPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        CheckSecOcPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("checkSecOc", beanClass);
            setDisplayName(Res.get(CLSID, 42));
            setShortDescription(Res.get(CLSID, 43));
            setPreferred(true);
            setMandatory(2);
        }
    }
    
    /**
     * The only byte-array descriptor here, for vsmSharedSecretHash, at mandatory level 2 with
     * texts 44 and 45.
     */
    private static class VsmSharedSecretHashPropertyDescriptor extends ByteArrayObjectPropertyDescriptor
    {
        VsmSharedSecretHashPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("vsmSharedSecretHash", beanClass);
            setDisplayName(Res.get(CLSID, 44));
            setShortDescription(Res.get(CLSID, 45));
            setPreferred(true);
            setMandatory(2);
        }
    }
    
    /**
     * secOcRequiredResult references BooleanVariable at mandatory level 2, with texts 46 and 47.
     */
    private static class SecOcRequiredResultPropertyDescriptor extends ObjectPropertyDescriptor
    {
        SecOcRequiredResultPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("secOcRequiredResult", beanClass);
            setDisplayName(Res.get(CLSID, 46));
            setShortDescription(Res.get(CLSID, 47));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(BooleanVariable.class);
        }
    }
    
    /**
     * setTimeRequiredResult mirrors the previous descriptor, a BooleanVariable reference at level
     * 2, with texts 48 and 49.
     */
    private static class SetTimeRequiredResultPropertyDescriptor extends ObjectPropertyDescriptor
    {
        SetTimeRequiredResultPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("setTimeRequiredResult", beanClass);
            setDisplayName(Res.get(CLSID, 48));
            setShortDescription(Res.get(CLSID, 49));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(BooleanVariable.class);
        }
    }
    
    /**
     * Third BooleanVariable reference, for unresolvedAmbiguousVariant; unlike the two before it,
     * it uses mandatory level 0. Its texts are 50 and 51.
     */
    private static class UnresolvedAmbiguousVariantPropertyDescriptor extends ObjectPropertyDescriptor
    {
        UnresolvedAmbiguousVariantPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("unresolvedAmbiguousVariant", beanClass);
            setDisplayName(Res.get(CLSID, 50));
            setShortDescription(Res.get(CLSID, 51));
            setPreferred(true);
            setMandatory(0);
            setReferenceClass(BooleanVariable.class);
        }
    }
    
    /**
     * Boolean descriptor for developmentVehicleDetected at mandatory level 2, texts 52 and 53.
     */
    private static class DevelopmentVehicleDetectedPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        DevelopmentVehicleDetectedPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("developmentVehicleDetected", beanClass);
            setDisplayName(Res.get(CLSID, 52));
            setShortDescription(Res.get(CLSID, 53));
            setPreferred(true);
            setMandatory(2);
        }
    }
    
    /**
     * The only string descriptor and the only one at mandatory level 1; ecuIdentBusinessUnit takes
     * texts 54 and 55.
     */
    private static class EcuIdentBusinessUnitPropertyDescriptor extends StringPropertyDescriptor
    {
        EcuIdentBusinessUnitPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("ecuIdentBusinessUnit", beanClass);
            setDisplayName(Res.get(CLSID, 54));
            setShortDescription(Res.get(CLSID, 55));
            setPreferred(true);
            setMandatory(1);
        }
    }

    /**
     * advancedDTCOption references EnumerationVariableAtom, the only list type used here, with
     * texts 56 and 57 at mandatory level 0.
     */
    private static class AdvancedDTCOptionPropertyDescriptor extends ObjectPropertyDescriptor
    {
        AdvancedDTCOptionPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("advancedDTCOption", beanClass);
            setDisplayName(Res.get(CLSID, 56));
            setShortDescription(Res.get(CLSID, 57));
            setPreferred(true);
            setMandatory(0);
            setReferenceClass(EnumerationVariableAtom.class);
        }
    }

    /**
     * Boolean descriptor for badGatewayExceptionIsSevere, texts 58 and 59, mandatory level 0.
     */
    private static class BadGatewayExceptionIsSeverePropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        BadGatewayExceptionIsSeverePropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("badGatewayExceptionIsSevere", beanClass);
            setDisplayName(Res.get(CLSID, 58));
            setShortDescription(Res.get(CLSID, 59));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * Third SimpleInternalFolder reference, for doip2Folder; unlike allPingEcusFolder and
     * ecuInModelFolder it uses mandatory level 2. Its texts are 60 and 61.
     */
    private static class Doip2FolderPropertyDescriptor extends ObjectPropertyDescriptor
    {
        Doip2FolderPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("doip2Folder", beanClass);
            setDisplayName(Res.get(CLSID, 60));
            setShortDescription(Res.get(CLSID, 61));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(SimpleInternalFolder.class);
        }
    }
    
    /**
     * numFoundEcus references IntegerVariable at mandatory level 2 with texts 62 and 63, unlike
     * aenderungsJahr, which is a plain integer descriptor with no reference class.
     */
    private static class NumFoundEcusPropertyDescriptor extends ObjectPropertyDescriptor
    {
        NumFoundEcusPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("numFoundEcus", beanClass);
            setDisplayName(Res.get(CLSID, 62));
            setShortDescription(Res.get(CLSID, 63));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(IntegerVariable.class);
        }
    }
    
    /**
     * Boolean descriptor for doipFastMode, texts 64 and 65, mandatory level 0.
     */
    private static class DoipFastModePropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        DoipFastModePropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("doipFastMode", beanClass);
            setDisplayName(Res.get(CLSID, 64));
            setShortDescription(Res.get(CLSID, 65));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * Fourth SimpleInternalFolder reference, for metaInfoFolder, at mandatory level 2 like
     * doip2Folder, with texts 66 and 67.
     */
    private static class MetaInfoFolderPropertyDescriptor extends ObjectPropertyDescriptor
    {
        MetaInfoFolderPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("metaInfoFolder", beanClass);
            setDisplayName(Res.get(CLSID, 66));
            setShortDescription(Res.get(CLSID, 67));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(SimpleInternalFolder.class);
        }
    }

    /**
     * possibleMissingEcus references StringVariable like testerID and vin but at mandatory level
     * 0, with texts 68 and 69.
     */
    private static class PossibleMissingEcusPropertyDescriptor extends ObjectPropertyDescriptor
    {
        PossibleMissingEcusPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("possibleMissingEcus", beanClass);
            setDisplayName(Res.get(CLSID, 68));
            setShortDescription(Res.get(CLSID, 69));
            setPreferred(true);
            setMandatory(0);
            setReferenceClass(StringVariable.class);
        }
    }
    
    /**
     * Last descriptor in the list: a Boolean for readETM at mandatory level 2 using the final text
     * pair, 70 and 71. A new property would take 72 and 73 and must also be added to the array in
     * getPropertyDescriptors.
     */
    private static class ReadETMPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        ReadETMPropertyDescriptor(Class<Ping> beanClass) throws IntrospectionException
        {
            super("readETM", beanClass);
            setDisplayName(Res.get(CLSID, 70));
            setShortDescription(Res.get(CLSID, 71));
            setPreferred(true);
            setMandatory(2);
        }
    }
}
