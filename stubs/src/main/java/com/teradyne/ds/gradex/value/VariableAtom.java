// Stand-in for the host runtime (value atoms): the base of the variable atoms. The value lives in
// the nucleus; while none is set (or after clearValue) the default value is the value. Every change
// fires "value" and the typed property (e.g. "stringValue").
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;

import java.util.Objects;

public abstract class VariableAtom extends GrAtom implements Variable {

    public static final String PROPERTY_VALUE = "value";
    public static final String PROPERTY_DEFAULTVALUE = "defaultValue";

    @Override
    protected Nucleus createNucleus() {
        return new VariableNucleus();
    }

    protected VariableNucleus getVariableNucleus() {
        return (VariableNucleus) getNucleus();
    }

    /** Converts a value given in another form (e.g. a text) to this variable's type; null stays null. */
    protected abstract Object convert(Object value);

    /** Name of the typed property fired besides "value". */
    protected abstract String getTypedPropertyName();

    @Override
    public Object getValue() {
        Object v = getVariableNucleus().getValue();
        return v != null ? v : getVariableNucleus().getDefaultValue();
    }

    @Override
    public void setValue(Object value) {
        Object converted = convert(value);
        Object old = getValue();
        getVariableNucleus().setValue(converted);
        Object now = getValue();
        if (!Objects.deepEquals(old, now)) {
            firePropertyChange(PROPERTY_VALUE, old, now);
            firePropertyChange(getTypedPropertyName(), old, now);
        }
    }

    @Override
    public void clearValue() {
        setValue(null);
    }

    public Object getDefaultValue() {
        return getVariableNucleus().getDefaultValue();
    }

    public void setDefaultValue(Object defaultValue) {
        Object oldValue = getValue();
        Object old = getVariableNucleus().setDefaultValue(convert(defaultValue));
        firePropertyChange(PROPERTY_DEFAULTVALUE, old, defaultValue);
        Object now = getValue();
        if (!Objects.deepEquals(oldValue, now)) {
            firePropertyChange(PROPERTY_VALUE, oldValue, now);
        }
    }

    /** Resets the value to the default value. */
    public void reset() {
        clearValue();
    }

    @Override
    public String toString() {
        return super.toString() + " = " + ValueFormat.format(getValue());
    }
}
