package com.ixtatia.fusoko.batterydiag3.data;

import java.util.Date;

/**
 * Holds common information for the headings.
 */
public abstract class HeadingData implements IHeadingData{
   
   /**
    * Compared by subclasses against timeInSeconds, not against duration.
    */
   protected static final int DURATION_TOO_SHORT_LIMIT_SEC = 60;

   private int duration;
   private String mileage;
   private Date date;
   private int timeInSeconds;
   /**
    * Protected so subclasses can read the index directly; getIndex returns the same value.
    */
   protected int datasetIndex;

   /**
    * Returns the index of the data.
    * 
    * @return Index of the data
    */
   public int getIndex(){
      return datasetIndex;
   }

   /**
    * Set the index of the data.
    * 
    * @param index the index which should be set
    */
   public void setIndex(int index){
      datasetIndex = index;
   }
   
   @Override
   public int getDataRecordNumber(){
      // Record numbers start at 1: index 0 is record 1.
      return getIndex()+1;
   }

   @Override
   public int getDuration() {
      return duration;
   }

   /**
    * Sets the duration.
    * 
    * @param duration the duration which should be set
    */
   public void setDuration(int duration) {
      this.duration = duration;
   }

   @Override
   public String getMileage() {
      return mileage;
   }

   /**
    * Set the mileage.
    * 
    * @param mileage the mileage which should be set
    */
   public void setMileage(String mileage) {
      this.mileage = mileage;
   }

   @Override
   public Date getDate(){
      return date;
   }
   
   /**
    * Sets the date.
    * 
    * @param date the date which is should set
    */
   public void setDate(Date date){
      this.date = date;
   }
   
   /**
    * Sets the time in seconds.
    * 
    * @param timeInSeconds Time in seconds which should be set
    */
   public void setTimeInSeconds(int timeInSeconds){
      this.timeInSeconds = timeInSeconds;
   }
   
   /**
    * Returns the time in seconds.
    * 
    * @return Time in seconds
    */
   public int getTimeInSeconds(){
      return timeInSeconds;
   }
   
   /**
    * Returns if the duration is valid.
    * 
    * @return Returns true, if the duration is valid, otherwise false; always false by default
    */
   public boolean isDurationValid(){
      // Subclasses override this with their own rules.
      return false;
   }
   
}
