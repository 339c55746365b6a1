/*
 * Describes the editable properties of DoipTactic for the bean framework. The bean descriptor puts
 * the tactic in the tactic communication group. getPropertyDescriptors adds five descriptors
 * (action, asamLink, asamServer, isSimulation and freshDetectReason) to those of the container
 * base class. Each descriptor is a nested abstract class that is created through an empty
 * anonymous subclass. The action descriptor is an enum property whose display tags and XML tags
 * come from ActionType, and its indices are the integers that DoipTacticManipulator tests.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.BooleanValue;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DoipTacticBeanInfo extends ContainerTacticSupportBeanInfo
{
	private static final Logger LOGGER = LogManager.getLogger(DoipTacticBeanInfo.class);

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor( Res.get(10294, 1));
		bd.setValue("BeanGroup1", GROUP_TACTIC_COMMUNICATION);
		return bd;
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// If building any of the five descriptors throws, the warning is logged and an empty
			// array is returned, so the tactic then shows none of its properties, not even the
			// inherited ones.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
				getPropertyDescriptorForAction(),
				getPropertyDescriptorForAsamLink(),
				getPropertyDescriptorForAsamServer(),
				getPropertyDescriptorForIsSimulation(),
				getPropertyDescriptorForFreshDetectReason()
			});
		}
		catch (Exception ex)
		{
			LOGGER.warn("Error adding property descriptors", ex);
		}
		return new PropertyDescriptor[0];
	}

	public PropertyDescriptor getPropertyDescriptorForAction() throws IntrospectionException
	{
		return new AbstractActionPD(getBeanClass()) {};
	}

	public PropertyDescriptor getPropertyDescriptorForAsamLink() throws IntrospectionException
	{
		return new AbstractAsamLinkPD(getBeanClass()) {};
	}

	public PropertyDescriptor getPropertyDescriptorForAsamServer() throws IntrospectionException
	{
		return new AbstractAsamServerPD(getBeanClass()) {};
	}

	public PropertyDescriptor getPropertyDescriptorForIsSimulation() throws IntrospectionException
	{
		return new AbstractIsSimulationPD(getBeanClass()) {};
	}

	public PropertyDescriptor getPropertyDescriptorForFreshDetectReason() throws IntrospectionException
	{
		return new AbstractFreshDetectReasonPD(getBeanClass()) {};
	}

	/**
	 * Bean class passed to every descriptor constructor by the getters above.
	 */
	public Class<?> getBeanClass()
	{
		return DoipTactic.class;
	}

	public abstract static class AbstractActionPD extends EnumPropertyDescriptor
	{
		/**
		 * Each constant carries its stored integer index, a localized display tag and a fixed XML
		 * tag; the tactic stores the index, not the enum ordinal.
		 */
		public enum ActionType
		{
			ETHERNET_ON(0,Res.get(10294, 4),"ETHERNET_ON"),
			ETHERNET_OFF(1,Res.get(10294, 5),"ETHERNET_OFF"),
			DETECT_INTERFACES(2,Res.get(10294, 6),"DETECT_INTERFACES"),
			DOIP_STARTCOMM(3,Res.get(10294, 7),"DOIP_STARTCOMM"),
			DOIP_STOPCOMM(4,Res.get(10294, 8),"DOIP_STOPCOMM"),
			TRIGGER_FRESH_DETECT(5, Res.get(10294, 9), "TRIGGER_FRESH_DETECT")
			;

			private String tag, xmlTag;
			private int index;

			ActionType(int index, String tag, String xmlTag)
			{
				this.index = index;
				this.tag = tag;
				this.xmlTag = xmlTag;
			}

			public int getIndex()
			{
				return index;
			}

			public String getTag()
			{
				return tag;
			}

			public String getXmlTag()
			{
				return xmlTag;
			}

			/**
			 * Fills the array by index rather than by declaration order, so slot i holds the tag
			 * of the constant whose index is i. Indices must therefore run from 0 to n-1 with no
			 * gaps or duplicates, or a slot stays null or the store throws. For example,
			 * TRIGGER_FRESH_DETECT with index 5 fills tags[5].
			 */
			public static String[] getTags()
			{
				String[] tags = new String[values().length];
				for (ActionType value : values())
					tags[value.getIndex()] = value.getTag();
				return tags;
			}

			/**
			 * Uses the same index placement as getTags, so the XML tag array lines up position by
			 * position with the display tag array.
			 */
			public static String[] getXmlTags()
			{
				String[] xmlTags = new String[values().length];
				for (ActionType value : values())
					xmlTags[value.getIndex()] = value.getXmlTag();
				return xmlTags;
			}

			/**
			 * Linear search on the stored index; any index outside 0 to 5 throws
			 * IndexOutOfBoundsException instead of returning null.
			 */
			public static ActionType fromIndex(int index)
			{
				for (ActionType value : values())
					if (value.getIndex() == index)
						return value;
				throw new IndexOutOfBoundsException();
			}
		}


		protected AbstractActionPD(Class<?> beanClass) throws IntrospectionException
		{
			super("action", beanClass);
			setDisplayName(Res.get(10294, 2));
			setShortDescription(Res.get(10294, 3));
			setPreferred(true);
			setMandatory(1);
			// Both arrays are built by index, so position i in each refers to the same action.
			setXmlTags(ActionType.getXmlTags());
			setTags(ActionType.getTags());
		}

	}

	public abstract static class AbstractAsamLinkPD extends ObjectPropertyDescriptor
	{
		protected AbstractAsamLinkPD(Class<?> beanClass) throws IntrospectionException
		{
			super("asamLink", beanClass);
			setDisplayName(Res.get(10294, 10));
			setShortDescription(Res.get(10294, 11));
			setPreferred(true);
			setMandatory(2);
			// Limits the referenced object to ICAsam3dLink; the manipulator reads it back through
			// getAsamLinkVal.
			setReferenceClass(ICAsam3dLink.class);
		}
	}

	public abstract static class AbstractAsamServerPD extends ObjectPropertyDescriptor
	{
		protected AbstractAsamServerPD(Class<?> beanClass) throws IntrospectionException
		{
			super("asamServer", beanClass);
			setDisplayName(Res.get(10294, 12));
			setShortDescription(Res.get(10294, 13));
			setMandatory(2);
			setReferenceClass(ICAsam3dServer.class);
		}
	}

	public abstract static class AbstractIsSimulationPD extends ObjectPropertyDescriptor
	{
		protected AbstractIsSimulationPD(Class<?> beanClass) throws IntrospectionException
		{
			super("isSimulation", beanClass);
			setDisplayName(Res.get(10294, 14));
			setShortDescription(Res.get(10294, 15));
			setPreferred(true);
			setMandatory(1);
			// The simulation flag is held as a reference to a BooleanValue object, not as a
			// primitive boolean.
			setReferenceClass(BooleanValue.class);
		}
	}

	public abstract static class AbstractFreshDetectReasonPD extends StringPropertyDescriptor
	{
		protected AbstractFreshDetectReasonPD(Class<?> beanClass) throws IntrospectionException
		{
			super("freshDetectReason", beanClass);
			setDisplayName(Res.get(10294, 16));
			setShortDescription(Res.get(10294, 17));
			setPreferred(true);
			setMandatory(2);
		}
	}
}
