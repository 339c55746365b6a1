/*
 * Describes TaskRunner to bean tooling. getPropertyDescriptors appends descriptors for the five
 * runner properties to the inherited list, and getBeanDescriptor names the bean and files it under
 * the authoring group. Display names and descriptions are read from Res under CLSID and an index
 * that counts up in property order. Each descriptor binds by a name constant from TaskRunner, so
 * changing a constant changes which bean property is described.
 */
package com.dc.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BoolPropertyDescriptor;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntegerPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * BeanInfo for the TaskRunner
 * 
 */
public class TaskRunnerBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final Logger LOGGER = LogManager
			.getLogger(TaskRunnerBeanInfo.class);
	/**
	 * Res key for every text in this class; indices 1 to 20 are used below.
	 */
	private static final int CLSID = 10084;

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// This array fixes the order of the added descriptors; if any constructor throws, the
			// error is logged and null is returned instead of a partial list.
			PropertyDescriptor[] descriptors = addPropertyDescriptors(
					super.getPropertyDescriptors(),
					new PropertyDescriptor[] {
							new TaskPropertyDescriptor(getBeanClass()),
							new CatchControlFlowPropertyDescriptor(
									getBeanClass()),
							new TimeOutPropertyDescriptor(getBeanClass()),
							new CriticalTaskPropertyDescriptor(getBeanClass()),
							new LogLevelPropertyDescriptor(getBeanClass()) });
			return descriptors;
		} catch (Exception e) {
			LOGGER.error("Error adding property descriptors", e);
			return null;
		}
	}

	protected Class<TaskRunner> getBeanClass() {
		return TaskRunner.class;
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	private static class TaskPropertyDescriptor extends ObjectPropertyDescriptor {

		TaskPropertyDescriptor(final Class<TaskRunner> beanClass) throws Exception {
			super(TaskRunner.PROPERTY_TASK, beanClass);
			this.setDisplayName(Res.get(CLSID, 2));
			this.setShortDescription(Res.get(CLSID, 3));
			this.setPreferred(true);
			this.setMandatory(1);
			// The task reference must be a Tree, and template objects are accepted as well.
			this.setReferenceClass(Tree.class);
			this.setAllowTemplateObject(true);
		}
	}

	private static class CatchControlFlowPropertyDescriptor extends
			BoolPropertyDescriptor {

		CatchControlFlowPropertyDescriptor(final Class<TaskRunner> beanClass)
				throws Exception {
			super(TaskRunner.PROPERTY_CATCHCONTROLFLOW, beanClass);
			this.setDisplayName(Res.get(CLSID, 4));
			this.setShortDescription(Res.get(CLSID, 5));
			this.setPreferred(true);
			this.setMandatory(1);
		}
	}

	private static class TimeOutPropertyDescriptor extends
			IntegerPropertyDescriptor {

		TimeOutPropertyDescriptor(final Class<TaskRunner> beanClass)
				throws Exception {
			super(TaskRunner.PROPERTY_TIMEOUT, beanClass);
			this.setDisplayName(Res.get(CLSID, 6));
			this.setShortDescription(Res.get(CLSID, 7));
			this.setPreferred(true);
			this.setMandatory(2);
		}
	}

	private static class CriticalTaskPropertyDescriptor extends
			BoolPropertyDescriptor {

		CriticalTaskPropertyDescriptor(final Class<TaskRunner> beanClass)
				throws Exception {
			super(TaskRunner.PROPERTY_CRITICALTASK, beanClass);
			this.setDisplayName(Res.get(CLSID, 8));
			this.setShortDescription(Res.get(CLSID, 9));
			this.setPreferred(true);
			this.setMandatory(1);
		}
	}

	private static class LogLevelPropertyDescriptor extends
			EnumPropertyDescriptor {

		LogLevelPropertyDescriptor(final Class<TaskRunner> beanClass) throws Exception {
			super(TaskRunner.PROPERTY_LOGLEVEL, beanClass);
			this.setDisplayName(Res.get(CLSID, 10));
			this.setShortDescription(Res.get(CLSID, 11));
			this.setPreferred(false);
			// Marked hidden and not preferred, so the log level stays out of the usual property
			// view.
			this.setHidden(true);
			this.setMandatory(2);
			// Position i in both arrays is the value stored in logLevel, so the order must match
			// the switch in TaskRunner.getLogLevelAsLevel; position 0 is the default, which maps
			// to no level.
			final String[] xmlTags = {
					"DAI-TASK-LOGLEVEL-DEFAULT",
					"DAI-TASK-LOGLEVEL-OFF",
					"DAI-TASK-LOGLEVEL-FATAL",
					"DAI-TASK-LOGLEVEL-ERROR",
					"DAI-TASK-LOGLEVEL-WARN",
					"DAI-TASK-LOGLEVEL-INFO",
					"DAI-TASK-LOGLEVEL-DEBUG",
					"DAI-TASK-LOGLEVEL-TRACE",
					"DAI-TASK-LOGLEVEL-ALL" };
			final String[] tags = {
					Res.get(CLSID, 12),
					Res.get(CLSID, 13),
					Res.get(CLSID, 14),
					Res.get(CLSID, 15),
					Res.get(CLSID, 16),
					Res.get(CLSID, 17),
					Res.get(CLSID, 18),
					Res.get(CLSID, 19),
					Res.get(CLSID, 20) };
			this.setTags(tags);
			this.setXmlTags(xmlTags);
		}
	}

}
