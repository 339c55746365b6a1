package com.ixtatia.fusoko.entry.task;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.util.Arrays;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class which represents Xentry parameters. This parameters can be in, out or inout parameters
 * @param <T> Type of the parameter value
 */
public final class EntryParameter<T> {

	/**
	 * The names match the folder identifiers IN, OUT and INOUT that
	 * EntryParameterFolderManipulator maps to these constants.
	 */
	public enum PARAMTYPE {
		IN, OUT, INOUT
	};

	private final static Logger LOGGER = LogManager.getLogger(EntryParameter.class);

	/** Type of the parameter (in, out, inout) */
	private final PARAMTYPE paramType;
	/** Class of the parameter */
	private final Class<T> paramClass;
	/** ID of the parameter */
	private final String id;
	/** Task, which is the owner of this parameter */
	private final EntryData entryData;
	/** Value of the parameter */
	private T referencedParam;
	/** List of all items, if it is an enumeration-type, null otherwise */
	private final Collection<Object> enumValues;

	/** Indicates whether the parameter may be missing without failing to load. */
	private boolean isOptional;

	/** Maps the Java enum names to the IDs used in the production plan */
	private final EnumIDMapper enumIDMapper;

	/**
	 * No enum values are set here, so isEnumType is always false and getEnumValues always throws
	 * for such a parameter.
	 */
	public EntryParameter(PARAMTYPE paramType, String id, Class<T> paramClass, EntryData entryData) {
		this.paramType = paramType;
		this.paramClass = paramClass;
		this.id = id;
		this.entryData = entryData;
		enumValues = null;
		enumIDMapper = null;
	}

	public EntryParameter(PARAMTYPE paramType, String id, Class<T> paramClass, Object[] enumArray, EntryData entryData) {
		this(paramType, id, paramClass, enumArray, null, entryData);
	}

	/**
	 * Only EnumerationVariable subclasses are accepted. Arrays.asList wraps enumArray without
	 * copying it, so later changes to the array show up in getEnumValues.
	 */
	public EntryParameter(PARAMTYPE paramType, String id, Class<T> paramClass, Object[] enumArray, EnumIDMapper enumIDMapper, EntryData entryData) {
		if (EnumerationVariable.class.isAssignableFrom(paramClass)) {
			this.paramType = paramType;
			this.paramClass = paramClass;
			this.id = id;
			this.entryData = entryData;
			this.enumValues = Arrays.asList(enumArray);
			this.enumIDMapper = enumIDMapper;
		} else {
			throw new IllegalArgumentException("clazz must be an EnumerationVariable");
		}
	}

	protected boolean isOptional() {
		return isOptional;
	}

	protected void setOptional(boolean isOptional) {
		this.isOptional = isOptional;
	}

	public boolean isEnumType() {
		// Needs enum values from the constructor and a loaded value that is both a ContainerAtom
		// and an EnumerationVariable. Before loading, the result is false.
		if (enumValues != null && referencedParam instanceof ContainerAtom && referencedParam instanceof EnumerationVariable) {
			return true;
		} else {
			return false;
		}
	}

	public Class<T> getParamClass() {
		return paramClass;
	}

	public PARAMTYPE getParamType() {
		return paramType;
	}

	public String getId() {
		return id;
	}

	/**
	 * This method loads the parameter via the owning EntryData. A parameter that cannot be loaded
	 * is logged as an error, unless the "optional" flag is set.
	 * If the parameter is of type EntryData then also the parameters of this EntryData are loaded.
	 * @return true, if the parameter was loaded successfully or is optional
	 */
	public boolean loadParam() {
		boolean retval;
		this.referencedParam = entryData.loadParam(this);
		retval = this.referencedParam != null;
		// For a nested EntryData value, success depends on all of its own parameters loading, not
		// just on the value being non-null.
		if (this.referencedParam instanceof EntryData) {
			retval = ((EntryData) this.referencedParam).loadParams();
		}
		if (!retval) {
			// An optional parameter reports success even when get() is null, so callers must
			// null-check optional values.
			if (isOptional) {
				LOGGER.info("Optional parameter not loaded. ID = " + this.id + " paramType = " + this.paramType + " paramClass = " + this.paramClass);
				retval = true;
			} else {
				LOGGER.error("Failed to load param! ID = " + this.id + " paramType = " + this.paramType + " paramClass = " + this.paramClass);
			}
		}
		return retval;
	}

	public Collection<Object> getEnumValues() {
		if (isEnumType()) {
			return enumValues;
		} else {
			throw new IllegalArgumentException("No enum parameter");
		}
	}

	/**
	 * @return parameter value
	 */
	public T get() {
		return this.referencedParam;
	}

	/**
	 * Selects the passed value in the referenced parameter, which has to be an enumeration variable
	 * @param value declared enum value to be set
	 */
	public void setEnumValue(Object value) {
		LOGGER.info("id = " + this.id + " value = " + value);
		if (isEnumType()) {
			final EnumerationVariable enumVariable = (EnumerationVariable) this.referencedParam;
			// The Java name is mapped to the plan ID first. A name with no matching item leaves
			// the selection unchanged without an error, and a null value throws.
			final ListItem listItem = (ListItem) ((ContainerAtom) enumVariable).findChild(mapJavaName(value.toString()));
			if (listItem != null) {
				enumVariable.setSelectedItem(listItem);
			}
		} else {
			throw new IllegalArgumentException("EntryParameter must reference an EnumerationValue");
		}
	}

	/**
	 * Removes the reference to the value of the EntryParameter (makes it garbage collectable)
	 */
	public void clear() {
		// After clear, get() returns null until loadParam runs again.
		referencedParam = null;
	}

	/**
	 * Maps the Java Enum name to the production plan ID
	 * @param javaName The name which occurs in the Java Enum
	 * @return The ID which is used in the production plan
	 */
	public String mapJavaName(String javaName) {
		// Without a mapper, or for a name the mapper does not know, the Java name itself is used
		// as the ID.
		if (hasIDMappings()) {
			return enumIDMapper.getXentryID(javaName);
		}
		return javaName;
	}

	private boolean hasIDMappings() {
		if (enumIDMapper != null) {
			return true;
		}
		return false;
	}
}
