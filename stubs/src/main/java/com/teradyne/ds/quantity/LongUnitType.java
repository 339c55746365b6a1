// Stand-in for the host runtime (quantities): a unit for long values.
package com.teradyne.ds.quantity;

public interface LongUnitType extends UnitType {
}
