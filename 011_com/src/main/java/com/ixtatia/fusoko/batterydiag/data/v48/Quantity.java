package com.ixtatia.fusoko.batterydiag.data.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;

/**
 * An immutable value together with its unit, e.g. 40 [%] or -12.5 [A] (batterydiag2's Quantity
 * made to this package's Unit).
 *
 * @param <N> type of the value
 * @param <U> type of the unit
 */
public final class Quantity<N extends Number, U extends Unit> {

	private final N value;
	private final U unit;

	private Quantity(N value, U unit) {
		this.value = value;
		this.unit = unit;
	}

	public static <N extends Number, U extends Unit> Quantity<N, U> valueOf(N value, U unit) {
		return new Quantity<>(value, unit);
	}

	public N getValue() {
		return value;
	}

	public U getUnit() {
		return unit;
	}
}
