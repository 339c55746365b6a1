package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;

/**
 * Vehicle documentation record. Values are kept as received, apart from spaces being stripped from
 * the SA codes. A status of -1 means not valid.
 */
public class VpTruckFdokData implements VpTruckConstantsIfc
{
  // logger
  private final static TruckEventLogger logger              = TruckEventLogger.getInstance();

  /**
   * Starts at -1, and isValid sets it back to -1 when the FIN or DiebKZ is unusable. See
   * getFdokStatusAsString for the names of the values.
   */
  private int                           fdokStatusAsInt     = -1;
  private String                        strFinInternal;
  private String                        strVin;
  private String                        diebsKzAsString;
  private String                        ttzAsString;
  private String                        saCodesAsString;
  private String                        vCodesAsString;

  // vehicle data
  private ArrayList<VpTruckAggregateData>         aVpVeDocAggregate = null;

  // ecu data
  private ArrayList<VpTruckEcuData>               aVpVeDocEcuData   = null;

  /**
   * Default constructor
   */
  public VpTruckFdokData()
  {
  }

  /**
   * Constructor with all fdok data
   * 
   * @param finInternalAsString
   *          - fin as string
   * @param diebsKzAsString
   *          - diebstahl kz as string
   * @param ttzAsString
   *          - ttz as string
   * @param codeLeisteAsString
   *          - sa codes as string
   * @param vCodesAsString
   *          - v codes as string
   * @param fdokStatusAsInt
   *          - ve doc status
   */
  public VpTruckFdokData(String finInternalAsString, String diebsKzAsString, String ttzAsString, String codeLeisteAsString, String vCodesAsString, int fdokStatusAsInt)
  {
    strFinInternal = finInternalAsString;
    this.diebsKzAsString = diebsKzAsString;
    logger.debug(getClass(), "DiebKZ from VeDoc: " + this.diebsKzAsString);
    this.ttzAsString = ttzAsString;
    logger.debug(getClass(), "TTZ from VeDoc: " + this.ttzAsString);
    if (codeLeisteAsString != null)
    {
      // Removes every space character, so "A1 B2 C3" becomes "A1B2C3". A null argument leaves the
      // field null.
      saCodesAsString = codeLeisteAsString.replaceAll("\\ ", "");
      logger.debug(getClass(), "SA-Codes from VeDoc: " + saCodesAsString);
    }
    this.vCodesAsString = vCodesAsString;
    this.fdokStatusAsInt = fdokStatusAsInt;
    logger.debug(getClass(), "VeDoc Status: " + Integer.toString(this.fdokStatusAsInt));
  }

  /**
   * Check method if the data contains the valid value format;
   * an invalid TTZ is replaced by a default value
   * 
   * @return true - if FIN INTERNAL and DIEBKZ are valid
   */
  public boolean isValid()
  {
    // isValid changes state as well as checking it: it may reset the status and replace the TTZ.
    // An invalid TTZ or SA code string never makes the result false.
    boolean result = true;
    if (strFinInternal == null || strFinInternal.equals("") || strFinInternal.toUpperCase().equals("NOTFOUND"))
    {
      fdokStatusAsInt = -1;
      logger.warn(getClass(), "IbFdokData -> FIN INTERNAL not valid");
      result = false;
    }
    if (diebsKzAsString == null || diebsKzAsString.equals("") || diebsKzAsString.toUpperCase().equals("NOTFOUND"))
    {
      fdokStatusAsInt = -1;
      logger.warn(getClass(), "IbFdokData -> DIEBKZ");
      result = false;
    }
    if (ttzAsString == null || ttzAsString.equals("") || ttzAsString.toUpperCase().equals("NOTFOUND"))
    {
      logger.warn(getClass(), "IbFdokData -> TTZ not valid");
      // A fixed default, so later users of the TTZ always get a non-empty value after isValid.
      ttzAsString = "19900102";
      logger.info(getClass(), "IbFdokData -> Use Default TTZ value: " + ttzAsString);
    }
    // An empty SA code string is accepted without a warning. Only null or NOTFOUND are logged.
    if (saCodesAsString == null || saCodesAsString.toUpperCase().equals("NOTFOUND"))
    {
      logger.warn(getClass(), "IbFdokData -> SACode not valid");
    }
    return result;
  }

