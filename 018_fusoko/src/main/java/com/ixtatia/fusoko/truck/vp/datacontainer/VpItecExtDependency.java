/*
 * Links one part number object to an ECU object and tracks, in three flags, whether the dependency
 * is relevant, can be met and is met. The constructor picks hardware or software handling;
 * checkDependency and releaseDependency pass the part number to the matching ECU method and update
 * the flags from its status. Both return -100 when either object is missing, and return 0 without
 * asking the ECU while bRelevant is false, which is the starting state.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

public class VpItecExtDependency implements VpTruckConstantsIfc{

	 public static int UNKNOWN_Dependency = 0;
	 public static int SW_Dependency      = 1;
	 public static int HW_Dependency      = 2;

	 private int                 iTypeOfDependency = UNKNOWN_Dependency;
	 private boolean             bRelevant         = false;
	 private boolean             bErfuellbar       = false;
	 private boolean             bErfuellt         = false;
	 private VpTruckEcuData      mEcu                  = null;
	 private VpTruckSachnummerData  sachnummer       = null;
	 
   
   /**
    * isHw is tested first, so a part number reporting both counts as hardware; a null part number
    * leaves UNKNOWN_Dependency.
    */
   public VpItecExtDependency(VpTruckSachnummerData snr,VpTruckEcuData ecu){
   	this.sachnummer = snr;
   	if (snr != null){
   		if (snr.isHw()){
   			iTypeOfDependency   = HW_Dependency;
   		}
   		else if (snr.isSw()){
   			iTypeOfDependency  = SW_Dependency;
   		}
   		else{
   			iTypeOfDependency  =UNKNOWN_Dependency;
   		}
   	}
   	
    this.mEcu = ecu;
   }
   
   public int checkDependency(){
   	if (mEcu == null || sachnummer == null) return -100;
      if (bRelevant == false) return 0;
      
      int iVpStatus = 0;
      
      // With UNKNOWN_Dependency neither check runs and status 0 is kept, which counts as met.
      if (iTypeOfDependency == HW_Dependency)       iVpStatus = mEcu.checkHwDependency(sachnummer.getSachnummer());
      if (iTypeOfDependency == SW_Dependency)       iVpStatus = mEcu.checkSwDependency(sachnummer.getSachnummer());
      
      // Status 2 keeps bErfuellbar, clears bErfuellt and clears bRelevant, so later calls return
      // 0; -1 clears bErfuellbar and bErfuellt.
      if (iVpStatus < 0) bErfuellbar = false;
      else                  bErfuellbar = true;
      
      if (iVpStatus != 0) bErfuellt = false;
     	else                   bErfuellt = true;
     	
     	if (iVpStatus == 2) bRelevant = false;
     	else                bRelevant = true;
      
      return iVpStatus;
   }
   
   public int releaseDependency(){
   	if (mEcu == null || sachnummer == null) return -100;
   	if (bRelevant == false)                 return 0;
    int iVpStatus = 0;

	 if (iTypeOfDependency == SW_Dependency)       iVpStatus = mEcu.releaseSwDependency(sachnummer.getSachnummer());
   if (iTypeOfDependency == HW_Dependency)       iVpStatus = mEcu.releaseHwDependency(sachnummer.getSachnummer());

   // Only a negative release status changes a flag; bErfuellt and bRelevant keep their values.
   if (iVpStatus < 0) bErfuellbar = false;
   
   return iVpStatus;
   }

   public int getTypeOfDependency() {
		 return iTypeOfDependency;
	 }

	 public void setTypeOfDependency(int iTypeOfDependency) {
		 this.iTypeOfDependency = iTypeOfDependency;
	 }

	 public boolean isRelevant() {
		 return bRelevant;
	 }

	 public void setRelevant(boolean bRelevant) {
		 this.bRelevant = bRelevant;
	 }

	 public boolean isErfuelbar() {
		 return bErfuellbar;
	 }

	 public void setErfuelbar(boolean bErfuelbar) {
		 this.bErfuellbar = bErfuelbar;
	 }

	 public boolean isErfuellt() {
		 return bErfuellt;
	 }

	 public void setErfuellt(boolean bErfuellt) {
		 this.bErfuellt = bErfuellt;
	 }

	 public VpTruckEcuData getEcu() {
		 return mEcu;
	 }

	 public void setEcu(VpTruckEcuData ecu) {
		 this.mEcu = ecu;
	 }

	 public VpTruckSachnummerData getSachnummer() {
		 return sachnummer;
	 }

	 public void setSachnummer(VpTruckSachnummerData sachnummer) {
		 this.sachnummer = sachnummer;
	 }
}
