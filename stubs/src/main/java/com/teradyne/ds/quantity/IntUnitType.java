// Stand-in for the host runtime (quantities): a unit for integer values.
package com.teradyne.ds.quantity;

public interface IntUnitType extends UnitType {

    /** Radix in which values are shown (10, 16 or 2). */
    int getRadix();
}
