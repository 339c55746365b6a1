/*
 * Describes BatteryDiag2 to the bean framework: a bean descriptor in the authoring group plus one
 * descriptor for each of the twelve properties that AbstractBatteryDiag2 exposes. Each property
 * has a factory method that returns an empty anonymous subclass of its static descriptor class.
 * The descriptor's constructor sets the property name, localized display name and description, a
 * mandatory level and, for object properties, the ByteArrayValue reference class.
 * getPropertyDescriptors appends these descriptors to the inherited ones in a fixed order. Texts
 * come from Res under AbstractBatteryDiag2.CLASS_ID: key 1 names the bean, and the k-th property
 * uses keys 2k and 2k+1.
 */
package com.ixtatia.fusoko.batterydiag2;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.ByteArrayValue;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * BatteryDiag2
 */
public class BatteryDiag2BeanInfo extends ContainerTacticSupportBeanInfo {

	/**
	 * Log4j Logger
	 */
  private static final Logger LOGGER = LogManager.getLogger(BatteryDiag2BeanInfo.class);

  /**
	 * Builds the bean descriptor for BatteryDiag2
	 * 
	 */
    public BeanDescriptor getBeanDescriptor() {
        // Resource key 1 under the tactic's class id supplies the bean's text; property texts
        // start at key 2, so the keys do not collide.
        BeanDescriptor bd = getBeanDescriptor(Res.get(AbstractBatteryDiag2.CLASS_ID, 1));
        // Assigns the bean to the authoring group
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
  }  
    
