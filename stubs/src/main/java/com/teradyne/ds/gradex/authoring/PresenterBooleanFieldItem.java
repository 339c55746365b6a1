// Stand-in for the host runtime (authoring): a check box of a presenter tactic's page, showing and
// setting a boolean variable.
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.value.BooleanVariable;

public class PresenterBooleanFieldItem extends PresenterItemBean {

    public static final String PROPERTY_BOOLEAN = "boolean";

    public Object getBoolean() {
        return itemNucleus().target;
    }

    public void setBoolean(Object booleanVariable) {
        Object old = itemNucleus().target;
        itemNucleus().target = booleanVariable;
        firePropertyChange(PROPERTY_BOOLEAN, old, booleanVariable);
    }

    /** @return the boolean shown, or null */
    public BooleanVariable getBooleanVariable() {
        return getRefObject(getBoolean(), BooleanVariable.class);
    }
}
