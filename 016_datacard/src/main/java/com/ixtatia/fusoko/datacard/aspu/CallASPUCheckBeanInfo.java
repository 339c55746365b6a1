/*
 * Describes the editable properties and the palette group of the CallASPUCheck tactic bean, so
 * that a bean-aware editor can list and label them. getPropertyDescriptors appends nine
 * descriptors to the inherited ones. Each descriptor is tied by name to a property of
 * CallASPUCheck and takes its display name and short description from the resource group CLSID at
 * a fixed index. Eight declare StringVariable as their referenced type, and the success flag uses
 * a boolean descriptor instead. If any descriptor cannot be built, a warning is logged and null
 * comes back in place of the whole list.
 */
package com.ixtatia.fusoko.datacard.aspu;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.StringVariable;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;

public class CallASPUCheckBeanInfo extends ContainerTacticSupportBeanInfo {
	
	/**
	 * Resource group for Res.get. Index 1 is the bean label, and indices 2 to 19 are the display
	 * name and short description pairs of the nine properties, taken in array order.
	 */
	private static final int CLSID = 10585;
	
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
        { 
            // The new descriptors follow the inherited ones in exactly this order. Any constructor
            // may throw, and a single throw means none of the nine are added.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
            					new PropertyDescriptor[] {
            							new FailReasonPropertyDescriptor(getBeanClass() ),
            							new AspuCodesPropertyDescriptor(getBeanClass()),
            							new AspuDTAPropertyDescriptor(getBeanClass()),
            							new AspuEngineIDPropertyDescriptor(getBeanClass()),
            							new AspuTransmissionIDPropertyDescriptor(getBeanClass()),
            							new AspuBMPropertyDescriptor(getBeanClass()),
            							new AspuPlantPropertyDescriptor(getBeanClass()),
            							new AspuEngIDPropertyDescriptor(getBeanClass()),
            							new AspuCheckSuccessfulPropertyDescriptor(getBeanClass())
            							});
        } 
		catch( Exception e )
        {
            // Returning null here, rather than the superclass descriptors, means one bad
            // descriptor hides the inherited properties too.
            LogManager.getLogger( CallASPUCheckBeanInfo.class ).warn("Error adding property descriptors", e); 
            return null;
        }
		
	}
	
	/**
	 * Every descriptor below is resolved against this class.
	 */
	protected Class<CallASPUCheck> getBeanClass()
    {
        return CallASPUCheck.class;
    }
    
	public BeanDescriptor getBeanDescriptor()
    {
        // Resource index 1 gives the bean its label, and the BeanGroup1 value files it under the
        // authoring group.
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING); 
        return bd; 
    }
	
	/**
	 * Each descriptor follows this pattern: a property name, a resource index pair, preferred,
	 * setMandatory(0) and a reference class. Only the name and the indices change; this one uses 2
	 * and 3.
	 */
	private static class FailReasonPropertyDescriptor extends ObjectPropertyDescriptor
	{
		FailReasonPropertyDescriptor( Class<CallASPUCheck> beanClass ) throws Exception
        { 
	        super("failReason", beanClass);
	        setDisplayName(Res.get(CLSID, 2)); 
	        setShortDescription(Res.get(CLSID, 3)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(StringVariable.class);
		}
	}
	
	/**
	 * Same pattern for aspuCodes, with resource indices 4 and 5.
	 */
	private static class AspuCodesPropertyDescriptor extends ObjectPropertyDescriptor
	{
		AspuCodesPropertyDescriptor( Class<CallASPUCheck> beanClass ) throws Exception
        { 
	        super("aspuCodes", beanClass);
	        setDisplayName(Res.get(CLSID, 4)); 
	        setShortDescription(Res.get(CLSID, 5)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(StringVariable.class);
		}
		
	}
	
	private static class AspuDTAPropertyDescriptor extends ObjectPropertyDescriptor
	{
		AspuDTAPropertyDescriptor( Class<CallASPUCheck> beanClass ) throws Exception
        { 
			super("aspuDTA", beanClass);
	        setDisplayName(Res.get(CLSID, 6)); 
	        setShortDescription(Res.get(CLSID, 7)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(StringVariable.class);
		}
	}
	
	private static class AspuEngineIDPropertyDescriptor extends ObjectPropertyDescriptor
	{
		AspuEngineIDPropertyDescriptor( Class<CallASPUCheck> beanClass ) throws Exception
        { 
			super("aspuEngineID", beanClass);
	        setDisplayName(Res.get(CLSID, 8)); 
	        setShortDescription(Res.get(CLSID, 9)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(StringVariable.class);
		}
	}
	

	
	/**
	 * Same pattern for aspuTransmissionID, with indices 10 and 11.
	 */
	private static class AspuTransmissionIDPropertyDescriptor extends ObjectPropertyDescriptor
	{
		AspuTransmissionIDPropertyDescriptor( Class<CallASPUCheck> beanClass ) throws Exception
        { 
			super("aspuTransmissionID", beanClass);
	        setDisplayName(Res.get(CLSID, 10)); 
	        setShortDescription(Res.get(CLSID, 11)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(StringVariable.class);
		}
	}
	
	private static class AspuBMPropertyDescriptor extends ObjectPropertyDescriptor
	{
		AspuBMPropertyDescriptor( Class<CallASPUCheck> beanClass ) throws Exception
        { 
			super("aspuBM", beanClass);
	        setDisplayName(Res.get(CLSID, 12)); 
	        setShortDescription(Res.get(CLSID, 13)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(StringVariable.class);
		}
	}
	
	
	private static class AspuPlantPropertyDescriptor extends ObjectPropertyDescriptor
	{
		AspuPlantPropertyDescriptor( Class<CallASPUCheck> beanClass ) throws Exception
        { 
			super("aspuPlant", beanClass);
	        setDisplayName(Res.get(CLSID, 14)); 
	        setShortDescription(Res.get(CLSID, 15)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(StringVariable.class);
		}
	}
	
	private static class AspuEngIDPropertyDescriptor extends ObjectPropertyDescriptor
	{
		AspuEngIDPropertyDescriptor( Class<CallASPUCheck> beanClass ) throws Exception
        { 
			super("aspuEngID", beanClass);
	        setDisplayName(Res.get(CLSID, 16)); 
	        setShortDescription(Res.get(CLSID, 17)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(StringVariable.class);
		}
	}
	
	/**
	 * The only descriptor built on BooleanObjectPropertyDescriptor. It therefore declares no
	 * reference class and uses the last pair, 18 and 19.
	 */
	private static class AspuCheckSuccessfulPropertyDescriptor extends BooleanObjectPropertyDescriptor
	{
		AspuCheckSuccessfulPropertyDescriptor( Class<CallASPUCheck> beanClass ) throws Exception
        { 
			super("aspuCheckSuccessful", beanClass);
	        setDisplayName(Res.get(CLSID, 18)); 
	        setShortDescription(Res.get(CLSID, 19)); 
	        setPreferred(true); 
	        setMandatory(0); 
		}
	}

}
