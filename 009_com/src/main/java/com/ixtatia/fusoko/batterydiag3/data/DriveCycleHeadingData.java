/*
 * Classifies a drive cycle heading: record index 0 counts as invalid, and a time under
 * DURATION_TOO_SHORT_LIMIT_SEC (60 s) counts as too short.
 */
package com.ixtatia.fusoko.batterydiag3.data;

/**
 * Holds additional information for the heading.
 */
public class DriveCycleHeadingData extends HeadingData{
   
   @Override
   public boolean isValidElement(){
      if(getIndex() != 0){
         return true;
      }
      return false;
   }
   
   @Override
   public boolean isDurationTooShort(){
      if(getTimeInSeconds() < DURATION_TOO_SHORT_LIMIT_SEC){
         return true;
      }  
      return false;
   }
   
   @Override
   public boolean isDurationValid(){
      // Exact complement of isDurationTooShort, so 59 s is too short and 60 s is valid.
      if(getTimeInSeconds() >= DURATION_TOO_SHORT_LIMIT_SEC){
         return true;
      }  
      return false;
   }

}
