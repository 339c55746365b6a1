/*
 * Describes the editable properties of IPRRequest to a bean-based editor. getPropertyDescriptors
 * appends twenty-two descriptors, one per request field, to those inherited from
 * ContainerTacticSupportBeanInfo, and getBeanDescriptor sets how the bean as a whole is grouped
 * and shown. Each descriptor is a small nested class whose constructor binds a property name to
 * the bean class and takes its display name and short description from Res under this class's
 * CLSID. Descriptors for object values also name the class the value must refer to. The property
 * names are the same as the fields that IPRRequestNucleus stores and serialises.
 */
package com.ixtatia.fusoko.bigData.ipr;

import com.ixtatia.fusoko.variables.array.IntegerArray;
import com.ixtatia.fusoko.variables.array.StringArray;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ByteArrayObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Its nested descriptor classes are private and created only in getPropertyDescriptors, so adding
 * a property means a new nested class plus an entry in that array.
 */
public class IPRRequestBeanInfo extends ContainerTacticSupportBeanInfo{
	
	/**
	 * Key passed to every Res.get call here. Each text is selected by this key plus an index:
	 * index 1 is the bean name, and each property takes an even index for its display name
	 * followed by the next odd index for its description, e.g. 4 and 5 for the histogram, 48 and
	 * 49 for the test-request flag.
	 */
	private static final int CLSID = 10542;
	
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(IPRRequestBeanInfo.class);
	
	/**
	 * Passes the parent's descriptors and the new array together to addPropertyDescriptors, and
	 * rebuilds the array on every call. Every descriptor constructor is declared to throw
	 * Exception. If any of them throws, the whole list is abandoned: the error is logged and null
	 * is returned instead of a partial list.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The array order follows the field order that IPRRequestNucleus uses for
			// serialisation, although no code ties the two lists together.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{
					new TransmissionInUseHistogrammPropertyDescriptor(getBeanClass()),
					new TransmissionDiagnosticVariantPropertyDescriptor(getBeanClass()),
					new OdoMeterValuePropertyDescriptor(getBeanClass()),
					new ShortTestToolPropertyDescriptor(getBeanClass()),
					new ComplaintIDsArrayPropertyDescriptor(getBeanClass()),
					new ResultsArrayPropertyDescriptor(getBeanClass()),
					new ResultConfidenceArrayPropertyDescriptor(getBeanClass()),
					new FeatureKeysPropertyDescriptor(getBeanClass()),
					new FeatureValuesPropertyDescriptor(getBeanClass()),
					new FeatureResponseKeysArrayPropertyDescriptor(getBeanClass()),
					new FeatureResponseValuesArrayPropertyDescriptor(getBeanClass()),
					new ErrorMessagePropertyDescriptor(getBeanClass()),
					new EnvDataKeysPropertyDescriptor(getBeanClass()),
					new EnvDataValuesPropertyDescriptor(getBeanClass()),
					new EepromDataKeysPropertyDescriptor(getBeanClass()),
					new EepromDataValuesPropertyDescriptor(getBeanClass()),
					new RequestTypePropertyDescriptor(getBeanClass()),
					new SwVersionPropertyDescriptor(getBeanClass()),
					new DataVersionPropertyDescriptor(getBeanClass()),
					new CodeSWMBNumberID1PropertyDescriptor(getBeanClass()),
					new SerialNumberPropertyDescriptor(getBeanClass()),
					new MarkAsTestRequestPropertyDescriptor(getBeanClass())
			});
		}
		catch (Exception e) {
			// Reached when the super call, a descriptor constructor or addPropertyDescriptors
			// throws; the exception is logged as a warning and not rethrown.
			LOGGER.warn("Error adding property descriptors", e);
		}
		// Reached only after the catch, so callers must cope with a null array.
		return null;
	}
	
	/**
	 * This class is handed to every descriptor constructor, so all properties are resolved against
	 * IPRRequest; the generic return type matches their Class<IPRRequest> parameter.
	 */
	protected Class<IPRRequest> getBeanClass() {
		return IPRRequest.class;
	}
	
