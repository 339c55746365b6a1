/*
 * Describes SymptomName to the bean tooling: it appends a reference property and a depth property
 * to the inherited descriptors and places the bean in the authoring group. Display names and short
 * descriptions are looked up from resources by CLSID and an index, 1 for the bean and 2 to 5 for
 * the two properties.
 */
package com.ixtatia.fusoko.xdmopf.symptom.name;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.beans.IntPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class SymptomNameBeanInfo extends GrAtomBeanInfo
{
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // The descriptors use SymptomName's PROPERTY_ constants, so these names must match its
            // getter and setter names.
            PropertyDescriptor[] props = addPropertyDescriptors(super.getPropertyDescriptors(),
            		new PropertyDescriptor[]
            		{
                            new HierarchicalSymptomRefPropertyDescriptor(getBeanClass()),
							new MaxDepthPropertyDescriptor(getBeanClass())
            		});
            return props;
        } catch (Exception _ex)
        {
        	// If building either descriptor throws, the exception is logged as a warning and the
        	// method returns null rather than the inherited descriptors.
        	LOGGER.warn("Error adding property descriptors", _ex);
        }
        return null;
    }

    protected Class<SymptomName> getBeanClass()
    {
        return SymptomName.class;
    }

    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    private static final int CLSID = 10375;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(SymptomNameBeanInfo.class);

    private static class HierarchicalSymptomRefPropertyDescriptor extends ObjectPropertyDescriptor
    {

        HierarchicalSymptomRefPropertyDescriptor(Class<SymptomName> _beanClass) throws Exception
        {
            super(SymptomName.PROPERTY_HIERARCHICALSYMPTOMREF, _beanClass);
            setDisplayName(Res.get(CLSID,2));
            setShortDescription(Res.get(CLSID,3));
            setPreferred(true);
            setMandatory(0);
            // Declares HierarchicalSymptomRef as the reference class, the same type that
            // getSymptomRef resolves the stored value to.
            setReferenceClass(HierarchicalSymptomRef.class);
        }
    }

    private static class MaxDepthPropertyDescriptor extends IntPropertyDescriptor
    {

        MaxDepthPropertyDescriptor(Class<SymptomName> _beanClass) throws Exception
        {
            super(SymptomName.PROPERTY_MAXDEPTH, _beanClass);
            setDisplayName(Res.get(CLSID,4));
            setShortDescription(Res.get(CLSID,5));
            setPreferred(true);
            setMandatory(0);
        }
    }
}
