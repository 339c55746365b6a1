package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pairs an ECU with its hardware serial numbers. The Diogenes name is fixed, while the ECU name
 * starts equal to it and can be changed.
 */
public class VpTruckHwChange implements VpTruckConstantsIfc
{
  private final String strDiogName;
  private String       strECUName;
  private final ArrayList<String> aHwSnr;

  public VpTruckHwChange(String strDiogName_, ArrayList<String> aHwSnr_)
  {
    strDiogName = strDiogName_;
    strECUName = strDiogName_;
    // The list is kept by reference, not copied.
    aHwSnr = aHwSnr_;
  }

  public String getDiogName()
  {
    return strDiogName;
  }

  /**
   * Getter for the ECU hardware serial numbers
   * 
   * @return ecu hardware serial numbers as array list
   */
  public ArrayList<String> getHwSnrAsList()
  {
    return aHwSnr;
  }

  /**
   * Getter for the ECU hardware serial numbers
   * 
   * @return ecu hardware serial numbers as comma separated string
   */
  public String getHwSnrAsString()
  {
    // Example: ["A","B"] gives "A, B". A null or empty list gives an empty string.
    StringBuffer sbReturn = new StringBuffer();
    if (aHwSnr != null)
    {
      Iterator<String> iterHwSnr = aHwSnr.iterator();
      while (iterHwSnr.hasNext())
      {
        if (sbReturn.length() > 0)
        {
          sbReturn.append(", ");
        }
        sbReturn.append(iterHwSnr.next());
      }
    }
    return sbReturn.toString();
  }

  public String getStrECUName()
  {
    return strECUName;
  }

  public void setStrECUName(String strECUName)
  {
    this.strECUName = strECUName;
  }
}
