package com.ixtatia.fusoko.testeCodeleisteTactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * This is the implementation class for the BeanInfo of tactic TesteCodeleiste (Test a Code-Line with a Code-Rule)
 * for ASCC (Protocol File Interface).
 * 
 * 
 */
public class TesteCodeleisteBeanInfo extends ContainerTacticSupportBeanInfo {

    /** logger */
    private static final ApplicationLogger LOGGER = ApplicationLogger
            .getLogger(TesteCodeleisteBeanInfo.class);

    /** class id for the resource bundle */
    private final static int CLSID = 15048;    
    
    /**
     * Get property descriptor that contains the data for the customization screen
     * 
     * @return property descriptors that are used for customize screen of the tactic
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pd = null;
        try {
            // The Code-Leiste and Code-Regel descriptors are appended after the inherited
            // descriptors.
            pd = addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{
                    new CodeLeistePropertyDescriptor(getBeanClass()),//input object code-leiste
                    new CodeRegelPropertyDescriptor(getBeanClass()), //input object code-regel
            });
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            // Any failure in a descriptor constructor yields null instead of a partial list.
            pd = null;
        }
        return pd;
    }
    
    /**
     * Get bean class for tactic
     * 
     * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo#getBeanClass()
     * @return bean class
     */
    protected Class getBeanClass() {
        // The names "codeLeiste" and "codeRegel" must match getCodeLeiste/setCodeLeiste and
        // getCodeRegel/setCodeRegel on this class.
        return TesteCodeleiste.class;
    }
    
    /**
     * Get bean descriptor for tactic
     * 
     * @return bean descriptor of TesteCodeleiste that will be used for customize screen of the tactic
     */
    public BeanDescriptor getBeanDescriptor() {
        // Unlike the decrypt tactic, this one is placed in the authoring group; entry 1 of class
        // id 15048 is its name.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }
    
    /**
     * Class for property descriptor of input Code-Leiste
     * 
     */
    private static class CodeLeistePropertyDescriptor extends StringObjectPropertyDescriptor {
        CodeLeistePropertyDescriptor(Class beanClass)
                throws Exception {
            super(TesteCodeleiste.PROPERTY_CODELEISTE, beanClass);
            setDisplayName(Res.get(CLSID,2));
            // Entries 2 and 3 are the label and tooltip for the Code-Leiste, and entries 4 and 5
            // are the same for the Code-Regel.
            setShortDescription(Res.get(CLSID,3));    
            setPreferred(true);
            setMandatory(0);
        }
    }
    
    /**
     * Class for property descriptor of input Code-Regel
     * 
     */
    private static class CodeRegelPropertyDescriptor extends StringObjectPropertyDescriptor {
        CodeRegelPropertyDescriptor(Class beanClass)
                throws Exception {
            super(TesteCodeleiste.PROPERTY_CODEREGEL, beanClass);
            setDisplayName(Res.get(CLSID,4));
            setShortDescription(Res.get(CLSID,5));
            setPreferred(true);
            setMandatory(0);
        }
    }

}
