package com.ixtatia.fusoko.batterydiag3.data;

/**
 * Interface for heading data that only provides the validity check.
 */
public interface IHeadingData2 {
   
   /**
    * @return true if the element is valid
    */
   boolean isValidElement();

}