  /**
   * Check, if the vehicle was stolen
   * 
   * @return true - vehicle was stolen
   */
  public boolean isVehicleStolen()
  {
    boolean bRet = false;
    // The DiebKZ must not be null here. Y, YES and J count as stolen in any letter case; every
    // other value counts as not stolen.
    String strUpperCaseDiebskz = diebsKzAsString.toUpperCase();
    if (strUpperCaseDiebskz.equals("Y") || strUpperCaseDiebskz.equals("YES") || strUpperCaseDiebskz.equalsIgnoreCase("J"))
    {
      bRet = true;
    }
    return bRet;
  }

  /**
   * Getter for the internal fin
   * 
   * @return fin internal as string
   */
  public String getFinInternal()
  {
    return strFinInternal;
  }

  /**
   * Setter for the internal fin
   * 
   * @param strFinInternal_
   *          - new internal fin as string
   */
  public void setFinInternal(String strFinInternal_)
  {
    strFinInternal = strFinInternal_;
  }

  /**
   * Getter for the model list without the point
   * 
   * @return modellist without point as string
   */
  public String getModelListWithoutPoint()
  {
    String strReturn = null;
    if (strFinInternal != null && !strFinInternal.equals(""))
    {
      // Takes the characters at index 3 to 8, so "ABC123456XYZ" gives "123456". A non-empty FIN
      // shorter than 9 characters throws StringIndexOutOfBoundsException.
      strReturn = strFinInternal.substring(3, 9);
    }
    return strReturn;
  }

  /**
   * Getter for the diebstahl kz
   * 
   * @return diebstahl kz as string
   */
  public String getDiebskz()
  {
    return diebsKzAsString;
  }

  /**
   * Setter for the diebstahl kz
   * 
   * @param strDiebskz_
   *          - new diebstahl kz as string
   */
  public void setDiebskz(String strDiebskz_)
  {
    diebsKzAsString = strDiebskz_;
  }

  /**
   * Getter for the ttz
   * 
   * @return ttz as string
   */
  public String getTtz()
  {
    return ttzAsString;
  }

  /**
   * Setter for the ttz
   * 
   * @param strTtz_
   *          - new ttz as string
   */
  public void setTtz(String strTtz_)
  {
    ttzAsString = strTtz_;
  }

  /**
   * Getter for the special equipment codes
   * 
   * @return sa codes as string
   */
  public String getSACodeleiste()
  {
    return saCodesAsString;
  }

  /**
   * Setter for the special equipment code
   * 
   * @param strCodeleiste_
   *          - special equipment code as string
   */
  public void setSACodeleiste(String strCodeleiste_)
  {
    // A null argument keeps the previous value.
    if (strCodeleiste_ != null)
    {
      saCodesAsString = strCodeleiste_.replaceAll("\\ ", "");
    }
  }

  /**
   * Getter for the variant codes
   * 
   * @return variant codes as string
   */
  public String getVcodes()
  {
    return vCodesAsString;
  }

  /**
   * Setter for the variant codes
   * 
   * @param strVcodes_
   *          - variant codes as string
   */
  public void setVcodes(String strVcodes_)
  {
    vCodesAsString = strVcodes_;
  }

  /**
   * Getter for the ve doc status
   * 
   * @return ve doc status as int
   */
  public int getFdokStatus()
  {
    return fdokStatusAsInt;
  }

  /**
   * Getter for the ve doc status as string
   * 
   * @return ve doc status as string
   */
  public String getFdokStatusAsString()
  {
    // Only -1 to 3 have names. Any other status is reported as UNKNOWN.
    String strRet = "UNKNOWN";
    switch (fdokStatusAsInt)
    {
      case (-1):
        strRet = "FDOK_NOT_VALID";
        break;
      case (0):
        strRet = "FDOK_NOT_FOUND";
        break;
      case (1):
        strRet = "FDOK_ONLINE";
        break;
      case (2):
        strRet = "FDOK_OFFLINE";
        break;
      case (3):
        strRet = "FDOK_4315";
        break;
      default:
    }
    return strRet;
  }

