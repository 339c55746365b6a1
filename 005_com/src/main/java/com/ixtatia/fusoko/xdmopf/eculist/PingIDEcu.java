/*
 * Holds a snapshot of diagnostic names, listed ECUs and an optional active ECU, and answers name
 * and LIN queries from the active ECU when one is present, otherwise from the first listed ECU.
 */
package com.ixtatia.fusoko.xdmopf.eculist;

import java.util.List;
import java.util.Optional;

public class PingIDEcu
{
  /**
   * Liste aller DiogNamen.
   */
  private final List<String> diogNames;

  /**
   * Liste aller Ecus.
   */
  private final List<ListEcu> listEcus;

  /**
   * Aktive Ecu, falls vorhanden.
   */
  private final Optional<ListEcu> activeEcu;

  /**
   * @param diogNames Liste aller DiogNamen.
   */
  public PingIDEcu(List<String> diogNames, List<ListEcu> listEcus, Optional<ListEcu> activeEcu)
  {
    this.diogNames = diogNames;
    this.listEcus = listEcus;
    this.activeEcu = activeEcu;
  }

  public String getEcuName()
  {
    if (activeEcu.isPresent())
      return activeEcu.get().ecuName;
    // With no active ECU and an empty list, the name falls back to the literal UNKNOWN; isLIN
    // falls back to false in the same case.
    if (listEcus.isEmpty())
      return "UNKNOWN";
    return listEcus.get(0).ecuName;
  }

  public boolean hasActiveEcu()
  {
    return activeEcu.isPresent();
  }

  public ListEcu getActiveEcu()
  {
    return activeEcu.orElse(null);
  }

  public boolean isLIN()
  {
    if (activeEcu.isPresent())
      return activeEcu.get().isLin;
    if (listEcus.isEmpty())
      return false;
    return listEcus.get(0).isLin;
  }
}
