package com.ixtatia.fusoko.support.dp1;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.Value;

import java.beans.Beans;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Atom to configure a single DP1 ECU. Its persistent properties are kept in a DP1EcuNucleus,
 * which is fetched through getNucleus() on every access.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class DP1Ecu extends ContainerAtom implements BooleanValue, Value {

  /** Class logger. */
  private static final Logger LOGGER = LogManager.getLogger(DP1Ecu.class);

  /** Property name to be used in listeners. */
  public static final String PROPERTY_NAME = "ecuName";

  /** Property request id. */
  public static final String PROPERTY_REQUESTID = "requestID";

  /** Property response id. */
  public static final String PROPERTY_RESPONSEID = "responseID";

  /** Property for soll. */
  public static final String PROPERTY_SOLL_STATUS = "sollStatus";

  /** Property for ist. */
  public static final String PROPERTY_IST_STATUS = "istStatus";

  /** Value of undefined. */
  static final int UNDEFINED = 0;
  /**
   * ACTIVE and NOT_ACTIVE are the only other values the setters assign; a status that has never
   * been set stays at UNDEFINED (0).
   */
  static final int ACTIVE = 1;
  static final int NOT_ACTIVE = -1;

  // CAN bus values
  static final int UNDEFINED_CAN = 0;
  /**
   * CAN bus numbers, matched by getCANAsString and by the presenter's label lookup; setCAN accepts
   * any int.
   */
  static final int DIAGNOSTIC_CAN = 1;
  static final int BODY_CAN = 2;
  static final int CHASSIS_CAN_1 = 3;
  static final int CHASSIS_CAN_2 = 4;

  /** Soll status. */
  private int sollStatus;

  /** Ist status. */
  private int istStatus;

  /** Store of CAN bus information */
  private int can = UNDEFINED_CAN;

  /**
   * Flag deciding whether the ist status is taken into account when the boolean value is asked.
   */
  private boolean withPing;

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.atom.GrAtom#createNucleus()
   */
  protected Nucleus createNucleus() {
    // Persistent data (ecuName, requestID, responseID) lives in this nucleus. sollStatus,
    // istStatus, can and withPing are plain fields and are not written by it.
    return new DP1EcuNucleus();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.atom.GrAtom#getXmlTag()
   */
  public String getXmlTag() {
    return "DAI-DP1Ecu";
  }

  /**
   * Gets the member variable 'ecuName'.
   * 
   * @return the member variable 'ecuName'.
   */
  public Object getEcuName() {
    final DP1EcuNucleus n = (DP1EcuNucleus) getNucleus();
    return n.getEcuName();
  }

  /**
   * Returns the atom name as string.
   * 
   * @return localised string this atom refers to.
   */
  public String getEcuNameAsString() {
    final Object object = getEcuName();
    final MessageModel message = getRefObject(object, MessageModel.class);
    // Without a referenced MessageModel, the identifier is shown instead.
    if (message == null) {
      return getIdentifier();
    }
    return message.getLocalisedString();
  }

  /**
   * Sets the member variable 'ecuName'.
   * 
   * @param ecuName the ecuName to set
   */
  public void setEcuName(final Object ecuName) {
    final DP1EcuNucleus n = (DP1EcuNucleus) getNucleus();
    final Object oEcuName = n.setEcuName(ecuName);
    firePropertyChange(PROPERTY_NAME, oEcuName, ecuName);
  }

  /**
   * Gets the member variable 'requestID'.
   * 
   * @return the member variable 'requestID'.
   */
  public byte[] getRequestID() {
    final DP1EcuNucleus n = (DP1EcuNucleus) getNucleus();
    return n.getRequestID();
  }

  /**
   * Sets the member variable 'requestID'.
   * 
   * @param requestID the requestID to set
   */
  public void setRequestID(final byte[] requestID) {
    final DP1EcuNucleus n = (DP1EcuNucleus) getNucleus();
    final byte[] oRequestID = n.setRequestID(requestID);
    // The nucleus stores a copy of the array and returns the array it held before, which becomes
    // the old value in the event.
    firePropertyChange(PROPERTY_REQUESTID, oRequestID, requestID);
  }

  /**
   * Gets the member variable 'responseID'.
   * 
   * @return the member variable 'responseID'.
   */
  public byte[] getResponseID() {
    final DP1EcuNucleus n = (DP1EcuNucleus) getNucleus();
    return n.getResponseID();
  }

  /**
   * Sets the member variable 'responseID'.
   * 
   * @param responseID the responseID to set
   */
  public void setResponseID(final byte[] responseID) {
    final DP1EcuNucleus n = (DP1EcuNucleus) getNucleus();
    final byte[] oResponseID = n.setResponseID(responseID);
    firePropertyChange(PROPERTY_RESPONSEID, oResponseID, responseID);
  }

  /**
   * Sets the soll status to undefined.
   */
  public void setUndefinded() {
    sollStatus = UNDEFINED;
    // The presenter listens for "booleanValue" to refresh its table row, so every status change
    // fires it.
    firePropertyChange("booleanValue");
  }

  /**
   * Set to available or not available.
   * 
   * @param sollStatusAvailable boolean value
   */
  public void setSoll(final boolean sollStatusAvailable) {
    if (sollStatusAvailable) {
      sollStatus = ACTIVE;
    } else {
      sollStatus = NOT_ACTIVE;
    }
    firePropertyChange("booleanValue");
  }

  /**
   * Set to available or not available.
   * 
   * @param istStatusAvailable boolean value
   */
  public void setIst(final boolean istStatusAvailable) {
    if (istStatusAvailable) {
      istStatus = ACTIVE;
    } else {
      istStatus = NOT_ACTIVE;
    }
    firePropertyChange("booleanValue");
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.value.BooleanValue#getBooleanValue()
   */
  @Override
  public Boolean getBooleanValue() {
    // Worked cases: with ping, soll NOT_ACTIVE and ist ACTIVE gives TRUE, while soll UNDEFINED and
    // ist NOT_ACTIVE falls through every test and also gives TRUE. Without ping, only sollStatus
    // counts.
    if (withPing) {
      if (sollStatus == ACTIVE || istStatus == ACTIVE) {
        return Boolean.TRUE;
      }
      if (sollStatus == NOT_ACTIVE && istStatus == NOT_ACTIVE) {
        return Boolean.FALSE;
      }
    } else {
      if (sollStatus == ACTIVE) {
        return Boolean.TRUE;
      }
      if (sollStatus == NOT_ACTIVE) {
        return Boolean.FALSE;
      }
    }

    // An undefined status logs an error outside design time but still yields TRUE, the same as
    // every other fall-through.
    if (isUndefined()) {
      if (!Beans.isDesignTime()) {
        LOGGER.error("Accessed an undefined DP1Ecu - Check authoring. URL = " + getUrlString());
      }
      return Boolean.TRUE;
    }
    return Boolean.TRUE;
  }

  /**
   * Returns whether the status is still undefined.
   * 
   * @return true if no status has been set.
   */
  public boolean isUndefined() {
    // With ping, both statuses must be UNDEFINED; one status that has been set is enough to count
    // as defined.
    if (withPing) {
      if ((sollStatus == UNDEFINED) && (istStatus == UNDEFINED)) {
        return true;
      }
      return false;
    }

    if (sollStatus == UNDEFINED) {
      return true;
    }
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.value.Value#getValue()
   */
  public Object getValue() {
    return getBooleanValue();
  }

  /**
   * Gets the member variable 'soll'.
   * 
   * @return the soll value.
   */
  public boolean getSoll() {
    // UNDEFINED and NOT_ACTIVE both read as false.
    if (sollStatus == ACTIVE) {
      return true;
    }
    return false;
  }

  /**
   * Gets the member variable 'ist'.
   * 
   * @return the member variable 'ist'.
   */
  public boolean getIst() {
    if (istStatus == ACTIVE) {
      return true;
    }
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Based on the identifier only.
    return getIdentifier().hashCode();
  }

  /**
   * Returns the status value of the atom.
   * 
   * @return the status value.
   */
  public String getSollStatus() {
    switch (sollStatus) {
    case ACTIVE:
      return "available";
    case NOT_ACTIVE:
      return "not available";
    case UNDEFINED:
      return "undefined";
    default:
      // This class assigns only the three constants to sollStatus, so this branch is not reached
      // from here.
      return "internal error";
    }
  }

  /**
   * Returns the status value of the atom.
   * 
   * @return the status value.
   */
  public String getIstStatus() {
    switch (istStatus) {
    case ACTIVE:
      return "available";
    case NOT_ACTIVE:
      return "not available";
    case UNDEFINED:
      return "undefined";
    default:
      return "internal error";
    }
  }

  /**
   * Sets type of CAN bus information.
   * 
   * @param can the CAN bus
   */
  public void setCAN(final int can) {
    // No range check and no property change event. Values outside 0 to 4 show as "ERROR" here and
    // as the undefined label in the presenter.
    this.can = can;
  }

  /**
   * Gets the type of CAN.
   * 
   * @return the CAN bus
   */
  public int getCAN() {
    return can;
  }

  /**
   * Sets whether the ist status is taken into account for the boolean value.
   * 
   * @param value true to take the ist status into account
   */
  public void setWithPing(final boolean value) {
    // Changes how getBooleanValue and isUndefined read the statuses, but fires no event, so
    // listeners are not told.
    this.withPing = value;
  }

  /**
   * Returns the constant's name for the stored CAN value, or "ERROR" for any other value.
   */
  public String getCANAsString() {
    if (can == UNDEFINED_CAN) {
      return "UNDEFINED_CAN";
    } else if (can == DIAGNOSTIC_CAN) {
      return "DIAGNOSTIC_CAN";
    } else if (can == BODY_CAN) {
      return "BODY_CAN";
    } else if (can == CHASSIS_CAN_1) {
      return "CHASSIS_CAN_1";
    } else if (can == CHASSIS_CAN_2) {
      return "CHASSIS_CAN_2";
    } else {
      return "ERROR";
    }
  }

}
