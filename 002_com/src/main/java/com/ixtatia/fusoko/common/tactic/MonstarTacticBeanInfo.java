/*
 * Describes MonstarTactic to the bean tooling. It supplies a bean descriptor in the authoring
 * group and adds two boolean property descriptors to those inherited from the log-manually tactic.
 * All texts come from the resource table chosen by CLSID. The descriptor text uses entry 1, each
 * property uses a name and description pair (2–3 and 4–5), and the checker messages that
 * MonstarTacticManipulator reads use entries 6–8.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BoolPropertyDescriptor;
import com.teradyne.ds.gradex.dataCollection.LogManuallyTacticBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class MonstarTacticBeanInfo extends LogManuallyTacticBeanInfo
{
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(MonstarTacticBeanInfo.class);
    private static final int CLSID        = 10304;
    private static final String BEANDESCRIPTOR = Res.get(CLSID, 1);
    
    /**
     * Package-private so that the manipulator in the same package can fetch its error text.
     */
    static String getCheckerErrorFunction()
    {
    	return Res.get(CLSID, 6);
    }
    
    static String getCheckerErrorItem()
    {
    	return Res.get(CLSID, 7);
    }
    
    static String getCheckerErrorValue()
    {
    	return Res.get(CLSID, 8);
    }
    
	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor(BEANDESCRIPTOR);
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}
	
	@Override
	protected Class<MonstarTactic> getBeanClass()
	{
		return MonstarTactic.class;
	}
	
	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
    {
		try
        {
			// The property name constants tie these descriptors to the matching getter and setter
			// pairs on MonstarTactic.
			return(addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]
			{
                new LogSysParamsPropertyDescriptor                                            (getBeanClass()),
                new LogManuallyPropertyDescriptor                                            (getBeanClass()),
            }));
        } 
        catch (Exception e)
        {
					// Any failure while building the descriptors returns null instead of a partial
					// array.
					LOGGER.error("Error adding property descriptors",e);
					return(null);
        }
    }
	
	private static class LogSysParamsPropertyDescriptor extends BoolPropertyDescriptor
    {
        LogSysParamsPropertyDescriptor(Class<MonstarTactic> beanClass) throws Exception
        {
            super(MonstarTactic.PROPERTY_LOGSYSPARAMS, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            // Both flags are marked preferred and mandatory with the same settings.
            setMandatory(1);
        }
    }
	
	private static class LogManuallyPropertyDescriptor extends BoolPropertyDescriptor
    {
        LogManuallyPropertyDescriptor(Class<MonstarTactic> beanClass) throws Exception
        {
            super(MonstarTactic.PROPERTY_LOGMANUALLY, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(1);
        }
    }
}
