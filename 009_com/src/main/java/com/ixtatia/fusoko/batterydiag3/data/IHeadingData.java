package com.ixtatia.fusoko.batterydiag3.data;

import java.util.Date;

/**
 * Defines respectively necessary functions that have to be included by 
 * every Heading Data class
 */
public interface IHeadingData {
   
   /**
    * @return true if index state is valid
    */
   boolean isValidElement();
         
   /**
    * @return Data record number
    */
   int getDataRecordNumber();
   
   /**
    * @return Duration of the record
    */
   int getDuration();
   
   /**
    * Check the duration of the element
    * @return Returns if the duration is too short.
    */
   boolean isDurationTooShort();
   
   /**
    * Return mileage of the element
    * @return Mileage
    */
   String getMileage();
   
   /**
    * @return Gets the date of this element
    */
   Date getDate();

}
