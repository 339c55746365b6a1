/*
 * Holds the certificate bytes read from an ECU together with whether the read gave a positive
 * result.
 */
package com.ixtatia.fusoko.ping;

public class TrustModelEcuCertificateResult {

 private final byte[] certificate;
 private final boolean positiveResult;

 public boolean isPositiveResult() {
  return positiveResult;
 }

 public TrustModelEcuCertificateResult(byte[] certificate, boolean positiveResult) {
  this.certificate = certificate;
  this.positiveResult = positiveResult;
 }

 public byte[] getCertificate() {
  return certificate;
 }

}
