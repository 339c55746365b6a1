/*
 * Exposes ControlFlowHandler to the bean framework. Two property descriptors are added to the
 * inherited list: the exception class, whose choices come from
 * ControlFlowHandler.getAllExceptionClasses, and the callback, which is restricted to Tree
 * references. Display names and short descriptions come from resource entries 1 to 5 under CLSID
 * 10299, and they are looked up once when the class loads. If building the descriptors fails, the
 * error is logged and null is returned.
 */
package com.dc.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ClassPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ControlFlowHandlerBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final Logger LOGGER = LogManager.getLogger(ControlFlowHandlerBeanInfo.class);
	private static final int CLSID = 10299;
	private static final String BEANDESCRIPTOR = Res.get(CLSID, 1);
	static final String DN_CALLBACK = Res.get(CLSID, 2);
	static final String SD_CALLBACK = Res.get(CLSID, 3);
	static final String DN_EXCEPTION = Res.get(CLSID, 4);
	static final String SD_EXCEPTION = Res.get(CLSID, 5);

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The exception class descriptor comes before the callback descriptor in the added
			// array.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
					new ExceptionClassPropertyDescriptor(getBeanClass()),
					new CallbackPropertyDescriptor(getBeanClass()), });
		} catch (Exception e) {
			LOGGER.error("Error adding property descriptors", e);
		}
		return null;
	}

	protected Class<ControlFlowHandler> getBeanClass() {
		return ControlFlowHandler.class;
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(BEANDESCRIPTOR);
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	/**
	 * Limits the choices offered for the exception class to the registered ControlFlowException
	 * subclasses.
	 */
	public static class ExceptionClassPropertyDescriptor extends ClassPropertyDescriptor {

		public Collection getClasses() {
			return ControlFlowHandler.getAllExceptionClasses();
		}

		ExceptionClassPropertyDescriptor(Class beanClass) throws Exception {
			// Binds the property through the handler's getExceptionClass and setExceptionClass by
			// name, so renaming those methods breaks this descriptor.
			super(ControlFlowHandler.PROPERTY_EXCEPTION, beanClass, "getExceptionClass", "setExceptionClass");
			setDisplayName(DN_EXCEPTION);
			setShortDescription(SD_EXCEPTION);
			setPreferred(true);
			setMandatory(1);
			setSaveAsAttribute(false);
		}

	}

	private static class CallbackPropertyDescriptor extends ObjectPropertyDescriptor {

		CallbackPropertyDescriptor(Class<ControlFlowHandler> beanClass) throws Exception {
			super(ControlFlowHandler.PROPERTY_CALLBACK, beanClass);
			setDisplayName(DN_CALLBACK);
			setShortDescription(SD_CALLBACK);
			setPreferred(true);
			setMandatory(2);
			// Restricts the callback to Tree objects, which matches the handler resolving its
			// callback through getCallbackAsTree.
			setReferenceClass(Tree.class);
		}
	}
}
