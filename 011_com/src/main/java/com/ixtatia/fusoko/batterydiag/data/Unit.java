/*
 * Models measurement units as small objects that carry only a display symbol. Each nested subclass
 * fixes its symbol, and each static factory returns a new instance on every call. Units should
 * therefore be compared with equals, which looks only at the symbol, as hashCode also does.
 * toString wraps the symbol in brackets, for example "[A]" for ampere or "[min]" for minute.
 */
package com.ixtatia.fusoko.batterydiag.data;

public abstract class Unit {

    public static class Ampere extends Unit {
        /**
         * Constructors are protected, so instances come from the factories, subclasses or this
         * package.
         */
        protected Ampere() {
            super("A"); //$NON-NLS-1$
        }
    }

    public static class AmpereHour extends Unit {
        protected AmpereHour() {
            super("Ah"); //$NON-NLS-1$
        }
    }

    public static class CentiGrade extends Unit {
        protected CentiGrade() {
            // The escape is the degree sign, giving "°C".
            super("\u00b0C"); //$NON-NLS-1$
        }
    }

    public static class MilliOhm extends Unit {
        protected MilliOhm() {
            // The escape is the ohm sign, giving "mΩ".
            super("m\u2126"); //$NON-NLS-1$
        }
    }

    public static class Percent extends Unit {
        protected Percent() {
            super("%"); //$NON-NLS-1$
        }
    }

    public static class Voltage extends Unit {
        protected Voltage() {
            super("V"); //$NON-NLS-1$
        }
    }

    public static class Minute extends Unit {
        protected Minute() {
            super("min"); //$NON-NLS-1$
        }
    }

    public static class NoUnit extends Unit {
        protected NoUnit() {
            super(""); //$NON-NLS-1$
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

    /**
     * Final and set only by the constructor, so a unit never changes its symbol.
     */
    private final String symbol;

    protected Unit(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("[").append(symbol).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$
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
        // Any Unit subclass passes, so units of different classes with the same symbol are equal.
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
