package com.ixtatia.fusoko.batterycellsocinterpreter;

import com.ixtatia.fusoko.variables.array.IntegerArray;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Describes the five IntegerArray reference properties for the GUI; all display texts come from
 * resources under CLSID.
 */
public class BatteryCellSocInterpreterBeanInfo extends ContainerTacticSupportBeanInfo 	
{
	private static final Logger	LOGGER	= LogManager.getLogger(BatteryCellSocInterpreterBeanInfo.class);
	/**
	 * Fusoko class identification number, used as resource id.
	 */
	private static final int CLSID = 10487;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() 
	{
		try
		{
			// Appends the five descriptors to the inherited ones in the order listed.
			return addPropertyDescriptors( super.getPropertyDescriptors(), 
					new  PropertyDescriptor[] { 
							new StringArrayPropertyDescriptor(getBeanClass()),
							new ModuleArrayPropertyDescriptor(getBeanClass()),
							new CellArrayPropertyDescriptor(getBeanClass()),
							new SoCArrayPropertyDescriptor(getBeanClass()),
							new SigQualArrayPropertyDescriptor(getBeanClass()),
					} );
		}
		catch ( Exception e )
		{
			LOGGER.warn( "Error adding property descriptors", e );
		}

		// Reached only when a descriptor constructor throws; a null result tells the java.beans
		// Introspector to fall back to reflection.
		return null;
	}

	/**
	 * Single place naming the described class; each descriptor binds its property name to it.
	 */
	protected Class<BatteryCellSocInterpreter> getBeanClass() {
		return BatteryCellSocInterpreter.class;
	}
	
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// Resource index 1 under CLSID names the bean; indexes 2 to 11 are the display name and
		// short description of each property in turn.
		BeanDescriptor bd = super.getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}
	
	/**
	 * Controls the appearance of the string number array property in the GUI, description, tooltips etc
	 */
	private static class StringArrayPropertyDescriptor extends ObjectPropertyDescriptor 
	{
		StringArrayPropertyDescriptor(Class<BatteryCellSocInterpreter> beanClass) 
				throws Exception 
		{
			super(BatteryCellSocInterpreter.PROPERTY_STRING_NR_ARRAY, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred( true );
			setMandatory( 0 );
			// Limits the referenced object to IntegerArray, the type the interpreter's getters
			// cast to.
			setReferenceClass( IntegerArray.class );
		}
	}

	/**
	 * Controls the appearance of the module number array property in the GUI, description, tooltips etc
	 */
	private static class ModuleArrayPropertyDescriptor extends ObjectPropertyDescriptor {
		ModuleArrayPropertyDescriptor(Class<BatteryCellSocInterpreter> beanClass) throws Exception {
			super(BatteryCellSocInterpreter.PROPERTY_MODULE_NR_ARRAY, beanClass);
			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setPreferred( true );
			setMandatory( 0 );
			setReferenceClass(IntegerArray.class);
		}
	}

	/**
	 * Controls the appearance of the cell number array property in the GUI, description, tooltips etc
	 */
	private static class CellArrayPropertyDescriptor extends ObjectPropertyDescriptor {
		CellArrayPropertyDescriptor(Class<BatteryCellSocInterpreter> beanClass) throws Exception {
			super(BatteryCellSocInterpreter.PROPERTY_CELL_NR_ARRAY, beanClass);
			setDisplayName(Res.get(CLSID, 6));
			setShortDescription(Res.get(CLSID, 7));
			setPreferred( true );
			setMandatory( 0 );
			setReferenceClass(IntegerArray.class);
		}
	}
	
	/**
	 * Controls the appearance of the SoC array property in the GUI, description, tooltips etc
	 */
	private static class SoCArrayPropertyDescriptor extends ObjectPropertyDescriptor {
		SoCArrayPropertyDescriptor(Class<BatteryCellSocInterpreter> beanClass) throws Exception {
			super(BatteryCellSocInterpreter.PROPERTY_SOC_ARRAY, beanClass);
			setDisplayName(Res.get(CLSID, 8));
			setShortDescription(Res.get(CLSID, 9));
			setPreferred( true );
			setMandatory( 0 );
			setReferenceClass(IntegerArray.class);
		}
	}
	
	/**
	 * Controls the appearance of the signal qualifier array property in the GUI, description, tooltips etc
	 */
	private static class SigQualArrayPropertyDescriptor extends ObjectPropertyDescriptor {
		SigQualArrayPropertyDescriptor(Class<BatteryCellSocInterpreter> beanClass) throws Exception {
			super(BatteryCellSocInterpreter.PROPERTY_SIG_QUAL_ARRAY, beanClass);
			setDisplayName(Res.get(CLSID, 10));
			setShortDescription(Res.get(CLSID, 11));
			setPreferred( true );
			setMandatory( 0 );
			setReferenceClass(IntegerArray.class);
		}
	}
}
