/*
 * Contract for jobs that read a fingerprint into an EcuIdentResult.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;

public interface JobReadFingerprint {
	public void readFingerprint(EcuIdentResult ecuIdentResult) throws MCDException;
	public void close() throws MCDException;
}
