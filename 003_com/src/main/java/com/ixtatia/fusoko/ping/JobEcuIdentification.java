/*
 * Contract for reading an ECU's identification over a named logical link, then closing.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;

public interface JobEcuIdentification {

	public EcuIdentResult readEcuID(String logicalLinkName, boolean readIdentJob) throws MCDException;
	public void close() throws MCDException;
}
