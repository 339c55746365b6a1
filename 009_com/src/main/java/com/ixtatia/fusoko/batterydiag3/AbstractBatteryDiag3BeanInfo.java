/*
 * Supplies the JavaBeans metadata for the battery diagnosis component. The bean descriptor and
 * every property label come from numbered resource entries under AbstractBatteryDiag3.CLASS_ID.
 * getPropertyDescriptors appends eight descriptors to the parent's list, each built as an
 * anonymous subclass of a nested abstract descriptor class. Each class fixes the property name,
 * the display text, the preferred flag and a mandatory level, and each object property also fixes
 * the reference class matching its Val getter. All descriptors are bound to the concrete
 * BatteryDiag3 class returned by getBeanClass.
 */
package com.ixtatia.fusoko.batterydiag3;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.FileValue;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Metadata for class AbstractBatteryDiag3.
 */
public abstract class AbstractBatteryDiag3BeanInfo extends ContainerTacticSupportBeanInfo
{
	// ============
	// private data
	// ============
    private static final Logger LOGGER = LogManager.getLogger(AbstractBatteryDiag3BeanInfo.class);
	
	// ================
	// public interface
	// ================
	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		// Resource entry 1 gives the bean's text; entries 2 to 17 are used in pairs (display name,
		// short description) by the eight descriptors below, so a new property needs fresh
		// indexes.
		BeanDescriptor bd = getBeanDescriptor(Res.get(AbstractBatteryDiag3.CLASS_ID, 1));
		// GROUP_AUTHORING is inherited, not defined here.
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// The parent's descriptors come first, followed by this class's eight in fixed order.
			return addPropertyDescriptors
			(
				super.getPropertyDescriptors(),
				new PropertyDescriptor[]
				{
					getPropertyDescriptorForResourceDirectory(),
					getPropertyDescriptorForGeneralData(),
					getPropertyDescriptorForCycleLogData1(),
					getPropertyDescriptorForCycleLogData2(),
					getPropertyDescriptorForCycleLogData3(),
					getPropertyDescriptorForCycleLogData4(),
					getPropertyDescriptorForCycleLogData5(),
					getPropertyDescriptorForChargeBalanceShifted()
				}
			);
		}
		catch (Exception ex)
		{
			// Any failure, such as an IntrospectionException from a descriptor constructor, is
			// logged and yields an empty array, which also drops the parent's descriptors instead
			// of returning a partial list.
			LOGGER.warn("Error adding property descriptors", ex);
			return new PropertyDescriptor[0];
		}
	}

	// ==========================================
	// meta data for properties of this component
	// ==========================================
	public PropertyDescriptor getPropertyDescriptorForResourceDirectory() throws IntrospectionException {
		// The trailing {} creates an anonymous subclass, which is required because the descriptor
		// class is abstract; each method below uses the same pattern.
		return new AbstractResourceDirectoryPD(getBeanClass()){};
	}
	public PropertyDescriptor getPropertyDescriptorForGeneralData() throws IntrospectionException {
		return new AbstractGeneralDataPD(getBeanClass()){};
	}
	public PropertyDescriptor getPropertyDescriptorForCycleLogData1() throws IntrospectionException {
		return new AbstractCycleLogData1PD(getBeanClass()){};
	}
	public PropertyDescriptor getPropertyDescriptorForCycleLogData2() throws IntrospectionException {
		return new AbstractCycleLogData2PD(getBeanClass()){};
	}
	public PropertyDescriptor getPropertyDescriptorForCycleLogData3() throws IntrospectionException {
		return new AbstractCycleLogData3PD(getBeanClass()){};
	}
	public PropertyDescriptor getPropertyDescriptorForCycleLogData4() throws IntrospectionException {
		return new AbstractCycleLogData4PD(getBeanClass()){};
	}
	public PropertyDescriptor getPropertyDescriptorForCycleLogData5() throws IntrospectionException {
		return new AbstractCycleLogData5PD(getBeanClass()){};
	}
	public PropertyDescriptor getPropertyDescriptorForChargeBalanceShifted() throws IntrospectionException {
		return new AbstractChargeBalanceShiftedPD(getBeanClass()){};
	}

	/**
	 * Binding to the concrete BatteryDiag3 rather than the abstract class makes introspection look
	 * up the accessors on that class; BatteryDiag3BeanInfo inherits this choice.
	 */
	public Class<?> getBeanClass()
    {
		return BatteryDiag3.class;
    }

	// =====================================
	// internal classes to hold property lore
	// =====================================
	public abstract static class AbstractResourceDirectoryPD extends ObjectPropertyDescriptor{
		protected AbstractResourceDirectoryPD(Class<?> beanClass) throws IntrospectionException {
			// The name must equal the constant used by AbstractBatteryDiag3, so its accessors are
			// found and its change events match this descriptor.
			super(AbstractBatteryDiag3.PROPERTY_RESOURCE_DIRECTORY, beanClass);
			setDisplayName(Res.get(AbstractBatteryDiag3.CLASS_ID, 2));
			setShortDescription(Res.get(AbstractBatteryDiag3.CLASS_ID, 3));
			setPreferred(true);
			setMandatory(1);
			// FileValue matches the type that getResourceDirectoryVal resolves to.
			setReferenceClass(FileValue.class);
		}
		
	}
	public abstract static class AbstractGeneralDataPD extends ObjectPropertyDescriptor{
		protected AbstractGeneralDataPD(Class<?> beanClass) throws IntrospectionException {
			super(AbstractBatteryDiag3.PROPERTY_GENERAL_DATA, beanClass);
			setDisplayName(Res.get(AbstractBatteryDiag3.CLASS_ID, 4));
			setShortDescription(Res.get(AbstractBatteryDiag3.CLASS_ID, 5));
			setPreferred(true);
			setMandatory(1);
			// ByteArrayValue, like the five cycle log descriptors below, matches the type the
			// corresponding Val getter resolves to.
			setReferenceClass(ByteArrayValue.class);
		}
		
	}
	public abstract static class AbstractCycleLogData1PD extends ObjectPropertyDescriptor{
		protected AbstractCycleLogData1PD(Class<?> beanClass) throws IntrospectionException {
			super(AbstractBatteryDiag3.PROPERTY_CYCLE_LOG_DATA1, beanClass);
			setDisplayName(Res.get(AbstractBatteryDiag3.CLASS_ID, 6));
			setShortDescription(Res.get(AbstractBatteryDiag3.CLASS_ID, 7));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(ByteArrayValue.class);
		}
		
	}
	public abstract static class AbstractCycleLogData2PD extends ObjectPropertyDescriptor{
		protected AbstractCycleLogData2PD(Class<?> beanClass) throws IntrospectionException {
			super(AbstractBatteryDiag3.PROPERTY_CYCLE_LOG_DATA2, beanClass);
			setDisplayName(Res.get(AbstractBatteryDiag3.CLASS_ID, 8));
			setShortDescription(Res.get(AbstractBatteryDiag3.CLASS_ID, 9));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(ByteArrayValue.class);
		}
		
	}
	public abstract static class AbstractCycleLogData3PD extends ObjectPropertyDescriptor{
		protected AbstractCycleLogData3PD(Class<?> beanClass) throws IntrospectionException {
			super(AbstractBatteryDiag3.PROPERTY_CYCLE_LOG_DATA3, beanClass);
			setDisplayName(Res.get(AbstractBatteryDiag3.CLASS_ID, 10));
			setShortDescription(Res.get(AbstractBatteryDiag3.CLASS_ID, 11));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(ByteArrayValue.class);
		}
		
	}
	public abstract static class AbstractCycleLogData4PD extends ObjectPropertyDescriptor{
		protected AbstractCycleLogData4PD(Class<?> beanClass) throws IntrospectionException {
			super(AbstractBatteryDiag3.PROPERTY_CYCLE_LOG_DATA4, beanClass);
			setDisplayName(Res.get(AbstractBatteryDiag3.CLASS_ID, 12));
			setShortDescription(Res.get(AbstractBatteryDiag3.CLASS_ID, 13));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(ByteArrayValue.class);
		}
		
	}
	public abstract static class AbstractCycleLogData5PD extends ObjectPropertyDescriptor{
		protected AbstractCycleLogData5PD(Class<?> beanClass) throws IntrospectionException {
			super(AbstractBatteryDiag3.PROPERTY_CYCLE_LOG_DATA5, beanClass);
			setDisplayName(Res.get(AbstractBatteryDiag3.CLASS_ID, 14));
			setShortDescription(Res.get(AbstractBatteryDiag3.CLASS_ID, 15));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(ByteArrayValue.class);
		}
		
	}
	public abstract static class AbstractChargeBalanceShiftedPD extends BooleanPropertyDescriptor{
		protected AbstractChargeBalanceShiftedPD(Class<?> beanClass) throws IntrospectionException {
			super(AbstractBatteryDiag3.PROPERTY_CHARGE_BALANCE_SHIFTED, beanClass);
			setDisplayName(Res.get(AbstractBatteryDiag3.CLASS_ID, 16));
			setShortDescription(Res.get(AbstractBatteryDiag3.CLASS_ID, 17));
			setPreferred(true);
			// This boolean descriptor sets no reference class and passes 0 to setMandatory, while
			// the seven object descriptors pass 1.
			setMandatory(0);
		}
	}
}
