/*
 * Publishes the four properties of CheckDWDCode to bean editors, labels them from resource group
 * CLSID, and groups the bean under the miscellaneous tactic group. dwdCode uses a string
 * descriptor, which matches how CheckDWDCode reads it through
 * StringObjectPropertyDescriptor.getString. The three outputs are reference descriptors that
 * declare BooleanVariable or StringVariable, the same types writeResult asks getRefObject for. If
 * any descriptor fails to build, a warning is logged and null is returned instead of any
 * descriptors.
 */
package com.ixtatia.fusoko.datacard.aspu;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;

public class CheckDWDCodeBeanInfo extends ContainerTacticSupportBeanInfo
{
    /**
     * Index 1 is the bean label, and indices 2 to 9 are the display name and description pairs of
     * the four properties, in array order.
     */
    private static final int CLSID = 10589;
    
    @Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
        { 
            // The four descriptors are appended after the inherited ones in this order. One
            // constructor failure drops them all.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                                          new PropertyDescriptor[]{
             							new DwdCodePropertyDescriptor(getBeanClass()),
             							new CodeAvailablePropertyDescriptor(getBeanClass()),
             							new DwdResultAvailablePropertyDescriptor(getBeanClass()),
             							new DwdNamePropertyDescriptor(getBeanClass())
        							});
        } 
		catch( Exception e )
        {
            LogManager.getLogger(CheckDWDCodeBeanInfo.class).warn("Error adding property descriptors", e); 
            return null;
        }
		
	}
	
	protected Class<CheckDWDCode> getBeanClass()
    {
        return CheckDWDCode.class;
    }
    
    @Override
	public BeanDescriptor getBeanDescriptor()
    {
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        // Unlike CallASPUCheck, which goes under the authoring group, this bean is filed under the
        // miscellaneous tactic group.
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC); 
        return bd; 
    }	  
    
	
	private static class DwdCodePropertyDescriptor extends StringObjectPropertyDescriptor
    {
		DwdCodePropertyDescriptor( Class<CheckDWDCode> beanClass ) throws Exception
        { 
	        // Uses the shared constant, so this descriptor and the tactic's accessors and events
	        // use the same property name.
	        super(CheckDWDCode.PROPERTY_DWDCODE, beanClass);
	        setDisplayName(Res.get(CLSID,2)); 
	        setShortDescription(Res.get(CLSID,3)); 
	        setPreferred(true); 
	        setMandatory(0); 
        }
    }
	
	/**
	 * Declares BooleanVariable, the type writeResult looks up for the codeAvailable output.
	 */
	private static class CodeAvailablePropertyDescriptor extends ObjectPropertyDescriptor
    {
		CodeAvailablePropertyDescriptor( Class<CheckDWDCode> beanClass ) throws Exception
        { 
	        super(CheckDWDCode.PROPERTY_CODEAVAILABLE, beanClass);
	        setDisplayName(Res.get(CLSID,4)); 
	        setShortDescription(Res.get(CLSID,5)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(BooleanVariable.class);
        }
    }

	/**
	 * Also declares BooleanVariable, matching the dwdResultAvailable lookup in writeResult.
	 */
	private static class DwdResultAvailablePropertyDescriptor extends ObjectPropertyDescriptor
    {
		DwdResultAvailablePropertyDescriptor( Class<CheckDWDCode> beanClass ) throws Exception
        { 
	        super(CheckDWDCode.PROPERTY_DWDRESULTAVAILABLE, beanClass);
	        setDisplayName(Res.get(CLSID,6)); 
	        setShortDescription(Res.get(CLSID,7)); 
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(BooleanVariable.class);
        }
    }

	/**
	 * Declares StringVariable, which receives the component name or an empty string.
	 */
	private static class DwdNamePropertyDescriptor extends ObjectPropertyDescriptor
    {
		DwdNamePropertyDescriptor( Class<CheckDWDCode> beanClass ) throws Exception
        { 
	        super(CheckDWDCode.PROPERTY_DWDNAME, beanClass);
	        setDisplayName(Res.get(CLSID, 8));
	        setShortDescription(Res.get(CLSID, 9));
	        setPreferred(true); 
	        setMandatory(0); 
	        setReferenceClass(StringVariable.class);
        }
    }
	

}
