/*
 * Measurement units as small value objects, each subclass fixing one symbol string. The static
 * factories return a new instance on every call, so units must be compared with equals, not
 * identity. equals and hashCode use only the symbol, so any two instances of the same subclass are
 * interchangeable.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

public abstract class Unit {

	public static class Ampere extends Unit {
		/**
		 * Protected constructors mean code outside this package gets units only through the
		 * factories or through subclasses.
		 */
		protected Ampere() {
			super("A");
		}
	}

	public static class AmpereHour extends Unit {
		protected AmpereHour() {
			super("Ah");
		}
	}

	public static class CentiGrade extends Unit {
		protected CentiGrade() {
			super("°C");
		}
	}

	public static class MilliOhm extends Unit {
		protected MilliOhm() {
			super("mΩ");
		}
	}

	public static class Percent extends Unit {
		protected Percent() {
			super("%");
		}
	}

	public static class Voltage extends Unit {
		protected Voltage() {
			super("V");
		}
	}

	public static class Minute extends Unit {
		protected Minute() {
			super("min");
		}
	}

	public static class NoUnit extends Unit {
		protected NoUnit() {
			// An empty symbol; toString then gives "[]".
			super("");
		}
	}

	public static Ampere ampere() {
		return new Ampere();
	}

	public static AmpereHour ampereHour() {
		return new AmpereHour();
	}

	public static CentiGrade centiGrade() {
		return new CentiGrade();
	}

	public static MilliOhm milliOhm() {
		return new MilliOhm();
	}

	public static Percent percent() {
		return new Percent();
	}

	public static Voltage voltage() {
		return new Voltage();
	}

	public static Minute minute() {
		return new Minute();
	}

	public static NoUnit noUnit() {
		return new NoUnit();
	}

	private final String symbol;

	protected Unit(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}

	@Override
	public String toString() {
		// Symbol in brackets, e.g. "[mΩ]"; use getSymbol for the bare symbol.
		return "[" + symbol + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof Unit)) {
			return false;
		}
		Unit other = (Unit) obj;
		if (symbol == null) {
			if (other.symbol != null) {
				return false;
			}
		} else if (!symbol.equals(other.symbol)) {
			return false;
		}
		return true;
	}

}
