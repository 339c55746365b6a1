/*
 * Supplies the bean metadata for the FeedbackPreDoc tactic. getPropertyDescriptors appends five
 * descriptors to the parent's list, and each descriptor is named by a PROPERTY_ constant of
 * FeedbackPreDoc. Display names and short descriptions come from the Res bundle, using the CLSID
 * offset with a key number. getBeanDescriptor puts the tactic under the group path formed from
 * GROUP_TACTIC and GROUP_PREDOC.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * This class contains information on the various properties displayed
 * when this class selected.
 */
public class FeedbackPreDocBeanInfo extends ContainerTacticSupportBeanInfo {
	//Create resource id offset for this bundle
	private final static int CLSID = 15062;
	private final static ApplicationLogger LOGGER = ApplicationLogger.getLogger(FeedbackPreDocBeanInfo.class);
	/**
	 * Resolved once, when the class loads, from key 10 of the CLSID bundle; it is used as the
	 * second segment of the bean group path.
	 */
	public final static String GROUP_PREDOC = Res.get(CLSID, 10);

    /** Returns the property descriptors */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors () {

	    // Each descriptor constructor is declared to throw Exception. If any of them fails, the
	    // whole list is dropped: a warning is logged and null is returned instead of a partial
	    // list.
	    try {
	        // The new descriptors come after the parent's, in this order: VINorFIN, orderUuid,
	        // StepNumber, Succeeded, deleteOrder.
	        return addPropertyDescriptors(super.getPropertyDescriptors()
	            , new PropertyDescriptor[] {
	            	new VINorFINPropertyDescriptor(getBeanClass())
	            	, new OrderUuidPropertyDescriptor(getBeanClass())
	            	, new StepNumberPropertyDescriptor(getBeanClass())
	            	, new SucceededPropertyDescriptor(getBeanClass())
	                , new DeletePropertyDescriptor(getBeanClass())
	            });
	    } catch (Exception e) {
	    	LOGGER.warn("Error adding property descriptors", e);
	    }
	    return null;
	}

    @Override
	protected Class getBeanClass() {
    	// Ties every descriptor to FeedbackPreDoc, so each property name must have a matching
    	// getter and setter pair on that class.
    	return FeedbackPreDoc.class;
    }
    
    @Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		// The group is a slash-joined path: the tactic group, then the PreDoc group.
		bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + GROUP_PREDOC);
		return bd;
	}

	/* --- INNER CLASSES ---  */
	private static class VINorFINPropertyDescriptor extends StringObjectPropertyDescriptor {

	    VINorFINPropertyDescriptor(Class beanClass) throws Exception {
	        // The name has to equal the constant that FeedbackPreDoc uses in firePropertyChange,
	        // so that editor changes and change events refer to the same property.
	        super(FeedbackPreDoc.PROPERTY_VINORFIN, beanClass);
	        setDisplayName(Res.get(CLSID, 2));
	        setPreferred(true);
	        setMandatory(0);
	    }
	}

	private static class StepNumberPropertyDescriptor extends IntegerObjectPropertyDescriptor {

	    StepNumberPropertyDescriptor(Class beanClass) throws Exception {
	        super(FeedbackPreDoc.PROPERTY_STEPNUMBER, beanClass);
	        setDisplayName(Res.get(CLSID, 3));
	        setPreferred(false);
	        setMandatory(2);
	    }
	}

	private static class DeletePropertyDescriptor extends BooleanObjectPropertyDescriptor {

	    DeletePropertyDescriptor(Class beanClass) throws Exception {
	        super(FeedbackPreDoc.PROPERTY_DELETEORDER, beanClass);
	        // Of the five descriptors, deleteOrder and Succeeded are the only ones that also set a
	        // short description, taken from keys 12 and 14.
	        setDisplayName(Res.get(CLSID, 11));
	        setShortDescription(Res.get(CLSID, 12));
	        setPreferred(true);
	        setMandatory(2);
	    }
	}

	private static class SucceededPropertyDescriptor extends BooleanObjectPropertyDescriptor {

	    SucceededPropertyDescriptor(Class beanClass) throws Exception {
	        super(FeedbackPreDoc.PROPERTY_SUCCEEDED, beanClass);
	        setDisplayName(Res.get(CLSID, 13));
	        setShortDescription(Res.get(CLSID, 14));
	        setPreferred(true);	        
	        setMandatory(1);
	    }
	}

	private static class OrderUuidPropertyDescriptor extends StringObjectPropertyDescriptor {

	    OrderUuidPropertyDescriptor(Class beanClass) throws Exception {
	        super(FeedbackPreDoc.PROPERTY_ORDERUUID, beanClass);
	        setDisplayName(Res.get(CLSID, 15));
	        setPreferred(true);
	        setMandatory(1);
	    }

	}
}
