/*
 * Holds the fields of one certificate entry result as given to the constructor: four strings and
 * the raw certificate bytes.
 */
package com.ixtatia.fusoko.ping;

public class GetCertificateEntryResult {
	private final String routineInfo;
	private final String verificationResult;
	private final String certificateIdentification;
	private final String certificateEntry;
	private final byte[] certificateContent;
	
	public GetCertificateEntryResult(String routineInfo, String verificationResult, String certificateIdentification, String certificateEntry, byte[] certificateContent) {
		this.routineInfo = routineInfo;
		this.verificationResult = verificationResult;
		this.certificateIdentification = certificateIdentification;
		this.certificateEntry = certificateEntry;
		this.certificateContent = certificateContent;
	}
	

	public String getRoutineInfo() {
		return routineInfo;
	}
	
	public String getVerificationResult() {
		return verificationResult;
	}

	public String getCertificateIdentification() {
		return certificateIdentification;
	}

	public String getCertificateEntry() {
		return certificateEntry;
	}

	/**
	 * Returns the same array the constructor received, not a copy, so changes by a caller are
	 * visible to every other holder.
	 */
	public byte[] getCertificateContent() {
		return certificateContent;
	}
}
