/*
 * Supplies fixed display lines for a 12 V drive cycle: assembleDisplayData fills the inherited
 * displayDataList with thirteen labelled values, which getDisplayData then returns. Until
 * assembleDisplayData has run, getDisplayData returns null. Both validity checks return true for
 * every element.
 */
package com.ixtatia.fusoko.batterydiag3.parser;

import com.ixtatia.fusoko.batterydiag3.data.IHeadingData2;
import com.ixtatia.fusoko.common.CompatQuantity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class which represents a drive cycle element for 12V.
 */
//drive cycle for 12 Volt battery
public class DriveCycleElement12V extends AbstractCycleElement implements IHeadingData2 {

  private List<GeneralDataElement> dataElements;

  @Override
  public boolean isValidElement() {
    return true;
  }

  /** checks the validity of the drive duration
   * @return always true
   */
  @Override
  public boolean isDurationValid() {
    return true;
  }
  
  /** prepares the drive cycle element for displaying on screen (order + contents + units),
   * currently with fixed values
   */
  @Override
  public void assembleDisplayData() {
    // A new list on each call keeps repeated calls from duplicating entries; the add order below
    // is the display order.
    displayDataList = new ArrayList<>();
    String labelText;
    labelText = "Innenwiderstand der Batterie bei Fahrtbeginn";
    // Arguments are unit, value, decimal places and label; a number value picks the numeric
    // constructor, so stringValue stays empty and the value is formatted with its unit.
    displayDataList.add(new DisplayElement(CompatQuantity.mR, 3.2d, 2, labelText));
    labelText = "Batterietemperatur bei Fahrtbeginn";
    displayDataList.add(new DisplayElement(CompatQuantity.degC, 23d, 0, labelText));
    labelText = "Batterietemperatur bei Fahrtende";
    displayDataList.add(new DisplayElement(CompatQuantity.degC, 26d, 0, labelText));
    labelText = "Ladezustand der Batterie bei Fahrtbeginn";
    // The int 71 widens to double, so this still uses the numeric constructor.
    displayDataList.add(new DisplayElement(CompatQuantity.percent, 71 ,0, labelText));
    labelText = "Ladebilanz";
    displayDataList.add(new DisplayElement(CompatQuantity.ampHours, 2.8d, 2, labelText));
    labelText = "Widerstand des Stromkreises des Starters";
    displayDataList.add(new DisplayElement(CompatQuantity.mR, 20d, 2, labelText));
    labelText = "Widerstand des Massebandes";
    displayDataList.add(new DisplayElement(CompatQuantity.mR, 5d, 2, labelText));
    labelText = "Minimale Batteriespannung (automatischer Motorstopp)";
    displayDataList.add(new DisplayElement(CompatQuantity.volts, 12d, 1, labelText));
    labelText = "Minimaler Spannungswert für Verbraucher bei automatischen Motorstopp";
    displayDataList.add(new DisplayElement(CompatQuantity.volts, 12d, 1, labelText));
    labelText = "Maximale Motorlast bei ECO Start-Stopp-Funktion";
    displayDataList.add(new DisplayElement(CompatQuantity.amps, 0d, 0, labelText));
    labelText = "Außentemperatur bei Fahrtbeginn";
    displayDataList.add(new DisplayElement(CompatQuantity.degC, 17d, 0, labelText));
    labelText = "Außentemperatur bei Fahrtende";
    displayDataList.add(new DisplayElement(CompatQuantity.degC, 17d, 0, labelText));
    labelText = "Häufigkeitszähler 'ECO Start-Stopp-Funktion'";
    // Even with noUnits, a number value goes through number formatting, unlike the text entries of
    // the park cycle.
    displayDataList.add(new DisplayElement(CompatQuantity.noUnits, 0d, 0, labelText));
  }
}
