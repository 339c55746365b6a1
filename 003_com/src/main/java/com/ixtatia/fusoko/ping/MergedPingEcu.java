package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.dtcReader.common.RelevantShortTestEcuDataInterface;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>
 * Merges the response of several PingEcus. The values are taken from the first enabled child
 * PingEcu that responded.
 * </p>
 */
public class MergedPingEcu extends ContainerAtom implements ComponentChild, PingEcuInterface {

  private static final Logger LOGGER = LogManager.getLogger(MergedPingEcu.class);

  /**
   * Returns data Collector.
   */
  protected Nucleus createNucleus() {
    return new MergedPingEcuNucleus();
  }

  /**
   * Return the xml tag of this component
   * 
   * @return the xml tag of this component
   */
  public String getXmlTag() {
    return "DAI-MERGED-PING-ECU";
  }

  /**
   * Return the first enabled ping ecu that responded.
   * 
   * @return ping ecu or null if not found
   */
  private PingEcuInterface getPingEcu() {
    // The order returned here decides which child wins when several responded. Disabled children
    // are never consulted.
    Collection<PingEcuInterface> pingEcus =
        getEnabledContents(PingEcuInterface.class);
    for (PingEcuInterface pingEcu : pingEcus) {
      if (pingEcu.getBooleanValue()) {
        return pingEcu;
      }
    }
    // no ping may be available, so null is acceptable at this point.
    LOGGER.error("Check authoring!!! There is no enabled and available PingEcu. URL: " +
        getUrlString());
    // Also reached when enabled children exist but none responded. The error is logged on every
    // call.
    return null;
  }

  /**
   * Return the availability of the ECU.
   * 
   * @return EcuAvailability
   */
  @Override
  public RelevantShortTestEcuDataInterface.EcuAvailability getEcuAvailable() {
    // Each getter scans the children again, so results follow the children's current responses.
    PingEcuInterface pingEcu = getPingEcu();
    if (pingEcu != null) {
      return pingEcu.getEcuAvailable();
    }
    // Falls back to UNKNOWN when no enabled child responded.
    return RelevantShortTestEcuDataInterface.EcuAvailability.UNKNOWN;
  }

  /**
   * Return the EcuIdentData of the ECU.
   * 
   * @return EcuIdentData
   */
  @Override
  public EcuIdentData getEcuIdentData() {
    PingEcuInterface pingEcu = getPingEcu();
    if (pingEcu != null) {
      return pingEcu.getEcuIdentData();
    }
    // Gives an empty EcuIdentData rather than null when no enabled child responded.
    return new EcuIdentData();
  }


  /**
   * Delegates to the responding child; false if there is none.
   */
  @Override
  public boolean skipReadDtcs() {
    PingEcuInterface pingEcu = getPingEcu();
    if (pingEcu != null) {
      return pingEcu.skipReadDtcs();
    }
    return false;
  }

  /**
   * Delegates to the responding child; false if there is none.
   */
  @Override
  public boolean skipReadEcuIdent() {
    PingEcuInterface pingEcu = getPingEcu();
    if (pingEcu != null) {
      return pingEcu.skipReadEcuIdent();
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public Object getValue() {
    return getBooleanValue();
  }

  /**
   * {@inheritDoc}
   */
  public Boolean getBooleanValue() {
    PingEcuInterface pingEcu = getPingEcu();
    if (pingEcu != null) {
      return pingEcu.getBooleanValue();
    }
    // Without a responding enabled child, the merged ECU counts as not responding.
    return Boolean.FALSE;
  }

  /**
   * {@inheritDoc}
   */
  public String getErrorText() {
    return "Not yet implemented";
  }

  /**
   * Returns a list of all child pings
   *
   * @return list of PingEcu's
   */
  public List<PingEcu> getAllPingEcus() {
    // Unlike getPingEcu, this also includes disabled children and only returns PingEcu instances.
    return getContents(PingEcu.class);
  }

}
