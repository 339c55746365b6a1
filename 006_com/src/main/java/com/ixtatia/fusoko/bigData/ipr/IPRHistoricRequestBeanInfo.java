/*
 * Describes an IPRHistoricRequest to the bean framework by adding ten property descriptors to
 * those inherited from the container tactic support bean info. getPropertyDescriptors builds one
 * instance of each nested descriptor class, passing getBeanClass as the owning class. Each
 * descriptor binds a property name to a display name and a short description, which are resource
 * strings fetched with Res.get under CLSID. Each descriptor is also marked preferred and given a
 * mandatory level. The object-typed descriptors also record the value class the property refers
 * to. getBeanDescriptor separately names the bean from the same resource table and places it in
 * the miscellaneous tactic group.
 */
package com.ixtatia.fusoko.bigData.ipr;

import com.ixtatia.fusoko.variables.array.IntegerArray;
import com.ixtatia.fusoko.variables.array.StringArray;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Bean information for {@link IPRHistoricRequest}.
 */
public class IPRHistoricRequestBeanInfo extends ContainerTacticSupportBeanInfo {

	/**
	 * Returns the inherited descriptors merged with this class's ten, which appear in the order
	 * listed here, by way of addPropertyDescriptors.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The superclass descriptors are fetched first and passed in whole, so this bean keeps
			// every property its parent declares. The descriptor constructors all declare throws
			// Exception, which is why the array is built inside the try.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
				new ResultsArrayPropertyDescriptor(getBeanClass()),
				new ResultConfidenceArrayPropertyDescriptor(getBeanClass()),
				new FeatureKeysPropertyDescriptor(getBeanClass()),
				new FeatureValuesPropertyDescriptor(getBeanClass()),
				new FeatureResponseKeysArrayPropertyDescriptor(getBeanClass()),
				new FeatureResponseValuesArrayPropertyDescriptor(getBeanClass()),
				new OdoMeterValuePropertyDescriptor(getBeanClass()),
				new ErrorMessagePropertyDescriptor(getBeanClass()),
				new MarkAsTestRequestPropertyDescriptor(getBeanClass()),
				new RequestTypePropertyDescriptor(getBeanClass())
			});
		} catch (Exception e) {
			// If any one descriptor constructor throws, the whole result is dropped: a warning is
			// logged and null is returned, so the caller receives neither the new properties nor
			// the inherited ones.
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}

	/**
	 * Typed to IPRHistoricRequest so that it matches the constructor parameter of every nested
	 * descriptor class below.
	 */
	protected Class<IPRHistoricRequest> getBeanClass() {
		return IPRHistoricRequest.class;
	}

	/**
	 * Resource key shared by every Res.get call in this class. Each property uses two consecutive
	 * indexes, display name first and short description second: resultsArray uses 14 and 15,
	 * resultConfidenceArray 16 and 17, and the indexes run from 20 and 21 up to 34 and 35 for the
	 * rest.
	 */
	private static final int CLSID = 10545;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(IPRHistoricRequestBeanInfo.class);

	/**
	 * Names the bean from resource index 1, files it under GROUP_TACTIC_MISC, and marks it expert
	 * and not preferred.
	 */
	public java.beans.BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
		bd.setExpert(true);
		bd.setPreferred(false);
		return bd;
	}

	/**
	 * Exposes resultsArray as a reference to an IntegerArray with mandatory level 0, the same
	 * settings as resultConfidenceArray below.
	 */
	private static class ResultsArrayPropertyDescriptor extends ObjectPropertyDescriptor {

		ResultsArrayPropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("resultsArray", beanClass);
			setDisplayName(Res.get(CLSID, 14));
			setShortDescription(Res.get(CLSID, 15));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(IntegerArray.class);
		}

	}

	private static class ResultConfidenceArrayPropertyDescriptor extends ObjectPropertyDescriptor {

		ResultConfidenceArrayPropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("resultConfidenceArray", beanClass);
			setDisplayName(Res.get(CLSID, 16));
			setShortDescription(Res.get(CLSID, 17));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(IntegerArray.class);
		}

	}

	/**
	 * featureKeys, featureValues and the two feature response arrays follow one pattern: a
	 * reference to a StringArray with mandatory level 0.
	 */
	private static class FeatureKeysPropertyDescriptor extends ObjectPropertyDescriptor {

		FeatureKeysPropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("featureKeys", beanClass);
			setDisplayName(Res.get(CLSID, 20));
			setShortDescription(Res.get(CLSID, 21));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}

	}

	private static class FeatureValuesPropertyDescriptor extends ObjectPropertyDescriptor {

		FeatureValuesPropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("featureValues", beanClass);
			setDisplayName(Res.get(CLSID, 22));
			setShortDescription(Res.get(CLSID, 23));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}

	}

	private static class FeatureResponseKeysArrayPropertyDescriptor extends ObjectPropertyDescriptor {

		FeatureResponseKeysArrayPropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("featureResponseKeysArray", beanClass);
			setDisplayName(Res.get(CLSID, 24));
			setShortDescription(Res.get(CLSID, 25));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}

	}

	private static class FeatureResponseValuesArrayPropertyDescriptor extends ObjectPropertyDescriptor {

		FeatureResponseValuesArrayPropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("featureResponseValuesArray", beanClass);
			setDisplayName(Res.get(CLSID, 26));
			setShortDescription(Res.get(CLSID, 27));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringArray.class);
		}

	}

	private static class OdoMeterValuePropertyDescriptor extends ObjectPropertyDescriptor {

		OdoMeterValuePropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("odoMeterValue", beanClass);
			setDisplayName(Res.get(CLSID, 28));
			setShortDescription(Res.get(CLSID, 29));
			setPreferred(true);
			// odoMeterValue is the only property in this class given mandatory level 2; all the
			// others use 0.
			setMandatory(2);
			setReferenceClass(QuantityValueObject.class);
		}

	}

	private static class ErrorMessagePropertyDescriptor extends ObjectPropertyDescriptor {

		ErrorMessagePropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("errorMessage", beanClass);
			setDisplayName(Res.get(CLSID, 30));
			setShortDescription(Res.get(CLSID, 31));
			setPreferred(true);
			setMandatory(0);
			// The error message is held as a reference to a StringVariable, not as a plain string
			// property.
			setReferenceClass(StringVariable.class);
		}

	}

	/**
	 * Built on the boolean descriptor base, so unlike the object descriptors above it sets no
	 * reference class.
	 */
	private static class MarkAsTestRequestPropertyDescriptor extends BooleanObjectPropertyDescriptor {

		MarkAsTestRequestPropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("markAsTestRequest", beanClass);
			setDisplayName(Res.get(CLSID, 32));
			setShortDescription(Res.get(CLSID, 33));
			setPreferred(true);
			setMandatory(0);
		}

	}

	/**
	 * Built on the string descriptor base, so it also sets no reference class, and it uses the
	 * last resource pair, 34 and 35.
	 */
	private static class RequestTypePropertyDescriptor extends StringObjectPropertyDescriptor {

		RequestTypePropertyDescriptor(Class<IPRHistoricRequest> beanClass) throws Exception {
			super("requestType", beanClass);
			setDisplayName(Res.get(CLSID, 34));
			setShortDescription(Res.get(CLSID, 35));
			setPreferred(true);
			setMandatory(0);
		}

	}

}
