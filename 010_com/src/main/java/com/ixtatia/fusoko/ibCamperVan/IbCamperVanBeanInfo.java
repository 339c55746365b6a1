/*
 * Describes IbCamperVan to the bean editing framework by adding one property descriptor per tactic
 * property to those of the superclass, and by giving the tactic its display text and authoring
 * group. All display texts come from the resource table under CLSID. Index 1 holds the bean's own
 * text, and each property takes the next two indices for its display name and short description,
 * from 2/3 up to 28/29. Each descriptor is keyed by a PROPERTY_ constant of IbCamperVan. The
 * object-valued descriptors also name the class of object the property refers to.
 */
package com.ixtatia.fusoko.ibCamperVan;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class IbCamperVanBeanInfo extends ContainerTacticSupportBeanInfo {
    
    /** resource identifier */
    private static final int CLSID = 10489;

    /** logger for outputting status to the system log */
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(IbCamperVanBeanInfo.class);
       
   
    /**
     * Any exception from a descriptor constructor aborts the whole list. The warning is logged and
     * null is returned, not the superclass descriptors alone.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors( ) {
        try{
            // Fourteen descriptors, one for each PROPERTY_ constant in IbCamperVan. A new property
            // needs a constant and a get/set pair there, an entry here, and a free pair of
            // resource indices.
            return addPropertyDescriptors(
                super.getPropertyDescriptors(),
                new PropertyDescriptor[] { 
                    new PathToConfigPropertyDescriptor(getBeanClass()),
                    new operationEnumPropertyDescriptor(getBeanClass()),
                    new StationenEnumPropertyDescriptor(getBeanClass()),
                    new RmhModellEnumPropertyDescriptor(getBeanClass()),
                    new XDKitIDPropertyDescriptor(getBeanClass()),
                    new SonderAusstattungFolderPropertyDescriptor(getBeanClass()),
                    new OemNamePropertyDescriptor(getBeanClass()),
                    new IbAblaufComponentPropertyDescriptor(getBeanClass()),
                    new InfoFolderPropertyDescriptor(getBeanClass()),
                    new FinPropertyDescriptor(getBeanClass()),
                    new CodeFolderPropertyDescriptor(getBeanClass()),
                    new IbStationTemplateComponentPropertyDescriptor(getBeanClass()),
                    new IbSchrittTemplateComponentPropertyDescriptor(getBeanClass()),
                    new SgSchnittstelleOrdnerPropertyDescriptor(getBeanClass())
                });
        }
        catch( Exception e ) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }

    /**
     * Every descriptor is built against this class, so the property names must resolve to
     * accessors on IbCamperVan.
     */
    protected Class<IbCamperVan> getBeanClass( ) {
        return IbCamperVan.class;
    }

    public BeanDescriptor getBeanDescriptor( ) {
        // Index 1 is the bean's own display text, and the descriptor is placed in the authoring
        // group.
        BeanDescriptor bd = getBeanDescriptor( Res.get( CLSID, 1 ) );
        bd.setValue( "BeanGroup1", GROUP_AUTHORING );
        return bd;
    }
    
    /**
     * String-valued like the kit ID, OEM name and FIN descriptors; no reference class is set.
     */
    private static class PathToConfigPropertyDescriptor extends StringObjectPropertyDescriptor {

        PathToConfigPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_PATHTOCONFIG, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0); //no compilation checks for this property
        }
    }
    
    /**
     * Refers to an enumeration variable, like the station and model properties.
     */
    private static class operationEnumPropertyDescriptor extends ObjectPropertyDescriptor {

        operationEnumPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_OPERATIONENUM, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(0); //no compilation checks for this property
            setReferenceClass(EnumerationVariableAtom.class);
        }
    }
    
    private static class StationenEnumPropertyDescriptor extends ObjectPropertyDescriptor {

        StationenEnumPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_STATIONENENUM, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(0); //no compilation checks for this property
            setReferenceClass(EnumerationVariableAtom.class);
        }
    }
    
    private static class XDKitIDPropertyDescriptor extends StringObjectPropertyDescriptor {

        XDKitIDPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_XDKITID, beanClass);
            setDisplayName(Res.get(CLSID, 8));
            setShortDescription(Res.get(CLSID, 9));
            setPreferred(true);
            setMandatory(0); //no compilation checks for this property
        }
    }
    
    private static class RmhModellEnumPropertyDescriptor extends ObjectPropertyDescriptor {

        RmhModellEnumPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_RMHMODELLENUM, beanClass);
            setDisplayName(Res.get(CLSID, 10));
            setShortDescription(Res.get(CLSID, 11));
            setPreferred(true);
            setMandatory(0); //no compilation checks for this property
            setReferenceClass(EnumerationVariableAtom.class);
        }
    }
    
    /**
     * One of four folder-valued properties, all with SimpleInternalFolder as reference class; the
     * others are the info, code and interface folders.
     */
    private static class SonderAusstattungFolderPropertyDescriptor extends ObjectPropertyDescriptor {

        SonderAusstattungFolderPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_SONDERAUSSTATTUNGFOLDER, beanClass);
            setDisplayName(Res.get(CLSID, 12));
            setShortDescription(Res.get(CLSID, 13));
            setPreferred(true);
            setMandatory(0); //no compilation checks for this property
            setReferenceClass(SimpleInternalFolder.class);
        }
    }
    
    /**
     * Mandatory level 2, like the info folder; it is the only one of the four string descriptors
     * not at level 0.
     */
    private static class OemNamePropertyDescriptor extends StringObjectPropertyDescriptor {

        OemNamePropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_OEMNAME, beanClass);
            setDisplayName(Res.get(CLSID, 14));
            setShortDescription(Res.get(CLSID, 15));
            setPreferred(true);
            setMandatory(2); //require compilation
        }
    }
    
    /**
     * The only property at mandatory level 1; it refers to a Component.
     */
    private static class IbAblaufComponentPropertyDescriptor extends ObjectPropertyDescriptor {

        IbAblaufComponentPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_IBABLAUFCOMPONENT, beanClass);
            setDisplayName(Res.get(CLSID, 16));
            setShortDescription(Res.get(CLSID, 17));
            setPreferred(true);
            setMandatory(1); //pre-execution required compilation check
            setReferenceClass(Component.class);
        }
    }
    
    private static class InfoFolderPropertyDescriptor extends ObjectPropertyDescriptor {

        InfoFolderPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_INFOFOLDER, beanClass);
            setDisplayName(Res.get(CLSID, 18));
            setShortDescription(Res.get(CLSID, 19));
            setPreferred(true);
            setMandatory(2); //require compilation check
            setReferenceClass(SimpleInternalFolder.class);
        }
    }
    
    /**
     * Unlike the other string descriptors, this one also sets StringValue as its reference class.
     */
    private static class FinPropertyDescriptor extends StringObjectPropertyDescriptor {

        FinPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_FIN, beanClass);
            setDisplayName(Res.get(CLSID, 20));
            setShortDescription(Res.get(CLSID, 21));
            setPreferred(true);
            setMandatory(0); //no compilation check
            setReferenceClass(StringValue.class);
        }
    }
    
    private static class CodeFolderPropertyDescriptor extends ObjectPropertyDescriptor {

        CodeFolderPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_CODEFOLDER, beanClass);
            setDisplayName(Res.get(CLSID, 22));
            setShortDescription(Res.get(CLSID, 23));
            setPreferred(true);
            setMandatory(0); //no compilation check
            setReferenceClass(SimpleInternalFolder.class);
        }
    }
    
    /**
     * The station and step template descriptors share the same setup: reference class Component
     * and level 0, differing only in property name and resource indices.
     */
    private static class IbStationTemplateComponentPropertyDescriptor extends ObjectPropertyDescriptor {
        IbStationTemplateComponentPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_IBSTATIONTEMPLATECOMPONENT, beanClass);
            setDisplayName(Res.get(CLSID, 24));
            setShortDescription(Res.get(CLSID, 25));
            setPreferred(true);
            setMandatory(0); //no compilation check
            setReferenceClass(Component.class);
        }
    }
    
    private static class IbSchrittTemplateComponentPropertyDescriptor extends ObjectPropertyDescriptor {
        IbSchrittTemplateComponentPropertyDescriptor(final Class<IbCamperVan> beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_IBSCHRITTTEMPLATECOMPONENT, beanClass);
            setDisplayName(Res.get(CLSID, 26));
            setShortDescription(Res.get(CLSID, 27));
            setPreferred(true);
            setMandatory(0); //no compilation check
            setReferenceClass(Component.class);
        }
    }	
	
    private static class SgSchnittstelleOrdnerPropertyDescriptor extends ObjectPropertyDescriptor {

        /**
         * Takes an untyped Class rather than Class<IbCamperVan>, yet getPropertyDescriptors still
         * passes getBeanClass(). Its texts use the last resource pair, 28 and 29.
         */
        SgSchnittstelleOrdnerPropertyDescriptor(final Class beanClass) throws Exception {
            super(IbCamperVan.PROPERTY_SGSCHNITTSTELLEORDNER, beanClass);
            setDisplayName(Res.get(CLSID, 28));
            setShortDescription(Res.get(CLSID, 29));
            setPreferred(true);
            setMandatory(0); //no compilation check
            setReferenceClass(SimpleInternalFolder.class);
        }
    }
}
