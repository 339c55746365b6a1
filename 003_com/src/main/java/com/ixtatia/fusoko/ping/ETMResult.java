/*
 * Immutable pair holding a trust-model ECU certificate result together with a certificate entry
 * result; both references are stored as given, with no null check.
 */
package com.ixtatia.fusoko.ping;

public class ETMResult {
	private final TrustModelEcuCertificateResult trustModelEcuCertificate;
	private final GetCertificateEntryResult certificateEntry;
	
	public ETMResult(TrustModelEcuCertificateResult trustModelEcuCertificate, GetCertificateEntryResult certificateEntry) {
		this.trustModelEcuCertificate = trustModelEcuCertificate;
		this.certificateEntry = certificateEntry;
	}

	public TrustModelEcuCertificateResult getTrustModelEcuCertificate() {
		return trustModelEcuCertificate;
	}

	public GetCertificateEntryResult getCertificateEntry() {
		return certificateEntry;
	}
}
