package com.ixtatia.fusoko.batterydiag3.data;

import com.teradyne.ds.quantity.UnitType;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one data element over all data sets of a cycle log, with their unit.
 */
public class AllCycleData {

   private UnitType unitType;
   private List<Double> valueList = new ArrayList<>();

   public UnitType getUnitType() {
      return unitType;
   }

   public void setUnitType(UnitType unitType) {
      this.unitType = unitType;
   }

   public List<Double> getValueList() {
      return valueList;
   }

   public void setValueList(List<Double> valueList) {
      this.valueList = valueList;
   }

   /** Digits the values are shown with; the cycle logs hold whole numbers. */
   public int getDigits() {
      return 0;
   }
}
