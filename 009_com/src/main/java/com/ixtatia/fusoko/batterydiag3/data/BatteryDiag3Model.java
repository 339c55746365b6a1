package com.ixtatia.fusoko.batterydiag3.data;

import java.util.Optional;

/**
 * Data model, that contains all data sets which are relevant for evaluation.
 */
public class BatteryDiag3Model {
      
   /**
    * Any of the three records may be null; the getters below turn an absent record into an empty
    * Optional.
    */
   private final GeneralData generalData;
   private final DriveCyclelogData12V driveCyclelog12V;
   private final ParkCyclelogData12V parkCyclelog12V;
   
   /**
    * Constructor.
    * 
    * @param general General data record
    * @param driveCyclelog Drive cyclelog data record
    * @param parkCyclelog Park cyclelog data record
    */
   public BatteryDiag3Model(GeneralData general, DriveCyclelogData12V driveCyclelog, ParkCyclelogData12V parkCyclelog){
      // No null check is made here, so a caller can build a model from only the records it could
      // parse.
      generalData = general;
      driveCyclelog12V = driveCyclelog;
      parkCyclelog12V = parkCyclelog;
   }
   
   /**
    * Access to the General data record.
    * 
    * @return {@link GeneralData}, if exists, else an empty Optional.
    */
   public Optional<GeneralData> getGeneralData(){
      // Optional.ofNullable keeps a missing record from reaching callers as a bare null.
      return Optional.ofNullable(generalData);
   }
   
   /**
    * Access to the Drive cyclelog data record.
    * 
    * @return {@link DriveCyclelogData12V}, if exists, else an empty Optional.
    */
   public Optional<DriveCyclelogData12V> getDriveCyclelogData12V(){
      return Optional.ofNullable(driveCyclelog12V);
   }
   
   /**
    * Access to the Park cyclelog data record.
    * 
    * @return {@link ParkCyclelogData12V}, if exists, else an empty Optional.
    */
   public Optional<ParkCyclelogData12V> getParkCyclelogData12V(){
      return Optional.ofNullable(parkCyclelog12V);
   }

}
