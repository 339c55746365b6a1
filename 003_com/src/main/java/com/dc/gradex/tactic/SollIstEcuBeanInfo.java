/*
 * Describes SollIstEcu to the bean framework: a bean descriptor plus seven extra properties.
 * getPropertyDescriptors adds one nested descriptor per property to those of the container base
 * class. Each nested class binds a SollIstEcu property constant and sets display strings taken
 * from Res by CLSID and an index. It also sets flags such as mandatory and preferred, and where
 * needed the class a referenced value must have. Any failure while building the array is logged,
 * and null is returned instead of the descriptors.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.asam3d.Asam3dEcuBase;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.gradex.beans.IntPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.message.MessagePropertyDescriptor;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.variant.terms.Expression;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SollIstEcuBeanInfo extends ContainerAtomBeanInfo
{
    private static final Logger LOGGER = LogManager.getLogger(SollIstEcuBeanInfo.class);

    /**
     * Resource group key; Res.get(CLSID, n) fetches strings 1 to 15 of it for the bean and its
     * properties.
     */
    private static final int CLSID = 10025;


    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // Each descriptor constructor can throw. One failing property therefore makes the
            // whole call return null rather than just leaving that entry out.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{
                    new EcunameDescriptor(getBeanClass()),
                    new Asam3dEcuBasePropertyDescriptor(getBeanClass()),
                    new IdxPropertyDescriptor(getBeanClass()),
                    new SollIstCANPropertyDescriptor(getBeanClass()),
                    new IstExpressionPropertyDescriptor(getBeanClass()),
                    new SollExpressionPropertyDescriptor(getBeanClass()),
                    new ShowInGUIPropertyDescriptor(getBeanClass())
            });
        }
        catch (Exception e)
        {
            SollIstEcuBeanInfo.LOGGER.error("Error adding property descriptor", e);
            return null;
        }
    }

    protected Class<SollIstEcu> getBeanClass()
    {
        return SollIstEcu.class;
    }

    public BeanDescriptor getBeanDescriptor()
    {
        // Passes string 1 of the resource group to the inherited getBeanDescriptor and tags the
        // result with BeanGroup1 set to GROUP_TOOL.
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TOOL);
        return bd;
    }

    /**
     * Public, unlike the other descriptors. It binds ECUName as a message property that is
     * preferred and neither hidden nor expert.
     */
    static public class EcunameDescriptor extends MessagePropertyDescriptor
    {
        EcunameDescriptor(Class<SollIstEcu> beanClass) throws IntrospectionException
        {
            super(SollIstEcu.PROPERTY_ECUNAME, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setMandatory(1);
            setExpert(false);
            setHidden(false);
            setPreferred(true);
        }
    }


    /**
     * Binds the deprecated Asam3dEcuBase reference and sets Asam3dEcuBase as its reference class.
     */
    private static class Asam3dEcuBasePropertyDescriptor extends ObjectPropertyDescriptor
    {
        Asam3dEcuBasePropertyDescriptor(Class<SollIstEcu> beanClass) throws Exception
        {
            super(SollIstEcu.PROPERTY_ASAM3DECUBASE, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(3);
            setReferenceClass(Asam3dEcuBase.class);

        }
    }

    private static class IdxPropertyDescriptor extends IntPropertyDescriptor
    {
        IdxPropertyDescriptor(Class<SollIstEcu> beanClass) throws Exception
        {
            super(SollIstEcu.PROPERTY_IDX, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(1);
        }
    }

    private static class SollIstCANPropertyDescriptor extends ObjectPropertyDescriptor
    {
        SollIstCANPropertyDescriptor(Class<SollIstEcu> beanClass) throws Exception
        {
            // Names getSollIstCAN as the read method and gives no write method name. SollIstEcu
            // takes this value from its parent and has no matching setter.
            super(SollIstEcu.PROPERTY_SOLLISTCAN, beanClass, SollIstEcu.PROPERTY_SOLLISTCAN_GETTER, null);
            setStorageType(1);
            setDisplayName(Res.get(CLSID, 8));
            setShortDescription(Res.get(CLSID, 9));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(SollIstCAN.class);
        }


        public boolean getCheckEnabled()
        {
            return false;
        }
    }

    private static class IstExpressionPropertyDescriptor extends ObjectPropertyDescriptor
    {
        /**
         * Both expression properties take Expression as their reference class, the type that
         * getIstExpressionAsExpression and getSollExpressionAsExpression resolve to.
         */
        IstExpressionPropertyDescriptor(Class<SollIstEcu> beanClass) throws Exception
        {
            super(SollIstEcu.PROPERTY_ISTEXPRESSION, beanClass);
            setDisplayName(Res.get(CLSID, 10));
            setShortDescription(Res.get(CLSID, 11));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(Expression.class);
        }
    }

    private static class SollExpressionPropertyDescriptor extends ObjectPropertyDescriptor
    {
        SollExpressionPropertyDescriptor(Class<SollIstEcu> beanClass) throws Exception
        {
            super(SollIstEcu.PROPERTY_SOLLEXPRESSION, beanClass);
            setDisplayName(Res.get(CLSID, 12));
            setShortDescription(Res.get(CLSID, 13));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(Expression.class);
        }
    }

    private static class ShowInGUIPropertyDescriptor extends ObjectPropertyDescriptor
    {
        /**
         * Sets BooleanValue as the reference class, the type getShowInGUIAsBoolean resolves the
         * stored value to.
         */
        ShowInGUIPropertyDescriptor(Class<SollIstEcu> beanClass) throws Exception
        {
            super(SollIstEcu.PROPERTY_SHOWINGUI, beanClass);
            setDisplayName(Res.get(CLSID, 14));
            setShortDescription(Res.get(CLSID, 15));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(BooleanValue.class);
        }
    }
}