  /**
   * Setter for the ve doc status
   * 
   * @param iFdokStatus_
   *          - ve doc status as int
   */
  public void setFdokStatus(int iFdokStatus_)
  {
    fdokStatusAsInt = iFdokStatus_;
  }

  /**
   * Getter for the steering side
   * 
   * @return steering variant as string
   */
  public String getLenkVarInt()
  {
    String strRet = "L/R";
    if (strFinInternal != null)
    {
      // The 10th character decides: 1 or 5 means L, 2 or 6 means R, anything else keeps L/R. A FIN
      // shorter than 10 characters, including an empty one, throws.
      String strSteeringVar = strFinInternal.substring(9, 10);
      if ("1".equals(strSteeringVar) || "5".equals(strSteeringVar))
      {
        strRet = "L";
      }
      else if ("2".equals(strSteeringVar) || "6".equals(strSteeringVar))
      {
        strRet = "R";
      }
    }
    return strRet;
  }

  /**
   * Getter for the vehicle aggregates
   * 
   * @return ArrayList<VpTruckAggregateData> - Aggregate list
   */
  public ArrayList<VpTruckAggregateData> getVehicleAggregates()
  {
    return aVpVeDocAggregate;
  }

  /**
   * Returns the last aggregate of the given type, or null
   *
   */
  public VpTruckAggregateData getOneAggregat(String sAtype)
  {
    // The loop does not stop at a match, so the last aggregate with a matching type, compared
    // ignoring case, is returned.
    VpTruckAggregateData ergebnis = null;
    if (aVpVeDocAggregate != null)
    {
      for (VpTruckAggregateData aggregate : aVpVeDocAggregate)
      {
        if (aggregate.getAggregateType().equalsIgnoreCase(sAtype))
        {
          ergebnis = aggregate;
        }
      }
      return ergebnis;
    }
    else
    {
      return ergebnis;
    }
  }

  /**
   * Setter for the aggregates
   * 
   * @param aVpAggregate_
   *          - Aggregate list
   */
  public void setVehicleAggregates(ArrayList<VpTruckAggregateData> aVpAggregate_)
  {
    aVpVeDocAggregate = aVpAggregate_;
  }

  /**
   * put One Aggregate to the VeDoc
   *
   */
  public void addOneAggregat(VpTruckAggregateData aVpAggregate)
  {
    // The list is created on the first add, so getVehicleAggregates returns null until then unless
    // a list was set.
    if (aVpVeDocAggregate == null)
    {
      aVpVeDocAggregate = new ArrayList<VpTruckAggregateData>();
    }
    aVpVeDocAggregate.add(aVpAggregate);
  }

  /**
   * Getter for the ve doc ecu informations
   * 
   * @return all ecu informations from ve doc data as array list
   */
  public ArrayList<VpTruckEcuData> getAllFdokEcus()
  {
    return aVpVeDocEcuData;
  }

  /**
   * Get the FDOK data for ECU
   * 
   * @param sDiogName
   *          - name of ecu inside diogenes
   * @return VeDokEcuData - ECU data
   */
  public VpTruckEcuData getFdokDataForEcu(String sDiogName)
  {
    // Returns the first ECU whose qualifier matches, ignoring case. Returns null if no list is set
    // or nothing matches.
    if (aVpVeDocEcuData != null)
    {
      for (VpTruckEcuData oneEcu : aVpVeDocEcuData)
      {
        if (oneEcu.getEcuQualifier().equalsIgnoreCase(sDiogName))
        {
          return oneEcu;
        }
      }
    }
    return null;
  }

  /**
   * Setter for the ve doc ecu informations
   * 
   * @param ecus
   *          - all ecu informations from ve doc data as array list
   */
  public void setAllFdokEcus(ArrayList<VpTruckEcuData> ecus)
  {
    aVpVeDocEcuData = ecus;
  }

  public String getVin()
  {
    return strVin;
  }

  public void setVin(String strVin)
  {
    this.strVin = strVin;
  }
}
