// Stand-in for the host runtime (quantity values): a bean property holding a quantity (or a
// reference to a quantity value). A program file gives it as "<number> <unit symbol>" (e.g. "2 s",
// "250 ms"); the unit is looked up among the valid quantity types (all when none are set).
package com.teradyne.ds.gradex.quantity;

import com.bosch.gradex.quantity.service.Quantities;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.quantity.QuantitySupport;
import com.teradyne.ds.quantity.QuantityType;
import com.teradyne.ds.quantity.UnitType;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuantityObjectPropertyDescriptor extends ObjectPropertyDescriptor {

    private QuantityType[] validQuantityTypes;

    public QuantityObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException {
        super(propertyName, beanClass);
    }

    public void setValidQuantityTypes(QuantityType[] validQuantityTypes) {
        this.validQuantityTypes = validQuantityTypes == null ? null : validQuantityTypes.clone();
    }

    /** Ignored: there is no quantity editor here to restrict, and a program file's text gives only a nominal value. */
    public void setNominalOnly(boolean nominalOnly) {
    }

    /** A text that is no quantity is taken as it is (e.g. a "#path" reference). */
    @Override
    public Object parseValue(String text) {
        Object q = new Parser(validQuantityTypes).parse(text);
        return q != null ? q : super.parseValue(text);
    }

    /** Reads "<number> <unit symbol>". */
    static final class Parser {
        private final List<QuantityType> types;

        Parser(QuantityType[] types) {
            this.types = types == null ? null : Arrays.asList(types);
        }

        /** @return the quantity, or null when the text is none */
        Object parse(String text) {
            if (text == null) {
                return null;
            }
            String t = text.trim();
            int i = 0;
            while (i < t.length() && "+-0123456789.eE".indexOf(t.charAt(i)) >= 0) {
                i++;
            }
            if (i == 0) {
                return null;
            }
            double value;
            try {
                value = Double.parseDouble(t.substring(0, i));
            } catch (NumberFormatException e) {
                return null;
            }
            String symbol = t.substring(i).trim();
            for (UnitType u : candidates()) {
                if (u.getSymbol().equals(symbol) && !u.getName().endsWith("-ENG_NOTATION")) {
                    try {
                        return QuantitySupport.createQuantity(u, value, Double.NaN, Double.NaN, false);
                    } catch (IllegalArgumentException e) {
                        // not a numeric unit: try the next one
                    }
                }
            }
            return null;
        }

        private List<UnitType> candidates() {
            List<UnitType> result = new ArrayList<>();
            if (types != null) {
                for (QuantityType qt : types) {
                    if (qt != null) {
                        result.addAll(qt.getUnitTypes());
                    }
                }
            } else {
                result.addAll(Quantities.getUnitTypes());
            }
            return result;
        }
    }
}
