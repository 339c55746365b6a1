/*
 * Models a folder whose element type is fixed to PSKPart and which exposes two derived values from
 * its enabled PSKPart contents. The boolean is true when at least one enabled part exists. The
 * string is the comma-joined pskNames. Each getter recomputes its value, compares it with the copy
 * cached through ConfigurationUtil, and stores it and fires a property change when it differs. The
 * getCached methods return the stored copy and compute it only when nothing is stored.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.ixtatia.fusoko.common.ConfigurationUtil;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Model;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.StringValue;

import java.util.List;
import java.util.stream.Collectors;

public class PartsFolder extends SimpleInternalFolder implements StringValue, BooleanValue, Configurable {
	private static final String CACHED_BOOL_IN_CONFIG = "cachedBool";
	private static final String CACHED_ECULIST_IN_CONFIG = "cachedEcuList";

	@Override
	protected Nucleus createNucleus() {
		return new PartsFolderNucleus();
	}

	@Override
	public String getXmlTag() {
		return "PARTS_FOLDER";
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Class<? extends Model> getType() {
		// The type is fixed, whatever was set.
		return (Class<? extends Model>) (Class) PSKPart.class;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setType(Class<? extends Model> type) {
		// The argument is overwritten, so the folder type stays PSKPart no matter what a caller
		// passes.
		type = (Class<? extends Model>) (Class) PSKPart.class;
		super.setType(type);
	}

	@Override
	public Object getValue() {
		// Returns the string form, so reading the value also refreshes the cached list.
		return getStringValue();
	}

	@Override
	public Boolean getBooleanValue() {
		Boolean cachedBoolValue = ConfigurationUtil.getValue(this, CACHED_BOOL_IN_CONFIG, Boolean.class);
		Boolean value;
		List<PSKPart> contents = getEnabledContents(PSKPart.class);
		// True when at least one enabled PSKPart exists, false for an empty folder.
		value = !contents.isEmpty();
		// A missing cache (null) never equals the computed value, so the first call stores it and
		// fires a change from null.
		if (!value.equals(cachedBoolValue)) {
			ConfigurationUtil.saveValue(this, CACHED_BOOL_IN_CONFIG, value);
			firePropertyChange("booleanValue", cachedBoolValue, value);
			return value;
		} else {
			return value;
		}
	}

	@Override
	public String getStringValue() {
		List<PSKPart> contents = getEnabledContents(PSKPart.class);
		String cachedEcuList = ConfigurationUtil.getValue(this, CACHED_ECULIST_IN_CONFIG, String.class);
		// Example: enabled parts named "A1" and "B2" give "A1,B2"; no enabled parts give ""; a
		// null pskName is appended as the text "null".
		String newValue = contents.stream().map(PSKPart::getPskName).collect(Collectors.joining(","));
		if (!newValue.equals(cachedEcuList)) {
			ConfigurationUtil.saveValue(this, CACHED_ECULIST_IN_CONFIG, newValue);
			firePropertyChange("stringValue", cachedEcuList, newValue);
			return newValue;
		} else {
			// Reached only when the cache already equals newValue, so both return values are the
			// same.
			return cachedEcuList;
		}
	}

	public String getCachedBoolAsString() {
		Boolean cachedBoolValue = ConfigurationUtil.getValue(this, CACHED_BOOL_IN_CONFIG, Boolean.class);
		if (cachedBoolValue == null) {
			cachedBoolValue = getBooleanValue();
			ConfigurationUtil.saveValue(this, CACHED_BOOL_IN_CONFIG, cachedBoolValue);
		}
		// The Boolean is turned into the text "true" or "false".
		return cachedBoolValue != null ? cachedBoolValue.toString() : "null";
	}

	public String getCachedPartsList() {
		String cachedEcuList = ConfigurationUtil.getValue(this, CACHED_ECULIST_IN_CONFIG, String.class);
		if (cachedEcuList == null) {
			// With no cached list, the value is computed, which also stores it through
			// getStringValue.
			return getStringValue();
		} else {
			return cachedEcuList;
		}
	}

}
