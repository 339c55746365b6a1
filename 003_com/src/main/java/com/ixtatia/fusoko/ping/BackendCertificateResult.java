/*
 * Carries the certificate bytes passed in; the getter returns that same array reference.
 */
package com.ixtatia.fusoko.ping;

public class BackendCertificateResult
{
	private final byte[] certificate;
	
	public BackendCertificateResult(byte[] certificate)
	{
		this.certificate = certificate;
	}
	
	public byte[] getCertificate()
	{
		return this.certificate;
	}
}