	/**
	 * Creates all property descriptors
	 * @return all property descriptors
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Inherited descriptors come first, then the twelve below in this order. A new
			// property needs both its factory method and an entry in this array, or it will not be
			// described.
			return addPropertyDescriptors(super.getPropertyDescriptors(),new PropertyDescriptor[] {
			getPropertyDescriptorForGeneralData(),
			getPropertyDescriptorForCurrentTrace(),
			getPropertyDescriptorForDriveCycleLog1(),
			getPropertyDescriptorForDriveCycleLog2(),
			getPropertyDescriptorForParkCycleLog1(),
			getPropertyDescriptorForLoadBalanceShifted(),
			getPropertyDescriptorForReadPNDS48VData(),
			getPropertyDescriptorForReadPNDS48VData2(),
			getPropertyDescriptorForCycleLog48VDump(),
			getPropertyDescriptorForReadHAFPNDSData0(),
			getPropertyDescriptorForReadHAFPNDSData1(),
			getPropertyDescriptorForCycleLogDataHV(),
			}
			);
		}
		catch (Exception ex) {
			// Writes exception to log
			LOGGER.warn("Error adding property descriptors", ex);
			// Any exception from one factory, or from the superclass call, leaves the result
			// empty, including the inherited descriptors, so one bad descriptor hides every
			// property; the cause is only logged.
			return new PropertyDescriptor[0];
		}
	}

	/**
	 * Property "generalData"
	 */
	public PropertyDescriptor getPropertyDescriptorForGeneralData() throws IntrospectionException {
		// The descriptor classes are abstract, so the trailing {} makes a concrete anonymous
		// subclass; getBeanClass() ties it to BatteryDiag2, which inherits the accessors.
		return new AbstractGeneralDataPD(getBeanClass()){};
	}
	public static abstract class AbstractGeneralDataPD extends ObjectPropertyDescriptor {
		protected AbstractGeneralDataPD(Class<?> beanClass) throws IntrospectionException {
        	// The name must equal the tactic's constant so the framework finds
        	// getGeneralData/setGeneralData and matches the tactic's change events to this
        	// descriptor.
        	super(AbstractBatteryDiag2.PROPERTY_GENERAL_DATA,beanClass);
        	// Worked key pattern: generalData is property 1, so it takes keys 2 and 3;
        	// currentTrace takes 4 and 5, and cycleLogDataHV, the twelfth, takes 24 and 25.
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 2));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 3));
			setPreferred(true);
			// Mandatory level 1 is used by the first five object properties; loadBalanceShifted
			// uses 0 and the last six use 2.
			setMandatory(1);
			// The reference class matches the type getGeneralDataVal resolves to, ByteArrayValue.
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

	/**
	 * Property "currentTrace"
	 */
	public PropertyDescriptor getPropertyDescriptorForCurrentTrace() throws IntrospectionException {
		return new AbstractCurrentTracePD(getBeanClass()){};
	}
	public static abstract class AbstractCurrentTracePD extends ObjectPropertyDescriptor {
		protected AbstractCurrentTracePD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_CURRENT_TRACE,beanClass);
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 4));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 5));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

	/**
	 * Property "driveCycleLog1"
	 */
	public PropertyDescriptor getPropertyDescriptorForDriveCycleLog1() throws IntrospectionException {
		return new AbstractDriveCycleLog1PD(getBeanClass()){};
	}
	public static abstract class AbstractDriveCycleLog1PD extends ObjectPropertyDescriptor {
		protected AbstractDriveCycleLog1PD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_DRIVE_CYCLE_LOG1,beanClass);
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 6));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 7));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

	/**
	 * Property "driveCycleLog2"
	 */
	public PropertyDescriptor getPropertyDescriptorForDriveCycleLog2() throws IntrospectionException {
		return new AbstractDriveCycleLog2PD(getBeanClass()){};
	}
	public static abstract class AbstractDriveCycleLog2PD extends ObjectPropertyDescriptor {
		protected AbstractDriveCycleLog2PD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_DRIVE_CYCLE_LOG2,beanClass);
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 8));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 9));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

	/**
	 * Property "parkCycleLog1"
	 */
	public PropertyDescriptor getPropertyDescriptorForParkCycleLog1() throws IntrospectionException {
		return new AbstractParkCycleLog1PD(getBeanClass()){};
	}
	public static abstract class AbstractParkCycleLog1PD extends ObjectPropertyDescriptor {
		protected AbstractParkCycleLog1PD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_PARK_CYCLE_LOG1,beanClass);
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 10));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 11));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

	/**
	 * Property "loadBalanceShifted"
	 */
	public PropertyDescriptor getPropertyDescriptorForLoadBalanceShifted() throws IntrospectionException {
		return new AbstractLoadBalanceShiftedPD(getBeanClass()){};
	}
	/**
	 * Boolean properties use BooleanPropertyDescriptor and set no reference class, matching the
	 * primitive accessors that skip reference conversion.
	 */
	public static abstract class AbstractLoadBalanceShiftedPD extends BooleanPropertyDescriptor {
		protected AbstractLoadBalanceShiftedPD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_LOAD_BALANCE_SHIFTED,beanClass);
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 12));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 13));
			setPreferred(true);
			// This is the only descriptor with mandatory level 0.
			setMandatory(0);
		}
	}

	/**
	 * Property "readPNDS48VData"
	 */
	public PropertyDescriptor getPropertyDescriptorForReadPNDS48VData() throws IntrospectionException {
		return new AbstractReadPNDS48VDataPD(getBeanClass()){};
	}
	public static abstract class AbstractReadPNDS48VDataPD extends ObjectPropertyDescriptor {
		protected AbstractReadPNDS48VDataPD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_READ_P_N_D_S48_V_DATA,beanClass);
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 14));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 15));
			setPreferred(true);
			// From here on, all six remaining descriptors use mandatory level 2, the boolean
			// cycleLog48VDump included.
			setMandatory(2);
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

	/**
	 * Property "readPNDS48VData2"
	 */
	public PropertyDescriptor getPropertyDescriptorForReadPNDS48VData2() throws IntrospectionException {
		return new AbstractReadPNDS48VData2PD(getBeanClass()){};
	}
	public static abstract class AbstractReadPNDS48VData2PD extends ObjectPropertyDescriptor {
		protected AbstractReadPNDS48VData2PD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_READ_P_N_D_S48_V_DATA2,beanClass);
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 16));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 17));
			setPreferred(true);
			setMandatory(2);
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

	/**
	 * Property "cycleLog48VDump"
	 */
	public PropertyDescriptor getPropertyDescriptorForCycleLog48VDump() throws IntrospectionException {
		return new AbstractCycleLog48VDumpPD(getBeanClass()){};
	}
	public static abstract class AbstractCycleLog48VDumpPD extends BooleanPropertyDescriptor {
		protected AbstractCycleLog48VDumpPD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_CYCLE_LOG48_V_DUMP,beanClass);
        	// Property 9, so resource keys 18 and 19.
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 18));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 19));
			setPreferred(true);
			setMandatory(2);
		}
	}

	/**
	 * Property "readHAFPNDSData0"
	 */
	public PropertyDescriptor getPropertyDescriptorForReadHAFPNDSData0() throws IntrospectionException {
		return new AbstractReadHAFPNDSData0PD(getBeanClass()){};
	}
	public static abstract class AbstractReadHAFPNDSData0PD extends ObjectPropertyDescriptor {
		protected AbstractReadHAFPNDSData0PD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_READ_H_A_F_P_N_D_S_DATA0,beanClass);
        	// Property 10 takes keys 20 and 21, and readHAFPNDSData1 next takes 22 and 23.
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 20));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 21));
			setPreferred(true);
			setMandatory(2);
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

	/**
	 * Property "readHAFPNDSData1"
	 */
	public PropertyDescriptor getPropertyDescriptorForReadHAFPNDSData1() throws IntrospectionException {
		return new AbstractReadHAFPNDSData1PD(getBeanClass()){};
	}
	public static abstract class AbstractReadHAFPNDSData1PD extends ObjectPropertyDescriptor {
		protected AbstractReadHAFPNDSData1PD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_READ_H_A_F_P_N_D_S_DATA1,beanClass);
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 22));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 23));
			setPreferred(true);
			setMandatory(2);
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

	/**
	 * Property "cycleLogDataHV"
	 */
	public PropertyDescriptor getPropertyDescriptorForCycleLogDataHV() throws IntrospectionException {
		return new AbstractCycleLogDataHVPD(getBeanClass()){};
	}
	public static abstract class AbstractCycleLogDataHVPD extends ObjectPropertyDescriptor {
		protected AbstractCycleLogDataHVPD(Class<?> beanClass) throws IntrospectionException {
        	super(AbstractBatteryDiag2.PROPERTY_CYCLE_LOG_DATA_H_V,beanClass);
        	setDisplayName(Res.get(AbstractBatteryDiag2.CLASS_ID, 24));
        	setShortDescription(Res.get(AbstractBatteryDiag2.CLASS_ID, 25));
			setPreferred(true);
			setMandatory(2);
			// Like every object property here, it resolves to ByteArrayValue, matching
			// getCycleLogDataHVVal.
			setReferenceClass(com.teradyne.ds.gradex.value.ByteArrayValue.class);
		}
	}

    public Class<?> getBeanClass() {
        // The concrete BatteryDiag2 class, not the abstract one, is what the descriptors bind to,
        // so the bean can be instantiated and its inherited accessors resolved.
        return BatteryDiag2.class;
    }
}
