/*
 * Describes one ECU variant by expected response bytes and masks per step, plus flags and SDG
 * values, and tells whether a set of responses identifies it. Values and masks are added in pairs
 * by index, and matchVariant compares response i with value i under mask i.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.FuSoKoCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Variant {

 public enum AMBIGUOUSITY {
  NONE, TRUE, WHITELIST, RULE
 }

 private static final Logger LOGGER = LogManager.getLogger(Variant.class);

 public final AMBIGUOUSITY ambiguousity;
 private String name;
 private final List<byte[]> values;
 private final List<byte[]> masks;
 private Map<String, String> sdgs;
 private boolean isReadDtcSupported = true;
 private boolean isBootVariant;
 private final boolean supportsCebas;
 private final boolean isOBDonUDS;
 private final boolean supportsETM;


 public Variant(AMBIGUOUSITY ambiguousity, boolean supportsCebas, boolean isOBDonUDS, boolean supportsETM) {
  values = new ArrayList<>(2);
  masks = new ArrayList<>(2);
  sdgs = new HashMap<>(4);
  this.ambiguousity = ambiguousity;
  this.supportsCebas = supportsCebas;
  this.isOBDonUDS = isOBDonUDS;
  this.supportsETM = supportsETM;
 }


 public void setName(String name) {
  this.name = name;
 }

 void addValue(byte[] value) {
  values.add(value);
 }

 void addMask(byte[] maskBytes) {
  masks.add(maskBytes);
 }


 /**
  * Returns the variant name when every step matches, else null. responsePDUs and masks need at
  * least as many entries as values, and each mask needs at least as many bytes as its value. With
  * no values, the name is returned for any input.
  */
 public String matchVariant(byte[][] responsePDUs) {
  int size = values.size();
  // loop over steps
  for (int pduNr = 0; pduNr < size; pduNr++) {
   byte[] responsePDU = responsePDUs[pduNr];
   byte[] expectedPDU = values.get(pduNr);
   byte[] mask = masks.get(pduNr);
   // check response size and filter masked bits
   // responses containing less data than the expected variant value are not allowed
   if (responsePDU.length < expectedPDU.length) {
    LOGGER.error("Response was too short! " + responsePDU.length + " < " + expectedPDU.length + " Response = " + FuSoKoCommon.toHexChars(responsePDU));
    return null;
   }
   for (int byteNr = 0; byteNr < expectedPDU.length; byteNr++) {
    // Only masked bits are compared, and response bytes past the expected length are ignored. For
    // example, response 0x5A with mask 0xF0 gives 0x50, which matches an expected 0x50.
    byte maskedResponse = (byte) (responsePDU[byteNr] & mask[byteNr]);
    if (maskedResponse != expectedPDU[byteNr]) {
     return null; // this is not the current variant
    }
   }
  }
  // An ambiguity other than NONE only adds a log line; the name is still returned.
  if (ambiguousity != AMBIGUOUSITY.NONE) {
   LOGGER.info("Ambiguous variant matched: " + name + " AMBIGUOUS: " + ambiguousity.toString());
  }
  return name;
 }

 public String getName() {
  return name;
 }

 public void setReadDtcSupported(boolean b) {
  isReadDtcSupported = b;
 }

 public boolean isReadDtcSupported() {
  return isReadDtcSupported;
 }

 public void setBootVariant(boolean b) {
  isBootVariant = b;
 }

 public boolean isBootVariant() {
  return isBootVariant;
 }


 public boolean isSupportsCebas() {
  return supportsCebas;
 }


 public boolean isOBDonUDS() {
  return isOBDonUDS;
 }


 public boolean isSupportsETM() {
  return supportsETM;
 }


 public void setSdgs(Map<String, String> sdgs) {
  this.sdgs = sdgs;
 }


 public Optional<String> getSDGValue(String sdgName) {
  // Also returns empty when the map was replaced with null or the name is null.
  if (sdgs != null && sdgName != null && sdgs.containsKey(sdgName)) {
   return Optional.of(sdgs.get(sdgName));
  }
  return Optional.empty();
 }

 @Override
 public String toString() {
  return name;
 }


}
