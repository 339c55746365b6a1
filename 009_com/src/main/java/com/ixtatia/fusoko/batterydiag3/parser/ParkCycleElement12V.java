/*
 * Supplies fixed display lines for a 12 V park cycle, filling the inherited displayDataList with
 * eight labelled entries for getDisplayData to return. Both validity checks return true, and the
 * list stays null until assembleDisplayData has run.
 */
package com.ixtatia.fusoko.batterydiag3.parser;

import com.ixtatia.fusoko.batterydiag3.data.IHeadingData2;
import com.ixtatia.fusoko.common.CompatQuantity;

import java.util.ArrayList;

/**
 * Class which represents a park cycle element for 12V.
 */

// park cycle for 12 Volt battery
public class ParkCycleElement12V extends AbstractCycleElement implements IHeadingData2 {

  @Override
  public boolean isValidElement() {
    return true;
  }

  @Override
  public boolean isDurationValid() {
    return true;
  }

  /** prepares the park cycle element for displaying on screen (order + contents + units),
   * currently with fixed values
   */
  @Override
  public void assembleDisplayData() {
    // Replaced on each call, so repeated assembly does not duplicate entries.
    displayDataList = new ArrayList<>();
    String labelText;
    labelText = "Gesamtwegstrecke";
    // The first five entries are numbers, shown with their unit and decimal places.
    displayDataList.add(new DisplayElement(CompatQuantity.km, 22011d, 0, labelText));
    labelText = "Standzeit vor Fahrtbeginn";
    displayDataList.add(new DisplayElement(CompatQuantity.minutes, 9d, 0, labelText));
    labelText = "Ruhestromwert 30s";
    displayDataList.add(new DisplayElement(CompatQuantity.amps, 30d, 1, labelText));
    labelText = "Ruhestromwert 3min";
    displayDataList.add(new DisplayElement(CompatQuantity.amps, -1d, 1, labelText));
    labelText = "Ladebilanz";
    displayDataList.add(new DisplayElement(CompatQuantity.ampHours, 0d, 2, labelText));
    labelText = "Externes Diagnosegerät ANGESCHLOSSEN";
    // These last three use the text constructor, so getQuantityAsString shows the word as given
    // and ignores the unit and decimal places.
    displayDataList.add(new DisplayElement(CompatQuantity.noUnits, "JA", 0, labelText));
    labelText = "Ein Buswachhalter wurde erkannt";
    displayDataList.add(new DisplayElement(CompatQuantity.noUnits, "NEIN", 0, labelText));
    labelText = "Unterspannung oder Tiefentladeschutz AKTIV";
    displayDataList.add(new DisplayElement(CompatQuantity.noUnits, "NEIN", 0, labelText));
  }
}
