/*
 * Wraps several DoIP logical links opened from one list of names and routes every call to
 * whichever link is currently active. createLogicalLink opens all links up front and picks the
 * starting one. switchLogicalLink later makes the link named by an ECU active, passes it any
 * stored extra comparameters and reinitialises it. destroyObjects closes every opened link, not
 * just the active one. The CAN ID setters are not supported and throw.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDResult;

import com.ixtatia.fusoko.common.mcd.MCDValueProvider;
import com.softing.dts.DtsProject;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SwitchableLogicalLinkSoftingDoIP implements PingLogicalLink {

 private static final Logger LOGGER = LogManager.getLogger(SwitchableLogicalLinkSoftingDoIP.class);

 /**
  * Opened links keyed by the logical link names given in the creating list.
  */
 private final Map<String, PingLogicalLinkSoftingDoIP> allLinks;
 /**
  * Target of the delegating methods; set from allLinks at creation and on each switch.
  */
 private PingLogicalLinkSoftingDoIP activeLink;

 private SwitchableLogicalLinkSoftingDoIP(Map<String, PingLogicalLinkSoftingDoIP> allLinks, PingLogicalLinkSoftingDoIP activeLink) {
  this.allLinks = allLinks;
  this.activeLink = activeLink;
 }

 /**
  * The list must hold at least one name; with none, no link is chosen and iterator().next() throws
  * NoSuchElementException.
  */
 public static SwitchableLogicalLinkSoftingDoIP createLogicalLink(DtsProject dtsProject, List<String> ecuDoipLinks, ComParameterConfig config,
     MCDValueProvider mcdValueProvider, MCDInterface mcdInterface, PingOptions pingOptions, boolean isDoIPGW) throws MCDException {
  Map<String, PingLogicalLinkSoftingDoIP> allLinks = new HashMap<>(ecuDoipLinks.size());
  PingLogicalLinkSoftingDoIP activeLink = null;
  for (String llName : ecuDoipLinks) {
   PingLogicalLinkSoftingDoIP ll;
   try {
    ll = PingLogicalLinkSoftingDoIP.createLogicalLink(dtsProject, llName, config, mcdValueProvider, mcdInterface, pingOptions, isDoIPGW);
   } catch (MCDException e) {
    // If any link fails to open, the links already opened are destroyed before the original
    // exception is rethrown. Failures while destroying are attached as suppressed exceptions, so
    // they do not hide the cause.
    for (PingLogicalLinkSoftingDoIP opened : allLinks.values()) {
     try {
      opened.destroyObjects();
     } catch (Exception destroyEx) {
      e.addSuppressed(destroyEx);
     }
    }
    throw e;
   }
   allLinks.put(llName, ll);
   // A link whose state after opening is above 770 becomes active; when several qualify, the last
   // one in list order wins.
   if (ll.getLinkStateAfterOpen() > 770) {
    LOGGER.info("Using link in state eONLINE or eCOMMUNICATION: " + ll.getLogicalLinkName());
    activeLink = ll;
   }
  }
  if (activeLink == null) {
   // When no link is above that state, the first value from the HashMap is used, which follows no
   // particular list order.
   activeLink = allLinks.values().iterator().next();
   LOGGER.info("Using link: " + activeLink.getLogicalLinkName());
  }
  return new SwitchableLogicalLinkSoftingDoIP(allLinks, activeLink);
 }

 @Override
 public void setCanIDsNormalAdressing(AbstractPingID pingID) throws MCDException {
  throw new UnsupportedOperationException("Not available for DoIP Links");
 }

 @Override
 public void setCanIDExtendedAdressing(ExtAdresse extAdress) throws MCDException {
  throw new UnsupportedOperationException("Not available for DoIP Links");
 }

 @Override
 public String getLogicalLinkName() {
  return activeLink.getLogicalLinkName();
 }

 @Override
 public MCDResult executeHexService(byte[] request, TimedCall timedCall) throws MCDException {
  return activeLink.executeHexService(request, timedCall);
 }

 @Override
 public void destroyObjects() throws MCDException {
  // Clearing the map after destroying leaves no link to switch to later.
  LOGGER.info("Destroying all Links");
  for (PingLogicalLinkSoftingDoIP ll : allLinks.values()) {
   ll.destroyObjects();
  }
  allLinks.clear();
 }

 @Override
 public EcuIdentResult readEcuIdentData(String variantName, String swIDBlockList, boolean isUDS, String businessUnit) {
  return activeLink.readEcuIdentData(variantName, swIDBlockList, isUDS, businessUnit);
 }

 @Override
 public JobEcuIdentification getEcuIdentJob(String swIDBlockList, String businessUnit) throws MCDException {
  return activeLink.getEcuIdentJob(swIDBlockList, businessUnit);
 }

 @Override
 public JobReadFingerprint getFingerPrintJob(String diagSpec) throws MCDException {
  return activeLink.getFingerPrintJob(diagSpec);
 }

 @Override
 public void readFingerprintData(EcuIdentResult ecuIdentResult, String diagSpec) {
  activeLink.readFingerprintData(ecuIdentResult, diagSpec);
 }

 @Override
 public String getVehicleProjectName() {
  return activeLink.getVehicleProjectName();
 }

 @Override
 public void forceRelaxedComParams() throws MCDException {
  activeLink.forceRelaxedComParams();
 }

 @Override
 public boolean supportsCallSetTimeJob(ECU ecu) {
  return activeLink.supportsCallSetTimeJob(ecu);
 }

 @Override
 public SetTimeJobResult callSetTimeJob() {
  return activeLink.callSetTimeJob();
 }

 @Override
 public boolean isSwitchSupported() {
  return true;
 }

 @Override
 public void switchLogicalLink(ECU ecu) throws MCDException {
  // Compares names, so switching to the already active link does nothing and skips initialisation.
  String currentLLName = activeLink.getLogicalLinkName();
  String newLLName = ecu.getDoIPLink();
  if (currentLLName.equals(ecu.getDoIPLink())) {
   LOGGER.info("Switch to: " + newLLName + " not needed. Link is already active");
   return;
  }
  PingLogicalLinkSoftingDoIP newLL = allLinks.get(newLLName);
  // An unknown link name is only logged with a trace; the previous link stays active and no
  // exception reaches the caller.
  if (newLL == null) {
   LOGGER.error("Switch from: " + currentLLName + " to: " + newLLName + " failed. Link is unknown!", new Exception("TRACE ONLY"));
   return;
  }
  activeLink = newLL;
  // Stored parameters reach a link only when it becomes active here;
  // addAdditionalDoIPComparameters itself does not pass them to the current link.
  if (additionalDoIPComparameters != null) {
   activeLink.addAdditionalDoIPComparameters(additionalDoIPComparameters);
  }
  LOGGER.info("Switched from: " + currentLLName + " to: " + activeLink.getLogicalLinkName());
  // Each switch reinitialises the new link and then forces relaxed comparameters, in that order.
  activeLink.initLink();
  activeLink.forceRelaxedComParams();
 }

 @Override
 public void initLink() throws MCDException {
  activeLink.initLink();
 }

 @Override
 public boolean isLinkInitialized() {
  return activeLink.isLinkInitialized();
 }

 @Override
 public boolean isDoIP() {
  return true;
 }

 @Override
 public boolean isDoIPGateway() {
  return activeLink.isDoIPGateway();
 }

 @Override
 public ICAsam3d.Implementor getImplementor() {
  return activeLink.getImplementor();
 }

 /**
  * Last collection passed to addAdditionalDoIPComparameters; while it is null, switches skip
  * adding parameters.
  */
 private Collection<ComParameter> additionalDoIPComparameters;

 @Override
 public void addAdditionalDoIPComparameters(Collection<ComParameter> params) {
  additionalDoIPComparameters = params;
 }


 @Override
 public Optional<byte[]> executeSimple(String errorLogID, byte[] request, int mandatoryResponseLength) {
  return activeLink.executeSimple(errorLogID, request, mandatoryResponseLength);
 }


 @Override
 public Optional<byte[]> executeSimple(String errorLogID, byte[] request, int mandatoryResponseLength, TimedCall timedCall) {
  return activeLink.executeSimple(errorLogID, request, mandatoryResponseLength, timedCall);
 }


 @Override
 public Optional<TrustModelEcuCertificateResult> readTrustModelEcuCertifcate() {
  return activeLink.readTrustModelEcuCertifcate();
 }


 @Override
 public Optional<GetCertificateEntryResult> readCertificateEntryResult() {
  return activeLink.readCertificateEntryResult();
 }
}
