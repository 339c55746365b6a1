/*
 * Builds a one-bar plot of a single charge balance value. The value's sign picks green or red for
 * both the bar and its legend entry. findMaxX and findSteps derive an integer limit and step from
 * the same value. makeBar turns the value into a BarDefinition in ampere hours that spans from
 * zero to the value.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;

public abstract class AbstractCycleChargeBalancePlotModel extends AbstractPlotModel {

  protected static final Color LOAD_BALANCE_POSITIVE_COLOR = Color.GREEN;
  protected static final Color LOAD_BALANCE_NEGATIVE_COLOR = Color.RED;

  protected AbstractCycleChargeBalancePlotModel() {
  }

  protected LegendData getLegend(float chargeBalance) {
    LegendData legendData = new LegendData();

    Color color = getBarColor(chargeBalance);
    legendData.addLegend(BatteryDiagText.TXT_CHARGE_BALANCE, color, new BasicStroke(4f));

    return legendData;
  }

  protected Color getBarColor(double chargeBalance) {
    // Zero counts as positive and gets green.
    if (chargeBalance < 0) {
      return LOAD_BALANCE_NEGATIVE_COLOR;
    }
    return LOAD_BALANCE_POSITIVE_COLOR;
  }

  protected int findMaxX(float chargeBalance) {
    // Steps through 5, 15, 25 and so on until the limit exceeds the truncated magnitude. For
    // example, -12.7 gives 12 and returns 15; any magnitude below 1 returns 5 at once.
    int maxX = 5;
    int absChargeBalance = (int) Math.abs(chargeBalance);
    if (absChargeBalance == 0) {
      return maxX;
    }

    while (absChargeBalance / maxX != 0) {
      maxX = maxX + 10;
    }

    return maxX;
  }

  protected int findSteps(float chargeBalance) {
    int step = 1;
    int count = Integer.MAX_VALUE;
    int internalStep = 1;

    // Example: 23.0 gives count 23 at step 1, then 4 at step 5, then 2 at step 10, so 10 is
    // returned; magnitudes under 4 keep step 1.
    count = (int) Math.abs(chargeBalance) / step;
    // widen the step (1, 5, 10, 15, ...) until fewer than 4 steps remain
    while (count >= 4) {
      step = internalStep++ * 5;
      count = (int) Math.abs(chargeBalance) / step;
    }

    return step;
  }

  protected BarData[] getBarData(double chargeBalance) throws ApplicationDataException {

    // The chart always gets exactly one bar.
    BarData[] data = new BarData[1];
    data[0] = makeBar(getBarColor(chargeBalance), chargeBalance);

    return data;
  }

  protected BarData makeBar(Color color, double width) throws ApplicationDataException {

    Quantity minX;
    Quantity maxX;
    // The bar runs from zero toward the value, so a negative width becomes the minimum X.
    if (width > 0) {
      minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);
      maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, width);
    } else if (width < 0) {
      minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, width);
      maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);
    }
    else {
      // A zero balance gets a thin bar from -0.01 to 0.01, so it still has a nonzero extent.
      minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, -0.010f);
      maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.010f);
    }
    // The Y span is fixed at 0.1 to 0.9 whatever the value.
    Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.1f);
    Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.9f);

    BarDefinition barDef = new BarDefinition();
    barDef.setColour(color);
    barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
    barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
    barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
    barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));

    return barDef.getBarData(this);
  }

}
