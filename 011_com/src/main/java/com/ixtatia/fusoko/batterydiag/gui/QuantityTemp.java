package com.ixtatia.fusoko.batterydiag.gui;

import com.ixtatia.fusoko.batterydiag.data.Unit;

/**
 * An immutable value together with its unit, e.g. 40 [%] or -12.5 [A] (batterydiag2's QuantityTemp
 * made to this package's Unit).
 *
 * @param <N> type of the value
 * @param <U> type of the unit
 */
public final class QuantityTemp<N extends Number, U extends Unit> {

	private final N value;
	private final U unit;

	private QuantityTemp(N value, U unit) {
		this.value = value;
		this.unit = unit;
	}

	public static <N extends Number, U extends Unit> QuantityTemp<N, U> valueOf(N value, U unit) {
		return new QuantityTemp<>(value, unit);
	}

	public N getValue() {
		return value;
	}

	public U getUnit() {
		return unit;
	}
}
