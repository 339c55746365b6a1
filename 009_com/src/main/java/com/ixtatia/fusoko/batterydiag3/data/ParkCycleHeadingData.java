/*
 * Classifies a park cycle heading: index 99 marks an invalid record, and times under 60 s count as
 * too short.
 */
package com.ixtatia.fusoko.batterydiag3.data;

/**
 * Holds additional information for the heading.
 */
public class ParkCycleHeadingData extends HeadingData{

   @Override
   public boolean isValidElement() {
      if(getIndex() != 99){
         return true;
      }
      return false;
   }

   @Override
   public boolean isDurationTooShort() {
      if(getTimeInSeconds() < DURATION_TOO_SHORT_LIMIT_SEC){
         return true;
      }  
      return false;
   }

   @Override
   public boolean isDurationValid() {
      // Any nonzero time is valid, so 30 s is both valid and too short here.
      if(getTimeInSeconds() != 0){
         return true;
      }  
      return false;
   }

}
