// Stand-in for the host runtime (quantities): a unit for integer values.
package com.teradyne.ds.quantity;

public interface IntUnitType extends UnitType {
}
