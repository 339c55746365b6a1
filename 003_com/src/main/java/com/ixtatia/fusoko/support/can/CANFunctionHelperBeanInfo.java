/*
 * Supplies JavaBeans metadata for CANFunctionHelper: a bean descriptor and one property descriptor
 * for each of its five properties, appended to those inherited from ContainerAtomBeanInfo. Display
 * names and descriptions come from the resource table under CLSID, with a separate index per text.
 * All five properties are marked preferred. The two tool references and the symptom map folder are
 * tied to a reference class, and the symptom map weight uses an integer descriptor. The ping
 * config file is limited to file selection and has a different mandatory value from the other
 * four.
 */
package com.ixtatia.fusoko.support.can;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.dtcReader.functionEcuTool.FunctionECUTool;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CANFunctionHelperBeanInfo extends ContainerAtomBeanInfo {

	private static final Logger LOGGER = LogManager.getLogger(CANFunctionHelperBeanInfo.class);

	private static final int CLSID = 10101;
	/**
	 * Resolved once, when the class loads, from the same resource table as the descriptor texts.
	 */
	static final String ACTION_NAME = Res.get(CLSID, 10);

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try {
			// Every descriptor constructor can throw, and the first failure discards the whole
			// array.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
				new EcuShortTestPropertyDescriptor(getBeanClass()),
				new FunctionEcuToolPropertyDescriptor(getBeanClass()),
				new SymptomMapWeigthPropertyDescriptor(getBeanClass()),
				new FolderForSymptopMapsPropertyDescriptor(getBeanClass()),
				new PingConfigFilePropertyDescriptor(getBeanClass())
			});
		} catch (Exception exception) {
			// The error is logged and null is returned instead of a partial array.
			LOGGER.error("getPropertyDescriptors()", exception);
			return null;
		}
	}

	/**
	 * Passed to every descriptor so that each one binds its property name to CANFunctionHelper.
	 */
	protected Class<CANFunctionHelper> getBeanClass() {
		return CANFunctionHelper.class;
	}

	public BeanDescriptor getBeanDescriptor()
	{
		// Uses resource index 1 as the bean's label and places the bean in the authoring group.
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	private static class EcuShortTestPropertyDescriptor extends ObjectPropertyDescriptor {

		EcuShortTestPropertyDescriptor(final Class<CANFunctionHelper> beanClass) throws Exception {
			super(CANFunctionHelper.PROPERTY_ECUSHORTTEST, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			// Sets mandatory value 1, as do the next two descriptors and the folder descriptor;
			// the ping config file uses 0.
			setMandatory(1);
			// Only ShortTestTool objects can be referenced, which is the type
			// getEcuShortTestAsShortTestTool resolves to.
			setReferenceClass(ShortTestTool.class);
		}
	}

	private static class FunctionEcuToolPropertyDescriptor extends ObjectPropertyDescriptor {

		FunctionEcuToolPropertyDescriptor(final Class<CANFunctionHelper> beanClass) throws Exception {
			super(CANFunctionHelper.PROPERTY_FUNCTIONECUTOOL, beanClass);
			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setPreferred(true);
			setMandatory(1);
			// Only FunctionECUTool objects can be referenced, which is the type
			// getFunctionEcuToolAsFunctionECUTool resolves to.
			setReferenceClass(FunctionECUTool.class);
		}
	}

	/**
	 * Uses no reference class; the helper's integer getter accepts both a plain Integer and an
	 * IntegerValue reference.
	 */
	private static class SymptomMapWeigthPropertyDescriptor extends IntegerObjectPropertyDescriptor {

		SymptomMapWeigthPropertyDescriptor(final Class<CANFunctionHelper> beanClass) throws Exception {
			super(CANFunctionHelper.PROPERTY_SYMPTOMMAPWEIGTH, beanClass);
			setDisplayName(Res.get(CLSID, 6));
			setShortDescription(Res.get(CLSID, 7));
			setPreferred(true);
			setMandatory(1);
		}
	}

	private static class FolderForSymptopMapsPropertyDescriptor extends ObjectPropertyDescriptor {

		FolderForSymptopMapsPropertyDescriptor(final Class<CANFunctionHelper> beanClass) throws Exception {
			super(CANFunctionHelper.PROPERTY_FOLDERFORSYMPTOPMAPS, beanClass);
			setDisplayName(Res.get(CLSID, 8));
			setShortDescription(Res.get(CLSID, 9));
			setPreferred(true);
			setMandatory(1);
			// Only AbstractFolder objects can be referenced, which matches what
			// getFolderForSymptomMapsAsFolder resolves.
			setReferenceClass(AbstractFolder.class);
		}
	}

	private static class PingConfigFilePropertyDescriptor extends FileObjectPropertyDescriptor {

		PingConfigFilePropertyDescriptor(final Class<CANFunctionHelper> beanClass) throws Exception {
			super(CANFunctionHelper.PROPERTY_PINGCONFIGFILE, beanClass);
			setDisplayName(Res.get(CLSID, 11));
			setShortDescription(Res.get(CLSID, 12));
			setPreferred(true);
			setMandatory(0);
			setMode(0);
			// Only files can be chosen, not directories, using the FILES_ONLY constant inherited
			// from the file descriptor.
			setFileSelectionMode(FILES_ONLY);
		}
	}

}
