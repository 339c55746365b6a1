package com.ixtatia.fusoko.atom;

import com.beltefen.plots.BarData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.quantity.Quantity;

import java.awt.Color;

/**
 * Definition of one bar of a plot: a filled rectangle in a colour between a minimum and a maximum
 * x and y value, each given in the unit of the plot's axis.
 */
public class BarDefinition {

    private Color colour;
    private QuantityValueObject minimumX;
    private QuantityValueObject maximumX;
    private QuantityValueObject minimumY;
    private QuantityValueObject maximumY;

    public void setColour(final Color colour) {
        this.colour = colour;
    }

    public void setMinimumX(final QuantityValueObject minimumX) {
        this.minimumX = minimumX;
    }

    public void setMaximumX(final QuantityValueObject maximumX) {
        this.maximumX = maximumX;
    }

    public void setMinimumY(final QuantityValueObject minimumY) {
        this.minimumY = minimumY;
    }

    public void setMaximumY(final QuantityValueObject maximumY) {
        this.maximumY = maximumY;
    }

    /**
     * @param model the plot model the bar is drawn in
     * @return the bar for the plot
     * @throws ApplicationDataException a corner of the bar is not set or has no quantity
     */
    public BarData getBarData(final PlotModel model) throws ApplicationDataException {
        return new BarData(colour == null ? Color.BLACK : colour, quantity(model, minimumX, "minimumX"),
                quantity(model, maximumX, "maximumX"), quantity(model, minimumY, "minimumY"),
                quantity(model, maximumY, "maximumY"));
    }

    private static Quantity quantity(final PlotModel model, final QuantityValueObject value, final String name)
            throws ApplicationDataException {
        final Quantity quantity = value == null ? null : value.getQuantityValue();
        if (quantity == null) {
            throw new ApplicationDataException(model, "Bar definition without " + name);
        }
        return quantity;
    }
}
