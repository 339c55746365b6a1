/*
 * Bean metadata for `CurrentSessionTactic` that the editor uses to present the tactic. It adds one
 * required `asamLink` property, typed as `ICAsam3dLink`, to the properties inherited from the base
 * class. It also files the tactic in the communication tactic group.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CurrentSessionTacticBeanInfo extends ContainerTacticSupportBeanInfo {


    
	private static final Logger LOGGER = LogManager.getLogger(CurrentSessionTacticBeanInfo.class);


	
    public CurrentSessionTacticBeanInfo() {
    }

	public BeanDescriptor getBeanDescriptor() {
    	// The display text comes from the resource table, not from a literal.
    	BeanDescriptor bd = getBeanDescriptor(Res.get(10314, 1));
        // This group value decides which tactic group the editor shows the tactic under.
        bd.setValue("BeanGroup1", ContainerTacticSupportBeanInfo.GROUP_TACTIC_COMMUNICATION);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // The base descriptors and the `asamLink` descriptor are merged. If building either fails,
        // an empty array is returned after a warning, so the tactic shows no properties instead of
        // throwing.
        try {
            return this.addPropertyDescriptors(
            		super.getPropertyDescriptors(),
                    new PropertyDescriptor[] {
                            this.getPropertyDescriptorForAsamLink()
                    });
        } catch (final Exception ex) {
            LOGGER.warn("Error adding property descriptors", ex);
            return new PropertyDescriptor[0];
        }
    }
    
    /**
     * Declared abstract so each use creates an anonymous subclass. The property name `asamLink`
     * must match accessors on the bean class, or the super constructor throws
     * `IntrospectionException`.
     */
    public static abstract class AbstractAsamLinkPD extends ObjectPropertyDescriptor {

        protected AbstractAsamLinkPD(final Class<?> beanClass) throws IntrospectionException {
            super("asamLink", beanClass);
            this.setDisplayName(Res.get(10314, 2));
            this.setShortDescription(Res.get(10314, 3));
            this.setPreferred(true);
            this.setMandatory(1);
            // Restricts the values the property accepts to `ICAsam3dLink` objects.
            this.setReferenceClass(ICAsam3dLink.class);
        }
    }
    
    public PropertyDescriptor getPropertyDescriptorForAsamLink() throws IntrospectionException {
        // The empty braces create the concrete anonymous subclass the abstract type requires.
        return new AbstractAsamLinkPD(getBeanClass()) {};
    }

    /**
     * The descriptor is built against this class, so it must be the tactic that has the `asamLink`
     * accessors.
     */
    public Class<?> getBeanClass () {
        return CurrentSessionTactic.class;
    }
    

}
