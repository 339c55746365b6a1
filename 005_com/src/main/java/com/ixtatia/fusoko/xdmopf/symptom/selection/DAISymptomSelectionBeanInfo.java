/*
 * Describes DAISymptomSelection to the bean tooling: it appends an isODX flag and a symptom-tree
 * reference to the inherited tactic descriptors and places the bean in the miscellaneous tactic
 * group. Texts come from resources keyed by CLSID with indices 1 to 5, and any exception while the
 * descriptors are built is logged and yields null.
 */
package com.ixtatia.fusoko.xdmopf.symptom.selection;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BoolPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DAISymptomSelectionBeanInfo extends ContainerTacticSupportBeanInfo
{

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            PropertyDescriptor[] props = addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[]
                    {
                    	new IsODXPropertyDescriptor(getBeanClass()),
                        new SymptomTreePropertyDescriptor(getBeanClass())
                    });
            return props;
        } 
        catch(Exception e)
        {
        	LOGGER.warn("Error adding property descriptors", e);
        }

        return null;
    }

    protected Class<DAISymptomSelection> getBeanClass()
    {
        return DAISymptomSelection.class;
    }

    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
        return bd;
    }
    
    private static final int CLSID = 10372;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(DAISymptomSelectionBeanInfo.class);

    private static class IsODXPropertyDescriptor extends BoolPropertyDescriptor
    {

    	IsODXPropertyDescriptor(Class<DAISymptomSelection> _beanClass)
                throws Exception
        {
            super(DAISymptomSelection.PROPERTY_ISODX, _beanClass);
            setDisplayName(Res.get(CLSID,2));
            setShortDescription(Res.get(CLSID,3));
            setPreferred(false);
            // Unlike the tree property, the flag is marked hidden and not preferred; the selection
            // can read it from its root base through getInheritedIsODX.
            setHidden(true);
            setMandatory(1);
        }
    }

    private static class SymptomTreePropertyDescriptor extends ObjectPropertyDescriptor
    {

        SymptomTreePropertyDescriptor(Class<DAISymptomSelection> _beanClass)
            throws Exception
        {
            super(DAISymptomSelection.PROPERTY_SYMPTOMTREE, _beanClass);
            setDisplayName(Res.get(CLSID,4));
            setShortDescription(Res.get(CLSID,5));
            setPreferred(true);
            setMandatory(0);
            // Marked as inheriting, which matches getSymptomTreeAsTree falling back to a base
            // selection's tree when this one holds none.
            setInherits(true);
            // Declares HierarchicalSymptomRef as the reference class, the type that
            // getSymptomTreeAsTree resolves the stored value to.
            setReferenceClass(HierarchicalSymptomRef.class);
        }
    }
}
