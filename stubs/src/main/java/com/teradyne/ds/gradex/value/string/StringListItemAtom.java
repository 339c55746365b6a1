// Stand-in for the host runtime (value atoms): an item of a string enumeration with its code.
package com.teradyne.ds.gradex.value.string;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.list.ListItem;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class StringListItemAtom extends GrAtom implements ListItem, StringValue {

    public static final String PROPERTY_CODE = "code";

    /** Nucleus holding the code. */
    public static class StringListItemNucleus extends Nucleus {
        private String code;

        public String getCode() {
            return code;
        }

        public String setCode(String code) {
            String old = this.code;
            this.code = code;
            return old;
        }

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeString(code);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            code = in.readString();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new StringListItemNucleus();
    }

    public String getCode() {
        return ((StringListItemNucleus) getNucleus()).getCode();
    }

    public void setCode(String code) {
        String old = ((StringListItemNucleus) getNucleus()).setCode(code);
        firePropertyChange(PROPERTY_CODE, old, code);
    }

    @Override
    public String getStringValue() {
        return getCode();
    }

    @Override
    public Object getValue() {
        return getCode();
    }
}
