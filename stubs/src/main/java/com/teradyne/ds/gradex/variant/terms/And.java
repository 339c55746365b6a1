// Stand-in for the host runtime (variant terms): a term that is true when all its enabled boolean
// terms (children) are true.
package com.teradyne.ds.gradex.variant.terms;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.BooleanValue;

public class And extends ContainerAtom implements BooleanValue {

    @Override
    public Boolean getBooleanValue() {
        for (BooleanValue term : getEnabledContents(BooleanValue.class)) {
            if (!Boolean.TRUE.equals(term.getBooleanValue())) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public Object getValue() {
        return getBooleanValue();
    }
}