	/**
	 * Builds the bean descriptor from the text at Res index 1. The flags set here apply to the
	 * whole IPRRequest bean, not to single properties.
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		// Files the bean under the inherited GROUP_TACTIC_MISC group, stored as the "BeanGroup1"
		// attribute.
		bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
		// Expert and not preferred are the java.beans flags that tools may use to keep a bean out
		// of simple views; each property below is instead marked preferred.
		bd.setExpert(true);
		bd.setPreferred(false);
		return bd;
	}
	
	/**
	 * The only byte-array property, and the only one whose constructor passes 3 to setMandatory;
	 * every other descriptor passes 0.
	 */
	private static class TransmissionInUseHistogrammPropertyDescriptor extends ByteArrayObjectPropertyDescriptor {
		
		TransmissionInUseHistogrammPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("transmissionInUseHistogramm", beanClass);
			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setPreferred(true);
			setMandatory(3);
		}
	}
	
	/**
	 * A String-typed descriptor, so unlike the ObjectPropertyDescriptor subclasses it sets no
	 * reference class.
	 */
	private static class TransmissionDiagnosticVariantPropertyDescriptor extends StringObjectPropertyDescriptor {
		
		TransmissionDiagnosticVariantPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("transmissionDiagnosticVariant", beanClass);
			setDisplayName(Res.get(CLSID, 6));
			setShortDescription(Res.get(CLSID, 7));
			setPreferred(true);
			setMandatory(0);
		}
	}
	
	/**
	 * A generic object property limited by setReferenceClass to QuantityValueObject.
	 */
	private static class OdoMeterValuePropertyDescriptor extends ObjectPropertyDescriptor {
		
		OdoMeterValuePropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("odoMeterValue", beanClass);
			setDisplayName(Res.get(CLSID, 8));
			setShortDescription(Res.get(CLSID, 9));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(QuantityValueObject.class);
		}
	}
	
	/**
	 * Refers to a ShortTestTool object from the dtcReader package.
	 */
	private static class ShortTestToolPropertyDescriptor extends ObjectPropertyDescriptor {
		
		ShortTestToolPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("shortTestTool", beanClass);
			setDisplayName(Res.get(CLSID, 10));
			setShortDescription(Res.get(CLSID, 11));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(ShortTestTool.class);
		}
	}
	
	/**
	 * Complaint IDs are held as a StringArray reference, as are the feature, feature-response,
	 * environment and EEPROM key and value lists below.
	 */
	private static class ComplaintIDsArrayPropertyDescriptor extends ObjectPropertyDescriptor {
		
		ComplaintIDsArrayPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("complaintIDsArray", beanClass);
			setDisplayName(Res.get(CLSID, 12));
			setShortDescription(Res.get(CLSID, 13));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}
	}
	
	/**
	 * Results and their confidences both use IntegerArray references.
	 */
	private static class ResultsArrayPropertyDescriptor extends ObjectPropertyDescriptor {
		
		ResultsArrayPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("resultsArray", beanClass);
			setDisplayName(Res.get(CLSID, 14));
			setShortDescription(Res.get(CLSID, 15));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(IntegerArray.class);
		}
	}
	
	private static class ResultConfidenceArrayPropertyDescriptor extends ObjectPropertyDescriptor {
		
		ResultConfidenceArrayPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("resultConfidenceArray", beanClass);
			setDisplayName(Res.get(CLSID, 16));
			setShortDescription(Res.get(CLSID, 17));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(IntegerArray.class);
		}
	}
	
	/**
	 * The Res indexes jump from 17 to 20 here; no descriptor in this class uses 18 or 19.
	 */
	private static class FeatureKeysPropertyDescriptor extends ObjectPropertyDescriptor {
		
		FeatureKeysPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("featureKeys", beanClass);
			setDisplayName(Res.get(CLSID, 20));
			setShortDescription(Res.get(CLSID, 21));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}
	}
	
	private static class FeatureValuesPropertyDescriptor extends ObjectPropertyDescriptor {
		
		FeatureValuesPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("featureValues", beanClass);
			setDisplayName(Res.get(CLSID, 22));
			setShortDescription(Res.get(CLSID, 23));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}
	}

	private static class FeatureResponseKeysArrayPropertyDescriptor extends ObjectPropertyDescriptor {
		
		FeatureResponseKeysArrayPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("featureResponseKeysArray", beanClass);
			setDisplayName(Res.get(CLSID, 24));
			setShortDescription(Res.get(CLSID, 25));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}
	}

	private static class FeatureResponseValuesArrayPropertyDescriptor extends ObjectPropertyDescriptor {
		
		FeatureResponseValuesArrayPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("featureResponseValuesArray", beanClass);
			setDisplayName(Res.get(CLSID, 26));
			setShortDescription(Res.get(CLSID, 27));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}
	}
	
	/**
	 * The error message refers to a StringVariable object instead of using a String descriptor
	 * like requestType.
	 */
	private static class ErrorMessagePropertyDescriptor extends ObjectPropertyDescriptor {
		
		ErrorMessagePropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("errorMessage", beanClass);
			setDisplayName(Res.get(CLSID, 28));
			setShortDescription(Res.get(CLSID, 29));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringVariable.class);
		}
	}
	
	private static class EnvDataKeysPropertyDescriptor extends ObjectPropertyDescriptor {
		
		EnvDataKeysPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("envDataKeys", beanClass);
			setDisplayName(Res.get(CLSID, 30));
			setShortDescription(Res.get(CLSID, 31));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}
	}
	
	private static class EnvDataValuesPropertyDescriptor extends ObjectPropertyDescriptor {
		
		EnvDataValuesPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("envDataValues", beanClass);
			setDisplayName(Res.get(CLSID, 32));
			setShortDescription(Res.get(CLSID, 33));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}
	}
	
	private static class EepromDataKeysPropertyDescriptor extends ObjectPropertyDescriptor {
		
		EepromDataKeysPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("eepromDataKeys", beanClass);
			setDisplayName(Res.get(CLSID, 34));
			setShortDescription(Res.get(CLSID, 35));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}
	}
	
	private static class EepromDataValuesPropertyDescriptor extends ObjectPropertyDescriptor {
		
		EepromDataValuesPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("eepromDataValues", beanClass);
			setDisplayName(Res.get(CLSID, 36));
			setShortDescription(Res.get(CLSID, 37));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}
	}
	/**
	 * The five descriptors from here to SerialNumber are StringObjectPropertyDescriptor subclasses
	 * that differ only in property name and Res indexes.
	 */
	private static class RequestTypePropertyDescriptor extends StringObjectPropertyDescriptor {
		
		RequestTypePropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("requestType", beanClass);
			setDisplayName(Res.get(CLSID, 38));
			setShortDescription(Res.get(CLSID, 39));
			setPreferred(true);
			setMandatory(0);
		}
	}
	
	private static class SwVersionPropertyDescriptor extends StringObjectPropertyDescriptor {
		
		SwVersionPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("swVersion", beanClass);
			setDisplayName(Res.get(CLSID, 40));
			setShortDescription(Res.get(CLSID, 41));
			setPreferred(true);
			setMandatory(0);
		}
	}
	
	private static class DataVersionPropertyDescriptor extends StringObjectPropertyDescriptor {
		
		DataVersionPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("dataVersion", beanClass);
			setDisplayName(Res.get(CLSID, 42));
			setShortDescription(Res.get(CLSID, 43));
			setPreferred(true);
			setMandatory(0);
		}
	}
	
	private static class CodeSWMBNumberID1PropertyDescriptor extends StringObjectPropertyDescriptor {
		
		CodeSWMBNumberID1PropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("codeSWMBNumberID1", beanClass);
			setDisplayName(Res.get(CLSID, 44));
			setShortDescription(Res.get(CLSID, 45));
			setPreferred(true);
			setMandatory(0);
		}
	}
	
	private static class SerialNumberPropertyDescriptor extends StringObjectPropertyDescriptor {
		
		SerialNumberPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("serialNumber", beanClass);
			setDisplayName(Res.get(CLSID, 46));
			setShortDescription(Res.get(CLSID, 47));
			setPreferred(true);
			setMandatory(0);
		}
	}	

	/**
	 * The only Boolean-typed descriptor and the last one in the list; its indexes 48 and 49 are
	 * the highest this class uses.
	 */
	private static class MarkAsTestRequestPropertyDescriptor extends BooleanObjectPropertyDescriptor {
		
		MarkAsTestRequestPropertyDescriptor(Class<IPRRequest> beanClass) throws Exception {
			super("markAsTestRequest", beanClass);
			setDisplayName(Res.get(CLSID, 48));
			setShortDescription(Res.get(CLSID, 49));
			setPreferred(true);
			setMandatory(0);
		}
	}

}
