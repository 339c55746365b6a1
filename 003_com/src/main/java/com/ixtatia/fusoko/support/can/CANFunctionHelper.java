/*
 * Container atom that holds five configurable references for CAN function checks: a short test
 * tool, a function ECU tool, a symptom map weight, a symptom map folder and a ping config file.
 * The values live in the CANFunctionHelperNucleus returned by createNucleus, and every accessor
 * casts getNucleus() to that type. Each setter stores the new value in the nucleus and gets back
 * the previous one. It then fires a property change under the matching name constant, so listeners
 * receive both the old and new values. The raw getters return whatever Object is stored, while the
 * "As" getters resolve it with getRefObject to the expected class.
 */
package com.ixtatia.fusoko.support.can;

import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.dtcReader.functionEcuTool.FunctionECUTool;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.value.FileValue;
import com.teradyne.ds.gradex.value.IntegerValue;

public class CANFunctionHelper extends ContainerAtom implements ComponentChild {

	/**
	 * Each name matches the getter/setter pair below with the same spelling, and
	 * CANFunctionHelperBeanInfo builds its descriptors from these constants.
	 */
	public static final String PROPERTY_ECUSHORTTEST = "ecuShortTest";
	public static final String PROPERTY_FUNCTIONECUTOOL = "functionEcuTool";
	public static final String PROPERTY_SYMPTOMMAPWEIGTH = "SymptomMapWeigth";
	public static final String PROPERTY_FOLDERFORSYMPTOPMAPS = "FolderForSymptopMaps";
	public static final String PROPERTY_PINGCONFIGFILE = "pingConfigFile";

	/**
	 * Must return the nucleus type that every accessor casts to; any other type makes those casts
	 * fail.
	 */
	protected Nucleus createNucleus()
	{
		return new CANFunctionHelperNucleus();
	}

	public String getXmlTag()
	{
		// Element name used for this atom in XML.
		return "CANFunctionHelper";
	}

	public Object getEcuShortTest() {
		return ((CANFunctionHelperNucleus)getNucleus()).getEcuShortTest();
	}

	public ShortTestTool getEcuShortTestAsShortTestTool() {
		// Returns null when getRefObject cannot resolve the stored value as a ShortTestTool.
		return getRefObject(getEcuShortTest(), ShortTestTool.class);
	}

	public void setEcuShortTest(final Object ecuShortTest) {
		// The previous value comes from the nucleus setter, so listeners get what was actually
		// replaced.
		final Object old = ((CANFunctionHelperNucleus)getNucleus()).setEcuShortTest(ecuShortTest);
		firePropertyChange(PROPERTY_ECUSHORTTEST, old, ecuShortTest);
	}

	public Object getFunctionEcuTool() {
		return ((CANFunctionHelperNucleus)getNucleus()).getFunctionEcuTool();
	}

	public FunctionECUTool getFunctionEcuToolAsFunctionECUTool() {
		return getRefObject(getFunctionEcuTool(), FunctionECUTool.class);
	}

	public void setFunctionEcuTool(final Object functionEcuTool) {
		final Object old = ((CANFunctionHelperNucleus)getNucleus()).setFunctionEcuTool(functionEcuTool);
		firePropertyChange(PROPERTY_FUNCTIONECUTOOL, old, functionEcuTool);
	}

	public Object getSymptomMapWeigth() {
		return ((CANFunctionHelperNucleus)getNucleus()).getSymptomMapWeigth();
	}

	/**
	 * Handles two stored forms: an Integer such as 5 is returned directly, and any other value is
	 * resolved as an IntegerValue reference.
	 */
	public Integer getSymptomMapWeigthAsInteger() {
		final Object value = getSymptomMapWeigth();
		if(value instanceof Integer) {
			return (Integer) value;
		}
		final IntegerValue intValue = getRefObject(value, IntegerValue.class);
		if (intValue != null) {
			return intValue.getIntegerValue();
		} else return null;
	}

	public void setSymptomMapWeigth(final Object symptomMapWeigth) {
		final Object old = ((CANFunctionHelperNucleus)getNucleus()).setSymptomMapWeigth(symptomMapWeigth);
		firePropertyChange(PROPERTY_SYMPTOMMAPWEIGTH, old, symptomMapWeigth);
	}

	public Object getFolderForSymptopMaps() {
		return ((CANFunctionHelperNucleus)getNucleus()).getFolderForSymptopMaps();
	}

	public void setFolderForSymptopMaps(final Object folderForSymptopMaps) {
		final Object old = ((CANFunctionHelperNucleus)getNucleus()).setFolderForSymptopMaps(folderForSymptopMaps);
		firePropertyChange(PROPERTY_FOLDERFORSYMPTOPMAPS, old, folderForSymptopMaps);
	}

	/**
	 * Accessor spelled "Symptom", unlike the property name, and resolves the stored value to an
	 * AbstractFolder.
	 */
	public AbstractFolder getFolderForSymptomMapsAsFolder() {
		return getRefObject(getFolderForSymptopMaps(), AbstractFolder.class);
	}

	public Object getPingConfigFile() {
		return ((CANFunctionHelperNucleus)getNucleus()).getPingConfigFile();
	}

	public void setPingConfigFile(final Object pingConfigFile) {
		final Object old = ((CANFunctionHelperNucleus)getNucleus()).setPingConfigFile(pingConfigFile);
		firePropertyChange(PROPERTY_PINGCONFIGFILE, old, pingConfigFile);
	}

	/**
	 * Resolves the stored value to a FileValue, the type the file descriptor in the bean info
	 * selects.
	 */
	public FileValue getPingConfigFileAsFile() {
		return getRefObject(getPingConfigFile(), FileValue.class);
	}
}
