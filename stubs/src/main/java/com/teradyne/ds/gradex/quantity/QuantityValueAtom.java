// Stand-in for the host runtime (quantity values): an atom holding a quantity (e.g. 12.5 V); its
// value is the quantity, and a text "<number> <unit symbol>" sets it.
package com.teradyne.ds.gradex.quantity;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.quantity.Quantity;

import java.io.IOException;
import java.util.Objects;

public class QuantityValueAtom extends GrAtom implements QuantityVariable, Variable {

    public static final String PROPERTY_QUANTITYVALUE = "quantityValue";

    /** Nucleus holding the quantity. */
    public static class QuantityValueNucleus extends Nucleus {
        private Quantity quantity;

        public Quantity getQuantity() {
            return quantity;
        }

        public Quantity setQuantity(Quantity quantity) {
            Quantity old = this.quantity;
            this.quantity = quantity;
            return old;
        }

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeObject(quantity);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            quantity = in.readObject(Quantity.class);
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new QuantityValueNucleus();
    }

    @Override
    public Quantity getQuantityValue() {
        return ((QuantityValueNucleus) getNucleus()).getQuantity();
    }

    @Override
    public void setQuantityValue(Quantity quantity) {
        Quantity old = ((QuantityValueNucleus) getNucleus()).setQuantity(quantity);
        if (!Objects.equals(old, quantity)) {
            firePropertyChange(PROPERTY_QUANTITYVALUE, old, quantity);
            firePropertyChange("value", old, quantity);
        }
    }

    @Override
    public Object getValue() {
        return getQuantityValue();
    }

    /** Takes a quantity, or a text "<number> <unit symbol>" (see QuantityObjectPropertyDescriptor). */
    @Override
    public void setValue(Object value) {
        if (value == null || value instanceof Quantity) {
            setQuantityValue((Quantity) value);
        } else {
            Object q = new QuantityObjectPropertyDescriptor.Parser(null).parse(value.toString());
            setQuantityValue((Quantity) q);
        }
    }

    @Override
    public void clearValue() {
        setQuantityValue(null);
    }
}
