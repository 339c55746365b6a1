// Stand-in for the plot library: reads the numbers out of the host's quantities
// for drawing (values, quantity types, unit conversion, tick labels).
package com.beltefen.plots;

import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.quantity.ComposedUnitType;
import com.teradyne.ds.quantity.FloatQuantity;
import com.teradyne.ds.quantity.FloatUnitType;
import com.teradyne.ds.quantity.FormattedDecimal;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.QuantitySupport;
import com.teradyne.ds.quantity.QuantityType;
import com.teradyne.ds.quantity.QuantityValue;
import com.teradyne.ds.quantity.UnitType;

import java.util.Objects;

final class PlotValues
{
	/** Quantity type whose units (no unit, percent, ...) are plotted as the plain numbers they hold. */
	private static final String DIMENSIONLESS = "Dimensionless";

	private PlotValues()
	{
	}

	/** The nominal value, NaN when there is none. */
	static double value(final Quantity quantity)
	{
		if (quantity == null)
		{
			return Double.NaN;
		}
		final QuantityValue value = quantity.getNominalValue();
		return value == null ? Double.NaN : value.getAsDouble();
	}

	/** The nominal value given in unit (converted when it is another unit of the same quantity type). */
	static double value(final Quantity quantity, final UnitType unit)
	{
		final double v = value(quantity);
		if (quantity == null || unit == null || Double.isNaN(v))
		{
			return v;
		}
		final UnitType from = quantity.getUnitType();
		if (from == null || from == unit || !(from instanceof FloatUnitType) || !(unit instanceof FloatUnitType)
				|| !Objects.equals(from.getQuantityType(), unit.getQuantityType()) || isDimensionless(unit))
		{
			return v;
		}
		try
		{
			return ((FloatUnitType) unit).fromBase(((FloatUnitType) from).toBase(v));
		}
		catch (final Exception e)
		{
			return v;
		}
	}

	private static boolean isDimensionless(final UnitType unit)
	{
		final QuantityType type = unit.getQuantityType();
		return type != null && DIMENSIONLESS.equals(type.getName());
	}

	/** The quantity type, or the unit itself when the unit belongs to no registered type. */
	static Object typeKey(final Quantity quantity)
	{
		if (quantity == null || quantity.getUnitType() == null)
		{
			return null;
		}
		final QuantityType type = quantity.getUnitType().getQuantityType();
		return type != null ? type : quantity.getUnitType();
	}

	/** True when both are of one quantity type (an unknown side matches anything). */
	static boolean sameType(final Quantity a, final Quantity b)
	{
		final Object ta = typeKey(a);
		final Object tb = typeKey(b);
		return ta == null || tb == null || ta.equals(tb);
	}

	static void checkSameType(final Quantity a, final Quantity b, final String what)
			throws QuantityTypeMismatchException
	{
		if (!sameType(a, b))
		{
			throw new QuantityTypeMismatchException(what + ": " + typeKey(a) + " does not match " + typeKey(b));
		}
	}

	/** Decimal places a quantity is shown with, -1 when it shows as many as needed. */
	static int decimalPlaces(final Quantity quantity)
	{
		if (quantity != null && quantity.getNominalValue() instanceof FormattedDecimal)
		{
			return ((FormattedDecimal) quantity.getNominalValue()).getDecimalPlaces();
		}
		return -1;
	}

	/** A quantity of value in the unit of like, shown with like's decimal places. */
	static Quantity like(final Quantity like, final double value)
	{
		final UnitType unit = like.getUnitType();
		if (unit instanceof FloatUnitType)
		{
			return new FloatQuantity((FloatUnitType) unit, value, decimalPlaces(like), -1);
		}
		return QuantitySupport.createQuantity(unit, value, Double.NaN, Double.NaN, false);
	}

	/** Label of a quantity: its text, or without the unit only its number. */
	static String label(final Quantity quantity, final boolean withoutUnitString)
	{
		if (!withoutUnitString || quantity.getUnitType() instanceof ComposedUnitType)
		{
			return quantity.toString();
		}
		final double v = value(quantity);
		return new FormattedDecimal(v, decimalPlaces(quantity)).toString();
	}
}
