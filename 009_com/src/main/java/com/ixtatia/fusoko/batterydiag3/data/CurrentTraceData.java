package com.ixtatia.fusoko.batterydiag3.data;

import com.ixtatia.fusoko.batterydiag3.exception.CurrentTraceDataException;
import com.ixtatia.fusoko.batterydiag3.parser.CurrentTraceElement;
import com.ixtatia.fusoko.batterydiag3.parser.CurrentTraceParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds current trace elements.
 */
public class CurrentTraceData {
   
   private final List<CurrentTraceElement> currentTraceElements = new ArrayList<>();
   
   /**
    * Constructor.
    * 
    * @param data The data of the current trace
    * @throws CurrentTraceDataException if the data is invalid
    */
   public CurrentTraceData(byte[] data) throws CurrentTraceDataException{
      // Any IllegalArgumentException raised while reading the bytes becomes the checked
      // CurrentTraceDataException.
      try{
         initData(data); 
      } catch(IllegalArgumentException e){
         throw new CurrentTraceDataException(this, "Invalid data!");
      }
   }   

   private void initData(byte[] data) {
      CurrentTraceParser currentTraceParser = new CurrentTraceParser();
   }
   
   /**
    * Returns current trace elements.
    * 
    * @return List of current trace elements
   */
   public List<CurrentTraceElement> getCurrentTraceElements(){
      // Returns the held list itself, not a copy.
      return currentTraceElements;
   }
   
   /**
    * Returns the current trace element at the given index.
    * 
    * @return Current trace element at the index
   */
   public CurrentTraceElement getElementAt(int index){
      // An index outside 0..size-1 throws IndexOutOfBoundsException.
      return currentTraceElements.get(index);
   }
   
   /**
    * Returns the number of current trace elements.
    * 
    * @return Number of current trace elements
   */
   public int getNumberOfElements(){
      return currentTraceElements.size();
   }
   
}
