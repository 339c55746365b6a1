package com.ixtatia.fusoko.batterydiag3.data;

/**
 * Provides methods for value blurring, to display time values in a more readable way.
 * Calculated depending on the unit type, which is included in the hexadecimal data.
 */
public class Blur{
   
   /**
    * Throws so that even reflective instantiation fails; only the static methods are meant to be
    * used.
    */
   private Blur(){
      throw new IllegalStateException("Utility class");
   }

   /**
    * Blurring a time value depending on the unit type "Traverse Minute", which is used for Dataset Time.
    * @param value Time value, that is to be blurred.
    * @return Blurred value
    */
   public static int calculateValueInMinutes(int value){     
      // Zero stays 0 and 1 to 7 show as 5. Negative values fall to the default branch, where
      // calculateValue returns 0.
      switch(value){
         case 0:
            return 0;
         case 1:
         case 2:
         case 3: 
         case 4: 
         case 5: 
         case 6: 
         case 7: 
            return 5;     
         default:
            // Steps of 15/30/60/1440 minutes from 0/60/240/600. Example: 37 gives round(2.47)=2,
            // so 30. 700 gives round(100/1440)=0, so 600.
            double[] minuteGraduations = {15, 30, 60, 24*60};
            int[] minuteBoundaries = {0 ,60, 4*60, 10*60 };
            return calculateValue(value ,minuteGraduations ,minuteBoundaries);
      }   
   }
   
   /**
    * Blurring a time value depending on the unit type "Traverse Second", which is used for Engine Time.
    * @param value Time value, that is to be blurred.
    * @return Blurred value
    */
   public static int calculateValueInSeconds(int value){ 
      // Negative seconds skip both branches and end as 0 in calculateValue. 60 to 449 seconds all
      // show as 300.
      if(0 <= value && value < 60){
         return 0;
      }
      else if( 60 <= value && value < 7.5 * 60){
         return 5 * 60;   
      }
      else{
         // Example: 3000 s is below 3600, so round(3000/900)=3 gives 2700. 5000 s gives
         // round(1400/1800)=1, so 5400.
         double[] secondGraduations = {15*60, 30*60, 3600, 24*3600};
         int[] secondBoundaries = {0 , 3600, 4*3600, 10*3600 };
         return calculateValue(value ,secondGraduations ,secondBoundaries);
      }
   }
   
   /**
    * The boundaries must be ascending and both arrays must hold at least four entries. A value
    * below boundaries[0] gives 0.
    */
   private static int calculateValue(int value ,double[] graduations ,int[] boundaries){
      int index;
      if(boundaries[0] <= value && value < boundaries[1]){
         index = 0;
      }
      else if(boundaries[1] <= value && value < boundaries[2]){
         index = 1;
      }
      else if(boundaries[2] <= value && value < boundaries[3]){
         index = 2;
      }
      else if(boundaries[3] <= value){
         index = 3;
      }
      else{
         return 0;
      }
      
      // Rounds to the nearest step above the range start. Math.round rounds halves up, so 450 s
      // becomes 900. Results may reach the next range's start.
      double roundFactor = (value - boundaries[index]) / graduations[index];
      return (int)(graduations[index] * (Math.round(roundFactor)) + boundaries[index]);
   }

}
