// Stand-in for the host runtime (value atoms): a boolean variable atom; as an item of an
// enumeration its value tells whether it is selected, and set true it becomes the selection.
package com.teradyne.ds.gradex.value.bool;

import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.VariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.util.Arrays;

public class BooleanVariableAtom extends VariableAtom implements BooleanVariable, ListItem {

    public static final String PROPERTY_BOOLEANVALUE = "booleanValue";

    @Override
    protected Object convert(Object value) {
        if (value == null || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0.0;
        }
        String s = value.toString().trim();
        return s.isEmpty() ? null : Boolean.valueOf(s.equalsIgnoreCase("true") || s.equals("1"));
    }

    @Override
    protected String getTypedPropertyName() {
        return PROPERTY_BOOLEANVALUE;
    }

    /** As an enumeration's item: set true, it is selected there (the other items turn false). */
    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (Boolean.TRUE.equals(convert(value)) && getParent() instanceof EnumerationVariableAtom
                && !Arrays.asList(((EnumerationVariableAtom) getParent()).getSelectedItems()).contains(this)) {
            ((EnumerationVariableAtom) getParent()).setSelectedItem(this);
        }
    }

    @Override
    public Boolean getBooleanValue() {
        return (Boolean) getValue();
    }

    @Override
    public void setBooleanValue(Boolean value) {
        setValue(value);
    }
}
