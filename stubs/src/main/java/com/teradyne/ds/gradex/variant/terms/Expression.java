// Stand-in for the host runtime (variant terms): a boolean expression: true when any of its enabled
// boolean terms (children) is true.
package com.teradyne.ds.gradex.variant.terms;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.BooleanValue;

public class Expression extends ContainerAtom implements BooleanValue {

    @Override
    public Boolean getBooleanValue() {
        for (BooleanValue term : getEnabledContents(BooleanValue.class)) {
            if (Boolean.TRUE.equals(term.getBooleanValue())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public Object getValue() {
        return getBooleanValue();
    }
}
